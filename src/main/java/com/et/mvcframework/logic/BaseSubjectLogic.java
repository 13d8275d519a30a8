/*
 * Logic base that can also notify observers, keeping a Context that must not be null or
 * construction throws.
 */
package com.et.mvcframework.logic;

import android.content.Context;

import com.et.mvcframework.observer.BaseSubject;

public class BaseSubjectLogic extends BaseSubject implements IBaseLogic
{
	protected Context mContext = null;
	
	public BaseSubjectLogic(Context cx)
	{
		if(cx == null)
			throw new IllegalArgumentException("context must be not null!");
		mContext = cx;
	}
	
}
