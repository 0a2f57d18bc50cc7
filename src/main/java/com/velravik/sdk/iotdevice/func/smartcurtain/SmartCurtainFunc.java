/*
 * Sends smart curtain commands through the platform IoT device service and turns each raw reply
 * into a typed result object. Each method first checks isInstalled() and, if that is false,
 * returns an Observable that fails with NotInstalledDeviceException. The state query reads report
 * data by the device id, while the two control calls run commands against the hub device id
 * together with the sub-device id. Every reply is wrapped in its result class, and handle() is
 * called on it before it is emitted.
 */
package com.velravik.sdk.iotdevice.func.smartcurtain;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.iotdevice.func.base.BaseFunc;
import com.velravik.sdk.iotdevice.func.base.NotInstalledDeviceException;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlCurtainStateResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ControlInitCurtainResult;
import com.velravik.sdk.iotdevice.func.smartcurtain.result.ObtainCurtainStateResult;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.constant.iotdevice.SupportControlCmd;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class SmartCurtainFunc extends BaseFunc {


    public SmartCurtainFunc() {
        super(ProductType.SMART_CURTAIN);
    }

    /**
     * 查询窗帘状态
     */
    public Observable<ObtainCurtainStateResult> obtainCurtainState(int reqSn) {
        // The install check and the service call both happen when this method is called, not when
        // the Observable is subscribed.
        return !isInstalled()
                ? Observable.error(new NotInstalledDeviceException())
                : Velravik.get().getIotDeviceService().getDeviceReportData(reqSn,
                        mDevice.getDeviceId(), SupportControlCmd.OBTAIN_CURTAIN_STATE.getCmd())
                .map(new Func1<GetDeviceReportDataResult, ObtainCurtainStateResult>() {
                   @Override
                    public ObtainCurtainStateResult call(GetDeviceReportDataResult result) {
                       // The wrapping and the handle() call run inside map, so subscribers only
                       // get the result after handle() has run on it.
                       ObtainCurtainStateResult func = new ObtainCurtainStateResult(result);
                       func.handle();
                       return func;
                    }
                });
    }

    /**
     * 控制窗帘状态
     */
    public Observable<ControlCurtainStateResult> controlCurtainState(int reqSn, int trackNo,
                                                                     CurtainTrack.TrackState trackState, int trackStateValue) {

        if (!isInstalled()) {
            return Observable.error(new NotInstalledDeviceException());
        }

        // The arguments go in the order track number, state code, state value: the same triple
        // layout that the curtain result classes parse back into CurtainTrack objects.
        final ArrayList<Long> args = new ArrayList<Long>();
        args.add(new Long(trackNo));
        // A null trackState throws NullPointerException here, directly from the method rather than
        // through the Observable.
        args.add(new Long(trackState.getState()));
        args.add(new Long(trackStateValue));
        return Velravik.get().getIotDeviceService().iotRunCmd(reqSn,
                mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_CURTAIN_STATE.getCmd(),
                mDevice.getSubDeviceId(), args, null, null, null)
                .map(new Func1<IotRunCmdResult, ControlCurtainStateResult>() {
                    @Override
                    public ControlCurtainStateResult call(IotRunCmdResult iotRunCmdResult) {
                        ControlCurtainStateResult func = new ControlCurtainStateResult(iotRunCmdResult);
                        func.handle();

                        return func;
                    }
                });
    }

    /**
     * 窗帘初始化
     */
    public Observable<ControlInitCurtainResult> controlInitCurtain(int reqSn) {
        return !isInstalled()
                ? Observable.error(new NotInstalledDeviceException())
                : Velravik.get().getIotDeviceService().iotRunCmd(reqSn,
                mDevice.getHubDeviceId(), SupportControlCmd.CONTROL_MOTOR_INIT.getCmd(),
                mDevice.getSubDeviceId(), null, null, null, null)
                .map(new Func1<IotRunCmdResult, ControlInitCurtainResult>() {
                    @Override
                    public ControlInitCurtainResult call(IotRunCmdResult iotRunCmdResult) {
                        ControlInitCurtainResult func = new ControlInitCurtainResult(iotRunCmdResult);
                        func.handle();

                        return func;
                    }
                });
    }

}
