/*
 * Maps service recording codes 0 to 3 and 10 to constants and back.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 服务相关的录像类型
 */
public enum ServiceRecordType {
    /**
     * 无状态
     */
    STATELESS(0x00),

    /**
     * 常录
     */
    ALWAYS_RECORD(0x01),

    /**
     * 告警录像
     */
    ALERT_RECORD(0x02),

    /**
     * 保险服务
     */
    ASSURANCE_SERVICE(0x03),

    /**
     * 配置门铃录制
     */
    DOORBELL_RECORD(0x0A);

    private int num;

    private ServiceRecordType(int num) {
        this.num = num;
    }

    public static ServiceRecordType getType(int num) {
        // The checks run in a different order from the declarations, but the codes are distinct,
        // so each code maps to one constant. Codes 4 to 9, which 0x0A skips, and any other
        // unlisted value return null.
        return num == STATELESS.num ? STATELESS :
                num == ALERT_RECORD.num ? ALERT_RECORD :
                        num == DOORBELL_RECORD.num ? DOORBELL_RECORD :
                                num == ALWAYS_RECORD.num ? ALWAYS_RECORD :
                                        num == ASSURANCE_SERVICE.num ? ASSURANCE_SERVICE : null;
    }

    public int getNum() {
        return num;
    }
}
