package com.velravik.sdk.device.service;

import com.velravik.sdk.device.util.CheckNullAble;

/**
 * Base of all command requests; also sent as is by commands that take no parameters. Requests
 * with required members override checkNull.
 */
public class BaseCmdRequest implements CheckNullAble {

    @Override
    public boolean checkNull() {
        // False means nothing is missing, so parameterless requests always pass.
        return false;
    }

}
