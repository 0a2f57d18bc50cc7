/*
 * Turns a UserDeviceShareResponse into a list of per-device outcomes. The constructor calls
 * createBy, which marks each body entry with ret_code 0 as successful with the server's ret_msg,
 * and every other code as failed.
 */
package com.velravik.sdk.platform.share;

import com.velravik.sdk.platform.base.PlatformApiResult;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {

    private List<UserDeviceShareResponseEntity> result;

    public UserDeviceShareResult(UserDeviceShareResponse userDeviceShareResponse) {
        super(userDeviceShareResponse);
        createBy(userDeviceShareResponse);
    }

    @Override
    public void createBy(UserDeviceShareResponse response) {
        // The list is reset before the null checks, so getShareDevicesResult returns an empty list
        // rather than null when the response or its body is null.
        result = new ArrayList<>();
        if (response == null||response.body == null) {
            return;
        }

        for (UserDeviceShareResponse.Body body : response.body) {
            if (body.ret_code == 0) {
                result.add(new UserDeviceShareResponseEntity(body.device_id, true, body.ret_msg));
            } else {
                // A failure drops ret_msg and uses the code joined to a fixed Chinese suffix; for
                // example, ret_code 5 gives "5" followed by that suffix.
                result.add(new UserDeviceShareResponseEntity(body.device_id, false,
                        body.ret_code + "对应的错误描述"));
            }
        }


    }

    public List<UserDeviceShareResponseEntity> getShareDevicesResult() {
        return result;
    }

    public static class UserDeviceShareResponseEntity {
        public UserDeviceShareResponseEntity() {
        }

        public UserDeviceShareResponseEntity(String device_id, boolean isSuccessful, String
                description) {
            this.deviceId = device_id;
            this.isSuccessful = isSuccessful;
            this.description = description;
        }

        public String deviceId;
        public boolean isSuccessful;
        public String description;
    }
}
