/*
 * Result for a device record list call over a plain BaseResponse, exposing a list of
 * UserDeviceRecord through its getter.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.UserDeviceRecord;

import java.util.List;

public class UserDeviceRecordListReuslt extends PlatformApiResult<BaseResponse> {

    private List<UserDeviceRecord> userDeviceRecordList;

    public UserDeviceRecordListReuslt(BaseResponse baseResponse){
        super(baseResponse);
    }

    public List<UserDeviceRecord> getUserDeviceRecordList(){
        return userDeviceRecordList;
    }

    /**
     * Nothing is read from the response here.
     */
    @Override
    public void createBy(BaseResponse baseResponse) {

    }

}
