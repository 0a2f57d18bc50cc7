/*
 * Maps query record-type codes to plan, alert and mark-only alert constants, read through
 * getValue.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * 查询云录像类型
 */
public enum RecordType {

    /**
     * 计划录像
     */
    PLAN_RECORD(0x01),

    /**
     * 告警录像
     */
    ALERT_RECORD(0x02),

    /**
     * 告警录像仅打点
     */
    ALERT_JUST_MARK(-1);

    private int num;


    private RecordType(int num) {
        this.num = num;
    }


    public int getValue() {
        return num;
    }

    /**
     * The mark-only type uses -1; 0 or any other unlisted code returns null.
     */
    public static RecordType getType(int num) {
        return PLAN_RECORD.num == num ? PLAN_RECORD :
                ALERT_RECORD.num == num ? ALERT_RECORD :
                        ALERT_JUST_MARK.num == num ? ALERT_JUST_MARK : null;
    }


}
