/*
 * Exposes hub operations as RxJava Observables that call the platform IoT device service and map
 * each reply into a typed result. Reads of pair state and guard mode fetch the device's report
 * data for a command id. Pairing, guard-mode and sub-device deletion run a command addressed to
 * the hub, passing values in typed parameter lists. Defence time periods go through TimeTaskUtil,
 * and each successful result copies its task list into the device's HubExtendData. The five
 * non-defence-time methods emit NotInstalledDeviceException when no device is installed.
 */
package com.velravik.sdk.iotdevice.func.hub;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.base.TimeTaskUtil;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.iotdevice.func.hub.result.ControlDenfenceTimeResult;
import com.velravik.sdk.iotdevice.func.hub.result.ControlGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ControlMakePairStateResult;
import com.velravik.sdk.iotdevice.func.hub.result.DeleteSubDeviceResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainDefenceTimeResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainGuardModelResult;
import com.velravik.sdk.iotdevice.func.hub.result.ObtainMaikPairStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.HubExtendData;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 网关支持的功能
 */
public class HubFunc extends BaseFunc {

    /**
     * Unlike the garage-door classes, this constructor installs no device. One must be installed
     * before use, or the checked methods emit NotInstalledDeviceException.
     */
    public HubFunc() {
        super(ProductType.HUB);
    }

    /**
     * 获取门窗配对状态
     * <p>
     * 返回状态：
     * 1:开始配对
     * 2:结束配对
     *
     * @param reqId 请求ID
     */
    public Observable<ObtainMaikPairStateResult> obtainMaikPairState(final int reqId) {
        // Reads the report for the pair-state command under the installed device's own id, then
        // calls handle() on the wrapped result before emitting it.
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId()
                            , SupportControlCmd.OBTAIN_MAKE_PAIR_STATE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainMaikPairStateResult>() {
                        @Override
                        public ObtainMaikPairStateResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                            ObtainMaikPairStateResult result = new ObtainMaikPairStateResult(getDeviceReportDataResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 控制门窗配对状态
     *
     * @param reqId 请求ID
     * @param state MakePairState.START or STOP
     */
    public Observable<ControlMakePairStateResult> controlMakePairState(int reqId, MakePairState state) {
        if (isInstalled()) {
            // The hub command takes numeric parameters as Longs, so the state's int is widened:
            // START is sent as 1L and STOP as 2L.
            ArrayList<Long> cmdParams = new ArrayList<>();
            cmdParams.add(Long.valueOf(state.getState()));
            // The command is addressed to the hub id and names the sub-device. Unlike the read
            // methods, the result is wrapped without calling handle().
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(reqId, mDevice.getHubDeviceId()
                            , SupportControlCmd.CONTROL_MAKE_PAIR.getCmd()
                            , mDevice.getSubDeviceId(), cmdParams, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlMakePairStateResult>() {

                        @Override
                        public ControlMakePairStateResult call(IotRunCmdResult iotRunCmdResult) {
                            return new ControlMakePairStateResult(iotRunCmdResult);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 删除网关子设备
     *
     * @param reqId   请求ID
     * @param subDevId 要删除的子设备id
     */
    public Observable<DeleteSubDeviceResult> deleteSubDevice(int reqId, String subDevId) {
        if (isInstalled()) {
            // The sub-device to remove travels in the string parameter list. The slot that
            // controlMakePairState fills with the sub-device id carries the hub id here.
            ArrayList<String> cmdParams = new ArrayList<>();
            cmdParams.add(subDevId);
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(reqId, mDevice.getHubDeviceId()
                            , SupportControlCmd.DELETE_SUB_DEVICE.getCmd()
                            , mDevice.getHubDeviceId(), null, null, cmdParams, null)
                    .map(new Func1<IotRunCmdResult, DeleteSubDeviceResult>() {
                        @Override
                        public DeleteSubDeviceResult call(IotRunCmdResult iotRunCmdResult) {
                            return new DeleteSubDeviceResult(iotRunCmdResult);
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * Same read path as obtainMaikPairState, but with the OBTAIN_ALERT_MODE command id.
     */
    public Observable<ObtainGuardModelResult> obtainGuardModel(final int reqId) {
        if (isInstalled()) {
            return Velravik.get().getIotDeviceService()
                    .getDeviceReportData(reqId, mDevice.getDeviceId(),
                            SupportControlCmd.OBTAIN_ALERT_MODE.getCmd())
                    .map(new Func1<GetDeviceReportDataResult, ObtainGuardModelResult>() {
                             @Override
                             public ObtainGuardModelResult call(GetDeviceReportDataResult getDeviceReportDataResult) {
                                 ObtainGuardModelResult result = new ObtainGuardModelResult(getDeviceReportDataResult);
                                 result.handle();
                                 return result;
                             }
                         }
                    );
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    public Observable<ControlGuardModelResult> controlGuardMode(final int reqId, GuardModel guardModel) {
        if (isInstalled()) {
            ArrayList<Long> cmdParams = new ArrayList<>();
            // OUT_GUARD is sent as 0L and IN_GUARD as 1L.
            cmdParams.add(Long.valueOf(guardModel.getValue()));
            return Velravik.get().getIotDeviceService()
                    .iotRunCmd(reqId, mDevice.getHubDeviceId()
                            , SupportControlCmd.CONTROL_ALERT_MODE.getCmd()
                            , mDevice.getSubDeviceId(), cmdParams, null, null, null)
                    .map(new Func1<IotRunCmdResult, ControlGuardModelResult>() {

                        @Override
                        public ControlGuardModelResult call(IotRunCmdResult iotRunCmdResult) {
                            // Unlike the pairing and deletion commands, this result goes through
                            // handle() before it is emitted.
                            ControlGuardModelResult result = new ControlGuardModelResult(iotRunCmdResult);
                            result.handle();
                            return result;
                        }
                    });
        } else {
            return Observable.error(new NotInstalledDeviceException());
        }
    }

    /**
     * 控制网关布防时间段
     *
     * @param reqId     请求ID
     * @param timeTasks 布防时间段列表
     */
    public Observable<ControlDenfenceTimeResult> controlDenfenceTime(int reqId, List<HubDefenceTimeTask> timeTasks) {
        // TimeTaskUtil sends the periods to the hub for this device. Only after it emits a result
        // does the flatMap below update cached state.
        return TimeTaskUtil.controlTimeTask(
                reqId,
                mDevice.getHubDeviceId(),
                mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_DENFENCE_TIME.getCmd(),
                ControlDenfenceTimeResult.class,
                timeTasks)
                .flatMap(new Func1<ControlDenfenceTimeResult, Observable<ControlDenfenceTimeResult>>() {
                    @Override
                    public Observable<ControlDenfenceTimeResult> call(ControlDenfenceTimeResult controlTimeResult) {
                        // Updates the entry held in DeviceCache, not mDevice. When the cache has
                        // no entry for this id, nothing is stored and the result still passes
                        // through.
                        Device device = DeviceCache.getInstance().getDevice(mDevice.getDeviceId());
                        if (device != null) {
                            HubExtendData data = null;
                            DeviceExtendData extendData = device.getExtendData();
                            // Existing HubExtendData is kept and only its task list is replaced.
                            // Any other extend data, or none, is swapped for a fresh HubExtendData
                            // holding just the tasks.
                            if (extendData != null && extendData instanceof HubExtendData) {
                                data = (HubExtendData) extendData;
                            } else {
                                data = new HubExtendData();
                            }
                            data.setTimeTasks(controlTimeResult.getTaskList());
                            device.setExtendData(data);
                        }
                        // Re-emits the result unchanged after the cache update.
                        return Observable.just(controlTimeResult);
                    }
                });

    }

    /**
     * 获取网关布防时间段
     */
    public Observable<ObtainDefenceTimeResult> obtainDefenceTime(int reqId) {
        // Fetches the stored periods for this device's id, using the same command id as
        // controlDenfenceTime.
        return TimeTaskUtil.obtainTimeTask(reqId,
                mDevice.getDeviceId(),
                SupportControlCmd.CONTROL_DENFENCE_TIME.getCmd(),
                ObtainDefenceTimeResult.class)
                .flatMap(new Func1<ObtainDefenceTimeResult, Observable<ObtainDefenceTimeResult>>() {
                    @Override
                    public Observable<ObtainDefenceTimeResult> call(ObtainDefenceTimeResult result) {
                        HubExtendData data = null;
                        // Here the installed mDevice is updated rather than the DeviceCache entry,
                        // with the same keep-or-replace rule for its extend data as
                        // controlDenfenceTime.
                        if (mDevice.getExtendData() != null && mDevice.getExtendData() instanceof HubExtendData) {
                            data = (HubExtendData) mDevice.getExtendData();
                        } else {
                            data = new HubExtendData();
                        }
                        data.setTimeTasks(result.getTaskList());
                        mDevice.setExtendData(data);
                        return Observable.just(result);
                    }
                });

    }
}
