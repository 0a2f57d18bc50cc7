/*
 * Sends motion-tracking get and set commands for channel 1 of a cached device. Each method checks
 * DeviceCache first and reports a missing device through onMotionError. Otherwise it subscribes to
 * the SDK command on the main thread. A read passes the status to onGetMotionTrackStatus, and a
 * write calls onSetMotionTrackStatus. Both methods send failures to onMotionError, and the two
 * format the message differently.
 */
package com.velravik.video.settings.presenter;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.constant.MotionTrackStatus;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.request.SetMotionTrackStatusRequest;
import com.velravik.sdk.device.service.response.GetMotionTrackStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.settings.view.MotionTrackView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MotionTrackPresenterImpl implements MotionTrackPresenter {
    private MotionTrackView motionTrackView;

    public MotionTrackPresenterImpl(MotionTrackView motionTrackView) {
        this.motionTrackView = motionTrackView;
    }

    @Override
    public void getMotionTrackStatus(String deviceId) {
        // A device missing from DeviceCache is reported through the error callback.
        if (DeviceCache.getInstance().getDevice(deviceId) == null) {
            motionTrackView.onMotionError("Device not found: " + deviceId);
            return;
        }
        // The cache is queried a second time here; the check above guarantees a non-null device at
        // that moment.
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        GetMotionTrackStatusRequest motionTrackStatusRequest = new GetMotionTrackStatusRequest();
        // Channel 1 is hard-coded, as in the setter.
        motionTrackStatusRequest.setCh_no(1);
        Velravik.get().getDeviceSdk().command().getMotionTrackStatus(cmdDeviceInfo,
                motionTrackStatusRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMotionTrackStatusResponse>() {
                    @Override
                    public void call(GetMotionTrackStatusResponse getMotionTrackStatusResponse) {
                        // A null response is dropped with no callback to the view.
                        if (getMotionTrackStatusResponse != null) {
                            motionTrackView.onGetMotionTrackStatus
                                    (getMotionTrackStatusResponse.getMotionTrackStatus());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // toString gives the exception class plus its message, not a user-facing
                        // description.
                        motionTrackView.onMotionError(throwable.toString());
                    }
                });
    }

    @Override
    public void setMotionTrackStatus(String deviceId, MotionTrackStatus status) {
        // Same handling of a device missing from DeviceCache as in getMotionTrackStatus.
        if (DeviceCache.getInstance().getDevice(deviceId) == null) {
            motionTrackView.onMotionError("Device not found: " + deviceId);
            return;
        }
        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();
        SetMotionTrackStatusRequest request = new SetMotionTrackStatusRequest();
        request.setCh_no(1);
        // The requested status is sent unchanged; the view learns of success only through
        // onSetMotionTrackStatus.
        request.setStatus(status);
        Velravik.get().getDeviceSdk().command().setMotionTrackStatus(cmdDeviceInfo, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // The response contents are not inspected; any emitted item counts as
                        // success.
                        motionTrackView.onSetMotionTrackStatus();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // PlatformApiError supplies its own error description, and any other
                        // throwable falls back to toString.
                        if (throwable instanceof PlatformApiError) {
                            motionTrackView.onMotionError(((PlatformApiError) throwable).getErrorDescription());
                        } else {
                            motionTrackView.onMotionError(throwable.toString());
                        }
                    }
                });
    }

}
