/*
 * Runs PlayListActivity under Robolectric and checks the play list screen end to end: the grid of
 * sound buttons, the panel's title, play/pause button, time and seek bar, and whether the pooled
 * SexySoundLogic is playing. Each test launches the activity, waits for the grid to fill, then
 * taps buttons or calls the seek bar's listener directly. After each step it idles the paused main
 * looper so posted updates land. The media player is captured as it is created so tests can read
 * its looping and duration. The @After step tears the activity down unless a test already did so
 * and cleared mController.
 */
package com.et.sexysounds.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.et.mvcframework.core.BaseApplication;
import com.et.sexysounds.logics.SexySoundLogic;
import com.et.sexysounds.utils.SexyConstants;
import com.et.sound_asian.R;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as its launcher does, waits for the play list, which loads on a thread, and
 * uses it as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest
{
	private ActivityController<PlayListActivity> mController;
	private GridView mGrid;
	private MediaPlayer mPlayer;

	private void launch() throws InterruptedException
	{
		// Keeps the most recently created player, whatever code creates it.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayer = player);
		mController = Robolectric.buildActivity(PlayListActivity.class).setup();
		mGrid = (GridView) mController.get().findViewById(R.id.play_list_activity_gridview);
		// Polls up to 200 times at 50 ms, about ten seconds, and stops as soon as the grid has
		// children. Each idle runs what the loading thread has posted.
		for (int i = 0; i < 200 && mGrid.getChildCount() == 0; i++)
		{
			Thread.sleep(50);
			idle();
		}
	}

	@After
	public void close()
	{
		if (mController != null)
			mController.pause().stop().destroy();
	}

	private static void idle()
	{
		// Runs main-looper tasks due within the next 20 ms of Robolectric's clock, including the
		// delayed posts it reaches.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/** Lets the playback clock run, then the progress poller post what it reads. */
	private static void playFor(long millis) throws InterruptedException
	{
		// Advances Robolectric's clock, which the shadow player reads as its position. The real
		// sleep then gives the poller thread time to post.
		SystemClock.sleep(millis);
		Thread.sleep(300);
		idle();
	}

	private void tapSound(int position)
	{
		mGrid.getChildAt(position).performClick();
		idle();
	}

	private <T extends View> T panel(int id)
	{
		return (T) mController.get().findViewById(id);
	}

	private int panelLook()
	{
		// Play or pause state is read as the drawable resource the button background came from.
		return shadowOf(panel(R.id.play_list_item_button).getBackground()).getCreatedFromResId();
	}

	private SexySoundLogic logic()
	{
		return (SexySoundLogic) ((BaseApplication) mController.get().getApplication()).getLogic(SexySoundLogic.class);
	}

	private void assertPlaying(String name)
	{
		assertEquals(name, ((TextView) panel(R.id.play_list_item_title)).getText().toString());
		assertEquals(R.drawable.pause_selector, panelLook());
		assertTrue(logic().isPlaying());
	}

	@Test
	public void opensWithOneButtonPerListedSound() throws Exception
	{
		launch();
		String[] names = { "Gong", "Bell", "Drum" };
		assertEquals(names.length, mGrid.getChildCount());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ((Button) mGrid.getChildAt(i)).getText().toString());
		// A dialog must have been shown during loading, or getLatestDialog would be null. It is
		// closed once the list is ready.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		for (String path : new String[] { "gong", "bell", "drum" })
			assertTrue(new File(SexyConstants.SDCARD_FILE_DIR + path + ".etx").length() > 0);
	}

	@Test
	public void tappingASoundPlaysItLoopedAndFillsThePanel() throws Exception
	{
		launch();
		tapSound(0);
		assertPlaying("Gong");
		assertTrue(mPlayer.isLooping());
		// The time shows whole seconds cut down, not rounded: a duration between 2500 and 2700 ms
		// shows 00:02.
		assertEquals("00:02", ((TextView) panel(R.id.play_list_item_time)).getText().toString());
		SeekBar bar = panel(R.id.play_list_item_indicator);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(mPlayer.getDuration(), bar.getMax());
		// The duration is the one measured from the MP3 frames when the data source is set.
		assertTrue(bar.getMax() > 2500 && bar.getMax() < 2700);
	}

	@Test
	public void tappingAgainPausesAndResumesFromGridAndPanel() throws Exception
	{
		launch();
		tapSound(1);
		// A second tap on the sound already playing pauses it, and the panel button then toggles
		// the same sound.
		tapSound(1);
		assertEquals(R.drawable.play_selector, panelLook());
		assertFalse(logic().isPlaying());
		panel(R.id.play_list_item_button).performClick();
		assertPlaying("Bell");
		panel(R.id.play_list_item_button).performClick();
		assertEquals(R.drawable.play_selector, panelLook());
		tapSound(1);
		assertPlaying("Bell");
	}

	@Test
	public void panelButtonStartsTheFirstSound() throws Exception
	{
		launch();
		// With nothing chosen, the panel shows play, and pressing it falls back to the first
		// sound.
		assertEquals(R.drawable.play_selector, panelLook());
		panel(R.id.play_list_item_button).performClick();
		assertPlaying("Gong");
	}

	@Test
	public void barFollowsPlaybackButNotWhileDragged() throws Exception
	{
		launch();
		tapSound(0);
		SeekBar bar = panel(R.id.play_list_item_indicator);
		playFor(700);
		// The lower bound is the 700 ms played. The upper bound leaves room for how late the
		// poller reads.
		assertTrue(bar.getProgress() >= 700 && bar.getProgress() < 1000);
		// Once a drag has started, poller reads no longer move the bar, so its value is held
		// across more playback.
		shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
		int held = bar.getProgress();
		playFor(700);
		assertEquals(held, bar.getProgress());
	}

	@Test
	public void releasingTheDraggedBarSeeks() throws Exception
	{
		launch();
		tapSound(0);
		SeekBar bar = panel(R.id.play_list_item_indicator);
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		// Dragging to 2000 ms and letting go seeks there. After 100 ms more, progress must sit
		// between 2000 and 2400.
		drag.onProgressChanged(bar, 2000, true);
		drag.onStopTrackingTouch(bar);
		// The player completes a seek on its looper.
		idle();
		playFor(100);
		assertTrue(bar.getProgress() >= 2000 && bar.getProgress() < 2400);
	}

	@Test
	public void tappingAnotherSoundSwitchesToIt() throws Exception
	{
		launch();
		tapSound(0);
		tapSound(2);
		assertPlaying("Drum");
		// Switching resets the panel to the new sound, which lasts about one second.
		assertEquals("00:01", ((TextView) panel(R.id.play_list_item_time)).getText().toString());
		assertEquals(mPlayer.getDuration(), ((SeekBar) panel(R.id.play_list_item_indicator)).getMax());
	}

	@Test
	public void aLostCopyIsMendedBeforePlaying() throws Exception
	{
		launch();
		File copy = new File(SexyConstants.SDCARD_FILE_DIR + "bell.etx");
		// Deleting the copy on storage makes the tap copy it again before it plays.
		assertTrue(copy.delete());
		tapSound(1);
		assertTrue(copy.length() > 0);
		assertPlaying("Bell");
	}

	@Test
	public void aButtonWithoutItemResetsThePlayer() throws Exception
	{
		launch();
		// With three sounds, positions -1 and 3 both fall outside the adapter.
		assertNull(mGrid.getAdapter().getItem(-1));
		assertNull(mGrid.getAdapter().getItem(3));
		tapSound(0);
		// Id 3 is one past the last position, so the next tap finds no item, and the player ends
		// up stopped with the play look.
		mGrid.getChildAt(0).setId(3);
		tapSound(0);
		assertEquals(R.drawable.play_selector, panelLook());
		assertFalse(logic().isPlaying());
	}

	@Test
	public void closingTheScreenReleasesThePlayer() throws Exception
	{
		launch();
		tapSound(0);
		mController.pause().stop().destroy();
		mController = null;
		// Destroying the activity releases the player fully.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mPlayer).getState());
		// The progress poller stops with the player and posts nothing more.
		playFor(0);
		Thread.sleep(300);
		// Only an idle main looper, after more clock time and a real wait, shows the poller posted
		// nothing further.
		assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
	}
}
