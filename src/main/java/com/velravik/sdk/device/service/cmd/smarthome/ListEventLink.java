/*
 * Ties the ListEventLink command to native code through JNI; call passes device info, a
 * ListEventLinkRequest and a ListEventLinkResponse, and returns the native int unchanged.
 */
package com.velravik.sdk.device.service.cmd.smarthome;

import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.service.BaseCmd;
import com.velravik.sdk.device.service.request.ListEventLinkRequest;
import com.velravik.sdk.device.service.response.ListEventLinkResponse;

/**
 * @hide
 */
public class ListEventLink extends BaseCmd<ListEventLinkRequest, ListEventLinkResponse> {

    @Override
    public native int call(CmdDeviceInfo deviceInfo, ListEventLinkRequest request, ListEventLinkResponse response);

}
