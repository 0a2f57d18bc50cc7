/*
 * Exposes family calls (search, create, delete, rename, list members) and membership calls (join,
 * invite, remove, quit, set alias, answer invitations and join requests) as RxJava Observables.
 * Every public method follows the same three steps. It obtains a Retrofit-backed interface, builds
 * a request object from its arguments with the caller's requestId first, and returns get() of a
 * PlatformObservableWrapper around the interface call and that request. The first five methods
 * build FamilyServiceInterface inline and take the family id as an int. The rest go through
 * getRxInterface and take it as a String. No state is held between calls.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.FamilyRelationshipServiceInterface;
import com.velravik.sdk.platform.api.FamilyServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.familyrel.HandleInvitationAction;
import com.velravik.sdk.platform.constant.familyrel.HandleJoinFamilyAction;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.family.FamilyCreateRequest;
import com.velravik.sdk.platform.request.family.FamilyDeleteRequest;
import com.velravik.sdk.platform.request.family.FamilyListMemsRequest;
import com.velravik.sdk.platform.request.family.FamilyModifyRequest;
import com.velravik.sdk.platform.request.family.FamilySearchRequest;
import com.velravik.sdk.platform.request.familyrelationship.DeleteMemberRequest;
import com.velravik.sdk.platform.request.familyrelationship.FamilyInviteRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleInvitationRequest;
import com.velravik.sdk.platform.request.familyrelationship.HandleJoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.JoinFamilyRequest;
import com.velravik.sdk.platform.request.familyrelationship.QuitHomeRequest;
import com.velravik.sdk.platform.request.familyrelationship.SetMemberAliasRequest;
import com.velravik.sdk.platform.response.family.FamilyCreateResponse;
import com.velravik.sdk.platform.response.family.FamilyDeleteResponse;
import com.velravik.sdk.platform.response.family.FamilyListMemsResponse;
import com.velravik.sdk.platform.response.family.FamilyModifyResponse;
import com.velravik.sdk.platform.response.family.FamilySearchResponse;
import com.velravik.sdk.platform.response.familyrelationship.DeleteMemberResponse;
import com.velravik.sdk.platform.response.familyrelationship.FamilyInviteResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleInvitationResponse;
import com.velravik.sdk.platform.response.familyrelationship.HandleJoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.JoinFamilyResponse;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;
import com.velravik.sdk.platform.response.familyrelationship.SetMemberAliasResponse;
import com.velravik.sdk.platform.result.family.FamilyCreateResult;
import com.velravik.sdk.platform.result.family.FamilyDeleteResult;
import com.velravik.sdk.platform.result.family.FamilyListMemsResult;
import com.velravik.sdk.platform.result.family.FamilyModifyResult;
import com.velravik.sdk.platform.result.family.FamilySearchResult;
import com.velravik.sdk.platform.result.familyRelationship.DeleteMemberResult;
import com.velravik.sdk.platform.result.familyRelationship.FamilyInviteResult;
import com.velravik.sdk.platform.result.familyRelationship.HandleInvitationResult;
import com.velravik.sdk.platform.result.familyRelationship.HandleJoinFamilyResult;
import com.velravik.sdk.platform.result.familyRelationship.JoinFamilyResult;
import com.velravik.sdk.platform.result.familyRelationship.QuitHomeResult;
import com.velravik.sdk.platform.result.familyRelationship.SetMemberAliasResult;

import rx.Observable;

public class FamilyService extends ModuleService {

    private final static String TAG = "FamilyService";

    /**
     * Returns a new FamilyService on every call rather than a shared one. The class keeps no
     * instance fields, so separate instances behave alike.
     */
    public static FamilyService getInstance(){
        return new FamilyService();
    }

    private FamilyRelationshipServiceInterface getInterface() {
        return new PlatformApiRetrofit<>(FamilyRelationshipServiceInterface.class).getService();
    }

    /**
     * Builds a fresh Retrofit-backed FamilyRelationshipServiceInterface whose methods return
     * Observables. Each membership method below calls it once, so no interface object is reused
     * across requests.
     */
    private FamilyRelationshipServiceInterface getRxInterface() {
        return new PlatformApiRetrofit<>(FamilyRelationshipServiceInterface.class).getRxCallService();
    }

    /**
     * 根据家庭id搜索家庭
     */
    public Observable<FamilySearchResult> searchFamily(int requestId, int familyId) {
        FamilyServiceInterface service = new PlatformApiRetrofit<>(FamilyServiceInterface.class)
                .getRxCallService();
        FamilySearchRequest request = new FamilySearchRequest(requestId, familyId);
        // The empty braces declare an anonymous subclass of the wrapper, so its two type
        // arguments, response and result, stay recorded at runtime in the subclass's generic
        // superclass. The request is passed alongside the interface's Observable.
        return new PlatformObservableWrapper<FamilySearchResponse, FamilySearchResult>(
                service.searchFamily(request), request, true) {
        }.get();
    }


    /**
     * 创建家庭
     */
    public Observable<FamilyCreateResult> createFamily(int requestId, String familyName) {
        // A new interface is built for every call here as well, so parallel calls share no object
        // inside this class.
        FamilyServiceInterface service = new PlatformApiRetrofit<>(FamilyServiceInterface.class)
                .getRxCallService();
        FamilyCreateRequest request = new FamilyCreateRequest(requestId, familyName);
        return new PlatformObservableWrapper<FamilyCreateResponse, FamilyCreateResult>(
                service.createFamily(request), request, true) {
        }.get();
    }

    /**
     * 删除家庭
     */
    public Observable<FamilyDeleteResult> deleteFamily(int requestId, int familyId) {
        FamilyServiceInterface servicde = new PlatformApiRetrofit<>(FamilyServiceInterface.class)
                .getRxCallService();
        FamilyDeleteRequest req = new FamilyDeleteRequest(requestId, familyId);
        // deleteFamily takes the family id as an int, while quitHome and the membership methods
        // take it as a String, so callers may need to convert between the two forms.
        return new PlatformObservableWrapper<FamilyDeleteResponse, FamilyDeleteResult>(
                servicde.deleteFamily(req), req, true) {
        }.get();
    }

    /**
     * 修改家庭
     */
    public Observable<FamilyModifyResult> modifyFamily(int requestId, int familyId, String familyNewName) {
        FamilyServiceInterface service = new PlatformApiRetrofit<>(FamilyServiceInterface.class)
                .getRxCallService();
        // The new name is passed through as given; nothing here checks it for null or emptiness
        // before the request is built.
        FamilyModifyRequest request = new FamilyModifyRequest(requestId, familyId, familyNewName);
        return new PlatformObservableWrapper<FamilyModifyResponse, FamilyModifyResult>(
                service.modifyFamily(request), request, true) {
        }.get();
    }

    /**
     * 列出家庭成员
     * @param pageSize 每页的大小
     * @param page 第 page 页
     * 返回属于该家庭id（familyId）的家庭成员
     */
    public Observable<FamilyListMemsResult> listFamilyMems(int requestId, int familyId, int page, int pageSize) {
        FamilyServiceInterface service = new PlatformApiRetrofit<>(FamilyServiceInterface.class)
                .getRxCallService();
        // page and pageSize go into the request unchanged, in that order after familyId. For
        // example, page 2 with pageSize 20 is sent as exactly those two numbers, and no offset is
        // computed here.
        FamilyListMemsRequest request = new FamilyListMemsRequest(requestId, familyId, page, pageSize);
        return new PlatformObservableWrapper<FamilyListMemsResponse, FamilyListMemsResult>(
                service.listFamilyMems(request), request, true) {
        }.get();
    }

    /**
     * 申请加入家庭，将用户加入到指定的家庭
     *
     * @param familyId   指定的家庭id
     */
    public Observable<JoinFamilyResult> joinFamily(int requestId, String familyId) {
        // Unlike the family methods above, this one takes the family id as a String and gets its
        // interface from getRxInterface.
        FamilyRelationshipServiceInterface rxCall = getRxInterface();
        JoinFamilyRequest request = new JoinFamilyRequest(requestId, familyId);
        return new PlatformObservableWrapper<JoinFamilyResponse, JoinFamilyResult>(
                rxCall.joinFamily(request), request, true) {
        }.get();
    }

    /**
     * 邀请成员加入家庭
     *
     * @param familyId 家庭ID
     * @param userId   用户ID
     */
    public Observable<FamilyInviteResult> familyInvite(int requestId, String familyId, String userId) {
        FamilyRelationshipServiceInterface rxCall = getRxInterface();
        // familyId comes before userId in both this method and the request constructor. Because
        // both are Strings, swapping them still compiles.
        FamilyInviteRequest request = new FamilyInviteRequest(requestId, familyId, userId);
        return new PlatformObservableWrapper<FamilyInviteResponse, FamilyInviteResult>(
                rxCall.familyInvite(request), request, true) {
        }.get();
    }

    /**
     * 删除家庭成员
     *
     * @param familyId 家庭ID
     * @param userId   用户ID
     */
    public Observable<DeleteMemberResult> deleteMember(int requestId, String familyId, String userId) {
        FamilyRelationshipServiceInterface serviceInterface = getRxInterface();
        // As in familyInvite, familyId precedes userId. Neither String is checked before sending.
        DeleteMemberRequest request = new DeleteMemberRequest(requestId, familyId, userId);
        return new PlatformObservableWrapper<DeleteMemberResponse, DeleteMemberResult>(
                serviceInterface.deleteMember(request), request, true) {
        }.get();
    }

    /**
     * 退出家庭
     *
     * @param familyId 家庭ID
     */
    public Observable<QuitHomeResult> quitHome(int requestId, String familyId) {
        FamilyRelationshipServiceInterface serviceInterface = getRxInterface();
        // Only requestId and familyId go into the request; no user id is passed.
        QuitHomeRequest request = new QuitHomeRequest(requestId, familyId);
        return new PlatformObservableWrapper<QuitHomeResponse, QuitHomeResult>(
                serviceInterface.quitHome(request), request, true) {
        }.get();
    }


    /**
     * 设置家庭成员别名
     *
     * @param familyId   家庭ID
     * @param aliasName  成员别名
     * @param familyUser 所属用户userId
     */
    public Observable<SetMemberAliasResult> setMemberAlias(int requestId, String familyId, String aliasName, String familyUser) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // The constructor order is familyId, aliasName, familyUser, matching the parameters. All
        // three are Strings, so a swap would not be caught by the compiler.
        SetMemberAliasRequest request = new SetMemberAliasRequest(requestId, familyId, aliasName, familyUser);
        return new PlatformObservableWrapper<SetMemberAliasResponse, SetMemberAliasResult>(
                service.setMemberAlias(request), request, true) {
        }.get();
    }

    /**
     * 处理邀请用户进入家庭的邀请，可以同意或拒绝
     *
     * @param familyId        家庭ID
     * @param handleInvitationAction 同意或拒绝
     */
    public Observable<HandleInvitationResult> handleInvitation(int requestId, String familyId, HandleInvitationAction handleInvitationAction) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // The action enum is reduced to its value() before the request is built, so the request
        // holds that value rather than the enum. A null action throws NullPointerException here,
        // before any request exists.
        HandleInvitationRequest request = new HandleInvitationRequest(requestId, familyId, handleInvitationAction.value());
        return new PlatformObservableWrapper<HandleInvitationResponse, HandleInvitationResult>(
                service.handleInvitation(request), request, true) {
        }.get();
    }

    /**
     * 处理用户加入家庭申请，同意或拒绝
     *
     * @param familyId        家庭ID
     * @param userId          用户ID
     * @param handleInvitationAction 同意或拒绝
     */
    public Observable<HandleJoinFamilyResult> handleJoinFamily(int requestid, String familyId, String userId, HandleJoinFamilyAction handleInvitationAction) {
        FamilyRelationshipServiceInterface service = getRxInterface();
        // Same conversion as handleInvitation: the HandleJoinFamilyAction parameter, named
        // handleInvitationAction, is reduced to value(), and a null action fails here. userId sits
        // between familyId and that value in the request.
        HandleJoinFamilyRequest request = new HandleJoinFamilyRequest(requestid, familyId, userId, handleInvitationAction.value());
        return new PlatformObservableWrapper<HandleJoinFamilyResponse, HandleJoinFamilyResult>(
                service.handleJoinFamily(request), request, true) {
        }.get();
    }
}
