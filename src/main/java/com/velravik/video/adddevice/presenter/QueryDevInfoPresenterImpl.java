/*
 * Fetches device information through the model after seeding an entry in the shared
 * DevInfoEntityCache, and hands the result to the view on the main thread.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.adddevice.model.IQueryDevInfoModel;
import com.velravik.video.adddevice.model.QueryDevModelImpl;
import com.velravik.video.adddevice.util.DevInfoEntityCache;
import com.velravik.video.adddevice.view.IQueryDevInfoView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class QueryDevInfoPresenterImpl implements IQueyDevInfoPresenter {

    private IQueryDevInfoView mView;
    private IQueryDevInfoModel mQueryInfoModel;

    public QueryDevInfoPresenterImpl(IQueryDevInfoView view) {
        this.mQueryInfoModel = new QueryDevModelImpl();
        this.mView = view;
    }

    @Override
    public void queryDevInfo(String deviceId) {
        // A missing entry is replaced by a new one holding only the device ID. It is stored in the
        // cache before the lookup below reads it back.
        DeviceInfoEntity cacheEntity = DevInfoEntityCache.getInstance().getDeviceInfoEntity(deviceId);
        if (cacheEntity == null) {
            cacheEntity = new DeviceInfoEntity();
            cacheEntity.setDeviceId(deviceId);
            DevInfoEntityCache.getInstance().updateDevInfo(cacheEntity);
        }
        mQueryInfoModel.obtainDeviceInfo(DevInfoEntityCache.getInstance().getDeviceInfoEntity(deviceId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeviceInfoEntity>() {
                    @Override
                    public void call(DeviceInfoEntity deviceInfoEntity) {
                        if (mView != null) {
                            mView.onQueryDevInfo(deviceInfoEntity);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged and the view gets no callback, so it cannot tell
                        // a failed query from one still running.
                        LogUtil.d("obtainDeviceInfo", throwable.getMessage());
                    }
                });
    }
}
