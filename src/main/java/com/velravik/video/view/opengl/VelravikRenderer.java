/*
 * Declares the operations a video GLSurfaceView renderer gives its caller: setting frame size and
 * data, zoom and pan, clearing and stopping, screenshots, and fish-eye settings.
 */
package com.velravik.video.view.opengl;

import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.sdk.player.ShowMode;
import com.galvotra.fisheye.render.FishEyeRender;

import java.nio.ByteBuffer;

/**
 * 所有有关的OpenGL渲染操作都应该封装在此
 */
public interface VelravikRenderer extends GLSurfaceView.Renderer {

  void setDeviceType(DeviceType devType);

  /**
   * 放大缩小以及移动回来后重置位置信息
   */
  public void changeRenderSize(float pointXRate, float pointYRate, float widthRate, float heightRate);

  /**
   * In VelravikNormalRenderer this adds to the current pan and redraws, while changeRenderRoundTo
   * replaces the pan without redrawing.
   */
  void changeRenderBoundBy(float boundX, float boundY);

  void changeRenderRoundTo(float boundX, float boundY);

  /**
   * Viewport origin in pixels: the zoom offset plus the pan.
   */
  public int getTransX();

  public int getTransY();

  float getBoundX();

  float getBoundY();

  /**
   * 初始化新的解码库（尺寸）
   */
  void update(int targetW, int targetH);

  /**
   * 野蛮方式填充
   */
  void update(ByteBuffer buffer, int decWidth, int decHeight);

  /**
   * 文明方式填充
   */
  void update(byte[] y, byte[] u, byte[] v, int yStride, int uvStride, int decWidth, int decHeight);

  void clearGlCache(boolean isBlack);

  void forceRender();

  /**
   * In VelravikNormalRenderer a false argument has no effect.
   */
  void stopRenderData(boolean clearFroGl);

  void stopDisplay(boolean drawBlack);

  void screenShot(String picSavePath, boolean needThumb, boolean needSend);

  void setShowMode(ShowMode mode);

  void setFishEyeOrientation(FishEyeRender.DisplayScene orientation);

  FishEyeRender.DisplayScene getFishEyeOrientation();

  void setCutRadiusPx(int cutRadiusPx);

  int getCutRadiusPx();

  Surface getSurface();

  String getCurrConfigText();

  void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, FishEyeRender.FishConfigure configure);

  void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, String configureText);

  void setCameraType(FishEyeRender.CameraType type);

  void destory();

  void setScreenShotCallback(ScreenShotHelper.OnScreenshotCallback callback);
}
