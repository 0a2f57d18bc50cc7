/*
 * Registers a device with the platform under a given alias through one SDK call, returning the
 * SDK's observable result unchanged.
 */
package com.velravik.video.adddevice.model;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.SubscripType;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.utils.MetaDataUtil;

import rx.Observable;

public class AddDeviceModelImpl implements IAddDevModel {
    @Override
    public Observable<AddDeviceResult> addDevice(String deviceId, String alias) {
        // The core code is read from the application's metadata on every call; the other arguments
        // are passed as fixed values.
        return Velravik.get().getPlatformDeviceService().addDevice(1,
                deviceId,
                alias,
                MetaDataUtil.getCoreCode(VelravikApplication.get()),
                ",", SubscripType.SUPPORT_SUBSCRIPTION);
    }


}
