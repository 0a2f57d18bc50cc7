/*
 * Wraps the cloud-storage endpoints of the platform API as RxJava Observables for callers, through
 * one shared instance returned by getService(). Nearly every method follows the same path: it
 * builds a Retrofit-backed CloudServiceInterface proxy, packs its arguments into a request object,
 * passes the endpoint call and the request to a PlatformObservableWrapper, and returns that
 * wrapper's Observable. getDeviceServers is the exception that keeps state: it records
 * device-to-server paths in an instance map and, for a single device whose path is already stored,
 * returns a local result without a request. getUserCloudInfo adds a result hook that can filter
 * the returned list.
 */
package com.velravik.sdk.platform.service;

import com.velravik.sdk.cloud.v5.CloudServiceInterface;
import com.velravik.sdk.http.retrofit.PlatformApiRetrofit;
import com.velravik.sdk.platform.base.ModuleService;
import com.velravik.sdk.platform.constant.cloud.ActionState;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.constant.cloud.FileObjectReqType;
import com.velravik.sdk.platform.constant.cloud.FileObjectSortMethod;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.TradeStatus;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.DeviceServerInfo;
import com.velravik.sdk.platform.entity.cloud.FileObject;
import com.velravik.sdk.platform.func.PlatformApiFunc0;
import com.velravik.sdk.platform.func.PlatformApiFunc1;
import com.velravik.sdk.platform.observable.PlatformObservableWrapper;
import com.velravik.sdk.platform.request.cloud.BindServiceToDeviceRequest;
import com.velravik.sdk.platform.request.cloud.CheckDeviceStreamTypeRequest;
import com.velravik.sdk.platform.request.cloud.CheckMsgIsLinkRecordRequest;
import com.velravik.sdk.platform.request.cloud.DeviceGetCloudStateRequest;
import com.velravik.sdk.platform.request.cloud.GetDanaServicesListRequest;
import com.velravik.sdk.platform.request.cloud.GetDeviceServersRequest;
import com.velravik.sdk.platform.request.cloud.GetDownLoadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.GetObjectsListRequest;
import com.velravik.sdk.platform.request.cloud.GetPayWebServersRequest;
import com.velravik.sdk.platform.request.cloud.GetStatisticalCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUploadObjectInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetUserCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserDeviceCloudTokenRequest;
import com.velravik.sdk.platform.request.cloud.GetUserOrderCloudListRequest;
import com.velravik.sdk.platform.request.cloud.GetUserServicePricesInfoRequest;
import com.velravik.sdk.platform.request.cloud.GetWebPlayUrlRequest;
import com.velravik.sdk.platform.request.cloud.ObjectAddRequest;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;
import com.velravik.sdk.platform.request.cloud.ObjectModifyRequest;
import com.velravik.sdk.platform.request.cloud.SetFreeServiceRequest;
import com.velravik.sdk.platform.request.cloud.SwapUserServicesPriceRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceGetRecordInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserDeviceRecordListRequest;
import com.velravik.sdk.platform.request.cloud.UserGetUpdateCloudInfoRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudAddRequest;
import com.velravik.sdk.platform.request.cloud.UserOrderCloudCheckRequest;
import com.velravik.sdk.platform.response.cloud.BindServiceToDeviceResponse;
import com.velravik.sdk.platform.response.cloud.CheckDeviceStreamTypeResponse;
import com.velravik.sdk.platform.response.cloud.CheckMsgIsLinkRecordResponse;
import com.velravik.sdk.platform.response.cloud.DeviceGetCloudStateResponse;
import com.velravik.sdk.platform.response.cloud.GetDanaServicesListResponse;
import com.velravik.sdk.platform.response.cloud.GetDeviceServersResponse;
import com.velravik.sdk.platform.response.cloud.GetDownLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.GetObjectsListResponse;
import com.velravik.sdk.platform.response.cloud.GetPayWebServersResponse;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetUserCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserDeviceCloudTokenResponse;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;
import com.velravik.sdk.platform.response.cloud.GetWebPlayUrlResponse;
import com.velravik.sdk.platform.response.cloud.ObjectAddResponse;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;
import com.velravik.sdk.platform.response.cloud.ObjectModifyResponse;
import com.velravik.sdk.platform.response.cloud.SetFreeServiceResponse;
import com.velravik.sdk.platform.response.cloud.SwapUserServicesPriceResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceGetRecordInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserDeviceRecordListResponse;
import com.velravik.sdk.platform.response.cloud.UserGetUpdateCloudInfoResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudAddResponse;
import com.velravik.sdk.platform.response.cloud.UserOrderCloudCheckResponse;
import com.velravik.sdk.platform.result.cloud.BindServiceToDeviceResult;
import com.velravik.sdk.platform.result.cloud.CheckDeviceStreamTypeResult;
import com.velravik.sdk.platform.result.cloud.CheckMsgIsLinkRecordResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordListResult;
import com.velravik.sdk.platform.result.cloud.GetCloudRecordPlayInfoResult;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetDanaServicesListResult;
import com.velravik.sdk.platform.result.cloud.GetDeviceServersResult;
import com.velravik.sdk.platform.result.cloud.GetDownLoadObjectInfoResult;
import com.velravik.sdk.platform.result.cloud.GetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.GetObjectsListResult;
import com.velravik.sdk.platform.result.cloud.GetPayWebServersResult;
import com.velravik.sdk.platform.result.cloud.GetStatisticalCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUploadObjectInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserDeviceCloudTokenResult;
import com.velravik.sdk.platform.result.cloud.GetUserOrderCloudListResult;
import com.velravik.sdk.platform.result.cloud.GetUserServicesPriceInfoResult;
import com.velravik.sdk.platform.result.cloud.GetWebPlayUrlResult;
import com.velravik.sdk.platform.result.cloud.ObjectAddResult;
import com.velravik.sdk.platform.result.cloud.ObjectDelResult;
import com.velravik.sdk.platform.result.cloud.ObjectModifyResult;
import com.velravik.sdk.platform.result.cloud.SetFreeServiceResult;
import com.velravik.sdk.platform.result.cloud.SwapUserServicesPriceResult;
import com.velravik.sdk.platform.result.cloud.UserGetUpdateCloudInfoResult;
import com.velravik.sdk.platform.result.cloud.UserOrderCloudAddResult;
import com.velravik.sdk.platform.result.cloud.UserOrderCloudCheckResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Holds one piece of mutable state, the device server path map, so every caller that needs those
 * cached paths must go through the shared instance from getService().
 */
public class CloudService extends ModuleService {

    private static final String TAG = "CloudService";

    /**
     * The lazily created shared instance; it stays null until the first getService() call and is
     * then reused for the life of the class.
     */
    private static CloudService mCloudService;

    /**
     * key为设备序列号，value为设备云录像服务器路径(DeviceServerInfo.getServerPath())
     */
    private Map<String, String> mDeviceServerPaths = new HashMap<String, String>();

    /**
     * Private so the only way to get an instance is getService(), which keeps the device server
     * path map shared rather than split across copies.
     */
    private CloudService() {
    }

    public static CloudService getService() {
        // The unlocked check lets every call after the first return at once without taking the
        // class lock.
        if (mCloudService == null) {
            // Locking on the class object makes concurrent first calls wait for each other instead
            // of each building an instance.
            synchronized (CloudService.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (mCloudService == null) {
                    mCloudService = new CloudService();
                }
            }
        }
        return mCloudService;
    }

    /**
     * 获取设备使用云空间的统计信息
     */
    public Observable<GetStatisticalCloudInfoResult> getStatisticalCloudInfo(int seq, ServiceType serviceType, int page, int pageSize) {
        // A new PlatformApiRetrofit is built on every call and asked for an Rx proxy of
        // CloudServiceInterface; no proxy is kept between calls, and every method below repeats
        // this step.
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The arguments go into the request in the same order the method receives them, with no
        // range checks here.
        GetStatisticalCloudInfoRequest req = new GetStatisticalCloudInfoRequest(seq, serviceType, page, pageSize);
        // The empty braces make an anonymous subclass, so the concrete response and result type
        // arguments are recorded in its generic superclass and can be read by reflection; get()
        // then yields the Observable returned to the caller, and true is the wrapper flag most
        // methods here pass.
        return new PlatformObservableWrapper<GetStatisticalCloudInfoResponse, GetStatisticalCloudInfoResult>(
                service.getStatisticalCloudInfo(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 获取用户所有的云服务购买列表
     * </pre>
     *
     * @param seq
     * @param order_start_time 筛选开始日期
     * @param order_end_time   筛选结束日期
     * @param page             当前页。取值范文[1,∞]
     * @param pageSize         每页大小。取值范围[0,100]
     * @return
     */
    public Observable<GetUserOrderCloudListResult> getUserOrderCloudList(int seq, long order_start_time, long order_end_time, int page, int pageSize) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The request constructor takes page and pageSize before the two time bounds, the reverse
        // of this method's parameter order, so keep that swap in mind when adding or reordering
        // arguments.
        GetUserOrderCloudListRequest req = new GetUserOrderCloudListRequest(seq, page, pageSize, order_start_time, order_end_time);
        return new PlatformObservableWrapper<GetUserOrderCloudListResponse, GetUserOrderCloudListResult>(
                service.getUserOrderCloudList(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 获取用户购买的所有云空间套餐价格。
     * 可以通过该接口来计算出用户当前所需购买的云存储空间的价格。
     * </pre>
     *
     * @param seq      序列号
     * @param serviceId    serviceId, 套餐ID
     * @param timeLen      购买时长
     * @param spaceSize    空间储存大小, 式0.5g, 1g, 2g, 5g
     * @param country      国家代码, 为空, 则为默认国家套餐
     * @param discountCode 优惠码
     * @return
     */
    public Observable<GetUserServicesPriceInfoResult> getUserServicesPriceInfo(int seq, int serviceId, int timeLen, int spaceSize, Country country, int discountCode) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // All six values are passed straight through; the country argument is not replaced by a
        // default here, so a null country reaches the request as null.
        GetUserServicePricesInfoRequest req = new GetUserServicePricesInfoRequest(seq, serviceId, timeLen, spaceSize, country, discountCode);
        return new PlatformObservableWrapper<GetUserServicePricesInfoResponse, GetUserServicesPriceInfoResult>(
                service.getUserServicesPriceInfo(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 货币兑换
     * </pre>
     *
     * @param seq
     * @param total_fee     总价
     * @param from_currency 原本价格的货币类型
     * @param to_currency   目标价格的货币类型
     * @return
     */
    public Observable<SwapUserServicesPriceResult> swapUserServicesPrice(int seq, float total_fee, Currency from_currency, Currency to_currency) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The fee stays a float and is not rounded or converted locally; the currency pair is only
        // forwarded in the request.
        SwapUserServicesPriceRequest req = new SwapUserServicesPriceRequest(seq, total_fee, from_currency, to_currency);
        return new PlatformObservableWrapper<SwapUserServicesPriceResponse, SwapUserServicesPriceResult>(
                service.swapUserServicesPrice(req), req, true) {
        }.get();
    }

    /**
     * 云服务列表
     */
    public Observable<GetDanaServicesListResult> getDanaServiceList(int seq, ServiceType service_type, int page, int pageSize) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The service type and paging values are forwarded unchanged; no bounds are checked on
        // page or pageSize.
        GetDanaServicesListRequest req = new GetDanaServicesListRequest(seq, service_type, page, pageSize);
        return new PlatformObservableWrapper<GetDanaServicesListResponse, GetDanaServicesListResult>(
                service.getDanaServiceList(req), req, true) {
        }.get();
    }

    /**
     * 绑定或解绑设备
     */
    public Observable<BindServiceToDeviceResult> bindServiceToDevice(int seq, String device_id, ActionState action_state, int channel, String object_id) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The request constructor takes action_state before device_id, unlike this method's
        // parameters, so the same action value drives both binding and unbinding depending on what
        // the caller passes.
        BindServiceToDeviceRequest req = new BindServiceToDeviceRequest(seq, action_state, device_id, channel, object_id);
        return new PlatformObservableWrapper<BindServiceToDeviceResponse, BindServiceToDeviceResult>(
                service.bindServiceToDevice(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 购买套餐的接口
     * </pre>
     *
     * @param seq
     * @param object_id     object_id为-1时，是新添加设备时购买云服务
     * @param serviceId     serviceId, 套餐ID
     * @param spaceSize     空间储存大小, 式0.5g, 1g, 2g, 5g
     * @param timeLen       购买时长
     * @param force_cloudId 固定云id
     * @param count         设备数量
     * @param country       国家代码。ISO国家码。购买人民币套餐时，用户塞入CHS值。
     * @return
     */
    public Observable<UserOrderCloudAddResult> userOrderCloudAdd(int seq, String object_id, int serviceId,
                                                                 String force_cloudId, int spaceSize, int timeLen, int count, Country country) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // Unlike some neighbours, the request arguments follow the method's parameter order
        // exactly, including force_cloudId before spaceSize.
        UserOrderCloudAddRequest req = new UserOrderCloudAddRequest(seq, object_id, serviceId, force_cloudId, spaceSize, timeLen, count, country);
        return new PlatformObservableWrapper<UserOrderCloudAddResponse, UserOrderCloudAddResult>(
                service.userOrderCloudAdd(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 升级套餐接口
     * </pre>
     *
     * @param seq
     * @param cloud_obj_id id, 云服务对象id
     * @param order_id     订单id
     * @param serviceId    serviceId, 目标套餐id
     * @param spaceSize    空间储存大小, 式0.5g, 1g, 2g, 5g
     * @param timeLen      购买时长
     * @param now_count    需要绑定的设备数, 默认为0
     * @param country      国家, 过户后请一定要加上过户前的国家信息, 这个信息影响价格
     * @return
     */
    public Observable<UserGetUpdateCloudInfoResult> userGetUpdateCloudInfo(int seq, String cloud_obj_id, String order_id,
                                                                           int serviceId, int spaceSize, int timeLen, int now_count, Country country) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The cloud object id and order id are forwarded as given; nothing here checks that they
        // are non-empty or belong together.
        UserGetUpdateCloudInfoRequest req = new UserGetUpdateCloudInfoRequest(seq, cloud_obj_id, order_id, serviceId, spaceSize, timeLen, now_count, country);
        return new PlatformObservableWrapper<UserGetUpdateCloudInfoResponse, UserGetUpdateCloudInfoResult>(
                service.userGetUpdateCloudInfo(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 校验购买/升级套餐订单对错
     * </pre>
     *
     * @param seq
     * @param out_trade_no  外部交易号
     * @param trade_status  交易状态
     * @param seller_id
     * @param seller_email
     * @param buyer_id
     * @param buyer_email
     * @param notify_time
     * @param notify_type
     * @param total_fee
     * @param payment_type
     * @return
     */
    public Observable<UserOrderCloudCheckResult> userOrderCloudCheck(int seq, String out_trade_no, TradeStatus trade_status, String seller_id, String seller_email, String buyer_id, String buyer_email, String notify_time, String notify_type, String total_fee, String payment_type) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // All eleven values are copied into the request as they arrive; the amount and time fields
        // stay strings, so nothing is parsed or validated on this side.
        UserOrderCloudCheckRequest req = new UserOrderCloudCheckRequest(seq, out_trade_no, trade_status, seller_id, seller_email, buyer_id, buyer_email, notify_time, notify_type, total_fee, payment_type);
        return new PlatformObservableWrapper<UserOrderCloudCheckResponse, UserOrderCloudCheckResult>(
                service.userOrderCloudCheck(req), req, true) {
        }.get();
    }

    /**
     * 获取倒计时
     */
    public Observable<GetFreeServiceResult> getFreeService(int seq) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // Only the sequence number is sent; the request has no other parameters.
        GetFreeServiceRequest req = new GetFreeServiceRequest(seq);
        return new PlatformObservableWrapper<GetFreeServiceResponse, GetFreeServiceResult>(
                service.getFreeService(req), req, true) {
        }.get();
    }

    /**
     * 免费时长
     */
    public Observable<SetFreeServiceResult> setFreeService(int seq, int serviceId) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The service id is forwarded unchanged.
        SetFreeServiceRequest req = new SetFreeServiceRequest(seq, serviceId);
        return new PlatformObservableWrapper<SetFreeServiceResponse, SetFreeServiceResult>(
                service.setFreeService(req), req, true) {
        }.get();
    }

    /**
     * 获取个人文件列表
     */
    public Observable<GetObjectsListResult> getObjectsList(int seq, String dir_id, FileObjectReqType req_type, FileObjectSortMethod order_by, String key_word, int page, int page_size) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // Directory id, request type, sort method, keyword and paging go into the request in
        // parameter order; a null keyword is passed on as null.
        GetObjectsListRequest req = new GetObjectsListRequest(seq, dir_id, req_type, order_by, key_word, page, page_size);
        return new PlatformObservableWrapper<GetObjectsListResponse, GetObjectsListResult>(
                service.getObjectsList(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 插入/更新一个云对象
     * </pre>
     *
     * @param seq
     * @param fileObj       文件对象
     * @param cloudObjectId 云对象id。可设置，或为空
     * @param siteUrl       url地址。在尚未上传文件，或者在更新文件的过程中，可先设置该信息。若已经成功上传文件后，可设置为0。
     * @param sitePath      文件路径。在尚未上传文件，或者在更新文件的过程中，可先设置该信息。若已经成功上传文件后，可设置为0。
     * @return
     */
    public Observable<ObjectAddResult> objectAdd(int seq, FileObject fileObj, String cloudObjectId, String siteUrl, String sitePath) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The file object and the three optional strings are forwarded as given, so either the
        // insert or the update case is decided by what the caller fills in.
        ObjectAddRequest req = new ObjectAddRequest(seq, fileObj, cloudObjectId, siteUrl, sitePath);
        return new PlatformObservableWrapper<ObjectAddResponse, ObjectAddResult>(
                service.objectAdd(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 修改个人的文件信息
     * </pre>
     *
     * @param seq
     * @param oprfileObjListObj
     * @param page
     * @param page_size
     * @return
     */
    public Observable<ObjectModifyResult> objectModify(int seq, List<FileObject> oprfileObjListObj, int page, int page_size) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The list of file objects is handed to the request as given, with no copy or size check
        // here.
        ObjectModifyRequest req = new ObjectModifyRequest(seq, oprfileObjListObj, page, page_size);
        return new PlatformObservableWrapper<ObjectModifyResponse, ObjectModifyResult>(
                service.objectModify(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 删除个人文件
     * </pre>
     *
     * @param seq
     * @param delFileIdListObj
     * @return
     */
    public Observable<ObjectDelResult> objectDel(int seq, List<String> delFileIdListObj) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The id list goes into the request unchanged; an empty list is still sent.
        ObjectDelRequest req = new ObjectDelRequest(seq, delFileIdListObj);
        return new PlatformObservableWrapper<ObjectDelResponse, ObjectDelResult>(
                service.objectDel(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 查询索引文件
     * </pre>
     *
     * @param seq
     * @param deviceId
     * @param channel    通道号。取值范围[0,∞]
     * @param time       云端时间。可设置为0，代表无效
     * @param page       当前页
     * @param page_size  每页大小
     * @return
     */
    public Observable<GetCloudRecordListResult> getCloudRecordList(int seq, String deviceId, int channel, long time, int page, int page_size) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The request type for this call is UserDeviceRecordListRequest while the result type is
        // GetCloudRecordListResult, so changing either must keep the interface method's signature
        // in step.
        UserDeviceRecordListRequest req = new UserDeviceRecordListRequest(seq, deviceId, channel, time, page, page_size);
        return new PlatformObservableWrapper<UserDeviceRecordListResponse, GetCloudRecordListResult>(
                service.getCloudRecordList(req), req, true) {
        }.get();
    }

    /**
     * 获取设备云录像的状态
     */
    public Observable<GetCloudStateResult> getCloudState(int seq, List<DeviceChannel> deviceChannels) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        DeviceGetCloudStateRequest req = new DeviceGetCloudStateRequest(seq, deviceChannels);
        // Passes false as the wrapper's flag, one of the three methods here that differ from the
        // true passed everywhere else.
        return new PlatformObservableWrapper<DeviceGetCloudStateResponse, GetCloudStateResult>(
                service.getCloudState(req), req, false) {
        }.get();
    }

    /**
     * <pre>
     * 获取设备云录像服务器
     * </pre>
     *
     * @param seq
     * @param deviceIdList
     * @return
     */
    public Observable<GetDeviceServersResult> getDeviceServers(int seq, List<String> deviceIdList) {
        // Starts as null but is always assigned by one of the two branches below before it is
        // returned.
        Observable<GetDeviceServersResult> observable = null;
        // The stored path is used only when exactly one device id is asked for and a non-null path
        // for it is already stored; for example ["A"] with "A" stored takes the local branch,
        // while ["A","B"] always makes a request even if both paths are stored, and a null or
        // empty list also makes a request.
        if (mDeviceServerPaths != null && deviceIdList != null && deviceIdList.size() == 1
                && null != mDeviceServerPaths.get(deviceIdList.get(0))) {
            // No network request is made; the caller gets a result built around a newly
            // constructed response object, and the stored path itself is not placed in that
            // result.
            observable = Observable.just(new GetDeviceServersResult(new GetDeviceServersResponse()));
        } else {
            // Cache miss, or more than one device: fall through to a real request.
            CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                    CloudServiceInterface.class).getRxCallService();
            GetDeviceServersRequest req = new GetDeviceServersRequest(seq, deviceIdList);
            // The callback given to doOnResponseBackFunc0 receives the raw response, so the path
            // map can be filled from the server data before the caller sees the converted result.
            observable = new PlatformObservableWrapper<GetDeviceServersResponse, GetDeviceServersResult>(
                    service.getDeviceServers(req), req, true) {
            }.doOnResponseBackFunc0(new PlatformApiFunc0<GetDeviceServersResponse>() {
                @Override
                public void doWithResponse(GetDeviceServersResponse res) {
                    List<GetDeviceServersResponse.Body> bodyList = res.body;
                    // Paths are stored only for a success code of 0 with a non-null body; any
                    // other code, or a null body, leaves the map unchanged.
                    if (res.getCode() == 0 && bodyList != null) { //保存设备和云录像服务器的对应关系
                        // Each body entry is turned into a DeviceServerInfo so that
                        // getServerPath() can build the path from its server, port and path
                        // fields.
                        for (GetDeviceServersResponse.Body b : bodyList) {
                            DeviceServerInfo info = new DeviceServerInfo();
                            info.setDeviceId(b.device_id);
                            info.setPath(b.path);
                            info.setPort(b.port);
                            info.setServer(b.server);
                            // put replaces any earlier path for the same device id, so the latest
                            // successful response wins; entries are never removed in this class,
                            // so a stored path lasts as long as the shared instance.
                            mDeviceServerPaths.put(info.getDeviceId(), info.getServerPath());
                        }
                    }
                }
            }).get();
        }
        return observable;
    }

    /**
     * 获取播放信息
     */
    public Observable<GetCloudRecordPlayInfoResult> getCloudRecordPlayInfo(int seq, String deviceId, int channel, long time) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // Device id, channel and time are forwarded unchanged; this call does not read the device
        // server path map.
        UserDeviceGetRecordInfoRequest req = new UserDeviceGetRecordInfoRequest(seq, deviceId, channel, time);
        return new PlatformObservableWrapper<UserDeviceGetRecordInfoResponse, GetCloudRecordPlayInfoResult>(
                service.getCloudRecordPlayInfo(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 获取用户云存储的token
     * </pre>
     *
     * @param seq
     * @return
     */
    public Observable<GetUserCloudTokenResult> getUserCloudToken(int seq) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // Only the sequence number is sent for the user's cloud token.
        GetUserCloudTokenRequest req = new GetUserCloudTokenRequest(seq);
        return new PlatformObservableWrapper<GetUserCloudTokenResponse, GetUserCloudTokenResult>(
                service.getUserCloudToken(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 获取用户当前购买所有云空间套餐
     * </pre>
     *
     * @param seq
     * @return
     */
    public Observable<GetUserDeviceCloudTokenResult> getUserDeviceCloudToken(int seq) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        GetUserDeviceCloudTokenRequest req = new GetUserDeviceCloudTokenRequest(seq);
        // Like getCloudState and getUserCloudInfo, this call passes false as the wrapper's flag
        // instead of true.
        return new PlatformObservableWrapper<GetUserDeviceCloudTokenResponse, GetUserDeviceCloudTokenResult>(
                service.getUserDeviceCloudToken(req), req, false) {
        }.get();
    }

    /**
     * <pre>
     * 获取可以购买云空间套餐的服务器列表。
     * </pre>
     *
     * @param seq
     * @return
     */
    public Observable<GetPayWebServersResult> getPayWebServers(int seq) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // Only the sequence number is sent; the server list comes back in the result.
        GetPayWebServersRequest req = new GetPayWebServersRequest(seq);
        return new PlatformObservableWrapper<GetPayWebServersResponse, GetPayWebServersResult>(
                service.getPayWebServers(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 获取文件对象下载信息
     * </pre>
     *
     * @param seq
     * @param objectId_list
     * @param page
     * @param page_size
     * @return
     */
    public Observable<GetDownLoadObjectInfoResult> getDownLoadObjectInfo(int seq, List<String> objectId_list, int page, int page_size) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The object id list and paging are forwarded as given.
        GetDownLoadObjectInfoRequest req = new GetDownLoadObjectInfoRequest(seq, objectId_list, page, page_size);
        return new PlatformObservableWrapper<GetDownLoadObjectInfoResponse, GetDownLoadObjectInfoResult>(
                service.getDownLoadObjectInfo(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * 获取文件对象等待上传信息
     * </pre>
     *
     * @param seq
     * @param upload_objects
     * @param page
     * @param page_size
     * @return
     */
    public Observable<GetUploadObjectInfoResult> getUploadObjectInfo(int seq, List<FileObject> upload_objects, int page, int page_size) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The pending upload objects and paging are forwarded as given, with no copy of the list.
        GetUploadObjectInfoRequest req = new GetUploadObjectInfoRequest(seq, upload_objects, page, page_size);
        return new PlatformObservableWrapper<GetUpLoadObjectInfoResponse, GetUploadObjectInfoResult>(
                service.getUploadObjectInfo(req), req, true) {
        }.get();
    }

    /**
     * 获取用的所的云对象和云对象的状态
     *
     * @param seq            序列号
     * @param service_type   服务器类型
     * @param deviceChannels 设备及通道列表
     * @param deleteWeiAi    为true时从结果中排除报警关联的云
     * @return
     */
    public Observable<GetUserCloudInfoResult> getUserCloudInfo(final int seq, final ServiceType service_type,
                                                               final List<DeviceChannel> deviceChannels, final boolean deleteWeiAi) {
        // The parameters are final so the anonymous callback below can read deleteWeiAi.
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The device channels are split into two parallel lists where index i of deviceIds pairs
        // with index i of channels; for example [(A,0),(B,1)] becomes deviceIds [A,B] and channels
        // [0,1].
        List<String> deviceIds = new ArrayList<String>();
        List<Integer> channels = new ArrayList<Integer>();
        // The loop needs a non-null deviceChannels list, or it throws NullPointerException; an
        // empty list sends two empty lists.
        for (DeviceChannel channel : deviceChannels) {
            deviceIds.add(channel.getDeviceId());
            channels.add(channel.getChannel());
        }
        GetUserCloudInfoRequest req = new GetUserCloudInfoRequest(seq, service_type, deviceIds, channels);
        // Passes false as the wrapper's flag, and doOnResultFunc1 hooks a callback that sees the
        // converted result before get() returns the Observable.
        return new PlatformObservableWrapper<GetUserCloudInfoResponse, GetUserCloudInfoResult>(
                service.getUserCloudInfo(req), req, false) {
        }.doOnResultFunc1(new PlatformApiFunc1<GetUserCloudInfoResult>() {
            @Override
            public void doWithResult(GetUserCloudInfoResult t) {
                // Only when deleteWeiAi is true is the result's list replaced, in place on the
                // same result object, by the list from excludeAlarmCloudInfoList(); otherwise the
                // result is left as received.
                if (deleteWeiAi) {
                    t.setUserCloudInfoList(t.excludeAlarmCloudInfoList());
                }
            }
        }).get();
    }

    /**
     * <pre>
     * 提供消息j集合用于校验哪些消息是关联到录像的
     * </pre>
     *
     * @param seq
     * @param msgIdList   消息id集合
     * @param deviceIdList        设备序列号集合
     * @param chanNoList  通道号集合
     * @param curTimeList 当前绑定云录像的时间
     * @return
     */
    public Observable<CheckMsgIsLinkRecordResult> checkMsgIsLinkRecord(int seq, List<String> msgIdList, List<String> deviceIdList, List<Integer> chanNoList, List<Long> curTimeList, int page, int pageSize) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The four lists go into the request unchanged and in parameter order; nothing here checks
        // that their sizes match, and page and pageSize are not part of this request.
        CheckMsgIsLinkRecordRequest req = new CheckMsgIsLinkRecordRequest(seq, msgIdList, deviceIdList, chanNoList, curTimeList);
        return new PlatformObservableWrapper<CheckMsgIsLinkRecordResponse, CheckMsgIsLinkRecordResult>(
                service.checkMsgIsLinkRecord(req), req, true) {
        }.get();
    }

    /**
     * 获取设备的主辅码流
     *
     * @param seq          序列号
     * @param deviceIdList 设备列表
     * @return
     */
    public Observable<CheckDeviceStreamTypeResult> checkDeviceStreamType(int seq, List<String> deviceIdList) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The device id list is forwarded as given.
        CheckDeviceStreamTypeRequest req = new CheckDeviceStreamTypeRequest(seq, deviceIdList);
        return new PlatformObservableWrapper<CheckDeviceStreamTypeResponse, CheckDeviceStreamTypeResult>(
                service.checkDeviceStreamType(req), req, true) {
        }.get();
    }

    /**
     * <pre>
     * web播放链接
     * </pre>
     *
     * @param object_id 对象id
     * @return
     */
    public Observable<GetWebPlayUrlResult> getWebPlayUrl(int seq, String object_id) {
        CloudServiceInterface service = new PlatformApiRetrofit<CloudServiceInterface>(
                CloudServiceInterface.class).getRxCallService();
        // The object id is forwarded unchanged to get the web play link.
        GetWebPlayUrlRequest req = new GetWebPlayUrlRequest(seq, object_id);
        return new PlatformObservableWrapper<GetWebPlayUrlResponse, GetWebPlayUrlResult>(
                service.getWebPlayUrl(req), req, true) {
        }.get();
    }
}
