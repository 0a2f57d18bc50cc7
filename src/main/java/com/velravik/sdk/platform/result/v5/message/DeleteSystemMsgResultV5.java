/*
 * Turns the response to a delete-system-message call into a platform result whose count is the
 * total reported in the response body.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.DeleteSystemMsgResponseV5;

/**
 * @description delete message result
 */

public class DeleteSystemMsgResultV5 extends PlatformApiResult<DeleteSystemMsgResponseV5> {
    private int count;

    public DeleteSystemMsgResultV5(DeleteSystemMsgResponseV5 response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(DeleteSystemMsgResponseV5 response) {
        // With no body, count keeps its default of 0.
        if (response.body != null) {
            count = response.body.total;
        }
    }

    public int count() {
        return count;
    }
}
