/*
 * Presenter contract for the video player. It covers starting, stopping, pausing and seeking
 * playback, switching channels, and toggling audio, talk, recording and capture. It also
 * configures fisheye and VR rendering: install orientation, display mode, split angles, camera
 * type and cut radius. Data sources are supplied per kind: a local record string, a cloud record,
 * an SD record or a multi-channel device. Every member is abstract, so call order and defaults are
 * left to the implementation.
 */
package com.velravik.video.player.presenter;

import com.velravik.player.content.RecordCallback;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.video.base.mvp.IBasePresenter;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.player.FishMode;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.List;

public interface IVideoPresenter extends IBasePresenter {
    /**
     * 停止视频
     */
    void stopVideo(boolean keepConn, boolean keepAudio);

    /**
     * The shorter stopVideo overloads take fewer keep flags; their defaults are left to the
     * implementation.
     */
    void stopVideo(boolean keepConn);

    void stopVideo();

    void stopVideoData();

    void stopAudio();

    void startAudio();

    void resume();

    void pause();

    void setChannel(int chan);

    /**
     * Takes several channels at once, while setChannel takes one.
     */
    void changeChannels(int[] chans);

    void seekTo(int progress);

    int getDuration();

    int getCurrentPosition();

    void setLocalRecordData(String info);

    void setCloudPlayData(CloudRecordDevice cloudPlayerData);

    void setSDRecordData(SdRecordDevice sdPlayerData);

    void setRecordCallback(RecordCallback recordCallback);

    void setMultiChanData(MultiChannelDevice multiChanData);

    void stopTalk();

    void stopRecord();

    void clickRecord();

    void clickTalk();

    void clickAudio();

    void multiply();

    void capture();

    void setInstallOrientation(FishEyeRender.DisplayScene scene);

    void getInstallOrientation();

    void getFishMode();

    void setFishMode(BrinovioRenderHelper.BrinovioMode brinovioMode);

    /**
     * getFourSplitAngleConfig returns the angle string matching this setter.
     */
    void setFourSplitAngleConfig(String javaStringAngle);

    void updateData(String data);

    /**
     * 如果要改变VR视角，需要提前设置yaw角改变量和pitch角改变量
     * @param yawChangeValue
     * @param pitchChangeValue
     */
    void changeRotateVR(float sensorDirection, float yawChangeValue, float pitchChangeValue);

    void setCameraType(FishEyeRender.CameraType cameraType);

    void setFishEyeOrientations(List<String> orientations);

    void setIsSilence(boolean checked);

    void selectSubScreen(String deviceId);

    /**
     * Two overloads for the same data source type: this one takes a structured FishConfigure, the
     * other a configuration string.
     */
    void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, FishEyeRender.FishConfigure config);

    void setCameraOrientation(BrinovioInstance.CameraOrientation cameraOrientation);

    void bindData();

    void unBindData();

    void prepare();

    void startVideo();

    /**用于鱼眼flat模式下的播放** */
    void startVideo(boolean isPlanar);

    void release(boolean isSwitch);

    void release();

    void setFishConfigure(FishEyeRender.DataSourceType id, String configString);

    void startTalk();

    /**
     * Watching and traffic monitoring are keyed by device id when started, but
     * cancelMonitorWatcher takes no id.
     */
    void startMonitorWatcher(String deviceId);

    void startMonitorTraffic(String deviceId);

    void stopMonitorTraffic(String deviceId);

    void cancelMonitorWatcher();

    String getFourSplitAngleConfig();

    void changeFishMode(FishMode pano);

    String getCurrConfigText();

    void updateSource(VideoDataType updateVideoData);

    void setFisheyeCutRadius(String path, int radius);

    void setPspImage(String s);

    void closeConn();

    void setData(String info);
}
