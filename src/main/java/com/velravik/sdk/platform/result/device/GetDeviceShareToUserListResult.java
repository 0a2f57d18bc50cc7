/*
 * Builds a map from each device id to the users it is shared with, taken from a share list
 * response.
 */
package com.velravik.sdk.platform.result.device;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.device.UserDevicesShareListResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetDeviceShareToUserListResult
        extends PlatformApiResult<UserDevicesShareListResponse> {

    private Map<String, List<String>> deviceUsersMap;

    public GetDeviceShareToUserListResult(UserDevicesShareListResponse userDevicesShareListResponse) {
        super(userDevicesShareListResponse);
    }

    @Override
    public void createBy(UserDevicesShareListResponse baseResponse) {
        // The map is recreated on each call before the null checks, so a null response or body
        // yields an empty map rather than null.
        deviceUsersMap = new HashMap<String, List<String>>();
        if (baseResponse != null && baseResponse.body != null) {
            for (UserDevicesShareListResponse.Body body : baseResponse.body) {
                // If a device id appears twice, the later entry's user list replaces the earlier
                // one.
                deviceUsersMap.put(body.device_id, body.share_users);
            }
        }
    }

    public Map<String, List<String>> getDeviceShareToUsersMap() {

        return deviceUsersMap;
    }

}
