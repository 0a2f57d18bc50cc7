/*
 * Keeps a portrait and a landscape VoiceTab in the same touch style, and during half-duplex talk
 * shows the visualizer layout for the current orientation with an elapsed-time label. Callers
 * construct it, then call prepareData, then initView, because initView dereferences every
 * reference that prepareData stored. doTalk picks the orientation's views, links their two
 * visualizers to a shared RecordingSampler and starts a one-second Timer before asking the
 * presenter to start talking. doTalkSuccess hands that sampler to the presenter as its record
 * callback. stopTalk stops the presenter and, in half duplex, cancels the timer and hides both
 * layouts.
 */
package com.velravik.video.player.category.ipc.tool;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.player.half_talk.RecordingSampler;
import com.velravik.video.player.half_talk.VisualizerView;
import com.velravik.video.player.half_talk.VoiceTab;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.presenter.impl.VideoPresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 半双工工具
 */

public class TalkTool {
    /**
     * Stored by prepareData; the visualizer and timer views below are looked up inside these
     * layouts by initView.
     */
    View mPortraitVisualizerLayout;
    View mLandscapeVisualizerLayout;
    VisualizerView mPortraitVisualizerLeft;
    VisualizerView mPortraitVisualizerRight;
    TextView mPortraitTalkTimerTV;
    VisualizerView mLandscapeVisualizerLeft;
    VisualizerView mLandscapeVisualizerRight;
    TextView mLandscapeTalkTimerTV;

    /**
     * Point at either the portrait or the landscape set, chosen by doTalk from the orientation
     * when talk starts; the timer task writes to mTalkTimerTV.
     */
    private VisualizerView mVisualizerLeft;
    private VisualizerView mVisualizerRight;
    private TextView mTalkTimerTV;

    VoiceTab portraitTab;
    VoiceTab landscapeTab;

    IVideoPresenter videoPresenter;
    VoiceTab.OnTalkListener onTalkListener;

    /**
     * Read by initView and doTalkSuccess, while doTalk and stopTalk check the tabs' own touch
     * style instead.
     */
    boolean isHalfDuplex;
    /**
     * Timer, sampler and task are created lazily in doTalk; stopTalk nulls the timer and task but
     * keeps the sampler for reuse.
     */
    private Timer mTalkRecordTimer;
    private RecordingSampler mRecordingSampler;
    private TimerTask task;
    Context context;

    public TalkTool(Context context, IVideoPresenter videoPresenter) {
        this.context = context;
        this.videoPresenter = videoPresenter;
    }

    /**
     * Only stores references, so calling order matters: initView needs every one of them to be
     * non-null.
     */
    public void prepareData(View mPortraitVisualizerLayout, View mLandscapeVisualizerLayout, VoiceTab mPortraitVoiceTab, VoiceTab mLandscapeVoiceTab, VoiceTab.OnTalkListener onTalkListener) {
        this.mPortraitVisualizerLayout = mPortraitVisualizerLayout;
        this.mLandscapeVisualizerLayout = mLandscapeVisualizerLayout;

        this.portraitTab = mPortraitVoiceTab;
        this.landscapeTab = mLandscapeVoiceTab;

        this.onTalkListener = onTalkListener;

    }

    // 触摸样式：1 为半双工，0 为全双工
    public void setHalfDuplex(boolean isHalfDuplex) {
        // The flag is stored even when the tabs are still null, so initView can apply it after
        // prepareData.
        this.isHalfDuplex = isHalfDuplex;
        if (portraitTab != null) {
            portraitTab.setTouchStyle(isHalfDuplex ? 1 : 0);
        }
        if (landscapeTab != null) {
            landscapeTab.setTouchStyle(!isHalfDuplex ? 0 : 1);
        }
    }


    /**
     * Both layouts contain the same view ids, so each lookup goes through its own layout.
     */
    public void initView() {
        if (isHalfDuplex) {
            portraitTab.setTouchStyle(1);
            landscapeTab.setTouchStyle(1);
        }
        portraitTab.setOnTalkListener(onTalkListener);
        mPortraitVisualizerLeft = (VisualizerView) mPortraitVisualizerLayout.findViewById(R.id.visualizer_left);
        mPortraitVisualizerRight = (VisualizerView) mPortraitVisualizerLayout.findViewById(R.id.visualizer_right);
        mPortraitTalkTimerTV = (TextView) mPortraitVisualizerLayout.findViewById(R.id.talk_timer);
        // Only the portrait tab forwards talk events to onTalkListener; the landscape tab gets a
        // null listener.
        landscapeTab.setOnTalkListener(null);
        mLandscapeVisualizerLeft = (VisualizerView) mLandscapeVisualizerLayout.findViewById(R.id.visualizer_left);
        mLandscapeVisualizerRight = (VisualizerView) mLandscapeVisualizerLayout.findViewById(R.id.visualizer_right);
        mLandscapeTalkTimerTV = (TextView) mLandscapeVisualizerLayout.findViewById(R.id.talk_timer);
        // Landscape timer text is fixed to white, while the portrait colour can be changed later
        // through setPortraitTalkTimerColor.
        mLandscapeTalkTimerTV.setTextColor(Color.WHITE);

    }

    /**
     * 停止对讲
     */
    public void stopTalk() {
        // Does nothing, not even the presenter call, unless at least one tab reports talking.
        if ((portraitTab != null && portraitTab.isTalking()) || (landscapeTab != null && landscapeTab.isTalking())) {
            videoPresenter.stopTalk();
            // Cleanup keys off the portrait tab's style only; setHalfDuplex keeps both tabs set
            // alike.
            if (portraitTab.getTouchStyle() == 1) {//半双工状态
                if (mRecordingSampler != null) {
                    mRecordingSampler.stopVisualizer();
                }
                if (mTalkRecordTimer != null) {
                    mTalkRecordTimer.cancel();
                }
                if (task != null) {
                    task.cancel();
                }
                // Nulling both lets the next doTalk build fresh ones, since a cancelled
                // java.util.Timer throws IllegalStateException on schedule.
                task = null;
                mTalkRecordTimer = null;
                mPortraitVisualizerLayout.setVisibility(View.GONE);
                // Both layouts are hidden and reset whichever one was shown, so a later talk in
                // either orientation starts clean.
                mPortraitTalkTimerTV.setText("00:00:00");
                mLandscapeVisualizerLayout.setVisibility(View.GONE);
                mLandscapeTalkTimerTV.setText("00:00:00");
            }

        }

    }

    /**
     * 执行对讲
     */
    public void doTalk() {
        // Without both tabs nothing happens, including startTalk.
        if (portraitTab != null && landscapeTab != null) {
            if (portraitTab.getTouchStyle() == 1
                    || landscapeTab.getTouchStyle() == 1) { //半双工状态下的对讲
                // Setup is skipped only when both tabs already report talking.
                if (!portraitTab.isTalking() || !landscapeTab.isTalking()) {//不在对讲状态中
                    // Orientation is read once at start; rotating mid-talk leaves the timer
                    // writing to the first orientation's label.
                    if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        mPortraitVisualizerLayout.setVisibility(View.VISIBLE);
                        mTalkTimerTV = mPortraitTalkTimerTV;
                        mVisualizerLeft = mPortraitVisualizerLeft;
                        mVisualizerRight = mPortraitVisualizerRight;
                    } else {
                        mLandscapeVisualizerLayout.setVisibility(View.VISIBLE);
                        mTalkTimerTV = mLandscapeTalkTimerTV;
                        mVisualizerLeft = mLandscapeVisualizerLeft;
                        mVisualizerRight = mLandscapeVisualizerRight;
                    }
                    if (mRecordingSampler == null) {
                        mRecordingSampler = new RecordingSampler();
                    }
                    // Clearing first makes the sampler drive only the two visualizers of the
                    // chosen orientation.
                    mRecordingSampler.clearViews();
                    mRecordingSampler.link(mVisualizerLeft);
                    mRecordingSampler.link(mVisualizerRight);
                    if (mTalkRecordTimer == null) {
                        mTalkRecordTimer = new Timer();
                    }
                    // A task is built and scheduled only when none exists, so repeated doTalk
                    // calls without stopTalk keep one counter running.
                    if (task == null) {
                        task = new TimerTask() {
                            // The count lives in the task, so each new task after stopTalk
                            // restarts from 0.
                            protected int recordTalkTime = 0;

                            @Override
                            public void run() {
                                recordTalkTime++;
                                // run executes on the Timer's own thread, so the label update is
                                // posted to the main looper; after three ticks formatTimerTime
                                // receives 3.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 在Runnable中更新UI
                                        mTalkTimerTV.setText(VideoPresenter.formatTimerTime(recordTalkTime));
                                    }
                                });
                            }
                        };
                        // First tick after 1000 ms, then every 1000 ms.
                        mTalkRecordTimer.schedule(task, 1000, 1000);//设置计时器
                    }
                }
            }
            // Reached in both duplex modes once both tabs exist.
            videoPresenter.startTalk();
        }

    }


    public void doTalkSuccess() {
        if (isHalfDuplex) {
            // Registers the sampler that doTalk linked to the visualizers as the presenter's
            // record callback, but only when the isHalfDuplex flag is set.
            videoPresenter.setRecordCallback(mRecordingSampler);
        }
    }

    public boolean isTalking() {
        // True only if both tabs exist and at least one is talking.
        return portraitTab != null && landscapeTab != null && (portraitTab.isTalking() || landscapeTab.isTalking());
    }


    public void setPortraitTalkTimerColor(int color) {
        // The view is null before initView, so earlier calls are ignored.
        if (mPortraitTalkTimerTV != null) {
            mPortraitTalkTimerTV.setTextColor(color);
        }
    }
}
