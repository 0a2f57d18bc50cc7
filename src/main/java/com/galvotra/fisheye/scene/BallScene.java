/*
 * Scene tagged "BallScene". Its defaultScene factory derives a projection from the screen aspect
 * ratio, fixes the view, turns the model and attaches a BallGesture sized to the screen. clone
 * copies the three actions but keeps the same gesture object.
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
import com.galvotra.fisheye.operation.BallGesture;

public class BallScene extends AbsScene {

    public static final String TAG = "BallScene";

    public BallScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection) {
        super(director, model, view, projection);
    }


    public BallScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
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
    public AbsScene clone() {
        // Only the actions are cloned; the existing gesture is passed along, so the copy and the
        // original share one gesture instance.
        return new BallScene(mDirector, mModel.clone(), mView.clone(), mProjection.clone(), mGesture);
    }

    @Override
    public void autoTravel(boolean isAutoTravel) {

    }

    @Override
    public boolean isAutoTraveling() {
        return true;
    }

    @Override
    public void destory() {
        super.destory();
    }

    public static BallScene defaultScene(Director director, Context context, int width, int height) {
        // The division is done in float, so a zero height yields Infinity or NaN instead of
        // throwing. For 1920x1080 the ratio is about 1.778, and the projection gets -1.778 and
        // 1.778 beside the fixed -1 and 1.
        float ratio = (float) width / height;
        ProjectionAction projectionAction = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);

        ViewAction viewAction = new ViewAction(
                0.0f, 0.0f, 0.75f, 0.0f,
                0.0f, -3.25f, 0.0f, 1f, 0.0f);
        ModelAction modelAction = new ModelAction();

        // Both rotations are set on the model action before the scene is built, so clones of this
        // scene carry them as well.
        modelAction.rotateZ = 90;
        modelAction.rotateY = 90;

        BallGesture gesture = new BallGesture(director, context, width, height);
        return new BallScene(director, modelAction, viewAction, projectionAction, gesture);
    }
}
