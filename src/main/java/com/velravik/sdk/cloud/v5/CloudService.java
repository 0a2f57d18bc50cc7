/*
 * Lazily created singleton that exposes four V5 cloud calls as RxJava observables of result
 * objects. Each method builds a fresh PlatformApiRetrofit proxy for CloudServiceInterface, creates
 * the matching request object, and calls the interface method to get a response observable. It
 * then wraps that observable in an anonymous PlatformObservableWrapper subclass, and get() returns
 * the result observable. No state is shared between calls apart from the singleton instance
 * itself.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.GetRecordPeriodRequest;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;
import com.velravik.sdk.platform.result.cloud.GetRecordPeriodResult;

import rx.Observable;

public class CloudService extends ModuleService {
    private static CloudService mInstance;

    /**
     * Created on the first call and reused afterwards; there is no locking.
     */
    public static CloudService getInstance() {
        if(mInstance == null) {
            mInstance = new CloudService();
        }
        return mInstance;
    }
    
    public Observable<GetFreeServiceStateResult> getFreeServiceState(int version) {
        PlatformApiRetrofit<CloudServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(CloudServiceInterface.class);
        CloudServiceInterface cloudServiceInterface = apiRetrofit.getRxCallService();

        GetFreeServiceStateRequest getFreeServiceStateRequest = new GetFreeServiceStateRequest(version);

        // Retrofit's RxJava observable makes the HTTP call only when subscribed, so nothing is
        // sent at this point.
        Observable<GetFreeServiceStateResponse> platformObservable = cloudServiceInterface.getFreeServiceState(getFreeServiceStateRequest);

        PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult> wrapper
                = new PlatformObservableWrapper<GetFreeServiceStateResponse, GetFreeServiceStateResult>(platformObservable, getFreeServiceStateRequest, true) {};

        return wrapper.get();
    }

    /**
     * 检查用户是否支持自动扣费支付
     */
    public Observable<AutoPaySupportResult> checkSupportAutoPay(int requestVersion) {
        final PlatformApiRetrofit<CloudServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(CloudServiceInterface.class);
        CloudServiceInterface cloudApi = apiRetrofit.getRxCallService();

        AutoPaySupportRequest request = new AutoPaySupportRequest(requestVersion);

        PlatformObservableWrapper<AutoPaySupportResponse, AutoPaySupportResult> wrapper = new PlatformObservableWrapper<
                AutoPaySupportResponse, AutoPaySupportResult>(cloudApi.checkSupportAutoPay(request), request, true) {
        };

        return wrapper.get();
    }

    public Observable<GetActivityServiceListResult> getActivityServiceList(int requestVersion, String deviceid, String language) {
        final PlatformApiRetrofit<CloudServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(CloudServiceInterface.class);
        CloudServiceInterface cloudApi = apiRetrofit.getRxCallService();
        // deviceid is sent as device_guid in the request body, next to language.
        GetActivityServiceListRequest request = new GetActivityServiceListRequest(requestVersion, deviceid, language);

        PlatformObservableWrapper<GetActivityServiceListResponse, GetActivityServiceListResult> wrapper = new PlatformObservableWrapper<
                GetActivityServiceListResponse, GetActivityServiceListResult>(cloudApi.getActivityServiceList(request), request, true) {
        };
        return wrapper.get();
    }

    /**
     * 检测 云录像状态
     *
     * @param deviceId  设备id
     * @param chanNo    通道号
     * @param startTime 开始时间
     * @param count     一共查的天数
     */
    public Observable<GetRecordPeriodResult> getCloudRecordExistedState(int requestVersion, String deviceId, int chanNo, long startTime, int count) {
        final PlatformApiRetrofit<CloudServiceInterface> apiRetrofit = new PlatformApiRetrofit<>(CloudServiceInterface.class);
        CloudServiceInterface cloudApi = apiRetrofit.getRxCallService();
        // Arguments go through unchanged and in the same order; count is the number of days
        // covered from startTime.
        GetRecordPeriodRequest request = new GetRecordPeriodRequest(requestVersion, deviceId, chanNo, startTime, count);

        PlatformObservableWrapper<GetRecordPeriodResponse, GetRecordPeriodResult> wrapper = new PlatformObservableWrapper<
                GetRecordPeriodResponse, GetRecordPeriodResult>(cloudApi.getCloudRecordExistedState(request), request, true) {
        };

        return wrapper.get();
    }

}
