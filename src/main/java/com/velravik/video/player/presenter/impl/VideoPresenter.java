/*
 * Connects player views to a VideoControlManager that does the actual playback, audio, talk,
 * record and fisheye work. The constructor decides by instanceof which of three view roles the
 * given view fills. It then builds the manager for the data type, player and card flag, and
 * registers itself as the manager's four listeners. Most presenter methods forward straight to the
 * manager. The manager's callbacks come back here and become view updates, which are null-checked
 * and, for media state and single clicks, posted to the main looper. Static helpers turn second or
 * millisecond counts into clock strings for the views.
 */
package com.velravik.video.player.presenter.impl;

import android.os.Handler;
import android.os.Looper;

import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnFishModeChangedListener;
import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnConfigurationCallback;
import com.velravik.video.player.listener.OnMediaStateListener;
import com.velravik.video.player.listener.OnPlayerClickListener;
import com.velravik.video.player.listener.OnWatcherCountListener;
import com.velravik.video.player.model.ControlManager;
import com.velravik.video.player.model.impl.VideoControlManager;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.view.IFisherConfigView;
import com.velravik.video.player.view.ILivePlayView;
import com.velravik.video.player.view.IPlayerGestureView;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.player.FishMode;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.List;

/**
 * One object both issues commands and receives the manager's events, because the constructor
 * registers it as every listener.
 */
public class VideoPresenter implements IVideoPresenter, OnMediaStateListener, OnPlayerClickListener, OnConfigurationCallback,
        OnFishModeChangedListener {
    /**
     * Set once in the constructor and never replaced; every command goes through it.
     */
    ControlManager controlManager;

    /**
     * This field and the next two stay null when the view lacks that interface; every callback
     * that uses them checks for null first.
     */
    ILivePlayView videoPlayView;

    IPlayerGestureView playerGestureView;

    IFisherConfigView fisherConfigView;

    public VideoPresenter(ILivePlayView playView, VideoDataType type, SPlayer sPlayer) {
        // Defaults isCardPlay to false.
        this(playView, type, sPlayer, false);
    }

    public VideoPresenter(IBaseView baseView, VideoDataType type, SPlayer sPlayer, boolean isCardPlay) {
        // The checks are independent, so a view implementing several interfaces fills several
        // fields, and one implementing none leaves all three null.
        if (baseView instanceof ILivePlayView) {
            videoPlayView = (ILivePlayView) baseView;
        }

        if (baseView instanceof IPlayerGestureView) {
            playerGestureView = (IPlayerGestureView) baseView;
        }

        if (baseView instanceof IFisherConfigView) {
            fisherConfigView = (IFisherConfigView) baseView;
        }

        controlManager = new VideoControlManager(type, sPlayer, isCardPlay);
        // These registrations route the manager's state, click, configuration and fish-mode events
        // back into this presenter.
        controlManager.setOnMediaStateListener(this);
        controlManager.setOnPlayerClickListener(this);
        controlManager.setOnConfigurationCallback(this);
        controlManager.setOnFishModeChangedListener(this);
    }

    @Override
    public void updateSource(VideoDataType type) {
        controlManager.updateSource(type);
    }

    @Override
    public void release() {
        controlManager.release();
    }

    @Override
    public void release(boolean closeData) {
        controlManager.release(closeData);
    }

    @Override
    public void prepare() {
        controlManager.prepare();
    }

    @Override
    public void startVideo() {
        controlManager.startVideo();
    }

    @Override
    public void clickAudio() {
        // Toggle audio off the calling thread
        new Thread() {
            @Override
            public void run() {
                super.run();
                controlManager.clickAudio();
            }
        }.start();
    }


    @Override
    public void startAudio() {
        controlManager.startAudio();
    }

    @Override
    public void stopAudio() {
        controlManager.stopAudio();
    }

    @Override
    public void startTalk() {
        controlManager.startTalk();
    }

    @Override
    public void stopTalk() {
        controlManager.stopTalk();
    }

    @Override
    public void setIsSilence(boolean isSilence) {
        controlManager.setIsSilence(isSilence);
    }

    @Override
    public void clickTalk() {
        controlManager.clickTalk();
    }

    @Override
    public void clickRecord() {
        controlManager.clickRecord();
    }

    @Override
    public void stopVideo() {
        controlManager.stopVideo();
    }

    @Override
    public void stopVideo(boolean closeConnection) {
        controlManager.stopVideo(closeConnection);
    }

    @Override
    public void stopVideo(boolean closeConnection, boolean needDrawBlack) {
        controlManager.stopVideo(closeConnection, needDrawBlack);
    }

    @Override
    public void stopVideoData() {
        controlManager.stopVideoData();
    }

    @Override
    public void capture() {
        controlManager.capture();
    }

    @Override
    public void stopRecord() {
        controlManager.stopRecord();
    }

    @Override
    public void selectSubScreen(String device_id) {
        controlManager.selectSubScreen(device_id);
    }

    @Override
    public void startVideo(boolean visible) {
        controlManager.startVideo(visible);
    }

    @Override
    public void closeConn() {
        controlManager.closeConn();
    }

    @Override
    public void bindData() {
        controlManager.bindData();
    }

    @Override
    public void unBindData() {
        // Forwards to the manager's differently cased unbindData.
        controlManager.unbindData();
    }

    @Override
    public void pause() {
        controlManager.pause();
    }

    @Override
    public void resume() {
        controlManager.resume();
    }

    @Override
    public int getCurrentPosition() {
        return controlManager.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return controlManager.getDuration();
    }

    @Override
    public void seekTo(int msic) {
        controlManager.seekTo(msic);
    }

    @Override
    public void setChannel(int channel) {
        controlManager.setChannel(channel);
    }

    @Override
    public void changeChannels(int[] channel) {
        // The plural presenter call maps to the manager's changeChannel.
        controlManager.changeChannel(channel);
    }

    @Override
    public void setData(String id) {
        // Forwards to the manager's setId.
        controlManager.setId(id);
    }

    @Override
    public void updateData(String id) {
        controlManager.updateData(id);
    }

    @Override
    public void setCloudPlayData(CloudRecordDevice device) {
        controlManager.setCloudRecordData(device);
    }

    @Override
    public void setSDRecordData(SdRecordDevice device) {
        controlManager.setSDRecordData(device);
    }

    @Override
    public void setLocalRecordData(String path) {
        controlManager.setLocalRecordData(path);

    }

    @Override
    public void setMultiChanData(MultiChannelDevice device) {
        controlManager.setMultiChanDevice(device);
    }

    @Override
    public void multiply() {
        // Forwards to the manager's switchScreenState.
        controlManager.switchScreenState();
    }

    @Override
    public void setRecordCallback(RecordCallback callback) {
        controlManager.setRecordCallback(callback);
    }

    @Override
    public void onVideoStateChange(final String id, final MediaState state) {
        // The view is updated on the main looper. The null check runs when the post executes, not
        // when the event arrives.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showVideoState(id, state);
                }
            }
        });
    }

    @Override
    public void onAudioStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showAudioState(state);
                }
            }
        });
    }

    @Override
    public void onTalkStateChange(final MediaState state) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showTalkState(state);
                }
            }
        });
    }

    @Override
    public void onRecordStateChange(final MediaState state, final int time, final String filepath) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    // The raw time is shown as HH:MM:SS via switchTime.
                    videoPlayView.showRecordState(state, switchTime(time), filepath);
                }
            }
        });
    }

    @Override
    public void onCaptureStateChange(final MediaState state, final String path) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (videoPlayView != null) {
                    videoPlayView.showCaptureState(state, path);
                }
            }
        });
    }

    @Override
    public void onSingleClick(final String id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (playerGestureView != null) {
                    playerGestureView.onSingleClick(id);
                }
            }
        });
    }

    @Override
    public void onDoubleClick() {
        // Unlike onSingleClick, this is not posted and runs on whatever thread the manager calls
        // it from.
        if (playerGestureView != null) {
            playerGestureView.onDoubleClick();
        }
    }

    /**
     * Turns a seconds count into zero-padded HH:MM:SS with hours not wrapped, for example 3725
     * gives i=5, j=62 then 2, k=1, so "01:02:05"; 100 hours or more prints three hour digits.
     */
    public static String switchTime(int time) {
        int i = time % 60;
        int j = time / 60;
        int k = j / 60;
        j = j % 60;
        String ks;
        String js;
        String is;

        // Each part below ten gets a leading zero so fields are always at least two digits.
        if (k >= 10) {
            ks = k + "";
        } else {
            ks = "0" + k;
        }

        if (j >= 10) {
            js = j + "";
        } else {
            js = "0" + j;
        }

        if (i >= 10) {
            is = i + "";
        } else {
            is = "0" + i;
        }

        return ks + ":" + js + ":" + is;
    }

    /**
     * Takes milliseconds, wraps hours modulo 24 and drops the hour field when it is zero. For
     * example, 65000 gives "01:05", 3725000 gives "01:02:05", and 90000000 (25 h) gives
     * "01:00:00".
     */
    public static String switchRecordTime(int time) {
        time = time / 1000;
        int i = time % 60;
        int j = time / 60;
        int k = j / 60;
        j = j % 60;
        k = k % 24;
        String ks;
        String js;
        String is;

        if (k >= 10) {
            ks = k + "";
        } else {
            ks = "0" + k;
        }

        if (j >= 10) {
            js = j + "";
        } else {
            js = "0" + j;
        }

        if (i >= 10) {
            is = i + "";
        } else {
            is = "0" + i;
        }

        // Exactly 24 hours also lands here as "00:00", because k wraps to 0.
        return k > 0 ? ks + ":" + js + ":" + is : js + ":" + is;
    }

    /**
     * Same seconds-to-HH:MM:SS result as switchTime, built with a StringBuilder: 3725 gives
     * hour=1, min=125/60=2, sec=125%60=5, so "01:02:05".
     */
    public static String formatTimerTime(int time) {
        int hour = time / 3600;
        int min = time % 3600 / 60;
        int sec = time % 3600 % 60;

        StringBuilder strBuilder = new StringBuilder();
        if (hour < 10) {
            strBuilder.append("0");
        }
        strBuilder.append(hour);
        strBuilder.append(":");
        if (min < 10) {
            // Appending the int 0 adds the same "0" character as the string form above.
            strBuilder.append(0);
        }
        strBuilder.append(min);
        strBuilder.append(":");
        if (sec < 10) {
            strBuilder.append(0);
        }
        strBuilder.append(sec);

        return strBuilder.toString();
    }


    @Override
    public void getInstallOrientation() {
        controlManager.getInstallOrientation();
    }

    @Override
    public void setInstallOrientation(FishEyeRender.DisplayScene orientation) {
        controlManager.setInstallOrientation(orientation);
    }

    @Override
    public void setFishMode(BrinovioRenderHelper.BrinovioMode mode) {
        controlManager.setFishMode(mode);
    }

    @Override
    public void getFishMode() {
        controlManager.getFishMode();
    }

    @Override
    public void changeRotateVR(float x, float y, float z) {
        controlManager.changeRotateVR(x, y, z);
    }

    @Override
    public void setCameraOrientation(BrinovioInstance.CameraOrientation orientation) {
        controlManager.setCameraOrientation(orientation);
    }

    /**
     * Called by the manager with the current install orientation, passed to the fisheye view on
     * the caller's thread.
     */
    @Override
    public void installOrientation(FishEyeRender.DisplayScene orientation) {
        if (fisherConfigView != null) {
            fisherConfigView.showFisherLocation(orientation);
        }
    }

    @Override
    public void displayMode(BrinovioRenderHelper.BrinovioMode mode) {
        if (fisherConfigView != null) {
            fisherConfigView.showFishMode(mode);
        }
    }

    @Override
    public String getCurrConfigText() {
        return controlManager.getCurrConfigText();
    }

    @Override
    public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, FishEyeRender.FishConfigure configure) {
        controlManager.setFishConfigure(dataSourceType, configure);
    }

    @Override
    public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, String configure) {
        controlManager.setFishConfigure(dataSourceType, configure);
    }

    @Override
    public void setFishEyeOrientations(List<String> device_ids) {
        controlManager.setFishEyeOrientations(device_ids);
    }

    @Override
    public void setCameraType(FishEyeRender.CameraType cameraType) {
        controlManager.setCameraType(cameraType);
    }

    @Override
    public void setFisheyeCutRadius(String deviceId, int px) {
        controlManager.setFisheyeCutRadius(deviceId, px);
    }

    /**
     * The listener's id argument is ignored. Each statistic shows the traffic view and then
     * updates its text, without posting to the main thread.
     */
    @Override
    public void startMonitorTraffic(String deviceId) {
        controlManager.startMonitorTraffic(deviceId, new TrafficMonitorHelper.OnTrafficMonitorListener() {
            @Override
            public void onTrafficStatistics(String id, final String trafficStat) {
                if (videoPlayView != null) {
                    videoPlayView.showTrafficView();
                    videoPlayView.updateTrafficData(trafficStat);
                }


            }
        });
    }

    @Override
    public void stopMonitorTraffic(String deviceId) {
        // Monitoring stops in the manager first, then the view hides its traffic display.
        controlManager.stopMonitorTraffic(deviceId);
        if (videoPlayView != null) {
            videoPlayView.hideTrafficView();
        }
    }

    @Override
    public void startMonitorWatcher(String deviceId) {
        controlManager.startMonitorWatcher(deviceId, new OnWatcherCountListener() {
            @Override
            public void onWatcherCountChange(int count, String[] userId) {
                if (videoPlayView != null) {
                    // Only show the watcher count when someone else is watching too
                    if (count > 1) {
                        videoPlayView.showWatcherCountView(count, userId);
                    } else {
                        videoPlayView.hideWatcherCountView();
                    }

                }
            }
        });
    }

    @Override
    public void cancelMonitorWatcher() {
        controlManager.cancelMonitorWatcher();
    }

    @Override
    public void changeFishMode(FishMode mode) {
        controlManager.changeFishMode(mode);
    }

    @Override
    public void setFourSplitAngleConfig(String config) {
        controlManager.setFourSplitAngleConfig(config);
    }

    @Override
    public String getFourSplitAngleConfig() {
        return controlManager.getFourSplitAngleConfig();
    }

    @Override
    public void setPspImage(String pspId) {
        controlManager.setPspImage(pspId);
    }

    @Override
    public void onFishModeChanged(FishMode currentMode) {
        // Mode changes reach the fisheye view directly on the caller's thread.
        if (fisherConfigView != null) {
            fisherConfigView.onFishModeChange(currentMode);
        }
    }
}
