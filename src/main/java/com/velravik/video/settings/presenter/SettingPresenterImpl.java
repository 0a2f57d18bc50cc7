/*
 * Presenter for a device settings screen. It gathers device details from the model, the device
 * cache and SDK function objects, and hands each result to the view on the Android main thread.
 * The field baseFunc is set only by installDevice, and obtainSN and obtainNightMode call it, so
 * installDevice must run before either of them. alarmInfo keeps the latest alarm response from
 * loadSecurityState. Most actions that take a device id end by calling startTime, which restarts
 * that id's SuspendManager timer.
 */
package com.velravik.video.settings.presenter;

import android.util.Log;

import app.VelravikApplication;
import app.SuspendManager;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.request.GetAlarmRequest;
import com.velravik.sdk.device.service.response.GetAlarmResponse;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotSupportFuncException;
import com.velravik.sdk.iotdevice.func.base.result.ObtainNightModeSwitchResult;
import com.velravik.sdk.iotdevice.func.base.result.ObtainSnResult;
import com.velravik.sdk.iotdevice.func.hub.HubFunc;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.SmartCurtainFunc;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlInitCurtainResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.TemperatureExtendData;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceBaseInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceDelResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDeviceShareDelResult;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.settings.SettingView;
import com.velravik.video.settings.model.SettingModel;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Delivers results through the view's callbacks and returns nothing to callers. Most callbacks
 * skip delivery when view is null.
 */
public class SettingPresenterImpl implements SettingPresenter, SuspendManager.TimeCount{
    SettingModel model;
    SettingView view;
    /**
     * Last alarm settings received in loadSecurityState. It stays null until a response arrives
     * while a view is attached.
     */
    GetAlarmResponse alarmInfo;
    /**
     * Function object bound to one device by installDevice. It is null before that call.
     */
    private BaseFunc baseFunc;

    /**
     * Builds a BaseFunc for ProductType.SYLPH whose install override only delegates to super, then
     * binds it to the device. If install throws NotSupportFuncException, the trace is printed and
     * baseFunc keeps the new, unbound object.
     */
    public void installDevice(Device device) {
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

    /**
     * Stores the collaborators as given. baseFunc is still null here.
     */
    public SettingPresenterImpl(SettingModel settingModel, SettingView settingView) {
        model = settingModel;
        view = settingView;
    }

    @Override
    public void loadData(String id) {
        // Starts three independent requests: device, enterprise info and push flag. Their results
        // may reach the view in any order. onError bodies are empty, so a failed request gives the
        // view nothing.
        model.getDevice(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Device>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Device device) {

                if (view != null) {
                    // Only the first product type is checked, so a device listing
                    // TEMPERATURE_CONTROL in a later position gets no unit callback.
                    if (device.getProductTypes().get(0) == ProductType.TEMPERATURE_CONTROL) {

                        // The cast assumes a temperature-control device always carries
                        // TemperatureExtendData. A null extend data skips the callback.
                        TemperatureExtendData extendData = (TemperatureExtendData) device.getExtendData();
                        if (extendData != null) {
                            view.onGetTemperatureUnit(extendData.getUnitList(), extendData.getUnit());
                        }
                    }
                }
            }
        });

        model.getEnterpriseInfo(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<DeviceBaseInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DeviceBaseInfo deviceBaseInfo) {

                if (view != null) {
                    view.onGetEnterpriseThumnail(deviceBaseInfo.getPhotoPath());
                }
            }
        });

        model.getHasPush(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (view != null) {
                    view.onGetHasPush(aBoolean);
                }
            }
        });
        // Restarts the device's timer once all three requests have been started, not when they
        // finish.
        startTime(id);
    }

    @Override
    public void deleteDevice(String id) {
        // Shows loading before choosing a delete path. Each success or failure callback below ends
        // the loading with onLoadFinish.
        view.onLoading();
       // Three branches cover all combinations of owner and sub-device: an owned standalone device
       // is deleted through the platform service, an owned sub-device through its hub, and any
       // device not owned is removed as a share.
       if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(id))&&!DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(id))) {
            Log.e("DELETEDEVICE", "delete my device");
            DeviceInfoService.getDeviceInfoService().delDevice(8912, id).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserDeviceDelResult>() {
                @Override
                public void call(UserDeviceDelResult userDeviceDelResult) {
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }

            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onLoadFinish();
                    view.onDeviceDeletedFail();
                }
            });
        } else if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(id))&&DeviceHelper.isSubDevice(DeviceCache.getInstance().getDevice(id))) {
            Log.e("DELETEDEVICE", "delete my sub device");
            HubFunc subDeviceControl = new HubFunc();
            try {
                // Looks up the hub device in the cache using the sub-device's hub id, then binds
                // the HubFunc to it. If binding throws, the trace is printed and deleteSubDevice
                // is still called on the HubFunc.
                subDeviceControl.install(DeviceCache.getInstance().getDevice(DeviceCache.getInstance().getDevice(id).getHubDeviceId()));
            } catch (NotSupportFuncException e) {
                e.printStackTrace();
            }
            subDeviceControl.deleteSubDevice(1, id).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<DeleteSubDeviceResult>() {
                @Override
                public void call(DeleteSubDeviceResult deleteSubDeviceResult) {
                    // Logs the result's toString before the view is updated.
                    Log.e("DELETEDEVICE", "delete sub device deleteSubDeviceResult" + deleteSubDeviceResult.toString());
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Log.e("DELETEDEVICE", "delete sub device throwable" + throwable.toString());
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeletedFail();
                    }
                }
            });
        } else if (!DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(id))) {
            Log.e("DELETEDEVICE", "delete share device");
            // For a shared device only the share link is removed, through delSharedDevice, not the
            // device itself.
            DeviceInfoService.getDeviceInfoService().delSharedDevice(1, id).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UserDeviceShareDelResult>() {
                @Override
                public void call(UserDeviceShareDelResult userDeviceShareDelResult) {
                    if (view != null) {
                        view.onLoadFinish();
                        view.onDeviceDeleted();
                    }

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    view.onLoadFinish();
                    view.onDeviceDeletedFail();
                }
            });
        }
        // Runs right after the request is started, regardless of which branch was taken.
        startTime(id);
    }

    @Override
    public void setAlarm(String id, boolean isChecked) {
        // Keeps a comma-separated list in preferences of ids whose alarm is closed. Each id is
        // stored followed by a comma. An id missing from the cache changes nothing, but the timer
        // is still restarted.
        Device device = DeviceCache.getInstance().getDevice(id);
        if (device != null) {
            if (isChecked) {
                String prefDeviceId = GlobalPrefs.getPreferences(VelravikApplication.mContext).getCloseAlarmDeviceId();
                // The stored list is assumed to end in a trailing separator, which is stripped
                // here and re-added below; an empty stored value is left as it is.
                if (prefDeviceId.length() > 0) {
                    prefDeviceId = prefDeviceId.substring(0, prefDeviceId.length() - 1);
                }
                // Removes the first occurrence of the id and adds the trailing comma back. With
                // stored "a,b," and id "a": the strip gives "a,b", then "" + ",b" + "," stores
                // ",b,". If the id is absent, nothing is written, so the stripped form is never
                // saved.
                if (prefDeviceId.contains(id)) {

                    prefDeviceId =  prefDeviceId.substring(0, prefDeviceId.indexOf(id)) + prefDeviceId.substring(prefDeviceId.indexOf(id) + id.length()) + ",";
                    GlobalPrefs.getPreferences(VelravikApplication.mContext).putCloseAlarmDeviceId(prefDeviceId);
                }
            } else {
                // Appends without checking for an existing entry, so disabling twice turns "a,"
                // into "a,a,".
                String prefDeviceId = GlobalPrefs.getPreferences(VelravikApplication.mContext).getCloseAlarmDeviceId();
                // The id is appended followed by a separator, which the next enabling call's strip
                // of the last character removes.
                GlobalPrefs.getPreferences(VelravikApplication.mContext).putCloseAlarmDeviceId(prefDeviceId+id+",");
            }
            Log.e("ALARMCLOSE", "put close device id" + id);
        }
        startTime(id);
    }

    @Override
    public void checkCurtain(String id) {
        Device device = DeviceCache.getInstance().getDevice(id);
        SmartCurtainFunc func;
        try {
            // When the device does not support the curtain function, the catch below prints the
            // trace and the view gets no callback. startTime still runs.
            func = Velravik.get().getIotDeviceService().getSmartCurtainFunc(device);
            func.controlInitCurtain(1).
                    observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ControlInitCurtainResult>() {
                @Override
                public void call(ControlInitCurtainResult controlInitCurtainResult) {
                    if (view != null) {
                        // The view receives the literal "success" or "fail" rather than the result
                        // object.
                        view.onCheckCurtain("success");
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    if (view != null) {
                        view.onCheckCurtain("fail");
                    }
                }
            });
        } catch (NotSupportFuncException e) {
            e.printStackTrace();
        }
        startTime(id);
    }

    @Override
    public void obtainSN() {
        // Relies on baseFunc bound by installDevice. Errors are swallowed, so a failed request
        // sends nothing to the view.
        baseFunc.obtainSn(1).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ObtainSnResult>() {
            @Override
            public void call(ObtainSnResult obtainSnResult) {
                if (view != null) {
                    view.onGetAqiSN(obtainSnResult.getSn());
                }
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void loadSecurityState(String id, int channelId) {
        Device device = DeviceCache.getInstance().getDevice(id);
        if (device != null) {
            // Requests the alarm settings for the given channel. If the device is not cached,
            // nothing is requested and the timer is not restarted.
            GetAlarmRequest getAlarmRequest = new GetAlarmRequest();
            getAlarmRequest.setCh_no(channelId);
            Velravik.get().getDeviceSdk().command().getAlarm(device.getCmdDeviceInfo(), getAlarmRequest)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GetAlarmResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(GetAlarmResponse getAlarmResponse) {
                            if (view != null) {
                                // The response is stored only while a view is attached.
                                alarmInfo = getAlarmResponse;
                                AlarmLevel alarmLevelMotion = getAlarmResponse.getMotion_detection();
                                // For doorbells the security state depends on the PIR level alone:
                                // off only when PIR maps to the close level.
                                if (device.getProductTypes().contains(ProductType.DOORBELL)) {
                                    if (getAlarmLevelString(getAlarmResponse.getPir_detection()) == R.string.alarm_level_close) {
                                        view.onGetSecurityState(false);
                                    } else {
                                        view.onGetSecurityState(true);
                                    }
                                } else {
                                    // Other devices report security off only when each supported
                                    // detection type (motion, sound, PIR) is at the close level,
                                    // and an unsupported type counts as closed. Example: a device
                                    // with motion and PIR, motion Low and PIR closed, reports
                                    // true. A device supporting none of the three reports false.
                                    if (((DeviceFeatureHelper.isSupportDetectionMotion(device) && getAlarmLevelString(alarmLevelMotion) == R.string.alarm_level_close) || !DeviceFeatureHelper.isSupportDetectionMotion(device))
                                            && ((DeviceFeatureHelper.isSupportDetectionVoice(device) && getAlarmLevelString(getAlarmResponse.getOpensound_detection()) == R.string.alarm_level_close) || !DeviceFeatureHelper.isSupportDetectionVoice(device))
                                            && ((DeviceFeatureHelper.isSupportPIR(device) && getAlarmLevelString(getAlarmResponse.getPir_detection()) == R.string.alarm_level_close) || !DeviceFeatureHelper.isSupportPIR(device)))

                                    {
                                        view.onGetSecurityState(false);
                                    } else {
                                        view.onGetSecurityState(true);
                                    }
                                }}

                        }
                    });
            startTime(id);
        }
    }

    @Override
    public void obtainNightMode() {
        // Also depends on baseFunc from installDevice. Errors are swallowed, so a failed request
        // sends nothing to the view.
        baseFunc.obtainNightModeSwitch(1).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ObtainNightModeSwitchResult>() {
            @Override
            public void call(ObtainNightModeSwitchResult obtainNightModeSwitchResult) {
                view.onGetNightMode(obtainNightModeSwitchResult.getNightModeSwitch());
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void obtainVoiceAbility(String id){
        Device device = DeviceCache.getInstance().getDevice(id);
        List<String>voiceAbilityIds = device.getVoiceAbilityList();
        // The view is called only when the device supports voice control and has a non-null
        // ability list. Otherwise it gets no callback.
        if (DeviceFeatureHelper.isSupportVoiceControl(device)&&voiceAbilityIds!=null) {
            //判断设备是否支持语音控制、语音命令字控制
            StringBuilder sb = new StringBuilder();
            for (String voiceId : voiceAbilityIds) {
                String str = "";
                // Each known id maps to a display string. An unrecognised id adds an empty string
                // plus a comma, so it shows up as an empty entry.
                if ("alexa".equals(voiceId)) {
                    str = VelravikApplication.mContext.getString(R.string.alexa);
                } else if ("gassist".equals(voiceId)) {
                    str = VelravikApplication.mContext.getString(R.string.google_assistant);
                } else if ("tmall".equals(voiceId)) {
                    // The "tmall" entry is skipped entirely unless the current country's phone
                    // code is "86".
                    if(!VelravikApplication.currentCountryCode.getPhoneCode().equals("86")){
                        continue;
                    }
                    str = VelravikApplication.mContext.getString(R.string.tmall_genie);
                } else if ("iflytek".equals(voiceId)) {
                    str = VelravikApplication.mContext.getString(R.string.iflytek);
                } else if ("rest".equals(voiceId)) {
                    str = VelravikApplication.mContext.getString(R.string.rest);
                }
                sb.append(str).append(",");
            }
            // Drops the trailing comma. Two recognised ids build "X,Y," and send "X,Y". An empty
            // list sends "".
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (view != null) {
                view.onGetVoiceAbility(String.valueOf(sb));
            }
        }
    }

    /**
     * Maps an alarm level to a string resource id. Low, Medium and High get their own ids, and
     * every other level falls back to the close id. Callers compare these ids to decide whether a
     * detection type is off.
     */
    private int getAlarmLevelString(AlarmLevel alarmLevel) {
        int result = R.string.alarm_level_close;
        switch (alarmLevel) {
            case Low:
                result = R.string.alarm_level_low;
                break;
            case Medium:
                result = R.string.alarm_level_medium;
                break;
            case High:
                result = R.string.alarm_level_high;
                break;
        }
        return result;
    }

    @Override
    public void startTime(String id) {
        SuspendManager.getInstance(id).startTime();
    }
}
