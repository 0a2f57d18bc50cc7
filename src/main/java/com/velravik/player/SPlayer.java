/*
 * Plays video from devices, NVR channels, multi-channel matrices, cloud or SD records and local
 * record files in a grid of screen slots, and routes touch, click and media events between the
 * window and the playback layer. setSource wraps the input in a DataSource, picks its DataType and
 * installs the inner media listener on the ContentController. bindScreen builds the
 * WindowController and one player per slot: a single MediaPlayer for LocalRecord screens, a
 * VelravikPlayer per slot otherwise. Most public calls turn a UniqueId into a data index through
 * the ContentController, then resolve the slot's player from that index before delegating. The
 * inner listeners change selection, grouping and split or integrated layout before they forward
 * events to the listeners set from outside. Channel and multi-channel sources request layout on
 * the WindowController, so bindScreen has to run before setSource for them.
 */
package com.velravik.player;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.velravik.player.content.ContentController;
import com.velravik.player.content.DataSource;
import com.velravik.player.content.DataType;
import com.velravik.player.content.MediaController;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.content.VideoController;
import com.velravik.player.entity.Channel;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannel;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnFishHandle;
import com.velravik.player.listener.OnFishModeChangedListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnScreenSelectListener;
import com.velravik.player.listener.OnScreenTouchListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.Attacher;
import com.velravik.player.window.ScreenBit;
import com.velravik.player.window.ScreenType;
import com.velravik.player.window.TouchEventHandler;
import com.velravik.player.window.WindowController;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.Command;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.PtzCtrlRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.sdk.player.ShowMode;
import com.velravik.video.view.opengl.VelravikGlSurfaceView;
import com.velravik.video.view.opengl.GlSurfaceCallback;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The view state is split across the DataSource (items, selected index, group index), the
 * WindowController (slots and layout) and the ContentController (streams and index lookup), and
 * most methods read all three.
 */
public class SPlayer extends Attacher {
    private String TAG = "SPlayer";
    /**
     * Static, so it is shared by every SPlayer instance. When false, changeChannel skips sending
     * the change through the ContentController, only redraws the layout, and shows no loading.
     */
    public static boolean needUpdateDeviceChannel = true;

    /**
     * Overwritten by syncFlips each time a stream reaches RUNNING, and used to remap PTZ
     * directions from touch gestures before they are sent.
     */
    private FlipType mCameraOrientation = FlipType.UPRIGHT;
    private OnMediaStateChangedListener mOnMediaStateChangedListener;

    /**
     * Called at the end of fisheye setup in handleFishPlayer, after the slot's fish views are
     * attached to the player.
     */
    OnFishHandle onFishHandle;

    public void setCameraOrientation(FlipType cameraOrientation) {
        mCameraOrientation = cameraOrientation;
    }

    public SPlayer(Context context) {
        super(context);
    }

    public SPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnMediaStateChangedListener getOnMediaStateChangedListener() {
        return mOnMediaStateChangedListener;
    }

    public void setOnMediaStateChangedListener(OnMediaStateChangedListener onMediaStateChangedListener) {
        mOnMediaStateChangedListener = onMediaStateChangedListener;
    }

    private OnFishModeChangedListener mOnFishModeChangedListener;

    public void setOnFishModeChangedListener(OnFishModeChangedListener onFishModeChangedListener) {
        this.mOnFishModeChangedListener = onFishModeChangedListener;
    }

    public OnConnectListener getOnConnectListener() {
        return mOnConnectListener;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        mOnConnectListener = onConnectListener;
    }

    public OnScreenSelectListener getOnScreenSelectListener() {
        return mOnScreenSelectListener;
    }

    public void setOnScreenSelectListener(OnScreenSelectListener onScreenSelectListener) {
        mOnScreenSelectListener = onScreenSelectListener;
    }

    public OnSingleClickListener getOnSingleClickListener() {
        return mOnSingleClickListener;
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        mOnSingleClickListener = onSingleClickListener;
    }

    public OnDoubleClickListener getOnDoubleClickListener() {
        return mOnDoubleClickListener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener onDoubleClickListener) {
        mOnDoubleClickListener = onDoubleClickListener;
    }

    /**
     * Given to the WindowController and to the retry path in notifySplayerTimeout. It forwards
     * timeout and retry to the outside listener only when one is set.
     */
    private OnConnectListener mInnerOnConnectListener = new OnConnectListener() {
        @Override
        public void onTimeout(int index) {
            if (mOnConnectListener != null) {
                mOnConnectListener.onTimeout(index);
            }
        }

        @Override
        public void onRetry(int index) {
            if (mOnConnectListener != null) {
                mOnConnectListener.onRetry(index);
            }
        }
    };

    /**
     * Only video state changes get extra handling here; audio, capture, talk and record state
     * changes are logged and forwarded unchanged.
     */
    private OnMediaStateChangedListener mInnerOnMediaStateChangedListener = new OnMediaStateChangedListener() {
        @Override
        public void onVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.e(TAG, uniqueId + "\tmediaState: " + mediaState);
            LogUtil.d("showVideoState", "onVideoStateChanged mediaState = " + mediaState);
            // The state is reported before any listener sees it, so the report is made even when
            // no outside listener is set.
            AnalysisSentter.reportVideoState(getContext(), uniqueId, mediaState);

            LogUtil.d("showVideoState", "notifyVideoStateChanged currentTime = " + System.currentTimeMillis());

            // The outside listener hears the state before handleVideoStateChanged stops the stream
            // on a timeout. For RUNNING, this call also starts a flip query.
            notifyVideoStateChanged(uniqueId, mediaState);

            LogUtil.d("showVideoState", "handleVideoStateChanged currentTime = " + System.currentTimeMillis());

            handleVideoStateChanged(uniqueId, mediaState);
        }

        // RUNNING switches the slot to its playing UI. TIME_OUT, START_FAIL and DIS_CONNECTED all
        // go down the same timeout path, and any other state gets no handling here.
        public void handleVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
            if (mediaState == MediaState.RUNNING) {
                handleOnPlaying(uniqueId);
            } else if (mediaState == MediaState.TIME_OUT || mediaState == MediaState.START_FAIL || mediaState == MediaState.DIS_CONNECTED) {
                handleOnTimeout(uniqueId);
            }
        }

        public void handleOnTimeout(UniqueId uniqueId) {
            LogUtil.d("Timeout", "timeout:" + uniqueId);
            // Only Four and One layouts stop the stream and show the timeout; Channel and
            // MultiChannel screens just forward the state. The stop keeps the connection open
            // (closeConn false) and passes ignoreCbIfStopFailed as true.
            if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
                stop(uniqueId, false, true);
                notifyScreenBitTimeout(uniqueId);
                notifySplayerTimeout(uniqueId);
            }
        }

        public void handleOnPlaying(UniqueId uniqueId) {
            notifyScreenBitOnPlaying(uniqueId);
            notifySplayerOnPlaying();
        }

        @Override
        public void onAudioStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, mediaState);
            }
        }

        @Override
        public void onCaptureStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, mediaState);
            }
        }

        @Override
        public void onTalkStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, mediaState);
            }
        }

        @Override
        public void onVideoRecordStateChanged(UniqueId uniqueId, MediaState mediaState) {
            LogUtil.d(TAG, "mediaState: " + mediaState);
            if (mOnMediaStateChangedListener != null) {
                mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, mediaState);
            }
        }
    };


    private OnConnectListener mOnConnectListener;
    private OnScreenSelectListener mOnScreenSelectListener;
    private OnSingleClickListener mOnSingleClickListener;
    /**
     * In a Four layout a tap selects the tapped slot. The divider is drawn only while the grid is
     * split; when one slot fills the window it stays hidden.
     */
    private OnSingleClickListener mInnerOnSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The ScreenBit cast assumes the WindowController reports taps from ScreenBit views in
            // Four layouts.
            if (mScreenType == ScreenType.Four) {
                notifySelectedChanged((ScreenBit) v, !mWindowController.isIntegrate());
            } else if (mScreenType == ScreenType.MultiChannel) {
            }
            // The outside listener is called for every tap, including taps that did not change the
            // selection.
            if (mOnSingleClickListener != null) {
                mOnSingleClickListener.onSingleClick(v);
            }
        }
    };

    public interface OnChangeSourceListener {
        void onChange(boolean isIntegrate);
    }

    /**
     * Called when the window switches between one slot and the grid. A single-channel view plays
     * only the channel chosen on the divider cover, and the grid view restores the full id array
     * kept in cachedChannels.
     */
    private OnChangeSourceListener mOnChangeSourceListener = new OnChangeSourceListener() {
        @Override
        public void onChange(boolean isIntegrate) {
            // Channel screens use the isIntegrate argument, while MultiChannel screens read the
            // state from the WindowController instead.
            if (mScreenType == ScreenType.Channel) {
                LogUtil.d("changeChannel", "isIntegrate: " + isIntegrate);
                if (isIntegrate) {
                    if (mWindowController.getMultiDividerCover() != null) {
                        changeChannel(new UniqueId.ChannelNumber(new int[]{mWindowController.getMultiDividerCover().getSelectedChannel()}));
                    }
                } else {
                    // cachedChannels has to hold an int[] here and an int[][] in the MultiChannel
                    // branch; cacheIfChannels and changeChannel store it in whichever form the
                    // current source uses.
                    changeChannel(new UniqueId.ChannelNumber((int[]) cachedChannels));
                }
            } else if (mScreenType == ScreenType.MultiChannel) {
                if (mWindowController.isIntegrate()) {
                    if (mWindowController.getMultiDividerCover() != null) {
                        changeChannel(new UniqueId.MultiChannelNumber(new int[][]{{mWindowController.getMultiDividerCover().getSelectedChannel()}}));
                    }
                } else {
                    changeChannel(new UniqueId.MultiChannelNumber((int[][]) cachedChannels));
                }
            }
        }
    };

    private OnDoubleClickListener mOnDoubleClickListener;
    /**
     * A double tap switches between the split grid and a single enlarged slot. In Four layouts it
     * first selects the tapped slot, and it stops there if that slot has no device. Channel and
     * MultiChannel go straight to the toggle, and every other screen type ignores the double tap.
     */
    private OnDoubleClickListener mInnerOnDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onDoubleClick(View v) {

            if (mScreenType == ScreenType.Four) {
                boolean selectResult = notifySelectedChanged((ScreenBit) v, true);
                if (!selectResult) {
                    return;
                }
            } else if (mScreenType == ScreenType.Channel) {

            } else if (mScreenType == ScreenType.MultiChannel) {

            } else {
                return;
            }
            if (mWindowController.isIntegrate()) {
                split();
                if (mOnDoubleClickListener != null) {
                    // The outside listener is told only when the selected index still points at an
                    // item, so a double tap on an empty position is not reported.
                    if (mDataSource != null && mDataSource.getCount() > mDataSource.getCurrentSelectedIndex()) {
                        mOnDoubleClickListener.onDoubleClick(v);
                    }
                }
            } else {
                integrate();
                if (mOnDoubleClickListener != null) {
                    if (mDataSource != null && mDataSource.getCount() > mDataSource.getCurrentSelectedIndex()) {
                        mOnDoubleClickListener.onDoubleClick(v);
                    }
                }
            }
        }
    };


    /**
     * Runs at the end of setSource, once the ContentController exists, so that video states reach
     * the inner handler.
     */
    private void setInnerMediaListener() {
        mContentController.setOnMediaStateChangedListener(mInnerOnMediaStateChangedListener);
    }

    /**
     * Hooks every inner listener onto the current WindowController. bindScreen creates a new
     * WindowController, so this must run again after each bind, which setupDanaPlayer does.
     */
    private void setInnerListeners() {
        mWindowController.setOnSingleClickListener(mInnerOnSingleClickListener);
        mWindowController.setOnDoubleClickListener(mInnerOnDoubleClickListener);
        mWindowController.setOnScreenTouchListener(mInnerOnScreenTouchListener);
        mWindowController.setOnWindowUpdateListener(mInnerOnWindowUpdateListener);
        mWindowController.setOnChangeSourceListener(mOnChangeSourceListener);

        mWindowController.setOnConnectListener(mInnerOnConnectListener);
    }

    /**
     * A RUNNING state starts a flip query, so the PTZ direction mapping follows the live camera's
     * mounting.
     */
    public void notifyVideoStateChanged(UniqueId uniqueId, MediaState mediaState) {
        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, mediaState);
        }
        if (mediaState == MediaState.RUNNING) {
            syncFlips(uniqueId);
        }
    }

    /**
     * The data index is turned into a window slot by the WindowController, so the timeout UI
     * appears on the slot showing this item.
     */
    public void notifyScreenBitTimeout(UniqueId uniqueId) {
        mWindowController.onTimeout(findIndexById(uniqueId));
    }

    public void notifyScreenBitOnPlaying(UniqueId uniqueId) {
        mWindowController.notifyScreenBitOnPlaying(findIndexById(uniqueId));
    }

    /**
     * The player-wide retry UI from the base class is updated only while its retry button is
     * visible; per-slot timeouts are handled in notifyScreenBitTimeout.
     */
    public void notifySplayerTimeout(UniqueId uniqueId) {
        if (mRetryButton != null && mRetryButton.getVisibility() == VISIBLE) {
            onTimeout(findIndexById(uniqueId), mInnerOnConnectListener);
        }
    }

    /**
     * The player-wide playing state is set only while the base class's loading view is visible, so
     * later RUNNING events make no further change.
     */
    public void notifySplayerOnPlaying() {
        LogUtil.d("showVideoState", "notifySplayerOnPlaying = " + System.currentTimeMillis());
        if (mLoadingView != null && mLoadingView.getVisibility() == VISIBLE) {
            onPlaying();
        }
    }

    /**
     * Turns a tapped slot into a data index and records it as the selection. Returns false, with
     * nothing changed, when that position has no Device, so callers can stop. A view that is not a
     * ScreenBit selects whatever slot 0 maps to in the current group.
     */
    private boolean notifySelectedChanged(View v, boolean isShowDivider) {
        int toIndex = 0;
        if ((v instanceof ScreenBit)) {
            ScreenBit screenBit = (ScreenBit) v;
            toIndex = getCurrentSelectIndex(screenBit.getScreenBitIndex());

            // The cast assumes the source holds Devices, which Four layouts are expected to use.
            Device device = (Device) mDataSource.get(toIndex);
            if (device == null) {
                return false;
            }
            mWindowController.setScreenSelected(screenBit, isShowDivider);

            // The slot number, not the data index, is stored back here because the final
            // onIndexChanged call maps it again through getCurrentSelectIndex.
            toIndex = screenBit.getScreenBitIndex();
        }
        mDataSource.onIndexChanged(getCurrentSelectIndex(toIndex));
        return true;
    }


    /**
     * Maps a slot number to a data index using the same wrap as startGroup, where a short last
     * group is padded with items from the group before it. Example with 4 screens, 6 items, group
     * 1: count % 4 - 1 = 1, so slots 0 and 1 give 4 and 5, while slots 2 and 3 exceed 1 and give
     * (1 - 1) * 4 + slot = 2 and 3.
     */
    public int getCurrentSelectIndex(int selectedScreenIndex) {
        int next = 0;
        int screenNum = mScreenType.getScreenNum();
        int currentGroupIndex = mDataSource.getCurrentGroupIndex();
        int count = mDataSource.getCount();
        if ((currentGroupIndex + 1) * screenNum > count) {
            if (count > screenNum && (count % screenNum - 1) < selectedScreenIndex) {
                next = (currentGroupIndex - 1) * screenNum + selectedScreenIndex;
            } else {
                next = (currentGroupIndex) * screenNum + selectedScreenIndex;
            }
        } else {
            next = (currentGroupIndex) * screenNum + selectedScreenIndex;
        }
        return next;
    }

    /**
     * Sets the selected index and the group that holds it in one step, for example item 5 in a
     * Four layout selects group 1.
     */
    public void initSelectIndex(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mDataSource.onIndexChanged(index);
        mDataSource.onGroupIndexChanged(calculateGroupIndex(index));
    }

    /**
     * Stores the device behind channel and record sources in the ContentController. For cloud
     * record sources it also creates a single CloudRecordPlayback the first time and keeps it for
     * later calls.
     */
    public void setPlayDevice(Device device) {
        mContentController.setPlayDevice(device);

        // isAssignableFrom is true when the source's content class is CloudRecordPlayInfo or one
        // of its supertypes. buildDataSource calls this before discDataType, so the class is
        // checked directly.
        if (Utils.getContentClass(mDataSource.getSource()).isAssignableFrom(CloudRecordPlayInfo.class)) {
            if (mCloudPlayer == null) {
                mCloudPlayer = new CloudRecordPlayback();
                mContentController.setCloudPlay(mCloudPlayer);
            }
        }

    }

    public void setCloudRecordStorageType(CloudRecordStorageType cloudRecordStorageType) {
        this.mCloudRecordStorageType = cloudRecordStorageType;
        mContentController.setCloudRecordStorageType(cloudRecordStorageType);
    }

    public void startVideo(UniqueId uniqueId) {
        startVideo(uniqueId, true);
    }

    /**
     * Loading is shown unless the caller turns it off; startGroup turns it off for the item that
     * is already selected.
     */
    public void startVideo(UniqueId uniqueId, boolean showBufferView) {
        int index = findIndexById(uniqueId);

        String thumbPath = getThumbPath(index);
        LogUtil.d("thumbPath", thumbPath);

        startVideo(uniqueId, index, thumbPath, showBufferView);
    }

    /**
     * Only Device sources give a thumbnail: the first entry of the device's thumb URL list, or
     * null when the list is missing or empty. Other data types always return null.
     */
    public String getThumbPath(int index) {
        String thumbPath = null;
        if (mDataSource.getDataType() == DataType.Device) {
            // Assumes index points at an existing Device, since the result is dereferenced without
            // a null check.
            Device device = (Device) mDataSource.get(index);
            if (device.getThumbUrls() != null && device.getThumbUrls().size() != 0) {
                thumbPath = device.getThumbUrls().get(0);
            }
        } else if (mDataSource.getDataType() == DataType.Channel) {
        }
        return thumbPath;
    }

    /**
     * The order matters: the channel ids are cached, the player and any fisheye views are
     * prepared, the group index is moved to the item's group, loading is shown on the slot, and
     * only then is the stream started with the chosen quality.
     */
    private void startVideo(UniqueId uniqueId, int index, String thumbPath, boolean showLoading) {
        LogUtil.d(TAG, "startVideo");
        cacheIfChannels(uniqueId);
        //先获取不同模式下的player
        Object player = fishHack(uniqueId, index, true);
        //如果是四画面，计算groupIndex
        changeCurrentGroupIndex(calculateGroupIndex(index));
        //然后UI处理
        onStartVideoUI(uniqueId, thumbPath, showLoading, index, player);

        //如果是普通的设备，则根据设备ID获取画质
        VideoController.Parameter parameter = new VideoController.Parameter();
        // Only device ids get a quality value. Channel and record ids start with the Parameter's
        // defaults.
        if (uniqueId instanceof UniqueId.DeviceId) {
            String targetDeviceName = (String) uniqueId.getUniqueId();
            // A split Four grid always uses quality 25. Every other case reads a per-device value
            // from the VIDEO_CONFIG preferences, keyed by the device id, with 45 used when nothing
            // is stored.
            if (mScreenType == ScreenType.Four && !isIntegrate()) {
                parameter.setQuality(25);
            } else {
                parameter.setQuality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                        .getInt(targetDeviceName, 45));
            }
        }
        mContentController.startVideo(uniqueId, index, player, parameter);
    }

    /**
     * 鱼眼处理
     */
    public Object fishHack(UniqueId uniqueId, int index, boolean initView) {
        // Returns the slot's player and, when initView is true, first sets it up for fisheye or
        // normal display. Device sources use the item itself, while Cloud and Sd sources use the
        // shared play device. Channel, MultiChannel and Local sources get no setup.
        Object player = getPlayer(index);
        if (initView) {
            if (mDataSource.getDataType() == DataType.Device) {
                Device device = (Device) mDataSource.get(index);
                // The cast only runs for data types played through VelravikPlayer, since Local
                // sources never reach these branches.
                handleFishPlayer(uniqueId, index, (VelravikPlayer) player, device);
            } else if (mDataSource.getDataType() == DataType.Cloud || mDataSource.getDataType() == DataType.Sd) {
                Device device = mContentController.getPlayDevice();
                handleFishPlayer(uniqueId, index, (VelravikPlayer) player, device);
            }
        }
        return player;
    }

    public void setOnFishHandle(OnFishHandle onFishHandle) {
        this.onFishHandle = onFishHandle;
    }

    /**
     * Fisheye devices get a fisheye or Brinovio show mode and extra fish views for this slot. Other
     * devices go back to NORMAL mode and have the slot's fish view removed.
     */
    public void handleFishPlayer(UniqueId uniqueId, int index, VelravikPlayer player, Device device) {
        // Brinovio devices are a subset of fisheye devices, so they are checked inside the fisheye
        // branch and get their own show mode.
        if (DeviceHelper.isFishDevice(device)) {

            ShowMode showMode;
            if (DeviceHelper.isBrinovioDevice(device)) {
                showMode = ShowMode.BRINOVIO_FISHEYE;
            } else {
                showMode = ShowMode.FISHEYE;
            }

            player.setShowMode(showMode);

            // The slot gets both a single fish view and a four-split fish view, created by the
            // WindowController for the chosen show mode, so the player can switch fish modes later
            // without new views.
            player.addFisheyeView(mWindowController.addFishView(index, showMode),
                    mWindowController.addFourSplitFishView(index, showMode));

            if (onFishHandle != null) {
                onFishHandle.handleFish(uniqueId, device);
            }
        } else {
            player.setShowMode(ShowMode.NORMAL);
            mWindowController.removeFishView(index);
        }
    }

    /**
     * Channel-type sources remember the id array of the stream being started, so the grid can be
     * restored after a single-channel view. Other sources leave the cache unchanged.
     */
    public void cacheIfChannels(UniqueId uniqueId) {
        if (mDataSource.getDataType() == DataType.Channel || mDataSource.getDataType() == DataType.MultiChannel) {
            cachedChannels = uniqueId.getUniqueId();
        }
    }

    public Object getCachedChannels() {
        return cachedChannels;
    }

    /**
     * uniqueId is not used; the loading state is drawn only from the slot index and player.
     */
    public void onStartVideoUI(UniqueId uniqueId, String thumbPath, boolean showLoading, int index, Object player) {
        showLoading(thumbPath, showLoading, index, player);
    }

    /**
     * Shows loading with the item's thumbnail, looked up the same way startVideo does.
     */
    public void onStartVideoUI(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        String thumbPath = getThumbPath(index);
        VelravikPlayer player = getDanaPlayer(index);
        showLoading(thumbPath, true, index, player);
    }


    /**
     * Loading is only shown for VelravikPlayer instances. The MediaPlayer used for local records
     * never shows it.
     */
    public void showLoading(String thumbPath, boolean showLoading, int index, Object player) {
        if (showLoading && (player instanceof VelravikPlayer)) {
            mWindowController.setOnLoading(index, thumbPath, true);
        }
    }

    /**
     * Passes the path to the base class's thumbnail loader; no slot index is involved.
     */
    public void showThumb(String thumbPath) {
        onShowLoadThumb(thumbPath);
    }

    /**
     * Shows loading on the item's slot without a thumbnail.
     */
    public void showLoading(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        showLoading(null, true, index, player);
    }

    /**
     * Hiding loading clears the slot's loading state in the window directly, since showLoading
     * only acts when the flag is true.
     */
    public void hideLoading(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        if (player != null) {
            mWindowController.setOnLoading(index, null, false);
        }
    }

    /**
     * Shows loading with a thumbnail chosen by the caller, in place of the one getThumbPath would
     * pick.
     */
    public void showLoading(String thumbPath, UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        showLoading(thumbPath, true, index, player);
    }

    /**
     * Both thumbnail setters hand the image and clip flag to the base class unchanged.
     */
    public void setThumbBitmap(Bitmap bitmap, boolean needClip) {
        loadThumbBitmap(bitmap, needClip);
    }

    public void setThumbDrawable(Drawable drawable, boolean needClip) {
        loadThumbDrawable(drawable, needClip);
    }


    public Object getPlayer(int index) {
        Object player;
        // Local records always play through the single MediaPlayer. Every other type uses a
        // VelravikPlayer chosen by slot.
        if (mDataSource.getDataType() == DataType.Local) {
            player = mMediaPlayer;
        } else {
            player = getDanaPlayer(index);
        }
        return player;
    }

    /**
     * Audio goes through the same player object as video for the item's slot.
     */
    public void startAudio(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.startAudio(uniqueId, index, getPlayer(index));
    }

    /**
     * 播放指定分组内的视频
     */
    public void startGroup(int groupIndex) {
        // Starts every item visible in the given group, for Device sources only. With 4 screens
        // and 6 items, group 1 begins at 4, but f = 4 - 6 % 4 = 2 moves start back to 2, so items
        // 2 to 5 fill all four slots. With 3 items, start - f = -1, so start is 0 and end is 3.
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            changeCurrentGroupIndex(groupIndex);
            int count = mDataSource.getCount();
            int screenNum = mScreenType.getScreenNum();
            int start = screenNum * (mDataSource.getCurrentGroupIndex());
            int end;
            if ((mDataSource.getCurrentGroupIndex() + 1) * screenNum > count) {
                int f = (screenNum) - (count % (screenNum));
                if (start - f > 0) {
                    start -= f;
                } else {
                    start = 0;
                }
                end = count;
            } else {
                end = screenNum * (mDataSource.getCurrentGroupIndex() + 1);
            }
            if (mDataSource.getDataType() == DataType.Device) {
                // The selected item is started without the loading overlay; every other item in
                // the range shows it.
                int selectedIndex = getCurrentSelectedIndex();
                for (int index = start; index < end; index++) {
                    if (index == selectedIndex) {
                        startVideo(new UniqueId.DeviceId(((Device) mDataSource.get(index)).getDeviceId()), false);
                    } else {
                        startVideo(new UniqueId.DeviceId(((Device) mDataSource.get(index)).getDeviceId()));
                    }
                }
            } else if (mDataSource.getDataType() == DataType.Channel) {

            } else if (mDataSource.getDataType() == DataType.MultiChannel) {

            }
        }
    }

    /**
     * Stops the same range of items that startGroup starts, for Device sources only, using the
     * same wrap of the last group.
     */
    public void stopGroup(boolean closeConn) {
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            int count = mDataSource.getCount();
            int screenNum = mScreenType.getScreenNum();
            int start = screenNum * (mDataSource.getCurrentGroupIndex());
            int end;
            if ((mDataSource.getCurrentGroupIndex() + 1) * screenNum > count) {
                int f = (screenNum) - (count % (screenNum));
                if (start - f > 0) {
                    start -= f;
                } else {
                    start = 0;
                }
                end = count;
            } else {
                end = screenNum * (mDataSource.getCurrentGroupIndex() + 1);
            }
            if (mDataSource.getDataType() == DataType.Device) {
                for (int index = start; index < end; index++) {
                    stopVideo(new UniqueId.DeviceId(((Device) mDataSource.get(index)).getDeviceId()), closeConn);
                }
            }
        }
    }

    public void changeCurrentGroupIndex(int groupIndex) {
        mDataSource.onGroupIndexChanged(groupIndex);
    }

    public int getCurrentGroupIndex() {
        return mDataSource.getCurrentGroupIndex();
    }

    public int calculateGroupIndex(UniqueId uniqueId) {
        return calculateGroupIndex(findIndexById(uniqueId));
    }

    /**
     * Integer division of the data index by the slot count; for example index 5 with 4 screens is
     * group 1. Every screen type other than Four and One treats all items as group 0.
     */
    public int calculateGroupIndex(int index) {
        int groupIndex = 0;
        if (mScreenType == ScreenType.Four || mScreenType == ScreenType.One) {
            groupIndex = index / mScreenType.getScreenNum();
        }
        return groupIndex;
    }

    /**
     * Video starts before audio; both look up the same slot player.
     */
    public void start(UniqueId uniqueId) {
        startVideo(uniqueId);
        startAudio(uniqueId);
    }

    public void stop(UniqueId uniqueId, boolean closeConn, boolean ignoreCbIfStopFailed) {
        stopVideo(uniqueId, closeConn, ignoreCbIfStopFailed);
        stopAudio(uniqueId, ignoreCbIfStopFailed);
    }

    /**
     * Both stops report failures (ignoreCbIfStopFailed is false).
     */
    public void stop(UniqueId uniqueId, boolean closeConn) {
        stopVideo(uniqueId, closeConn, false);
        stopAudio(uniqueId, false);
    }

    /**
     * For each id, audio, talk, recording and video are stopped while the connection stays open.
     * Both controllers are then released once, after the loop.
     */
    public void release(List<UniqueId> uniqueIds) {
        for (UniqueId uniqueId : uniqueIds) {
            stopAudio(uniqueId);
            stopTalk(uniqueId);
            stopVideoRecord(uniqueId);
            stopVideo(uniqueId, false);
        }
        mWindowController.release();
        mContentController.release();
    }

    /**
     * Stops one item in the same order as the list form, with the caller choosing whether to close
     * the connection, then releases both controllers.
     */
    public void release(UniqueId uniqueId, boolean closeConn) {
        stopAudio(uniqueId);
        stopTalk(uniqueId);
        stopVideoRecord(uniqueId);
        stopVideo(uniqueId, closeConn);
        mWindowController.release();
        mContentController.release();
    }

    /**
     * 暂停播放
     */
    public void pause(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.pause(uniqueId, getPlayer(index));
    }


    /**
     * 继续播放
     */
    public void resume(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.resume(uniqueId, getPlayer(index));
    }

    /**
     * The position is passed through unchanged, in whatever unit the ContentController's seek
     * uses.
     */
    public void seekTo(UniqueId uniqueId, int mesc) {
        int index = findIndexById(uniqueId);
        mContentController.seekTo(uniqueId, mesc, getPlayer(index));
    }

    public int getDuration(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return mContentController.getDuration(uniqueId, getPlayer(index));
    }

    public int getCurrentPosition(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return mContentController.getCurrentPosition(uniqueId, getPlayer(index));
    }

    /**
     * Reports a stop failure and draws black over the slot, through the full overload.
     */
    public void stopVideo(UniqueId uniqueId, boolean closeConn) {
        stopVideo(uniqueId, closeConn, false);

    }

    public void stopVideo(UniqueId uniqueId, boolean closeConn, boolean ignoreCbIfStopFailed) {
        stopVideo(uniqueId, closeConn, ignoreCbIfStopFailed, true);
    }

    /**
     * The stream is stopped first, then the WindowController resets the slot's UI through onStop.
     */
    public void stopVideo(UniqueId uniqueId, boolean closeConn, boolean ignoreCbIfStopFailed, boolean needDrawBlack) {
        int index = findIndexById(uniqueId);

        mContentController.stopVideo(uniqueId, index, getPlayer(index), closeConn, ignoreCbIfStopFailed, needDrawBlack);
        mWindowController.onStop(index);
    }

    /**
     * Stops playback through stopPlaying with both flags false and leaves the slot's window state
     * alone, unlike stopVideo.
     */
    public void stopVideoPlaying(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.stopPlaying(uniqueId, index, getPlayer(index), false, false);
    }

    public void stopAudio(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.stopAudio(uniqueId, index, getPlayer(index), false);
    }

    public void stopAudio(UniqueId uniqueId, boolean ignoreCbIfStopFailed) {
        int index = findIndexById(uniqueId);
        mContentController.stopAudio(uniqueId, index, getPlayer(index), ignoreCbIfStopFailed);
    }

    public void talk(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.talk(uniqueId, index, getPlayer(index));
    }

    public void stopTalk(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        mContentController.stopTalk(uniqueId, index, false);
    }

    public void stopTalk(UniqueId uniqueId, boolean ignoreCbIfStopFailed) {
        int index = findIndexById(uniqueId);
        mContentController.stopTalk(uniqueId, index, ignoreCbIfStopFailed);
    }

    /**
     * Capture, recording and screenshots always use the slot's VelravikPlayer, even for Local
     * sources, where getPlayer would return the MediaPlayer.
     */
    public void capture(UniqueId uniqueId, String savePath, boolean noNeedPlaying, boolean needAnim) {
        mContentController.capture(uniqueId, noNeedPlaying, needAnim, savePath, findDanaPlayerById(uniqueId));
    }

    public void videoRecord(UniqueId uniqueId, String savePath) {
        mContentController.videoRecord(uniqueId, savePath, findDanaPlayerById(uniqueId));
    }

    public void stopVideoRecord(UniqueId uniqueId) {
        mContentController.stopVideoRecord(uniqueId, findDanaPlayerById(uniqueId));
    }


    public Bitmap getScreenShotBitmap(UniqueId uniqueId) {
        return mContentController.getScreenShotBitmap(findDanaPlayerById(uniqueId));
    }

    /**
     * 指定布局screen
     *
     * @param screenType screen
     */
    public void bindScreen(ScreenType screenType) {
        // Each call builds a new WindowController from the current aspect ratio and proportions
        // and adds it as a child, so values set before binding are applied at construction time.
        mWindowController = new WindowController(getContext(), mAspectRatio, mWidthProportion, mHeightProportion);

        initWindow();

        addView(mWindowController);

        // The screen type is bound before any players are made, because setupDanaPlayer sizes its
        // list from the slots the WindowController creates for this type.
        mScreenType = screenType;
        mWindowController.bindScreenType(mScreenType);

        if (mScreenType == ScreenType.LocalRecord) {
            setupMediaPlayer();
        } else {
            setupDanaPlayer();
        }
    }

    /**
     * Prepares the slot for fisheye when needed, then calls startIPCVideoNoCmd on the
     * ContentController. This only happens when the slot player is a VelravikPlayer.
     */
    public void bindData(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);

        Object player = fishHack(uniqueId, index, true);

        if (player instanceof VelravikPlayer) {
            mContentController.startIPCVideoNoCmd(uniqueId, index, (VelravikPlayer) player);
        }
    }

    /**
     * initView is false, so the player is only looked up and its fisheye views stay as they are
     * before stopIPCPlaying runs.
     */
    public void unbindData(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);

        Object player = fishHack(uniqueId, index, false);
        if (player instanceof VelravikPlayer) {
            mContentController.stopIPCPlaying(uniqueId, index, (VelravikPlayer) player);
        }
    }

    public ScreenType getScreenType() {
        return mScreenType;
    }

    private CloudRecordPlayback mCloudPlayer;
    private ContentController mContentController;
    private WindowController mWindowController;
    /**
     * Holds an int[] for Channel sources or an int[][] for MultiChannel sources: the id array of
     * the last multi-entry layout, used to restore the grid.
     */
    private Object cachedChannels;

    /**
     * One player per window slot, in slot order. It is only filled for screen types other than
     * LocalRecord.
     */
    private List<VelravikPlayer> mVelravikPlayersContainer;
    /**
     * Only created for LocalRecord screens, where it is the single player for every index.
     */
    private MediaPlayer mMediaPlayer;

    private DataSource mDataSource;
    private ScreenType mScreenType;
    /**
     * Both exchange ids are kept only while an exchange is running, so exchange() can start the
     * right-hand item, and are cleared when it ends.
     */
    private UniqueId mExchangeLeft;
    private UniqueId mExchangeRight;

    private CloudRecordStorageType mCloudRecordStorageType = CloudRecordStorageType.FILE_STORAGE;
    private VelravikGlSurfaceView mFGlSurfaceView;

    /**
     * Used when the next WindowController is built. Later changes reach an existing controller
     * through setAspectRatio.
     */
    private float mAspectRatio = 1.5f;
    /**
     * When false, drag and pinch gestures on the enlarged slot are ignored.
     */
    private boolean isCanScale = true;

    /**
     * Fills the parent and centres the window, then applies the stored width and height
     * proportions.
     */
    private void initWindow() {
        FrameLayout.LayoutParams windowLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        windowLp.gravity = Gravity.CENTER;
        mWindowController.setLayoutParams(windowLp);

        mWindowController.setProportion(mWidthProportion, mHeightProportion);
    }

    public void updateWindow() {
        mWindowController.update();
    }

    /**
     * Touch gestures only act while a single slot fills the window; in the split grid they are
     * dropped.
     */
    private OnScreenTouchListener mInnerOnScreenTouchListener = new OnScreenTouchListener() {
        @Override
        public void onPTZCtrl(PTZ code) {
            LogUtil.e("OnTouch", "onPTZCtrl");
            if (mWindowController.isIntegrate()) {
                // The gesture direction is remapped with the last known camera flip before it is
                // sent. The outside listener gets the direction as it was gestured.
                ptzCtrl(TouchEventHandler.transformPTZ_AB(code, mCameraOrientation));
                if (onScreenTouchListener != null) {
                    onScreenTouchListener.onPTZCtrl(code);
                }
            }
        }

        @Override
        public void onDragAndScale(MotionEvent event, TouchEventHandler handler) {
            if (mWindowController.isIntegrate() && isCanScale) {
                LogUtil.e("OnTouch", "onScale");

                PointF midPoint = handler.getMidPoint();
                PointF dragPoint = handler.getDragPoint();

                // One pointer means a drag; two or more mean a pinch around the midpoint.
                boolean isDrag = (event.getPointerCount() == 1);

                dragAndScale(isDrag, dragPoint, midPoint, handler.getUpdateScale());
            }
        }

        @Override
        public PointF preScale(MotionEvent event, TouchEventHandler handler) {
            return handler.getMidPoint(event);
        }
    };

    /**
     * Runs after the window updates. Channel sources rebuild the 2x2 grid from the current channel
     * list, and MultiChannel sources redraw from cachedChannels. Neither shows loading.
     */
    private WindowController.OnWindowUpdateListener mInnerOnWindowUpdateListener = new WindowController.OnWindowUpdateListener() {
        @Override
        public void onWindowUpdate() {
            if (mDataSource.getDataType() == DataType.Channel) {
                layoutChannel(mDataSource.getSource(), false);
            } else if (mDataSource.getDataType() == DataType.MultiChannel) {
                notifyMultiLayout((int[][]) cachedChannels, false);
            }
        }
    };

    public void setFishEyeRender(FishEyeRender fishEyeRender) {
        mContentController.setFishEyeRender(fishEyeRender);
    }

    public void setFishView(VelravikGlSurfaceView fishView) {
        this.mFGlSurfaceView = fishView;
    }

    /**
     * One VelravikPlayer is created per screen slot, each bound to that slot's TextureView and GL
     * view. The list position matches the slot index that getDanaPlayer uses.
     */
    private void setupDanaPlayer() {
        int screenViewNum = mWindowController.getScreensContainer().size();
        mVelravikPlayersContainer = new ArrayList<>(screenViewNum);
        VelravikPlayer player;
        for (int i = 0; i < screenViewNum; i++) {
            player = new VelravikPlayer(getContext(),
                    mWindowController.getSurfaceViewContainer().get(i),
                    mWindowController.getGlSurfaceViewsContainer().get(i));
            mVelravikPlayersContainer.add(player);
            setInnerListeners();
        }
    }

    /**
     * Local playback renders into slot 0 only, after that slot's GL view is hidden. The
     * MediaPlayer gets its output surface only once the view's surface exists.
     */
    private void setupMediaPlayer() {
        mMediaPlayer = new MediaPlayer();
        if (mFGlSurfaceView == null) {
            ((SurfaceView) mWindowController.getGlSurfaceViewsContainer().get(0)).setVisibility(GONE);
            TextureView textureView = mWindowController.getSurfaceViewContainer().get(0);
            // The TextureView callback gives the MediaPlayer a new Surface each time the texture
            // becomes available.
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    mMediaPlayer.setSurface(new Surface(surface));
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning false tells the TextureView that it must not release the
                    // SurfaceTexture itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {

                }
            });
        } else {
            ((SurfaceView) mWindowController.getGlSurfaceViewsContainer().get(0)).setVisibility(GONE);
            // A fish view supplied through setFishView is put into slot 0, and the MediaPlayer
            // draws to its holder once that surface is created.
            mWindowController.addFishView(0, mFGlSurfaceView);
            mFGlSurfaceView.setSurfaceCallBack(new GlSurfaceCallback() {
                @Override
                public void surfaceCreated() {
                    mMediaPlayer.setDisplay(mFGlSurfaceView.getHolder());
                }

                @Override
                public void surfaceChanged(int width, int height) {

                }

                @Override
                public void surfaceDestroyed() {

                }
            });
        }
    }


    /**
     * Has no effect when the slot's player has no Brinovio helper.
     */
    public void setCameraOrientation(UniqueId uniqueId, BrinovioInstance.CameraOrientation cameraOrientation) {
        BrinovioRenderHelper helper = getBrinovioRenderHelper(uniqueId);
        if (helper != null) {
            helper.setCameraOrientation(cameraOrientation);
        }
    }

    /**
     * The three rotation values are passed through to the Brinovio helper unchanged; nothing
     * happens when there is no helper.
     */
    public void changeRotateVR(UniqueId uniqueId, float rotateX, float rotateY, float rotateZ) {
        BrinovioRenderHelper helper = getBrinovioRenderHelper(uniqueId);
        if (helper != null) {
            helper.changeRotateVR(rotateX, rotateY, rotateZ);
        }
    }

    /**
     * This assumes a VelravikPlayer exists for the slot. For LocalRecord screens the player list is
     * never built, so this is not valid there.
     */
    public BrinovioRenderHelper getBrinovioRenderHelper(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        return player.getBrinovioHelper();
    }

    /**
     * Both log lines report the requested mode; the mode is applied only when the slot's player
     * has a Brinovio helper.
     */
    public void setFishMode(UniqueId uniqueId, BrinovioRenderHelper.BrinovioMode mode) {
        BrinovioRenderHelper brinovioRenderHelper = getBrinovioRenderHelper(uniqueId);
        Log.d("renderMode", "Splay mode = " + mode + "; brinovioRenderHelper != null : " + (brinovioRenderHelper != null));
        if (brinovioRenderHelper != null) {
            Log.d("renderMode", "Splay mode = " + mode);
            brinovioRenderHelper.changeMode(mode);
        }
    }

    /**
     * Returns null when the slot's player has no Brinovio helper.
     */
    public BrinovioRenderHelper.BrinovioMode getFishMode(UniqueId uniqueId) {
        BrinovioRenderHelper brinovioRenderHelper = getBrinovioRenderHelper(uniqueId);
        if (brinovioRenderHelper != null) {
            return brinovioRenderHelper.getCurrentMode();
        }
        return null;
    }

    /**
     * Each fisheye setter below has no effect when the slot's player has no fisheye helper.
     */
    public void setFishEyeOrientation(UniqueId uniqueId, FishEyeRender.DisplayScene displayScene) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            helper.setFishEyeOrientation(displayScene);
        }
    }

    /**
     * When the slot's player has no fisheye helper, this returns DOME_VERTICAL instead of null.
     */
    public FishEyeRender.DisplayScene getFishEyeOrientation(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            return helper.getFishEyeOrientation();
        }
        return FishEyeRender.DisplayScene.DOME_VERTICAL;
    }

    /**
     * Returns null when the slot's player has no fisheye helper.
     */
    public String getCurrConfigText(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            return helper.getCurrConfigText();
        }
        return null;
    }

    /**
     * Passes a structured configuration to the fisheye helper, together with the data source type.
     */
    public void setFishConfigure(UniqueId uniqueId, FishEyeRender.DataSourceType dataSourceType, FishEyeRender.FishConfigure fishConfigure) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            helper.setFishConfigure(dataSourceType, fishConfigure);
        }
    }

    /**
     * Passes a configuration given as text to the fisheye helper, together with the data source
     * type.
     */
    public void setFishConfigure(UniqueId uniqueId, FishEyeRender.DataSourceType dataSourceType, String strConfig) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            helper.setFishConfigure(dataSourceType, strConfig);
        }
    }

    public void setFishCameraType(UniqueId uniqueId, FishEyeRender.CameraType cameraType) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            helper.setCameraType(cameraType);
        }
    }

    /**
     * Has no effect when the slot's player has no fisheye helper.
     */
    public void setFourSplitAngleConfig(UniqueId uniqueId, String strConfig) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            helper.setFourSplitAngleConfig(strConfig);
        }
    }

    /**
     * Returns an empty string, not null, when the slot's player has no fisheye helper.
     */
    public String getFourSplitAngleConfig(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        VelravikPlayer player = getDanaPlayer(index);
        FisheyeRenderHelper helper = player.getFisheyeHelper();
        if (helper != null) {
            return helper.getFourSplitAngleConfig();
        }
        return "";
    }

    public float getWindowWidth() {
        return mWindowController.getWindowWidth();
    }

    public float getWindowHeight() {
        return mWindowController.getWindowHeight();
    }

    /**
     * After splitting, a Four grid with fewer items than slots marks each unused slot as having no
     * data; for example 2 items leave slots 2 and 3 empty.
     */
    public void split() {
        mWindowController.split();
        if (mScreenType == ScreenType.Four) {
            int count = mDataSource.getCount();
            if (count < mScreenType.getScreenNum()) {
                for (int index = count; index < mScreenType.getScreenNum(); index++) {
                    notifyScreenNoData(index);
                }
            }
        }
    }

    /**
     * Switches the selected slot between FOUR_SPLIT and NORMAL. Any mode other than FOUR_SPLIT
     * becomes FOUR_SPLIT, and the listener is told the new mode.
     */
    public void changeFishMode() {
        VelravikPlayer velravikPlayer = getDanaPlayer(getCurrentSelectedIndex());
        if (velravikPlayer.getFishMode() == FishMode.FOUR_SPLIT) {
            velravikPlayer.setFishMode(FishMode.NORMAL);

            if (mOnFishModeChangedListener != null) {
                mOnFishModeChangedListener.onFishModeChanged(FishMode.NORMAL);
            }
        } else {
            velravikPlayer.setFishMode(FishMode.FOUR_SPLIT);

            if (mOnFishModeChangedListener != null) {
                mOnFishModeChangedListener.onFishModeChanged(FishMode.FOUR_SPLIT);
            }
        }
    }

    /**
     * Sets any mode on the selected slot's player and reports it, even when the mode has not
     * changed.
     */
    public void changeFishMode(FishMode fishMode) {
        VelravikPlayer velravikPlayer = getDanaPlayer(getCurrentSelectedIndex());
        velravikPlayer.setFishMode(fishMode);
        if (mOnFishModeChangedListener != null) {
            mOnFishModeChangedListener.onFishModeChanged(fishMode);
        }
    }

    /**
     * Reads the mode from the selected item's slot player.
     */
    public FishMode getFishMode() {
        VelravikPlayer velravikPlayer = getDanaPlayer(getCurrentSelectedIndex());
        return velravikPlayer.getFishMode();
    }

    public void notifyScreenNoData(int index) {
        mWindowController.notifyScreenNoData(index);
    }


    /**
     * Enlarges the slot showing the selected item, and does nothing when the selected index is
     * past the end of the data.
     */
    public void integrate() {
        if (mDataSource.getCount() > mDataSource.getCurrentSelectedIndex()) {
            int selectedScreenIndex = mWindowController.getScreenIndex(mDataSource.getCurrentSelectedIndex());

            int size = mVelravikPlayersContainer.size();
            for (int i = 0; i < size; i++) {
            }

            mWindowController.integrate(selectedScreenIndex);
        }
    }


    /**
     * Enlarges the slot showing the given item, and does nothing when its index is past the end of
     * the data.
     */
    public void integrate(UniqueId uniqueId) {
        int integrateIndex = findIndexById(uniqueId);
        if (mDataSource.getCount() > integrateIndex) {
            int selectedScreenIndex = mWindowController.getScreenIndex(integrateIndex);

            int size = mVelravikPlayersContainer.size();
            for (int i = 0; i < size; i++) {
            }

            mWindowController.integrate(selectedScreenIndex);
        }
    }

    /**
     * The ContentController is created only on the first call. The DataType is set after
     * buildDataSource, so deferred layout callbacks that it queued see the final type when they
     * run on a later layout pass.
     */
    public void setSource(Object deviceObjects) {
        LogUtil.d(TAG, "setSource");
        setupContentController();

        buildDataSource(deviceObjects);

        LogUtil.d(TAG, "discDataType");
        discDataType();

        LogUtil.d(TAG, "setInnerMediaListener");
        setInnerMediaListener();
    }

    public void setCardPlay(UniqueId uniqueId, boolean isCardPlay) {

    }

    public void setCardPlay(boolean isCardPlay) {

    }

    /**
     * Unwraps each supported input into a list source, storing the device behind record and
     * channel inputs as the play device. A Device that is not an IPC or fisheye IPC, or an input
     * of any other type, leaves the previous data source in place.
     */
    private void buildDataSource(Object data) {
        if (data instanceof List) {
            setupListSource((List) data);
        } else if (data instanceof Device) {
            setupDeviceSource(data);
        } else if (data instanceof CloudRecordDevice) {
            setupListSource(((CloudRecordDevice) data).getCloudRecordPlayInfos());
            setPlayDevice(((CloudRecordDevice) data).getDevice());
        } else if (data instanceof SdRecordDevice) {
            setupListSource(((SdRecordDevice) data).getSdRecords());
            setPlayDevice(((SdRecordDevice) data).getDevice());
        } else if (data instanceof MultiChannelDevice) {
            // Multi-channel groups are first built with zero width and height; notifyMultiLayout
            // rebuilds them with the real window size after layout.
            List<MultiChannel> multiChannels = Utils.multiGroup(((MultiChannelDevice) data).getMatrix(), 0, 0);
            setupListSource(multiChannels);
            setPlayDevice(((MultiChannelDevice) data).getDevice());
            notifyMultiLayout(((MultiChannelDevice) data).getMatrix(), true);
        } else if (data instanceof ChannelDevice) {
            List<Channel> channels = ((ChannelDevice) data).getChannels();
            setupListSource(channels);
            setPlayDevice(((ChannelDevice) data).getDevice());
            layoutChannel(channels, true);
        } else if (data instanceof LocalRecord) {
            setupListSource(Arrays.asList(data));
        }

        // The ContentController gets the data source at this point, and it is what findIndexById
        // uses from then on.
        mContentController.setSource(mDataSource, getContext().getApplicationContext());
    }


    /**
     * Fills a 2x2 matrix in row order from the first four channels, giving cells with no channel
     * the value 100 + i. Channels 1, 2 and 3 give [[1, 2], [3, 103]]. A list with one channel or
     * fewer gets no grid layout.
     */
    private void layoutChannel(final List<Channel> channelList, final boolean needLoading) {
        if (channelList.size() > 1) {
            int[][] origin = new int[2][2];
            for (int i = 0; i < 4; i++) {
                if (i >= channelList.size()) {
                    origin[(i / 2)][(i % 2)] = 100 + i;
                } else {
                    origin[(i / 2)][(i % 2)] = channelList.get(i).getChannel();
                }
            }
            notifyMultiLayout(origin, needLoading);
        }
    }

    /**
     * Waits for the next global layout so that window_2 has a real size before groups are
     * computed. The listener removes itself first so it runs only once, and requestLayout makes
     * sure a layout pass happens.
     */
    private void notifyMultiLayout(final int[][] origin, final boolean needLoading) {
        mWindowController.addOnWindowLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWindowController.getWindow_2().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                notifyMultiChannelChanged(origin, needLoading);
            }
        });
        mWindowController.requestLayout();
    }

    /**
     * Recomputes the multi-channel groups from window_2's current size. For MultiChannel sources
     * these groups replace the source's items, and the window redraws them and sets loading on
     * slot 0.
     */
    private void notifyMultiChannelChanged(int[][] origin, boolean needLoading) {
        List<MultiChannel> multiChannels = Utils.multiGroup(origin, mWindowController.getWindow_2().getWidth(), mWindowController.getWindow_2().getHeight());
        if (mDataSource.getDataType() == DataType.MultiChannel) {
            mDataSource.updateSource(multiChannels);
        }
        mWindowController.multiDraw(multiChannels);
        mWindowController.setOnLoading(0, null, needLoading);
    }

    /**
     * Each call replaces the data source, which also resets any selection and group state it held.
     */
    private void setupListSource(List data) {
        mDataSource = new DataSource(data);
    }

    private void setupDeviceSource(Object data) {
        Device device = (Device) data;
        if (device.getDeviceType() == DeviceType.IPC || device.getDeviceType() == DeviceType.FISH_EYE_IPC) {
            setupAsListSource(data);
        }
    }

    private void setupAsListSource(Object deviceObject) {
        mDataSource = new DataSource(Arrays.asList(deviceObject));
    }

    /**
     * isAssignableFrom is true when the content class is the given entity class or a supertype of
     * it. The first match wins, so the order of checks decides the type when several match. If
     * none match, the DataType is left as it was.
     */
    private void discDataType() {
        Class contentClass = Utils.getContentClass(mDataSource.getSource());
        if (contentClass.isAssignableFrom(Device.class)) {
            mDataSource.setDataType(DataType.Device);
        } else if (contentClass.isAssignableFrom(Channel.class)) {
            mDataSource.setDataType(DataType.Channel);
        } else if (contentClass.isAssignableFrom(CloudRecordPlayInfo.class)) {
            mDataSource.setDataType(DataType.Cloud);
        } else if (contentClass.isAssignableFrom(SdRecord.class)) {
            mDataSource.setDataType(DataType.Sd);
        } else if (contentClass.isAssignableFrom(MultiChannel.class)) {
            mDataSource.setDataType(DataType.MultiChannel);
        } else if (contentClass.isAssignableFrom(LocalRecord.class)) {
            mDataSource.setDataType(DataType.Local);
        }

        LogUtil.e(TAG, mDataSource.getDataType());
    }

    private void setupContentController() {
        if (mContentController == null) {
            mContentController = new ContentController();
        }
    }

    public List<?> getSource() {
        return mDataSource.getSource();
    }


    /**
     * Depends on setSource having run, because the ContentController and its data source are
     * created there.
     */
    public int findIndexById(UniqueId uniqueId) {
        return mContentController.findIndexById(uniqueId);
    }

    public Object get(int index) {
        return mDataSource.get(index);
    }

    private VelravikPlayer findDanaPlayerById(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return getDanaPlayer(index);
    }

    /**
     * One, Channel and MultiChannel screens always use player 0. Other types pick the player by
     * index modulo the slot count; for example index 6 in a Four layout uses player 2.
     */
    private VelravikPlayer getDanaPlayer(int index) {
        return (mScreenType == ScreenType.One || mScreenType == ScreenType.Channel || mScreenType == ScreenType.MultiChannel) ? mVelravikPlayersContainer.get(0) : mVelravikPlayersContainer.get(index % mScreenType.getScreenNum());
    }

    public boolean isIntegrate() {
        return mWindowController.isIntegrate();
    }

    public int getCurrentSelectedIndex() {
        return mDataSource.getCurrentSelectedIndex();
    }

    /**
     * Returns 0 when the window has no multi divider cover.
     */
    public int getSelectedScreenChannel() {
        return mWindowController.getMultiDividerCover() == null ? 0 : mWindowController.getMultiDividerCover().getSelectedChannel();
    }

    /**
     * Sends the channel change through the ContentController when needUpdateDeviceChannel is set,
     * then redraws the layout. Only ids with more than one entry replace cachedChannels, so a
     * single-channel view keeps the full layout available for going back to the grid.
     */
    public void changeChannel(UniqueId uniqueId) {
        LogUtil.d("changeChannel", uniqueId.getUniqueId());

        if (needUpdateDeviceChannel) {
            mContentController.changeChannel(uniqueId, getDanaPlayer(findIndexById(uniqueId)));
        }
        if (mDataSource.getDataType() == DataType.MultiChannel) {
            if (((int[][]) uniqueId.getUniqueId()).length > 1) {
                cachedChannels = uniqueId.getUniqueId();
            }
            notifyMultiChannelChanged((int[][]) uniqueId.getUniqueId(), needUpdateDeviceChannel);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            if (((int[]) uniqueId.getUniqueId()).length > 1) {
                cachedChannels = uniqueId.getUniqueId();
            }
            // The Channel source is cleared and rebuilt from the new id array, then laid out as a
            // 2x2 grid.
            mDataSource.getSource().clear();
            layoutChannel(ChannelDevice.makeChannelList(mDataSource.getSource(), (int[]) uniqueId.getUniqueId()), needUpdateDeviceChannel);
        }
    }

    public List<Object> nextGroup() {
        return nextGroup(mDataSource.getCurrentGroupIndex());
    }

    /**
     * The group size is the number of surface views in the window.
     */
    public List<Object> nextGroup(int currentGroupIndex) {
        return mDataSource.nextGroup(currentGroupIndex, mWindowController.getSurfaceViewContainer().size());
    }

    /**
     * Uses the same group size as nextGroup, the number of surface views in the window.
     */
    public List<Object> getGroup(int currentGroupIndex) {
        return mDataSource.getGroupByIndex(currentGroupIndex, mWindowController.getSurfaceViewContainer().size());
    }

    public Object next() {
        return next(mDataSource.getCurrentSelectedIndex());
    }

    /**
     * The next item is decided by the DataSource from the given index.
     */
    public Object next(int currentSelectedIndex) {
        return mDataSource.next(currentSelectedIndex);
    }

    /**
     * Swaps two items in the data source and starts the right-hand one. With no left id, the
     * selected item is swapped in directly. Otherwise the left item's slot shows loading and the
     * left item is released, keeping its connection, before the swap.
     */
    public void exchange(UniqueId left, UniqueId right) {
        mExchangeLeft = left;
        mExchangeRight = right;

        int rightIndex = findIndexById(mExchangeRight);
        int leftIndex;
        if (left == null) {
            leftIndex = getCurrentSelectedIndex();
            mDataSource.exchange(leftIndex, rightIndex);
            exchange();
        } else {
            leftIndex = findIndexById(mExchangeLeft);

            showLoading("", true, leftIndex, getPlayer(leftIndex));
            release(left, false);
            mDataSource.exchange(leftIndex, rightIndex);
            exchange();
        }
    }

    /**
     * Starts the right-hand item by its id, then clears both stored ids.
     */
    private void exchange() {
        startVideo(mExchangeRight);

        mExchangeLeft = null;
        mExchangeRight = null;
    }

    /**
     * While one slot fills the window, only the selected index counts as visible unless
     * ignoreIntegrate is set. Otherwise the range is the one startGroup uses: with 4 screens, 6
     * items and group 1, indices 2 to 5 are in range.
     */
    public boolean isInScreen(int index, boolean ignoreIntegrate) {

        mWindowController.getSurfaceViewContainer().size();
        boolean inRange = false;
        if (mWindowController.isIntegrate() && !ignoreIntegrate) {
            if (mDataSource.getCurrentSelectedIndex() == index) {
                inRange = true;
            }
        } else {
            int count = mDataSource.getCount();
            int screenNum = mScreenType.getScreenNum();
            int start = screenNum * (mDataSource.getCurrentGroupIndex());
            int end;
            if ((mDataSource.getCurrentGroupIndex() + 1) * screenNum > count) {
                int f = (screenNum) - (count % (screenNum));
                if (start - f > 0) {
                    start -= f;
                } else {
                    start = 0;
                }
                end = count;
            } else {
                end = screenNum * (mDataSource.getCurrentGroupIndex() + 1);
            }


            if ((index >= start && index < end)) {
                inRange = true;
            }
        }

        return inRange;
    }

    /**
     * Visibility here follows the integrated state: while one slot fills the window, only the
     * selected item counts.
     */
    public boolean isInScreen(UniqueId uniqueId) {
        int index = findIndexById(uniqueId);
        return isInScreen(index, false);
    }

    public boolean isInScreen(UniqueId uniqueId, boolean ignoreIntegrate) {
        int index = findIndexById(uniqueId);
        return isInScreen(index, ignoreIntegrate);
    }

    /**
     * Stored for the next bindScreen and applied to the current window if one exists.
     */
    public void setAspectRatio(float aspectRatio) {
        Log.d("aspectRatio", "aspectRatio : " + aspectRatio);
        this.mAspectRatio = aspectRatio;
        if (mWindowController != null) {
            mWindowController.setAspectRatio(aspectRatio);
        }
    }

    /**
     * Border style changes have no effect before bindScreen has created a window.
     */
    public void setSelectedBorderWidth(int selectedBorderWidth) {
        if (mWindowController != null) {
            mWindowController.setSelectedBorderWidth(selectedBorderWidth);
        }
    }

    public void setSelectedBorderColor(int selectedBorderColor) {
        if (mWindowController != null) {
            mWindowController.setSelectedBorderColor(selectedBorderColor);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected Command getCommand() {
        return SdkManager.get().command();
    }

    @NonNull
    protected CmdDeviceInfo setupCmdDeviceInfo(Device device) {
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();

        cmdDeviceInfo.setDevice_id(device.getDeviceId());
        cmdDeviceInfo.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        return cmdDeviceInfo;
    }

    protected PtzCtrlRequest setupPTZCtrlRequest(int channelNo, PTZ code) {
        PtzCtrlRequest ptzCtrlRequest = new PtzCtrlRequest();
        ptzCtrlRequest.setCh_no(channelNo);
        ptzCtrlRequest.setCode(code);
        return ptzCtrlRequest;
    }

    OnScreenTouchListener onScreenTouchListener;

    /**
     * Sends one PTZ command for the selected item. Device sources use channel 1, while Channel and
     * MultiChannel sources use the selected entry's channel on the play device. Any other data
     * type, a selected index past the end of the data, or a missing data source sends nothing.
     */
    public void ptzCtrl(PTZ code) {
        int channelNo = 1;
        PtzCtrlRequest ptzCtrlRequest;
        Device device;
        if (mDataSource != null) {
            if (mDataSource.getDataType() == DataType.Device) {
                if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                    return;
                }
                device = ((Device) mDataSource.get(mDataSource.getCurrentSelectedIndex()));
                ptzCtrlRequest = setupPTZCtrlRequest(channelNo, code);
            } else if (mDataSource.getDataType() == DataType.Channel) {
                if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                    return;
                }
                device = mContentController.getPlayDevice();

                Channel channel = ((Channel) mDataSource.get(mDataSource.getCurrentSelectedIndex()));
                channelNo = channel.getChannel();
                ptzCtrlRequest = setupPTZCtrlRequest(channelNo, code);
            } else if (mDataSource.getDataType() == DataType.MultiChannel) {
                if (mDataSource.getCurrentSelectedIndex() >= mDataSource.getCount()) {
                    return;
                }
                device = mContentController.getPlayDevice();

                MultiChannel multiChannel = ((MultiChannel) mDataSource.get(mDataSource.getCurrentSelectedIndex()));
                channelNo = multiChannel.getChannel();
                ptzCtrlRequest = setupPTZCtrlRequest(channelNo, code);
            } else {
                return;
            }
            LogUtil.e("OnTouch", "ptzCtrlRequest: " + ptzCtrlRequest + "device:" + device);
            // The request runs on a new thread, and its result and errors are only logged.
            getCommand().ptzCtrl(setupCmdDeviceInfo(device), ptzCtrlRequest)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("OnTouch", e);
                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {
                            LogUtil.e("OnTouch", "ptzCtrl onSuccess");
                        }
                    });
        }
    }

    /**
     * Applies the drag or scale to the player behind the enlarged slot, not the selected data
     * item's slot.
     */
    public void dragAndScale(boolean isDrag, PointF prePoint, PointF scalePoint, float currentScale) {
        VelravikPlayer velravikPlayer = getDanaPlayer(mWindowController.getIntegrateIndex());
        velravikPlayer.setDragAndScaleBound(isDrag, prePoint, scalePoint, currentScale);
    }

    /**
     * Device sources query channel 1. Channel sources query only when the id holds a single
     * channel, and MultiChannel sources only when it is a 1x1 matrix, since a grid has no single
     * camera to follow.
     */
    public void syncFlips(UniqueId uniqueId) {
        if (mDataSource.getDataType() == DataType.Device) {
            Device device = (Device) mDataSource.get(findIndexById(uniqueId));
            syncFlips(device, 1);
        } else if (mDataSource.getDataType() == DataType.Channel) {
            int[] channels = (int[]) uniqueId.getUniqueId();

            if (channels.length == 1) {
                Device device = mContentController.getPlayDevice();
                syncFlips(device, channels[0]);
            }
        } else if (mDataSource.getDataType() == DataType.MultiChannel) {
            int[][] multiChannels = (int[][]) uniqueId.getUniqueId();
            int row = multiChannels.length;
            int col = multiChannels[0].length;

            if (row == 1 && col == 1) {
                Device device = mContentController.getPlayDevice();
                syncFlips(device, multiChannels[0][0]);
            }
        }
    }

    /**
     * The flip answer is handled on the main thread and replaces mCameraOrientation, which later
     * PTZ gestures are mapped through.
     */
    public void syncFlips(Device device, int channelNo) {
        SdkManager.get()
                .command()
                .getFlip(MediaController.setupCmdDeviceInfo(device),
                        setupGetFlipRequest(device, channelNo))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaController.DefaultSubscriber<GetFlipResponse>() {
                    @Override
                    public void onNext(GetFlipResponse getFlipResponse) {
                        FlipType flipType = getFlipResponse.getFlip_type();
                        setCameraOrientation(flipType);
                    }
                });
    }

    /**
     * The request carries only the channel number.
     */
    private GetFlipRequest setupGetFlipRequest(Device device, int channelNo) {
        GetFlipRequest getFlipRequest = new GetFlipRequest();
        getFlipRequest.setCh_no(channelNo);
        return getFlipRequest;
    }

    public void setCanScale(boolean canScale) {
        isCanScale = canScale;
    }

    /**
     * Sets the loading state on the item's slot directly, with the URL passed through as the
     * thumbnail.
     */
    public void setOnLoading(UniqueId uniqueId, String url, boolean isLoading) {
        int index = findIndexById(uniqueId);
        mWindowController.setOnLoading(index, url, isLoading);


    }

    /**
     * Both proportions default to 1. They are used when the next window is built and are forwarded
     * to an existing window by setProportion.
     */
    private float mWidthProportion = 1;
    private float mHeightProportion = 1;

    public void setProportion(float widthProportion, float heightProportion) {
        mWidthProportion = widthProportion;
        mHeightProportion = heightProportion;
        if (mWindowController != null) {
            mWindowController.setProportion(widthProportion, heightProportion);
        }
    }


    /**
     * Silences or unsilences through the ContentController, for every stream it manages.
     */
    public void setSilence(boolean isSilence) {
        mContentController.setSilence(isSilence);
    }

    /**
     * Only acts for Local sources with a MediaPlayer: silence sets both channels to 0 and
     * unsilence sets them to 0.5. Other sources and a null id are ignored.
     */
    public void setSilence(UniqueId uniqueId, boolean isSilence) {
        if (uniqueId != null && mDataSource.getDataType() == DataType.Local && mMediaPlayer != null) {
            if (isSilence) {
                mMediaPlayer.setVolume(0f, 0f);
            } else {
                mMediaPlayer.setVolume(0.5f, 0.5f);
            }
        }
    }

    public void setAudioDataCallback(RecordCallback listener) {
        mContentController.setRecordCallback(listener);
    }

    /**
     * This listener gets PTZ gestures only; drag and scale gestures are not forwarded to it.
     */
    public void setOnScreenTouchListener(OnScreenTouchListener onScreenTouchListener) {
        this.onScreenTouchListener = onScreenTouchListener;
    }
}
