/*
 * Shows a grid of sound items above a playing panel, drives playback through a SexySoundControler,
 * and reacts to that controller's messages as an observer. Startup order matters: the controller
 * is built first because the adapter and the button listeners use it. Views come next because
 * registerToSubject also registers the panel view. The list is requested only after that, so the
 * completion message finds the activity listening. onDestroy releases the player and detaches both
 * observers.
 */
package com.et.sexysounds.activitys;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.et.mvcframework.observer.IObserver;
import com.et.mvcframework.observer.ISubject;
import com.et.sexysounds.adapters.SexyAdapter;
import com.et.sexysounds.controlers.SexySoundControler;
import com.et.sexysounds.ids.IMsgIds;
import com.et.sexysounds.ids.IObserverIds;
import com.et.sexysounds.models.SexySoundItemBean;
import com.et.sexysounds.views.SexySoundItemView;
import com.et.sound_asian.R;

import java.util.ArrayList;

public class PlayListActivity extends Activity implements IObserver
{
    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    public static final int CREATE_PROGRESS_DIALOG = 1;

    private SexySoundItemView mPlayView = null;
    private GridView mGridView = null;
    private SexyAdapter mAdapter = null;
    private ArrayList<SexySoundItemBean> mDatas = null;
    private SexySoundControler mControler = null;
    /**
     * Null until the first NOTIFY_CURRENT_PLAYING_ITEM arrives; the panel button's
     * start-first-item branch depends on this.
     */
    private SexySoundItemBean mCurrentPlayingItem = null;
    private ProgressDialog mProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_list_activity);
        init();
    }

    private void initViews()
    {
        mAdapter = new SexyAdapter(this, mControler);
        initPlayingView();
        mGridView = findViewById(R.id.play_list_activity_gridview);
        mGridView.setAdapter(mAdapter);
    }

    private void initPlayingView()
    {
        mPlayView = findViewById(R.id.play_list_activity_playing_view);
        // The panel starts idle and paused until the controller reports a current item.
        mPlayView.setPlaying(false);
        mPlayView.setPaused(true);
        mPlayView.setPlayButtonClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Before anything plays, the panel button starts the first item; once an item is
                // playing, handlePlayItemChanged replaces this listener.
                if (mCurrentPlayingItem == null && mDatas != null && mDatas.size() > 0)
                {
                    mControler.play(mDatas.get(0));
                    mAdapter.notifyDataSetInvalidated();
                }
            }
        });
    }

    private void initControler()
    {
        mControler = new SexySoundControler(this);
    }

    private void initDatas()
    {
        // The spinner is hidden when PLAY_LIST_INIT_END arrives in doUpdate.
        showDialog(CREATE_PROGRESS_DIALOG);
        mControler.initPlayList();
    }

    private void init()
    {
        initControler();
        initViews();
        registerToSubject();
        initDatas();
    }

    @Override
    public void doUpdate(ISubject sj, int msgId, Object extra)
    {
        switch (msgId)
        {
            case IMsgIds.PLAY_LIST_INIT_END:
                hideProgressDialog();
                // A null payload leaves the grid empty, but the spinner is still hidden.
                if (extra != null)
                {
                    // The adapter is given this same list object, so the panel's first-item
                    // shortcut sees exactly what the grid shows.
                    mDatas = (ArrayList<SexySoundItemBean>) extra;
                    mAdapter.setDatas(mDatas);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case IMsgIds.NOTIFY_CURRENT_PLAYING_ITEM:
                handlePlayItemChanged((SexySoundItemBean) extra);
                break;
            default:
                break;
        }
    }

    private void handlePlayItemChanged(SexySoundItemBean item)
    {
        // Copies the item's name, duration, progress and pause state into the panel. It then
        // rebinds the play button so later taps pass this item to mControler.play, and attaches an
        // indicator listener built from the controller and the panel.
        mCurrentPlayingItem = item;
        mPlayView.setTitle(mCurrentPlayingItem.getDisplayName());
        mPlayView.setTime(mCurrentPlayingItem.getTime());
        mPlayView.setPlayProgress(mCurrentPlayingItem.getCurrentTime());
        mPlayView.setPlaying(true);
        mPlayView.setPaused(mCurrentPlayingItem.isPaused());
        mPlayView.setPlayButtonClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mControler.play(mCurrentPlayingItem);
            }
        });
        mPlayView.setIndicatorChangedListener(new SexySoundItemView.OnIndicatorChangedListener(mControler, mPlayView));
    }

    @Override
    public int getObserverId()
    {
        // Targeted notifications from the controller are matched against this id.
        return IObserverIds.PLAY_LIST_ACTIVITY;
    }

    @Override
    public void registerToSubject()
    {
        // Without a controller nothing is registered. The panel view is registered as its own
        // observer, so it receives the controller's messages directly.
        if (mControler != null)
        {
            mControler.registerObserver(this);
            mControler.registerObserver(mPlayView);
        }
    }

    @Override
    public void unRegisterFromSubject()
    {
        if (mControler != null)
        {
            mControler.removeObserver(this);
            mControler.removeObserver(mPlayView);
        }
    }

    @Override
    protected void onDestroy()
    {
        if (mControler != null)
        {
            mControler.releasePlayer();
            mControler.unRegisterFromSubject();
        }
        // Both the activity and the panel are removed from the controller, so neither receives
        // messages after destruction.
        unRegisterFromSubject();
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int dialogId)
    {
        Dialog dialog = null;
        switch (dialogId)
        {
            // Keeps a reference so that hideProgressDialog can dismiss the dialog later.
            case CREATE_PROGRESS_DIALOG:
                mProgressDialog = new ProgressDialog(this);
                dialog = mProgressDialog;
                break;
            default:
                break;
        }
        // Unknown ids return null.
        return dialog;
    }

    private void hideProgressDialog()
    {
        // Does nothing if the dialog was never created.
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }
}
