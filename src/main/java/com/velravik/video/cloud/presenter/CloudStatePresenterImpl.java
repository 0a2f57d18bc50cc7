/*
 * Presenter that fetches cloud-storage info for a list of devices straight from the server and
 * passes the outcome to the view. The request runs on the IO scheduler and all callbacks run on
 * the Android main thread. Results go to onShowCloudState, and the stream's completion goes to
 * onShowCloudStateComplete. Only platform API errors are reported to the view as failures.
 */
package com.velravik.video.cloud.presenter;

import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.constant.AchieveType;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.cloud.view.ICloudStateView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 显示设备云存储状态信息接口实现类
 */
public class CloudStatePresenterImpl implements ICloudStatePresenter {

    private ICloudStateView mView;

    public CloudStatePresenterImpl(ICloudStateView view) {
        this.mView = view;
    }

    @Override
    public void loadCloudState(List<Device> devList) {
        // SERVER_ONLY bypasses the cached values, so each call makes a network request.
        CloudHelper.getCloudInoByDevList(devList, AchieveType.SERVER_ONLY)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DeviceCloudInfo>>() {
                    @Override
                    public void call(List<DeviceCloudInfo> deviceCloudInfos) {
                        // Every callback checks mView for null before calling it.
                        if (null != mView) {
                            mView.onShowCloudState(deviceCloudInfos);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A PlatformApiError passes its error description to the view. Any other
                        // throwable gets the same completion call as a successful stream, with no
                        // error message.
                        if (throwable instanceof PlatformApiError) {
                            if (null != mView) {
                                mView.onLoadCloudStateFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        } else {
                            if (null != mView) {
                                mView.onShowCloudStateComplete();
                            }
                        }
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        if (null != mView) {
                            mView.onShowCloudStateComplete();
                        }
                    }
                });
    }

}
