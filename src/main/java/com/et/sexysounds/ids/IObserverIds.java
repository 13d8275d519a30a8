/*
 * Ids that let notifyObserver address one observer, not all.
 */
package com.et.sexysounds.ids;

public interface IObserverIds
{
	int PLAY_LIST_ACTIVITY = 1;
	int SEXY_CONTROLER = 2;
}
