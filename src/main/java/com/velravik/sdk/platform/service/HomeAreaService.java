/*
 * Manages the areas within a home (list, rename, create, remove) through RxJava Observables.
 * getService lazily makes one shared instance under a class lock. Each method builds a fresh
 * Retrofit-backed HomeAreaServiceInterface and puts the request id and its String arguments into a
 * request object. It then returns get() of a PlatformObservableWrapper around the interface call
 * and that request. Apart from the shared instance, no state is kept between calls.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.api.HomeAreaServiceInterface;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.home.CreateHomeAreaRequest;
import com.velravik.sdk.platform.request.home.ListHomeAreaRequest;
import com.velravik.sdk.platform.request.home.RemoveHomeAreaRequest;
import com.velravik.sdk.platform.request.home.SetHomeAreaRequest;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;
import com.velravik.sdk.platform.response.home.ListHomeAreaResponse;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;
import com.velravik.sdk.platform.response.home.SetHomeAreaResponse;
import com.velravik.sdk.platform.result.homearea.CreateHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.ListHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.RemoveHomeAreaResult;
import com.velravik.sdk.platform.result.homearea.SetHomeAreaResult;

import rx.Observable;

public class HomeAreaService extends ModuleService {

    private static final String TAG = "HomeTestService";

    private static HomeAreaService familyAreaService;


    public static HomeAreaService getService() {
        // The outer null check lets calls after the first skip the lock. The check inside the lock
        // keeps two racing first calls from each creating an instance.
        if (familyAreaService == null) {
            synchronized (HomeAreaService.class) {
                if (familyAreaService == null) {
                    familyAreaService = new HomeAreaService();
                }
            }
        }
        return familyAreaService;
    }

    /**
     * 获取指定家所拥有的分组
     * @param request_id 请求标识
     * @param vFamilyId 家的id
     */
    public Observable<ListHomeAreaResult> listHomeAreaV4(int request_id, String vFamilyId) {
        HomeAreaServiceInterface service = new PlatformApiRetrofit<>(HomeAreaServiceInterface.class)
                .getRxCallService();
        // Listing needs only the family id besides the request id.
        ListHomeAreaRequest request = new ListHomeAreaRequest(request_id, vFamilyId);
        // As in the other methods, the anonymous subclass keeps the response and result type
        // arguments recorded in its generic superclass.
        return new PlatformObservableWrapper<ListHomeAreaResponse, ListHomeAreaResult>(
                service.listHomeAreaV4(request), request, true) {
        }.get();
    }

    /**
     * 修改指定家的分组名
     * @param request_id 请求标识
     * @param vFamilyId 家的id
     * @param vAreaId 分组ID
     * @param vAreaName 分组名
     */
    public Observable<SetHomeAreaResult> setHomeAreaV4(int request_id, String vFamilyId,String vAreaId,String vAreaName){
        HomeAreaServiceInterface service = new PlatformApiRetrofit<>(HomeAreaServiceInterface.class)
                .getRxCallService();
        // The three Strings go in the order family, area, new name. Since all are Strings, a
        // swapped pair still compiles, so callers must keep this order.
        SetHomeAreaRequest request = new SetHomeAreaRequest(request_id, vFamilyId,vAreaId,vAreaName);
        return new PlatformObservableWrapper<SetHomeAreaResponse, SetHomeAreaResult>(
                service.setHomeAreaV4(request), request, true) {
        }.get();
    }

    /**
     * 为指定家添加分组
     * @param request_id 请求标识
     * @param vFamilyId 家的id
     * @param vAreaName 分组名
     */
    public Observable<CreateHomeAreaResult> createHomeAreaV4(int request_id, String vFamilyId, String vAreaName){
        HomeAreaServiceInterface service = new PlatformApiRetrofit<>(HomeAreaServiceInterface.class)
                .getRxCallService();
        // The caller supplies no area id when creating, only the family and the area name.
        CreateHomeAreaRequest request = new CreateHomeAreaRequest(request_id, vFamilyId,vAreaName);
        return new PlatformObservableWrapper<CreateHomeAreaResponse, CreateHomeAreaResult>(
                service.createHomeAreaV4(request), request, true) {
        }.get();
    }

    /**
     * 删除指定的家拥有的分组
     * @param request_id 请求标识
     * @param vFamilyId 家的id
     * @param vAreaId 分组ID
     */
    public Observable<RemoveHomeAreaResult> removeHomeAreaV4(int request_id, String vFamilyId, String vAreaId){
        HomeAreaServiceInterface service = new PlatformApiRetrofit<>(HomeAreaServiceInterface.class)
                .getRxCallService();
        // Removal names the area by id, not by name, within the given family.
        RemoveHomeAreaRequest request = new RemoveHomeAreaRequest(request_id, vFamilyId,vAreaId);
        return new PlatformObservableWrapper<RemoveHomeAreaResponse, RemoveHomeAreaResult>(
                service.removeHomeAreaV4(request), request, true) {
        }.get();
    }
}
