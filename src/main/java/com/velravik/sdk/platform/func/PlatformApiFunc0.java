/*
 * Callback interface that takes one typed platform response and returns nothing.
 */
package com.velravik.sdk.platform.func;

import com.velravik.sdk.platform.base.BaseResponse;

public interface PlatformApiFunc0<T extends BaseResponse> {
    void doWithResponse(T response);
}
