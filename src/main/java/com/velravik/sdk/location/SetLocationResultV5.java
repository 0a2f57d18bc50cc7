/*
 * Result returned by LocationService.setLocation; the response goes to the base class, and
 * createBy, called from the constructor, extracts no further fields.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.PlatformApiResult;

public class SetLocationResultV5 extends PlatformApiResult<SetLocationResponseV5> {

    public SetLocationResultV5(SetLocationResponseV5 baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }

    @Override public void createBy(SetLocationResponseV5 response) {

    }
}
