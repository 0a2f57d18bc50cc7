/*
 * Builds and runs a dome scene whose model can spin on its own. defaultScene sizes projection,
 * view and model actions to the surface, adds a DomePartViewGesture, and hands all of them to the
 * AbsScene constructor. actor() wraps the current model, projection and view in a fresh Actor for
 * each call. autoTravel runs a java.util.Timer task that keeps lowering the model's rotateY, and
 * the mIsAutoTraveling flag keeps a second start from stacking tasks. autoTravel(false) and
 * destory both cancel that timer, and clone copies the three actions while sharing the director
 * and gesture.
 */
package com.galvotra.fisheye.scene;

import android.content.Context;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.actor.Actor;
import com.galvotra.fisheye.actor.IActor;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.operation.AbsGesture;
import com.galvotra.fisheye.operation.DomePartViewGesture;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 局部拉压式球面视图
 */
public class DomeScenePartView extends AbsScene {

    public static final String TAG = "SCENE2";

    /**
     * Set true when the rotation task starts and false only by autoTravel(false); a start request
     * is ignored while it is true.
     */
    private boolean mIsAutoTraveling;
    Timer timer = new Timer();

    public DomeScenePartView(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
    }

    public String tag() {
        return TAG;
    }

    @Override
    public IActor actor() {
        IActor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);
        return actor;
    }

    /**
     * -132 equals Constant.MIN_ROTATEX_MODE2, the lower rotateX bound declared there.
     */
    public float mDefaultRotationX = -132;
    public float mDefaultRotationY = 0;
    public float mDefaultRotationZ = 0;

    @Override
    public DomeScenePartView clone() {
        return new DomeScenePartView(
                mDirector,
                mModel.clone(),
                mView.clone(),
                mProjection.clone(),
                mGesture);
    }

    @Override
    public void autoTravel(boolean auto) {
        this.autoTravel(auto, 0);
    }

    public void autoTravel(boolean auto, long delayTime) {
        if (delayTime < 0) {
            delayTime = 0;
        }
        if (auto && !mIsAutoTraveling) {
            mIsAutoTraveling = true;
            // A cancelled java.util.Timer cannot schedule again, so a new Timer replaces the old
            // one before each start.
            timer.cancel();
            timer = new Timer();
            // Fires every 10 ms after delayTime, lowering rotateY by 0.05 per tick, about 5 units
            // per second, from the timer's own thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    getModel().rotateY -= 0.05f;
                }
            }, delayTime, 10);
        } else if (!auto) {
            // Stopping runs whether or not travel was on, so repeated stop calls only cancel
            // again.
            mIsAutoTraveling = false;
            timer.cancel();
        }
    }

    @Override
    public boolean isAutoTraveling() {
        return mIsAutoTraveling;
    }

    @Override
    public void destory() {
        super.destory();
        if (timer != null) {
            timer.cancel();
        }
    }

    public static DomeScenePartView defaultScene(Director director, Context context, int w, int h, float rotateX,
                                          float rotateY, float rotateZ, boolean canChangeScene, boolean autoTravel) {
        float ratio = (float)w / h;
        ProjectionAction pa = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);
        ViewAction va = new ViewAction(
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 4.1f,
                0.0f, -1.0f, 0.0f);

        ModelAction ma = new ModelAction();

        // Portrait surfaces keep scale 2, while landscape and square ones use the aspect ratio:
        // 1920x1080 gives about 1.78, a square gives 1.
        float scale = 2;
        if (w >= h) {
            scale = (float)w / h;
        }
        ma.scaleX = scale;
        ma.scaleY = scale;
        ma.scaleZ = scale;
        ma.rotateX = rotateX;
        ma.rotateY = rotateY;
        ma.rotateZ = rotateZ;

        AbsGesture gesture = new DomePartViewGesture(
                director, context, w, h, canChangeScene, autoTravel);

        return new DomeScenePartView(director, ma, va, pa, gesture);
    }
}
