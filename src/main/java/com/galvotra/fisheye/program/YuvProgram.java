/*
 * Holds a planar YUV frame for a three-texture shader program. update() copies the Y, U and V
 * planes into reusable heap buffers under the object lock and raises mUpdateTexture.
 * updateTextureIfNeed() later uploads them through native bindTexture as a full-size Y texture and
 * half-size U and V textures, then lowers the flag. clear() stops both steps for good and drops
 * the buffers. create() fills the handles from the built program.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.object.IUpdate;
import com.galvotra.fisheye.util.Constant;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class YuvProgram extends AbsProgram implements IUpdate{
    protected int mu_MVPMatrixHandle;
    protected int mu_yHandle;
    protected int mu_uHandle;
    protected int mu_vHandle;
    protected int ma_PositionHandle;
    protected int ma_TexCoordHanddle;
    protected ByteBuffer mBufferY;
    protected ByteBuffer mBufferU;
    protected ByteBuffer mBufferV;
    /**
     * -1 until the first upload; afterwards each holds the id bindTexture returned, which is
     * passed back in on the next upload.
     */
    protected int mTextureIdY = -1;
    protected int mTextureIdU = -1;
    protected int mTextureIdV = -1;
    private int mFrameWidth;
    private int mFrameHeight;
    //clear之后不再更新数据和纹理
    private boolean mHasClearn = false;
    /**
     * Raised under the lock by update; volatile, so the unlocked check in updateTextureIfNeed sees
     * it.
     */
    private volatile boolean mUpdateTexture;

    @Override
    public void update(byte[] dataY, byte[] dataU, byte[] dataV, int w, int h) {
        // Frames with zero or negative size are ignored without touching the buffers.
        if(w > 0 && h > 0) {
            //多线程操作 需要加锁开启后立刻关闭后的状况
            synchronized (this) {
                if(!mHasClearn) {
                    mFrameWidth = w;
                    mFrameHeight = h;
                    getBuffers(dataY, dataU, dataV, w, h);
                    mUpdateTexture = true;
                }
            }
        }
    }
    @Override
    public void clear() {
        synchronized (this) {
            mHasClearn = true;
            // Buffers are set to null; mHasClearn keeps update and updateTextureIfNeed from
            // touching them afterwards.
            if (mBufferU != null) {
                mBufferU.clear();
                mBufferU = null;
            }
            if (mBufferV != null) {
                mBufferV.clear();
                mBufferV = null;
            }
            if (mBufferY != null) {
                mBufferY.clear();
                mBufferY = null;
            }
            System.gc();
        }
    }

    @Override
    public void create() {
        super.create();
        mu_MVPMatrixHandle = nativeFindHandle(mProgram, "u_mvpMatrix",
                ShaderPointer.Uniform.getIntVal());
        mu_yHandle = nativeFindHandle(mProgram, "u_text_y",
                ShaderPointer.Uniform.getIntVal());
        mu_uHandle = nativeFindHandle(mProgram, "u_text_u",
                ShaderPointer.Uniform.getIntVal());
        mu_vHandle = nativeFindHandle(mProgram, "u_text_v",
                ShaderPointer.Uniform.getIntVal());
        ma_PositionHandle = nativeFindHandle(mProgram, "a_position",
                ShaderPointer.Attribute.getIntVal());
        ma_TexCoordHanddle = nativeFindHandle(mProgram, "a_texCoord",
                ShaderPointer.Attribute.getIntVal());
    }

    @Override
    public void updateTextureIfNeed(){
        // Checked without the lock first, so calls with nothing new skip locking; the lock then
        // keeps clear() from nulling buffers mid-upload.
        if(mUpdateTexture){
            synchronized (this) {
                if(!mHasClearn) {
                    mTextureIdY = bindTexture(mTextureIdY, mFrameWidth, mFrameHeight, mBufferY.array());
                    // U and V are quarter-size planes, so a 640x480 frame uploads 320x240 chroma
                    // textures.
                    mTextureIdU = bindTexture(mTextureIdU, mFrameWidth / 2, mFrameHeight / 2, mBufferU.array());
                    mTextureIdV = bindTexture(mTextureIdV, mFrameWidth / 2, mFrameHeight / 2, mBufferV.array());
                }
            }
            // Lowered even when the upload was skipped after clear; update never raises it again
            // after that.
            mUpdateTexture = false;
        }
    }

    @Override
    protected byte[] vsh() {
        return Constant.nativeVsh();
    }

    @Override
    protected byte[] fsh() {
        return Constant.nativeFshYuv();
    }

    /**
     * Buffers are allocated on first use and replaced only when a frame needs more room, never
     * shrunk; a 1920x1080 frame needs 2,073,600 bytes for Y and 518,400 each for U and V. Each
     * array must fit its buffer or put throws BufferOverflowException, and position(0) leaves the
     * data readable from the start.
     */
    private void getBuffers(byte[] dataY, byte[] dataU, byte[] dataV, int w, int h) {
        if (mBufferY == null || mBufferU == null || mBufferV == null) {
            mBufferY = ByteBuffer.allocate(w*h).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(w*h / 4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(w*h / 4).order(ByteOrder.nativeOrder());
        }
        if (mBufferY.capacity() < w*h || mBufferU.capacity() < w*h / 4 ||
                mBufferV.capacity() < w*h/4) {
            mBufferY.clear();
            mBufferU.clear();
            mBufferV.clear();
            mBufferY = ByteBuffer.allocate(w*h).order(ByteOrder.nativeOrder());
            mBufferU = ByteBuffer.allocate(w*h / 4).order(ByteOrder.nativeOrder());
            mBufferV = ByteBuffer.allocate(w*h / 4).order(ByteOrder.nativeOrder());
        }
        mBufferY.clear();
        mBufferU.clear();
        mBufferV.clear();

        mBufferY.put(dataY).position(0);
        mBufferU.put(dataU).position(0);
        mBufferV.put(dataV).position(0);
    }
    /**
     * Uploads one plane natively; the first argument carries the previous texture id, and the
     * returned id replaces it.
     */
    protected native int bindTexture(int type, int w, int h, byte[] bytes);

    public int getMu_MVPMatrixHandle() {
        return mu_MVPMatrixHandle;
    }

    public int getMa_PositionHandle() {
        return ma_PositionHandle;
    }

    public int getMa_TexCoordHanddle() {
        return ma_TexCoordHanddle;
    }

    public int getMu_yHandle() {
        return mu_yHandle;
    }

    public int getMu_uHandle() {
        return mu_uHandle;
    }

    public int getMu_vHandle() {
        return mu_vHandle;
    }

    public int getmTextureIdY() {
        return mTextureIdY;
    }

    public int getmTextureIdU() {
        return mTextureIdU;
    }

    public int getmTextureIdV() {
        return mTextureIdV;
    }

    /**
     * Returns the live buffer, which update() overwrites and clear() sets to null.
     */
    public ByteBuffer getmBufferY() {
        return mBufferY;
    }

    public ByteBuffer getmBufferU() {
        return mBufferU;
    }

    public ByteBuffer getmBufferV() {
        return mBufferV;
    }

    public boolean ismUpdateTexture() {
        return mUpdateTexture;
    }

    public int getFrameWidth() {
        return mFrameWidth;
    }

    public int getFrameHeight() {
        return mFrameHeight;
    }
}
