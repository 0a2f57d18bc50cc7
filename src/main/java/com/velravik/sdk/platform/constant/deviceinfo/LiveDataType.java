/*
 * Maps the integer stream-format codes 19, 20 and 21 to RTMP, FLV and HLS.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum LiveDataType {
    RTMP(19),
    FLV(20),
    HLS(21);
    private int value;

    private LiveDataType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Never returns null: any unknown value, e.g. 0, falls back to RTMP.
     */
    public static LiveDataType getLiveType(int value) {
        return (value == RTMP.value) ? LiveDataType.RTMP
                : (value == FLV.value ? LiveDataType.FLV
                : (value == HLS.value ? LiveDataType.HLS : LiveDataType.RTMP));
    }
}
