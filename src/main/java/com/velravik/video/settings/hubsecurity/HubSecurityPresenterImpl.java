/*
 * Drives a hub's guard mode for a HubSecurityView through a HubFunc that is installed on the given
 * device when the presenter is built. Each request returns an Rx stream that is observed on the
 * Android main thread, so view callbacks and toasts run on the UI thread. Both requests pass
 * channel 1 to HubFunc. Results reach the view only while the view reference is non-null.
 */
package com.velravik.video.settings.hubsecurity;

import app.VelravikApplication;

import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.hub.GuardModel;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HubSecurityPresenterImpl implements HubSecurityPresenter {
    private Device mHubDevice;
    private HubFunc mFunc;
    private HubSecurityView hubSecurityView;

    public HubSecurityPresenterImpl(HubSecurityView hubSecurityView, Device hubDev) {
        this.hubSecurityView = hubSecurityView;
        mHubDevice = hubDev;
        mFunc = new HubFunc();
        try {
            mFunc.install(mHubDevice);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void obtainGuardModel() {
         // On success, the GuardModel from the result goes to onObtainGuardModel. The throwable
         // handler does nothing with the error, so the view hears only about success.
         mFunc.obtainGuardModel(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ObtainGuardModelResult>() {
                    @Override
                    public void call(ObtainGuardModelResult obtainGuardModelResult) {
                        // Checked because the presenter keeps whatever view reference the
                        // constructor received.
                        if (hubSecurityView != null) {
                            hubSecurityView.onObtainGuardModel(obtainGuardModelResult.getGuardModel());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void controlGuardMode(GuardModel guardModel) {
        // On success, the view gets onControlGuardMode with no payload. On failure, a
        // set_security_fail toast is shown through the application context rather than through the
        // view.
        mFunc.controlGuardMode(1,guardModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ControlGuardModelResult>() {
                    @Override
                    public void call(ControlGuardModelResult controlGuardModelResult) {
                        if (hubSecurityView != null) {
                            hubSecurityView.onControlGuardMode();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(VelravikApplication.mContext, R.string.set_security_fail);
                    }
                });
    }

}
