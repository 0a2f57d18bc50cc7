package com.velravik.sdk.platform.constant.base;

/**
 * @brief 返回结果类
 */
public class ResultCode {
    /**
     * @brief RESULT_OK 返回code, 0 表示成功
     */
    public final static int RESULT_OK = 0;


    /**
     * 是否返回正常
     *
     * @param result_code
     * @return
     */
    public final static boolean resultOk(int result_code) {
        // Only 0 counts as success; every other code, negative ones included, is a failure.
        return result_code == RESULT_OK;
    }
}
