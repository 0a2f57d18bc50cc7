/*
 * Three alarm levels ranked by codes 1 to 3.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum AlarmLevel {
    LOW(1),
    MIDDLE(2),
    HEIGHT(3);

    private int num;

    AlarmLevel(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Returns null for anything outside 1 to 3, such as 0 or 4.
     */
    public static AlarmLevel getAlarmLevel(int num){
        return num == LOW.getNum() ? LOW :
                num == MIDDLE.getNum() ? MIDDLE :
                        num == HEIGHT.getNum() ? HEIGHT : null;
    }
}
