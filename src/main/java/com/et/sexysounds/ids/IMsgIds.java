/*
 * Message codes used as Handler what values and observer notification ids.
 */
package com.et.sexysounds.ids;

public interface IMsgIds
{
	int PLAY_LIST_INIT_END = 1;
	int REFRESH_PLAY_PROGRESS = 2;
	int PAUSE_STATE_CHANGED = 3;
	int NOTIFY_CURRENT_PLAYING_ITEM = 4;
}
