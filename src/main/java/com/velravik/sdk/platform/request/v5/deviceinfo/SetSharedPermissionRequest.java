/*
 * Builds a SetSharedPermission request naming the shared user, the shared device and a permission
 * string. The body field is public, so callers can read or change these values after construction.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetSharedPermissionRequest extends V5BaseRequest{

    public Body body = new Body();

    public SetSharedPermissionRequest(int requestId, String sharedUserId,String sharedDevId,String permission) {
        super("SetSharedPermission", requestId);
        body.shared_user = sharedUserId;
        body.shared_device = sharedDevId;
        body.permission = permission;
    }

    class Body {
        String shared_user;
        String shared_device;
        String permission;
    }
}
