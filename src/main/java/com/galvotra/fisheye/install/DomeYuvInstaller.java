/*
 * Draws YUV frames on a dome mesh whose size comes from the frames themselves. update validates
 * each frame and, under mLock, rebuilds the DomeSkeleton whenever it is marked unbuilt. For
 * TYPE_AUTO it measures the image circle from the pixels and resolves the real camera type; for
 * fixed types it takes half the width or height, and in every case it reports the type to the
 * Director. The frame is then passed to YuvProgram, which drawSelf renders through a native call.
 * The reset methods clear the built flag and call native rebuild, and destroy releases the program
 * and skeleton until later calls recreate them.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;
import android.util.Log;

import com.galvotra.fisheye.director.Director;
import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.program.YuvProgram;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.render.RenderProgram;
import com.galvotra.fisheye.scene.SceneMode;
import com.galvotra.fisheye.skeleton.DomeSkeleton;
import com.galvotra.fisheye.util.Constant;
import com.galvotra.fisheye.util.Logger;

/**
 * @Description: 球展Yuv安装类，参数更新
 */
public class DomeYuvInstaller implements IObject, IUpdate {

    /**
     * Guards program, skeleton and the built flag; update, drawSelf, the reset methods,
     * onSurfaceCreated and destroy all take it, so they run one at a time.
     */
    private final Object          mLock                = new Object();
    private       FishEyeRender.CameraType mCameraType         = FishEyeRender.CameraType.TYPE_AUTO;
    private       int             mFrameR;             // 图像圆半径，长方形裁剪后圆半径，单位：像素
    private       volatile boolean      mSkeletonBuilt       = false; // 球骨架是否构建完毕
    private       int             mCutRadiusPx         = 0;
    private       SceneMode             mode                 = SceneMode.DOME1;
    private       YuvProgram mProgram  ;// 渲染yuv数据的program
    private       DomeSkeleton   mSkeleton;
    private       RenderProgram         mNormalProg ;
    private       Director         mDirector;
    /**
     * Set by destroy and cleared by the next skeleton build or onSurfaceCreated; render checks it
     * so that a draw right after destroy does not recreate the program.
     */
    private boolean mHasDestoryed=false;

    public DomeYuvInstaller(Director director){
        mProgram = new YuvProgram();
        mSkeleton = new DomeSkeleton();
        mDirector = director;
    }

    public FishEyeRender.CameraType getmCameraType() {
        return mCameraType;
    }

    private static final int SKELETON_UNBUILT = 0;
    private static final int SKELETON_BUILDING = 1;
    private static final int SKELETON_BUILT = 2;

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int width, int height) {
        // A missing plane or a non-positive size drops the frame with a log, before taking the
        // lock.
        if (width <= 0 || height <= 0 || null == y || u == null || v == null) {
            Logger.e(getClass().getSimpleName() + " : update err params");
            return;
        }

        synchronized (mLock) {

            if (!mSkeletonBuilt ) {
                Logger.e(getClass().getName() + " " + mCameraType);
                // The measured radius picks the concrete type, which replaces TYPE_AUTO, so later
                // rebuilds use half the width or height instead of measuring again.
                if (mCameraType == FishEyeRender.CameraType.TYPE_AUTO) {
                    mFrameR = Constant.measureRadius(y, u, v, width, height) - mCutRadiusPx;
                    mCameraType = calRealCamera(width, height);


                    Log.d("fisheye", "width = " + width + " ; height =  " + height + "; r =  "+ mFrameR + "; mCameraType = " + mCameraType);
                    Logger.e(getClass().getName() + " measureRadius " + width + " " + height + " " + mFrameR);
                } else if (mCameraType == FishEyeRender.CameraType.TYPE_100W) {
                    // For a 1280x960 frame with a cut of 20, TYPE_100W gives 640 - 20 = 620 and
                    // TYPE_130W gives 480 - 20 = 460.
                    mFrameR = width / 2 - mCutRadiusPx;
                    Log.d("fisheye", "TYPE_100W ; r =  "+ mFrameR);
                } else if (mCameraType == FishEyeRender.CameraType.TYPE_130W){
                    mFrameR = height / 2 - mCutRadiusPx;
                    Log.d("fisheye", "TYPE_130W ; r =  "+ mFrameR);

                }
                // destroy sets the skeleton to null, so the first frame after it recreates the
                // skeleton here; clearing mHasDestoryed below then lets render recreate the
                // program.
                if (mSkeleton == null){
                    mSkeleton = new DomeSkeleton();
                }
                mSkeleton.setParams(width, height, mFrameR);
                mSkeleton.buildSkeleton();
                mDirector.setCameraType(mCameraType);
                mSkeletonBuilt = true;
                this.mHasDestoryed=false;
            }
            // Frames reach the program only while one exists; after destroy, that waits until
            // onSurfaceCreated or render creates a new one.
            if (mSkeletonBuilt && mProgram != null) {
                mProgram.update(y, u, v, width, height);
            }
        }
    }

    @Override
    public void clear() {
        synchronized (mLock) {
        }
    }

    @Override
    public void drawSelf(float[] mvpMatrix) {
        // Drawing holds the same lock as update and the resets, so the skeleton cannot be rebuilt
        // or destroyed during a draw.
        synchronized (mLock) {
            render(mvpMatrix);
        }

    }

    @Override
    public void onSurfaceCreated() {
        Log.d("fisheye", "DomeYuvInstaller onSurfaceCreated");
        synchronized (mLock) {
            // After destroy the program is null, so surface creation builds a new one before
            // creating its GL objects.
            if (mProgram == null) {
                mProgram = new YuvProgram();
            }
            if (mProgram != null) {
                mProgram.create();
            }
            // mNormalProg is assigned only here, so onSurfaceChanged depends on this method having
            // run first.
            mNormalProg = new RenderProgram();
            mNormalProg.buildProgram();
            this.mHasDestoryed=false;
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        mNormalProg.buildProgram();
    }

    @Override
    public void setMode(SceneMode mode) {
        this.mode = mode;
    }

    @Override
    public void setCutRadiusPx(int radius) {
        // The cut is stored outside the lock and is used when update next computes the radius.
        mCutRadiusPx = radius;

        synchronized (mLock) {
            if (mSkeleton != null) {
                // Clearing the flag makes the next update recompute the radius and rebuild the
                // mesh; until then render skips drawing.
                mSkeletonBuilt = false;
                rebuild(mSkeleton.getHandle());
            }
        }
    }

    @Override
    public void resetFrameSize(int width, int height) {
        synchronized (mLock) {
            if (mProgram != null) {
                // The size is compared with the frame size the program last received; an unchanged
                // size returns with nothing rebuilt.
                if (width == mProgram.getFrameWidth() && height == mProgram.getFrameHeight()) {
                    return;
                }
                synchronized (mLock) {
                    mSkeletonBuilt = false;
                    if (mSkeleton != null) {
                        rebuild(mSkeleton.getHandle());
                    }
                }

            }
        }
    }

    @Override
    public void resetCameraType(FishEyeRender.CameraType type) {

        synchronized (mLock) {
            // Setting TYPE_AUTO again makes the next build measure the radius from the pixels once
            // more.
            mCameraType = type;
            mSkeletonBuilt = false;
            if (mSkeleton != null) {
                rebuild(mSkeleton.getHandle());
            }
        }
    }

    @Override
    public String getConfigText() {
        synchronized (mLock) {
            if (mProgram == null) {
                return "";
            }
            // After the type is resolved, calRealCamera returns it unchanged; while it is still
            // TYPE_AUTO, it guesses from mFrameR.
            FishEyeRender.CameraType realCamera = calRealCamera(mProgram.getFrameWidth(), mProgram.getFrameHeight());
            return String.format("%d_%d_%d_%d", mProgram.getFrameWidth(), mProgram.getFrameHeight(), realCamera.getIntVal(), 0);

        }
    }

    @Override
    public void destroy() {
        synchronized (mLock) {
            if (mProgram != null) {
                mProgram.clear();
                mProgram = null;
            }
            if (mSkeleton != null) {
                mSkeleton.destroy();
                mSkeleton = null;
            }
            mSkeletonBuilt = false;
            nativeDestroy();
            System.gc();
            System.gc();
            this.mHasDestoryed=true;
        }

    }

    // 根据直径与宽、高的差值判断是100w还是130w摄像头
    private FishEyeRender.CameraType calRealCamera(int width, int height) {
        // Picks the side the measured diameter is closest to: r = 470 on a 1280x960 frame gives
        // |940 - 1280| = 340 and |940 - 960| = 20, so TYPE_130W; a tie also gives TYPE_130W.
        FishEyeRender.CameraType type = mCameraType;
        if (mCameraType == FishEyeRender.CameraType.TYPE_AUTO) {
            int diff1 = Math.abs(mFrameR * 2 - width);
            int diff2 = Math.abs(mFrameR * 2 - height);
            if (diff1 < diff2) {
                type = FishEyeRender.CameraType.TYPE_100W;
            } else {
                type = FishEyeRender.CameraType.TYPE_130W;
            }
        }
        return type;
    }


    private void render(float[] matrix) {
        // Nothing is drawn before a skeleton exists, and a missing program is recreated unless
        // destroy was the latest event.
        if (mSkeleton == null) {
            return;
        }
        if (null == mProgram) {
            if(mHasDestoryed)
                return;
            mProgram = new YuvProgram();
            mProgram.create();
        }

        // Culling is switched on each draw and never switched off here, so it stays on for later
        // drawing in the same GL context.
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        // The built flag is checked too, so after a reset the old mesh is not drawn until the next
        // frame rebuilds it.
        if (mSkeleton.getVertexBuffer() != null && mSkeleton.getTexBuffer() != null 
                && mSkeleton.getIndexBuffer() != null && mSkeletonBuilt) {
            mProgram.updateTextureIfNeed();
            nativeRender(mSkeleton.getHandle(), mProgram.getProgram(), mProgram.getMu_MVPMatrixHandle(), matrix, mProgram.getMa_PositionHandle(), mSkeleton.getVertexBuffer(),
                    mProgram.getMa_TexCoordHanddle(), mSkeleton.getTexBuffer(), mProgram.getmTextureIdY(), mProgram.getMu_yHandle(), mProgram.getmTextureIdU(),
                    mProgram.getMu_uHandle(), mProgram.getmTextureIdV(), mProgram.getMu_vHandle(), mSkeleton.getIndexBuffer());

        }
    }


    private native void nativeDestroy();

    private native void nativeRender(long skeletonHandler, int program, int muMVPMatrixHandle, float[] mMatrix, int maPositionHandle,
                                     float[] vertexBuffer, int maTexCoordHanddle, float[] texBuffer, int mTextureIdY, int muYHandle, int mTextureIdU, int muUHandle, int mTextureIdV, int muVHandle, short[] indexBuffer);

    private native void rebuild(long skeletonHandler);


}
