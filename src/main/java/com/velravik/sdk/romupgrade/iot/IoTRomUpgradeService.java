/*
 * Entry point for IoT firmware calls. A lazily created single instance offers a ROM check for a
 * list of devices and an update order for one device. Each method builds a new Retrofit service
 * proxy, creates the request and sends it. It then wraps the reply stream so that the stream is
 * typed as the matching result class.
 */
package com.velravik.sdk.romupgrade.iot;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class IoTRomUpgradeService {

    private static IoTRomUpgradeService mInstance;

    private IoTRomUpgradeService() {}

    public static IoTRomUpgradeService getInstance() {
        if (mInstance == null) {
            mInstance = new IoTRomUpgradeService();
        }
        return mInstance;
    }

    public Observable<IoTRomCheckResult> getIoTRomCheck(int requestId, List<String> deviceIds) {
        IoTRomUpgradeInterface iotRomUpgradeInterface = new PlatformApiRetrofit<>(IoTRomUpgradeInterface.class).getRxCallService();
        IoTRomCheckRequest request = new IoTRomCheckRequest(requestId, deviceIds);
        Observable<IoTRomCheckResponse> response = iotRomUpgradeInterface.iotCheckRom(request);
        PlatformObservableWrapper<IoTRomCheckResponse, IoTRomCheckResult> wrapper
            = new PlatformObservableWrapper<IoTRomCheckResponse, IoTRomCheckResult>(response, request, true) {
        };
        return wrapper.get();
    }

    public Observable<IoTRomUpdateResult> orderIoTUpdateRom(int requestId
        , String deviceId, boolean updateWifiRom, String wifiRomVer, boolean updateDeviceRom, String deviceRomVer) {
        IoTRomUpgradeInterface ipcRomUpgradeInterface = new PlatformApiRetrofit<>(IoTRomUpgradeInterface.class).getRxCallService();
        // Null version strings are allowed here, because the request replaces them with empty
        // strings.
        IoTRomUpdateRequest request = new IoTRomUpdateRequest(requestId, deviceId, updateWifiRom, wifiRomVer, updateDeviceRom, deviceRomVer);
        Observable<IoTRomUpdateResponse> response = ipcRomUpgradeInterface.iotUpdateRom(request);
        PlatformObservableWrapper<IoTRomUpdateResponse, IoTRomUpdateResult> wrapper
            = new PlatformObservableWrapper<IoTRomUpdateResponse, IoTRomUpdateResult>(response, request, true) {
        };
        return wrapper.get();
    }
}
