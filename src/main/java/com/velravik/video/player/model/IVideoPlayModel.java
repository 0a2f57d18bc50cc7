/*
 * Model contract that accepts a Device list and exposes VideoDevice entries both as a LinkedList
 * and as a LinkedHashMap keyed by String, along with the data type and a settable selected-screen
 * index.
 */
package com.velravik.video.player.model;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseModel;
import com.velravik.video.player.bean.VideoDevice;
import com.velravik.video.player.constant.VideoDataType;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public interface IVideoPlayModel extends IBaseModel {
    void setDevices(List<Device> deviceList);

    LinkedList<VideoDevice> getDevices();

    LinkedHashMap<String, VideoDevice> getDeviceMap();

    VideoDataType getDataType();

    void setCurSelectScreen(int newSelectScreen);
}
