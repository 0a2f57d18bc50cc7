/*
 * Pairs the two suspend levels with integer codes 0 and 1.
 */
package com.velravik.sdk.platform.constant.device;

/**
 * 活动设备挂起等级，
 * 软终端只能取消挂起，硬件终端可以全权挂起或者取消挂起
 *
 */

public enum SuspendLevel {
    CANCEL_SUSPEND(0),//取消挂起
    SUSPEND(1);//全权挂起

    private SuspendLevel(int level) {
        this.level = level;
    }

    private int level;

    /**
     * An instance method, so it must be called on some constant; codes other than 0 or 1 fall back
     * to CANCEL_SUSPEND, e.g. 7 gives CANCEL_SUSPEND.
     */
    public SuspendLevel getSuspendLevel(int level) {
        return (CANCEL_SUSPEND.level == level) ? CANCEL_SUSPEND
                : (SUSPEND.level == level ? SUSPEND : CANCEL_SUSPEND);
    }


    public int getLevel() {
        return level;
    }
}
