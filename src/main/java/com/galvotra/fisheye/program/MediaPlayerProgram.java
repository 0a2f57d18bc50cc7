/*
 * Shader program for video frames. It is built from the shared vertex shader and an MP4 fragment
 * shader, then it caches the matrix, position, texture-coordinate and image handles plus a
 * natively bound texture id, all exposed through getters.
 */
package com.galvotra.fisheye.program;

import com.galvotra.fisheye.util.Constant;

public class MediaPlayerProgram extends AbsProgram {
    private int mu_MVPMatrixHandle;
    private int ma_PositionHandle;
    private int ma_TexCoordHanddle;
    private int mu_texHandle;
    private int mTextureId;

    @Override
    public void create() {
        // super.create() must run first because every lookup below uses the mProgram it sets.
        super.create();
        mu_MVPMatrixHandle = nativeFindHandle(mProgram, "u_mvpMatrix",
                ShaderPointer.Uniform.getIntVal());
        ma_PositionHandle = nativeFindHandle(mProgram, "a_position",
                ShaderPointer.Attribute.getIntVal());
        ma_TexCoordHanddle = nativeFindHandle(mProgram, "a_texCoord",
                ShaderPointer.Attribute.getIntVal());
        mu_texHandle = nativeFindHandle(mProgram, "u_image",
                ShaderPointer.Uniform.getIntVal());
        // The texture id is fetched once, when the program is created.
        mTextureId = nativeBindTexture();
    }

    @Override
    protected byte[] vsh() {
        return Constant.nativeVsh();
    }

    @Override
    protected byte[] fsh() {
        return Constant.nativeFshMp4();
    }

    private native int nativeBindTexture();

    public int getTextureId() {
        return mTextureId;
    }

    public int getMu_MVPMatrixHandle() {
        return mu_MVPMatrixHandle;
    }

    public int getMa_PositionHandle() {
        return ma_PositionHandle;
    }

    public int getMa_TexCoordHanddle() {
        return ma_TexCoordHanddle;
    }

    public int getMu_texHandle() {
        return mu_texHandle;
    }
}
