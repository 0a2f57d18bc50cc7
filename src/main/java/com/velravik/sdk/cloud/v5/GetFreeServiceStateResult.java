/*
 * Copies the state and expiry time from a free-service-state response into plain fields, which the
 * two getters return.
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class GetFreeServiceStateResult extends PlatformApiResult<GetFreeServiceStateResponse> {

    /**
     * 0：尚未领取
     * 1：已经领取
     * 2：无法领取
     */
    public static final int NOT_YET_GET = 0;
    public static final int HAS_BEEN_GET = 1;
    public static final int CAN_NOT_GET = 2;

    private int state;
    /**
     * Copied unchanged from expire_time, with no unit conversion here.
     */
    private long expireTime;

    public GetFreeServiceStateResult(GetFreeServiceStateResponse getFreeServiceStateResponse) {
        super(getFreeServiceStateResponse);
        createBy(getFreeServiceStateResponse);
    }

    @Override
    public void createBy(GetFreeServiceStateResponse response) {
        // With a null response or body both fields keep their defaults, so getState returns 0, the
        // same value as NOT_YET_GET.
        if(response != null && response.body != null){
            this.state = response.body.state;
            this.expireTime = response.body.expire_time;
        }
    }

    public int getState() {
        return state;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
