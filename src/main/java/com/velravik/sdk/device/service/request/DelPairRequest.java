package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request of the DelPair command; the app sets no parameters on it.
 */
public class DelPairRequest extends BaseCmdRequest {
}
