/*
 * Callback contract from the hub presenter to its view: sub-device list updates, the start and
 * stop of adding a sub-device with a Result, and pairing state changes.
 */
package com.velravik.video.hub.view;

import com.velravik.sdk.iotdevice.func.hub.MakePairState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.base.mvp.IBaseView;

import java.util.List;

public interface IHubDeviceView extends IBaseView {
    void onLoadSubDeviceList(List<Device> subDevices);

    void onStartAddSubDevice(Result res);

    void onStopAddSubDevice(Result res);

    void onMakePairState(MakePairState state);


    enum Result {
        SUCCESS,
        FAILED;
    }
}
