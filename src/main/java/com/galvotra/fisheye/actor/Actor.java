/*
 * Combines three actions into one model-view-projection matrix: conduct stores clones of the
 * model, projection and view actions, and perform, which needs conduct to have been called first,
 * multiplies their matrices.
 */
package com.galvotra.fisheye.actor;

import android.opengl.Matrix;

import com.galvotra.fisheye.action.IAction;

/**
 * 组合模型、视图、投影矩阵
 */
public class Actor implements IActor {
    private IAction model;
    private IAction projection;
    private IAction view;

    @Override
    public float[] perform() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        float[] viewModel = new float[16];
        // Computes view × model, then projection × that result, so the model transform applies
        // first.
        Matrix.multiplyMM(viewModel, 0, view.matrix(), 0, model.matrix(), 0);
        Matrix.multiplyMM(matrix, 0, projection.matrix(), 0, viewModel, 0);
        return matrix;
    }

    @Override
    public void conduct(IAction model, IAction projection, IAction view) {
        this.model = model.clone();
        this.projection = projection.clone();
        this.view = view.clone();
    }
}
