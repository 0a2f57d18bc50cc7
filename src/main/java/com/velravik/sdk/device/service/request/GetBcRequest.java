package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request of the GetBc command; the app sets no parameters on it.
 */
public class GetBcRequest extends BaseCmdRequest {
}
