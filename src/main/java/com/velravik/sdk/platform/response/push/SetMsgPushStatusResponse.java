/*
 * Adds nothing to BaseResponse and does not override getRelateRequestClass.
 */
package com.velravik.sdk.platform.response.push;

import com.velravik.sdk.platform.base.BaseResponse;

public class SetMsgPushStatusResponse extends BaseResponse {

}
