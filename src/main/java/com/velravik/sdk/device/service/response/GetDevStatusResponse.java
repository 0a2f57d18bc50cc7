package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Reply of the GetDevStatus command; the app reads only its code.
 */
public class GetDevStatusResponse extends BaseCmdResponse {
}
