/*
 * Maps numeric channel-type codes to enum constants, and back through getNum.
 */
package com.velravik.sdk.device.bean;

public enum NvrChannelType {
    /**
     * 全部
     */
    ALL(0),
    /**
     * Declaration order differs from the codes, so ordinal() does not equal num; ADD has ordinal 1
     * but num 4.
     */
    ADD(4),
    ADD_AUTO(1),
    ADD_USER(2),
    DEL_USER(3);

    private final int num;

    NvrChannelType(int num) {
        this.num = num;
    }

    public int getNum() {
        return this.num;
    }

    /**
     * Checks each code in turn; for example 4 yields ADD, while 0 and an unlisted 7 both yield
     * ALL, so the result cannot tell them apart.
     */
    public static NvrChannelType getDanaNvrChannelType(int num) {
        // 未知取值返回 ALL
        NvrChannelType danaNvrChannelType = ALL;
        if (num == ALL.num) {
            danaNvrChannelType = ALL;
        } else if (num == ADD.num) {
            danaNvrChannelType = ADD;
        } else if (num == ADD_AUTO.num) {
            danaNvrChannelType = ADD_AUTO;
        }else if(num == ADD_USER.num) {
            danaNvrChannelType = ADD_USER;
        }else if(num == DEL_USER.num) {
            danaNvrChannelType = DEL_USER;
        }
        return danaNvrChannelType;
    }
}
