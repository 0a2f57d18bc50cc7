/*
 * Sends the two security-key commands through a new RxHelper per call: getSecKey returns a typed
 * GetSecKeyResponse, while setSecKey passes a fresh BaseCmdResponse as its result object, the same
 * pattern as the flight commands.
 */
package com.velravik.sdk.device;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.cmd.liyun.GetSecKey;
import com.velravik.sdk.device.service.cmd.liyun.SetSecKey;
import com.velravik.sdk.device.service.request.GetSecKeyRequest;
import com.velravik.sdk.device.service.request.SetSecKeyRequest;
import com.velravik.sdk.device.service.response.GetSecKeyResponse;
import com.velravik.sdk.device.util.RxHelper;

import rx.Observable;

class CommandLiyunImpl implements Command.Liyun {
    @Override
    public Observable<GetSecKeyResponse> getSecKey(CmdDeviceInfo deviceInfo, GetSecKeyRequest body) {
        return new RxHelper<GetSecKeyResponse>().call(GetSecKey.class, deviceInfo, body);
    }

    @Override
    public Observable<BaseCmdResponse> setSecKey(CmdDeviceInfo deviceInfo, SetSecKeyRequest body) {
        return new RxHelper<BaseCmdResponse>().call(SetSecKey.class, deviceInfo, body, new BaseCmdResponse());
    }
}
