/*
 * Fieldless response for ObjectDelRequest; getRelateRequestClass returns that request's class to
 * pair the two types.
 */
package com.velravik.sdk.platform.response.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.cloud.ObjectDelRequest;

public class ObjectDelResponse extends BaseResponse {

    @Override
    public Class<ObjectDelRequest> getRelateRequestClass() {
        return ObjectDelRequest.class;
    }
}
