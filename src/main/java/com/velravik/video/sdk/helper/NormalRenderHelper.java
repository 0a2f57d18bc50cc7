/*
 * Draws video frames onto a TextureView by copying each ARGB pixel buffer into a reused Bitmap and
 * drawing it into a target rectangle chosen by the render orientation: either the whole view or
 * one quarter of it. setVideoSize sizes the bitmap, while window size changes and
 * setRenderOrientation recompute the target rectangle. render locks the canvas over that
 * rectangle, draws and posts; on its first pass it reports playing and cancels the play-timeout
 * timer. In single-channel mode a 30-second timer started in the constructor posts a timeout
 * callback to the main thread if no frame has been rendered by then. Drag and scale gestures go
 * through a lazily created GestureHandler whose callback stores a clip rectangle and redraws;
 * after stop the helper renders nothing.
 */
package com.velravik.video.sdk.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.TextureView;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.callback.OnWindowSizeChangeListener;
import com.velravik.video.sdk.constant.RenderOrientation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 渲染辅助类
 *
 */

public class NormalRenderHelper implements OnWindowSizeChangeListener {
    /**
     * 默认30秒超时时长
     */
    private static final long DEFAULT_PLAY_TIME_OUT_TIME = 30 * 1000;
    /**
     * 默认的渲染方向
     */
    private static final RenderOrientation DEFALUT_ORIENTATION = RenderOrientation.FULL;
    /**
     * 渲染的TextureView
     */
    private TextureView mTextureView;
    /**
     * -1 means the video size is not known yet; setVideoSize replaces it.
     */
    private int mVideoWidth = -1;
    private int mVideoHeight = -1;
    /**
     * -1 until the first update; adjustRenderRect overwrites both with the TextureView's current
     * size whenever a view is present.
     */
    private int mRenderWindowWidth = -1;
    private int mRenderWindowHeight = -1;

    /**
     * Destination of the frame inside the view; stays null until adjustRenderRect has an
     * orientation and a non-zero window size.
     */
    private Rect mRenderTargetRect = null;
    /**
     * Reused copy of mRenderTargetRect handed to lockCanvas, so the target rectangle itself is
     * never passed and no Rect is allocated per frame.
     */
    private Rect mLocakcanvasRest = null;
    /**
     * While null, adjustRenderRect computes no target, so render and drawBlack draw nothing until
     * setRenderOrientation is called.
     */
    private RenderOrientation mOrientation = null;
    private int mChannel = 0;
    private OnPlayerStateChangeListener mListener = null;
    /**
     * Written by render and read by the timeout task on the Timer thread.
     */
    private boolean mIsFirstFrameRendered = false;
    /**
     * Set back to null after cancel, because a cancelled java.util.Timer cannot schedule again and
     * a later start must create a new one.
     */
    private Timer mPlayTimeoutTimer = null;
    /**
     * Set only by stop and never cleared, so a stopped helper cannot be restarted.
     */
    private boolean mIsStopped = false;
    /**
     * 是否停止超时检测
     */
    private boolean mStopTimeoutTimer = false;
    /**
     * 是否多画面,用于标识是否做超时处理
     */
    private boolean mIsMutilChannel = false;
    /**
     * Assigned only when createFileIfNotExists actually creates a new file.
     */
    private File mFile = null;

    /**
     * Counts writes so writeDataIntoFile runs at most once per helper.
     */
    private int writeTime = 0;

    /**
     * ARGB_8888 bitmap of the video size, reused for every frame and replaced only when the size
     * changes.
     */
    private Bitmap mRenderBitmap;

    /**
     * 设定渲染区域裁剪框
     */
    private volatile Rect mClipBoundRect;
    /**
     * Created on the first gesture; once it exists it receives every later video and render size
     * update.
     */
    private GestureHandler mGestureHandler;

    public NormalRenderHelper(TextureView textureView, boolean isMutilChannel) {
        this.mTextureView = textureView;
        mIsMutilChannel = isMutilChannel;
        //单画面检测超时
        if (!mIsMutilChannel) {
            // The 30 s countdown starts at construction, not at the first render call.
            startPlayTimeoutTask();
        }
    }

    /**
     * 更新视频分辨率
     *
     * @param videoWidth  视频宽度
     * @param videoHeight 视频高度
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.mVideoWidth = videoWidth;
        this.mVideoHeight = videoHeight;
        // Reallocation here also fires onVideoSizeChange, but only when the size actually differs
        // from the current bitmap.
        adjustRenderBitmap(mVideoWidth, mVideoHeight);

        if (mGestureHandler != null) {
            mGestureHandler.updateVideoSize(mVideoWidth, mVideoHeight);
        }
    }

    /**
     * 设置通道号
     *
     * @param channel 通道号
     */
    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    /**
     * 获取通道号
     *
     * @return 通道号
     */
    public int getChannel() {
        return mChannel;
    }

    /**
     * 设置是否已经完成首帧渲染
     *
     * @param rendered 首帧是否已经完成渲染
     */
    public void setFirstFrameRendered(boolean rendered) {
        this.mIsFirstFrameRendered = rendered;
    }

    /**
     * 判断是否已经完成首帧渲染
     *
     * @return true:已完成
     */
    public boolean isFirstFrameRendered() {
        return mIsFirstFrameRendered;
    }

    /**
     * 通知渲染完成首帧
     */
    public void notifyFirstFrameRendered() {
        if (mListener != null) {
            mListener.onVideoPlaying(mChannel);
        }
    }

    /**
     * 通知播放超时
     */
    public void notifyPlayTimeout() {
        if (mListener != null) {
            mListener.onVideoTimout();
        }
    }

    /**
     * 通知视频分辨率变化
     */
    public void notifyVideoSizeChange() {
        if (mListener != null) {
            mListener.onVideoSizeChange(mChannel, mVideoWidth, mVideoHeight);
        }
    }

    /**
     * 设置播放状态监听
     */
    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * 更新渲染大小
     *
     * @param renderWindowWidth  渲染区域的宽度
     * @param renderWindowHeight 渲染区域的高度
     */
    public void updateRenderWindowSize(int renderWindowWidth, int renderWindowHeight) {
        // Unchanged sizes return early; otherwise adjustRenderRect rereads the view's own size,
        // which wins over these arguments when a view is set.
        if (mRenderWindowWidth == renderWindowWidth && mRenderWindowHeight == renderWindowHeight) {
            return;
        }
        this.mRenderWindowWidth = renderWindowWidth;
        this.mRenderWindowHeight = renderWindowHeight;
        adjustRenderRect();
    }

    /**
     * 调整渲染图像大小
     *
     * @param width  渲染图像宽度
     * @param height 渲染图像高度
     */
    private synchronized void adjustRenderBitmap(int width, int height) {
        // No bitmap yet, or different dimensions, forces a new one. For example, 1280x720 twice
        // keeps the same bitmap and sends no size callback, and it needs 1280*720*4 = 3,686,400
        // bytes.
        if (mRenderBitmap == null || (mRenderBitmap.getWidth() != width
                || mRenderBitmap.getHeight() != height)) {
            try {
                mRenderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                // On OutOfMemoryError the old bitmap is recycled and a GC requested before a
                // single retry; a second OutOfMemoryError propagates to the caller.
                if (mRenderBitmap != null) {
                    mRenderBitmap.recycle();
                }
                mRenderBitmap = null;
                System.gc();
                mRenderBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            notifyVideoSizeChange();
        }
    }

    /**
     * 开启延迟任务检测播放超时
     */
    private void startPlayTimeoutTask() {
        if (mPlayTimeoutTimer == null) {
            mPlayTimeoutTimer = new Timer();
        }
        // The flag is cleared before scheduling so the posted task is allowed to notify.
        setStoppedTimeoutTimer(false);
        mPlayTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread after 30000 ms, then posts to the main looper so the
                // listener is called on the main thread.
                if (!isFirstFrameRendered()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the main thread because stop or the first frame may
                            // land between posting and running; setting it afterwards limits each
                            // arm to one timeout notice.
                            if (!isStoppedTimeoutTimer()) {
                                notifyPlayTimeout();
                                setStoppedTimeoutTimer(true);
                            }
                        }
                    });
                }
            }
        }, DEFAULT_PLAY_TIME_OUT_TIME);
    }

    /**
     * 停止检测播放超时
     */
    private void stopPlayTimeoutTask() {
        if (mPlayTimeoutTimer != null) {
            // purge and cancel drop the pending task.
            mPlayTimeoutTimer.purge();
            mPlayTimeoutTimer.cancel();
            mPlayTimeoutTimer = null;
        }
        // Also covers a timeout already posted to the main thread, which sees the flag and stays
        // silent.
        setStoppedTimeoutTimer(true);
    }

    /**
     * 调整渲染区域大小
     */
    public void adjustRenderRect() {
        if (mTextureView != null) {
            mRenderWindowWidth = mTextureView.getWidth();
            mRenderWindowHeight = mTextureView.getHeight();
        }
        // A view that is not laid out yet reports 0, which keeps the previous target rectangle.
        if (mOrientation != null && mRenderWindowHeight != 0 && mRenderWindowWidth != 0) {
            switch (mOrientation) {
                case FULL:
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth, mRenderWindowHeight);
                    break;
                case TOP_LEFT:
                    // The >> 1 shifts halve the size. For a 1080x1920 window, TOP_LEFT is
                    // (0,0,540,960) and TOP_RIGHT is (540,0,1080,960).
                    mRenderTargetRect = new Rect(0, 0, mRenderWindowWidth >> 1, mRenderWindowHeight >> 1);
                    break;
                case TOP_RIGHT:
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, 0, mRenderWindowWidth, mRenderWindowHeight >> 1);
                    break;
                case BOTTOM_LEFT:
                    mRenderTargetRect = new Rect(0, mRenderWindowHeight >> 1, mRenderWindowWidth >> 1, mRenderWindowHeight);
                    break;
                case BOTTOM_RIGHT:
                    mRenderTargetRect = new Rect(mRenderWindowWidth >> 1, mRenderWindowHeight >> 1, mRenderWindowWidth, mRenderWindowHeight);
                    break;
                default:
                    break;
            }
        }
        // The gesture handler gets the size even when no target rectangle was computed.
        if (mGestureHandler != null) {
            mGestureHandler.updateRenderSize(mRenderWindowWidth, mRenderWindowHeight);
        }
    }

    /**
     * 设置渲染布局
     *
     * @param orientation 渲染布局
     */
    public void setRenderOrientation(RenderOrientation orientation) {
        this.mOrientation = orientation;
        adjustRenderRect();
    }

    /**
     * 进行渲染画面
     *
     * @param data 画面数据
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public synchronized void render(ByteBuffer data) {
        // After stop there is no drawing and no first-frame callback.
        if (isStopped()) {
            return;
        }
        Canvas canvas = null;
        try {
            if (data != null) {
                // Rewinding makes the copy start at position 0 whatever was read before. The
                // buffer must hold at least width*height*4 bytes, or copyPixelsFromBuffer throws
                // and the catch below logs it.
                data.rewind();
                if (mRenderBitmap != null){
                    mRenderBitmap.copyPixelsFromBuffer(data);
                }
            }
            if (mRenderTargetRect == null) {
                // Lets a call made before layout pick up the target once the view has a size.
                adjustRenderRect();
            }
            if (mRenderBitmap != null && mRenderTargetRect != null && mTextureView != null) {
                if (null == mLocakcanvasRest) {
                    mLocakcanvasRest = new Rect();
                }
                mLocakcanvasRest.set(mRenderTargetRect);
                // Only the target region is locked, so content outside it, such as the other
                // quarters, is left as it was.
                canvas = mTextureView.lockCanvas(mLocakcanvasRest);
                if (canvas != null) {
                    // A null clip draws the whole bitmap; a clip set by a gesture scales just that
                    // source region into the target.
                    canvas.drawBitmap(mRenderBitmap, mClipBoundRect, mRenderTargetRect, null);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    // Unlocking in finally keeps the surface from staying locked after an
                    // exception while drawing.
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The first call that gets past the stop check marks the first frame, reports playing and
        // cancels the timeout, even if nothing was drawn.
        if (!isFirstFrameRendered()) {
            setFirstFrameRendered(true);
            notifyFirstFrameRendered();
            stopPlayTimeoutTask();
        }
    }

    /**
     * 停止渲染
     */
    public synchronized void stop() {
        this.mIsStopped = true;
        // With the listener cleared, any callback that fires later does nothing.
        this.mListener = null;
        stopPlayTimeoutTask();
        // render is synchronized on the same lock, so the bitmap cannot be recycled while a frame
        // is being drawn.
        if (mRenderBitmap != null && !mRenderBitmap.isRecycled()) {
            mRenderBitmap.recycle();
        }
        mRenderBitmap = null;
        System.gc();
    }

    /**
     * 是否停止渲染
     *
     * @return 是否停止渲染
     */
    private boolean isStopped() {
        return mIsStopped;
    }

    /**
     * 判断是否已经停止超时检测
     *
     * @return 是否已经停止超时检测
     */
    private boolean isStoppedTimeoutTimer() {
        return mStopTimeoutTimer;
    }

    /**
     * 设置停止超时检测
     */
    private void setStoppedTimeoutTimer(boolean stopTimeoutTimer) {
        this.mStopTimeoutTimer = stopTimeoutTimer;
    }

    /**
     * 单个画面画黑屏
     */
    public synchronized void drawBlack() {
        Canvas canvas = null;
        try {
            if (mRenderTargetRect == null) {
                adjustRenderRect();
            }
            if (mRenderTargetRect != null && mTextureView != null) {
                if (null == mLocakcanvasRest) {
                    mLocakcanvasRest = new Rect();
                }
                mLocakcanvasRest.set(mRenderTargetRect);
                // Blackens only this helper's target region.
                canvas = mTextureView.lockCanvas(mLocakcanvasRest);
                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 全屏画黑屏
     */
    public synchronized void drawAllBlack() {
        Canvas canvas = null;
        try {
            if (mTextureView != null) {
                // A null dirty rect locks the whole surface, so every quarter turns black.
                canvas = mTextureView.lockCanvas(null);

                if (canvas != null) {
                    canvas.drawColor(Color.BLACK);
                }
            }
        } catch (Exception e) {
            LogUtil.e("TextureTest", "e ;  " + e.getMessage());
            e.printStackTrace();
            SystemClock.sleep(5);
        } finally {
            if (canvas != null) {
                try {
                    mTextureView.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onWindowSizeChange(int videoWidth, int videoHeight) {
        // The arguments are forwarded as the render window size.
        updateRenderWindowSize(videoWidth, videoHeight);
    }

    /**
     * 设置拖动和缩放边界处理
     */
    public synchronized void setDragAndScaleBound(boolean isDrag, PointF dragPoint, PointF mid, float updateScale) {
        if (mGestureHandler == null) {
            // Built with whatever sizes are known at the first gesture, which may still be -1.
            mGestureHandler = new GestureHandler(mVideoWidth, mVideoHeight, mRenderWindowWidth, mRenderWindowHeight);
            mGestureHandler.setGestureResultCallback(new GestureHandler.GestureResultCallback() {
                @Override
                public void dragOrScale(Rect newBound) {
                    // The new source clip is stored and render(null) redraws the pixels already in
                    // the bitmap without copying new data.
                    mClipBoundRect = newBound;
                    render(null);
                }
            });
        }
        // isDrag selects drag with dragPoint; otherwise the view scales around mid.
        if (isDrag) {
            mGestureHandler.drag(dragPoint,updateScale);
        } else {
            mGestureHandler.scale(mid, updateScale);
        }
    }

    public void createFileIfNotExists(int videoWidth, int videoHeight) {
        // The path is named after the size, for example video_1280_720.png in the external storage
        // root.
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "video_" + videoWidth + "_" + videoHeight + ".png");
        // An existing file is left alone and does not set mFile.
        if (!file.exists()){
            try {
                file.createNewFile();
                mFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void writeDataIntoFile(File file, Bitmap bitmap) {
        // writeTime is raised before writing, so even a failed first attempt blocks every later
        // call.
        if (file == null || writeTime == 1){
            return;
        }
        writeTime ++;
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG,100, fileOutputStream);
            fileOutputStream.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized Bitmap getRenderBitmap() {
        // Returns the live bitmap, not a copy; it is null before setVideoSize and after stop.
        return mRenderBitmap;
    }
}
