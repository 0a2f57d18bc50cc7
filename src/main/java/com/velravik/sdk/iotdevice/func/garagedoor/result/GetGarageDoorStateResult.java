/*
 * Parsed reply to a GetGarageDoorState query. getState maps body.state through GarageDoorState,
 * and a reply with no body gives Unknown rather than null.
 */
package com.velravik.sdk.iotdevice.func.garagedoor.result;

import com.velravik.sdk.iotdevice.func.garagedoor.constant.GarageDoorState;

public class GetGarageDoorStateResult extends BaseGarageDoorResult {
//
//        {
//                "cmd": "GetGarageDoorState",
//                "request_id": 21,
//                "body": {
//                "device_id": "mydeviceid",
//                "state": 1
//                    }
//                }

    Body body;

    public GarageDoorState getState() {
        return body != null ? GarageDoorState.getGarageDoorState(body.state) : GarageDoorState.Unknown;
    }

    class Body {
        int state;
    }
}
