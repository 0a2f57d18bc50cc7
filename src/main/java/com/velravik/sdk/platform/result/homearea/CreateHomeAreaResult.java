/*
 * Wraps a CreateHomeAreaResponse as a PlatformApiResult. The constructor hands the response only
 * to the base class and does not call createBy itself, and createBy reads no fields of the
 * response.
 */
package com.velravik.sdk.platform.result.homearea;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.home.CreateHomeAreaResponse;

public class CreateHomeAreaResult extends PlatformApiResult<CreateHomeAreaResponse> {

    private String areaGuid;

    public CreateHomeAreaResult(CreateHomeAreaResponse createHomeAreaResponse) {
        super(createHomeAreaResponse);
    }

    public String getAreaGuid() {
        return areaGuid;
    }

    @Override
    public void createBy(CreateHomeAreaResponse response) {

    }
}
