/*
 * Drives a smart lock through the shared IoT device service and mirrors what it learns into the
 * DeviceCache entry for the same device id. Each public call first checks isInstalled and
 * otherwise returns an Observable that fails with NotInstalledDeviceException. controlLockSwitch
 * and obtainLockState wrap the service replies in result objects, call handle on them, then update
 * the cached LockExtendData's lock state. getSmartLockConfig prefers the product config already on
 * mDevice, and fetches it from the service only when that is empty. After a fetch it writes the
 * derived lock type into the cache.
 */
package com.velravik.sdk.iotdevice.func.smartlock;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.IotCmdState;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.smartlock.entity.SmartLockConfig;
import com.velravik.sdk.iotdevice.func.smartlock.result.ControlLockSwitchResult;
import com.velravik.sdk.iotdevice.func.smartlock.result.ObtainLockStateResult;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SmartLockType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.LockAction;
import com.velravik.sdk.platform.constant.device.LockState;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.LockExtendData;
import com.velravik.sdk.platform.entity.deviceinfo.DeviceCmdInfo;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class SmartLockFunc extends BaseFunc {

    public SmartLockFunc() {
        super(ProductType.SMART_LOCK);
    }

    /**
     * Sends the lock command to mDevice's hub device id, naming the lock by its sub-device id. The
     * action code is the single long argument and the password is the single string argument. The
     * double list goes empty, and null is passed as the last argument.
     */
    public Observable<ControlLockSwitchResult> controlLockSwitch(int requestId, final LockAction action, String pwd) {
        if (isInstalled()) {
            ArrayList<Long> longArgs = new ArrayList<>();
            longArgs.add((long) action.getAction());
            ArrayList<String> stringArgs = new ArrayList<>();
            stringArgs.add(pwd);
            ArrayList<Double> doubles = new ArrayList<Double>();
            return Velravik.get().getIotDeviceService().iotRunCmd(
                    requestId, mDevice.getHubDeviceId(),
                    SupportControlCmd.CONTROL_LOCK_SWITCH.getCmd(),
                    mDevice.getSubDeviceId(), longArgs, doubles, stringArgs, null)
                    .map(new Func1<IotRunCmdResult, ControlLockSwitchResult>() {
                        @Override
                        public ControlLockSwitchResult call(IotRunCmdResult iotRunCmdResult) {
                            ControlLockSwitchResult result = new ControlLockSwitchResult(iotRunCmdResult);
                            result.handle();
                            // The cache is updated from the requested action, and only when the
                            // command result reports success.
                            if (result.getIotCmdState() == IotCmdState.SUCCESS) {
                                setCacheLockStatus(action);
                            }
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Reads the lock's report data by its own device id, not the hub id used for control. Whatever
     * lock state the handled result carries is cached, with no success check such as the one
     * controlLockSwitch makes.
     */
    public Observable<ObtainLockStateResult> obtainLockState(int requestId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService().getDeviceReportData(requestId, mDevice.getDeviceId(),
                    SupportControlCmd.OBTAIN_LOCK_STATE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainLockStateResult>() {
                        @Override
                        public ObtainLockStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainLockStateResult result = new ObtainLockStateResult(getDeviceReportDataResult);
                            result.handle();
                            setCacheLockStatus(result.getLockState());
                            return result;
                        }
                    });
        } else return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Resolves the lock's hardware config. It is parsed from mDevice's product config when that
     * string is non-empty; otherwise it is fetched through getProductConfig and parsed inside the
     * flatMap.
     */
    public Observable<SmartLockConfig> getSmartLockConfig() {
        if (isInstalled()) {
            SmartLockConfig smartLockConfig = parseProductConfig(mDevice.getProductConfig());
            if (smartLockConfig == null) {
                return getProductConfig()
                        .flatMap(new Func1<GetDeviceCmdResult, Observable<SmartLockConfig>>() {
                            @Override
                            public Observable<SmartLockConfig> call(GetDeviceCmdResult getDeviceCmdResult) {
                                // The reply's DeviceCmdInfo map is keyed by device id, so this
                                // lock's entry is picked out by mDevice's id. The parsed config is
                                // emitted even when setDeviceCacheConfig finds no cached device.
                                DeviceCmdInfo deviceCmdInfo = getDeviceCmdResult.getDeviceCmdInfos().get(mDevice.getDeviceId());
                                String productConfig = deviceCmdInfo.getProductConfig();
                                SmartLockConfig smartLockConfig = parseProductConfig(productConfig);
                                setDeviceCacheConfig(smartLockConfig);
                                return Observable.just(smartLockConfig);
                            }
                        });
            } else {
                return Observable.just(smartLockConfig);
            }
        } else return Observable.error(new NotInstalledDeviceException());
    }

    /**
     * Stores the lock type derived from the config's hw_feature list into the cached Device's
     * extend data. It returns that device, or null when the device is not cached.
     */
    private Device setDeviceCacheConfig(SmartLockConfig smartLockConfig) {
        // getCachedDevice can return null; nothing is cached then.
        Device device = getCachedDevice();
        if (device == null) {
            return device;
        }
        DeviceExtendData deviceExtendData = device.getExtendData();
        // A device without extend data gets a fresh LockExtendData. Extend data of another type
        // fails the instanceof check and is written back unchanged.
        if (deviceExtendData == null) {
            deviceExtendData = new LockExtendData();
        }
        if (deviceExtendData instanceof LockExtendData) {
            // A null or empty hw_feature list sets no type, though the extend data is still
            // written back below. Otherwise a first entry of 1 selects PWD_LOCK, and any other
            // first value selects NOPWD_LOCK.
            if (smartLockConfig.hw_feature == null || smartLockConfig.hw_feature.isEmpty()) {

            } else {
                //设置type
                if(smartLockConfig.hw_feature.get(0) == 1){
                    ((LockExtendData) deviceExtendData).setSmartLockType(SmartLockType.PWD_LOCK);
                }else {
                    ((LockExtendData) deviceExtendData).setSmartLockType(SmartLockType.NOPWD_LOCK);
                }
            }
        }
        // Setting the extend data back is what attaches a newly created LockExtendData to the
        // cached device.
        device.setExtendData(deviceExtendData);
        return device;
    }

    /**
     * Requests command info for this lock's device id only, with 666 passed as the first argument.
     * getSmartLockConfig reads the product config from the reply.
     */
    private Observable<GetDeviceCmdResult> getProductConfig() {
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(mDevice.getDeviceId());
        return Velravik.get().getIotDeviceService().getDeviceCmd(666, deviceIds);
    }

    /**
     * Records a lock state reported by the device directly on the cached Device. Nothing happens
     * when the device is not in the cache.
     */
    private void setCacheLockStatus(LockState state) {
        Device device = getCachedDevice();
        if (device != null) {
            LockExtendData extendData = getDeviceExtendData(device);
            extendData.setLockState(state);
            device.setExtendData(extendData);
        }
    }

    /**
     * Derives the cached state from the requested action rather than from a device report: LOCK is
     * stored as CLOSE, and any other action is stored as OPEN.
     */
    private void setCacheLockStatus(LockAction lockAction) {
        Device device = getCachedDevice();
        if (device != null) {
            LockExtendData extendData = getDeviceExtendData(device);
            if (lockAction == LockAction.LOCK) {
                extendData.setLockState(LockState.CLOSE);
            } else {
                extendData.setLockState(LockState.OPEN);
            }
            device.setExtendData(extendData);
        }
    }

    /**
     * Returns the device's existing LockExtendData, or a new empty one when the extend data is
     * null or of another type. A new one stays on the device only because each caller passes it to
     * setExtendData afterwards.
     */
    private LockExtendData getDeviceExtendData(Device device) {
        LockExtendData extendData;
        DeviceExtendData deviceExtendData = device.getExtendData();
        if (deviceExtendData != null && deviceExtendData instanceof LockExtendData) {
            extendData = (LockExtendData) deviceExtendData;
        } else {
            extendData = new LockExtendData();
        }
        return extendData;
    }

    /**
     * Looks up the DeviceCache singleton by mDevice's device id, so every cache update here
     * targets the entry with that id.
     */
    private Device getCachedDevice() {
        return DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
    }

    /**
     * Expects JSON holding an object under the key ProductType.SMART_LOCK.getType() that contains
     * an integer array named hw_feature. Each entry is copied into the config's hw_feature list in
     * order, so an array of [1] yields hw_feature [1]. A null or empty string returns null, and
     * getSmartLockConfig then fetches the config from the service.
     */
    private static SmartLockConfig parseProductConfig(String productConfig) {
        if (TextUtils.isEmpty(productConfig)) {
            return null;
        }
        SmartLockConfig smartLockConfig = new SmartLockConfig();
        try {
            JSONObject jsonObject = new JSONObject(productConfig);
            JSONObject jsonObject1 = (JSONObject) jsonObject.opt(ProductType.SMART_LOCK.getType());
            smartLockConfig.hw_feature = new ArrayList<>();
            JSONArray hw_feature = jsonObject1.getJSONArray("hw_feature");
            for (int i = 0; i < hw_feature.length(); i++) {
                int type = (int) hw_feature.get(i);
                smartLockConfig.hw_feature.add(type);
            }
        } catch (JSONException e) {
            // A JSON error is only printed, and a config is still returned. It holds the
            // hw_feature entries added before the failure, or hw_feature's initial value if
            // parsing failed before the list was created.
            e.printStackTrace();
        }
        return smartLockConfig;
    }
}
