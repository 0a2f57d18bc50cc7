/*
 * Exposes two Wi-Fi related platform calls as RxJava Observables. One sends a user's SSID,
 * password and BSSID to get serial Wi-Fi info; the other fetches the devices for the target Wi-Fi
 * using a check code. Both build a request, get a fresh Retrofit proxy and return the typed stream
 * from a PlatformObservableWrapper. Callers share one lazily created instance.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.AirlinkServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.airlink.GetSerialWifiInfoRequest;
import com.velravik.sdk.platform.request.v5.airlink.GetWifiDevicesRequest;
import com.velravik.sdk.platform.response.v5.airlink.GetSerialWifiInfoResponse;
import com.velravik.sdk.platform.response.v5.airlink.GetWifiDevicesResponse;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;

import rx.Observable;

public class AirlinkService extends ModuleService {
  /**
   * volatile ensures a thread passing the unlocked null check in getService sees a fully
   * constructed instance, not a partly initialised one.
   */
  private static volatile AirlinkService mService;

  public static AirlinkService getService() {
    // This is double-checked locking. The outer check skips the lock once the instance exists. The
    // inner check stops a thread that waited on the lock from creating a second instance.
    if (mService == null) {
      synchronized (AirlinkService.class) {
        if (mService == null) {
          mService = new AirlinkService();
        }
      }
    }
    return mService;
  }


  public Observable<GetSerialWifiInfoResult> getSerialWifiInfo(int requestId, String
      userAccountName, String countryCode, String ssid, String ssidpwd, int[] bssid) {
    // A proxy is built per call rather than stored on the shared instance, so the methods keep no
    // per-request state here.
    AirlinkServiceInterface airlinkServiceInterface = new PlatformApiRetrofit<>
        (AirlinkServiceInterface.class).getRxCallService();
    GetSerialWifiInfoRequest request = new GetSerialWifiInfoRequest(requestId, userAccountName,
        countryCode, ssid, ssidpwd, bssid);
    // bssid is an int array passed into the request as is, along with the password and the other
    // fields.
    return new PlatformObservableWrapper<GetSerialWifiInfoResponse, GetSerialWifiInfoResult>
        (airlinkServiceInterface.getSerialWifiInfo(request), request, true) {
    }.get();
  }

  public Observable<GetWifiDevicesResult> getDevicesInTargetWifi(int requestId, String
      userAccountName, String checkCode) {
    AirlinkServiceInterface airlinkServiceInterface = new PlatformApiRetrofit<>
        (AirlinkServiceInterface.class).getRxCallService();
    GetWifiDevicesRequest request = new GetWifiDevicesRequest(requestId, userAccountName,
        checkCode);
    return new PlatformObservableWrapper<GetWifiDevicesResponse, GetWifiDevicesResult>
        (airlinkServiceInterface.getWifiDevices(request), request, true) {
    }.get();
  }
}
