package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request of the SendDanaData command; the app sets no parameters on it.
 */
public class SendDanaDataRequest extends BaseCmdRequest {
}
