/*
 * Handling state of a message, mapped from the server's integer status code.
 */
package com.velravik.sdk.platform.message.system;

public enum  SdkSysMsgHandleStatus {
    /** 未处理 */
    UNHANDLED(0),

    /** 同意 */
    AGREED(1),

    /** 拒绝 */
    REFUSED(2),

    /** 超时 */
    TIMEOUT(3)
    ;
    private int type;

    private SdkSysMsgHandleStatus(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans the four values in order; an unknown code such as 4 or -1 returns null rather than
     * throwing.
     */
    public static SdkSysMsgHandleStatus status(int type) {
        for (SdkSysMsgHandleStatus status : SdkSysMsgHandleStatus.values()) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }


}
