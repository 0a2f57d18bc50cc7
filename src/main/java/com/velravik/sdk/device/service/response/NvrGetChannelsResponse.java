package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Reply of the NvrGetChannels command; the app reads only its code.
 */
public class NvrGetChannelsResponse extends BaseCmdResponse {
}
