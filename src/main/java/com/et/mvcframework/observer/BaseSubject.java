/*
 * Pushes messages to two observer sets. Permanent observers stay until removed. Temporary entries
 * pair a message id with an observer and are dropped after their first delivery. Each notify walks
 * the permanent list first and then the temporary list, all under the subject's lock, so
 * registration and notification from different threads cannot interleave.
 */
package com.et.mvcframework.observer;

import java.util.ArrayList;
import java.util.Iterator;

public class BaseSubject implements ISubject
{
	protected ArrayList<IObserver> mObserverList = null;
	protected ArrayList<MsgHandler> mTempObserverList = null;

	public BaseSubject()
	{
		mObserverList = new ArrayList<IObserver>();
		mTempObserverList = new ArrayList<MsgHandler>();
	}

	@Override
	public synchronized void registerObserver(IObserver obs)
	{
		// Duplicates are ignored through contains, so an observer registered twice still gets each
		// message once.
		if ((obs != null) && !mObserverList.contains(obs)) mObserverList.add(obs);
	}

	@Override
	public synchronized void removeObserver(IObserver obs)
	{
		if ((obs != null) && mObserverList.contains(obs)) mObserverList.remove(obs);
	}

	/**
	 * Targeted send. Permanent observers match on observer id alone, while temporary entries must
	 * match both message id and observer id. For example, a temporary entry for message 5 is not
	 * reached by notifyObserver(3, id, x).
	 */
	@Override
	public synchronized void notifyObserver(int msgId, int toObs, Object extra)
	{
		IObserver obs = null;
		for (Iterator<IObserver> it = mObserverList.iterator(); it.hasNext();)
		{
			obs = it.next();
			if ((obs != null) && (obs.getObserverId() == toObs))
				obs.doUpdate(this, msgId, extra);
		}
		notifyTempObserver(msgId, toObs, extra);
	}

	/**
	 * Every non-null permanent observer gets the message whatever its id. Temporary entries get it
	 * only when their message id equals msgId, and are then removed.
	 */
	@Override
	public synchronized void notifyAllObserver(int msgId, Object extra)
	{
		IObserver obs = null;
		for (Iterator<IObserver> it = mObserverList.iterator(); it.hasNext();)
		{
			obs = it.next();
			if (obs != null)
				obs.doUpdate(this, msgId, extra);
		}
		notifyAllTempObserver(msgId, extra);
	}

	private void notifyTempObserver(int msgId, int toObs, Object extra)
	{
		MsgHandler mh = null;
		IObserver obs = null;
		Iterator<MsgHandler> it = mTempObserverList.iterator();
		while (it.hasNext())
		{
			mh = it.next();
			if (mh == null)
				continue;
			int id = mh.getMsgId();
			obs = mh.getObserver();
			if ((msgId == id) && (obs != null))
			{
				if (obs.getObserverId() == toObs)
				{
					obs.doUpdate(this, msgId, extra);
					// Removing through the iterator makes the entry fire at most once, without a
					// ConcurrentModificationException during the loop.
					it.remove();
				}
			}
		}
	}

	private void notifyAllTempObserver(int msgId, Object extra)
	{
		MsgHandler mh = null;
		IObserver obs = null;
		Iterator<MsgHandler> it = mTempObserverList.iterator();
		while (it.hasNext())
		{
			mh = it.next();
			if (mh == null)
				continue;
			int id = mh.getMsgId();
			obs = mh.getObserver();
			if ((msgId == id) && (obs != null))
			{
				obs.doUpdate(this, msgId, extra);
				it.remove();
			}
		}
	}

	/**
	 * Skipped when the same message id and observer pair already exists, or when the observer is
	 * registered permanently. This keeps one observer from receiving a message twice.
	 */
	@Override
	public synchronized void registerTempObserver(int msgId, IObserver obs)
	{
		if ((obs == null) || isExistMsgHandler(msgId, obs) || mObserverList.contains(obs))
			return;

		MsgHandler mh = new MsgHandler(msgId, obs);
		mTempObserverList.add(mh);
	}

	@Override
	public synchronized void removeTempObserver(int msgId, IObserver obs)
	{
		if ((obs == null) || !isExistMsgHandler(msgId, obs))
			return;

		MsgHandler mh = null;
		Iterator<MsgHandler> it = mTempObserverList.iterator();
		while (it.hasNext())
		{
			mh = it.next();
			if (mh == null)
				continue;
			int id = mh.getMsgId();
			IObserver iob = mh.getObserver();
			// Matches by identity rather than equals and removes every matching entry.
			if ((msgId == id) && (iob == obs))
			{
				it.remove();
			}
		}
	}

	private boolean isExistMsgHandler(int msgId, IObserver obs)
	{
		for (MsgHandler mh : mTempObserverList)
		{
			if (mh == null)
				continue;
			int id = mh.getMsgId();
			IObserver iob = mh.getObserver();
			if ((id == msgId) && (iob == obs))
				return true;
		}
		return false;
	}
}
