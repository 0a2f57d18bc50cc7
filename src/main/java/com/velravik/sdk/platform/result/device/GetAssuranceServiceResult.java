/*
 * Reads the assurance service state from the response and exposes it through
 * getAssuranceServState.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.response.device.GetAssuranceServiceResponse;

public class GetAssuranceServiceResult extends PlatformApiResult<GetAssuranceServiceResponse> {

    AssuranceServState assuranceServState;

    public GetAssuranceServiceResult(GetAssuranceServiceResponse getAssuranceServiceResponse) {
        super(getAssuranceServiceResponse);
        // createBy runs here after the superclass constructor, so the state is set by the time
        // construction returns.
        this.createBy(getAssuranceServiceResponse);
    }

    @Override
    public void createBy(GetAssuranceServiceResponse baseResponse) {
        GetAssuranceServiceResponse.Body body=baseResponse.body;
        // The response code is not checked here: any non-null body sets the state, and a null body
        // leaves it null.
        if (body != null) {
            assuranceServState=AssuranceServState.getAssuranceServState(body.state);
        }
    }

    public AssuranceServState getAssuranceServState(){
        return assuranceServState;
    }

}
