/*
 * Sends maintenance commands (reboot, reset and SD format) to a device through the device SDK, and
 * reports each outcome to an InitDeviceView on the Android main thread. Each command first looks
 * the device up in DeviceCache and does nothing if it is not cached. Reboot and reset send one
 * command and turn its reply or error into view calls. Format first reads the device's base info,
 * then either sends a single format command or sends it and polls the SD card status until a final
 * state arrives. That chain is held in mApiSubscription so stopCheckSdFormatState can cancel it,
 * and each command starts the device's SuspendManager timer after dispatch.
 */
package com.velravik.video.settings.init.presenter;

import app.VelravikApplication;
import app.SuspendManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.DeviceRebootRequest;
import com.velravik.sdk.device.service.request.DeviceResetRequest;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.request.GetSdcStatusRequest;
import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetSdcStatusResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.settings.init.InitDeviceView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements SuspendManager.TimeCount only through startTime, which every command calls once its
 * request is subscribed.
 */
public class InitDevicePresenterImpl implements InitDevicePresenter, SuspendManager.TimeCount {
    /**
     * Receives every result; the asynchronous callbacks check it for null before use.
     */
    InitDeviceView view;

    /**
     * Holds the formatSd chain from the base-info request through status polling; unsubscribing it
     * ends the polling, and each formatSd call overwrites it.
     */
    private Subscription mApiSubscription;


    public InitDevicePresenterImpl(InitDeviceView view) {
        this.view = view;
    }



    /**
     * Shows loading and sends a reboot for channel chn. On the main thread the first reply becomes
     * hideLoading plus onRestartSucc, and an error becomes hideLoading plus showError with the
     * throwable's message.
     */
    @Override
    public void restartDevice(String deviceId, int chn) {
        Device device = getDevice(deviceId);
        if (device != null) {
            DeviceRebootRequest request = new DeviceRebootRequest();
            request.setCh_no(chn);
            view.showLoading();
            Velravik.get().getDeviceSdk().command()
                    .deviceReboot(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse resp) {
                            if (view != null) {
                                view.hideLoading();
                                view.onRestartSucc();
                            }
                        }
                    });
            // Runs as soon as the request is subscribed, not when the reply arrives.
            startTime(deviceId);
        }
    }

    /**
     * Returns null when the id is not cached, and every caller then returns without touching the
     * view.
     */
    private Device getDevice(String deviceId) {
        return DeviceCache.getInstance().getDevice(deviceId);
    }

    /**
     * Shows loading, fetches base info on a new thread and picks the format path by API version.
     * An error in the base-info request, in a status request or thrown inside either flatMap step
     * reaches the error action at the end and is shown as a format failure.
     */
    @Override
    public void formatSd(final String deviceId, final int chn) {
        final Device device = getDevice(deviceId);
        if (device == null) return;

        view.showLoading();
        GetBaseInfoRequest request = new GetBaseInfoRequest();
        request.setCh_no(chn);
        // Stored so stopCheckSdFormatState, called from the status handler or from the new-path
        // format error, can cancel the polling.
        mApiSubscription = Velravik.get().getDeviceSdk()
                .command()
                .getBaseInfo(device.getCmdDeviceInfo(), request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<GetBaseInfoResponse, Observable<Long>>() {
                    @Override
                    public Observable<Long> call(GetBaseInfoResponse getBaseInfoResponse) {

                        // 按设备API版本区分新旧设备
                        if (getBaseInfoResponse.getApi_ver().compareTo(STANDARD_API_VERSION) < 0) {
                            LogUtil.d("formatSd", "oldversion");

                            // On this path the format command's own reply decides success or
                            // failure, and the view is updated from this inner subscription.
                            SdFormatRequest request = new SdFormatRequest();
                            request.setCh_no(chn);
                            Velravik.get().getDeviceSdk()
                                    .command()
                                    .sdFormat(device.getCmdDeviceInfo(), request)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseCmdResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            if (view != null) {
                                                view.hideLoading();
                                                view.onFormatSDFailure(VelravikApplication.mContext.getString(R.string.formatted_fail));
                                                LogUtil.d("formatSd", "format sd failed");
                                            }
                                        }

                                        @Override
                                        public void onNext(BaseCmdResponse resp) {
                                            if (view != null) {
                                                view.hideLoading();
                                                view.onFormatSDSucc();
                                                LogUtil.d("formatSd", "format sd success");
                                            }
                                        }
                                    });
                            // Emitting nothing means the status-polling step below never runs on
                            // this path, and the outer chain completes without calling the view.
                            return Observable.empty();


                        } else {

                            // 新版本设备：发送格式化指令后轮询SD卡状态
                            SdFormatRequest request = new SdFormatRequest();
                            request.setCh_no(chn);
                            // Replies are ignored here; an error stops polling and is reported as a
                            // failure, otherwise the outcome is judged from the polled SD status below.
                            Velravik.get().getDeviceSdk()
                                    .command()
                                    .sdFormat(device.getCmdDeviceInfo(), request)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseCmdResponse>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            // Cancelling mApiSubscription stops the interval, so
                                            // no more status requests go out after the format
                                            // command fails.
                                            stopCheckSdFormatState();
                                            if (view != null) {
                                                view.hideLoading();
                                                view.onFormatSDFailure(VelravikApplication.mContext.getString(R.string.formatted_fail));
                                                LogUtil.d("formatSd", "format sd failed");
                                            }
                                        }

                                        @Override
                                        public void onNext(BaseCmdResponse resp) {
                                        }
                                    });
                            LogUtil.d("formatSd", "new version");
                            // The tick value is ignored by the next step. Polling goes on for as
                            // long as the status stays at 3, and ends only when the chain is
                            // unsubscribed or fails.
                            return Observable
                                    .interval(5000L, 6000L,
                                            TimeUnit.MILLISECONDS); // 5秒后开始，每6秒查询一次SD状态
                        }
                    }
                })
                .flatMap(new Func1<Long, Observable<GetSdcStatusResponse>>() {
                    // Each tick becomes one SD status request for the same channel, and flatMap
                    // merges their replies into the handler below.
                    @Override
                    public Observable<GetSdcStatusResponse> call(Long aLong) {
                        GetSdcStatusRequest request = new GetSdcStatusRequest();
                        request.setChannelNo(chn);
                        return Velravik.get().getDeviceSdk()
                                .command()
                                .getSdcStatus(device.getCmdDeviceInfo(), request);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSdcStatusResponse>() {
                    @Override
                    public void call(GetSdcStatusResponse resp) {
                        // Status 2 reports success, and 1 and 4 report failure, each after polling
                        // is stopped; 3 passes the format progress on and keeps polling; any other
                        // value only stops polling.
                        switch (resp.getStatus()) {
                            case 2:
                                LogUtil.d("formatSd", "正常");
                                stopCheckSdFormatState();
                                if (view != null) {
                                    view.hideLoading();
                                    view.onFormatSDSucc();
                                }
                                break;

                            case 1:
                                LogUtil.d("formatSd", "无SD卡");
                                stopCheckSdFormatState();
                                if (view != null) {
                                    view.hideLoading();
                                    view.onFormatSDFailure(VelravikApplication.mContext.getString(R.string.formatted_fail));
                                }
                                break;

                            case 4:
                                LogUtil.d("formatSd", "损坏");
                                stopCheckSdFormatState();
                                if (view != null) {
                                    view.hideLoading();
                                    view.onFormatSDFailure(VelravikApplication.mContext.getString(R.string.formatted_fail));
                                }
                                break;

                            case 3:
                                LogUtil.d("formatSd", "正在格式化");
                                if (view != null) {
                                    // Loading stays shown and the interval keeps running, so the
                                    // next tick queries again.
                                    view.onFormatSDProgress(resp.getFormatProgress());
                                }
                                break;
                            default:
                                stopCheckSdFormatState();
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    // Rx ends the chain after this call, so polling stops here without
                    // stopCheckSdFormatState being called.
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d("formatSd", "formatted_fail");
                        if (view != null) {
                            view.hideLoading();
                            view.onFormatSDFailure(VelravikApplication.mContext.getString(R.string.formatted_fail));
                        }
                    }
                });
        // Called once the chain is subscribed, whichever format path the device later takes.
        startTime(deviceId);
    }

    /**
     * Same flow as restartDevice but sends a reset command; the first reply gives onResetSucc and
     * an error gives showError with the throwable's message.
     */
    @Override
    public void reset(String deviceId, int chn) {
        Device device = getDevice(deviceId);
        if (device != null) {
            DeviceResetRequest request = new DeviceResetRequest();
            request.setCh_no(chn);
            view.showLoading();
            Velravik.get().getDeviceSdk().command()
                    .deviceReset(device.getCmdDeviceInfo(), request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (view != null) {
                                view.hideLoading();
                                view.showError(throwable.getMessage());
                            }
                        }

                        @Override
                        public void onNext(BaseCmdResponse resp) {
                            if (view != null) {
                                view.hideLoading();
                                view.onResetSucc();
                            }
                        }
                    });
            startTime(deviceId);
        }
    }

    /**
     * Starts the timer of the SuspendManager instance kept for this device id.
     */
    @Override
    public void startTime(String deviceId) {
        SuspendManager.getInstance(deviceId).startTime();
    }

    @Override
    public void startCheckSdFormatState(String deviceId) {
    }



    /**
     * API versions that sort below this string take the one-shot format path; equal or higher ones
     * take the polling path.
     */
    private final String STANDARD_API_VERSION = "1.0.170117";

    /**
     * Does nothing when no format has run or when the chain has already ended or been cancelled.
     */
    @Override
    public void stopCheckSdFormatState() {
        if (mApiSubscription != null && !mApiSubscription.isUnsubscribed()) {
            mApiSubscription.unsubscribe();
        }
    }

}
