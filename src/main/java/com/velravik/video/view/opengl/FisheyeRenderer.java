/*
 * Passes decoded YUV frames, GL lifecycle callbacks, touches and fisheye settings to a
 * FishEyeRender created from the GLSurfaceView in the constructor. A frame arriving as one
 * ByteBuffer is split into reused Y, U and V arrays before updateYUV. A screenShot call asks the
 * library to shoot; the library later calls onComplete on this object, which forwards the path to
 * the callback set through setScreenShotCallback. Many interface members are empty or return fixed
 * values.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.sdk.player.ShowMode;
import com.galvotra.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Wraps a FishEyeRender behind VelravikRenderer and relays its screenshot completion to the
 * registered ScreenShotCallback.
 */
public class FisheyeRenderer implements VelravikRenderer, FishEyeRender.OnSurfaceShot {

  /**
   * Assigned in init during construction; the GL, update and screenshot paths check it for null,
   * but the fisheye getters and setters call it directly.
   */
  private FishEyeRender mRenderer;
  private GLSurfaceView mGlView;
  private ScreenShotHelper.OnScreenshotCallback mScreenShotCallback;
  /**
   * Records the last requested screenshot path; onComplete reports the path supplied by the
   * library instead.
   */
  private String mScreenShotPath;

  public FisheyeRenderer(GLSurfaceView glView) {
    this.mGlView = glView;
    init(glView);
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    if (mRenderer != null) {
      mRenderer.onSurfaceCreated(gl, config);
    }
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    if (mRenderer != null) {
      mRenderer.onSurfaceChanged(gl, width, height);
    }
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    if (mRenderer != null) {
      mRenderer.onDrawFrame(gl);
    }
  }

  @Override
  public void setDeviceType(DeviceType deviceType) {

  }

  @Override
  public void changeRenderSize(float xRate, float yRate, float fx, float fy) {

  }

  @Override
  public void changeRenderBoundBy(float x, float y) {

  }

  @Override
  public void changeRenderRoundTo(float x, float y) {

  }

  @Override
  public int getTransX() {
    return 0;
  }

  @Override
  public int getTransY() {
    return 0;
  }

  @Override
  public float getBoundX() {
    return 0;
  }

  @Override
  public float getBoundY() {
    return 0;
  }

  @Override
  public void update(int width, int height) {

  }

  /**
   * Plane buffers kept across frames so a steady video size needs no new allocation per frame.
   */
  byte[] y = null, u = null, v = null;

  @Override
  public void update(ByteBuffer buffer, int videoWidth, int videoHeight) {
    if (mRenderer != null) {
      // Assumes Y, then U, then V planes packed in order, with quarter-size chroma. Example:
      // 640x480 gives length 307200 and 76800 bytes each for U and V, so 460800 bytes are read
      // from the buffer.
      int length = videoWidth * videoHeight;
      // Each array is reallocated only when the frame size changes its required length.
      if (y == null || y.length != length) {
        y = new byte[length];
      }
      if (u == null || u.length != length / 4) {
        u = new byte[length / 4];
      }
      if (v == null || v.length != length / 4) {
        v = new byte[length / 4];
      }
      // Each get advances the buffer's position; if fewer bytes remain than requested, ByteBuffer
      // throws BufferUnderflowException.
      buffer.get(y, 0, y.length);
      buffer.get(u, 0, u.length);
      buffer.get(v, 0, v.length);
      mRenderer.updateYUV(y, u, v, videoWidth, videoHeight);
    }
  }

  @Override
  public void update(byte[] y, byte[] u, byte[] v, int yStride, int uvStride, int width,
      int height) {
    // The stride arguments are not used; the planes are passed on as given with only the width and
    // height.
    if (mRenderer != null) {
      mRenderer.updateYUV(y, u, v, width, height);
    }
  }

  @Override
  public void clearGlCache(boolean drawBlack) {

  }

  @Override
  public void stopRenderData(boolean isStop) {

  }

  @Override
  public void stopDisplay(boolean drawBlack) {

  }

  @Override
  public void screenShot(String filePath, boolean thumbnail, boolean isSentBroadcast) {
    // With no renderer the request is dropped and no callback will follow.
    if (mRenderer != null) {
      mScreenShotPath = filePath;
      mRenderer.shot(filePath);
    }
  }

  @Override
  public void forceRender() {

  }

  protected void init(GLSurfaceView gLsurface) {
    mRenderer = FishEyeRender.createRender(gLsurface);
    // The touch is consumed only when the library's onTouch returns true.
    gLsurface.setOnTouchListener(new View.OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return mRenderer.onTouch(event);
      }
    });
    // Makes the library call onComplete on this object when a shot finishes.
    mRenderer.registerSurfaceShotListener(this);
  }

  @Override
  public void setScreenShotCallback(
      ScreenShotHelper.OnScreenshotCallback onScreenshotCallback) {
    this.mScreenShotCallback = onScreenshotCallback;
  }

  @Override
  public void setShowMode(ShowMode showMode) {

  }

  /**
   * No null check, so these calls rely on init having created the renderer.
   */
  @Override
  public void setFishEyeOrientation(FishEyeRender.DisplayScene displayScene) {
    mRenderer.setDisplayScene(displayScene);
  }

  @Override
  public FishEyeRender.DisplayScene getFishEyeOrientation() {
    return mRenderer.getDisplayScene();
  }

  @Override
  public void setCutRadiusPx(int cutR) {
    mRenderer.setCutRadiusPx(cutR);
  }

  @Override
  public int getCutRadiusPx() {
    return mRenderer.getCutRadiusPx();
  }

  @Override
  public Surface getSurface() {
    return mRenderer.getSurface();
  }

  @Override
  public String getCurrConfigText() {
    return mRenderer.getCurrConfigText();
  }

  @Override
  public void setFishConfigure(FishEyeRender.DataSourceType type, FishEyeRender.FishConfigure cfg) {
    mRenderer.setConfigure(type, cfg);
  }

  @Override
  public void setFishConfigure(FishEyeRender.DataSourceType type, String cfg) {
    mRenderer.setConfigureWithText(type, cfg);
  }

  @Override
  public void setCameraType(FishEyeRender.CameraType type) {
    mRenderer.setCameraType(type);
  }

  @Override
  public void destory() {
    mRenderer.clean();
  }

  /**
   * Forwards the completed path only if a callback has been set; otherwise the result is dropped.
   */
  @Override
  public void onComplete(String path) {
    if (mScreenShotCallback != null){
      mScreenShotCallback.onScreenShot(path);
    }
  }

}
