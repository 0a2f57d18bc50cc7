/*
 * Verification code purposes keyed by codes 1 to 3, with a lookup from a code to its constant.
 */
package com.velravik.sdk.platform.constant.user;

/**
 *         Desc:验证码类型
 */

public enum VerifyType {
    USER_REGIST_VERIFY(1),//用户注册验证码
    USER_FIND_PWD_VERIFY(2),//找回密码验证码
    USER_TERMINAL_CHECK(3),//异地登录验证码
    ;

    private int type;

    VerifyType(int type) {
        this.type = type;
    }

    /**
     * Checks each code in turn. An unmatched value such as 0 or 4 falls back to
     * USER_REGIST_VERIFY, so the result is never null and an unknown code cannot be told apart
     * from 1.
     */
    public static VerifyType getVerifyType(int type) {
        return USER_REGIST_VERIFY.type == type ? USER_REGIST_VERIFY :
                USER_FIND_PWD_VERIFY.type == type ? USER_FIND_PWD_VERIFY :
                        USER_TERMINAL_CHECK.type == type ? USER_TERMINAL_CHECK :
                                USER_REGIST_VERIFY;
    }

    public int getType() {
        return type;
    }
}
