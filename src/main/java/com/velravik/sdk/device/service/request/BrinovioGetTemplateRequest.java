package com.velravik.sdk.device.service.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <code>
 * headType=JSON, cmd= GetePTemplate
 * {
 "cmd": "GetePTemplate", // command
 "request_id": 600213, // request id
 "body": {
 "chan_no": 1,
 "device_id": device id
 }
 }
 * </code>
 */

public class BrinovioGetTemplateRequest {

    private String devId;
    private int channelNo;

    /**
     * @param devId 设备id
     */
    public BrinovioGetTemplateRequest(String devId, int channelNo) {
        this.devId = devId;
        this.channelNo = channelNo;
    }

    /**
     * Builds the JSON command string. The request_id is fixed, so every call sends the same id.
     */
    public String getRequestJsonStr() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("cmd", "GetePTemplate");
            jobj.put("request_id", 600213);
            JSONObject jbody = new JSONObject();
            jbody.put("device_id", devId);
            // chan_no is the channel passed in
            jbody.put("chan_no", channelNo);
            jobj.put("body", jbody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }
}
