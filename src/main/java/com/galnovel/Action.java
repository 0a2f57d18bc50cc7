/*
 * Names the Analytics event actions. Each constant carries the string that AnalysisService sends
 * as the action, read through getName.
 */
package com.galnovel;

/**
 * Google Analytics event actions (timing variables for the *_TIME ones).
 */
public enum Action {
    ADD_DEVICE_TOTAL("Add_Device_Total"),
    ADD_DEVICE_WIRE("Add_Device_Wire"),
    ADD_DEVICE_WIRELESS("Add_Device_Wireless"),
    ADD_DEVICE_SUCCESS("Add_Device_Success"),
    /**
     * Sends the same name as ADD_DEVICE_SUCCESS; one goes with an event hit and this one with a
     * timing hit.
     */
    ADD_SUCCESS_TIME("Add_Device_Success"),
    CLOUD_SERVICE_INTO_TOTAL_NUM("ComeIn"),
    LOADED_WEB_OK_TIME("LoadedWebOK"),
    PAY_SUCCESS("PayOver"),
    /**
     * Sends the same name as PAY_SUCCESS, but as a timing hit.
     */
    PAY_SUCCESS_TIME("PayOver"),
    LIVE_VIDEO_LOADING_TIME("Live_Video_Loading_Time"),
    LIVE_VIDEO_WATCHING_TIME("Live_Video_Watching_Time"),
    CLOUD_VIDEO_LOADING_TIME("Cloud_Video_Loading_Time"),
    CLOUD_VIDEO_WATCHING_TIME("Cloud_Video_Watching_Time"),
    SD_CARD_VIDEO_LOADING_TIME("SDCard_Video_Loading_Time"),
    SD_CARD_VIDEO_WATCHING_TIME("SDCard_Video_Watching_Time"),
    WATCHING("Watching"),
    TALKING("Talking"),
    RECORDING("Recording"),
    LISTENING("Listening"),
    SNAPSHOT("Snapshot");

    private String name;

    Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
