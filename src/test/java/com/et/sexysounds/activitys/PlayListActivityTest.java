package com.et.sexysounds.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.GridView;

import com.et.sexysounds.utils.SexyConstants;
import com.et.sound_asian.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its launcher does and waits for the play list, which loads on a thread.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest
{
	protected ActivityController<PlayListActivity> mController;
	protected GridView mGrid;

	protected PlayListActivity launch() throws InterruptedException
	{
		mController = Robolectric.buildActivity(PlayListActivity.class).setup();
		mGrid = (GridView) mController.get().findViewById(R.id.play_list_activity_gridview);
		for (int i = 0; i < 200 && mGrid.getChildCount() == 0; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return mController.get();
	}

	@Test
	public void opensWithOneButtonPerListedSound() throws Exception
	{
		launch();
		String[] names = { "Gong", "Bell", "Drum" };
		assertEquals(names.length, mGrid.getChildCount());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ((Button) mGrid.getChildAt(i)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		for (String path : new String[] { "gong", "bell", "drum" })
			assertTrue(new File(SexyConstants.SDCARD_FILE_DIR + path + ".etx").length() > 0);
	}
}
