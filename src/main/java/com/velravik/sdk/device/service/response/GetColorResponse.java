package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Reply of the GetColor command; the app reads only its code.
 */
public class GetColorResponse extends BaseCmdResponse {
}
