package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * Wraps a DelDeviceSharerResponse; createBy is empty and the constructor never calls it, so
 * nothing is read from the reply here.
 */
public class DelDeviceSharerResult extends PlatformApiResult<DelDeviceSharerResponse>{

    public DelDeviceSharerResult(DelDeviceSharerResponse delDeviceSharerResponseV4) {
        super(delDeviceSharerResponseV4);
    }

    @Override
    public void createBy(DelDeviceSharerResponse response) {

    }
}
