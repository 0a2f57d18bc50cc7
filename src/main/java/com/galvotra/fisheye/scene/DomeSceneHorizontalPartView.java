/*
 * Scene tagged "DomeSceneHorizontal2" whose auto travel sweeps the view's lookAtX back and forth.
 * autoTravel posts start or cancel messages to a main-looper handler, which starts or stops a
 * java.util.Timer task. That task reads the director's slide limits and steps lookAtX every 10 ms
 * on the timer's own thread. destory stops that timer. defaultScene sizes the projection and model
 * from the screen, and getViewPortScale reports 1.1 or 1.8 depending on the director's screen
 * shape.
 */
package com.galvotra.fisheye.scene;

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
import com.galvotra.fisheye.operation.DomeHozizontalPartViewGesture;

import java.util.Timer;
import java.util.TimerTask;

public class DomeSceneHorizontalPartView extends AbsScene {

    public static final String TAG = "DomeSceneHorizontal2";
    private static final int AUTO_TRAVEL = 892;
    private static final int CANCEL_AUTO_TRAVEL = 566;

    private static final int TRAVEL_DIRECITON_LEFT = 0;
    private static final int TRAVEL_DIRECITON_RIGHT = 1;
    /**
     * A new Timer is made for each start, since a cancelled Timer rejects further tasks.
     * stopTravelAnimator leaves the cancelled instance in place.
     */
    private Timer mAutoTravelTimer;
    private boolean mIsAutoTraveling;
    private static final float MIN_SLIDE_X = -1.6f;
    private static final float MAX_SLIDE_X = 1.6f;
    private float minSlideX = -4.1f;
    private float maxSlideX = 4.1f;
    private Handler mHandler = new DomeSceneHorizontalPartView.MyHandler(Looper.getMainLooper());

    private int mTravelDirection = TRAVEL_DIRECITON_LEFT;

    public DomeSceneHorizontalPartView(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
        defaultScale = 1.8f;
    }

    public void setSlideXThreshold(float toScreen) {
        // Picks the limits from the director's screen width/height ratio. A 1000x1000 screen
        // (ratio 1) is below 1.1 and gets ±3.36, while wider ratios get ±1.6.
        if ((mDirector.getScreenWidth()/mDirector.getScreenHeight()) < 1.1) {
            minSlideX = -3.36f;
            maxSlideX = 3.36f;
        } else {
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
        return new DomeSceneHorizontalPartView(mDirector, mModel.clone(), mView.clone(),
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
            // Removes a start that is still pending and queues a cancel, so the timer is stopped
            // on the main thread in request order. A start that was already handled is stopped by
            // this cancel.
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
        // Cancels the sweep timer so that its thread stops writing to the view once the scene is
        // torn down.
        stopTravelAnimator();
    }

    public static DomeSceneHorizontalPartView defaultScene(Director director, Context context, int width, int height) {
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
        float scale = 2;
        // Portrait screens keep 2, while landscape or square ones use width/height: 1.78 for
        // 1920x1080 and 1.0 for 1000x1000. A square screen therefore gets a smaller model than a
        // slightly taller one.
        if (width >= height) {
            float ratioW2h = width / (float) height;
            scale = ratioW2h;
        }
        modelAction.scaleX = scale;
        modelAction.scaleY = scale;
        modelAction.scaleZ = scale;

        modelAction.rotateX = -90.0f;
        modelAction.translateY = 0f;

        DomeHozizontalPartViewGesture gesture = new DomeHozizontalPartViewGesture(director, context, width, height);
        // The gesture's thresholds are set before the gesture goes into the scene constructor.
        gesture.setSlideXThreshold();
        gesture.setSlideYThreshold();
        DomeSceneHorizontalPartView obj = new DomeSceneHorizontalPartView(director, modelAction, viewAction, projectionAction, gesture);

        obj.setSlideXThreshold(maxSlideX);

        return obj;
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
                    // Both cases run on the main looper, so a start and a stop cannot interleave.
                    startTravelAnimator();
                    break;
                case CANCEL_AUTO_TRAVEL:
                    stopTravelAnimator();
                    break;
                default:
                    break;
            }
        }
    }

    private void stopTravelAnimator() {
        if (mAutoTravelTimer != null)
            mAutoTravelTimer.cancel();
    }

    private void startTravelAnimator() {
        // Cancelling any earlier timer first keeps a single sweep running even if AUTO_TRAVEL
        // arrives twice.
        if (mAutoTravelTimer != null)
            mAutoTravelTimer.cancel();
        mAutoTravelTimer = new Timer();
        // sweep lookAtX back and forth between the director's slide limits
        mAutoTravelTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The task runs every 10 ms on the timer thread. A step of 0.003 per tick is 0.3
                // units per second, so crossing a span 3.2 wide takes about 10.7 s. Because the
                // check precedes the step, a limit can be overshot by one step. getView() is
                // re-read on each tick, so a view replaced by reset is followed.
                float x = getView().lookAtX;
                float v = 0.003f;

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

    @Override
    public float getViewPortScale() {
        // Returns 1.1 only when neither ratio exceeds 1.2. For example, 1000x1000 gives 1.1, and
        // 1920x1080 (width/height 1.78) gives 1.8.
        if (!(mDirector.getScreenWidth() / (mDirector.getScreenHeight() * 1.0f) > 1.2) && !(mDirector.getScreenHeight() / mDirector.getScreenWidth() * 1.0f > 1.2)) {
            return 1.1f;
        }
        return 1.8f;
    }
}
