/*
 * Exposes client-side platform calls as RxJava Observables: region code lookup from addresses, the
 * region code list for a language, position info, an app update check, the manual URL and a demo
 * video address. Every method follows the same steps. It builds a Retrofit proxy for
 * ClientServiceInterface, packs the requestId and its arguments into a request, and calls the
 * matching proxy method. That Observable is then wrapped, with the same request, in a
 * PlatformObservableWrapper whose get() is returned. Apart from the lazily created shared
 * instance, the methods share no state and do not call one another.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.ClientServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.countrycode.Language;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.client.AppUpdateCheckRequest;
import com.velravik.sdk.platform.request.v5.client.GetAppManualUrlRequest;
import com.velravik.sdk.platform.request.v5.client.GetCurrentRegionCodeRequest;
import com.velravik.sdk.platform.request.v5.client.GetDemoVideoAddressRequest;
import com.velravik.sdk.platform.request.v5.client.GetPosInfoRequest;
import com.velravik.sdk.platform.request.v5.client.GetRegionCodesRequest;
import com.velravik.sdk.platform.response.v5.client.AppUpdateCheckResponse;
import com.velravik.sdk.platform.response.v5.client.GetAppManualUrlResponse;
import com.velravik.sdk.platform.response.v5.client.GetCurrentRegionCodeResponse;
import com.velravik.sdk.platform.response.v5.client.GetDemoVideoAddressResponse;
import com.velravik.sdk.platform.response.v5.client.GetPosInfoResponse;
import com.velravik.sdk.platform.response.v5.client.GetRegionCodesResponse;
import com.velravik.sdk.platform.result.v5.client.AppUpdateCheckResult;
import com.velravik.sdk.platform.result.v5.client.GetAppManualUrlResult;
import com.velravik.sdk.platform.result.v5.client.GetCurrentRegionCodeResult;
import com.velravik.sdk.platform.result.v5.client.GetDemoVideoAddressResult;
import com.velravik.sdk.platform.result.v5.client.GetPosInfoResult;
import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;

import java.util.List;

import rx.Observable;

public class ClientService extends ModuleService {

  /**
   * volatile lets the unlocked null check in getService rely on seeing either null or a fully
   * constructed instance.
   */
  private static volatile ClientService mService;

  public static ClientService getService() {
    // The outer check avoids taking the lock after the first creation. The inner check, inside the
    // lock, stops a thread that was waiting there from building a second instance.
    if (mService == null) {
      synchronized (ClientService.class) {
        if (mService == null) {
          mService = new ClientService();
        }
      }
    }
    return mService;
  }

  public Observable<GetCurrentRegionCodeResult> getCurrentRegionCode(int requestId,
                                                                     List<GetCurrentRegionCodeRequest.AddressInfo> addressInfoList) {
    // A new PlatformApiRetrofit and proxy are created on every call; nothing is cached on the
    // service.
    ClientServiceInterface clientServiceInterface = new PlatformApiRetrofit<>
        (ClientServiceInterface.class).getRxCallService();
    GetCurrentRegionCodeRequest req = new GetCurrentRegionCodeRequest(requestId, addressInfoList);
    // The empty braces make an anonymous subclass, so the response and result types stay readable
    // at runtime through its generic superclass. The same pattern repeats in every method below.
    return new PlatformObservableWrapper<GetCurrentRegionCodeResponse, GetCurrentRegionCodeResult>
        (clientServiceInterface.getCurrentRegionCode
            (req), req, true) {
    }.get();
  }

  public Observable<GetRegionCodesResult> getRegionCodes(int requestId, Language language) {

    ClientServiceInterface clientServiceInterface = new PlatformApiRetrofit<>
        (ClientServiceInterface.class).getRxCallService();
    // language is placed in the request unchanged; this method supplies no default when it is
    // null.
    GetRegionCodesRequest req = new GetRegionCodesRequest(requestId,language);
    return new PlatformObservableWrapper<GetRegionCodesResponse, GetRegionCodesResult>
        (clientServiceInterface.getRegionCodes(req), req, true) {
    }.get();
  }

  public Observable<GetPosInfoResult> getPosInfo(int requestId, AddressType addressType,
                                                 List<LocationBaseInfo>
                                                     baseInfoList) {
        /*接口访问*/
    ClientServiceInterface clientServiceInterface = new PlatformApiRetrofit<>
        (ClientServiceInterface.class).getRxCallService();

    /*请求构造*/
    GetPosInfoRequest req = new GetPosInfoRequest(requestId, addressType, baseInfoList);

    // addressType and baseInfoList travel together in one request, so the whole list is sent in a
    // single call.
    return new PlatformObservableWrapper<GetPosInfoResponse, GetPosInfoResult>
        (clientServiceInterface.getPosInfo(req), req, true) {
    }.get();
  }

  public Observable<AppUpdateCheckResult> appUpdateCheck(int
                                                             requestId, String versionName, int versionCode, String clientId, int
                                                             clienType, int[] patchVersions, int
                                                             channelCode, String currentApkmd5,
                                                         long updatetime, String terminalDid, String terminalVender, String terminalModel, String terminalOsByte,
                                                         String terminalOsVer) {
    ClientServiceInterface clientServiceInterface = new PlatformApiRetrofit<>
        (ClientServiceInterface.class).getRxCallService();
    // Arguments reach the constructor in the same order as the method declares them. Several
    // neighbours share a type, such as the ints versionCode, clienType and channelCode, and the
    // String terminal fields. A swapped pair would still compile but send wrong values, so keep
    // both lists aligned when adding a field.
    AppUpdateCheckRequest req = new AppUpdateCheckRequest(requestId, versionName, versionCode,
        clientId, clienType, patchVersions, channelCode, currentApkmd5, updatetime, terminalDid,
        terminalVender, terminalModel, terminalOsByte, terminalOsVer);
    return new PlatformObservableWrapper<AppUpdateCheckResponse, AppUpdateCheckResult>
        (clientServiceInterface.appUpdateCheck
            (req), req, true) {
    }.get();

  }

  public Observable<GetAppManualUrlResult> getAppManualUrl(final int request_id) {
    ClientServiceInterface clientServiceInterface = new PlatformApiRetrofit<>
        (ClientServiceInterface.class).getRxCallService();
    // The request carries only the id, so the manual URL depends entirely on what the server
    // returns for this call.
    GetAppManualUrlRequest req = new GetAppManualUrlRequest(request_id);
    return new PlatformObservableWrapper<GetAppManualUrlResponse, GetAppManualUrlResult>
        (clientServiceInterface.getAppManualUrl(req), req, true) {
    }.get();
  }

  public Observable<GetDemoVideoAddressResult> getDemoVideoAddress(int requestId, int videoType) {
    ClientServiceInterface clientServiceInterface = new PlatformApiRetrofit<>
        (ClientServiceInterface.class).getRxCallService();
    // videoType is an int passed as is; this method does not check its range.
    GetDemoVideoAddressRequest request = new GetDemoVideoAddressRequest(requestId, videoType);
    return new PlatformObservableWrapper<GetDemoVideoAddressResponse, GetDemoVideoAddressResult>
        (clientServiceInterface.getDemoVideoAddress(request), request, true) {
    }.get();
  }
}
