/*
 * Callback interface that takes one typed platform API result and returns nothing.
 */
package com.velravik.sdk.platform.func;

import com.velravik.sdk.platform.base.PlatformApiResult;

public interface PlatformApiFunc1<K extends PlatformApiResult> {
    void doWithResult(K result);
}
