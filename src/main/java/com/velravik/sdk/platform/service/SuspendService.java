/*
 * Sets a device's suspend level and fetches online info for a list of devices, both as RxJava
 * Observables. Each public method packs its arguments into a request object and gets a Retrofit
 * proxy for SuspendServiceInterface. It then passes the proxy's Observable, together with the same
 * request, to a PlatformObservableWrapper, and returns the wrapper's get().
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.SuspendServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.device.SuspendLevel;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.device.GetDeviceOnlineInoRequest;
import com.velravik.sdk.platform.request.device.SetSuspendRequest;
import com.velravik.sdk.platform.response.device.GetDeviceOnlineInfoResponse;
import com.velravik.sdk.platform.response.device.SetSuspendResponse;
import com.velravik.sdk.platform.result.device.GetDeviceOnlineInfoResult;
import com.velravik.sdk.platform.result.device.SetSuspendResult;

import java.util.List;

import rx.Observable;

public class SuspendService extends ModuleService {

  private SuspendService() {
  }

  /**
   * Each call builds and returns a new instance, so nothing is cached between callers.
   */
  public static SuspendService getInstance() {
    return new SuspendService();
  }

  private SuspendServiceInterface getService() {
    return new PlatformApiRetrofit<>(SuspendServiceInterface.class).getService();
  }

  private SuspendServiceInterface getRxCallService() {
    // A new PlatformApiRetrofit is built on every call, so each request gets its own fresh proxy.
    return new PlatformApiRetrofit<>(SuspendServiceInterface.class).getRxCallService();
  }

  public Observable<SetSuspendResult> setSuspend(final int requestId, final String deviceId, final
  SuspendLevel suspendLevel) {
    SetSuspendRequest req = new SetSuspendRequest(requestId, deviceId, suspendLevel);
    // The empty braces define an anonymous subclass, which keeps the response and result type
    // arguments readable at runtime through its generic superclass.
    return new PlatformObservableWrapper<SetSuspendResponse, SetSuspendResult>(getRxCallService()
        .setSuspend
        (req), req, true) {
    }.get();
  }

  public Observable<GetDeviceOnlineInfoResult> getDeviceOnlineInfo(int requestId, List<String>
      deviceIds) {
    // deviceIds goes into the request unchanged; this method does not check it for null or empty.
    GetDeviceOnlineInoRequest req = new GetDeviceOnlineInoRequest(requestId, deviceIds);
    return new PlatformObservableWrapper<GetDeviceOnlineInfoResponse, GetDeviceOnlineInfoResult>(
        getRxCallService().getDeviceOnlineInfo(req), req, true) {
    }.get();
  }

}
