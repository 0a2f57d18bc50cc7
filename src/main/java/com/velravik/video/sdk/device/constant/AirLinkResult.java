/*
 * Result codes reported by the native AirLink callback, mapped to enum constants.
 */
package com.velravik.video.sdk.device.constant;

/**
 * AirLink状态
 */
public enum AirLinkResult{
    SUCCESS(0),
    TIMEOUT(1),
    ERROR(2);

    private int num;

    private AirLinkResult(int num)
    {
        this.num = num;
    }

    /**
     * Matches the native code against each constant's num; an unknown code such as 3 returns null,
     * so callers must handle null.
     */
    public static AirLinkResult valueOf(int result)
    {
        AirLinkResult res = null;
        if(AirLinkResult.SUCCESS.num == result)
        {
            res = SUCCESS;
        }
        else if(AirLinkResult.TIMEOUT.num == result)
        {
            res = TIMEOUT;
        }
        else if(AirLinkResult.ERROR.num == result)
        {
            res = ERROR;
        }
        return res;
    }
}
