/*
 * Checks that setTime takes milliseconds, shows them as minutes and seconds, and sets the seek
 * bar's maximum to the same value.
 */
package com.et.sexysounds.views;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;
import android.widget.TextView;

import com.et.sound_asian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SexySoundItemViewTest
{
	@Test
	public void showsTimeAsMinutesAndSeconds()
	{
		SexySoundItemView view = new SexySoundItemView(RuntimeEnvironment.getApplication());
		TextView time = (TextView) view.findViewById(R.id.play_list_item_time);
		// 125000 ms is 125 s, that is 2 minutes and 5 seconds.
		view.setTime(125000);
		assertEquals("02:05", time.getText().toString());
		assertEquals(125000, ((SeekBar) view.findViewById(R.id.play_list_item_indicator)).getMax());
		// Minutes are not capped at two digits: 100 minutes 5 seconds shows in full.
		view.setTime(100 * 60000 + 5000);
		assertEquals("100:05", time.getText().toString());
	}
}
