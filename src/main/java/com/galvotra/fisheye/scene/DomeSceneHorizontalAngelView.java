/*
 * Scene tagged "DomeSceneHorizontal1". defaultScene derives the projection and model size from the
 * screen shape, then sets the gesture's slide thresholds and afterwards the scene's own.
 * autoTravel(true) posts a message to a main-looper handler, which asks the director for the
 * horizontal dome transition animator and starts it. startTravelAnimator runs a timer task that
 * sweeps the view's lookAtX between the director's slide limits, and stopTravelAnimator cancels
 * that timer.
 */
package com.galvotra.fisheye.scene;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.actor.Actor;
import com.galvotra.fisheye.actor.IActor;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.operation.DomeHozizontalAngelViewGesture;

import java.util.Timer;
import java.util.TimerTask;

public class DomeSceneHorizontalAngelView extends AbsScene {

    public static final String TAG = "DomeSceneHorizontal1";
    private static final int AUTO_TRAVEL = 892;
    private static final int CANCEL_AUTO_TRAVEL = 566;

    private static final int TRAVEL_DIRECITON_LEFT = 0;
    private static final int TRAVEL_DIRECITON_RIGHT = 1;
    /**
     * The timer is recreated on every start, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private Timer mAutoTravelTimer;
    private boolean mIsAutoTraveling;
    private static final float MIN_SLIDE_X = -1.6f;
    private static final float MAX_SLIDE_X = 1.6f;
    /**
     * These instance limits are set by setSlideXThreshold; the sweep task reads the director's
     * limits, not these fields.
     */
    private float minSlideX = -4.1f;
    private float maxSlideX = 4.1f;
    private Handler mHandler = new MyHandler(Looper.getMainLooper());

    private int mTravelDirection = TRAVEL_DIRECITON_LEFT;

    public DomeSceneHorizontalAngelView(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
    }

    public void setSlideXThreshold(float toScreen) {
        // Picks the limits from the director's screen width/height ratio. A 1000x1000 screen
        // (ratio 1) is below 1.1 and gets ±3.36, while wider ratios get the ±1.6 constants.
        if (mDirector.getScreenWidth()/mDirector.getScreenHeight() < 1.1){
            minSlideX = -3.36f;
            maxSlideX = 3.36f;
        }else {
            minSlideX = MIN_SLIDE_X;
            maxSlideX = MAX_SLIDE_X;
        }

    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public IActor actor() {
        Actor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);
        return actor;
    }

    @Override
    public AbsScene clone() {
        return new DomeSceneHorizontalAngelView(mDirector, mModel.clone(), mView.clone(),
                mProjection.clone(), mGesture);
    }

    @Override
    public void autoTravel(boolean isAutoTravel) {
        if (isAutoTravel) {
            mIsAutoTraveling = true;
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(AUTO_TRAVEL, 0);
        } else {
            mIsAutoTraveling = false;
            // Any pending start is removed, and a cancel message is queued behind whatever is
            // already waiting on the main looper.
            if (mHandler != null) {
                mHandler.removeMessages(AUTO_TRAVEL);
                mHandler.sendEmptyMessage(CANCEL_AUTO_TRAVEL);
            }
        }
    }

    @Override
    public boolean isAutoTraveling() {
        return mIsAutoTraveling;
    }

    @Override
    public void destory() {
        super.destory();
    }

    public static DomeSceneHorizontalAngelView defaultScene(Director director, Context context, int width, int height) {
        float ratio = (float) width / height;
        ProjectionAction projectionAction = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);

        float lookDeep = 4.1f;
        // This is 4.1 / ratio, about 2.31 for 1920x1080, and it is passed to setSlideXThreshold
        // below.
        float maxSlideX = lookDeep / ratio;

        ViewAction viewAction = new ViewAction(
                0.0f, 0.0f, 0.0f, 0.0f,
                0.0f, lookDeep, 0.0f, -1f,
                0.0f);
        ModelAction modelAction = new ModelAction();

        // 1920x1080 (ratio 1.78) takes the else branch. 1080x1920 and 1000x1000 both land here
        // because their width/height is under 1.2.
        if (width / (height * 1.0f) < 1.2 || (height / (width * 1.0f)) > 1.2) { // portrait or near-square screen
            ratio = (float) width / height;
            modelAction.scaleX = 1.9f;
            modelAction.scaleY = 1.2f;
            modelAction.scaleZ = 1.8f;
            modelAction.rotateX = -90.0f;
            modelAction.translateY = -3.2f;
        } else {
            modelAction.scaleX = 2.6f;
            modelAction.scaleY = 0.9f;
            modelAction.scaleZ = 2.5f;
            modelAction.rotateX = -90.0f;
            modelAction.translateY = -3.2f;
        }
        DomeHozizontalAngelViewGesture gesture = new DomeHozizontalAngelViewGesture(director, context, width, height);
        // The gesture's thresholds are set before the gesture is handed to the scene constructor.
        gesture.setSlideXThreshold();
        gesture.setSlideYThreshold();
        DomeSceneHorizontalAngelView obj = new DomeSceneHorizontalAngelView(director, modelAction, viewAction, projectionAction, gesture);

        obj.setSlideXThreshold(maxSlideX);

        return obj;
    }

    private void stopTravelAnimator() {
        if (mAutoTravelTimer != null)
            mAutoTravelTimer.cancel();
    }

    private void startTravelAnimator() {
        // Cancelling first keeps at most one sweep task alive if a start is requested twice.
        if (mAutoTravelTimer != null)
            mAutoTravelTimer.cancel();
        mAutoTravelTimer = new Timer();
        // sweep lookAtX back and forth between the director's slide limits
        mAutoTravelTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs every 10 ms on the Timer's background thread. getView() is re-read on
                // each tick, so a view swapped in by reset or setView is followed.
                float x = getView().lookAtX;
                float v = 0.005f;

                // The limits are checked before stepping, so x can pass a limit by up to one 0.005
                // step before turning. At 100 ticks per second the sweep moves 0.5 units per
                // second, taking about 6.4 s to cross from -1.6 to 1.6.
                if (x <= mDirector.getMinSlideX()) {
                    mTravelDirection = TRAVEL_DIRECITON_RIGHT;
                }
                if (x >= mDirector.getMaxSlideX()) {
                    mTravelDirection = TRAVEL_DIRECITON_LEFT;
                }
                if (mTravelDirection == TRAVEL_DIRECITON_LEFT) {
                    x -= v;
                } else if (mTravelDirection == TRAVEL_DIRECITON_RIGHT) {
                    x += v;
                }
                getView().lookAtX = x;
            }
        }, 0, 10);
    }

    private class MyHandler extends Handler {

        public MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_TRAVEL:
                    // The director supplies the transition animator, and it is started right here
                    // on the main thread.
                    ValueAnimator valueAnimator = mDirector.transitDomeHorizontalScene1ToDomeHorizontalScene2();
                    valueAnimator.start();
                    break;
                default:
                    break;
            }
        }
    }
}
