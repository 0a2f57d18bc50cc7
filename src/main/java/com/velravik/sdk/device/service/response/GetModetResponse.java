/*
 * Holds a reply as public mutable fields with no accessors: a flag, a region array with its own
 * count, and two ints, length and time, each beside a boolean of matching name. toString prints
 * them all, the array via Arrays.toString.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetModetResponse extends BaseCmdResponse {
    public int flag;
    public int regionCount;
    public int[] region;
    public boolean hasLength;
    public int length;
    public boolean hasTime;
    public int time;

    @Override
    public String toString() {
        return "GetModetResponse{" +
                "flag=" + flag +
                ", regionCount=" + regionCount +
                ", region=" + Arrays.toString(region) +
                ", hasLength=" + hasLength +
                ", length=" + length +
                ", hasTime=" + hasTime +
                ", time=" + time +
                '}';
    }
}
