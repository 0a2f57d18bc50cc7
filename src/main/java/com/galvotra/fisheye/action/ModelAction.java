/*
 * Holds model scale, translation and rotation values and turns them into a 4x4 model matrix with
 * android.opengl.Matrix. reset puts fixed defaults back, while save and restore keep a
 * last-in-first-out stack of snapshots. interpolate makes a new model whose every field is a blend
 * of two others.
 */
package com.galvotra.fisheye.action;

import android.opengl.Matrix;

import com.galvotra.fisheye.exception.FishEyeException;
import com.galvotra.fisheye.util.OpenglTool;

import java.util.Stack;

/***
 * Matrix.translateM;
 * Matrix.scaleM;
 * Matrix.rotateM;
 */
public class ModelAction implements IAction {

    /**
     * Snapshots pushed by save, newest on top; stays null until the first save.
     */
    private Stack<ModelAction> mStack;

    public ModelAction() {
    }

    public ModelAction(float scaleX, float scaleY, float scaleZ,
                       float translateX, float translateY, float translateZ,
                       float rotateX, float rotateY, float rotateZ) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.scaleZ = scaleZ;
        this.translateX = translateX;
        this.translateY = translateY;
        this.translateZ = translateZ;
        this.rotateX = rotateX;
        this.rotateY = rotateY;
        this.rotateZ = rotateZ;
    }

    /** Matrix.scaleM **/
    public volatile float scaleX = 1f;
    public volatile float scaleY = 1f;
    public volatile float scaleZ = 1f;
    /** Matrix.translateM **/
    public volatile float translateX = 0f;
    public volatile float translateY = 0f;
    public volatile float translateZ = 0f;

    /** Matrix.rotateM **/
    public volatile float rotateX = 0f;
    public volatile float rotateY = 0f;
    public volatile float rotateZ = 0f;

    /**
     * scale==1; trans==0; rotate==0;
     */
    public void reset() {
        // No baseline is kept, so the constructor values are not used: a model built with scaleX 2
        // resets to scaleX 1, and pending snapshots stay on the stack.
        this.scaleX = 1f;
        this.scaleY = 1f;
        this.scaleZ = 1f;
        this.translateX = 0f;
        this.translateY = 0f;
        this.translateZ = 0f;
        this.rotateX = 0f;
        this.rotateY = 0f;
        this.rotateZ = 0f;
    }

    public ModelAction clone() {
        return new ModelAction(scaleX, scaleY, scaleZ, translateX, translateY, translateZ, rotateX, rotateY, rotateZ);
    }

    public float[] matrix() {
        // A new array per call, so a caller may keep or change it without touching later results.
        float[] modelMatrix = new float[16];
        Matrix.setIdentityM(modelMatrix, 0);
        // Each Matrix call multiplies on the right, giving Rx·Ry·Rz·S·T, so a vertex is translated
        // first, then scaled, then rotated; angles are in degrees.
        Matrix.rotateM(modelMatrix, 0, this.rotateX, 1F, 0f, 0f);
        Matrix.rotateM(modelMatrix, 0, this.rotateY, 0f, 1F, 0f);
        Matrix.rotateM(modelMatrix, 0, this.rotateZ, 0f, 0f, 1F);
        /** 缩放和位移需要分开2个做 **/
        Matrix.scaleM(modelMatrix, 0, this.scaleX, this.scaleY, this.scaleZ);
        // Because translation sits last in the product it gets scaled: translateX 1 with scaleX 2
        // moves a vertex 2 units along X before rotation.
        Matrix.translateM(modelMatrix, 0, this.translateX, this.translateY, this.translateZ);
        return modelMatrix;
    }

    @Override
    public void save() {
        if (mStack == null) {
            if (mStack == null) {
                mStack = new Stack<>();
            }
        }
        // A clone is pushed so later edits to this model leave the snapshot unchanged; two saves
        // need two restores.
        mStack.push(clone());
    }

    @Override
    public void restore() {
        if (mStack == null || mStack.empty()) {
            throw new FishEyeException(getClass().getName() + " : restore must match a save ");
        }
        // Copies the nine values from the popped snapshot, which is then dropped.
        copyOf(mStack.pop());
    }

    private void copyOf(ModelAction model) {
        scaleX = model.scaleX;
        scaleY = model.scaleY;
        scaleZ = model.scaleZ;
        translateX = model.translateX;
        translateY = model.translateY;
        translateZ = model.translateZ;
        rotateX = model.rotateX;
        rotateY = model.rotateY;
        rotateZ = model.rotateZ;
    }


    /**
     * Blends each of the nine fields of the two inputs with OpenglTool.interpolate at the given
     * percent into a new model with no save history; neither input is changed.
     */
    public static ModelAction interpolate(ModelAction model1, ModelAction model2, float percent) {
        ModelAction model3 = new ModelAction();
        model3.scaleX = OpenglTool.interpolate(model1.scaleX, model2.scaleX, percent);
        model3.scaleY = OpenglTool.interpolate(model1.scaleY, model2.scaleY, percent);
        model3.scaleZ = OpenglTool.interpolate(model1.scaleZ, model2.scaleZ, percent);

        model3.translateX = OpenglTool.interpolate(model1.translateX, model2.translateX, percent);
        model3.translateY = OpenglTool.interpolate(model1.translateY, model2.translateY, percent);
        model3.translateZ = OpenglTool.interpolate(model1.translateZ, model2.translateZ, percent);

        model3.rotateX = OpenglTool.interpolate(model1.rotateX, model2.rotateX, percent);
        // Only the three rotation blends are passed on through OpenglTool.rangeRotate; scale and
        // translation are kept as blended.
        model3.rotateX = OpenglTool.rangeRotate(model3.rotateX);
        model3.rotateY = OpenglTool.interpolate(model1.rotateY, model2.rotateY, percent);
        model3.rotateY = OpenglTool.rangeRotate(model3.rotateY);
        model3.rotateZ = OpenglTool.interpolate(model1.rotateZ, model2.rotateZ, percent);
        model3.rotateZ = OpenglTool.rangeRotate(model3.rotateZ);

        return model3;
    }
}
