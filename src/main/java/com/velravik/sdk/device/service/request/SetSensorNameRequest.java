package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request of the SetSensorName command; the app sets no parameters on it.
 */
public class SetSensorNameRequest extends BaseCmdRequest {
}
