/*
 * Holds the devices shown by the player in two collections kept in step: a LinkedList in insertion
 * order and a LinkedHashMap keyed by device id. setDevices turns each platform Device into a
 * MultiDevice or a SingleDevice, chosen by the data type fixed at construction, and appends it to
 * both collections. The getters hand out these same collections, so callers see and share later
 * additions. The selected screen index is stored alongside.
 */
package com.velravik.video.player.model.impl;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.player.bean.MultiDevice;
import com.velravik.video.player.bean.SingleDevice;
import com.velravik.video.player.bean.VideoDevice;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.model.IVideoPlayModel;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.Observer;

public class VideoPlayerModel implements IVideoPlayModel {

    /**
     * Duplicates stay in the list: a device id added twice appears twice here, while the map keeps
     * one entry holding the later object at the key's first position.
     */
    LinkedList<VideoDevice> mDevices;
    LinkedHashMap<String, VideoDevice> mDeviceLinkedHashMap;//在线视频，云存储录像有序map
    VideoDataType videoDataType;
    int mCurSelectScreen;

    /**
     * The constructor is package-private, so only classes in this package, such as
     * DvrNvrControlManager, create models.
     */
    VideoPlayerModel(VideoDataType videoDataType) {
        this.videoDataType = videoDataType;
        mDevices = new LinkedList<>();
        mDeviceLinkedHashMap = new LinkedHashMap<>();
    }

    @Override
    public LinkedList<VideoDevice> getDevices() {
        // The field itself is returned, so changes made by callers show up inside the model.
        return mDevices;
    }

    @Override
    public LinkedHashMap<String, VideoDevice> getDeviceMap() {
        return mDeviceLinkedHashMap;
    }

    @Override
    public void setDevices(List<Device> Devices) {
        // Observable.from without a scheduler emits synchronously, so both collections are filled
        // before setDevices returns. Nothing is cleared first, so each call adds to the devices
        // already held.
        Observable.from(Devices).subscribe(new Observer<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {
                // Switching on an enum throws NullPointerException if videoDataType is null. A
                // data type not named in any case adds nothing.
                switch (videoDataType) {
                    case ONLINE_NVR:
                        // NVRs become MultiDevice, and the device's channel count goes into
                        // chanNum.
                        MultiDevice multiDevice = new MultiDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setChanNum(device.getChannelNum())
                                .setOnlineType(device.getOnlineType())
                                .build();
                        mDevices.addLast(multiDevice);
                        mDeviceLinkedHashMap.put(multiDevice.getDevice_id(), multiDevice);
                        break;
                    case ONLINE_IPC:
                    case IPC_HUB:
                    case GARAGE:
                    case DOORBELL:
                        // For single-camera types, the channel number goes into cur_chan instead
                        // of a channel count.
                        SingleDevice cameraDevice = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(cameraDevice);
                        mDeviceLinkedHashMap.put(cameraDevice.getDevice_id(), cameraDevice);
                        break;
                    case CLOUD_SINGLE:
                    case DISK:
                    case CLOUD:
                    case RECORD:
                        // Recorded and cloud playback types build a SingleDevice with the same
                        // fields as the camera branch above.
                        SingleDevice singDevice = new SingleDevice.Builder()
                                .setDevice_id(device.getDeviceId())
                                .setDeviceType(device.getProductTypes())
                                .setOnlineType(device.getOnlineType())
                                .setCur_chan(device.getChannelNum())
                                .build();
                        mDevices.addLast(singDevice);
                        mDeviceLinkedHashMap.put(singDevice.getDevice_id(), singDevice);
                        break;
                }
            }
        });

    }

    @Override
    public void setCurSelectScreen(int position) {
        mCurSelectScreen = position;
    }

    @Override
    public VideoDataType getDataType() {
        return videoDataType;
    }
}
