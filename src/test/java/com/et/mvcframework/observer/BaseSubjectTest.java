/*
 * Drives a BaseSubject with two recording observers to check who hears each message. A targeted
 * notify reaches only the observer whose id matches, and a notify-all reaches every registered
 * observer. A one-shot registration fires once for its message id and is then dropped. JUnit 4
 * makes a new test instance per method, so every test starts with an empty subject and empty
 * recorders.
 */
package com.et.mvcframework.observer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class BaseSubjectTest
{
	/** Records the message ids it is told of. */
	private static class Recorder implements IObserver
	{
		private final int mId;
		final List<Integer> mMsgIds = new ArrayList<Integer>();

		Recorder(int id)
		{
			mId = id;
		}

		@Override
		public void doUpdate(ISubject sj, int msgId, Object extra)
		{
			mMsgIds.add(msgId);
		}

		@Override
		public int getObserverId()
		{
			return mId;
		}

		/**
		 * Left empty so each test does all registration itself through the subject.
		 */
		@Override
		public void registerToSubject()
		{
		}

		@Override
		public void unRegisterFromSubject()
		{
		}
	}

	private final BaseSubject mSubject = new BaseSubject();
	private final Recorder mFirst = new Recorder(1);
	private final Recorder mSecond = new Recorder(2);

	@Test
	public void targetedNotifyReachesMatchingIdsAndNotifyAllReachesAll()
	{
		mSubject.registerObserver(mFirst);
		// The repeated and null registrations must not double or break delivery: mFirst ends with
		// [6, 7], one entry per message.
		mSubject.registerObserver(mFirst);
		mSubject.registerObserver(null);
		mSubject.registerObserver(mSecond);
		// Message 5 is aimed at observer id 2, so only mSecond records it.
		mSubject.notifyObserver(5, 2, null);
		mSubject.notifyAllObserver(6, null);
		mSubject.removeObserver(mSecond);
		mSubject.notifyAllObserver(7, null);
		assertEquals(Arrays.asList(6, 7), mFirst.mMsgIds);
		assertEquals(Arrays.asList(5, 6), mSecond.mMsgIds);
	}

	@Test
	public void oneShotObserversAreCalledOnceForTheirMessage()
	{
		mSubject.registerTempObserver(5, mFirst);
		mSubject.registerTempObserver(5, mSecond);
		mSubject.notifyAllObserver(4, null);
		// Trace: message 4 skips both one-shots. This targeted 5 spends mSecond's one-shot and the
		// next call finds nothing for it. The first notify-all of 5 spends mFirst's one-shot, and
		// the second reaches no one, leaving [5] in each recorder.
		mSubject.notifyObserver(5, 2, null);
		mSubject.notifyObserver(5, 2, null);
		mSubject.notifyAllObserver(5, null);
		mSubject.notifyAllObserver(5, null);
		assertEquals(Arrays.asList(5), mFirst.mMsgIds);
		assertEquals(Arrays.asList(5), mSecond.mMsgIds);
	}

	@Test
	public void oneShotRegistrationCanBeRemovedAndIsRefusedForPermanentObservers()
	{
		mSubject.registerTempObserver(5, mFirst);
		mSubject.removeTempObserver(5, mFirst);
		mSubject.registerObserver(mSecond);
		// mSecond is already permanent, so this one-shot is not stored: after removal at the next
		// step, message 5 reaches it no more.
		mSubject.registerTempObserver(5, mSecond);
		mSubject.notifyAllObserver(5, null);
		mSubject.removeObserver(mSecond);
		mSubject.notifyAllObserver(5, null);
		assertEquals(Arrays.asList(), mFirst.mMsgIds);
		assertEquals(Arrays.asList(5), mSecond.mMsgIds);
	}
}
