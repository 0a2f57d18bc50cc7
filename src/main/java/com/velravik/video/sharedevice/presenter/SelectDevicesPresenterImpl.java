/*
 * Presenter that turns device ids into selectable rows and shares the chosen devices with one
 * friend account. getNotSharedDeviceList reads each device from DeviceCache and hands the rows to
 * the view synchronously. shareDevicesToFriend sends one ShareService request and reports a single
 * combined outcome on the main thread.
 */
package com.velravik.video.sharedevice.presenter;

import android.content.Context;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.video.sharedevice.model.SimpleDeviceInfo;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.sharedevice.view.SelectNotSharedDevicesViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * select the devices which hasn't been shared with the friends who are sharing devices now
 */
public class SelectDevicesPresenterImpl {
    /**
     * Holds the view weakly, so callbacks are skipped once it is gone.
     */
    private WeakReference<SelectNotSharedDevicesViewInterface> selectDevicesView;
    /**
     * Used only to resolve device icons through ShareUtil.
     */
    private Context context;

    public SelectDevicesPresenterImpl(SelectNotSharedDevicesViewInterface selectDevicesView,Context context) {
        this.selectDevicesView = new WeakReference<>(selectDevicesView);
        this.context = context;
    }


    /**
     * build the device infos for the given ids from the devices stored in DeviceCache
     */
    public void getNotSharedDeviceList(List<String> deviceList){

        List<SimpleDeviceInfo> deviceInfos = new ArrayList<>();
        // One row per id, in the given order. Duplicate ids give duplicate rows, and an empty list
        // gives the view an empty row list. Each id must be present in DeviceCache, because the
        // device's alias and product types are read from it directly.
        for (String deviceId:deviceList){
            Device device = DeviceCache.getInstance().getDevice(deviceId);
            SimpleDeviceInfo deviceInfo = new SimpleDeviceInfo();
            deviceInfo.setDeviceId(deviceId);
            deviceInfo.setDeviceAlias(device.getAlias());
            // Every row starts editable and unchecked, leaving the selection to the user.
            deviceInfo.setEditable(true);
            deviceInfo.setChecked(false);
            // Only the first product type picks the icon. A device with no types gets whatever
            // ShareUtil returns for a null type.
            if (device.getProductTypes() != null && device.getProductTypes().size() != 0) {
                deviceInfo.setDeviceIcon(ShareUtil.getDeviceIconByType(device.getProductTypes().get(0), context));
            } else {
                deviceInfo.setDeviceIcon(ShareUtil.getDeviceIconByType(null, context));
            }
            deviceInfos.add(deviceInfo);
        }
        if (selectDevicesView.get() != null)
            selectDevicesView.get().onShowDevices(deviceInfos);
    }

    public void shareDevicesToFriend(String nearSharerUserAccount, List<String> deviceList) {
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        // Each device becomes its own Share entry for the same account, all with action 1 and no
        // permission string.
        for (String deviceId : deviceList){
            UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
            share.user_name = nearSharerUserAccount;
            share.device_id = deviceId;
            share.action = 1;
            shares.add(share);
        }
        ShareService.getInstance()
                .shareOrCancelDevices(51, shares)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult result) {
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = result.getShareDevicesResult();
                        // Ends true when at least one entity succeeded: once true it stays true,
                        // and otherwise it takes the current entity's value. For [fail, ok, fail]
                        // it is true; for an empty result it stays false.
                        boolean isShareOk = false;
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (isShareOk){
                                isShareOk = true;
                                continue;
                            }
                            if (entity.isSuccessful) {
                                isShareOk = true;
                            } else {
                                isShareOk = false;
                            }
                        }
                        if (selectDevicesView.get() != null)
                            selectDevicesView.get().onShareDevicesResult(isShareOk);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Exceptions reach the view as the raw Throwable, through a path separate
                        // from the boolean result.
                        if (selectDevicesView.get() != null)
                            selectDevicesView.get().onShareDevicesException(throwable);
                    }
                });
    }
}
