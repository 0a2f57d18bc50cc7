/*
 * Loads and writes a device's clock and time zone, choosing between two device paths. Video
 * devices use the SDK command API, where one request or response carries both the time and the
 * zone text. Other devices go through a BaseFunc bound to the SYLPH product type, with separate
 * calls for the time and for a numeric zone. Results are observed on the Android main thread and
 * pushed into the view, which gets showLoading first and hideLoading from each callback that
 * fires. loadData and setTime both end by starting the SuspendManager timer for the device ID,
 * without waiting for the device calls.
 */
package com.velravik.video.settings.time.presenter;

import android.util.SparseArray;

import app.VelravikApplication;
import app.SuspendManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.SetTimeRequest;
import com.velravik.sdk.device.service.response.GetTimeResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainIotTimeZoneResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeResult;
import com.velravik.sdk.iotdevice.func.base.result.SetIotTimeZoneResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.settings.time.TimeSettingView;
import com.velravik.video.settings.time.model.TimeSettingModel;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Presenter实现
 */

public class TimeSettingPresenterImpl implements TimeSettingPresenter, SuspendManager.TimeCount {

    TimeSettingModel model;
    TimeSettingView view;
    /**
     * Map from zone number to row text, rebuilt from the time_zone string array each time a device
     * zone arrives.
     */
    private SparseArray<String> mNumInfoMaps;
    private int[] mZoneNums;
    private int mZoneNum;
    /**
     * Set by installDevice before each non-video call; loadData and setTime both rebuild it.
     */
    private BaseFunc baseFunc;

    public TimeSettingPresenterImpl(TimeSettingModel model, TimeSettingView view) {
        this.model = model;
        this.view = view;
    }

    /**
     * Creates a fresh BaseFunc for SYLPH and installs the device into it. If install throws
     * NotSupportFuncException, the stack trace is printed and baseFunc stays assigned, so the
     * calls that follow still run on it.
     */
    public void installDevice(Device device){
        baseFunc = new BaseFunc(ProductType.SYLPH) {
            @Override
            public void install(Device device) throws NotSupportFuncException {
                super.install(device);
            }
        };
        try {
            baseFunc.install(device);
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadData(String deviceId) {
        // An uncached device returns quietly, with no loading indicator, no view callback and no
        // timer start.
        Device device = model.getCachedDevice(deviceId);
        if(device == null){
            return;
        }
        // Shown before any request; each success or error callback below hides it.
        view.showLoading();
        // Video devices get the time and the zone in one response; other devices need the two
        // independent calls below.
        if(DeviceHelper.isVideoDevice(device)) {
            model.getTime(deviceId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetTimeResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(e.getMessage());
                                // On failure the view still receives time 0 and a fixed default
                                // zone label with number 0, so it has values to show.
                                view.onGetTime(0L);
                                view.onGetTimeZone("GMT+08:00\u3000China, Beijing, Shanghai, Hong Kong, Macau", 0);
                            }
                        }

                        @Override
                        public void onNext(GetTimeResponse getTimeResponse) {
                            if (view != null) {
                                view.hideLoading();
                                view.onGetTime(getTimeResponse.getNow_time());
                                // The zone comes back as text, so the zone number passed on this
                                // path is always 0.
                                view.onGetTimeZone(getTimeResponse.getTime_zone(), 0);
                            }
                        }
                    });
        }else {
            // installDevice must run first because baseFunc is used right after it.
            installDevice(device);
            // The time and zone requests are subscribed back to back; their callbacks can arrive
            // in either order, and each one calls hideLoading.
            baseFunc.obtainIotTime(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ObtainIotTimeResult>() {
                        @Override
                        public void call(ObtainIotTimeResult obtainIotTimeResult) {
                            if(view!=null){
                                view.hideLoading();
                                view.onGetTime(obtainIotTimeResult.getDeviceTime());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(view!=null){
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                                // A time failure sends time 0 but leaves the zone to its own call.
                                view.onGetTime(0L);
                            }
                        }
                    });
            baseFunc.obtainIotTimeZone(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ObtainIotTimeZoneResult>() {
                        @Override
                        public void call(ObtainIotTimeZoneResult obtainIotTimeZoneResult) {
                            if(view!=null){
                                // Each time_zone entry is split into a leading number used as the
                                // key and the rest, spaces included, used as the label; e.g. "2
                                // Foo Bar" maps 2 to "Foo Bar". A non-numeric first word makes
                                // parseInt throw.
                                String[] name = VelravikApplication.get().getResources().getStringArray(R.array.time_zone);
                                //conver for display
                                mNumInfoMaps = new SparseArray<>();
                                mZoneNums = new int[name.length];
                                String[] zoneInfos = new String[name.length];
                                for (int i = 0; i < name.length; i++) {
                                    String[] temp = name[i].split("\\s{1,}",2);
                                    mZoneNums[i] = Integer.parseInt(temp[0]);
                                    zoneInfos[i] = temp[1];
                                    mNumInfoMaps.put(Integer.parseInt(temp[0]),temp[1]);
                                }
                                view.hideLoading();
                                // The device reports only a zone number, so the label is looked up
                                // in the map; a number missing from the map yields a null label
                                // alongside the number.
                                view.onGetTimeZone(mNumInfoMaps.get(obtainIotTimeZoneResult.getTimeZone()), obtainIotTimeZoneResult.getTimeZone());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(view!=null){
                                view.hideLoading();
                                // Falls back to the same default label as the video path, with
                                // zone number 0.
                                view.onGetTimeZone("GMT+08:00\u3000China, Beijing, Shanghai, Hong Kong, Macau", 0);
                                view.showError(throwable.getMessage());
                            }
                        }
                    });
        }
        // Runs as soon as the requests are subscribed, not after they finish.
        startTime(deviceId);
    }

    @Override
    public void setTime(String mDeivceId, long time, String tempTimeZone, int zoneNum) {
        Device device = model.getCachedDevice(mDeivceId);
        if(device == null){
            return;
        }
        view.showLoading();
        // The video path does not use zoneNum; the zone is sent as the tempTimeZone text.
        if(DeviceHelper.isVideoDevice(device)) {
            SetTimeRequest request = new SetTimeRequest();
            request.setCh_no(1);
            // Both NTP server flags are set false and their addresses left empty, alongside the
            // given time and zone.
            request.setHas_ntp_server1(false);
            request.setHas_ntp_server2(false);
            request.setNow_time(time);
            request.setTime_zone(tempTimeZone);
            request.setNtp_server1("");
            request.setNtp_server2("");

            Velravik.get().getDeviceSdk().command().setTime(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                // A failure hides loading and shows the message without calling
                                // onSetTimeSucc.
                                view.hideLoading();
                                view.showError(e.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse response) {
                            if (view != null) {
                                view.hideLoading();
                                // Success is reported when the command response arrives;
                                // onCompleted does nothing.
                                view.onSetTimeSucc();
                            }
                        }
                    });
        }else{
            installDevice(device);
            // The long time is cast to int, so only its low 32 bits are sent. The time and the
            // zone are written by two independent calls.
            baseFunc.setIotTime(1,(int)time)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SetIotTimeResult>() {
                        @Override
                        public void call(SetIotTimeResult setIotTimeResult) {
                            if(view != null){
                                view.hideLoading();
                                view.onSetTimeSucc();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(view != null){
                                view.hideLoading();
                                view.showError(throwable.getMessage());

                            }
                        }
                    });
            // A zone failure is shown as an error; success is reported only from the time call.
            baseFunc.setIotTimeZone(1,zoneNum)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<SetIotTimeZoneResult>() {
                        @Override
                        public void call(SetIotTimeZoneResult setIotTimeZoneResult) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if(view != null){
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                            }
                        }
                    });
        }
        // The timer starts even if both writes later fail.
        startTime(mDeivceId);
    }

    @Override
    public void startTime(String id) {
        SuspendManager.getInstance(id).startTime();
    }

}
