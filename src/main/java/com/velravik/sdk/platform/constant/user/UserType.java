/*
 * Two account kinds keyed by int codes, with a lookup from a code back to its constant.
 */
package com.velravik.sdk.platform.constant.user;

/**
 *         Desc: 用户登录类型 根据输入类型判断,输入邮箱则为1 输入手机则为2 (发送验证码时必送)
 */
public enum UserType {
    EMAIL(1),
    PHONE(2);

    private int num;

    UserType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * Compares against the literal 1 rather than EMAIL's field, and any other value, such as 0 or
     * 3, returns PHONE.
     */
    public static UserType getUserType(int num){
        return num == 1 ? EMAIL : PHONE;
    }
}
