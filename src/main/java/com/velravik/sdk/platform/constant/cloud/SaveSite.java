/*
 * Maps storage-method codes 1 to 5 to SD card and cloud storage constants and back; these codes
 * match the first five codes of RecordStoreSite.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 录像存储方式
 */
public enum SaveSite {

    /**
     * SD卡
     */
    SD(0x01),

    /**
     * 华为云
     */
    HUAWER_STORAGE(0x02),

    /**
     * AWS
     */
    S3_STORAGE(0x03),

    /**
     * GOOGLE 云
     */
    GOOGLE_STORAGE(0x04),

    ALI_STORAGE(0x05);

    private int num;

    private SaveSite(int num) {
        this.num = num;
    }

    /**
     * 获取类型的值
     *
     * @return
     */
    public int getValue() {
        return num;
    }

    /**
     * Codes outside 1 to 5, including 0, return null instead of a default.
     */
    public static SaveSite getType(int num) {
        return SD.num == num ? SD :
                HUAWER_STORAGE.num == num ? HUAWER_STORAGE :
                        S3_STORAGE.num == num ? S3_STORAGE :
                                GOOGLE_STORAGE.num == num ? GOOGLE_STORAGE :
                                        ALI_STORAGE.num == num ? ALI_STORAGE : null;
    }


}
