/*
 * Turns a per-device share response into a list of entities, each holding a device id, a success
 * flag and a message. The constructor runs createBy after the base constructor. For a null body,
 * getShareResponseEntityList then returns an empty list rather than null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.deviceinfo.UserDeviceShareResponse;

import java.util.ArrayList;
import java.util.List;

public class UserDeviceShareResult extends PlatformApiResult<UserDeviceShareResponse> {

    List<UserDeviceShareResponseEntity> shareResponseEntityList;

    public UserDeviceShareResult(UserDeviceShareResponse response) {
        super(response);
        createBy(response);
    }

    @Override public void createBy(UserDeviceShareResponse response) {
        // The list is made before the null check so that a null body still leaves an empty,
        // non-null list; entries keep the body's order.
        shareResponseEntityList = new ArrayList<>();
        List<UserDeviceShareResponse.Body> body = response.body;
        if(null==body) return;
        for(UserDeviceShareResponse.Body result : body){
            UserDeviceShareResponseEntity entity = new UserDeviceShareResponseEntity();
            entity.deviceId = result.device_id;
            entity.description = result.ret_msg;
            // A ret_code of 0 means success; any other code, for example 3, gives false, and
            // ret_msg is kept as the description either way.
            entity.isSuccessful = result.ret_code == 0;

            shareResponseEntityList.add(entity);
        }
    }

    public List<UserDeviceShareResponseEntity> getShareResponseEntityList() {
        return shareResponseEntityList;
    }

    /**
     * Public mutable fields; the three-argument constructor sets them all at once, and the empty
     * one leaves them at null and false.
     */
    public static class UserDeviceShareResponseEntity {
        public String deviceId;
        public boolean isSuccessful;
        public String description;

        public UserDeviceShareResponseEntity() {
        }

        public UserDeviceShareResponseEntity(String deviceId, boolean isSuccessful, String description) {
            this.deviceId = deviceId;
            this.isSuccessful = isSuccessful;
            this.description = description;
        }
    }
}
