/*
 * Keeps the array of push platform codes chosen by the platform, copied from the response body in
 * createBy and read through getPlatform.
 */
package com.velravik.sdk.platform.result.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.push.SelectPushPlatformResponse;

public class SelectPushPlatformResult extends PlatformApiResult<SelectPushPlatformResponse> {

    /**
     * Null until createBy gets a non-null response; getPlatform hands out this same array, so a
     * caller's changes show here.
     */
    int[] use_platform;

    public int[] getPlatform(){
        return use_platform;
    }

    public SelectPushPlatformResult(SelectPushPlatformResponse response) {
        super(response);
    }

    @Override
    public void createBy(SelectPushPlatformResponse response) {
        if (response != null) {
            use_platform = response.body.use_platform;
        }
    }

}
