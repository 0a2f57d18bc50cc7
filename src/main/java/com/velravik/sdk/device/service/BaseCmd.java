package com.velravik.sdk.device.service;

import com.velravik.sdk.device.bean.CmdDeviceInfo;

/**
 * A device command: RxHelper creates the subclass and calls its call method by reflection. The
 * int result is the device SDK's status code (0 = success), the response is filled in place.
 */
public abstract class BaseCmd<Req extends BaseCmdRequest, Resp extends BaseCmdResponse> {

    /**
     * The shown subclasses declare this native, with no Java body.
     */
    public abstract int call(CmdDeviceInfo deviceInfo, Req request, Resp response);

}
