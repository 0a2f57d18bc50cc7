/*
 * Draws YUV frames onto a ball mesh. The first complete frame given to update sizes and builds the
 * BallSkeleton, and every valid frame is then handed to BallYuvProgram. drawSelf passes the
 * skeleton's arrays and the program's GL handles to a native draw call. The lock and the volatile
 * built flag keep frame updates and draws from overlapping, and nothing is drawn before update has
 * built the skeleton. onSurfaceCreated creates the program, so it should run before the first
 * draw; most other lifecycle and configuration calls do nothing here.
 */
package com.galvotra.fisheye.install;

import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.program.BallYuvProgram;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.skeleton.BallSkeleton;

/**
 * @Description: 球展yuv安装类
 */
public class BallYuvInstaller implements IObject, IUpdate {

    private final Object          lock              =new Object();
    private BallSkeleton mSkeleton=new BallSkeleton();
    private BallYuvProgram mProgram=new BallYuvProgram();
    /**
     * Written under the lock in update and read first without it in drawSelf; volatile makes that
     * unlocked read see the latest write.
     */
    private volatile boolean mHasSkeletonBuilt; // 球骨架是否构建完毕

    @Override
    public void destroy() {

    }



    @Override
    public void onSurfaceCreated() {
        mProgram.create();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void drawSelf(float[] mMatrix) {
        // A cheap unlocked check skips the lock entirely until a skeleton exists, and the recheck
        // under the lock confirms it before drawing.
        if (mHasSkeletonBuilt) {
            synchronized (lock) {
                if (mHasSkeletonBuilt) {
                    render(mMatrix);
                }
            }
        }
    }

    @Override
    public void setMode(SceneMode mode) {

    }

    @Override
    public void setCutRadiusPx(int radius) {

    }

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int width, int height) {
        if (y != null && u != null && v != null && width > 0 && height > 0) {
            synchronized (lock) {

                // The skeleton is sized from the first frame only: nothing here clears the flag,
                // so later frames of another size reuse the same mesh.
                if (!mHasSkeletonBuilt) {
                    mSkeleton.setParams(width,height);
                    mSkeleton.buildSkeleton();
                    mHasSkeletonBuilt = true;
                }
                if (mHasSkeletonBuilt ){
                    mProgram.update(y, u, v, width, height);
                }
            }
        }
    }

    @Override
    public void resetFrameSize(int width, int height) {

    }

    @Override
    public void resetCameraType(FishEyeRender.CameraType type) {

    }

    @Override
    public String getConfigText() {
        return null;
    }

    private  void render(float[] mMatrix) {
        // If any skeleton array is missing, the frame is skipped rather than passing null arrays
        // to native code.
        if (mSkeleton.getVertexBuffer() == null || mSkeleton.getIndexBuffer() == null || mSkeleton.getTexBuffer() == null ){
            return ;
        }
        // Lets the program move pending YUV data into its textures before the native draw samples
        // the three texture ids.
        mProgram.updateTextureIfNeed();
        nativeRender(mSkeleton.getHandle(), mProgram.getProgram(), mProgram.getMu_MVPMatrixHandle(), mMatrix, mProgram.getMa_PositionHandle(), mSkeleton.getVertexBuffer(),
                mProgram.getMa_TexCoordHanddle(), mSkeleton.getTexBuffer(), mProgram.getmTextureIdY(), mProgram.getMu_yHandle(), mProgram.getmTextureIdU(),
                mProgram.getMu_uHandle(), mProgram.getmTextureIdV(), mProgram.getMu_vHandle(), mSkeleton.getIndexBuffer());

    }

    private native void nativeRender(long skeletonHandler, int program, int muMVPMatrixHandle, float[] mMatrix, int maPositionHandle,
                                     float[] vertexBuffer, int maTexCoordHanddle, float[] texBuffer, int mTextureIdY, int muYHandle, int mTextureIdU, int muUHandle, int mTextureIdV, int muVHandle, short[] indexBuffer);
}
