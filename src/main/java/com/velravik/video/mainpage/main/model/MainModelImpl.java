/*
 * Supplies the main page with the device list and a user's profile as RxJava Observables.
 * getDevices serves DeviceCache directly unless the cache is empty or a remote load is asked for.
 * In that case it fetches the list from the platform device service, then starts a LAN search, a
 * firmware check and a capability request for the returned ids before emitting the cache.
 * getUserInfo maps the account service's result to its UserInfo.
 */
package com.velravik.video.mainpage.main.model;

import app.VelravikApplication;

import com.velravik.firmupgrade.checker.CheckOnlyNewIpcRom;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.video.location.baidu.SearchLanDevIntentService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MainModelImpl implements MainModel {
    @Override
    public Observable<List<Device>> getDevices(boolean fromRemote) {
        // An empty cache forces the network path even when fromRemote is false, so a load into an
        // empty cache always goes to the server.
        if (DeviceCache.getInstance().isEmpty() || fromRemote) {
            return Velravik.get().getPlatformDeviceService()
                    .getDeviceList(1890, 1, Integer.MAX_VALUE)
                    .flatMap(new Func1<GetDeviceListResult, Observable<List<Device>>>() {

                        @Override
                        public Observable<List<Device>> call(GetDeviceListResult getDeviceListResult) {
                            // Collects the device ids of this result; a null or empty list leaves
                            // ids empty, and the side requests below still run with that empty
                            // list.
                            List<String> ids = new ArrayList<>();
                            List<Device> devices = getDeviceListResult.getDeviceList();
                            if (devices != null && !devices.isEmpty()) {
                                for (Device device : devices) {
                                    ids.add(device.getDeviceId());
                                }
                            }
                            //开启服务，搜索局域网内设备信息
                            SearchLanDevIntentService.startService(VelravikApplication.mContext);
                            // 请求固件升级信息
                            CheckOnlyNewIpcRom.checkRom(VelravikApplication.mContext, UserCache.getCache().getUser().getAccountName(), ids);

                            // 设备能力集请求
                            Velravik.get().getIotDeviceService()
                                    .getDeviceCmd(1089, ids)
                                    .flatMap(new Func1<GetDeviceCmdResult, Observable<List<Device>>>() {

                                        @Override
                                        public Observable<List<Device>> call(GetDeviceCmdResult getDeviceCmdResult) {
                                            return Observable.just(DeviceCache.getInstance().getAllDevices());
                                        }
                                    })
                                    .subscribe(new Action1<List<Device>>() {
                                        @Override
                                        public void call(List<Device> devices) {
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    });
                            // Emits the cache contents rather than the result's getDeviceList(),
                            // and does so at once without waiting for the capability request
                            // above.
                            return Observable.just(DeviceCache.getInstance().getAllDevices());
                        }
                    });
        }else{
            // Cache is non-empty and fromRemote is false: no network call is made, and the cached
            // list is emitted immediately.
            return Observable.just(DeviceCache.getInstance().getAllDevices());
        }
    }

    @Override
    public Observable<UserInfo> getUserInfo(String username) {
        return AccountService.getService().getUserInfo(1001, username)
                .flatMap(new Func1<UserInfoResult, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> call(UserInfoResult userInfoResult) {
                        return Observable.just(userInfoResult.getUserInfo());
                    }
                });
    }
}
