/*
 * Exposes the list of login records from a get-all-device-record response. The constructor calls
 * createBy, which takes the body list as it is.
 */
package com.velravik.sdk.platform.result.v5.thirdlogin;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;

import java.util.List;

public class GetAllDeviceRecordResult extends PlatformApiResult<GetAllDeviceRecordResponse> {

    List<GetAllDeviceRecordResponse.LoginInfo> loginInfos;

    public GetAllDeviceRecordResult(GetAllDeviceRecordResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetAllDeviceRecordResponse response) {
        // If the body is null, loginInfos stays null and getAllDeviceRecord returns null.
        // Otherwise the same list object is kept, so later changes to it show through here.
        if (response.body != null){
            this.loginInfos = response.body;
        }
    }

    public List<GetAllDeviceRecordResponse.LoginInfo> getAllDeviceRecord(){
        return loginInfos;
    }
}
