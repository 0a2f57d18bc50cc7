/*
 * Receives decoded video frames through onFigureOutFrame and draws them in one of three show
 * modes: a TextureView split into one or four NormalRenderHelpers, a fisheye GL view driven by
 * FisheyeRenderHelper, or a Brinovio fisheye path through BrinovioRenderHelper. Calls must come in
 * order: setShowMode before addFisheyeView, which only builds helpers for the fisheye modes;
 * setOnPlayerStateChangeListener before setChannels, because helpers take the listener when they
 * are created; then preStart and setChannels, which turns playing on. Each frame posts a
 * main-thread visibility update and then renders, under the same lock on this that stop uses. stop
 * turns playing off and releases the current mode's helpers and views.
 */
package com.velravik.video.sdk.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.view.TextureView;
import android.view.View;

import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.sdk.callback.VelravikSuraceHolderCallback;
import com.velravik.video.sdk.callback.VelravikTextureViewListener;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.constant.ChannelMode;
import com.velravik.video.sdk.constant.RenderOrientation;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.helper.NormalRenderHelper;
import com.velravik.video.sdk.helper.ScreenShotHelper;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.VelravikRenderer;
import com.velravik.video.view.opengl.BrinovioRenderer;
import com.brinovio.lib.BrinovioRender;
import com.galvotra.fisheye.view.FourSplitFishView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @hide 播放器
 */
public class VelravikPlayer implements OnFigureOutFrameListener {
    private static final String TAG = VelravikPlayer.class.getSimpleName();

    private Context mContext;
    private TextureView mTextureView;
    private VelravikGlSurfaceView mFisheyeView;
    private VelravikRenderer mFisheyeRenderer;
    private FisheyeRenderHelper mFisheyeHelper;
    private BrinovioRenderHelper mEapiRendererHelper;
    /**
     * Channels from the last setChannels call. One entry means SINGLE mode and more than one means
     * FOUR_SPLIT; index 0 is the channel captured by screenShot in four-split mode.
     */
    private int[] mChannels;
    private VelravikTextureViewListener mTextureViewListener;
    private VelravikSuraceHolderCallback mSurfaceHolderCallback;
    private FourSplitFishView mFourSplitFishView;
    /**
     * Key 0 in SINGLE mode, the channel number in FOUR_SPLIT mode. Null until adjustRenderHelper
     * builds it, and set back to null by stop in NORMAL mode.
     */
    private ConcurrentHashMap<Integer, NormalRenderHelper> mRenderHelperMap = null;
    private ChannelMode mChannelMode = ChannelMode.SINGLE;
    private OnPlayerStateChangeListener mListener;
    private OnAudioDataCallback mAudioDataCallback = null;

    private ShowMode mShowMode = ShowMode.NORMAL;
    /**
     * Gates frame rendering in onFigureOutFrame and capture in getScreenShotBitmap; setChannels
     * sets it true and stop sets it false.
     */
    private boolean mIsPlaying = false;
    private FishMode mFishMode = FishMode.NORMAL;
    /**
     * Set by preStart or setDeviceId; addFisheyeView passes it to a new Brinovio helper when it is
     * already known.
     */
    private String mDeviceId;

    /**
     * Assigned only when createFileIfNotExists actually creates a new file.
     */
    private File mFile = null;
    /**
     * Count of writes done by writeDataIntoFile, which stops writing once this reaches 1.
     */
    private int writeTime = 0;

    /**
     * Private, so instances come only from the public constructors, each of which needs a
     * TextureView.
     */
    private VelravikPlayer() {

    }

    /**
     * Binds the surface texture listener now so that render helpers created later by setChannels
     * can register for window size changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public VelravikPlayer(Context ctx, TextureView textureView) {
        mContext = ctx;
        mTextureView = textureView;
        bindTextViewListener(mTextureView);
    }

    /**
     * The GL view is only hidden here and not stored; to use it for fisheye drawing it must also
     * be passed to addFisheyeView.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public VelravikPlayer(Context ctx, TextureView textureView, VelravikGlSurfaceView glSurfaceView) {
        mContext = ctx;
        mTextureView = textureView;
        bindTextViewListener(mTextureView);

        glSurfaceView.setVisibility(View.GONE);
    }

    /**
     * Does nothing in NORMAL mode, so setShowMode must be called first. Both fisheye branches hide
     * the two views; the first frame shows the right one through controlViewShowState. In
     * BRINOVIO_FISHEYE mode the view's renderer must be a BrinovioRenderer, or the cast fails with
     * ClassCastException.
     */
    @SuppressWarnings("unused")
    public void addFisheyeView(VelravikGlSurfaceView fisheyeView, FourSplitFishView fourSplitFishView) {
        if (mShowMode == ShowMode.FISHEYE) {
            mFisheyeView = fisheyeView;
            mFourSplitFishView = fourSplitFishView;
            bindSurfaceHolderCallback(fisheyeView);
            mFisheyeRenderer = mFisheyeView.getRenderer();
            mFisheyeView.setVisibility(View.GONE);
            mFourSplitFishView.setFishViewVisibility(View.GONE);
            mFisheyeHelper = new FisheyeRenderHelper(mFisheyeRenderer);
            mFisheyeHelper.setFisheyeRender(mFisheyeRenderer);
            // The helper starts with the current fish mode; later changes reach it through
            // setFishMode.
            mFisheyeHelper.setFishShowMode(mFishMode);
            mFisheyeHelper.setFisheyeFourSplitRender(mFourSplitFishView.getRenderProxy());
        } else if (mShowMode == ShowMode.BRINOVIO_FISHEYE) {
            mFisheyeView = fisheyeView;
            mFourSplitFishView = fourSplitFishView;
            mEapiRendererHelper =
                    new BrinovioRenderHelper(mContext, fisheyeView, ((BrinovioRenderer) fisheyeView.getRenderer()).getBrinovioRenderer());

            // Lets the Brinovio helper receive the surface lifecycle events of the GL view; stop
            // removes this callback again.
            mFisheyeView.getHolder().addCallback(mEapiRendererHelper.getSurfaceCallback());

            mFisheyeView.setVisibility(View.GONE);
            mFourSplitFishView.setFishViewVisibility(View.GONE);
            // preStart may already have run and stored the id before the helper existed.
            if (mDeviceId != null) {
                mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        }
    }

    /**
     * Keeps a listener that is already a VelravikTextureViewListener on the view; any other
     * listener, or none, is replaced by a new one bound to this player.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void bindTextViewListener(TextureView textureView) {
        if (textureView.getSurfaceTextureListener() == null) {
            mTextureViewListener = new VelravikTextureViewListener(this);
            textureView.setSurfaceTextureListener(mTextureViewListener);
        } else {
            if (textureView.getSurfaceTextureListener() instanceof VelravikTextureViewListener) {
                mTextureViewListener = (VelravikTextureViewListener) textureView.getSurfaceTextureListener();
            } else {
                mTextureViewListener = new VelravikTextureViewListener(this);
                textureView.setSurfaceTextureListener(mTextureViewListener);
            }
        }
    }

    /**
     * A null view is ignored; otherwise both the view's listener and the stored field are cleared.
     */
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void unbindTextViewListener(TextureView textureView) {
        if (textureView != null) {
            textureView.setSurfaceTextureListener(null);
            mTextureViewListener = null;
        }
    }


    /**
     * Removes the callback from an earlier call before adding a new one, so repeated calls do not
     * stack callbacks on the holder. The surface is also switched to RGBA_8888.
     */
    private void bindSurfaceHolderCallback(VelravikGlSurfaceView glView) {
        if (glView != null) {
            if (glView.getHolder()!=null){
                if (mSurfaceHolderCallback!=null){
                    glView.getHolder().removeCallback(mSurfaceHolderCallback);
                }
                mSurfaceHolderCallback = new VelravikSuraceHolderCallback();
                glView.getHolder().addCallback(mSurfaceHolderCallback);
                glView.getHolder().setFormat(PixelFormat.RGBA_8888);
            }
        }
    }

    /**
     * The number of arguments picks the layout: setChannels(3) gives SINGLE, setChannels(1, 2, 3,
     * 4) gives FOUR_SPLIT. NORMAL mode needs at least one channel, since the single helper reads
     * index 0. In the fisheye modes only the listener is passed on. Playing is switched on at the
     * end, so frames start drawing after this call.
     */
    public void setChannels(int... channels) {
        mChannels = channels;

        if (channels.length > 1) {
            mChannelMode = ChannelMode.FOUR_SPLIT;
        } else {
            mChannelMode = ChannelMode.SINGLE;
        }
        if (mShowMode == ShowMode.NORMAL) {
            adjustRenderHelper(mChannels);
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.setOnPlayerStateChangeListener(mListener);
            }
        } else if (mShowMode == ShowMode.BRINOVIO_FISHEYE) {
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.setOnPlayerStateChangeListener(mListener);
            }
        }
        setIsPlaying(true);
    }

    /**
     * Always paints the last frame black in NORMAL mode.
     */
    public void stop(boolean clearLastFrame) {
        stop(clearLastFrame, true);
    }

    /**
     * Locks on this, as onFigureOutFrame does, so a frame already being drawn finishes before the
     * helpers are torn down, and later frames are dropped because playing is now false. In NORMAL
     * mode the helper map is dropped, so setChannels must run again before drawing resumes. In the
     * fisheye modes a view is hidden and its field cleared only if it is currently visible; a view
     * that was never shown keeps its reference.
     */
    public void stop(boolean clearLastFrame, boolean setBlack) {
        synchronized (this) {
            setIsPlaying(false);
            if (mShowMode == ShowMode.NORMAL) {
                if (mRenderHelperMap != null) {
                    Collection<NormalRenderHelper> normalRenderHelpers = mRenderHelperMap.values();
                    for (NormalRenderHelper normalRenderHelper : normalRenderHelpers) {
                        normalRenderHelper.stop();
                        if (setBlack) {
                            normalRenderHelper.drawAllBlack();
                        }
                    }

                    mRenderHelperMap.clear();
                    mRenderHelperMap = null;
                }
            } else if (mShowMode == ShowMode.FISHEYE) {
                if (mFisheyeHelper != null) {
                    mFisheyeHelper.release();
                    if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                        mFisheyeView.setVisibility(View.GONE);
                        mFisheyeView = null;
                    }
                    if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                        mFourSplitFishView.setFishViewVisibility(View.GONE);
                        mFourSplitFishView = null;
                    }
                }
            } else if (mShowMode == ShowMode.BRINOVIO_FISHEYE) {
                // Removes the surface callback before destroy, so the holder no longer reports
                // surface events to the destroyed helper.
                if (mFisheyeView != null){
                    if (mFisheyeView.getHolder() != null && mEapiRendererHelper != null) {
                        mFisheyeView.getHolder().removeCallback(mEapiRendererHelper.getSurfaceCallback());
                    }
                }
                if (mEapiRendererHelper != null) {
                    mEapiRendererHelper.destroy();
                }
                if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                    mFisheyeView.setVisibility(View.GONE);
                    mFisheyeView = null;
                }
                if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                    mFourSplitFishView.setFishViewVisibility(View.GONE);
                    mFourSplitFishView = null;
                }
            }
        }
    }


    /**
     * Reuses or creates the map and clears it first. SINGLE builds one full-view helper stored
     * under key 0. FOUR_SPLIT needs exactly four channels: setChannels(1, 2, 3) throws after the
     * map was already cleared. Helpers are keyed by channel, so duplicates overwrite each other:
     * channels 5, 5, 6, 7 leave three entries, the top-right helper replacing the top-left one.
     */
    private void adjustRenderHelper(int[] channels) {
        if (channels != null) {
            if (mChannelMode == ChannelMode.SINGLE) {
                if (mRenderHelperMap != null) {
                    mRenderHelperMap.clear();
                } else {
                    mRenderHelperMap = new ConcurrentHashMap<Integer, NormalRenderHelper>();
                }
                NormalRenderHelper helper = new NormalRenderHelper(mTextureView, false);
                helper.setRenderOrientation(RenderOrientation.FULL);
                helper.setOnPlayerStateChangeListener(mListener);
                helper.setChannel(mChannels[0]);
                if (mTextureViewListener != null) {
                    // Drops the helpers of the previous layout from size-change notifications
                    // before the new one registers.
                    mTextureViewListener.removeAll();
                    mTextureViewListener.addOnWindowSizeChangeListener(helper);
                }
                mRenderHelperMap.put(0, helper);
            } else if (mChannelMode == ChannelMode.FOUR_SPLIT) {
                if (mRenderHelperMap != null) {
                    mRenderHelperMap.clear();
                } else {
                    mRenderHelperMap = new ConcurrentHashMap<Integer, NormalRenderHelper>();
                }
                if (mChannels.length != 4)
                    throw new IllegalArgumentException("Only support four split");
                if (mTextureViewListener != null) {
                    mTextureViewListener.removeAll();
                }
                // Index decides the quadrant: 0 top-left, 1 top-right, 2 bottom-left, 3
                // bottom-right.
                for (int i = 0; i < 4; i++) {
                    int channel = mChannels[i];
                    NormalRenderHelper helper = new NormalRenderHelper(mTextureView, true);
                    helper.setOnPlayerStateChangeListener(mListener);
                    switch (i) {
                        case 0:
                            helper.setRenderOrientation(RenderOrientation.TOP_LEFT);
                            break;
                        case 1:
                            helper.setRenderOrientation(RenderOrientation.TOP_RIGHT);
                            break;
                        case 2:
                            helper.setRenderOrientation(RenderOrientation.BOTTOM_LEFT);
                            break;
                        case 3:
                            helper.setRenderOrientation(RenderOrientation.BOTTOM_RIGHT);
                            break;
                    }
                    helper.setChannel(channel);
                    if (mTextureViewListener != null) {
                        mTextureViewListener.addOnWindowSizeChangeListener(helper);
                    }
                    mRenderHelperMap.put(channel, helper);
                }
            }
        }
    }


    /**
     * NORMAL mode captures the helper stored under key 0 in SINGLE mode, or the first channel's
     * helper in FOUR_SPLIT mode. Fisheye capture follows the fish mode:
     * the single renderer for NORMAL and the four-split proxy otherwise.
     */
    public void screenShot(String filePath, boolean videoThumbnail, boolean isSendBroadcast) {
        // Nothing is captured when the map is null or empty, for example after stop.
        if (mShowMode == ShowMode.NORMAL) {
            if (mTextureView != null && mRenderHelperMap != null && mRenderHelperMap.size() > 0) {
                ScreenShotHelper.screenShot(mRenderHelperMap.get(mChannelMode == ChannelMode.SINGLE ? 0 : mChannels[0]), filePath, videoThumbnail, isSendBroadcast);
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            if (mFishMode == FishMode.NORMAL) {
                if (mFisheyeRenderer != null) {
                    ScreenShotHelper.screenShot(mFisheyeRenderer, filePath, videoThumbnail, isSendBroadcast);
                }
            } else {
                if (mFourSplitFishView != null) {
                    ScreenShotHelper.screenShot(mFourSplitFishView.getRenderProxy(), filePath, videoThumbnail, isSendBroadcast);
                }
            }
        } else if (mShowMode == ShowMode.BRINOVIO_FISHEYE) {
            // The Brinovio path does not use isSendBroadcast.
            if (mEapiRendererHelper != null) {
                mEapiRendererHelper.screenShot(filePath, videoThumbnail);
            }
        }
    }

    /**
     * Returns null unless playing in NORMAL mode; the image is taken from the TextureView itself
     * rather than from a render helper.
     */
    public Bitmap getScreenShotBitmap() {
        Bitmap bitmap = null;
        if (isPlaying()) {
            synchronized (this) {
                if (mShowMode == ShowMode.NORMAL) {
                    bitmap = ScreenShotHelper.getScreenShotBitmap(mTextureView);
                }
            }
        }
        return bitmap;
    }

    /**
     * The lock shared with stop keeps helpers from being released in the middle of a frame. Frames
     * arriving while not playing are dropped. The visibility update is posted for every frame
     * before it is drawn.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void onFigureOutFrame(String devID, int channel, int showType, int frameType, ByteBuffer buffer, long timestamp, int width, int height) {
        synchronized (this) {
            if (isPlaying()) {
                controlViewShowState();
                render(channel, width, height, buffer);
            }
        }
    }

    /**
     * Any mode other than NORMAL goes to the fisheye path, which then tells FISHEYE and
     * BRINOVIO_FISHEYE apart.
     */
    private void render(int channel, int width, int height, ByteBuffer buffer) {
        // 首先确认视图的视角配置，是正常视角还是鱼眼
        if (mShowMode == ShowMode.NORMAL) {
            normalRender(channel, width, height, buffer);
        } else {
            fisheyeRender(channel, width, height, buffer);
        }
    }

    /**
     * 普通模式渲染
     */
    private void normalRender(int channel, int width, int height, ByteBuffer buffer) {
        // In SINGLE mode the helper under key 0 draws only frames of its own channel: after
        // setChannels(2), a frame for channel 3 finds that helper, sees channel 2 and is dropped.
        // In FOUR_SPLIT mode the channel number is the key, so frames for unlisted channels find
        // no helper.
        if (mRenderHelperMap != null) {
            NormalRenderHelper renderHelper;
            if (mChannelMode == ChannelMode.SINGLE) {
                renderHelper = mRenderHelperMap.get(0);
            } else {
                renderHelper = mRenderHelperMap.get(channel);
            }
            if (renderHelper != null && renderHelper.getChannel() == channel) {
                // The size is set on every frame so the helper follows resolution changes in the
                // stream.
                renderHelper.setVideoSize(width, height);
                renderHelper.render(buffer);
            }
        }
    }

    /**
     * 鱼眼渲染
     */
    private void fisheyeRender(int channel, int width, int height, ByteBuffer buffer) {
        // The Brinovio branch needs a helper already created and a buffer with an accessible
        // backing array; a direct ByteBuffer makes array() throw UnsupportedOperationException.
        // The whole backing array is passed, whatever the buffer's position.
        if (mShowMode == ShowMode.FISHEYE) {
            if (mFisheyeHelper != null) {
                mFisheyeHelper.render(width, height, buffer);
            }
        } else if (mShowMode == ShowMode.BRINOVIO_FISHEYE) {
            // 尝试使用eapil代码渲染
            byte[] data = buffer.array();
            mEapiRendererHelper.update(data, width, height);
        }
    }

    public FisheyeRenderHelper getFisheyeHelper() {
        return mFisheyeHelper;
    }

    public BrinovioRenderHelper getBrinovioHelper() {
        return mEapiRendererHelper;
    }


    public void pause() {
    }

    @SuppressWarnings("unused")
    public void resume() {

    }

    @SuppressWarnings("unused")
    public void fishEyeHide() {
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    private void setIsPlaying(boolean isPlaying) {
        mIsPlaying = isPlaying;
    }

    /**
     * 设置监听播放状态
     */
    public void setOnPlayerStateChangeListener(OnPlayerStateChangeListener l) {
        // Only helpers created afterwards take this listener, so it must be set before
        // setChannels.
        mListener = l;
    }

    /**
     * Only stores the mode; views and helpers change only on later addFisheyeView, setChannels and
     * frames.
     */
    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
    }

    /**
     * The fisheye helper gets the new mode at once, while the visible view switches on the next
     * frame through fisheyeViewShow; screenShot also reads this mode.
     */
    public void setFishMode(FishMode mode) {
        mFishMode = mode;
        if (mFisheyeHelper != null) {
            mFisheyeHelper.setFishShowMode(mFishMode);
        }
    }

    public FishMode getFishMode() {
        return mFishMode;
    }

    public void useBuffer(boolean flag) {

    }

    /**
     * View visibility has to change on the main thread, so each frame posts a new runnable there.
     * The runnable reads the show mode when it runs, not when it was posted.
     */
    private void controlViewShowState() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mShowMode == ShowMode.NORMAL) {
                    normalViewShow();
                } else if (mShowMode == ShowMode.FISHEYE || mShowMode == ShowMode.BRINOVIO_FISHEYE) {
                    fisheyeViewShow();
                }
            }
        });
    }

    /**
     * The TextureView is hidden; FishMode.NORMAL shows the single GL view and hides the four-split
     * view, other modes do the reverse. Each check avoids calling setVisibility when the view is
     * already in that state.
     */
    private void fisheyeViewShow() {
        if (mTextureView != null && mTextureView.getVisibility() != View.GONE) {
            mTextureView.setVisibility(View.GONE);
        }
        if (mFishMode == FishMode.NORMAL) {
            if (mFisheyeView != null && mFisheyeView.getVisibility() != View.VISIBLE) {
                mFisheyeView.setVisibility(View.VISIBLE);
            }
            if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() == View.VISIBLE) {
                mFourSplitFishView.setFishViewVisibility(View.GONE);
            }
        } else {
            if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() != View.VISIBLE) {
                mFourSplitFishView.setFishViewVisibility(View.VISIBLE);
            }
            if (mFisheyeView != null && mFisheyeView.getVisibility() == View.VISIBLE) {
                mFisheyeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The reverse of fisheyeViewShow: the TextureView becomes visible and both fisheye views are
     * hidden.
     */
    private void normalViewShow() {
        if (mTextureView != null && mTextureView.getVisibility() != View.VISIBLE) {
            mTextureView.setVisibility(View.VISIBLE);
        }
        if (mFisheyeView != null && mFisheyeView.getVisibility() != View.GONE) {
            mFisheyeView.setVisibility(View.GONE);
        }
        if (mFourSplitFishView != null && mFourSplitFishView.getVisibility() != View.GONE) {
            mFourSplitFishView.setFishViewVisibility(View.GONE);
        }
    }

    /**
     * Stores the device id before starting resources so the later setDeviceInfo call and the cache
     * lookup both use it. In BRINOVIO_FISHEYE mode the Brinovio helper must already exist, which happens
     * in addFisheyeView or renderBrinovioPictureByPath. In FISHEYE mode the cut radius is applied
     * only when the device is found in DeviceCache; otherwise the helper keeps its current radius.
     */
    public synchronized boolean preStart(boolean hardwareDecoder, String deviceId) {
        mDeviceId = deviceId;
        //需要启动资源
        if (mShowMode == ShowMode.BRINOVIO_FISHEYE) {
            // The helper is started on every call, not only the first.
            mEapiRendererHelper.start();
            if (mDeviceId != null) {
                mEapiRendererHelper.setDeviceInfo(mDeviceId);
            }
        } else if (mShowMode == ShowMode.FISHEYE) {
            Device device = DeviceCache.getInstance().getDevice(mDeviceId);
            if (device != null) {
                mFisheyeHelper.setFisheyeCutRadius(device.getFisheyeCutRadius());
            }
        }
        // Every path returns true; failures surface as exceptions instead.
        return true;
    }

    /**
     * Replaces any existing Brinovio helper with one over a new BrinovioRender for the given view.
     * Unlike addFisheyeView, no surface callback is added to the view here.
     */
    public void renderBrinovioPictureByPath(Context context, GLSurfaceView glview, String path) {
        BrinovioRender render = new BrinovioRender(context);
        mEapiRendererHelper = new BrinovioRenderHelper(context, glview, render);
        mEapiRendererHelper.renderPicture(path);
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    /**
     * Only stores the id; unlike preStart it is not forwarded to any helper.
     */
    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    /**
     * Only SINGLE mode reacts; in FOUR_SPLIT mode the call is ignored. Shares the lock on this
     * with stop and frame rendering.
     */
    public synchronized void setDragAndScaleBound(boolean isDrag, PointF dragPoint, PointF mid, float updateScale) {
        if (mRenderHelperMap != null) {
            if (mChannelMode == ChannelMode.SINGLE) {
                NormalRenderHelper renderHelper = mRenderHelperMap.get(0);
                renderHelper.setDragAndScaleBound(isDrag, dragPoint, mid, updateScale);
            }
        }
    }

    /**
     * The file lands in external storage named by the frame size, e.g. 1280 by 720 gives
     * "video_1280_720". When the file already exists mFile stays as it was.
     */
    public void createFileIfNotExists(int width, int height) {
        File file = new File(Environment.getExternalStorageDirectory() + File.separator + "video_" + width + "_" + height);
        if (!file.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
                mFile = file;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Allows one write per player: writeTime goes from 0 to 1 before writing, so a write that
     * fails still counts and later calls do nothing. A null file is skipped without counting. The
     * stream opens without append, so the file holds only this buffer.
     */
    public void writeDataIntoFile(File file, byte[] buffer) {
        if (file != null && writeTime != 1) {
            writeTime++;
            try {
                FileOutputStream fos = new FileOutputStream(file);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                bos.write(buffer);
                bos.flush();
                bos.close();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
