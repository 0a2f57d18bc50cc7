/*
 * Collects the device ids from a collection list response into a list of strings.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserGetLikeResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceCollectionListResult extends PlatformApiResult<UserGetLikeResponse> {

    private List<String> mDeviceIdList;

    public GetDeviceCollectionListResult(UserGetLikeResponse userGetLikeResponse) {
        super(userGetLikeResponse);
    }

    @Override
    public void createBy(UserGetLikeResponse baseResponse) {
        // The list is replaced on every call, before any check, so after createBy the getter
        // returns an empty list rather than null when the response or body is null.
        mDeviceIdList = new ArrayList<String>();
        if (baseResponse != null && baseResponse.body != null) {
            for (UserGetLikeResponse.Body info : baseResponse.body) {
                // Ids keep the response order, and duplicates are kept.
                mDeviceIdList.add(info.device_id);
            }
        }

    }

    public List<String> getCollectionDeviceIdList() {

        return mDeviceIdList;
    }

}
