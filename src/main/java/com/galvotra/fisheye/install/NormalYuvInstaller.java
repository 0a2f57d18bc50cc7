/*
 * Shows YUV frames flat on the whole surface through a RenderProgram, with one frame handed over
 * at a time. update copies a frame into reusable Y, U and V buffers and raises mHasData. drawSelf
 * then uploads those buffers as textures, clears the screen, draws, and lowers the flag. Frames
 * arriving before the program is built, or while one is still waiting, are dropped. The viewport
 * size comes from onSurfaceChanged, and both surface callbacks build the program if it is missing.
 */
package com.galvotra.fisheye.install;

import android.opengl.GLES20;
import android.util.Log;

import com.galvotra.fisheye.object.IObject;
import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.render.FishEyeRender;
import com.galvotra.fisheye.render.RenderProgram;
import com.galvotra.fisheye.scene.SceneMode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @Description: 普通展示Yuv安装类，参数更新
 */
public class NormalYuvInstaller implements IObject, IUpdate {

    private RenderProgram         prog                 = new RenderProgram();
    private FishEyeRender.CameraType mCameraType          = FishEyeRender.CameraType.TYPE_AUTO;
    /**
     * Stays -1 until the first accepted frame sets it.
     */
    private int                   mFrameWidth          = -1;
    private int                   mFrameHeight         = -1;
    /**
     * Set by getBuffers once a frame is copied and cleared by drawSelf after drawing it; volatile
     * so a write from another thread is seen.
     */
    private volatile boolean      mHasData             = false;
    /**
     * Stays -1 until onSurfaceChanged, and drawSelf passes it to glViewport.
     */
    private int                   mScreenWidth         = -1;
    private int                   mScreenHeight        = -1;
    protected ByteBuffer mBufferY;
    protected ByteBuffer mBufferU;
    protected ByteBuffer mBufferV;


    @Override
    public void drawSelf(float[] mvpMatrix) {
        if (!prog.isProgramBuilt()) {
            return;
        }

        // The viewport uses the surface size, not the frame size.
        GLES20.glViewport(0, 0, mScreenWidth, mScreenHeight);

        // Without a new frame, this pass neither clears nor draws.
        if (mHasData) {
            prog.buildTextures(mBufferY, mBufferU, mBufferV, mFrameWidth, mFrameHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            prog.drawFrame();
            // Lowering the flag lets update accept the next frame.
            mHasData = false;
        }



    }

    @Override
    public void onSurfaceCreated() {
        Log.d("surfaceView", "Normal onSurfaceCreated");
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        Log.d("surfaceView", "Normal onSurfaceChanged");
        mScreenWidth = width;
        mScreenHeight = height;
        if (!prog.isProgramBuilt()) {
            prog.buildProgram();
        }
    }

    @Override
    public void setMode(SceneMode mode) {

    }

    @Override
    public void setCutRadiusPx(int radius) {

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



    @Override
    public void destroy() {
    }

    @Override
    public void update(byte[] y, byte[] u, byte[] v, int width, int height) {

        // Drops the frame if the program is not built yet or the previous frame has not been
        // drawn; there are no null or size checks here.
        if (!prog.isProgramBuilt() || mHasData ) {
            return;
        }
        mFrameWidth = width;
        mFrameHeight = height;
        getBuffers(y, u, v, width, height);

    }

    @Override
    public void clear() {

    }

    /**
     * Copies the planes into reusable heap ByteBuffers and rewinds each to 0 so buildTextures
     * reads from the start; put throws BufferOverflowException if an array is longer than its
     * buffer.
     */
    private void getBuffers(byte[] bufferY, byte[] bufferU, byte[] bufferV, int width, int height) {
        // Each chroma plane gets a quarter of the luma size, using integer division; 640x480 gives
        // 307200 bytes of Y and 76800 each of U and V.
        if (mBufferY == null || mBufferU == null || mBufferV == null) {
            mBufferY = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }

        // Buffers only grow: a smaller frame reuses the larger buffers, and a larger one replaces
        // all three.
        if (mBufferY.capacity() < width * height || mBufferU.capacity() < width * height / 4 || mBufferV.capacity() < width * height / 4) {
            ((Buffer) mBufferY).clear();
            ((Buffer) mBufferU).clear();
            ((Buffer) mBufferV).clear();
            mBufferY = ByteBuffer.allocate(width * height).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(width * height / 4).order(ByteOrder.nativeOrder());
        }

        ((Buffer) mBufferY).clear();
        ((Buffer) mBufferU).clear();
        ((Buffer) mBufferV).clear();

        ((Buffer) mBufferY.put(bufferY)).position(0);
        ((Buffer) mBufferU.put(bufferU)).position(0);
        ((Buffer) mBufferV.put(bufferV)).position(0);
        // Set last, after all three copies have finished.
        mHasData = true;
    }
}
