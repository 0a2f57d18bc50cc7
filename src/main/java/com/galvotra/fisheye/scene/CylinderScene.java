/*
 * Scene tagged "CylinderScene". defaultScene derives the projection from the screen aspect ratio,
 * sets projection type 1 on it, enlarges and tilts the model, and wires in a CylinderGesture sized
 * to the screen. autoTravel has an empty body here, and isAutoTraveling returns false.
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
import com.galvotra.fisheye.operation.CylinderGesture;

public class CylinderScene extends AbsScene {

    public static final String TAG = "CylinderScene";

    public CylinderScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection) {
        super(director, model, view, projection);
    }


    public CylinderScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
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
        // Uses the four-argument constructor, so the copy's gesture is null. Snapshots made
        // through prepareResetStatus therefore carry no gesture, though reset reads only their
        // actions.
        return new CylinderScene(mDirector, mModel.clone(), mView.clone(), mProjection.clone());
    }

    @Override
    public void autoTravel(boolean isAutoTravel) {

    }

    @Override
    public boolean isAutoTraveling() {
        return false;
    }

    @Override
    public void destory() {
        super.destory();
    }

    public static CylinderScene defaultScene(Director director, Context context, int width, int height) {
        // For 1080x1920 the ratio is 0.5625, so the projection receives -0.5625 and 0.5625 next to
        // -1 and 1. The float division keeps a zero height from throwing.
        float ratio = (float) width / height;
        ProjectionAction projectionAction = new ProjectionAction(-ratio, ratio, -1, 1, 1, 1000);
        projectionAction.projectionType = 1;

        ViewAction viewAction = new ViewAction(
                0.0f, 0.0f, 5.0f, 0.0f,
                0.0f, 4.0f, 0.0f, 1f, 0.0f);
        ModelAction modelAction = new ModelAction();

        // Using the same 2.4 factor on all three axes keeps the model's proportions while
        // enlarging it.
        modelAction.scaleZ = 2.4f;
        modelAction.scaleY = 2.4f;
        modelAction.scaleX = 2.4f;

        modelAction.rotateX = 25;
        CylinderGesture gesture = new CylinderGesture(director, context, width, height);
        return new CylinderScene(director, modelAction, viewAction, projectionAction, gesture);
    }
}
