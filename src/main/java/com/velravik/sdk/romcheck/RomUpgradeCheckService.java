/*
 * Entry point for the ROM check. It builds the Retrofit service and the request, sends the
 * request, and wraps the reply stream so that it is typed as RomCheckResult.
 */
package com.velravik.sdk.romcheck;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;

import java.util.List;

import rx.Observable;

public class RomUpgradeCheckService {

  private static RomUpgradeCheckService mInstance;

  private RomUpgradeCheckService() {
  }

  public static RomUpgradeCheckService getInstance() {
    if (mInstance == null) {
      mInstance = new RomUpgradeCheckService();
    }
    return mInstance;
  }

  public Observable<RomCheckResult> getRomCheck(
      int requestId, List<String> deviceIds, boolean hwOta) {
    // A new service proxy is built on every call instead of being kept.
    RomCheckInterface romCheckInterface =
        new PlatformApiRetrofit<>(RomCheckInterface.class).getRxCallService();
    RomCheckRequest request = new RomCheckRequest(requestId, deviceIds, hwOta);
    Observable<RomCheckResponse> responseObservable = romCheckInterface.checkRom(request);
    // The empty anonymous subclass keeps RomCheckResponse and RomCheckResult as its superclass
    // type arguments. These stay readable at runtime, unlike the type arguments of a plain
    // instance.
    PlatformObservableWrapper<RomCheckResponse, RomCheckResult> wrapper
        = new PlatformObservableWrapper<RomCheckResponse, RomCheckResult>(responseObservable, request, true) {

    };
    return wrapper.get();
  }
}
