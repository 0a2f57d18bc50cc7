/*
 * Loads the share permissions that apply to a set of devices. It collects each device's first
 * product type from DeviceCache and asks the device info service once for permissions per product
 * type. It then maps the answer back to each device id and hands the result to the bound view on
 * the main thread. mView is the only state. bindView must be called before the request for results
 * to reach a view; while the view is null, results are dropped.
 */
package com.velravik.video.sharepermission.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.sharepermission.view.ISharePermissionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SharePermissionPresenter implements ISharePermissionPresenter {


    /**
     * May be null; every callback checks it before use.
     */
    private ISharePermissionView mView;

    @Override
    public void bindView(ISharePermissionView sharePermissionView) {
        this.mView = sharePermissionView;
    }


    /**
     * 获取被分享的权限
     *
     * @param deviceIds
     */
    @Override
    public void getDevPermissionSupportStatus(final List<String> deviceIds) {
        // A null list reports "deviceId is null". An empty list still sends a request, with no
        // product types.
        if (deviceIds != null) {
            //所有选择了的设备类型列表
            HashSet<ProductType> productTypes = new HashSet<>();
            for (String devId : deviceIds) {
                // dev is used without a null check, so each id is expected to be in DeviceCache.
                Device dev = DeviceCache.getInstance().getDevice(devId);
                List<ProductType> products = dev.getProductTypes();
                // A device with no product types adds nothing here and later gets no entry in the
                // result map.
                if (products != null && products.size() > 0) {
                    //TODO 前提是默认第一个类型为它实际的产品类型，才可以用
                    productTypes.add(products.get(0));
                }
            }


            //根据设备的产品类型，来获取设备类型看的分享权限列表
            List<ProductType> finalProductTypes = new ArrayList<>();
            // The HashSet removes duplicates, so three IPCs and a doorbell produce a request for
            // two types. The order of the list is unspecified.
            finalProductTypes.addAll(productTypes);
            // The response is observed on the main thread, so the view callbacks below run there.
            Velravik.get().getDeviceInfoService()
                    .getDevClassPermission(1, finalProductTypes)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GetDevClassPermissionResult>() {
                        @Override
                        public void call(GetDevClassPermissionResult getDevClassPermissionResult) {
                            Map<ProductType, List<DevSharePermission>> sharePermissionMap =
                                    getDevClassPermissionResult.getSharePermissionMap();
                            //重新组合，根据传进来的deviceIds,获取对应的权限列表
                            Map<String, List<DevSharePermission>> devPermissionMap = new HashMap<>();
                            // Loops over the original ids rather than the type set, so each device
                            // with a product type gets its own entry even when several devices
                            // share one type.
                            for (String devId : deviceIds) {
                                Device dev = DeviceCache.getInstance().getDevice(devId);
                                List<ProductType> products = dev.getProductTypes();
                                if (products != null && products.size() > 0) {
                                    //TODO 前提是默认第一个类型为它实际的产品类型，才可以用
                                    List<DevSharePermission> devSharePermissions = sharePermissionMap.get(products.get(0));
                                    // A type missing from the response maps to an empty list, so
                                    // the device still appears with zero permissions.
                                    if (devSharePermissions == null) {
                                        devSharePermissions = new ArrayList<DevSharePermission>();
                                    }
                                    // Duplicate ids in deviceIds collapse into one key.
                                    devPermissionMap.put(devId, devSharePermissions);
                                }
                            }


                            if (mView != null) {
                                mView.onGetDevPermissionSupportStatusSuccess(devPermissionMap);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // PlatformApiError reports its description; any other error reports
                            // its own text.
                            if (throwable instanceof PlatformApiError) {
                                if (mView != null) {
                                    mView.onGetDevPermissionSupportStatusFailed(((PlatformApiError) throwable).getErrorDescription());
                                }
                            } else if (mView != null) {
                                // Any other error passes its toString, which is the class name
                                // plus the message if one is set.
                                mView.onGetDevPermissionSupportStatusFailed(throwable.toString());
                            }
                        }
                    });
        } else {
            if (mView != null) {
                mView.onGetDevPermissionSupportStatusFailed("deviceId is null");
            }
        }
    }


}
