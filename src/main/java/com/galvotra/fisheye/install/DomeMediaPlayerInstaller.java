/*
 * Draws a dome mesh textured by a SurfaceTexture that wraps the MediaPlayerProgram texture, so
 * video frames arrive through that texture and not through update. Frame size, cut radius and
 * camera type together give the image-circle radius, and any change to them marks the model stale.
 * drawSelf rebuilds the DomeSkeleton lazily when it is stale, then draws natively and latches the
 * next video frame. onSurfaceCreated must create the program before getSurfaceTexture is first
 * called, because the texture id comes from it. The native calls and the lazy build share this
 * object's monitor.
 */
package com.galvotra.fisheye.install;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.program.MediaPlayerProgram;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.skeleton.DomeSkeleton;

/**
 * @Description: 球展Mediaplayer安装类，参数更新
 */
public class DomeMediaPlayerInstaller implements IObject, IUpdate {

    /**
     * Frame size and the radius derived from it stay zero until set, and drawSelf builds no model
     * while any of them is zero.
     */
    private int                   mFrameW;
    private int                   mFrameH;
    private int                   mFrameR;
    private FishEyeRender.CameraType mCameraType       = FishEyeRender.CameraType.TYPE_AUTO;
    private Context               mContext;
    /**
     * Cleared by each change of size, cut or radius, and set only from buildSkeleton's result, so
     * a failed build is retried on the next draw.
     */
    private volatile boolean      mHasModelBuilt       = false; // 球的模型是否已经构建
    private int                   mCutRadiusPx         = 0;
    private DomeSkeleton mSkeleton;
    private SurfaceTexture        mSurfaceTexture;      // 表面纹理

    private MediaPlayerProgram        mProgram;


    public DomeMediaPlayerInstaller() {
        mSkeleton = new DomeSkeleton();
        mProgram = new MediaPlayerProgram();

    }


    @Override
    public void destroy() {

        nativeDestroy();
    }

    private synchronized native void nativeDestroy();

    @Override
    public void onSurfaceCreated() {
        // 创建渲染程序
        mProgram.create();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void setMode(SceneMode mode) {

    }

    @Override
    public void setCutRadiusPx(int radius) {
        // Marks the model stale and recomputes mFrameR from the new cut.
        mCutRadiusPx = radius;
        mHasModelBuilt = false;
        updateRadius();
    }

    @Override
    public void resetFrameSize(int width, int height) {
        if (height <= 0 || height <= 0) {
            throw new IllegalArgumentException(getClass().getName() + " resetFrameSize frameH <= 0 || frameH <= 0");
        }
        // Only an actual size change invalidates the model, so repeating the same size costs
        // nothing.
        if (mFrameW != width || mFrameH != height) {

            mFrameW = width;
            mFrameH = height;
            mHasModelBuilt = false;
            updateRadius();
        }

    }

    @Override
    public void resetCameraType(FishEyeRender.CameraType cameraType) {
        if (cameraType == null) {
            throw new IllegalArgumentException(getClass().getName() + " resetCameraType null params");
        }
        // The radius is recomputed when the type changes, as on a size or cut change, and a
        // non-positive result keeps the old radius. For example, a 1280x960 frame with TYPE_130W
        // and a cut of 20 gives r = 480 - 20 = 460.
        if (mCameraType != cameraType) {
            mCameraType = cameraType;
            updateRadius();
        }
    }

    // 测量半径
    private int meausreR() {
        // TYPE_AUTO is treated like TYPE_130W, fitting the circle to the frame height, while
        // TYPE_100W fits it to the width; a 1280x960 frame with TYPE_100W and a cut of 20 gives
        // 640 - 20 = 620. An unmatched type leaves 0.
        int r = 0;
        switch (mCameraType) {
            case TYPE_AUTO:
            case TYPE_130W:
                r = mFrameH / 2 - mCutRadiusPx;
                break;
            case TYPE_100W:
                r = mFrameW / 2 - mCutRadiusPx;
                break;
        }
        return r;
    }

    private void updateRadius() {
        int r = meausreR();
        // A zero or negative radius, for example from a cut larger than half the side, keeps the
        // previous radius; a new positive one marks the model stale.
        if (mFrameR != r && r > 0) {
            mFrameR = r;
            mHasModelBuilt = false;
        }
    }

    @Override
    public String getConfigText() {
        // Width, height, the type's int value and a fixed 0, joined by underscores; a 1280x960
        // frame gives "1280_960_", then the type value, then "_0".
        return String.format("%d_%d_%d_%d", mFrameW, mFrameH, mCameraType.getIntVal(), 0);
    }

    @Override
    public void clear() {

    }

    @Override
    public void drawSelf(float[] mMatrix) {
        // The unlocked check then recheck under this object's monitor; that same monitor guards
        // the synchronized native methods, so a build never overlaps a native draw or destroy.
        if (!mHasModelBuilt && mFrameW > 0 && mFrameH > 0 && mFrameR > 0) {
            synchronized (this) {
                if (!mHasModelBuilt) {
                    mSkeleton.setParams(mFrameW, mFrameH, mFrameR);
                    mHasModelBuilt = mSkeleton.buildSkeleton();
                }
            }
        }
        // render is called on every draw and checks the skeleton arrays itself.
        render(mMatrix);
    }

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int width, int height) {

    }

    // 获取表面纹理
    public SurfaceTexture getSurfaceTexture() {
        // Created lazily from the program's texture id, so the program must already exist; later
        // calls return the same instance.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = new SurfaceTexture(mProgram.getTextureId());
        }
        return mSurfaceTexture;
    }


    /**
     * 渲染
     */
    private void render(float[] mMatrix) {
        if (mSkeleton.getIndexBuffer() != null && mSkeleton.getTexBuffer() != null && mSkeleton.getVertexBuffer() != null){
            nativeRender(mSkeleton.getHandle(), mProgram.getProgram(), mProgram.getTextureId(), mProgram.getMu_MVPMatrixHandle(), mMatrix,
                    mProgram.getMa_PositionHandle(), mSkeleton.getVertexBuffer(), mProgram.getMa_TexCoordHanddle(), mSkeleton.getTexBuffer(), mSkeleton.getIndexBuffer());

            // updateTexImage runs after the draw, so each draw shows the video frame that was
            // latched at the end of the previous draw.
            if (mSurfaceTexture != null) {
                // 更新图像
                mSurfaceTexture.updateTexImage();
            }
        }
    }

    /**
     * synchronized on this instance, like nativeDestroy, so a draw and a teardown never run at the
     * same time.
     */
    private synchronized native void nativeRender(long skeletonHandler, int program, int textureId, int muMVPMatrixHandle, float[] mMatrix,
                                                  int maPositionHandle, float[] vertexBuffer, int maTexCoordHanddle, float[] texBuffer, short[] indexBuffer);
}
