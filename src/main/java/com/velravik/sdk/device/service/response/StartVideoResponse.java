package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Reply of the StartVideo command; the app reads only its code.
 */
public class StartVideoResponse extends BaseCmdResponse {
}
