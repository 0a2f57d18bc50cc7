/*
 * Adds nothing to BaseResponse, so the result of the call is whatever the base class holds.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetMsgPushStatusResponse extends BaseResponse {

}
