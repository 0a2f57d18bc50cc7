package com.velravik.sdk.iotdevice.func.garagedoor.result;

/**
 * Common part of the garage door replies: the cmd and request_id of the reply JSON.
 */
public class BaseGarageDoorResult {
    String cmd;
    int request_id;

    /**
     * This camelCase setter writes the snake_case field that is named after the reply key.
     */
    public void setRequestId(int requestId) {
        request_id = requestId;
    }
}
