/*
 * Logic base that requires a Context; passing null throws IllegalArgumentException.
 */
package com.et.mvcframework.logic;

import android.content.Context;

public class BaseLogic implements IBaseLogic
{
	protected Context mContext = null;
	
	public BaseLogic(Context cx)
	{
		if(cx == null)
			throw new IllegalArgumentException("context must be not null!");
		mContext = cx;
	}
	
}
