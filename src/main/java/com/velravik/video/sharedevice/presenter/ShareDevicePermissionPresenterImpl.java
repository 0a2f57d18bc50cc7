/*
 * Presenter that fetches the share permissions available for a list of devices and gives the view
 * one permission list per collected product type. It takes the first product type of each device
 * and requests class permissions for them. It then stores the returned map in
 * ProductPermissionManager and maps each collected type to a list of getNewObj() results.
 */
package com.velravik.video.sharedevice.presenter;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetDevClassPermissionResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.ProductPermissionManager;
import com.velravik.video.sharedevice.view.ShareDevicePermissionViewInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Share device permission presenter
 */
public class ShareDevicePermissionPresenterImpl {

    private Context mContext;
    /**
     * Held strongly and checked for null before each callback.
     */
    private ShareDevicePermissionViewInterface mIView;

    public ShareDevicePermissionPresenterImpl(Context context, ShareDevicePermissionViewInterface view){
        mContext = context;
        mIView = view;
    }

    public void getDevicesPermissions(List<Device> deviceList){
        // Final, so the success callback can walk the types in this same order.
        final ArrayList<ProductType> productTypes = new ArrayList<>();
        if (deviceList != null) {
            for (Device dev : deviceList) {
                List<ProductType> devProductTypes = dev.getProductTypes();
                // Devices without product types add nothing, so this list can be shorter than
                // deviceList. A type shared by several devices appears once per device.
                if (devProductTypes != null && devProductTypes.size() > 0) {
                    productTypes.add(dev.getProductTypes().get(0));
                }
            }
        }
        Velravik.get()
                .getDeviceInfoService()
                .getDevClassPermission(1, productTypes)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDevClassPermissionResult>() {
                    @Override
                    public void call(GetDevClassPermissionResult getDevClassPermissionResult) {
                        Map<ProductType, List<DevSharePermission>> sharePermissionMap = getDevClassPermissionResult.getSharePermissionMap();
                        // The manager is updated before the view check, so it is refreshed even
                        // when no view is attached.
                        ProductPermissionManager.getInstance().updateProductPermission(sharePermissionMap);
                        if (mIView != null) {
                            List<List<DevSharePermission>> permissions = new ArrayList<>();
                            for (ProductType type : productTypes) {
                                // Positions line up with productTypes. A type missing from the map
                                // still adds an empty list, so entry i of the result always
                                // belongs to productTypes.get(i).
                                List<DevSharePermission> devSharePermissionsList = sharePermissionMap.get(type);
                                if (devSharePermissionsList != null) {
                                    ArrayList<DevSharePermission> copyList = new ArrayList<>();
                                    for (DevSharePermission permission : devSharePermissionsList) {
                                        // The view receives the objects returned by getNewObj(),
                                        // not the instances in the map passed to the manager.
                                        DevSharePermission newObj = permission.getNewObj();
                                        copyList.add(newObj);
                                    }
                                    permissions.add(copyList);
                                } else {
                                    devSharePermissionsList = new ArrayList<>();
                                    permissions.add(devSharePermissionsList);
                                }
                            }
                            mIView.onGetDevicesPermissionSuccess(permissions);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures carry no detail to the view.
                        if (mIView != null) mIView.onGetDevicesPermissionFailed();
                    }
                });
    }
}
