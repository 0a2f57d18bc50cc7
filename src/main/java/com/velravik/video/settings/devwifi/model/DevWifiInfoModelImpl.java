/*
 * Turns device wifi operations into device SDK commands. Each method looks the device up in
 * DeviceCache by id and fails with an error Observable when it is absent. Otherwise it builds a
 * request for channel 1 and passes it, with the device's command info, to the SDK command
 * interface. The resulting Observable is returned for the caller to subscribe to.
 */
package com.velravik.video.settings.devwifi.model;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.sdk.device.constant.WifiEncodeType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetWifiApRequest;
import com.velravik.sdk.device.service.request.GetWifiRequest;
import com.velravik.sdk.device.service.request.SetWifiRequest;
import com.velravik.sdk.device.service.response.GetWifiApResponse;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.video.exception.DeviceNotInCacheError;

import rx.Observable;

public class DevWifiInfoModelImpl implements DevWifiInfoModel {

    @Override
    public Observable<GetWifiResponse> getDevWifiinfo(String devId) {
        Device device = DeviceCache.getInstance().getDevice(devId);
        // Returning Observable.error instead of throwing sends a missing device to the
        // subscriber's error action, so callers handle it the same way as a failed command.
        if (device == null) {
            return Observable.error(new DeviceNotInCacheError());
        } else {
            GetWifiRequest request = new GetWifiRequest();
            // Each request built in this class targets channel 1.
            request.setCh_no(1);
            return Velravik.get().getDeviceSdk()
                    .command()
                    .getWifi(device.getCmdDeviceInfo(), request);
        }
    }

    @Override
    public Observable<GetWifiApResponse> getDevWifiList(String devId) {
        Device device = DeviceCache.getInstance().getDevice(devId);
        if (device == null) {
            return Observable.error(new DeviceNotInCacheError());
        } else {
            GetWifiApRequest request = new GetWifiApRequest();
            request.setCh_no(1);
            return Velravik.get().getDeviceSdk()
                    .command()
                    .getWifiAp(device.getCmdDeviceInfo(), request);
        }
    }

    @Override
    public Observable<BaseCmdResponse> setDevWifi(String devId, ApWifiInfo apWifiInfo) {
        Device device = DeviceCache.getInstance().getDevice(devId);
        if (device == null) {
            return Observable.error(new DeviceNotInCacheError());
        } else {
            SetWifiRequest request = new SetWifiRequest();
            request.setCh_no(1);
            // The password goes into the auth key field; the activity calls this only with a
            // non-empty password.
            request.setAuth_key(apWifiInfo.getPwd());
            // The encryption type is passed as the enum's int value, which
            // WifiEncodeType.getWifiEncodeType maps into the request; a null enc_type throws here.
            request.setEnc_type(WifiEncodeType.getWifiEncodeType(apWifiInfo.getEnc_type().intVal()));
            request.setEssid(apWifiInfo.getEssid());
            request.setCh_no(1);
            return Velravik.get().getDeviceSdk()
                    .command()
                    .setWifi(device.getCmdDeviceInfo(), request);
        }
    }
}
