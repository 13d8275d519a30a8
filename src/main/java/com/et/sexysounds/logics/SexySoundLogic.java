/*
 * Owns one MediaPlayer and the play list of sound items. initDatas copies the bundled asset files
 * to the storage directory when that directory is missing, then getPlayListDatas parses the XML
 * play list and measures each file's duration with the same player, caching the result. play
 * switches to a new item or toggles pause on the current one, and pause changes and the current
 * item are published to observers. Several public methods are synchronized, serializing the
 * loading thread, the progress poller and UI calls on them.
 */
package com.et.sexysounds.logics;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.et.mvcframework.logic.BaseSubjectLogic;
import com.et.sexysounds.ids.IMsgIds;
import com.et.sexysounds.ids.IObserverIds;
import com.et.sexysounds.models.SexySoundItemBean;
import com.et.sexysounds.utils.IOUtils;
import com.et.sexysounds.utils.SexyConstants;
import com.et.sexysounds.utils.XMLParser;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

public class SexySoundLogic extends BaseSubjectLogic
{
	private ArrayList<SexySoundItemBean> mDatas = null;
	private boolean mHasInited = false;
	private SexySoundItemBean mCurrentPlayingItem = null;
	private MediaPlayer mPlayer = null;

	public SexySoundLogic(Context context)
	{
		super(context);
	}

	public synchronized ArrayList<SexySoundItemBean> getPlayListDatas()
	{
		// Parsing and measuring happen only on the first call; later calls return the cached list.
		if (!mHasInited)
		{
			if (mDatas == null)
			{
				mDatas = new ArrayList<SexySoundItemBean>();
			}
			XMLParser parser = new XMLParser(mContext);
			parser.parserPlayList(mDatas);
			for (SexySoundItemBean bean : mDatas)
			{
				// Each lookup resets and prepares the shared player on that item's file, and a
				// file that cannot be prepared gets a time of 0.
				bean.setTime(getFileTime(bean.getFilePath()));
			}
			mHasInited = true;
		}
		return mDatas;
	}

	public synchronized void initDatas()
	{
		try
		{
			File sddir = new File(SexyConstants.SDCARD_FILE_DIR);
			// Copying happens only when the directory does not exist yet; a missing or empty file
			// inside an existing directory is restored later by checkAndFixedFile.
			if (!sddir.exists())
			{
				sddir.mkdirs();
				String names[] = mContext.getAssets().list(SexyConstants.APP_NAME);
				for (String file : names)
				{
					String srcPath = SexyConstants.APP_NAME + File.separator + file;
					InputStream in = mContext.getAssets().open(srcPath);
					// Files are stored under the storage suffix, matching the path that play and
					// getFileTime build.
					String toName = file.replaceAll(SexyConstants.FILE_SUFFIX_ASSETS, SexyConstants.FILE_SUFFIX_SDCARD);
					IOUtils.copyTo(in, SexyConstants.SDCARD_FILE_DIR + toName);
					in.close();
				}
			}
		}
		catch (Exception e)
		{
		}
	}

	public synchronized void play(SexySoundItemBean bean)
	{
		// A tap on the current item toggles pause and play; the match is by reference, so it must
		// be the same bean from the list.
		if(mCurrentPlayingItem != null && mCurrentPlayingItem == bean)
		{
			if(mPlayer != null)
			{
				if(mPlayer.isPlaying())
				{
					mPlayer.pause();
					onPauseStateChanged(true);
				}
				else
				{
					mPlayer.start();
					onPauseStateChanged(false);
				}
			}
		}
		else
		{
			// Any other item first clears the current one, marking it paused and not playing, and
			// resets the player before the new file is prepared.
			resetMediaPlayer();
			mCurrentPlayingItem = bean;
			if(mCurrentPlayingItem != null)
			{
				try
				{
					// Observers learn of the new item before preparation, so they are told even if
					// loading then fails.
					notifyAllObserver(IMsgIds.NOTIFY_CURRENT_PLAYING_ITEM, mCurrentPlayingItem);
					initPlayer();
					mPlayer.setLooping(true);
					mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					String filePath = SexyConstants.SDCARD_FILE_DIR + mCurrentPlayingItem.getFilePath() + SexyConstants.FILE_SUFFIX_SDCARD;
					checkAndFixedFile(filePath,mCurrentPlayingItem.getFilePath());
					mPlayer.setDataSource(filePath);
					mPlayer.prepare();
					mPlayer.start();
					onPauseStateChanged(false);
					mCurrentPlayingItem.setPlaying(true);
				}
				catch (Exception e)
				{
					// On failure the item is cleared again, so mCurrentPlayingItem is null and a
					// later tap on the same item starts over.
					resetMediaPlayer();
				}
			}
		}
	}

	private void checkAndFixedFile(String path,String name)
	{
		try
		{
			File file = new File(path);
			// A missing or zero-length file is copied again from assets; errors here are
			// swallowed, leaving the caller's prepare to meet a still-missing file.
			if(!file.exists() || file.length() == 0)
			{
				InputStream in = mContext.getAssets().open(SexyConstants.APP_NAME + File.separator + name + SexyConstants.FILE_SUFFIX_ASSETS);
				IOUtils.copyTo(in, file.getAbsolutePath());
				in.close();
			}
		}
		catch (Exception e)
		{
		}
	}

	private void clearCurrentPlayingItem()
	{
		if(mCurrentPlayingItem != null)
		{
			mCurrentPlayingItem.setPlaying(false);
			// The pause is published before the item is forgotten, since onPauseStateChanged does
			// nothing once mCurrentPlayingItem is null.
			onPauseStateChanged(true);
			mCurrentPlayingItem = null;
		}
	}

	public synchronized void releaseMediaPlayer()
	{
		clearCurrentPlayingItem();
		if(mPlayer != null)
		{
			mPlayer.reset();
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * Unlike releaseMediaPlayer, the player object is kept for the next data source.
	 */
	public void resetMediaPlayer()
	{
		clearCurrentPlayingItem();
		if(mPlayer != null)
		{
			mPlayer.reset();
		}
	}

	public synchronized int getCurrentPlayProgress()
	{
		int currentPosition = 0;
		if(mPlayer != null) 
		{
			currentPosition = mPlayer.getCurrentPosition();
			if(mCurrentPlayingItem != null)
			{
				// The position is also stored on the item, so the bean's current time follows the
				// poller.
				mCurrentPlayingItem.setCurrentTime(currentPosition);
			}
		}
		return currentPosition;
	}

	public int getFileTime(String filename)
	{
		initPlayer();
		String path = SexyConstants.SDCARD_FILE_DIR + filename + SexyConstants.FILE_SUFFIX_SDCARD;
		checkAndFixedFile(path,filename);
		int time = 0;
		try
		{
			mPlayer.reset();
			mPlayer.setDataSource(path);
			mPlayer.prepare();
			time = mPlayer.getDuration();
		}
		catch (Exception e)
		{
		}
		return time;
	}

	public void seekTo(int progress)
	{
		if(mPlayer != null)
			mPlayer.seekTo(progress);
	}

	public boolean isPlaying()
	{
		return mPlayer != null ? mPlayer.isPlaying() : false;
	}

	public void onPauseStateChanged(boolean pause)
	{
		// With no current item, nothing is stored or sent; the flag goes only to the controller's
		// observer id.
		if(mCurrentPlayingItem != null)
		{
			mCurrentPlayingItem.setPause(pause);
			notifyObserver(IMsgIds.PAUSE_STATE_CHANGED, IObserverIds.SEXY_CONTROLER, Boolean.valueOf(pause));
		}
	}

	private void initPlayer()
	{
		if(mPlayer == null)
		{
			mPlayer = new MediaPlayer();
			// Created once and kept; the completion listener marks the current item paused when
			// playback ends.
			mPlayer.setOnCompletionListener(new OnCompletionListener(){

				@Override
				public void onCompletion(MediaPlayer mediaPlayer)
				{
					onPauseStateChanged(true);
				}
				
			});
		}
	}
}
