/*
 * Builds a dome mesh in native code from a frame width, height and radius given through setParams.
 * buildSkeleton needs all three to be positive; otherwise it logs an error, returns false and
 * keeps the previous buffers. Only the assignment of the native result is held under the instance
 * lock, so the parameter check runs unlocked.
 */
package com.galvotra.fisheye.skeleton;

import com.galvotra.fisheye.object.ModelData;
import com.galvotra.fisheye.util.Logger;

public class DomeSkeleton extends AbsSkeleton {
    private int mFrameW;
    private int mFrameH;
    private int mFrameR;

    public void setParams(int w, int h, int r) {
        this.mFrameW = w;
        this.mFrameH = h;
        this.mFrameR = r;
    }

    @Override
    public boolean buildSkeleton() {
        boolean res = true;

        if (mFrameW > 0 && mFrameH > 0 && mFrameR > 0) {
            synchronized (this) {
                // The first argument is a fixed 90 passed as the native fov parameter.
                ModelData md = nativeBuildSkeleton(90, mFrameW, mFrameH, mFrameR);
                indexBuffer = md.getIndices();
                vertexBuffer = md.getVerteces();
                texBuffer = md.getTexCoords();
                handle = md.getHandle();
            }
        } else {
            Logger.e(this.getClass().getSimpleName() + " build skeleton failed because parameters not set!");
            res = false;
        }
        return res;
    }

    private native ModelData nativeBuildSkeleton(float fov, int w, int h, int r);

    public void destroy() {
    }
}
