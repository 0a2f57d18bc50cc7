/*
 * Wraps a RemoveHomeAreaResponse as a PlatformApiResult. The constructor passes it only to the
 * base class without calling createBy, which reads no fields anyway.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.home.RemoveHomeAreaResponse;

public class RemoveHomeAreaResult extends PlatformApiResult<RemoveHomeAreaResponse> {

    public RemoveHomeAreaResult(RemoveHomeAreaResponse removeHomeResponse) {
        super(removeHomeResponse);
    }

    @Override
    public void createBy(RemoveHomeAreaResponse response) {

    }
}
