/*
 * Maps storage-site codes to constants that each carry a storage host name. Codes 1 to 4 cover the
 * SD card and three cloud providers, while 5, 50 to 52 and 60 to 62 are Aliyun OSS regions.
 */
package com.velravik.sdk.platform.constant.cloud;

public enum RecordStoreSite {
    /**
     * SD卡
     */
    SDCARD(0x01, ""),

    /**
     * 华为云
     */
    HUAWEI(0x02, ""),

    /**
     * AWS
     */
    S3(0x03, "s3.amazonaws.com"),

    /**
     * GOOGLE 云
     */
    GOOGLE(0x04, ""),

    ALIYUN_QD_5(0x05, "oss-cn-qingdao.aliyuncs.com"),

    ALIYUN_QD_50(50, "oss-cn-qingdao.aliyuncs.com"),

    ALIYUN_HK_51(51, "oss-cn-hongkong.aliyuncs.com"),
    
    ALIYUN_US_WEST_52(52, "oss-us-west-1.aliyuncs.com"),

    ALIYUN_QD_60(60, "oss-cn-qingdao.aliyuncs.com"),

    ALIYUN_HK_61(61, "oss-cn-hongkong.aliyuncs.com"),
    
    ALIYUN_US_WEST_62(62, "oss-us-west-1.aliyuncs.com");

    private final int num;

    /**
     * Several sites share one host; for example, 5, 50 and 60 all use the Qingdao endpoint, so a
     * host cannot be mapped back to a single site.
     */
    private final String host;

    /**
     * Both fields are final, so a site's code and host are fixed.
     */
    RecordStoreSite(int num, String host) {
        this.num = num;
        this.host = host;
    }

    /**
     * @return int
     * @brief 获取存储方式值
     */
    public int getNum() {
        return num;
    }

    public String getHost() {
        return host;
    }

    /**
     * @param num
     * @return 存储方式
     * @brief 获取存储方式
     */
    public static RecordStoreSite getRecordStoreSite(int num) {
        // Matches codes one by one; gaps such as 6 or 53, and any other unlisted value, return
        // null.
        return  num == SDCARD.getNum() ? SDCARD :
                num == HUAWEI.getNum() ? HUAWEI :
                num == S3.getNum() ? S3 :
                num == GOOGLE.getNum() ? GOOGLE :
                num == ALIYUN_QD_5.getNum() ? ALIYUN_QD_5 :
                // 阿里云
                num == ALIYUN_QD_50.getNum() ? ALIYUN_QD_50 :
                num == ALIYUN_HK_51.getNum() ? ALIYUN_HK_51 :
                num == ALIYUN_QD_60.getNum() ? ALIYUN_QD_60 :
                num == ALIYUN_HK_61.getNum() ? ALIYUN_HK_61 :
                num == ALIYUN_US_WEST_52.getNum() ? ALIYUN_US_WEST_52 :
                num == ALIYUN_US_WEST_62.getNum() ? ALIYUN_US_WEST_62 : null;
    }


}
