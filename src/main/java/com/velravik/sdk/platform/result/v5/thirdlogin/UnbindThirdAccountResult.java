/*
 * Wraps an unbind third account response. The constructor passes it to the superclass and then
 * calls createBy, which is empty, so this class keeps no state.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.UnbindThirdAccountResponse;

public class UnbindThirdAccountResult extends PlatformApiResult<UnbindThirdAccountResponse> {

    public UnbindThirdAccountResult(UnbindThirdAccountResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(UnbindThirdAccountResponse response) {
    }
}
