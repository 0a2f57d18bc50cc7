package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Reply of the GetIcr command; the app reads only its code.
 */
public class GetIcrResponse extends BaseCmdResponse {
}
