/*
 * Maps record-type codes 0 to 4, one for planned recording and four alarm kinds, to constants and
 * back.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 云录像支持的录像类型
 */
public enum CloudRecordType {
    /**
     * 计划录像
     */
    PLAN(0x00),

    /**
     * 防区侦测告警
     */
    ALARM_COVER(0x01),

    /**
     * 移动侦测告警
     */
    ALARM_MOTION(0x02),

    /**
     * 自定义告警
     */
    ALARM_UD_1(0x03),

    /**
     * 自定义告警
     */
    ALARM_UD_2(0x04);

    private int num;

    private CloudRecordType(int num) {
        this.num = num;
    }


    /**
     * @return int
     * @brief 获取录像类型
     */
    public int getNum() {
        return num;
    }

    /**
     * @return CloudRecordType 获取对应的云录像
     * @brief 获取云录像
     */
    public static CloudRecordType getCloudRecordType(int num) {
        // Tests each constant's getNum in order and returns the first match; the codes are
        // distinct, so the order does not change the result. Any code outside 0 to 4, such as 5 or
        // -1, returns null.
        return num == PLAN.getNum() ? PLAN :
                num == ALARM_COVER.getNum() ? ALARM_COVER :
                        num == ALARM_MOTION.getNum() ? ALARM_MOTION :
                                num == ALARM_UD_1.getNum() ? ALARM_UD_1 :
                                        num == ALARM_UD_2.getNum() ? ALARM_UD_2 : null;
    }


}
