/*
 * Turns a DeleteSystemMsg response into a result that exposes the reported total as count().
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class DeleteSystemMsgResultV5
extends PlatformApiResult<DeleteSystemMsgResponseV5> {

    private int count;

    public DeleteSystemMsgResultV5(DeleteSystemMsgResponseV5 baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override
    public void createBy(DeleteSystemMsgResponseV5 response) {
        // With no body, count stays at its default 0, the same value a server-reported total of 0
        // gives.
        if (response.body != null) {
            count = response.body.total;
        }
    }

    public int count() {
        return count;
    }
}
