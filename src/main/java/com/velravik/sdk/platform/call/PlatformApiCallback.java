/*
 * Receives the outcome of an enqueued PlatformApiCall: the built result or an error.
 */
package com.velravik.sdk.platform.call;

import com.velravik.sdk.platform.base.PlatformApiResult;

public interface PlatformApiCallback<T extends PlatformApiResult> {

    void onSuccess(T t);

    void onFailure(Throwable error);

}
