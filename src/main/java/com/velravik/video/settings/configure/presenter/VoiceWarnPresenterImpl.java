/*
 * Reads and sets a device's warning-tone status on a given channel and reports the results to a
 * VoiceWarnView. Both methods resolve the device id through DeviceCache to a CmdDeviceInfo, issue
 * the command through the device SDK and deliver results on the Android main thread.
 */
package com.velravik.video.settings.configure.presenter;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetWarningToneStatusRequest;
import com.velravik.sdk.device.service.request.SetWarningToneStatusRequest;
import com.velravik.sdk.device.service.response.GetWarningToneStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.settings.configure.view.VoiceWarnView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VoiceWarnPresenterImpl implements VoiceWarnPresenter {

    private VoiceWarnView voiceWarnView;

    public VoiceWarnPresenterImpl(VoiceWarnView voiceWarnView) {
        this.voiceWarnView = voiceWarnView;
    }

    @Override
    public void getVoiceWarntatus(int channo, String deviceId) {
        GetWarningToneStatusRequest getWarningToneStatusRequest = new GetWarningToneStatusRequest(channo);

        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();

        Velravik.get().getDeviceSdk().command()
                .getWarningToneStatus(cmdDeviceInfo, getWarningToneStatusRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetWarningToneStatusResponse>() {
                    @Override
                    public void call(GetWarningToneStatusResponse getWarningToneStatusResponse) {
                        voiceWarnView.onGetVoiceWarnStatus(getWarningToneStatusResponse.getStatus());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // getMessage() can return null, and in that case the view receives null
                        // instead of text.
                        voiceWarnView.onError(throwable.getMessage());
                    }
                });
    }

    /**
     * status is final so that the anonymous success callback can capture it and report it back.
     */
    @Override
    public void setVoiceWarnStatus(int channo, String deviceId, final int status) {
        SetWarningToneStatusRequest setWarningToneStatusRequest = new SetWarningToneStatusRequest();
        setWarningToneStatusRequest.setCh_no(channo);
        setWarningToneStatusRequest.setStatus(status);

        CmdDeviceInfo cmdDeviceInfo = DeviceCache.getInstance().getDevice(deviceId).getCmdDeviceInfo();

        Velravik.get().getDeviceSdk().command()
                .setWarningToneStatus(cmdDeviceInfo, setWarningToneStatusRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseCmdResponse>() {
                    @Override
                    public void call(BaseCmdResponse baseCmdResponse) {
                        // The response's content is not read, so any emitted response counts as
                        // success and is reported with the status that was requested.
                        voiceWarnView.onSetVoiceWarnStatus(status);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures show the localized set_fail string from the application context
                        // instead of the throwable's text, so the cause never reaches the view.
                        voiceWarnView.onError(VelravikApplication.mContext.getString(R.string.set_fail));
                    }
                });
    }
}
