/*
 * Stand-in for the Brinovio panorama render SDK's (com.brinovio.lib) renderer. Plain: its GL side
 * clears the view to black; pictures, view modes and gestures handed to it are accepted and not drawn.
 */
package com.brinovio.lib;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

public class BrinovioRender {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    public BrinovioRender(Context context) {
    }

    public void initRender() {
    }

    public void unInitRender() {
    }

    public void setVideoType(String euid, String template) {
    }

    public void renderTranslateRGBAData(byte[] data, int width, int height) {
    }

    public void renderTranslateYUVData(byte[] data, int width, int height) {
    }

    public void renderBallType() {
    }

    public void renderVR() {
    }

    public void renderWideScreen() {
    }

    public void renderSmallPlant() {
    }

    public void renderFourScreenType() {
    }

    public void renderSetBallPosRange(float a, float b, float c) {
    }

    public void renderSetBallPosRangeType(BrinovioPlayerType type, float a, float b, float c) {
    }

    public void renderRotateVR(float x, float y, float z) {
    }

    public void renderInitCameraAttribute(float yaw, float pitch, float roll) {
    }

    public void renderButtonDown(int x, int y) {
    }

    public void renderButtonMove(int x, int y) {
    }

    public void renderButtonUp() {
    }

    public void renderButtonScale(short scale) {
    }

    /** Nothing is drawn, so no picture is saved. */
    public void renderSaveScreenShot(String filePath, boolean live) {
    }

    /** Makes an OpenGL ES 2 context for the view. */
    public class BrinovioGLContextFactory implements GLSurfaceView.EGLContextFactory {
        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
            int[] attributes = {EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, attributes);
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            egl.eglDestroyContext(display, context);
        }
    }

    public class BrinovioGLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
