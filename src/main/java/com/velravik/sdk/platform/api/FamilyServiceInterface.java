/*
 * Declares the family record calls, searching, creating, modifying and deleting a family and
 * listing its members, as Retrofit POSTs to the version-3 user endpoint. Each method sends its
 * typed request as the body and returns an RxJava 1 Observable of the matching response; joining,
 * leaving and invitations live in FamilyRelationshipServiceInterface instead.
 */
package com.velravik.sdk.platform.api;

import com.velravik.sdk.http.annotation.ApiVersion;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Every method shares /apiv3/user with the V3 device, location and message interfaces, so the
 * request body alone separates these operations from each other and from those calls.
 */
@ApiVersion(ApiVersion.Version.CMS_V3)
@Host("video-cms.cloud.example")
public interface FamilyServiceInterface {
    /**
     * 搜索家
     */
    @POST("/apiv3/user")
    Observable<FamilySearchResponse> searchFamily(@Body FamilySearchRequest request);

    /**
     * 创建家
     */
    @POST("/apiv3/user")
    Observable<FamilyCreateResponse> createFamily(@Body FamilyCreateRequest request);

    /**
     * 修改家信息
     */
    @POST("/apiv3/user")
    Observable<FamilyModifyResponse> modifyFamily(@Body FamilyModifyRequest request);

    /**
     * 删除家
     */
    @POST("/apiv3/user")
    Observable<FamilyDeleteResponse> deleteFamily(@Body FamilyDeleteRequest request);

    /**
     * 列出家庭所有成员
     */
    @POST("/apiv3/user")
    Observable<FamilyListMemsResponse> listFamilyMems(@Body FamilyListMemsRequest request);
}
