/*
 * Declares the family-membership calls, each of which POSTs a typed request to the path constant
 * below and returns an RxJava 1 Observable of the matching response. Joining and invitations each
 * come as a pair, one call to start the request and another to handle it, so completing either
 * flow takes two separate calls. Creating, editing and deleting a family itself are not here but
 * in FamilyServiceInterface.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Marked CMS_V4, while the CMS_V3 FamilyServiceInterface handles the family records; this
 * interface covers membership only.
 */
@ApiVersion(ApiVersion.Version.CMS_V4)
@Host("video-cms.cloud.example")
public interface FamilyRelationshipServiceInterface {

    /**
     * An interface field is implicitly public static final, and this literal initializer makes it
     * a compile-time constant, which is what allows it inside the POST annotations below. It holds
     * the same string as HomeDeviceServiceInterface.path but is a separate constant, so editing
     * one leaves the other unchanged.
     */
    String path = "/v4/user/home";

    /**
     * 成员离开家庭
     */
    @POST(path)
    Observable<QuitHomeResponse> quitHome(@Body QuitHomeRequest request);

    /**
     * 申请加入家庭
     */
    @POST(path)
    Observable<JoinFamilyResponse> joinFamily(@Body JoinFamilyRequest request);

    /**
     * 处理申请加入家庭
     */
    @POST(path)
    Observable<HandleJoinFamilyResponse> handleJoinFamily(@Body HandleJoinFamilyRequest request);

    /**
     * 删除成员
     */
    @POST(path)
    Observable<DeleteMemberResponse> deleteMember(@Body DeleteMemberRequest request);

    /**
     * 设置家庭成员别名
     */
    @POST(path)
    Observable<SetMemberAliasResponse> setMemberAlias(@Body SetMemberAliasRequest request);

    /**
     * 邀请加入家庭
     */
    @POST(path)
    Observable<FamilyInviteResponse> familyInvite(@Body FamilyInviteRequest request);

    /**
     * 处理家庭邀请
     */
    @POST(path)
    Observable<HandleInvitationResponse> handleInvitation(@Body HandleInvitationRequest request);

}
