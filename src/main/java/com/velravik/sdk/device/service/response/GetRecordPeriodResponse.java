package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Reply of the GetRecordPeriod command; the app reads only its code.
 */
public class GetRecordPeriodResponse extends BaseCmdResponse {
}
