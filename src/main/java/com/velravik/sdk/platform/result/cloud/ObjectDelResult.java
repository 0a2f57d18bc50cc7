/*
 * Wraps the response to an object delete; nothing is extracted from it.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.ObjectDelResponse;

public class ObjectDelResult extends PlatformApiResult<ObjectDelResponse> {

    public ObjectDelResult(ObjectDelResponse objectDelResponse) {
        super(objectDelResponse);
        // createBy runs here after the superclass constructor, but its body is empty, so no state
        // changes.
        this.createBy(objectDelResponse);
    }

    @Override
    public void createBy(ObjectDelResponse objectDelResponse) {

    }

}
