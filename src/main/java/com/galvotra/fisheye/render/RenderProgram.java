package com.galvotra.fisheye.render;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.galvotra.fisheye.program.AbsProgram;
import com.galvotra.fisheye.util.Constant;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Flat YUV program: draws one I420 frame as a textured quad, with the renderer's own shaders
 * (hidden in its natives). Used by the plain installers and by the normal video renderer.
 */
public class RenderProgram extends AbsProgram {

    static {
        // The natives below need this library loaded before the first program is built.
        System.loadLibrary("fisheye");
    }

    /**
     * Full-viewport quad as a triangle strip: bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] squareVertices = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    // Frame row 0 is the top of the picture.
    private static final float[] TEXTURE_COORDS = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    /**
     * Column-major 4x4 layout, as android.opengl.Matrix writes it and glUniformMatrix4fv reads it.
     */
    private final float[] mMatrix = new float[16];
    /**
     * Y, U and V texture names. A 0 in the first slot means none exist yet in this GL context.
     */
    private final int[] mTextures = new int[3];
    private FloatBuffer mVertices = toBuffer(squareVertices);
    private final FloatBuffer mTexCoords = toBuffer(TEXTURE_COORDS);
    private float mAngle;
    private int mSceneWidth;
    private int mSceneHeight;
    /**
     * -1 never matches a real size, so the first upload always allocates the textures.
     */
    private int mTextureWidth = -1;
    private int mTextureHeight = -1;
    /**
     * Volatile so a build on the GL thread is seen by isProgramBuilt on other threads.
     */
    private volatile int mProgramId;
    private int muMvpMatrix, muY, muU, muV, maPosition, maTexCoord;

    public RenderProgram() {
        this(0);
    }

    /**
     * @param angle starting rotation of the picture, in degrees
     */
    public RenderProgram(int angle) {
        mAngle = angle;
        // Without a scene size this is a plain rotation in clip space until buildScene is called.
        updateMatrix();
    }

    public boolean isProgramBuilt() {
        return mProgramId != 0;
    }

    /**
     * Builds the program on the GL thread. When the host gives no shader the program stays unbuilt
     * and nothing is drawn.
     */
    public void buildProgram() {
        int program = nativeBuildProgramEncrypt(vsh(), fsh());
        // On failure the earlier program and handles stay as they were.
        if (program == 0) {
            return;
        }
        int uniform = ShaderPointer.Uniform.getIntVal();
        int attribute = ShaderPointer.Attribute.getIntVal();
        muMvpMatrix = nativeFindHandle(program, "u_mvpMatrix", uniform);
        muY = nativeFindHandle(program, "u_text_y", uniform);
        muU = nativeFindHandle(program, "u_text_u", uniform);
        muV = nativeFindHandle(program, "u_text_v", uniform);
        maPosition = nativeFindHandle(program, "a_position", attribute);
        maTexCoord = nativeFindHandle(program, "a_texCoord", attribute);
        // Textures of an earlier GL context are gone.
        mTextures[0] = 0;
        mTextureWidth = -1;
        mTextureHeight = -1;
        // Set last, so isProgramBuilt turns true only once every handle is found.
        mProgramId = program;
    }

    @Override
    protected byte[] vsh() {
        return Constant.nativeVsh();
    }

    @Override
    protected byte[] fsh() {
        return Constant.nativeFshYuvStretch();
    }

    /**
     * Rotates the picture around the centre of the surface.
     */
    public void rotate(float angleDegree) {
        mAngle = angleDegree;
        updateMatrix();
    }

    /**
     * Surface size, so a rotation is done in pixels and does not shear the picture.
     */
    public void buildScene(int width, int height) {
        mSceneWidth = width;
        mSceneHeight = height;
        updateMatrix();
    }

    /**
     * Replaces the quad, e.g. to letterbox the picture; four x,y pairs in strip order.
     */
    public void createBuffers(float[] vertices) {
        // Must hold at least four x,y pairs, as drawFrame always draws four vertices.
        mVertices = toBuffer(vertices);
    }

    /**
     * Uploads the three planes; U and V are half the width and height of Y.
     */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        if (!isProgramBuilt() || width <= 0 || height <= 0) {
            return;
        }
        // glTexSubImage2D only writes into storage of the same size, so a new size reallocates all
        // three planes.
        boolean resized = width != mTextureWidth || height != mTextureHeight;
        if (mTextures[0] == 0) {
            GLES20.glGenTextures(3, mTextures, 0);
            resized = true;
        }
        upload(mTextures[0], y, width, height, resized);
        // Integer halves: 1280x720 gives 640x360 for U and for V.
        upload(mTextures[1], u, width / 2, height / 2, resized);
        upload(mTextures[2], v, width / 2, height / 2, resized);
        mTextureWidth = width;
        mTextureHeight = height;
    }

    public void drawFrame() {
        if (!isProgramBuilt() || mTextures[0] == 0) {
            return;
        }
        GLES20.glUseProgram(mProgramId);
        GLES20.glUniformMatrix4fv(muMvpMatrix, 1, false, mMatrix, 0);
        ((Buffer) mVertices).position(0);
        // Stride 8 bytes is two floats per vertex.
        GLES20.glVertexAttribPointer(maPosition, 2, GLES20.GL_FLOAT, false, 8, mVertices);
        GLES20.glEnableVertexAttribArray(maPosition);
        ((Buffer) mTexCoords).position(0);
        GLES20.glVertexAttribPointer(maTexCoord, 2, GLES20.GL_FLOAT, false, 8, mTexCoords);
        GLES20.glEnableVertexAttribArray(maTexCoord);

        int[] samplers = {muY, muU, muV};
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[i]);
            // Sampler i reads texture unit i, matching the unit bound just above.
            GLES20.glUniform1i(samplers[i], i);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so later draws in the same context do not read these client arrays.
        GLES20.glDisableVertexAttribArray(maPosition);
        GLES20.glDisableVertexAttribArray(maTexCoord);
    }

    private void upload(int texture, ByteBuffer plane, int width, int height, boolean resized) {
        ((Buffer) plane).position(0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        if (resized) {
            // Linear needs no mipmaps. The default min filter does, and the texture would be
            // incomplete without them.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // ES 2.0 needs clamp-to-edge for textures whose sides are not powers of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        }
    }

    // pixels -> clip space, rotate, clip space -> pixels
    private void updateMatrix() {
        Matrix.setIdentityM(mMatrix, 0);
        if (mSceneWidth > 0 && mSceneHeight > 0) {
            // scaleM and rotateM post-multiply, so a vertex is scaled to pixels, rotated, then
            // scaled back. At 1920x1080 and 90 degrees, corner (1,1) goes to (960,540), then
            // (-540,960), then (-0.5625,1.78).
            Matrix.scaleM(mMatrix, 0, 2f / mSceneWidth, 2f / mSceneHeight, 1f);
            Matrix.rotateM(mMatrix, 0, mAngle, 0f, 0f, 1f);
            Matrix.scaleM(mMatrix, 0, mSceneWidth / 2f, mSceneHeight / 2f, 1f);
        } else {
            Matrix.rotateM(mMatrix, 0, mAngle, 0f, 0f, 1f);
        }
    }

    private static FloatBuffer toBuffer(float[] values) {
        // Direct and in native order because GL reads the memory itself. Each float takes 4 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        ((Buffer) buffer).position(0);
        return buffer;
    }
}
