/*
 * Implements the four motion-detection and time-plan commands by delegating each to a per-call
 * RxHelper with its command class, device info and request. The two getters use the three-argument
 * call and get typed responses. The two setters pass a fresh BaseCmdResponse and return that base
 * type. No state is kept.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.ring.GetModet;
import com.velravik.sdk.device.service.cmd.ring.GetMotimePlan;
import com.velravik.sdk.device.service.cmd.ring.SetModet;
import com.velravik.sdk.device.service.cmd.ring.SetMotimePlan;
import com.velravik.sdk.device.service.request.GetModetRequest;
import com.velravik.sdk.device.service.request.GetMotimePlanRequest;
import com.velravik.sdk.device.service.request.SetModetRequest;
import com.velravik.sdk.device.service.request.SetMotimePlanRequest;
import com.velravik.sdk.device.service.response.GetModetResponse;
import com.velravik.sdk.device.service.response.GetMotimePlanResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandRingImpl implements Command.Ring {
    @Override
    public Observable<GetModetResponse> getModet(CmdDeviceInfo cmdDeviceInfo, GetModetRequest req) {
        // Three-argument form, so RxHelper gets no prebuilt response object.
        return new RxHelper<GetModetResponse>().call(GetModet.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<GetMotimePlanResponse> getMotimePlan(CmdDeviceInfo cmdDeviceInfo, GetMotimePlanRequest req) {
        return new RxHelper<GetMotimePlanResponse>().call(GetMotimePlan.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<BaseCmdResponse> setModet(CmdDeviceInfo cmdDeviceInfo, SetModetRequest req) {
        // The setters return Observable<BaseCmdResponse>, so callers get no command-specific
        // fields back.
        return new RxHelper<BaseCmdResponse>().call(SetModet.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setMotimePlan(CmdDeviceInfo cmdDeviceInfo, SetMotimePlanRequest req) {
        return new RxHelper<BaseCmdResponse>().call(SetMotimePlan.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }
}
