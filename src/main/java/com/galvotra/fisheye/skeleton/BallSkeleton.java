/*
 * Builds a mesh for a frame size in native code. setParams must be called with positive width and
 * height before buildSkeleton; otherwise buildSkeleton logs an error, returns false and leaves the
 * buffers and handle as they were.
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.util.Logger;

public class BallSkeleton extends AbsSkeleton {
    private int frameWidth;
    private int frameHeight;

    public void setParams(int width, int height) {
        this.frameWidth = width;
        this.frameHeight = height;
    }

    @Override
    public synchronized boolean buildSkeleton() {
        boolean res = true;
        if (frameWidth > 0 && frameHeight > 0) {
            ModelData md = nativeBuildSkeleton(frameWidth, frameHeight);
            vertexBuffer = md.getVerteces();
            texBuffer = md.getTexCoords();
            indexBuffer = md.getIndices();
            handle = md.getHandle();
        } else {
            Logger.e(this.getClass().getName() + " buildSkeleton with frameWidth <= 0 || frameHeight <= 0");
            res = false;
        }
        return res;
    }


    private native ModelData nativeBuildSkeleton(int w, int h);
}
