/*
 * Holds the SetLocation command: the constructor names the command, keeps the session id and fills
 * a body with the target type, its guid and one location string.
 */
package com.velravik.sdk.location;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class SetLocationRequestV5 extends V5BaseRequest {

    public static final int TYPE_USER = 1; // 账户
    public static final int TYPE_HOME = 2; // 家庭
    public static final int TYPE_DEVICE = 3; // 设备
    public Body body = new Body();

    public SetLocationRequestV5(int sessionId, int type, String guid, double latitude, double longitude) {
        super("SetLocation", sessionId);
        this.body.type = type;
        this.body.guid = guid;
        // Longitude goes first: longitude 120.1 and latitude 30.5 give "120.1,30.5".
        this.body.location = longitude + "," + latitude;
    }

    /**
     * No check is made, so any type, a null guid or any coordinate passes.
     */
    @Override public boolean verifyParameters() {
        return true;
    }


    public class Body {
        int type;
        String guid;
        String location;
    }

}
