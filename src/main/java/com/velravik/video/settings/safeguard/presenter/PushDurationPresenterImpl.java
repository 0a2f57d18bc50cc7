/*
 * Connects a PushDurationView to the PushStatusService singleton for one device's push duration.
 * Each call sends a service request, moves the result back onto the Android main thread, and
 * reports either the value or an error message to the view given at construction. Reading wraps
 * the device id in a one-element list and hands the view the duration of the first entry in the
 * reply. Writing passes back the requested duration on success, not anything taken from the reply.
 */
package com.velravik.video.settings.safeguard.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.push.GetPushDurationResult;
import com.velravik.sdk.platform.result.v5.push.SetPushDurationResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.superapp.R;
import com.velravik.video.settings.safeguard.view.PushDurationView;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PushDurationPresenterImpl implements PushDurationPresenter {
    private PushDurationView pushDurationView;

    public PushDurationPresenterImpl(PushDurationView pushDurationView) {
        this.pushDurationView = pushDurationView;
    }

    @Override
    public void getPushDuration(final String deviceid) {
        // The service takes a list of device ids, so the single id is wrapped in one; the reply is
        // then read at index 0 only.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(deviceid);
        PushStatusService.getInstance().getPushDuration(1, arrayList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPushDurationResult>() {
                    @Override
                    public void call(GetPushDurationResult getPushDurationResult) {
                        pushDurationView.onGetPushDuration(getPushDurationResult.getDevPushDurations().get(0).getPushDuration());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        pushDurationView.onError(throwable.getMessage());
                    }
                });

    }

    @Override
    public void setPushDuration(String deviceid, final int pushDuration) {
        PushStatusService.getInstance().setPushDuration(1, deviceid, pushDuration)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetPushDurationResult>() {
                    @Override
                    public void call(SetPushDurationResult setPushDurationResult) {
                        pushDurationView.onSeTPushDuration(pushDuration);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Write failures show a fixed localized text instead of the throwable's
                        // message, unlike the read path.
                        pushDurationView.onError(VelravikApplication.mContext.getString(R.string.set_fail));
                    }
                });
    }
}
