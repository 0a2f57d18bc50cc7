/*
 * Handles the add-device flow for a view: the alias is checked, the model is asked to add the
 * device under that ID and alias, and the outcome is pushed back to the view. Results are observed
 * on the Android main thread, so every view callback runs on the UI thread, and each callback is
 * skipped when mView is null. A separate refresh requests the device list and, when it finishes
 * either way, tells the view and hides the progress indicator.
 */
package com.velravik.video.adddevice.presenter;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.device.AddDeviceResult;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.model.AddDeviceModelImpl;
import com.velravik.video.adddevice.model.IAddDevModel;
import com.velravik.video.adddevice.view.IAddDeviceView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddDevicePresenterImpl implements IAddDevicePresenter {

    private IAddDeviceView mView;
    private IAddDevModel mModel;

    /**
     * The model is created here, so each presenter owns its own AddDeviceModelImpl; only the view
     * comes from the caller.
     */
    public AddDevicePresenterImpl(IAddDeviceView view) {
        this.mView = view;
        mModel = new AddDeviceModelImpl();
    }


    @Override
    public void addDevice(String deviceId, String alias) {
        // A null or empty alias stops here: verifyDeviceAlias has already told the view, and no
        // progress indicator is shown.
        if (verifyDeviceAlias(alias)) {
            if (mView != null) {
                mView.onShowProgress();
            }
            mModel.addDevice(deviceId, alias)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AddDeviceResult>() {
                        @Override
                        public void call(AddDeviceResult addDeviceResult) {
                            if (mView != null) {
                                // On success only onAddDevSuccess is called; unlike the error
                                // path, onHideProgress is not called here.
                                mView.onAddDevSuccess();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (mView != null) {
                                mView.onHideProgress();
                            }
                            // Any error hides the progress indicator, but only a PlatformApiError
                            // also produces onAddDevFailed with its description; other errors give
                            // the view no failure message.
                            if (throwable instanceof PlatformApiError && mView != null) {
                                mView.onAddDevFailed(((PlatformApiError) throwable).getErrorDescription());
                            }
                        }
                    });
        }
    }


    @Override
    public boolean verifyDeviceAlias(String alias) {
        boolean result = true;
        if (TextUtils.isEmpty(alias)) {
            if (mView != null) {
                mView.onDevNameIllegal(R.string.device_alias_can_not_be_null);
            }
            result = false;
        }
        return result;
    }


    /**
     * The Subscription is discarded, so this request cannot be cancelled from the presenter, and
     * the returned list itself is never read.
     */
    @Override
    public void preRreshDeviceList() {
        // The view is notified the same way whether the refresh succeeds or fails
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, Integer.MAX_VALUE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceListResult>() {
                    @Override
                    public void call(GetDeviceListResult getDeviceListResult) {
                        if (mView != null) {
                            mView.preRefreshDevListSuccess();
                            mView.onHideProgress();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mView != null) {
                            mView.preRefreshDevListSuccess();
                            mView.onHideProgress();
                        }
                    }
                });
    }
}
