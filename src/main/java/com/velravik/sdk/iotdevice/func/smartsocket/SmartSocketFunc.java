/*
 * Drives a smart socket through the shared IoT device service and returns RxJava observables for
 * reading the on/off state, switching a jack or USB port, and reading or writing timed tasks. Each
 * state or control reply is wrapped in a result object and merged with the product config parsed
 * from the device's config string. The merged data goes into a SocketExtendData stored on mDevice,
 * so later calls see the latest counts, name prefixes, power states and tasks. When the config
 * can't be parsed yet, the state read first sends a getDeviceCmd request and reads the report only
 * after it. Adding a task starts from the cached task list, or fetches it first, and then uploads
 * the full list.
 */
package com.velravik.sdk.iotdevice.func.smartsocket;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.util.DeviceSdkNullPointerException;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.iotdevice.func.smartsocket.entity.SocketProductConfig;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ControlSocketPowerResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSmartSocketTimeTaskResult;
import com.velravik.sdk.iotdevice.func.smartsocket.result.ObtainSocketOnOffStatusResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.SocketExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceCmdResult;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

/**
 * 智能插座
 */
public class SmartSocketFunc extends BaseFunc {
    public static final int BYTE_DATA_LENGTH = 5;


    public SmartSocketFunc() {
        super(ProductType.SMART_SOCKET);
    }

    /**
     * 获取智能插座的开关状态
     *
     * @param requestId 获取上报的请求id
     * @return 插座的开关状态
     */
    public Observable<ObtainSocketOnOffStatusResult> obtainSocketOnOffStatus(int requestId) {
        Observable<ObtainSocketOnOffStatusResult> result;
        // When the device isn't installed, the failure comes through the returned observable as
        // NotInstalledDeviceException and nothing is thrown.
        if (isInstalled()) {
            // This parse only decides whether to request first, and its value is dropped.
            // _obtainSocketOnOff parses the config again when the report arrives.
            SocketProductConfig productConfig = parseProductConfig(mDevice.getProductConfig());
            if (productConfig == null) {
                // The getDeviceCmd reply itself is ignored and only makes the state read run after
                // it. If that request errors, the error passes through. If it emits nothing, no
                // state result is emitted.
                result = getProductConfig()
                        .flatMap(new Func1<GetDeviceCmdResult, Observable<ObtainSocketOnOffStatusResult>>() {
                            @Override
                            public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceCmdResult getDeviceCmdResult) {
                                return _obtainSocketOnOff(requestId);
                            }
                        });
            } else {
                result = _obtainSocketOnOff(requestId);
            }
        } else {
            result = Observable.error(new NotInstalledDeviceException("socket"));
        }
        return result;
    }

    /**
     * 由于需要获取产品配置，所以用这个私有方法， 文档请参照公有方法
     */
    private Observable<ObtainSocketOnOffStatusResult> _obtainSocketOnOff(int requestId) {
        // Reads the data last reported for this device's on/off command, looked up by device id.
        return Velravik.get().getIotDeviceService()
                .getDeviceReportData(requestId,
                        mDevice.getDeviceId(),
                        SupportControlCmd.CONTROL_ON_OFF.getCmd())
                .flatMap(new Func1<GetDeviceReportDataResult, Observable<ObtainSocketOnOffStatusResult>>() {
                    @Override
                    public Observable<ObtainSocketOnOffStatusResult> call(GetDeviceReportDataResult reportDataResult) {
                        // The config is parsed at emission time. If it is still missing, the
                        // stream fails with DeviceSdkNullPointerException rather than emitting a
                        // result without item counts.
                        SocketProductConfig productConfig = parseProductConfig(mDevice.getProductConfig());
                        Observable<ObtainSocketOnOffStatusResult> result;
                        if (productConfig == null) {
                            result = Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                        } else {
                            ObtainSocketOnOffStatusResult finalResult = new ObtainSocketOnOffStatusResult(reportDataResult);
                            finalResult.handle();
                            SocketExtendData socketExtendData;
                            // Existing socket extend data is updated in place, so fields not set
                            // here, such as time tasks, are kept. Any other extend type is
                            // replaced by a fresh object.
                            if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof SocketExtendData) {
                                socketExtendData = (SocketExtendData) mDevice.getExtendData();
                            } else {
                                socketExtendData = new SocketExtendData();
                            }
                            if (productConfig != null) {
                                // The item count is jacks plus USB ports; for example, jack_number
                                // 3 and usb_number 2 give 5 sub-items.
                                finalResult.setSubItemsCount(productConfig.jackNum
                                        + productConfig.usbNum);
                                socketExtendData.setJackCount(productConfig.jackNum);
                                socketExtendData.setUsbCount(productConfig.usbNum);
                                socketExtendData.setJackPrefix(productConfig.jackNamePrefix);
                                socketExtendData.setUsbPrefix(productConfig.usbNamePrefix);
                            }
                            socketExtendData.setChiefPowerStatus(finalResult.getMainPowerStatus());
                            socketExtendData.setItemsPowerStatuses(finalResult.getSubItemsStatus());
                            // Writing back to mDevice makes these statuses and counts visible to
                            // later calls on this instance, including the task methods.
                            mDevice.setExtendData(socketExtendData);

                            result = Observable.just(finalResult);
                        }
                        return result;
                    }
                });
    }

    /**
     * 获取产品配置
     */
    private Observable<GetDeviceCmdResult> getProductConfig() {
        // getDeviceCmd takes a list of device ids, and here the list holds only this device.
        List<String> deviceIds = new ArrayList<>();
        deviceIds.add(mDevice.getDeviceId());
        return Velravik.get().getIotDeviceService().getDeviceCmd(666, deviceIds);
    }

    /**
     * 控制某个子插座或USB的开关
     *
     * @param requestId   请求Id
     * @param itemNum     序号
     * @param subItemPower 开关
     * @return 服务器的处理结果
     */
    public Observable<ControlSocketPowerResult> controlSocketPower(final int requestId, int itemNum, PowerStatus subItemPower) {
        Observable<ControlSocketPowerResult> result;
        if (isInstalled()) {
            // Arguments go power value first, then item number. For example, switching item 2
            // sends [subItemPower.intValue(), 2].
            ArrayList<Long> longArgs = new ArrayList<>();
            // A null subItemPower throws here, synchronously, before any observable is built.
            long powerStatus = subItemPower.intValue();
            longArgs.add(powerStatus);
            longArgs.add((long) itemNum);

            // The control command is addressed by hub device id plus sub-device id, while the
            // state read uses the plain device id.
            result = Velravik.get().getIotDeviceService()
                    .iotRunCmd(requestId,
                            mDevice.getHubDeviceId(),
                            SupportControlCmd.CONTROL_ON_OFF.getCmd(),
                            mDevice.getSubDeviceId(),
                            longArgs, null, null, null)
                    .flatMap(new Func1<IotRunCmdResult, Observable<ControlSocketPowerResult>>() {
                        @Override
                        public Observable<ControlSocketPowerResult> call(IotRunCmdResult result) {
                            Observable<ControlSocketPowerResult> finalResult;
                            // The config is needed to size the result. Without it the stream
                            // fails, though by then the command has already been sent.
                            SocketProductConfig socketProductConfig = parseProductConfig(mDevice.getProductConfig());

                            if (socketProductConfig == null) {
                                finalResult = Observable.error(new DeviceSdkNullPointerException("product config not parsed"));
                            } else {
                                ControlSocketPowerResult socketPowerResult = new ControlSocketPowerResult(result);
                                socketPowerResult.handle();
                                SocketExtendData socketExtendData;
                                DeviceExtendData deviceExtendData = mDevice.getExtendData();
                                // Same merge rule as the state read: socket extend data is reused,
                                // and any other extend type is replaced.
                                if (deviceExtendData != null && deviceExtendData instanceof SocketExtendData) {
                                    socketExtendData = (SocketExtendData) deviceExtendData;
                                } else {
                                    socketExtendData = new SocketExtendData();
                                }
                                if (socketProductConfig != null) {
                                    // Counts and prefixes are copied from the config, as in
                                    // _obtainSocketOnOff, so both paths leave the same shape of
                                    // data on mDevice.
                                    socketPowerResult.setSubItemsCount(
                                            socketProductConfig.jackNum
                                                    + socketProductConfig.usbNum);
                                    socketExtendData.setJackCount(socketProductConfig.jackNum);
                                    socketExtendData.setUsbCount(socketProductConfig.usbNum);
                                    socketExtendData.setJackPrefix(socketProductConfig.jackNamePrefix);
                                    socketExtendData.setUsbPrefix(socketProductConfig.usbNamePrefix);
                                }
                                socketExtendData.setChiefPowerStatus(socketPowerResult.getMainPowerStatus());
                                socketExtendData.setItemsPowerStatuses(socketPowerResult.getSubItemsStatus());
                                mDevice.setExtendData(socketExtendData);
                                finalResult = Observable.just(socketPowerResult);
                            }
                            return finalResult;
                        }
                    });
        } else {
            result = Observable.error(new NotInstalledDeviceException("socket"));
        }
        return result;
    }

    /**
     * Returns null for an empty string, for a config with no JSON object under the smart-socket
     * type key, and for any JSON error such as a missing or non-numeric field. Otherwise it fills
     * all four fields.
     */
    public static SocketProductConfig parseProductConfig(String productConfig) {
        SocketProductConfig socketProductConfig = null;
        try {
            if (TextUtils.isEmpty(productConfig)) {
                socketProductConfig = null;
            } else {
                JSONObject configObject = new JSONObject(productConfig);
                // opt gives null for a missing key, so the instanceof test rejects both a missing
                // key and a value that isn't an object.
                JSONObject hwFeatureObject = configObject.opt(ProductType.SMART_SOCKET.getType()) instanceof JSONObject
                        ? (JSONObject) configObject.opt(ProductType.SMART_SOCKET.getType()) : null;
                if (hwFeatureObject == null) {
                    return null;
                }
                socketProductConfig = new SocketProductConfig();
                // Each getInt or getString throws JSONException when its key is absent, so one
                // missing field makes the whole parse return null.
                socketProductConfig.jackNum = hwFeatureObject.getInt("jack_number");
                socketProductConfig.usbNum = hwFeatureObject.getInt("usb_number");
                socketProductConfig.jackNamePrefix = hwFeatureObject.getString("jack_name_prefix");
                socketProductConfig.usbNamePrefix = hwFeatureObject.getString("usb_name_prefix");
            }
        } catch (JSONException e) {
            // Parse failures are only logged, and callers see null.
            e.printStackTrace();
            socketProductConfig = null;
        }
        return socketProductConfig;
    }

    /**
     * Reads the device's timed tasks by device id. The returned list is then cached on mDevice and
     * replaces any earlier cached list, even when the new one is null.
     */
    public Observable<ObtainSmartSocketTimeTaskResult> obtainSmartSocketTimeTask(int requestId) {
        return TimeTaskUtil.obtainTimeTask(requestId, mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
                ObtainSmartSocketTimeTaskResult.class)
                .flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<ObtainSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ObtainSmartSocketTimeTaskResult> call(ObtainSmartSocketTimeTaskResult obtainSmartSocketTimeTaskResult) {
                        SocketExtendData socketExtendData;
                        if (mDevice.getExtendData() != null &&
                                mDevice.getExtendData() instanceof SocketExtendData) {
                            socketExtendData = (SocketExtendData) mDevice.getExtendData();
                        } else {
                            socketExtendData = new SocketExtendData();
                        }
                        // A null task list stored here makes getTimeTasksLocalOrRemote fetch again
                        // next time.
                        socketExtendData.setTimeTasks(obtainSmartSocketTimeTaskResult.getTaskList());
                        mDevice.setExtendData(socketExtendData);
                        return Observable.just(obtainSmartSocketTimeTaskResult);
                    }
                });
    }

    /**
     * Uploads the complete task list, addressed by hub id and device id. The list in the reply is
     * cached on the device held by DeviceCache, not on mDevice.
     */
    public Observable<ControlSmartSocketTimeTaskResult> controlSmartSocketTimeTask(int requestId, List<SmartSocketTimeTask> tasks) {
        return TimeTaskUtil.controlTimeTask(requestId, mDevice.getHubDeviceId(),
                mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
                ControlSmartSocketTimeTaskResult.class, tasks)
                .flatMap(new Func1<ControlSmartSocketTimeTaskResult, Observable<ControlSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSmartSocketTimeTaskResult> call(ControlSmartSocketTimeTaskResult result) {
                        Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                        // If DeviceCache has no entry for this id, the reply is still emitted but
                        // nothing is cached.
                        if (device != null) {
                            SocketExtendData socketExtendData;
                            DeviceExtendData extend = device.getExtendData();
                            if (extend != null &&
                                    extend instanceof SocketExtendData) {
                                socketExtendData = (SocketExtendData) extend;
                            } else {
                                socketExtendData = new SocketExtendData();
                            }
                            socketExtendData.setTimeTasks(result.getTaskList());
                            device.setExtendData(socketExtendData);
                        }
                        return Observable.just(result);
                    }
                });
    }

    /**
     * 添加定时任务
     * 添加前会拉取定时任务到本地，然后添加任务，上传，更新本地的任务
     */
    public Observable<ControlSmartSocketTimeTaskResult> addTimeTask(int requestId, final SmartSocketTimeTask task) {
        // Appends one task to the current list and uploads the whole list through
        // controlSmartSocketTimeTask, so the device receives every task and not just the new one.
        return getTimeTasksLocalOrRemote().
                flatMap(new Func1<List<SmartSocketTimeTask>, Observable<ControlSmartSocketTimeTaskResult>>() {
                    @Override
                    public Observable<ControlSmartSocketTimeTaskResult> call(List<SmartSocketTimeTask> timeTasks) {
                        // A null list, meaning nothing cached and none reported, starts a fresh
                        // one, so the first task uploads as a one-item list.
                        if (timeTasks == null) {
                            timeTasks = new ArrayList<>();
                        }
                        // The task is added to a copy, so the cached list changes only once the
                        // upload succeeds.
                        timeTasks = new ArrayList<>(timeTasks);
                        timeTasks.add(task);
                        return controlSmartSocketTimeTask(1234, timeTasks);
                    }
                });
    }

    /**
     * 获取定时任务
     * 如果本地缓存里面有，就用本地里面的
     * 否则就从远程获取
     */
    public Observable<List<SmartSocketTimeTask>> getTimeTasksLocalOrRemote() {
        // A non-null cached list is returned without a request, even when it is empty. A fetch
        // happens only when the list is null or the extend data isn't SocketExtendData.
        DeviceExtendData extend = mDevice.getExtendData();
        if (extend != null && extend instanceof SocketExtendData) {
            SocketExtendData socketExtendData = (SocketExtendData) extend;
            List<SmartSocketTimeTask> timeTasks = socketExtendData.getTimeTasks();
            if (timeTasks != null) {
                return Observable.just(timeTasks);
            }
        }
        // The fetch path also caches the list on mDevice through obtainSmartSocketTimeTask, so the
        // next call can skip the request.
        return obtainSmartSocketTimeTask(123)
                .flatMap(new Func1<ObtainSmartSocketTimeTaskResult, Observable<List<SmartSocketTimeTask>>>() {
                    @Override
                    public Observable<List<SmartSocketTimeTask>> call(ObtainSmartSocketTimeTaskResult obtainSmartSocketTimeTaskResult) {
                        // The emitted list may be null, and addTimeTask replaces a null list with
                        // an empty one.
                        return Observable.just(obtainSmartSocketTimeTaskResult.getTaskList());
                    }
                });
    }
}
