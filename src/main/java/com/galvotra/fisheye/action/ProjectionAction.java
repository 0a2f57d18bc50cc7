/*
 * Holds the bounds of a perspective frustum or an orthographic box and turns them into a
 * projection matrix with android.opengl.Matrix. The bound-taking constructor also copies the
 * bounds into a private baseline that reset puts back. save and restore keep a stack of clones,
 * and interpolate blends two projections into a new one.
 */
package com.galvotra.fisheye.action;

import android.opengl.Matrix;

import com.galvotra.fisheye.exception.FishEyeException;
import com.galvotra.fisheye.util.OpenglTool;

import java.util.Stack;

/**
 * 透视
 * 正交
 */
public class ProjectionAction implements IAction {
    /**
     * Values for projectionType; matrix() checks for exactly these two.
     */
    public static final int FRUSTUM = 0;
    public static final int ORTHO = 1;

    /**
     * Any value other than FRUSTUM or ORTHO makes matrix() return the identity.
     */
    public int projectionType = FRUSTUM;
    public float left;
    public float right;
    public float bottom;
    public float top;
    public float near;
    public float far;

    private Stack<ProjectionAction> mStack;

    /**
     * Baseline for reset; set only by the bound-taking constructor and by interpolate, so it is
     * all zero after the no-arg constructor.
     */
    private float fleft;
    private float fright;
    private float fbottom;
    private float ftop;
    private float fnear;
    private float ffar;

    public ProjectionAction() {
    }

    public ProjectionAction(float left, float right, float bottom, float top, float near, float far) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
        this.near = near;
        this.far = far;
        fleft = left;
        fright = right;
        fbottom = bottom;
        ftop = top;
        fnear = near;
        ffar = far;
    }

    @Override
    public void reset() {
        // projectionType is not part of the baseline and keeps its current value.
        this.left = fleft;
        this.right = fright;
        this.bottom = fbottom;
        this.top = ftop;
        this.near = fnear;
        this.far = ffar;
    }

    public ProjectionAction clone() {
        // The constructor makes the current bounds the clone's baseline, and it takes no type, so
        // the type is copied afterwards.
        ProjectionAction pa = new ProjectionAction(left, right, bottom, top, near, far);
        pa.projectionType = this.projectionType;
        return pa;
    }

    public float[] matrix() {
        float[] projectionMatrix = new float[16];
        Matrix.setIdentityM(projectionMatrix, 0);
        if (projectionType == FRUSTUM) {
            // Matrix.frustumM throws when left equals right, bottom equals top, near equals far,
            // or near or far is zero or less, so the all-zero no-arg instance needs bounds before
            // use.
            Matrix.frustumM(projectionMatrix, 0, this.left, this.right, this.bottom, this.top, this.near, this.far);
        } else if (projectionType == ORTHO) {
            // Matrix.orthoM also throws when left equals right, bottom equals top or near equals
            // far.
            Matrix.orthoM(projectionMatrix, 0, this.left, this.right, this.bottom, this.top, this.near, this.far);
        }
        return projectionMatrix;
    }

    /**
     * Copies only the six bounds; projectionType and the baseline are left as they are.
     */
    private void copyOf(ProjectionAction pd) {
        this.left = pd.left;
        this.right = pd.right;
        this.bottom = pd.bottom;
        this.top = pd.top;
        this.near = pd.near;
        this.far = pd.far;
    }

    @Override
    public void save() {
        if (mStack == null) {
            mStack = new Stack<>();
        }
        // The snapshot holds projectionType too, but restore copies only the bounds, so a type
        // changed after save survives restore.
        mStack.push(clone());
    }

    @Override
    public void restore() {
        if (mStack == null || mStack.empty()) {
            throw new FishEyeException(getClass().getName() + " : restore must match a save");
        }
        copyOf(mStack.pop());
    }

    public static ProjectionAction interpolate(ProjectionAction project1,
                                               ProjectionAction project2, float percent) {
        ProjectionAction result = new ProjectionAction();
        if (project1.projectionType == project2.projectionType) {
            result.projectionType = project1.projectionType;
        }
        result.left = OpenglTool.interpolate(project1.left, project2.left, percent);
        result.right = OpenglTool.interpolate(project1.right, project2.right, percent);
        result.top = OpenglTool.interpolate(project1.top, project2.top, percent);
        result.bottom = OpenglTool.interpolate(project1.bottom, project2.bottom, percent);
        result.near = OpenglTool.interpolate(project1.near, project2.near, percent);
        result.far = OpenglTool.interpolate(project1.far, project2.far, percent);
        // The blended bounds also become the reset baseline, so reset on the result returns to the
        // blend. projectionType is not blended: it is kept when both inputs share it, else stays FRUSTUM.
        result.fleft = result.left;
        result.fright = result.right;
        result.fbottom = result.bottom;
        result.ftop = result.top;
        result.fnear = result.near;
        result.ffar = result.far;
        return result;
    }
}
