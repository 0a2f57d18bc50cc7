/*
 * Holds a camera's eye position, target point and up vector and turns them into a view matrix with
 * Matrix.setLookAtM. Both constructors copy the starting values into final baseline fields, which
 * reset puts back and nothing can change later. save and restore keep a stack of clones, and
 * interpolate blends two cameras field by field.
 */
package com.galvotra.fisheye.action;

import android.opengl.Matrix;

import com.galvotra.fisheye.exception.FishEyeException;
import com.galvotra.fisheye.util.OpenglTool;

import java.util.Stack;

/**
 * setLookAtM 摄像机方向
 */
public class ViewAction implements IAction {
    /**
     * Live camera values read by matrix(); public, so callers move the camera by setting them
     * directly.
     */
    public float eyeX;
    public float eyeY;
    public float eyeZ;
    public float lookAtX;
    public float lookAtY;
    public float lookAtZ;
    public float upX;
    public float upY;
    public float upZ;
    private final float feyeX;
    private final float feyeY;
    private final float feyeZ;
    private final float flookAtX;
    private final float flookAtY;
    private final float flookAtZ;
    private final float fupX;
    private final float fupY;
    private final float fupZ;

    private Stack<ViewAction> mStack;

    public ViewAction() {
        // Every field still holds its default 0 here, so the baseline is all zero and reset on
        // such an instance zeroes the whole camera, up vector included.
        feyeX = eyeX;
        feyeY = eyeY;
        feyeZ = eyeZ;
        flookAtX = lookAtX;
        flookAtY = lookAtY;
        flookAtZ = lookAtZ;
        fupX = upX;
        fupY = upY;
        fupZ = upZ;
    }

    public ViewAction(float eyeX, float eyeY, float eyeZ, float lookAtX, float lookAtY, float lookAtZ, float upX, float upY, float upZ) {
        this.eyeX = eyeX;
        this.eyeY = eyeY;
        this.eyeZ = eyeZ;
        this.lookAtX = lookAtX;
        this.lookAtY = lookAtY;
        this.lookAtZ = lookAtZ;
        this.upX = upX;
        this.upY = upY;
        this.upZ = upZ;
        feyeX = eyeX;
        feyeY = eyeY;
        feyeZ = eyeZ;
        flookAtX = lookAtX;
        flookAtY = lookAtY;
        flookAtZ = lookAtZ;
        fupX = upX;
        fupY = upY;
        fupZ = upZ;
    }

    @Override
    public void reset() {
        // Returns to the construction values, not to the last save; the save stack is left as is.
        eyeX = feyeX;
        eyeY = feyeY;
        eyeZ = feyeZ;
        lookAtX = flookAtX;
        lookAtY = flookAtY;
        lookAtZ = flookAtZ;
        upX = fupX;
        upY = fupY;
        upZ = fupZ;
    }

    public ViewAction clone() {
        // The constructor makes the current values the clone's baseline.
        return new ViewAction(eyeX, eyeY, eyeZ, lookAtX, lookAtY, lookAtZ, upX, upY, upZ);
    }

    public float[] matrix() {
        // Each call returns a new array built from the current eye, target and up values.
        float[] viewMatrix = new float[16];
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setLookAtM(viewMatrix, 0, eyeX, eyeY, eyeZ, lookAtX, lookAtY, lookAtZ, upX, upY, upZ);
        return viewMatrix;
    }

    @Override
    public void save() {
        if (mStack == null) {
            mStack = new Stack<>();
        }
        // A clone is pushed, so later edits leave the snapshot as it was; saves and restores pair
        // up last-in-first-out.
        mStack.push(clone());
    }

    @Override
    public void restore() {
        if (mStack == null || mStack.empty()) {
            throw new FishEyeException(getClass().getName() + " : restore must match a save");
        }
        // Only the nine live values change; the final baseline stays, so reset after restore still
        // goes back to the construction values.
        copyOf(mStack.pop());
    }

    private void copyOf(ViewAction view) {
        eyeX = view.eyeX;
        eyeY = view.eyeY;
        eyeZ = view.eyeZ;
        lookAtX = view.lookAtX;
        lookAtY = view.lookAtY;
        lookAtZ = view.lookAtZ;
        upX = view.upX;
        upY = view.upY;
        upZ = view.upZ;
    }

    /**
     * Each of the nine fields is blended on its own with OpenglTool.interpolate; nothing here
     * normalizes the blended up vector, and neither input is changed.
     */
    public static ViewAction interpolate(ViewAction view1, ViewAction view2, float percent) {
        // Blended into a default-constructed view, then cloned so that the returned view's reset
        // baseline is the blended camera.
        ViewAction result = new ViewAction();
        result.eyeX = OpenglTool.interpolate(view1.eyeX, view2.eyeX, percent);
        result.eyeY = OpenglTool.interpolate(view1.eyeY, view2.eyeY, percent);
        result.eyeZ = OpenglTool.interpolate(view1.eyeZ, view2.eyeZ, percent);
        result.lookAtX = OpenglTool.interpolate(view1.lookAtX, view2.lookAtX, percent);
        result.lookAtY = OpenglTool.interpolate(view1.lookAtY, view2.lookAtY, percent);
        result.lookAtZ = OpenglTool.interpolate(view1.lookAtZ, view2.lookAtZ, percent);
        result.upX = OpenglTool.interpolate(view1.upX, view2.upX, percent);
        result.upY = OpenglTool.interpolate(view1.upY, view2.upY, percent);
        result.upZ = OpenglTool.interpolate(view1.upZ, view2.upZ, percent);
        return result.clone();
    }
}
