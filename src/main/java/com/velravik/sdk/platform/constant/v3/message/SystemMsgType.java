/*
 * System message kinds, SHARE with code 1 and NORMAL with code 2, with no getter for the code.
 */
package com.velravik.sdk.platform.constant.v3.message;

public enum SystemMsgType {
    SHARE(1),
    NORMAL(2);

    private int type;

    SystemMsgType(int type) {
        this.type = type;
    }

    /**
     * Reads the private field directly, and codes other than 1 and 2 return null.
     */
    public static SystemMsgType geSysMsgType(int type){
        return type == SHARE.type ? SHARE :
                type == NORMAL.type ? NORMAL:
                        null;
    }
}
