/*
 * Implements the PSP commands, each as one RxHelper call carrying a command class, the device info
 * and the request. callPSP, setPSP and setPSPDef pass a fresh BaseCmdResponse as a fourth
 * argument. getPSP uses the three-argument form. getPspImage passes a fresh GetPspImageResponse.
 * The class holds no fields.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.psp.CallPSP;
import com.velravik.sdk.device.service.cmd.psp.GetPSP;
import com.velravik.sdk.device.service.cmd.psp.GetPspImage;
import com.velravik.sdk.device.service.cmd.psp.SetPSP;
import com.velravik.sdk.device.service.cmd.psp.SetPSPDef;
import com.velravik.sdk.device.service.request.CallPSPRequest;
import com.velravik.sdk.device.service.request.GetPSPRequest;
import com.velravik.sdk.device.service.request.GetPspImageRequest;
import com.velravik.sdk.device.service.request.SetPSPDefRequest;
import com.velravik.sdk.device.service.request.SetPSPRequest;
import com.velravik.sdk.device.service.response.GetPSPResponse;
import com.velravik.sdk.device.service.response.GetPspImageResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandPspImpl implements Command.Psp {
    @Override
    public Observable<BaseCmdResponse> callPSP(CmdDeviceInfo cmdDeviceInfo, CallPSPRequest req) {
        // Each call gets its own BaseCmdResponse instance.
        return new RxHelper<BaseCmdResponse>().call(CallPSP.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<GetPSPResponse> getPSP(CmdDeviceInfo cmdDeviceInfo, GetPSPRequest req) {
        // getPSP is the only method here that uses the three-argument overload.
        return new RxHelper<GetPSPResponse>().call(GetPSP.class, cmdDeviceInfo, req);
    }

    @Override
    public Observable<BaseCmdResponse> setPSP(CmdDeviceInfo cmdDeviceInfo, SetPSPRequest req) {
        return new RxHelper<BaseCmdResponse>().call(SetPSP.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<BaseCmdResponse> setPSPDef(CmdDeviceInfo cmdDeviceInfo, SetPSPDefRequest req) {
        return new RxHelper<BaseCmdResponse>().call(SetPSPDef.class, cmdDeviceInfo, req, new BaseCmdResponse());
    }

    @Override
    public Observable<GetPspImageResponse> getPspImage(CmdDeviceInfo cmdDeviceInfo, GetPspImageRequest req) {
        // getPspImage is a read, yet it supplies a prebuilt GetPspImageResponse of its own type
        // rather than a BaseCmdResponse.
        return new RxHelper<GetPspImageResponse>().call(GetPspImage.class, cmdDeviceInfo, req, new GetPspImageResponse());
    }
}
