/*
 * Wraps a bind third account response. The constructor passes the response to the superclass and
 * then calls createBy, which is empty, so this class holds no fields of its own.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.BindThirdAccountResponse;

public class BindThirdAccountResult extends PlatformApiResult<BindThirdAccountResponse> {

    public BindThirdAccountResult(BindThirdAccountResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(BindThirdAccountResponse response) {
    }
}
