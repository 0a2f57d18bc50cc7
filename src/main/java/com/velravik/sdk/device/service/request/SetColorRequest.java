package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request of the SetColor command; the app sets no parameters on it.
 */
public class SetColorRequest extends BaseCmdRequest {
}
