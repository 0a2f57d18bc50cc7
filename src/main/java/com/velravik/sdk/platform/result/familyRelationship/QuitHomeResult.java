/*
 * Wraps a QuitHomeResponse as a PlatformApiResult. The constructor passes the response to the base
 * class and then to createBy, which reads no fields from it.
 */
package com.velravik.sdk.platform.result.familyRelationship;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.familyrelationship.QuitHomeResponse;

public class QuitHomeResult extends PlatformApiResult<QuitHomeResponse> {

    public QuitHomeResult(QuitHomeResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(QuitHomeResponse response) {

    }
}
