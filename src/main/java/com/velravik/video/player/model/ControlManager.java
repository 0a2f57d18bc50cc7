/*
 * Abstract base for player controllers that holds player, device, record-source and channel state
 * as protected fields and stores six listener references through setters. Most control, query and
 * fisheye methods have an empty body or return 0 or null, so a subclass overrides only what its
 * source supports. The working logic is the recording timer: startTimer begins a once-per-second
 * count pushed to onMediaStateListener as a RUNNING record state, and stopTimer cancels it and
 * resets the count. Of the public methods, only the listener setters, setCurrentVideoDevice and
 * setId assign fields.
 */
package com.velravik.video.player.model;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnFishModeChangedListener;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.video.controller.LowFrameRateMonitorHelper;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.velravik.video.player.bean.VideoDevice;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnCallbackListener;
import com.velravik.video.player.listener.OnConfigurationCallback;
import com.velravik.video.player.listener.OnDeviceCallback;
import com.velravik.video.player.listener.OnMediaStateListener;
import com.velravik.video.player.listener.OnPlayerClickListener;
import com.velravik.video.player.listener.OnWatcherCountListener;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.player.FishMode;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 播放器控制抽象类
 */
public abstract class ControlManager {
    /**
     * Player and device state is shared with subclasses; this class never assigns sPlayer,
     * uniqueId, device, videoPlayModel or isCardPlayer, so they keep their defaults (null or
     * false) unless a subclass sets them.
     */
    protected SPlayer sPlayer;
    protected UniqueId uniqueId;
    protected Device device;
    /**
     * Written here only by setId.
     */
    protected String id;
    protected VideoDevice currentVideoDevice;
    protected IVideoPlayModel videoPlayModel;
    protected boolean isCardPlayer;

    /**
     * Empty by default; the flag is dropped unless a subclass overrides this.
     */
    public void setIsSilence(boolean audio) {
    }

    /**
     * Source type, per-source ids, record entities and channel data are never written in this
     * class, so channels stays null until a subclass fills it.
     */
    protected VideoDataType videoDataType;
    protected String cloud_id;
    protected String sd_id;
    protected String local_id;
    protected ChannelDevice channelDevice;
    protected CloudRecordDevice cloudRecordDevice;
    protected SdRecordDevice sdRecordDevice;
    protected LocalRecord localRecord;
    protected MultiChannelDevice multiChannelDevice;
    protected int[] channels;


    /**
     * Each listener setter overwrites the previous reference with no null check, so only the last
     * listener set is kept, and null is accepted and stored.
     */
    public void setOnDeviceCallback(OnDeviceCallback onDeviceCallback) {
        this.onDeviceCallback = onDeviceCallback;
    }

    public void setOnCallbackListener(OnCallbackListener onCallbackListener) {
        this.onCallbackListener = onCallbackListener;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener onPlayerClickListener) {
        this.onPlayerClickListener = onPlayerClickListener;
    }

    /**
     * The startTimer task calls this listener without a null check, so it must be set before a
     * recording timer starts.
     */
    public void setOnMediaStateListener(OnMediaStateListener listener) {
        this.onMediaStateListener = listener;
    }

    public void setOnFishModeChangedListener(OnFishModeChangedListener onFishModeChangedListener) {
        this.onFishModeChangedListener = onFishModeChangedListener;
    }

    public void setOnConfigurationCallback(OnConfigurationCallback onConfigurationCallback) {
        this.onConfigurationCallback = onConfigurationCallback;
    }

    /**
     * Protected, so subclasses can call them directly; each is null until its setter runs.
     */
    protected OnDeviceCallback onDeviceCallback;
    protected OnCallbackListener onCallbackListener;
    protected OnPlayerClickListener onPlayerClickListener;
    protected OnMediaStateListener onMediaStateListener;
    protected OnFishModeChangedListener onFishModeChangedListener;
    protected OnConfigurationCallback onConfigurationCallback;


    /**
     * Only stores the device; nothing in this class reloads or restarts playback in response.
     */
    public void setCurrentVideoDevice(VideoDevice videoDevice) {
        this.currentVideoDevice = videoDevice;
    }


    /**
     * updateSource through stopVideoData are empty hooks; calling them on a controller that does
     * not override them has no effect.
     */
    public void updateSource(VideoDataType videoDataType) {

    }

    public void updateData(String video_device_id) {

    }


    public void prepare() {

    }

    /**
     * release() and release(boolean) are separate empty hooks; overriding one does not make the
     * other delegate to it.
     */
    public void release() {

    }

    public void release(boolean stopConnectStream) {

    }

    public void stopRecord() {

    }

    public void startVideo() {
    }

    public void startVideo(boolean needSendPermission) {
    }

    public void clickAudio() {
    }

    public void clickTalk() {
    }

    public void clickRecord() {
    }

    public void startTalk() {
    }

    public void stopTalk() {
    }

    public void startAudio() {
    }

    public void stopAudio() {
    }

    /**
     * The three stopVideo overloads each have their own empty body, so a subclass must override
     * every overload it expects callers to use.
     */
    public void stopVideo() {
    }

    public void stopVideo(boolean needCloseGlSurface, boolean needDrawBlack) {
    }

    public void stopVideo(boolean stopConnectStream) {

    }

    public void stopVideoData() {

    }

    public void capture() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void bindData() {
    }

    public void unbindData() {
    }

    public void setPspImage(String thumb) {
    }

    public void selectSubScreen(String video_device_id) {
    }

    public void switchScreenState() {
    }

    /**
     * Duration and position read as 0 until overridden, so callers cannot tell an unsupported
     * controller from one at position zero.
     */
    public int getDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return 0;
    }

    public void seekTo(int msec) {
    }

    public void setCloudRecordData(CloudRecordDevice cloudRecordDevice) {
    }

    public void setSDRecordData(SdRecordDevice sdRecordDevice) {
    }

    public void setLocalRecordData(String filePath) {
    }

    public void setMultiChanDevice(MultiChannelDevice multiChannelDevice) {
    }

    public void getSdState() {
    }

    /**
     * The SD and cloud query overloads are separate empty hooks; the base class sends nothing to
     * onCallbackListener for any of them.
     */
    public void getSDRecordList(long startDayTime, int secondChannel) {
    }

    public void getSDRecordList(long startDayTime) {
    }

    public void getSDRecordPlayInfo(long startTime, int enterRecordLastTime) {
    }

    public void getSDRecordPlayInfo(long startTime) {
    }

    public void getCloudState() {
    }

    public void getCloudStateByList(List<Device> deviceList) {
    }

    public void getCloudRecordList(long startDayTime, int secondChannel) {
    }

    public void getCloudRecordList(long startDayTime) {
    }

    public void getCloudRecordList(long startDayTime, long endDayTime, int secondChannel) {
    }

    public void getCloudRecordPlayInfo(boolean isPrevious, long startTime, int enterRecordLastTime,
                                       boolean fromRecord) {
    }

    public void getCloudRecordPlayInfoByPushMsg(PushMsg pushMsg) {
    }

    public void getCloudRecordPlayInfo(long startTime) {
    }

    public void getLayout() {
    }

    public void setChannel(int channel) {
    }
    public void changeChannel(int[] channels){

    }


    public void controlGarageDoor(int operation) {

    }

    public void setRecordCallback(RecordCallback recordCallback) {
    }


    public void getInstallOrientation() {
    }

    public void setInstallOrientation(FishEyeRender.DisplayScene scene) {
    }

    public void setFishMode(BrinovioRenderHelper.BrinovioMode mode) {
    }

    public void getFishMode() {
    }

    public void setCameraOrientation(BrinovioInstance.CameraOrientation cameraOrientation) {
    }

    public void changeRotateVR(float x, float y, float z) {
    }

    public void closeConn() {
    }

    /**
     * Returns null, not an empty string, when not overridden, so callers must null-check the text;
     * getFourSplitAngleConfig behaves the same way.
     */
    public String getCurrConfigText() {
        return null;
    }

    public void setFishConfigure(FishEyeRender.DataSourceType type, FishEyeRender.FishConfigure configure) {
    }

    public void setFishConfigure(FishEyeRender.DataSourceType type, String text) {
    }

    public void setFishEyeOrientations(List<String> fishEyeOrientations) {
    }

    public void setCameraType(FishEyeRender.CameraType cameraType) {
    }

    public void setFisheyeCutRadius(String videoset, int cut) {
    }


    /**
     * The monitoring hooks take a listener, but the base bodies never store or call it, so no
     * traffic, frame-rate or watcher callbacks arrive unless a subclass overrides them.
     */
    public void startMonitorTraffic(String id, TrafficMonitorHelper.OnTrafficMonitorListener listener) {
    }

    public void stopMonitorTraffic(String id) {
    }

    public void startMonitorLowFrameRate(String id, LowFrameRateMonitorHelper.OnLowFrameRateListener listener) {

    }


    public void startMonitorWatcher(String id, OnWatcherCountListener listener) {

    }

    public void cancelMonitorWatcher() {

    }

    public void changeFishMode(FishMode mode) {
    }

    public void setFourSplitAngleConfig(String config) {

    }

    public String getFourSplitAngleConfig() {
        return null;
    }


    //region =录像计时=
    int recordCount;
    /**
     * recordCount, recordTimer and recordTimerTask have package access, so subclasses in other
     * packages reach them only through startTimer and stopTimer; both objects are null whenever no
     * count is running.
     */
    Timer recordTimer;
    TimerTask recordTimerTask;

    /**
     * Both creations are null-guarded, so a second call while a count is running neither builds a
     * new task nor schedules again; the task is created first because schedule needs it.
     */
    protected void startTimer() {
        if (recordTimerTask == null) {
            recordTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own background thread, so the listener receives each
                    // tick off the thread that called startTimer.
                    recordCount++;
                    onMediaStateListener.onRecordStateChange(MediaState.RUNNING, recordCount, "");
                }
            };
        }
        if (recordTimer == null) {
            recordTimer = new Timer();
            // With delay 0 and period 1000 ms, the first tick fires at once with count 1, the next
            // after one second with 2, then 3 after two seconds, so the reported value is whole
            // seconds elapsed plus one.
            recordTimer.schedule(recordTimerTask, 0, 1000L);
        }
    }

    protected void stopTimer() {
        // Reset first, so the next startTimer reports 1 on its first tick; called with no timer
        // running, it only zeroes the count.
        recordCount = 0;
        if (recordTimerTask != null) {
            // A cancelled TimerTask cannot be scheduled again, so it is nulled and startTimer will
            // build a fresh one.
            recordTimerTask.cancel();
            recordTimerTask = null;
        }
        if (recordTimer != null) {
            // Timer.cancel ends the timer's background thread; nulling the field makes startTimer
            // create a new Timer next time.
            recordTimer.cancel();
            recordTimer = null;
        }
    }

    //endregion

    public void setId(String video_id){
        // Overwrites id with no validation; null is stored as given.
        this.id=video_id;
    }

}
