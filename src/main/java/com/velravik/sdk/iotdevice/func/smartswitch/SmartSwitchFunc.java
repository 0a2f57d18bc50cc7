/*
 * Exposes smart-switch operations as RxJava observables: reading and setting power state, and
 * reading, writing and appending timed tasks, all through the IoT device service from
 * Velravik.get(). Each successful response is copied into the device's SwitchExtendData, reusing
 * an existing one so its other fields survive. getTimeTasksLocalOrRemote reads those cached tasks
 * before going to the network. Power results depend on the product config JSON parsed by
 * parseProductConfig, which supplies switch_number for trimming the per-switch statuses.
 */
package com.velravik.sdk.iotdevice.func.smartswitch;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.DeviceSdkNullPointerException;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartswitch.entity.SwitchProductConfig;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ControlSwitchPowerResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ControlSwitchTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ObtainSwitchOnOffStatusResult;
import com.velravik.sdk.iotdevice.func.smartswitch.result.ObtainSwitchTimeTaskResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SwitchExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class SmartSwitchFunc extends BaseFunc {
    /**
     * Byte width of one encoded time task, the same 5-byte record size the socket time-task
     * results split their payload by.
     */
    public static final int BYTE_DATA_LENGTH = 5;

    /**
     * Binds this function set to ProductType.SMART_SWITCH through BaseFunc.
     */
    public SmartSwitchFunc() {
        super(ProductType.SMART_SWITCH);
    }


    /**
     * The product config must be parsed first because it gives the switch count used to trim the
     * sub-item statuses. If it is absent, it is fetched once before the status is read. Should
     * the fetch still leave mDevice without a parsable config, the request ends in an error.
     */
    public Observable<ObtainSwitchOnOffStatusResult> obtainSwitchOnOffStatus(final int requestId) {
        Observable<ObtainSwitchOnOffStatusResult> observable;
        if (isInstalled()) {
            // Parsed here only to decide whether to fetch the config first; the config actually
            // applied is parsed again after the report arrives.
            SwitchProductConfig config = parseProductConfig(mDevice.getProductConfig());
            if (config == null) {
                // The fetched GetDeviceCmdResult is not read; its emission only triggers the
                // status request, so a fetch that completes without emitting never reads the
                // status.
                observable = getProductConfig().flatMap(new Func1<GetDeviceCmdResult, Observable<ObtainSwitchOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSwitchOnOffStatusResult> call(GetDeviceCmdResult getDeviceCmdResult) {
                        return _obtainSwitchOnOff(requestId);
                    }
                });
            } else {
                observable = _obtainSwitchOnOff(requestId);
            }
        } else {
            observable = Observable.error(new NotInstalledDeviceException("switch"));
        }
        return observable;
    }

    /**
     * Requests the OBTAIN_SWITCH_STATE report for mDevice's own device id and, for each emitted
     * report, builds and handles an ObtainSwitchOnOffStatusResult, trims it with switch_number and
     * stores the main and sub-item statuses on mDevice before emitting it.
     */
    private Observable<ObtainSwitchOnOffStatusResult> _obtainSwitchOnOff(int requestId) {
        return Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId, mDevice.getDeviceId(), SupportControlCmd
                        .OBTAIN_SWITCH_STATE.getCmd())
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainSwitchOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSwitchOnOffStatusResult> call(GetDeviceReportDataResult result) {
                        // Parsed per response so a config that arrived through getProductConfig in
                        // the meantime is used; if it is still unparsable, the chain errors
                        // instead of emitting.
                        SwitchProductConfig config = parseProductConfig(mDevice.getProductConfig());
                        if (config == null) {
                            return Observable.error(new DeviceSdkNullPointerException
                                    ("product config not parsed"));
                        }
                        ObtainSwitchOnOffStatusResult socketResult = new
                                ObtainSwitchOnOffStatusResult(result);
                        socketResult.handle();
                        SwitchExtendData extendData;
                        // An existing SwitchExtendData is updated in place so its time tasks
                        // survive; any other extend data type is replaced by a fresh
                        // SwitchExtendData.
                        if (mDevice.getExtendData() != null && mDevice
                                .getExtendData() instanceof SwitchExtendData) {
                            extendData = (SwitchExtendData) mDevice.getExtendData();
                        } else {
                            extendData = new SwitchExtendData();
                        }

                        if (config != null) {
                            socketResult.setSubItemsCount(config.switch_number);
                        } else {
                            socketResult.setSubItemsCount(0);
                        }

                        extendData.setChiefPowerStatus(socketResult.getMainPowerStatus());
                        extendData.setItemsPowerStatuses(socketResult.getSubItemsStatus());
                        mDevice.setExtendData(extendData);

                        return Observable.just(socketResult);
                    }
                });
    }

    /**
     * Requests device command data for this one device; obtainSwitchOnOffStatus only waits for its
     * emission and never reads the GetDeviceCmdResult.
     */
    private Observable<GetDeviceCmdResult> getProductConfig() {
        List<String> deviceIdList = new ArrayList<>();
        deviceIdList.add(mDevice.getDeviceId());
        return Velravik.get().getIotDeviceService().getDeviceCmd(6688, deviceIdList);
    }

    /**
     * Sends CONTROL_SWITCH_STATE to the hub device id, addressed to mDevice's sub device, then
     * handles each response the same way as _obtainSwitchOnOff. A null subItemPower throws
     * NullPointerException at intValue() when this method is called, before any observable exists.
     */
    public Observable<ControlSwitchPowerResult> controlSwitchPower(int requestId,
                                                                   int itemNum, PowerStatus
                                                                           subItemPower) {
        Observable<ControlSwitchPowerResult> observable;
        if (isInstalled()) {
            ArrayList<Long> args = new ArrayList<>();
            // The argument list holds the power value first, then the item number.
            long longVal = subItemPower.intValue();
            args.add(longVal);
            args.add((long) itemNum);
            observable = Velravik.get().getIotDeviceService().iotRunCmd
                    (requestId, mDevice.getHubDeviceId(), SupportControlCmd
                            .CONTROL_SWITCH_STATE.getCmd(), mDevice.getSubDeviceId(), args,
                            null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlSwitchPowerResult>>() {
                        @Override
                        public Observable<ControlSwitchPowerResult> call(IotRunCmdResult
                                                                                 result) {
                            // The config check runs after the command has been sent, so a missing
                            // config turns a completed switch command into an error for the
                            // caller.
                            SwitchProductConfig config = parseProductConfig(mDevice
                                    .getProductConfig());
                            if (config == null) {
                                return Observable.error(new DeviceSdkNullPointerException
                                        ("product config not parsed"));
                            }
                            ControlSwitchPowerResult socketResult = new
                                    ControlSwitchPowerResult(result);
                            socketResult.handle();
                            SwitchExtendData extendData;
                            DeviceExtendData devicExtendData = mDevice.getExtendData();
                            if (devicExtendData != null && devicExtendData instanceof SwitchExtendData) {
                                extendData = (SwitchExtendData) devicExtendData;
                            } else {
                                extendData = new SwitchExtendData();
                            }

                            if (config != null) {
                                socketResult.setSubItemsCount(config.switch_number);
                            } else {
                                socketResult.setSubItemsCount(0);
                            }
                            extendData.setChiefPowerStatus(socketResult.getMainPowerStatus());
                            extendData.setItemsPowerStatuses(socketResult.getSubItemsStatus());
                            mDevice.setExtendData(extendData);
                            return Observable.just(socketResult);
                        }
                    });
        } else {
            observable = Observable.error(new NotInstalledDeviceException("switch"));
        }
        return observable;
    }

    /*
    * 解析智能开关产品配置
    * */
    public static SwitchProductConfig parseProductConfig(String
                                                                 productConfig) {
        SwitchProductConfig switchProductConfig = null;
        if (TextUtils.isEmpty(productConfig)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(productConfig);
            JSONObject optJsonObj = jsonObject.optJSONObject(ProductType.SMART_SWITCH.getType());
            if (optJsonObj == null) {
                return null;
            }
            switchProductConfig = new SwitchProductConfig();
            // getInt throws JSONException when switch_number is absent, which the catch turns into
            // a null result.
            switchProductConfig.switch_number = optJsonObj.getInt("switch_number");

        } catch (JSONException e) {
            e.printStackTrace();
            switchProductConfig = null;
        }
        return switchProductConfig;
    }


    /**
     * 获取智能开关定时任务
     *
     * @param requestId
     * @return ObtainSwitchTimeTaskResult
     */
    public Observable<ObtainSwitchTimeTaskResult> obtainSmartSwitchTimeTask(int requestId) {
        // Reads the tasks through TimeTaskUtil using the device id and
        // CONTROL_SMARTSWITCH_DEFINITE_TIME, then caches result.getTaskList() in mDevice's
        // SwitchExtendData. A null task list is stored as null, which makes
        // getTimeTasksLocalOrRemote fetch again next time.
        return TimeTaskUtil.obtainTimeTask(requestId, mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSWITCH_DEFINITE_TIME.getCmd(),
                ObtainSwitchTimeTaskResult.class)
                .flatMap(new Func1<ObtainSwitchTimeTaskResult, Observable<ObtainSwitchTimeTaskResult>>() {
                    @Override
                    public Observable<ObtainSwitchTimeTaskResult> call(ObtainSwitchTimeTaskResult result) {

                        SwitchExtendData extendData;
                        if (mDevice.getExtendData() != null && mDevice
                                .getExtendData() instanceof SwitchExtendData) {
                            extendData = (SwitchExtendData) mDevice.getExtendData();
                        } else {
                            extendData = new SwitchExtendData();
                        }
                        extendData.setTimeTasks(result.getTaskList());
                        mDevice.setExtendData(extendData);

                        return Observable.just(result);
                    }
                });
    }

    /**
     * 设置智能开关定时任务
     *
     * @param requestId
     * @param tasks
     */
    public Observable<ControlSwitchTimeTaskResult> controlSmartSwitchTimeTask(int requestId,
                                                                              List<SmartSocketTimeTask> tasks) {
        // Writes the tasks through TimeTaskUtil to the hub device id plus device id, with the same
        // command code used for reading. The returned list is cached on the Device found in
        // DeviceCache under mDevice's id; if no such device is cached, nothing is stored but the
        // result is still emitted.
        return TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(), mDevice
                .getDeviceId(), SupportControlCmd.CONTROL_SMARTSWITCH_DEFINITE_TIME.getCmd(), ControlSwitchTimeTaskResult
                .class, tasks)
                .flatMap(new Func1<ControlSwitchTimeTaskResult, Observable<ControlSwitchTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSwitchTimeTaskResult> call(ControlSwitchTimeTaskResult result) {
                        Device device = DeviceCache.getInstance()
                                .getDevice(mDevice.getDeviceId());
                        if (device != null) {
                            SwitchExtendData extendData;
                            DeviceExtendData devicExtendData = device.getExtendData();
                            if (devicExtendData != null && devicExtendData instanceof SwitchExtendData) {
                                extendData = (SwitchExtendData) devicExtendData;
                            } else {
                                extendData = new SwitchExtendData();
                            }

                            // Caches the task list from the write result rather than the tasks
                            // that were sent.
                            extendData.setTimeTasks(result.getTaskList());

                            device.setExtendData(extendData);
                        }
                        return Observable.just(result);
                    }
                });
    }

    /**
     * 添加定时任务：在已有任务列表后追加该任务并整体写入
     *
     * @param requestId
     * @param task
     */
    public Observable<ControlSwitchTimeTaskResult> addTimeTask(final int requestId, final
    SmartSocketTimeTask task) {
        // Gets the current tasks (cache first), appends task and writes the full list; e.g. two
        // cached tasks lead to a three-task write. Adding the same task twice appends it twice,
        // since nothing checks for duplicates.
        return getTimeTasksLocalOrRemote()
                .flatMap(new Func1<List<SmartSocketTimeTask>, Observable<ControlSwitchTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSwitchTimeTaskResult> call(List<SmartSocketTimeTask>
                                                                                tasks) {
                        if (tasks == null) {
                            tasks = new ArrayList<>();
                        }
                        // Copies the list so the one held in SwitchExtendData is not changed by
                        // the append; the cache is only replaced in controlSmartSwitchTimeTask's
                        // callback, with the list the write result returns.
                        tasks = new ArrayList<>(tasks);
                        tasks.add(task);
                        return controlSmartSwitchTimeTask(1234, tasks);
                    }
                });
    }

    /**
     * 获取所有定时任务（优先使用本地缓存）
     */
    public Observable<List<SmartSocketTimeTask>> getTimeTasksLocalOrRemote() {
        // A cached non-null list, even an empty one, is returned without a network call; a null
        // list, or extend data that is missing or not a SwitchExtendData, triggers
        // obtainSmartSwitchTimeTask, which also fills the cache.
        DeviceExtendData devicExtendData = mDevice.getExtendData();
        if (devicExtendData != null && devicExtendData instanceof SwitchExtendData) {
            SwitchExtendData sed = (SwitchExtendData) devicExtendData;
            List<SmartSocketTimeTask> timeTasks = sed.getTimeTasks();
            if (timeTasks != null) {
                return Observable.just(timeTasks);
            }
        }
        return obtainSmartSwitchTimeTask(123).flatMap(new Func1<ObtainSwitchTimeTaskResult, Observable<List<SmartSocketTimeTask>>>() {
            @Override
            public Observable<List<SmartSocketTimeTask>> call(ObtainSwitchTimeTaskResult result) {
                // The remote list can be null; addTimeTask treats that as no tasks.
                return Observable.just(result.getTaskList());
            }
        });
    }

}
