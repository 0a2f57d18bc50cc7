/*
 * Checks which devices in DeviceCache lack a photo url and asks the platform device-info service
 * for base info on just those devices. The request runs on the IO scheduler and its callbacks run
 * on the Android main thread. When no device needs a photo, no request is made.
 */
package com.velravik.video.cloud.presenter;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.deviceinfo.v4.DeviceBaseInfoResultV4;
import com.velravik.video.cloud.view.IDevLogoView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 显示设备Logo接口实现类
 */
public class DevLogoPresenterImpl implements IDevLogoPresenter {

    private IDevLogoView mView;

    public DevLogoPresenterImpl(IDevLogoView view) {
        this.mView = view;
    }

    /**
     * The view gets onGetDevsLogoOver once in every path, including a failed network request.
     */
    @Override
    public void loadDevicesLogo(List<String> devIdList) {
        if (null != devIdList) {
            List<String> needGetPhotoDevIds = new ArrayList<>();
            for (String devId : devIdList) {
                Device device = DeviceCache.getInstance().getDevice(devId);
                // TextUtils.isEmpty treats both null and an empty url as missing, so both trigger
                // a fetch.
                if (TextUtils.isEmpty(device.getPhotoUrl())) { // 当设备缓存中没有保存头像地址时，使用网络获取
                    needGetPhotoDevIds.add(devId);
                }
            }
            // With every device already holding a photo url, the view is told at once and the
            // service is not called. For example, three ids with one missing url send a request
            // for one id.
            if (needGetPhotoDevIds.size() > 0) {
                Velravik.get().getPlatformDeviceInfoService().getDeviceBaseInfo(0, needGetPhotoDevIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<DeviceBaseInfoResultV4>() {
                            @Override
                            public void call(DeviceBaseInfoResultV4 deviceBaseInfoResultV4) {
                                if (null != mView) {
                                    mView.onGetDevsLogoOver();
                                }
                            }
                        }, new Action1<Throwable>() {
                            // On failure the view is still told that loading has finished.
                            @Override
                            public void call(Throwable throwable) {
                                if (null != mView) {
                                    mView.onGetDevsLogoOver();
                                }
                            }
                        });
            } else {
                if (null != mView) {
                    mView.onGetDevsLogoOver();
                }
            }
        } else {
            // A null id list ends at once, with no cache lookups and no request.
            if (null != mView) {
                mView.onGetDevsLogoOver();
            }
        }
    }
}
