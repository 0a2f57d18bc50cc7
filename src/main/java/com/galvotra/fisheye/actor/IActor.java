/*
 * Contract: take model, projection and view actions, then return a combined matrix.
 */
package com.galvotra.fisheye.actor;

import com.galvotra.fisheye.action.IAction;

public interface IActor {
    float[] perform();
    void conduct(IAction model, IAction projection, IAction view);
}
