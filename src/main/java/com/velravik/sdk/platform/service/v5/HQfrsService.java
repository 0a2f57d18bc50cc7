/*
 * Manages face-recognition users and per-device detection status through RxJava Observables. The
 * calls list, add, query, update and delete face users, and set or read the detection status for
 * devices. Each method builds a FaceDetectInterface Retrofit proxy, packs its arguments into a V5
 * request and calls the proxy method to get a response Observable. It then wraps that Observable,
 * with the same request, in a PlatformObservableWrapper and returns get(). The methods keep no
 * shared state apart from the lazily created instance.
 */
package com.velravik.sdk.platform.service.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.v5.FaceDetectInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.v5.message.AddFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.DeleteFaceUserRequestV5;
import com.velravik.sdk.platform.request.v5.message.FaceUserInfoRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceListRequestV5;
import com.velravik.sdk.platform.request.v5.message.GetFaceUserRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceRequestStatusV5;
import com.velravik.sdk.platform.request.v5.message.UpdateFaceUserRequestV5;
import com.velravik.sdk.platform.response.v5.message.DeleteFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.FaceRStatusResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserInfoResponse;
import com.velravik.sdk.platform.response.v5.message.FaceUserListResponse;
import com.velravik.sdk.platform.response.v5.message.GetHQfrsAddUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserResponse;
import com.velravik.sdk.platform.response.v5.message.UpdateFaceUserRsStatusResponse;
import com.velravik.sdk.platform.result.v5.message.GetDeleteFaceUserResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserInfoResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserListResult;
import com.velravik.sdk.platform.result.v5.message.GetFaceUserRStatusResult;
import com.velravik.sdk.platform.result.v5.message.GetHQfrsAddUserResult;
import com.velravik.sdk.platform.result.v5.message.GetUpdateFaceUserResult;
import com.velravik.sdk.platform.result.v5.message.GetUpdateFaceUserRstatusResult;

import java.util.List;

import rx.Observable;

public class HQfrsService extends ModuleService {
  /**
   * This field starts null and is filled by getService.
   */
  private static HQfrsService hqfrsService = null;

  private HQfrsService() {
  }

  public static HQfrsService getService() {
    // The first call that finds the field null creates and stores the instance, and later calls
    // reuse it. The check takes no lock.
    if (hqfrsService == null) {
      hqfrsService = new HQfrsService();
    }
    return hqfrsService;
  }

  /**
   * Only the requestId is sent, so the server decides which face users the list holds.
   */
  public Observable<GetFaceUserListResult> getHQfrsListFaceUsers(int requestId) {
        /*接口访问*/
    FaceDetectInterface faceDetectInterface = new PlatformApiRetrofit<>
        (FaceDetectInterface.class).getRxCallService();
/*请求发送*/
    GetFaceListRequestV5 req = new GetFaceListRequestV5(requestId);
    Observable<FaceUserListResponse> observable = faceDetectInterface.getHQfrsListV5(req);
    // The empty braces make an anonymous subclass, keeping FaceUserListResponse and
    // GetFaceUserListResult readable at runtime through the generic superclass. The other methods
    // use the same pattern.
    PlatformObservableWrapper<FaceUserListResponse, GetFaceUserListResult> wrapper = new
        PlatformObservableWrapper<FaceUserListResponse, GetFaceUserListResult>
        (observable, req, true) {
        };
    // get() is returned directly, so any error from the call reaches the caller through this
    // Observable.
    return wrapper.get();
  }

  /**
   * faceUserId, faceId and faceName are all Strings and go to the request in that order. Swapping
   * two of them would compile but send mismatched values.
   */
  public Observable<GetHQfrsAddUserResult> getHQfrsAddFaceUsers(int requestId, String faceUserId,
                                                        String faceId, String faceName) {
        /*接口访问*/
    FaceDetectInterface faceDetectInterface = new PlatformApiRetrofit<>
        (FaceDetectInterface.class).getRxCallService();
/*请求发送*/
    AddFaceUserRequestV5 req = new AddFaceUserRequestV5(requestId, faceUserId, faceId,
        faceName);
    Observable<GetHQfrsAddUserResponse> observable = faceDetectInterface.HQfrsAddFaceUserV5(req);
    // The wrapper gets the same request object the proxy sent, pairing the response with its
    // request.
    PlatformObservableWrapper<GetHQfrsAddUserResponse, GetHQfrsAddUserResult> wrapper = new
        PlatformObservableWrapper<GetHQfrsAddUserResponse, GetHQfrsAddUserResult>
        (observable, req, true) {
        };
    return wrapper.get();
  }

  /**
   * The list of face user ids goes into the request unchanged, so one call can query several
   * users.
   */
  public Observable<GetFaceUserInfoResult> getHQFrsFaceUserInfo(int requestId,
                                                                List<String> faceUserInfos) {
        /*接口访问*/
    FaceDetectInterface faceDetectInterface = new PlatformApiRetrofit<>
        (FaceDetectInterface.class).getRxCallService();
/*请求发送*/
    FaceUserInfoRequestV5 req = new FaceUserInfoRequestV5(requestId, faceUserInfos);
    Observable<FaceUserInfoResponse> observable = faceDetectInterface.HQfrsFaceUserInfo(req);
    PlatformObservableWrapper<FaceUserInfoResponse, GetFaceUserInfoResult> wrapper = new
        PlatformObservableWrapper<FaceUserInfoResponse, GetFaceUserInfoResult>(observable,
        req, true) {
        };
    return wrapper.get();
  }

  /**
   * One f_name is sent together with the whole faceUserIds list in a single request.
   */
  public Observable<GetUpdateFaceUserResult> HQfrsUpdateFaceUser(int requestId,
                                                                 List<String> faceUserIds,
                                                                 String f_name) {
        /*接口访问*/
    FaceDetectInterface deviceListInterface = new PlatformApiRetrofit<>
        (FaceDetectInterface.class).getRxCallService();
/*请求发送*/
    UpdateFaceUserRequestV5 req = new UpdateFaceUserRequestV5(requestId, faceUserIds, f_name);
    // The local holding the proxy is named deviceListInterface, but it is the same kind of
    // FaceDetectInterface proxy as in the methods above.
    Observable<UpdateFaceUserResponse> observable = deviceListInterface.HQfrsUpdateFaceUserV5(req);
    PlatformObservableWrapper<UpdateFaceUserResponse, GetUpdateFaceUserResult> wrapper = new
        PlatformObservableWrapper<UpdateFaceUserResponse, GetUpdateFaceUserResult>
        (observable, req, true) {
        };
    return wrapper.get();
  }

  /**
   * fu_id is a single String and face_user_id is a list; both go into the request unchanged, in
   * the order declared.
   */
  public Observable<GetDeleteFaceUserResult> HQfrsDelFaceUser(int requestId, String fu_id,
                                                              List<String> face_user_id) {
        /*接口访问*/
    FaceDetectInterface deviceListInterface = new PlatformApiRetrofit<>
        (FaceDetectInterface.class).getRxCallService();
/*请求发送*/
    DeleteFaceUserRequestV5 req = new DeleteFaceUserRequestV5(requestId, fu_id, face_user_id);
    Observable<DeleteFaceUserResponse> observable = deviceListInterface.HQfrsDelFaceUser(req);
    PlatformObservableWrapper<DeleteFaceUserResponse, GetDeleteFaceUserResult> wrapper = new
        PlatformObservableWrapper<DeleteFaceUserResponse, GetDeleteFaceUserResult>
        (observable, req, true) {
        };
    return wrapper.get();
  }

  /**
   * 更新人脸识别检测状态
   *
   * @param requestId 请求id
   * @param dIds      设备id
   * @param status    检测状态
   */
  public Observable<GetUpdateFaceUserRstatusResult> HQfrsUpdateFaceRStatus(int requestId,
                                                                           String dIds, int
                                                                               status) {
        /*接口访问*/
    FaceDetectInterface deviceListInterface = new PlatformApiRetrofit<>
        (FaceDetectInterface.class).getRxCallService();
/*请求发送*/
    UpdateFaceRequestStatusV5 req = new UpdateFaceRequestStatusV5(requestId, dIds, status);
    // dIds is one String here, whereas HQfrsGetFaceRStatus takes a List of device ids. The status
    // int goes into the request unchanged.
    Observable<UpdateFaceUserRsStatusResponse> observable = deviceListInterface
        .HQfrsUpdateFaceRStatus(req);
    // The wrapper's generic types must name this method's response and result classes, since the
    // anonymous subclass records them.
    PlatformObservableWrapper<UpdateFaceUserRsStatusResponse, GetUpdateFaceUserRstatusResult>
        wrapper = new PlatformObservableWrapper<UpdateFaceUserRsStatusResponse,
        GetUpdateFaceUserRstatusResult>
        (observable, req, true) {
        };
    return wrapper.get();

  }

  /**
   * 获取人脸识别检测状态
   *
   * @param requstId 请求id
   * @param devids   设备ids
   */
  public Observable<GetFaceUserRStatusResult> HQfrsGetFaceRStatus(int requstId, List<String>
      devids) {
        /*接口访问*/
    FaceDetectInterface deviceListInterface = new PlatformApiRetrofit<>
        (FaceDetectInterface.class).getRxCallService();
/*请求发送*/
    GetFaceUserRequestStatusV5 req = new GetFaceUserRequestStatusV5(requstId, devids);
    // devids is sent unchanged, so the status of several devices can be read in one request.
    Observable<FaceRStatusResponse> observable = deviceListInterface.HQfrsGetFaceRStatus(req);
    PlatformObservableWrapper<FaceRStatusResponse, GetFaceUserRStatusResult> wrapper = new
        PlatformObservableWrapper<FaceRStatusResponse, GetFaceUserRStatusResult>
        (observable, req, true) {
        };
    // The caller gets the wrapped stream, not the raw response Observable.
    return wrapper.get();

  }
}
