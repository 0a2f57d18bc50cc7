/*
 * Renders planar YUV video frames with OpenGL ES 2.0 through a RenderProgram, on the thread that
 * calls the GLSurfaceView.Renderer callbacks. Frame data arrives in one of two ways: as whole
 * ByteBuffers queued in mBufQueue and copied into the y, u and v plane buffers by YUVBufferThread,
 * or as separate plane arrays copied in by the seven-argument update. Both paths and onDrawFrame
 * share those buffers under lockObj. A change of frame size first goes through update(w, h), which
 * resizes the planes and fits the quad to the view's aspect ratio. Each onDrawFrame does one of
 * three things: reads back the screen for a screenshot finished on a new thread, draws the current
 * planes into a zoomed and panned viewport, or clears once after clearGlCache.
 */
package com.velravik.video.view.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.sdk.player.ShowMode;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 使用OpenGL ES 2.0渲染YUV视频
 */
public class VelravikNormalRenderer implements VelravikRenderer {
  private final String TAG = VelravikNormalRenderer.class.getSimpleName();
  /**
   * Pixels by which the viewport is shifted left and widened on API 21 and above; setDeviceType
   * sets it to 12 for IPC and RING devices and to 7 otherwise, and it stays 0 until then.
   */
  private int SDK_21_WIDTH_OFFSET = 0;

  private RenderProgram prog = new RenderProgram(0);
  /**
   * -1 means no frame size is known yet, so the next size-checked update of any size reallocates
   * the planes; stopRenderData sets these back to -1.
   */
  private int mVideoWidth = -1, mVideoHeight = -1;

  /**
   * Placeholder sizes used until onSurfaceChanged reports the real surface size.
   */
  private int mScreenWidth = 1024;
  private int mScreenHeight = 1280;

  private byte[] yByteArr, uByteArr, vByteArr;
  private ByteBuffer y, u, v;

  /**
   * Holds at most 10 pending whole frames; update uses offer, so a frame is dropped when the queue
   * is full instead of blocking the caller.
   */
  private BlockingQueue<YUVBuffer> mBufQueue = new LinkedBlockingQueue<>(10);
  /**
   * Guards the plane buffers and sizes across the GL thread, YUVBufferThread and the update
   * callers.
   */
  private Object lockObj = new Object();

  /**
   * Set by clearGlCache and consumed by the next frame-drawing pass, which clears the screen at
   * most once and then resets it.
   */
  private volatile boolean isClearCache = false;
  private volatile boolean startReceiveBuf = true;
  private SurfaceView mTargetSurface;

  private GlSurfaceCallback surfaceCallback = null;

  private volatile boolean mScreenShotEnable = false;
  private String mScreenShotFilePath;
  private boolean mThumbnail;
  /**
   * Zoom factors applied to the screen size to get the viewport size; 1 means the viewport matches
   * the screen.
   */
  private float wRate = 1;
  private float hRate = 1;
  private int transX = 0;
  private int transY = 0;

  private boolean mDrawBlack = true;
  private YUVBufferThread mYuvBufferThread = null;
  private boolean mHasRendered = false;

  //截图回调
  private ScreenShotHelper.OnScreenshotCallback mScreenShotCallback;

  public VelravikNormalRenderer(SurfaceView targetSurface) {
  }

  @Override public void setDeviceType(DeviceType devType) {
    if (devType == DeviceType.IPC || devType == DeviceType.RING) {
      SDK_21_WIDTH_OFFSET = 12;
    } else {
      SDK_21_WIDTH_OFFSET = 7;
    }
  }

  @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    Log.e(getClass().getSimpleName(), "onSurfaceCreated");
    // The build is also checked in onDrawFrame, so the program exists whichever callback runs
    // first.
    if (!prog.isProgramBuilt()) {
      prog.buildProgram();
    }
    if (surfaceCallback != null) {
      surfaceCallback.surfaceCreated();
    }
  }

  public void rotate(float angleDegree) {
    prog.rotate(angleDegree);

  }

  @Override public void onSurfaceChanged(GL10 gl, int width, int height) {
    LogUtil.d("SurfaceChanged", "width: " + width + "  height:" + height);
    Log.e(getClass().getSimpleName(), "onSurfaceChanged");
    // The viewport starts SDK_21_WIDTH_OFFSET pixels left of the surface and is widened by the
    // same amount, so its right edge stays at width; with offset 7 and width 1080 it spans x -7 to
    // 1080.
    if (Build.VERSION.SDK_INT >= 21) {
      GLES20.glViewport(-SDK_21_WIDTH_OFFSET, 0, SDK_21_WIDTH_OFFSET + width, height);
    } else {
      GLES20.glViewport(0, 0, width, height);
    }

    prog.buildScene(width, height);
    mScreenHeight = height;
    mScreenWidth = width;
    if (surfaceCallback != null) {
      surfaceCallback.surfaceChanged(width, height);
    }
    forceRender();
  }

  //一些变量暂存区
  float orBoundX;//X原始位置
  /**
   * orBound is the offset caused by zooming about a point; bound is the pan accumulated on top of
   * it.
   */
  float orBoundY;//Y原始位置
  float boundX;
  float boundY;
  float pointXRate = 0;
  float pointYRate = 0;

  @Override public void changeRenderSize(float pointXRate, float pointYRate, float widthRate, float heightRate) {

    wRate = widthRate;
    hRate = heightRate;
    this.pointXRate = pointXRate;
    this.pointYRate = pointYRate;

    // Keeps the zoom anchored at the given point. For example, widthRate 2, screen width 1000 and
    // pointXRate 0.5 give -(2-1)*1000*0.5 = -500, so the 2000-pixel viewport spans -500 to 1500
    // and its middle stays at the screen middle.
    orBoundX = (int) (-(wRate - 1) * mScreenWidth * pointXRate);
    orBoundY = (int) (-(hRate - 1) * mScreenHeight * pointYRate);
    // mHasRendered is only set by YUVBufferThread after a queued frame arrives.
    if (mHasRendered) forceRender();
  }

  @Override public void changeRenderBoundBy(float x, float y) {
    // Relative pan that adds to the current offset; changeRenderRoundTo replaces it instead and
    // does not request a redraw.
    boundX = boundX + x;
    boundY = boundY + y;
    forceRender();
  }

  @Override public void changeRenderRoundTo(float x, float y) {
    boundX = x;
    boundY = y;
  }

  @Override public int getTransX() {
    // Total viewport origin: zoom offset plus pan, truncated to int; onDrawFrame uses it for
    // glViewport.
    transX = (int) (orBoundX + boundX);
    return transX;
  }

  @Override public int getTransY() {
    transY = (int) (orBoundY + boundY);
    return transY;
  }

  @Override public float getBoundX() {
    return boundX;
  }

  @Override public float getBoundY() {
    return boundY;
  }

  @Override public void onDrawFrame(GL10 gl) {
    if (!prog.isProgramBuilt()) {
      prog.buildProgram();
    }
    /**
     * glReadPixels取出的图片数据是RGBA格式的，
     * bitmap.createBitmap传入的也是每个像素4字节，对应argb，因此它将会取到ABGR。
     * 所以最后要将图片的每个像素重新处理一下
     */

    if (mScreenShotEnable) {//如果需要截屏，则开始截屏

      // Cleared first so that one request produces exactly one readback.
      mScreenShotEnable = false;

      // Reads the whole surface as last reported by onSurfaceChanged; b receives the raw pixels
      // and bt is passed along to receive the converted copy.
      int w = mScreenWidth;
      int h = mScreenHeight;
      int b[] = new int[w * h];
      int bt[] = new int[w * h];
      IntBuffer buffer = IntBuffer.wrap(b);
      buffer.position(0);
      GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
      // The conversion and encoding run off the GL thread; no video frame is drawn on this pass.
      new Thread(new ScreenShotRunnable(buffer, w, h, b, bt, mScreenShotFilePath, mThumbnail)).start();
    } else {

      synchronized (lockObj) {
        if (!isClearCache) {
          // The planes are null before the first size is known and after stopRenderData, and
          // nothing is drawn then.
          if (y != null && u != null && v != null) {//todo 初始化并显示黑屏
            int tx = getTransX();
            int ty = getTransY();
            // Origin is the zoom and pan offset and size is screen times zoom, widened by the
            // device offset, with one extra row of height. For example, wRate 1, width 1080,
            // offset 7 and transX 0 give x -7 and width 1087.
            GLES20.glViewport(tx - SDK_21_WIDTH_OFFSET, ty, (int) (wRate * mScreenWidth) + SDK_21_WIDTH_OFFSET,
                (int) (hRate * mScreenHeight) + 1);
            // Writing the planes leaves each position at its end, and the texture upload reads
            // from the current position.
            y.position(0);
            u.position(0);
            v.position(0);

            prog.buildTextures(y, u, v, mVideoWidth, mVideoHeight);
            // Opaque black fills whatever the quad does not cover.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            prog.drawFrame();
          }
        } else {
          if (mDrawBlack) {//是否绘制黑屏
            // Clears to transparent black, unlike the opaque clear that comes before a frame draw.
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
          }
          isClearCache = false;
        }
      }
    }
  }

  @Override public void update(int w, int h) {
    if (w <= 0 || h <= 0) {
      return;
    }
    if (mScreenWidth > 0 && mScreenHeight > 0) {
      // f1 is the view's height-to-width ratio and f2 the video's; the quad is shrunk along one
      // axis so the video keeps its ratio.
      float f = 1f * mScreenHeight / mScreenWidth;
      float f2 = (1f * h / w);
      float f1 = f;
      //视频原始比例和view比例一样
      if (f1 == f2) {
        prog.createBuffers(RenderProgram.squareVertices);
        //竖着放
      } else if (f1 < f2) {

        // Video is taller relative to the view, so the quad is narrowed. View 1000x500 (f1 0.5)
        // and video 640x480 (f2 0.75) give widScale 0.667, so x runs from -0.667 to 0.667 at full
        // height.
        float widScale = f1 / f2;

        final float vcoord[] =
            { -widScale, -1.0f, widScale, -1.0f, -widScale, 1.0f, widScale, 1.0f, };

        prog.createBuffers(vcoord);
      } else {
        //平铺放

        float heightScale = f2 / f1;

        // Video is wider relative to the view, so the quad is flattened. View 500x1000 (f1 2) and
        // video 640x480 (f2 0.75) give heightScale 0.375.
        final float vcoord[] =
            { -1.0f, -heightScale, 1.0f, -heightScale, -1.0f, heightScale, 1.0f, heightScale, };

        prog.createBuffers(vcoord);
      }
    }
    //判断是否与上次分辨率不同,若相同,则不分配新内存,不同即重新分配内存
    if (w != mVideoWidth || h != mVideoHeight) {
      mVideoWidth = w;
      mVideoHeight = h;
      // Chroma planes are a quarter of the luma size; 640x480 gives 307200 Y bytes and 76800 bytes
      // each for U and V.
      int yarraySize = w * h;
      int uvarraySize = w * h / 4;
      synchronized (this) {
        if (y != null) {
          y.clear();
          y = null;
        }
        if (u != null) {
          u.clear();
          u = null;
        }
        if (v != null) {
          v.clear();
          v = null;
        }
        // If allocation throws, it is retried once after a gc and a second failure propagates. The
        // staging arrays in finally have the same sizes and are used by YUVBufferThread.
        try {
          y = ByteBuffer.allocate(yarraySize);
          u = ByteBuffer.allocate(uvarraySize);
          v = ByteBuffer.allocate(uvarraySize);
        } catch (Throwable t) {
          System.gc();
          y = ByteBuffer.allocate(yarraySize);
          u = ByteBuffer.allocate(uvarraySize);
          v = ByteBuffer.allocate(uvarraySize);
        } finally {
          yByteArr = new byte[yarraySize];
          uByteArr = new byte[uvarraySize];
          vByteArr = new byte[uvarraySize];
        }
      }
    }

    System.gc();
  }

  @Override public void update(ByteBuffer buf, int decWidth, int decHeight) {
    // A size change is handled under lockObj before queuing. The buffer must be array-backed and
    // hold the Y, U and V planes back to back, in that order.
    if (decWidth != mVideoWidth || decHeight != mVideoHeight) {
      synchronized (lockObj) {
        update(decWidth, decHeight);
        startReceiveBuf = true;

        mYuvBufferThread.start();
      }
    }

    // YUVBuffer wraps the same backing array, so the caller's array is read later by
    // YUVBufferThread.
    mBufQueue.offer(new YUVBuffer(buf));
  }

  private void saveOnYuvFrame(ByteBuffer buf, int width, int height) {
    // Writes the backing array to a file named by frame size on external storage only when that
    // file does not exist yet.
    File f = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator + "yuv_" + width + "_" + height);
    if (f.exists() == false) {
      try {
        f.createNewFile();
      } catch (IOException e1) {
        e1.printStackTrace();
      }
      try {
        byte[] byffer = buf.array();
        FileOutputStream fos = new FileOutputStream(f);
        fos.write(byffer);
        fos.flush();
        fos.close();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * The strides are not used; each array is copied whole, so its length must fit the plane size
   * set by update(w, h) or put throws.
   */
  @Override public void update(byte[] y, byte[] u, byte[] v, int yStride, int uvStride, int decWidth, int decHeight) {
    //todo 得用一个临时
    synchronized (lockObj) {
      if (decWidth != mVideoWidth || decHeight != mVideoHeight) {
        update(decWidth, decHeight);
        startReceiveBuf = true;
        mYuvBufferThread.start();
      }
      this.y.clear();
      this.u.clear();
      this.v.clear();

      this.y.put(y, 0, y.length);
      this.u.put(u, 0, u.length);
      this.v.put(v, 0, v.length);
    }
  }

  @Override public void clearGlCache(boolean drawBlack) {
    // drawBlack decides whether the one pending clear actually paints anything.
    isClearCache = true;
    mDrawBlack = drawBlack;
  }

  @Override public void forceRender() {
  }

  @Override public void stopRenderData(boolean isStop) {
    // A false argument does nothing. Dropping the planes and size makes the next frame of any size
    // reinitialize; the interrupt wakes YUVBufferThread from take.
    if (isStop) {
      if (startReceiveBuf) {
        synchronized (lockObj) {
          startReceiveBuf = false;
          y = null;
          u = null;
          v = null;
          mVideoWidth = -1;
          mVideoHeight = -1;
        }
      }
      if (mYuvBufferThread != null) {
        mYuvBufferThread.interrupt();
      }
      if (mBufQueue != null) {
        mBufQueue.clear();
      }
    }
  }

  @Override public void stopDisplay(boolean drawBlack) {
    stopRenderData(true);
    clearGlCache(drawBlack);

    clearGlCache(drawBlack);
    mScreenShotEnable = false;
    mScreenShotFilePath = null;
  }

  @Override public void screenShot(String filePath, boolean thumbnail, boolean isSentBroadcast) {

    mScreenShotFilePath = filePath;
    mThumbnail = thumbnail;
    // Served on the next onDrawFrame pass; isSentBroadcast is not read.
    mScreenShotEnable = true;
    forceRender();
  }

  @Override public void setShowMode(ShowMode mode) {
  }

  @Override public void setFishEyeOrientation(FishEyeRender.DisplayScene orientation) {

  }

  @Override public FishEyeRender.DisplayScene getFishEyeOrientation() {
    return null;
  }

  @Override public void setCutRadiusPx(int cutRadiusPx) {

  }

  @Override public int getCutRadiusPx() {
    return 0;
  }

  @Override public Surface getSurface() {
    return null;
  }

  @Override public String getCurrConfigText() {
    return null;
  }

  @Override public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, FishEyeRender.FishConfigure configure) {

  }

  @Override public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, String configure) {
  }

  @Override public void setCameraType(FishEyeRender.CameraType type) {

  }

  @Override public void destory() {

  }

  @Override public void setScreenShotCallback(ScreenShotHelper.OnScreenshotCallback callback) {
    mScreenShotCallback = callback;
  }

  class YUVBuffer {
    public ByteBuffer buf;

    public YUVBuffer(ByteBuffer buf) {
      // Wraps the source's backing array; position starts at 0 and the bytes are shared.
      this.buf = ByteBuffer.wrap(buf.array());
    }
  }

  class ScreenShotRunnable implements Runnable {
    private IntBuffer buffer;
    private int w, h;
    private int[] b, bt;
    private String screenShotFilePath;
    private boolean thumbnail;

    public ScreenShotRunnable(IntBuffer buffer, int w, int h, int[] b, int[] bt, String filePath, boolean thumbnail) {
      this.buffer = buffer;
      this.w = w;
      this.h = h;
      this.b = b;
      this.bt = bt;
      this.screenShotFilePath = filePath;
      this.thumbnail = thumbnail;
    }

    @Override public void run() {
      long start = System.currentTimeMillis();
      // 交换R和B通道并上下翻转
      for (int i = 0; i < h; i++) {
        for (int j = 0; j < w; j++) {
          int pix = b[i * w + j];
          int pb = (pix >> 16) & 0xff;
          int pr = (pix << 16) & 0xff0000;
          int pix1 = (pix & 0xff00ff00) | pr | pb;
          bt[(h - i - 1) * w + j] = pix1;
        }
      }
      long end = System.currentTimeMillis();
      start = System.currentTimeMillis();

      Bitmap inBitmap = Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);

      FileOutputStream fos = null;
      ByteArrayOutputStream bos = null;
      long rs = System.currentTimeMillis();
      try {
        if (screenShotFilePath != null) {
          fos = new FileOutputStream(screenShotFilePath);
          bos = new ByteArrayOutputStream();
          if (inBitmap != null) {
            // This reads the outer renderer's mThumbnail: PNG when it is set, JPEG otherwise, both
            // at quality 100.
            if (mThumbnail) {
              inBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            } else {
              inBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            }
            end = System.currentTimeMillis();

            // todo need Opt
            if (bos.toByteArray().length <= 1024 * 10) {//todo 如果截图数据太小 需要再重新截屏
              mScreenShotEnable = true;
              forceRender();
              inBitmap.recycle();
              return;
            }

            bos.writeTo(fos);
            // The callback only fires after the bytes are written to the file.
            if (mScreenShotCallback != null) {
              mScreenShotCallback.onScreenShot(screenShotFilePath);
            }
            end = System.currentTimeMillis();
          }
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e1) {
        e1.printStackTrace();
      } finally {
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
        if (bos != null) {
          try {
            bos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
      inBitmap.recycle();
    }
  }

  /**
   * Moves queued whole frames into the shared plane buffers until startReceiveBuf is false or the
   * thread is interrupted while blocked in take.
   */
  class YUVBufferThread extends Thread {
    private WeakReference<VelravikGlSurfaceView> mWeakrefSurfaceView;
    private YUVBuffer yuvBuf;

    public YUVBufferThread(VelravikGlSurfaceView targetSurface) {
      mWeakrefSurfaceView = new WeakReference<>(targetSurface);
    }

    @Override public void run() {
      while (startReceiveBuf) {
        try {
          yuvBuf = mBufQueue.take();
          if (yuvBuf != null) {
            synchronized (lockObj) {
              if (y != null && u != null && v != null) {
                y.clear();
                u.clear();
                v.clear();
                yuvBuf.buf.position(0);
                // Reads the planes in Y, U, V order through the staging arrays; a frame shorter
                // than their total length throws BufferUnderflowException.
                yuvBuf.buf.get(yByteArr, 0, yByteArr.length);
                yuvBuf.buf.get(uByteArr, 0, uByteArr.length);
                yuvBuf.buf.get(vByteArr, 0, vByteArr.length);

                yuvBuf.buf.position(0);
                y.put(yByteArr, 0, yByteArr.length);
                u.put(uByteArr, 0, uByteArr.length);
                v.put(vByteArr, 0, vByteArr.length);
              }
              // The first arrival is recorded only while the surface view is still reachable.
              if (mWeakrefSurfaceView != null && mWeakrefSurfaceView.get() != null) {
                if (!mHasRendered) {
                  mHasRendered = true;
                }
              }
            }
          }
        } catch (InterruptedException e) {
          // An interrupt from stopRenderData ends the loop.
          System.gc();
          break;
        }
      }
    }
  }
}
