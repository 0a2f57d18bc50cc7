/*
 * Builds a BrinovioRender from the view's Context and, through bindGlSurfaceView, installs that
 * library's own EGL context factory and GL renderer on a GLSurfaceView. Once bound, the view's GL
 * callbacks go to the library's inner renderer, not to this object's onSurfaceCreated,
 * onSurfaceChanged or onDrawFrame. Callers must construct first and then call bindGlSurfaceView;
 * no other member touches mRender except the getter.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.sdk.player.ShowMode;
import com.brinovio.lib.BrinovioRender;
import com.galvotra.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Adapts an BrinovioRender to the VelravikRenderer interface; only construction and surface binding
 * reach the library, every other member does nothing or returns a fixed value.
 */
public class BrinovioRenderer implements VelravikRenderer {

  /**
   * Created once in the constructor and shared by getBrinovioRenderer and bindGlSurfaceView.
   */
  private BrinovioRender mRender;

  public BrinovioRenderer(GLSurfaceView glSurfaceView) {
    // Only the view's Context is taken here; the view itself is not kept, so it must be passed
    // again to bindGlSurfaceView.
    mRender = new BrinovioRender(glSurfaceView.getContext());
  }

  /**
   * Gives callers direct access to the library object for anything the VelravikRenderer interface
   * does not route to it.
   */
  public BrinovioRender getBrinovioRenderer(){
    return mRender;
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

  /**
   * GLSurfaceView requires the context factory to be set before setRenderer, and setRenderer may
   * be called only once per view, so this order matters and the method should run once per view.
   */
  public void bindGlSurfaceView(GLSurfaceView glSurfaceView) {
    // The inner-class instances are created with mRender.new, so both are bound to this same
    // BrinovioRender.
    glSurfaceView.setEGLContextFactory(mRender.new BrinovioGLContextFactory());
    glSurfaceView.setRenderer(mRender.new BrinovioGLSurfaceRender());
  }

  @Override
  public void update(int width, int height) {

  }

  /**
   * Frame data passed here is discarded.
   */
  @Override
  public void update(ByteBuffer buffer, int decWidth, int decHeight) {

  }

  @Override
  public void update(byte[] y, byte[] u, byte[] v, int yStride, int uvStride, int decWidth, int decHeight) {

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

  }

  @Override
  public void forceRender() {

  }

  @Override
  public void setScreenShotCallback(
      ScreenShotHelper.OnScreenshotCallback onScreenshotCallback) {

  }

  @Override
  public void setShowMode(ShowMode showMode) {

  }

  @Override
  public void setFishEyeOrientation(FishEyeRender.DisplayScene displayScene) {

  }

  /**
   * Returns null, so callers reading the orientation from this renderer must handle null.
   */
  @Override
  public FishEyeRender.DisplayScene getFishEyeOrientation() {
    return null;
  }

  @Override
  public void setCutRadiusPx(int cutRadiusPx) {

  }

  @Override
  public int getCutRadiusPx() {
    return 0;
  }

  /**
   * No Surface is provided; callers must handle null.
   */
  @Override
  public Surface getSurface() {
    return null;
  }

  @Override
  public String getCurrConfigText() {
    return null;
  }

  @Override
  public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType,
      FishEyeRender.FishConfigure fishConfigure) {

  }

  @Override
  public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, String configure) {

  }

  @Override
  public void setCameraType(FishEyeRender.CameraType cameraType) {

  }

  @Override
  public void destory() {

  }

  /**
   * These GL callbacks only run if this object is itself installed as a renderer;
   * bindGlSurfaceView installs the library's renderer instead.
   */
  @Override
  public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {

  }

  @Override
  public void onSurfaceChanged(GL10 gl10, int width, int height) {

  }

  @Override
  public void onDrawFrame(GL10 gl10) {

  }
}
