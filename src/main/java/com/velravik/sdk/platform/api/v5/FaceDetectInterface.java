/*
 * Declares the Retrofit endpoints for face-recognition users and their recognition status. Each
 * method is a POST that serializes its one request object as the body and delivers the parsed
 * reply through an rx Observable. All seven methods post to the same path, so the request class
 * passed in is the only thing that separates one operation from another. Because they return
 * rx.Observable, Retrofit can only build this interface with an RxJava 1 call adapter registered.
 * With that library's adapter, the POST is sent when the Observable is subscribed, and again for
 * each further subscription.
 */
package com.velravik.sdk.platform.api.v5;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.http.annotation.Port;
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

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

@ApiVersion(ApiVersion.Version.CMS_V5)
@Host(value = "http://203.0.113.10")
@Port(value = 10090)
public interface FaceDetectInterface {

    /**
     * 获取人脸列表
     *
     * @param getFaceListRequestV5
     * @return
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Observable<FaceUserListResponse> getHQfrsListV5(@Body GetFaceListRequestV5 getFaceListRequestV5);

    /**
     * 添加人脸用户
     *
     * @param addFaceUserRequestV5
     * @return
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Observable<GetHQfrsAddUserResponse> HQfrsAddFaceUserV5(@Body AddFaceUserRequestV5 addFaceUserRequestV5);

    /**
     * 获取人脸用户信息
     *
     * @param faceUserInfoRequestV5
     * @return
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Observable<FaceUserInfoResponse> HQfrsFaceUserInfo(@Body FaceUserInfoRequestV5 faceUserInfoRequestV5);

    /**
     * 修改人脸用户信息
     *
     * @param updateFaceUserRequestV5
     * @return
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Observable<UpdateFaceUserResponse> HQfrsUpdateFaceUserV5(@Body UpdateFaceUserRequestV5 updateFaceUserRequestV5);

    /**
     * 删除人脸用户
     *
     * @param deleteFaceUserRequestV5
     * @return
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Observable<DeleteFaceUserResponse> HQfrsDelFaceUser(@Body DeleteFaceUserRequestV5 deleteFaceUserRequestV5);

    /**
     * 获取人脸识别状态
     *
     * @param getFaceFeatureRequestStatusV5
     * @return
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Observable<FaceRStatusResponse> HQfrsGetFaceRStatus(@Body GetFaceUserRequestStatusV5 getFaceFeatureRequestStatusV5);

    /**
     * 修改人脸识别状态
     *
     * @param updateFaceUserRequestV5
     * @return
     */
    @POST("/api/app/v5/com/haique/ai?client_id=%1s&token=")
    Observable<UpdateFaceUserRsStatusResponse> HQfrsUpdateFaceRStatus(@Body UpdateFaceRequestStatusV5 updateFaceUserRequestV5);
}
