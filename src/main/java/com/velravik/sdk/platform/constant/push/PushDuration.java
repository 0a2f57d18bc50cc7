/*
 * Lists the allowed push intervals, each holding 60 times the number in its name, and maps an int
 * back to its constant.
 */
package com.velravik.sdk.platform.constant.push;

/**
 *         Desc:推送间隔
 */

public enum PushDuration {
    ONE(60),
    THREE(180),
    FIVE(300),
    TEN(600),
    FIFTEEN(900);

    private int num;

    PushDuration(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Matches exact values only, so any other value, such as 120, resolves to FIFTEEN.
     */
    public static PushDuration getPushDuration(int num){
        return num == ONE.num ? ONE :
                num == THREE.num ? THREE :
                num == FIVE.num ? FIVE :
                num == TEN.num ? TEN : FIFTEEN;
    }
}
