/*
 * Scene tagged "SCENE1" that can hand over to "SCENE2". Turning auto travel on posts a message to
 * a handler on the main looper, which asks the director for a dome transition animator and starts
 * it. Turning it off removes any such message still queued. changeScene1ToScene2 is a second
 * route: it requests a scene-change animator from the director and makes SCENE2 current once that
 * animation ends. defaultScene scales the model down according to the screen shape.
 */
package com.galvotra.fisheye.scene;

import android.animation.Animator;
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
import com.galvotra.fisheye.operation.DomeAngelViewGesture;
import com.galvotra.fisheye.util.SimpleAnimatorListener;

import java.util.Timer;

public class DomeSceneAngelView extends AbsScene {

    public static final String TAG = "SCENE1";
    private static final int AUTO_TRAVEL = 123;

    private Timer mTimer = new Timer();
    private DomeSceneAngelView restScene;
    private ValueAnimator mTravelAnimator;
    private boolean mIsAutoTraveling = false;
    /**
     * The handler is bound to the main looper, so handleMessage runs on the main thread whichever
     * thread calls autoTravel.
     */
    private Handler mHandler = new MyHandler(Looper.getMainLooper());

    public DomeSceneAngelView(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        super(director, model, view, projection, gesture);
    }

    @Override
    public String tag() {
        return TAG;
    }

    @Override
    public IActor actor() {
        IActor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);
        return actor;
    }

    @Override
    public DomeSceneAngelView clone() {
        return new DomeSceneAngelView(mDirector, mModel.clone(), mView.clone(),
                mProjection.clone(), mGesture);
    }

    @Override
    public void autoTravel(boolean isAutoTravel) {
        // The flag flips at once, before the queued message is handled.
        if (isAutoTravel) {
            mIsAutoTraveling = true;
            if (mHandler != null)
                mHandler.sendEmptyMessageDelayed(AUTO_TRAVEL, 0);
        } else {
            // removeMessages drops only a start request that has not been handled yet. An animator
            // that has already started keeps running.
            mIsAutoTraveling = false;
            if (mHandler != null)
                mHandler.removeMessages(AUTO_TRAVEL);
        }
    }

    private void changeScene1ToScene2() {
        // The director builds the animator from this scene's tag to "SCENE2". setCurScene is not
        // called until onAnimationEnd fires.
        ValueAnimator valueAnimator = mDirector.changeScene(tag(), "SCENE2");
        valueAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mDirector.setCurScene("SCENE2");
            }
        });
        valueAnimator.start();
    }

    @Override
    public boolean isAutoTraveling() {
        return mIsAutoTraveling;
    }

    @Override
    public void destory() {
        super.destory();
    }

    public static DomeSceneAngelView defaultScene(Director director, Context context, int width, int height) {
        float ratio = (float) width / height;
        ProjectionAction projectionAction = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);

        ViewAction viewAction = new ViewAction(
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 0f,
                -1.0f);
        ModelAction modelAction = new ModelAction();

        // Screens narrower than they are tall shrink the model by width/height. For example,
        // 1080x1920 gives 0.5625 * 0.52 = 0.2925 on all axes, while any screen at least as wide as
        // tall gets 0.52.
        float scale = width < height ? (float) width / height : 1.0f;
        scale = 0.52f * scale;
        modelAction.scaleX = scale;
        modelAction.scaleY = scale;
        modelAction.scaleZ = scale;

        DomeAngelViewGesture gesture = new DomeAngelViewGesture(director, context, width, height);
        return new DomeSceneAngelView(director, modelAction, viewAction, projectionAction, gesture);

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
                    ValueAnimator valueAnimator = mDirector.transitDomeScene1ToDomeScene2();
                    // If the director returns null, nothing is started.
                    if (valueAnimator!=null){
                        valueAnimator.start();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
