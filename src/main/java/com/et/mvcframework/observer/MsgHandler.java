/*
 * Pairs a message id with an observer, forming one entry in BaseSubject's temporary, one-shot
 * list.
 */
package com.et.mvcframework.observer;

public class MsgHandler
{
	private int mMsgId = -1;
	private IObserver mObserver = null;

	public MsgHandler(int msid, IObserver obs)
	{
		mMsgId = msid;
		mObserver = obs;
	}

	public int getMsgId()
	{
		return mMsgId;
	}

	public IObserver getObserver()
	{
		return mObserver;
	}

}
