/*
 * A GLSurfaceView that asks for an OpenGL ES 2.0 context, picks a renderer from a display mode,
 * and passes sizing, panning, redraw and fisheye orientation calls on to that renderer. One of the
 * init methods must run before any of those calls, because each one uses mRenderer, which is null
 * until then. GLSurfaceView accepts setRenderer only once, so init should run only once per view.
 */
package com.velravik.video.view.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.video.sdk.player.ShowMode;
import com.galvotra.fisheye.render.FishEyeRender;

/**
 * 主要功能:
 * 1. 调整自定义GlSurfaceView的画面大小
 * 2. 分配GLSurfaceView和Renderer资源，并绑定它们
 * 3. 根据显示模式，创建对应的渲染器{@link VelravikRenderer}
 *
 */
public class VelravikGlSurfaceView extends GLSurfaceView {
  private ShowMode mShowMode;
  private DeviceType mDevType;
  private GlSurfaceCallback callback;
  private VelravikRenderer mRenderer;




  public VelravikGlSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // GLSurfaceView requires the client version to be set before setRenderer, so both constructors
    // set it first.
    setEGLContextClientVersion(2);
  }

  public VelravikGlSurfaceView(Context context) {
    super(context);
    setEGLContextClientVersion(2);
  }

  public void setDeviceType(DeviceType devType){
    mDevType = devType;
    // This throws if init has not yet created a renderer.
    mRenderer.setDeviceType(mDevType);
  }


  public DeviceType getDeviceType(){
    return mDevType;
  }

  /**
   * 设置回调
   * @param callBack Renderer渲染视频流回调
   */
  public void setSurfaceCallBack(GlSurfaceCallback callBack) {
    callback = callBack;
  }

  /**
   * @return Renderer渲染视频流回调
   */
  public GlSurfaceCallback getSurfaceCallBack() {
    return callback;
  }

    /**
     * 强制刷新画面
     */
  public void forceFresh() {
      // In NORMAL mode, frames are drawn only on request, so a redraw after a state change depends
      // on this call.
      mRenderer.forceRender();
  }

    public void changeRenderSize(float pointXRate, float pointYRate, float widthRate, float heightRate){
        mRenderer.changeRenderSize(pointXRate,pointYRate,widthRate,heightRate);
    }

    public void changeRenderBoundBy(float boundX,float boundY) {
        mRenderer.changeRenderBoundBy(boundX,boundY);
    }

    public void changeRenderRoundTo(float transX,float transY) {
        mRenderer.changeRenderRoundTo(transX,transY);
    }

    public int getTransX(){
        return mRenderer.getTransX();
    }


    public int getTransY(){
        return mRenderer.getTransY();
    }

    public float getBoundX(){
        return mRenderer.getBoundX();
    }


    public float getBoundY(){
        return mRenderer.getBoundY();
    }
  /**
   * 根据视频创建显示模式,创建对应的渲染器{@link VelravikRenderer}
   * @param showMode 视频显示模式.{@link ShowMode}
   */
  public void init(ShowMode showMode) {
    mShowMode = showMode;
    if (mShowMode == ShowMode.NORMAL) {
      mRenderer = new VelravikNormalRenderer(this);
      setRenderer(mRenderer);
      // setRenderMode is valid only after setRenderer. In WHEN_DIRTY mode, frames are drawn only
      // when requestRender is called.
      setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    } else if(mShowMode == ShowMode.BRINOVIO_FISHEYE){
      // This branch never calls setRenderer, so this view hands itself to the renderer through
      // bindGlSurfaceView instead.
      mRenderer = new BrinovioRenderer(this);
        ((BrinovioRenderer) mRenderer).bindGlSurfaceView(this);
    } else if(mShowMode == ShowMode.FISHEYE){
      // setRenderMode is not called here, so this mode keeps GLSurfaceView's default continuous
      // rendering.
      mRenderer = new FisheyeRenderer(this);
        setRenderer(mRenderer);
    }
  }

  public ShowMode getShowMode() {
    return mShowMode;
  }

  /**
   * This builds the same setup as NORMAL mode but leaves mShowMode unset, so fisheye orientation
   * calls are ignored.
   */
  public void init() {
    mRenderer = new VelravikNormalRenderer(this);
    setRenderer(mRenderer);
    setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

  }

  public VelravikRenderer getRenderer() {
    return mRenderer;
  }

  /**
   * 设置鱼眼方向
   * @param orientation 参照 {@link FishEyeRender.DisplayScene}
   */
  public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation){
    // In any other mode, the call is silently dropped.
    if (mShowMode == ShowMode.FISHEYE){
      mRenderer.setFishEyeOrientation(orientation);
    }
  }

  /**
   * @return 返回模式方向，参照{@link FishEyeRender.DisplayScene}.如果
   * 显示模式 != {@link ShowMode#FISHEYE}
   * 那么将返回默认的
   * {@link FishEyeRender.DisplayScene#DOME_HORIZONTAL}
   */
  public FishEyeRender.DisplayScene getFishEyeOrientation(){
    return mShowMode == ShowMode.FISHEYE ? mRenderer.getFishEyeOrientation() : FishEyeRender.DisplayScene.DOME_HORIZONTAL;
  }

}
