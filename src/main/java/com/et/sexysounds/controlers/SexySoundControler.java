/*
 * Sits between the UI and SexySoundLogic: it loads the play list on a background thread, forwards
 * play, seek and release calls, and sends results to observers on the main thread through one
 * Handler. While sound is handled, a ProgressThread posts the playback position about every 100
 * ms; play stops the previous poller before starting a new one. It also observes the logic and
 * re-broadcasts pause-state and current-item changes to all its own observers.
 */
package com.et.sexysounds.controlers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.et.mvcframework.controler.BaseControler;
import com.et.mvcframework.core.BaseApplication;
import com.et.mvcframework.observer.ISubject;
import com.et.sexysounds.ids.IMsgIds;
import com.et.sexysounds.ids.IObserverIds;
import com.et.sexysounds.logics.SexySoundLogic;
import com.et.sexysounds.models.SexySoundItemBean;

public class SexySoundControler extends BaseControler
{
	private SexySoundLogic mLogic = null;
	private Handler mHandler = null;
	private ProgressThread mThread = null;

	public SexySoundControler(Context context)
	{
		super(context);
		initHandler();
		// The logic comes from the application, so it is shared; registerToSubject must run after
		// this assignment, or its null check skips registration.
		mLogic = (SexySoundLogic) ((BaseApplication) mContext.getApplicationContext()).getLogic(SexySoundLogic.class);
		registerToSubject();
	}

	private void initHandler()
	{
		// Bound to the main looper, so observer callbacks run on the UI thread even though the
		// messages come from worker threads.
		mHandler = new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what) {
				case IMsgIds.PLAY_LIST_INIT_END:
					notifyDataInited(msg.obj);
					break;
				case IMsgIds.REFRESH_PLAY_PROGRESS:
					notifyRefreshProgress(msg.arg1);
					break;
				}
				super.handleMessage(msg);
			}
			
		};
	}

	private void notifyDataInited(Object obj)
	{
		// The loaded list goes only to the observer with the play-list activity id, while progress
		// goes to every observer.
		notifyObserver(IMsgIds.PLAY_LIST_INIT_END, IObserverIds.PLAY_LIST_ACTIVITY, obj);
	}
	
	private void notifyRefreshProgress(int progress)
	{
		notifyAllObserver(IMsgIds.REFRESH_PLAY_PROGRESS, Integer.valueOf(progress));
	}

	public void initPlayList()
	{
		new Thread(new Runnable(){

			@Override
			public void run()
			{
				// Assets are copied to storage first, then getPlayListDatas parses and measures
				// each file, all off the main thread.
				mLogic.initDatas();
				Message msg = mHandler.obtainMessage();
				msg.obj = mLogic.getPlayListDatas();
				msg.what = IMsgIds.PLAY_LIST_INIT_END;
				msg.sendToTarget();
			}
			
		}).start();
	}

	public void play(SexySoundItemBean bean)
	{
		// The old poller is stopped before the logic switches or toggles the sound, and a fresh
		// one is started afterward, even when the call only paused.
		stopProgressThread();
		mLogic.play(bean);
		startProgressThread();
	}

	public void releasePlayer()
	{
		stopProgressThread();
		mLogic.releaseMediaPlayer();
	}
	
	private void startProgressThread()
	{
		mThread = new ProgressThread();
		mThread.start();
	}
	
	private void stopProgressThread()
	{
		if(mThread != null)
		{
			try
			{
				// Interrupting cuts the poller's sleep short, and exit sets the flag its loop
				// checks before each poll.
				mThread.interrupt();
			}
			catch (Exception e)
			{
			}
			mThread.exit();
			mThread = null;
		}
	}
	
	private class ProgressThread extends Thread
	{
		private boolean isExit = false;
		@Override
		public void run()
		{
			// Polls playback position about every 100 ms and posts it as REFRESH_PLAY_PROGRESS with
			// the position in arg1.
			while(!isExit)
			{
				Message msg = mHandler.obtainMessage();
				msg.what = IMsgIds.REFRESH_PLAY_PROGRESS;
				msg.arg1 = mLogic.getCurrentPlayProgress();
				msg.sendToTarget();
				try
				{
					sleep(100);
				}
				catch (Exception e)
				{
				}
			}
		}
		
		public void exit()
		{
			isExit = true;
		}
	}

	public void seekTo(int progress)
	{
		mLogic.seekTo(progress);
	}

	public boolean isPlaying()
	{
		return mLogic.isPlaying();
	}

	@Override
	public void registerToSubject()
	{
		if(mLogic != null) 
			mLogic.registerObserver(this);
	}

	@Override
	public void unRegisterFromSubject()
	{
		if(mLogic != null) 
			mLogic.removeObserver(this);
	}

	@Override
	public void doUpdate(ISubject who, int msgId, Object object)
	{
		// Only these two messages from the logic are relayed; any other id is ignored.
		switch (msgId) {
		case IMsgIds.PAUSE_STATE_CHANGED:
			notifyAllObserver(IMsgIds.PAUSE_STATE_CHANGED, object);
			break;
		case IMsgIds.NOTIFY_CURRENT_PLAYING_ITEM:
			notifyAllObserver(IMsgIds.NOTIFY_CURRENT_PLAYING_ITEM, object);
			break;
		}
	}

	@Override
	public int getObserverId()
	{
		return IObserverIds.SEXY_CONTROLER;
	}
}
