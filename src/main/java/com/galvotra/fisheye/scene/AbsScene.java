/*
 * Describes one camera setup: a director plus model, view and projection actions and an optional
 * gesture, each swappable through its setter. Subclasses supply the tag, clone and auto-travel
 * behaviour. actor() packs the current three actions into a new Actor. prepareResetStatus()
 * snapshots the scene by cloning it so that reset() can later reinstall copies of the snapshot's
 * actions. save() and restore() forward to each of the three actions.
 */
package com.galvotra.fisheye.scene;

import com.galvotra.fisheye.action.ModelAction;
import com.galvotra.fisheye.action.ProjectionAction;
import com.galvotra.fisheye.action.ViewAction;
import com.galvotra.fisheye.actor.Actor;
import com.galvotra.fisheye.actor.IActor;
import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.operation.AbsGesture;

public abstract class AbsScene {

    protected final Director mDirector;

    /**
     * default viewport scale, returned by {@link #getViewPortScale()}
     */
    protected float defaultScale = 1f;
    protected ModelAction mModel;
    protected ViewAction mView;
    protected ProjectionAction mProjection;
    protected AbsGesture mGesture;

    /**
     * Snapshot taken by prepareResetStatus; while it is still null, reset does nothing.
     */
    private AbsScene restScene;

    /**
     * Leaves mGesture null until setGesture is called.
     */
    public AbsScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection) {
        mDirector = director;
        mModel = model;
        mView = view;
        mProjection = projection;
    }

    public AbsScene(Director director, ModelAction model, ViewAction view, ProjectionAction projection, AbsGesture gesture) {
        mDirector = director;
        mModel = model;
        mView = view;
        mProjection = projection;
        mGesture = gesture;
    }

    public abstract String tag();

    public ModelAction getModel() {
        return mModel;
    }

    public void setModel(ModelAction model) {
        mModel = model;
    }

    public ViewAction getView() {
        return mView;
    }

    public void setView(ViewAction view) {
        mView = view;
    }

    public ProjectionAction getProjection() {
        return mProjection;
    }

    public void setProjection(ProjectionAction projection) {
        mProjection = projection;
    }

    public AbsGesture getGesture() {
        return mGesture;
    }

    public void setGesture(AbsGesture gesture) {
        mGesture = gesture;
    }

    @Override
    public abstract AbsScene clone();

    public abstract void autoTravel(boolean isAutoTravel);

    public abstract boolean isAutoTraveling();

    public void destory() {
    }

    /**
     * Builds a fresh Actor on every call from whatever actions the fields hold at that moment, so
     * call it again after a setter or a reset.
     */
    public IActor actor() {
        IActor actor = new Actor();
        actor.conduct(mModel, mProjection, mView);
        return actor;
    }

    public void prepareResetStatus() {
        restScene = clone();
    }

    /**
     * Installs the results of clone() on the snapshot's actions, not the snapshot's own objects,
     * so later edits stay out of the snapshot as long as those clone methods return new objects.
     * References fetched earlier through the getters still point at the replaced actions, and the
     * gesture is left as it is.
     */
    public void reset() {
        if (restScene != null) {
            mModel = restScene.mModel.clone();
            mView = restScene.mView.clone();
            mProjection = restScene.mProjection.clone();
        }
    }

    public void save() {
        mModel.save();
        mView.save();
        mProjection.save();
    }

    public void restore() {
        mModel.restore();
        mProjection.restore();
        mView.restore();
    }

    /**
     * get current viewport scale
     */
    public float getViewPortScale() {
        return defaultScale;
    }
}
