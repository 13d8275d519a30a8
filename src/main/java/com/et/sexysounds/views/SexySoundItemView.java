/*
 * A list row view that shows a title, an mm:ss duration, a play or pause button and a seek bar
 * used as a progress indicator. As an observer, it moves the bar on progress messages unless the
 * user is dragging it, and it swaps the button background on pause-state messages. The nested
 * OnIndicatorChangedListener, attached through setIndicatorChangedListener, flags the drag on this
 * view, tracks the dragged position and asks the controller to seek there when the touch ends.
 */
package com.et.sexysounds.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.et.mvcframework.observer.IObserver;
import com.et.mvcframework.observer.ISubject;
import com.et.sexysounds.controlers.SexySoundControler;
import com.et.sexysounds.ids.IMsgIds;
import com.et.sound_asian.R;

public class SexySoundItemView extends FrameLayout implements IObserver {

	public SexySoundItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public SexySoundItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public SexySoundItemView(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Every constructor calls this, so the child views exist before any setter runs; the setters
	 * use them without null checks.
	 */
	private void initViews(Context context) {

		LayoutInflater
				.from(context)
				.inflate(R.layout.play_list_item, this, true);
		mIndicator = findViewById(R.id.play_list_item_indicator);
		mPlayButton = findViewById(R.id.play_list_item_button);
		mTitleView = findViewById(R.id.play_list_item_title);
		mTimeView = findViewById(R.id.play_list_item_time);

	}

	public void setTitle(String title) {
		mTitleView.setText(title);
	}

	/**
	 * time is in milliseconds: 125000 gives 2 min 5 s, shown as "02:05", and the same value
	 * becomes the bar maximum, so progress is in milliseconds too.
	 */
	public void setTime(int time) {
		int min = (time / 1000) / 60;
		int sec = (time / 1000) % 60;
		String strMin = String.valueOf(min);
		String strSec = String.valueOf(sec);
		if (strMin.length() == 1) {
			strMin = "0" + strMin;
		}
		if (strSec.length() == 1) {
			strSec = "0" + strSec;
		}
		mTimeView.setText(strMin + ":" + strSec);
		mIndicator.setMax(time);
	}

	/**
	 * A row that is not playing hides and disables the indicator, so the bar takes no layout space
	 * and ignores touches.
	 */
	public void setPlaying(boolean isPlaying) {
		if (isPlaying) {
			mIndicator.setVisibility(VISIBLE);
			mIndicator.setEnabled(true);
		} else {
			mIndicator.setVisibility(GONE);
			mIndicator.setEnabled(false);
		}
	}

	public void setPaused(boolean isPaused) {
		mPlayButton.buildDrawingCache(false);
		// Paused shows the play drawable and playing shows pause, so the button offers the next
		// action.
		if (isPaused) {
			mPlayButton.setBackgroundResource(R.drawable.play_selector);
		} else {
			mPlayButton.setBackgroundResource(R.drawable.pause_selector);
		}
	}

	public void setPlayButtonClickListener(View.OnClickListener listener) {
		mPlayButton.setOnClickListener(listener);
	}

	public void setPlayProgress(int currentTime) {
		mIndicator.setProgress(currentTime);
	}

	@Override
	public void doUpdate(ISubject from, int msgId, Object data) {
		switch (msgId) {
		// The playback position comes as an Integer, the same unit as the maximum set by setTime.
		case IMsgIds.REFRESH_PLAY_PROGRESS:
			// ignored while the user drags the indicator
			if (data != null && !mIsHandDraging) {
				mIndicator.setProgress((Integer) data);
			}
			break;
		case IMsgIds.PAUSE_STATE_CHANGED:
			// data must be a non-null Boolean here, because null fails on unboxing.
			setPaused((Boolean) data);
			break;

		}
	}

	private SeekBar mIndicator = null;
	private Button mPlayButton = null;
	private TextView mTitleView = null;
	private TextView mTimeView = null;
	private boolean mIsHandDraging = false;

	@Override
	public int getObserverId() {
		return -1;
	}

	@Override
	public void registerToSubject() {
	}

	@Override
	public void unRegisterFromSubject() {
	}

	public void setIndicatorChangedListener(SeekBar.OnSeekBarChangeListener indicatorChangedListener) {
		mIndicator.setOnSeekBarChangeListener(indicatorChangedListener);
	}
	
	public void setIsHandDraging(boolean isHandDraging) {
		mIsHandDraging = isHandDraging;
	}

	public static class OnIndicatorChangedListener implements SeekBar.OnSeekBarChangeListener {

		private int mProgress = 0;
		private SexySoundItemView mView = null;
		private SexySoundControler mControler = null;

		public OnIndicatorChangedListener(SexySoundControler controler, SexySoundItemView view) {
			mView = view;
			mControler = controler;
		}
		public OnIndicatorChangedListener(){
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// A touch that never moves the thumb leaves mProgress at the position it started from.
			mControler.seekTo(mProgress);
			mView.setIsHandDraging(false);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			mProgress = seekBar.getProgress();
			// The drag flag stops doUpdate from moving the bar under the finger until
			// onStopTrackingTouch clears it.
			mView.setIsHandDraging(true);
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// setProgress calls made from doUpdate arrive with fromUser false and are skipped, so
			// only finger movement changes the seek target.
			if (fromUser) {
				mProgress = progress;
			}
		}

	}
}
