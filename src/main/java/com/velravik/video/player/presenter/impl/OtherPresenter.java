/*
 * Provides player UI helpers: a screenshot or recording thumbnail that flashes, fades in and fades
 * out, a one-second elapsed-time ticker, and a one-second phone clock ticker. The thumbnail
 * methods share the alpha animator, so a new thumbnail can cancel the fade-out still pending from
 * an earlier one. The elapsed-time ticker keeps its task, timer and tick count in fields that
 * stopTimer resets. The clock ticker keeps its own timer pair, separate from the first. Both
 * tickers run on Timer threads and move to the UI thread before calling the view.
 */
package com.velravik.video.player.presenter.impl;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.VelravikApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.superapp.R;
import com.velravik.video.player.presenter.IOtherPresenter;
import com.velravik.video.player.view.IOtherView;
import com.velravik.video.util.DateTimeUtil;

import java.util.Timer;
import java.util.TimerTask;

public class OtherPresenter implements IOtherPresenter {

    Timer timer;
    /**
     * Seconds ticked since startTimer; reset to 0 by stopTimer.
     */
    int count;
    TimerTask timerTask;
    IOtherView otherView;
    String phoneTime;
    Timer phoneTimer;
    TimerTask phoneTimerTask;
    /**
     * Fade-out animator for the thumbnail panel, kept so a later call can cancel it.
     */
    ObjectAnimator alpha;

    public OtherPresenter(IOtherView iView) {
        this.otherView = iView;
    }

    public void setThumbnail(String filePathAndName, ImageView mScreenShotIv) {
        String imgUrl = "file://" + filePathAndName;
        Glide.with(VelravikApplication.get()).load(imgUrl).apply(new RequestOptions().error(R.drawable.video_default_diagram).dontAnimate()).into(mScreenShotIv);
    }

    @Override
    public void showMask(ImageView mScreenShotMask) {
        mScreenShotMask.setVisibility(View.VISIBLE);
        // Flashes the mask from transparent to opaque and back over 300 ms; the mask stays VISIBLE
        // but transparent afterwards.
        ObjectAnimator.ofFloat(mScreenShotMask, "alpha", 0f, 1f, 0f).setDuration(300).start();
    }

    @Override
    public void showThumbnail(final String filePathAndName, final View mScreenVideoV, final View mScreenV, final ImageView mScreenShotIv, final boolean isCapture) {
        // new Handler() binds to the calling thread's looper, so this must be called from a looper
        // thread such as the UI thread. The 300 ms delay matches the mask flash.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A capture hides the video indicator; a recording shows it.
                mScreenVideoV.setVisibility(isCapture ? View.GONE : View.VISIBLE);
                // Cancels the fade-out left by an earlier thumbnail so it cannot hide the panel
                // while this one is showing.
                if (alpha != null)
                    alpha.cancel();
                // Fades the panel in over 100 ms only when it is not already on screen.
                if (!mScreenV.isShown()) {
                    mScreenV.setVisibility(View.VISIBLE);
                    ObjectAnimator.ofFloat(mScreenV, "alpha", 0f, 1f).setDuration(100).start();
                }
                setThumbnail(filePathAndName, mScreenShotIv);
                // Starts a new fade-out: 3 seconds of waiting, then a 2-second fade.
                dismissThumbnail(mScreenV);
            }
        }, 300);
    }

    @Override
    public void dismissThumbnail(final View mScreenV) {
        // Replaces the stored animator without cancelling the old one; callers cancel first where
        // needed.
        alpha = ObjectAnimator.ofFloat(mScreenV, "alpha", 1f, 0f).setDuration(2000);
        alpha.setStartDelay(3000);
        alpha.start();
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the fade ends, the panel is set GONE, so it is hidden rather than just left
                // transparent.
                mScreenV.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    public void dismissThumbnailWithNoAnim() {
        // Stops a pending fade-out but does not change the view's visibility.
        if (alpha != null)
            alpha.cancel();
    }

    @Override
    public long startTimer(final long startStamp) {
        // Task and timer are created only when null, so repeated calls do not start a second
        // ticker. The startStamp captured by the first call is kept until stopTimer, and later
        // values are ignored. The return value is always 0.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.e("OtherPresenter", "startTimer" + startStamp);
                    // Runs on the Timer thread. The count is incremented before reporting, so the
                    // first tick shows startStamp plus 1000.
                    count++;
                    sendTimeProgress(startStamp);
                }
            };
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 1000, 1000);
        }
        return 0;
    }

    private void sendTimeProgress(final long startStamp) {
        // Example: startStamp 1,000,000 and count 5 give 1,005,000.
        final long timestamp = startStamp + count * 1000;
        // The timestamp is computed on the Timer thread, and only the view call is posted to the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Log.e("OtherPresenter", "sendTimeProgress" + startStamp);
                if (otherView != null)
                    otherView.showTimeProgress(timestamp);
            }
        });
    }

    @Override
    public void stopTimer() {
        // Does nothing unless a ticker is running. Resetting count makes the next startTimer count
        // from zero again.
        if (timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
            count = 0;
        }
    }

    @Override
    public void getPhoneTime(final Activity context) {
        // Same guard as startTimer: only one clock ticker runs at a time, ticking every second
        // after a one-second delay.
        if (phoneTimerTask == null) {
            phoneTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Log.e("OtherPresenter", "getPhoneTime");
                    // Written on the Timer thread and read in the UI Runnable below.
                    phoneTime = DateTimeUtil.getTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                    // The view check is made on the Timer thread; when the view is null, nothing
                    // is posted.
                    if (otherView != null)
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String dateFormat = DateTimeUtil.getWeekOfDate(context, null);
                                otherView.showPhoneTime(phoneTime, dateFormat);
                            }
                        });
                }
            };
            phoneTimer = new Timer();
            phoneTimer.schedule(phoneTimerTask, 1000, 1000);
        }
    }

    @Override
    public void cancelPhoneTime() {
        // Does nothing when no clock ticker is running, so repeated calls are harmless.
        if (phoneTimer != null) {
            phoneTimerTask.cancel();
            phoneTimer.cancel();
            phoneTimerTask = null;
            phoneTimer = null;
        }
    }

}
