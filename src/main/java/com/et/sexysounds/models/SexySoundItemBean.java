/*
 * Holds one play-list entry: its display name, file base name, duration and playback position in
 * milliseconds as reported by the player, and the playing and paused flags that the logic keeps
 * updated.
 */
package com.et.sexysounds.models;

public class SexySoundItemBean
{
	private String displayName;
	private String filePath;
	private boolean isPlaying = false;
	private int time = 0;
	private int currentTime = 0;
	/**
	 * Starts true, so an item that has never played counts as paused.
	 */
	private boolean mIsPaused = true;
	
	public String getDisplayName()
	{
		return displayName;
	}
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
	public String getFilePath()
	{
		return filePath;
	}
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}
	public void setPlaying(boolean play)
	{
		this.isPlaying = play;
	}
	public boolean isPlaying()
	{
		return isPlaying;
	}
	public void setTime(int t)
	{
		this.time = t;
	}
	public int getTime()
	{
		return time;
	}
	public void setCurrentTime(int current)
	{
		this.currentTime = current;
	}
	public int getCurrentTime()
	{
		return currentTime;
	}
	public void setPause(boolean pause)
	{
		this.mIsPaused = pause;
	}
	public boolean isPaused()
	{
		return mIsPaused;
	}
}
