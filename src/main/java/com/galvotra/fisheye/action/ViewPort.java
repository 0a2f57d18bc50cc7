/*
 * Holds a viewport rectangle in window pixels, applies it to the GL state with glViewport, and
 * keeps the construction values as a final baseline for reset.
 */
package com.galvotra.fisheye.action;

import android.opengl.GLES20;

public class ViewPort {
    public int viewPortX;
    public int viewPortY;
    public int viewPortWidth;
    public int viewPortHeight;

    /**
     * Set once by the constructor; clone makes the current values the copy's baseline.
     */
    private final int fviewPortX;
    private final int fviewPortY;
    private final int fviewPortWidth;
    private final int fviewPortHeight;

    public ViewPort(int viewPortX, int viewPortY, int viewPortWidth, int viewPortHeight) {
        this.viewPortX = viewPortX;
        this.viewPortY = viewPortY;
        this.viewPortWidth = viewPortWidth;
        this.viewPortHeight = viewPortHeight;
        fviewPortX = viewPortX;
        fviewPortY = viewPortY;
        fviewPortWidth = viewPortWidth;
        fviewPortHeight = viewPortHeight;
    }

    public void renderViewPort() {
        // Like any GLES20 call, this has to run on a thread with a current GL context.
        GLES20.glViewport(viewPortX, viewPortY, viewPortWidth, viewPortHeight);
    }

    public ViewPort clone() {
        return new ViewPort(viewPortX, viewPortY, viewPortWidth, viewPortHeight);
    }

    public void reset() {
        this.viewPortX = fviewPortX;
        this.viewPortY = fviewPortY;
        this.viewPortWidth = fviewPortWidth;
        this.viewPortHeight = fviewPortHeight;
    }
}
