/*
 * Builds a GetDevicePanorama request whose body holds only the device ID, matching the
 * single-field parameter object shown above.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/*******
 CmdAction: GetDevicePanorama

 参数：
 {
 "device_id" : "NVR_100000001"
 }
 返回：
 {
 "image_url" : "http://xxxx.png"
 }
 *******/
public class GetDevicePanoramaRequest extends V5BaseRequest {

    public Body body = new Body();

    public class Body{
        public String device_id;
    }

    /**
     * The devId is stored as given, with no emptiness check, unlike the home requests.
     */
    public GetDevicePanoramaRequest(int requestId, String devId) {
        super("GetDevicePanorama", requestId);
        body.device_id = devId;
    }
}
