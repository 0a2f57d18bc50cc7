/*
 * Storage locations, each pairing a code from 1 to 5 with a host string, plus a lookup from a code
 * to its constant.
 */
package com.velravik.sdk.platform.constant.v3.message;

/**
 *         Desc: 云录像存在方
 */

public enum RecordStoreSite {
    SDCARD(1, ""),
    HUAWEI(2, ""),
    S3(3, "s3.amazonaws.com"),
    GOOGLE(4, ""),
    ALIYUN(5, "oss-cn-qingdao.aliyuncs.com");

    /**
     * Both fields are final, so each constant's code and host stay fixed once the constant is
     * built.
     */
    private final int num;
    private final String host;

    RecordStoreSite(int num, String host) {
        this.num = num;
        this.host = host;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns the host string given to the constructor, unchanged.
     */
    public String getHost() {
        return host;
    }

    /**
     * Tests the codes in declaration order and returns null for any code outside 1 to 5, such as 0
     * or 6, so callers must check before calling getHost.
     */
    public static RecordStoreSite getRecordStoreSite(int num) {
        return num == SDCARD.getNum() ? SDCARD :
                num == HUAWEI.getNum() ? HUAWEI :
                        num == S3.getNum() ? S3 :
                                num == GOOGLE.getNum() ? GOOGLE :
                                        num == ALIYUN.getNum() ? ALIYUN :
                                                null;
    }
}
