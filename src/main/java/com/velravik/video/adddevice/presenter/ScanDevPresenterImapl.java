/*
 * Checks a device ID entered or scanned by the user. The ID is first verified as non-empty, then
 * the model reports the device's existence, ownership and online state, and the view gets one
 * matching callback on the main thread. handleStatus maps those states to outcomes in a fixed
 * priority order. Failures of the lookup itself go to onDeviceStatusCheckFailed.
 */
package com.velravik.video.adddevice.presenter;

import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.sdk.platform.constant.deviceinfo.ExistedState;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceAddedOnlineInfoV4;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.model.CheckDevStatusModelImpl;
import com.velravik.video.adddevice.model.ICheckDevStatusModel;
import com.velravik.video.adddevice.view.IScanDevView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ScanDevPresenterImapl implements IScanDevPresenter {

    private IScanDevView mView;
    private ConnectionMode mMode;
    private ICheckDevStatusModel mModel;

    public ScanDevPresenterImapl(IScanDevView view, ConnectionMode mode) {
        this.mView = view;
        this.mMode = mode;
        this.mModel = new CheckDevStatusModelImpl();
    }


    @Override
    public void checkDevStatus(String deviceId) {
        // An empty ID has already been reported by verifyDevId, so no request is made.
        if (verifyDevId(deviceId)) {
            mModel.checkDeviceState(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<DeviceAddedOnlineInfoV4>() {
                        @Override
                        public void call(DeviceAddedOnlineInfoV4 deviceAddedOnlineInfoV4) {
                            handleStatus(deviceAddedOnlineInfoV4);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                            // PlatformApiError reports its description; any other error reports
                            // its own text.
                            if (throwable instanceof PlatformApiError && mView != null) {
                                mView.onDeviceStatusCheckFailed(((PlatformApiError) throwable).getErrorDescription());
                            } else if (mView != null) {
                                mView.onDeviceStatusCheckFailed(throwable.toString());
                            }
                        }
                    });
        }
    }


    /**
     * The states are checked in priority order. An ID that does not exist wins. Next comes a
     * device added by another account or by this one, both reported as added with the owner name.
     * Then an OFFLINE or OTHER online type, and otherwise the device can be added. For example, an
     * existing, unadded device whose online type is neither OFFLINE nor OTHER reaches
     * onDeviceCanAdd. An added device that is offline still reports as added, because added state
     * is checked first.
     */
    private void handleStatus(DeviceAddedOnlineInfoV4 status) {
        ExistedState existedState = status.getExistedState();
        if (existedState == ExistedState.ID_NOT_EXISTED) {
            if (mView != null) {
                mView.onDeviceIdIllegal(VelravikApplication.get().getString(R.string.device_not_exist));
            }
        } else {
            AddedState addedState = status.getAddedState();
            OnlineType onlineType = status.getOnlineType();
            if (addedState == AddedState.OTHER_ADDED) {
                if (mView != null) {
                    mView.onDeviceAdded(status.getDeviceId(), status.getOwnerName());
                }
            } else if (addedState == AddedState.SELF_ADDED) {
                if (mView != null) {
                    mView.onDeviceAdded(status.getDeviceId(), status.getOwnerName());
                }
            } else if (onlineType == OnlineType.OFFLINE || onlineType == OnlineType.OTHER) {
                if (mView != null) {
                    mView.onDeviceOffline(status.getDeviceId());
                }
            } else {
                if (mView != null) {
                    mView.onDeviceCanAdd(status.getDeviceId());
                }
            }
        }
    }

    /**
     * Only null or an empty string fails; any non-empty text, including spaces, passes and is left
     * for the model lookup to reject.
     */
    @Override
    public boolean verifyDevId(String deviceId) {
        boolean result = true;
        if (TextUtils.isEmpty(deviceId)) {
            if (mView != null) {
                mView.onDeviceIdIllegal(VelravikApplication.get().getString(R.string
                        .device_id_illegal));
            }
            result = false;
        }
        return result;
    }
}
