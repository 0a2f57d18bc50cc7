/*
 * Maps integer codes 0 to 2 to whether a device was added by nobody, by the caller, or by someone
 * else.
 */
package com.velravik.sdk.platform.constant.deviceinfo;

public enum AddedState {
    NOT_ADDED(0),//没添加过
    SELF_ADDED(1),//已经被你加过
    OTHER_ADDED(2);//已经被其他人添加过

    private int num;

    private AddedState(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Compares against each constant's num in turn; an unknown code such as 3 or -1 returns null.
     */
    public static AddedState getAddedState(int num) {
        return (num == NOT_ADDED.num) ? AddedState.NOT_ADDED
                : (num == AddedState.SELF_ADDED.num ? AddedState.SELF_ADDED
                : (num == AddedState.OTHER_ADDED.num ? AddedState.OTHER_ADDED
                : null));
    }
}
