package com.velravik.sdk.iotdevice.func.garagedoor.request;

/**
 * Serialized to JSON by field name, so cmd, request_id and body must keep these exact names.
 */
public class GarageDoorRequest {
//
//        {
//                "cmd":"GarageDoorControl",//或GetGarageDoorState
//                "request_id":11,
//                "body":{
//                "device_id" :"mydeviceid"
//                }
//            }

    String cmd;
    /**
     * Sent as-is; RequestIdRoutedGarageDoorFunc packs the command type into its last digit.
     */
    int request_id;
    Body body;

    public GarageDoorRequest(String cmd, int requestId, Body body) {
        this.cmd = cmd;
        this.request_id = requestId;
        this.body = body;
    }

    public static class Body {
        String device_id;

        public Body(String device_id) {
            this.device_id = device_id;
        }
    }
}
