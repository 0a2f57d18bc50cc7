/*
 * Converts an auto-pay support response into a single boolean exposed by support().
 */
package com.velravik.sdk.cloud.v5;

import com.velravik.sdk.platform.base.PlatformApiResult;

/**
 * 检查用户是否支持自动扣费支付
 */
public class AutoPaySupportResult extends PlatformApiResult<AutoPaySupportResponse>{

    public AutoPaySupportResult(AutoPaySupportResponse response) {
        super(response);
        createBy(response);
    }

    public boolean mSupport;

    /**
     * 根据response对象创建一个result对象
     * 不同的接口数据处理流程不一样，因此不能写在基类中
     *
     * @param response
     */
    @Override
    public void createBy(AutoPaySupportResponse response) {
        // Only state exactly 1 counts as supported; a null response, a missing body, or any other
        // state such as 0 or 2 gives false.
        if(response == null || response.body == null || response.body.state != 1)
            mSupport = false;
        else
            mSupport = true;
    }

    public boolean support() {
        return mSupport;
    }
}
