/*
 * Maps the integer share codes 0, 1 and 2 to constants and back through getNum and getShareType.
 */
package com.velravik.sdk.platform.constant.device;

//设备的分享方式(仅对设备主人有效)
public enum ShareType {
    NONE(0),//不分享给其他人
    PUBLIC(1),//公开分享
    PRIVATE(2);//非公开分享

    private ShareType(int num) {
        this.num = num;
    }

    private int num;

    public int getNum() {
        return num;
    }

    /**
     * Compares against each constant in turn; any other code, such as 3 or -1, returns null, so
     * callers must check the result.
     */
    public static ShareType getShareType(int num) {
        return (num == NONE.num) ? ShareType.NONE
                : (num == ShareType.PUBLIC.num ? ShareType.PUBLIC
                : (num == ShareType.PRIVATE.num ? ShareType.PRIVATE
                : null));
    }
}
