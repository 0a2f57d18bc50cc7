/*
 * Message type codes 1 to 7 as sent by the server.
 */
package com.velravik.sdk.platform.message.system;

public enum SdkSysMsgType {
    /** 设备分享 */
    SHARE_DEVICE(1),

    /** 包月支付成功 */
    SUBSCRIBE_PAY_SUCCESS(2),

    /** 包月解绑成功 */
    SUBSCRIBE_CANCEL_SUCCESS(3),

    /** 包月欠费 */
    SUBSCRIBE_ARREARS(4),

    /** 包月续费成功 */
    SUBSCRIBE_CHARGE_SUCCESS(5),

    /** 门锁状态变更 */
    LOCK_STATE_CHANGE(6),

    /** 门锁添加用户*/
    LOCK_ADD_USER(7);

    private int code;

    private SdkSysMsgType(int code){
        this.code = code;
    }

    /**
     * Scans the values in order and returns null for an unknown code. Codes 6 and 7 resolve here,
     * but both result parsers build messages only for codes 1 to 5.
     */
    public static SdkSysMsgType type(int code){
        for (SdkSysMsgType type : SdkSysMsgType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
