/*
 * Base for controllers that can both notify observers and receive updates from a subject, and that
 * keeps the Context it is given. Its observer callbacks do nothing, and its observer id is -1.
 */
package com.et.mvcframework.controler;

import android.content.Context;

import com.et.mvcframework.observer.BaseSubject;
import com.et.mvcframework.observer.IObserver;
import com.et.mvcframework.observer.ISubject;

public class BaseControler extends BaseSubject implements IObserver
{

	protected Context mContext = null;

	public BaseControler(Context cx)
	{
		this.mContext = cx;
	}

	@Override
	public void doUpdate(ISubject sj, int msgId, Object extra)
	{

	}

	@Override
	public int getObserverId()
	{
		return -1;
	}

	@Override
	public void registerToSubject()
	{

	}

	@Override
	public void unRegisterFromSubject()
	{

	}


}
