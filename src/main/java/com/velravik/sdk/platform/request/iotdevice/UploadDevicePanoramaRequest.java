/*
 * Builds an UploadDevicePanorama request carrying a device ID, the image's MD5 and the image data,
 * matching the documented parameter object.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

/*******
 CmdAction: UploadDevicePanorama

 参数：
 {
 "device_id" : "NVR_100000001",
 "image_md5" : "6c3e6a2c4be2765310f2201ab22fb909",
 "image_data" : "<base64编码的png图片>"
 }
 *******/

public class UploadDevicePanoramaRequest extends V5BaseRequest {
    public Body body = new Body();

    public class Body{
        public String device_id;
        public String image_md5;
        public String image_data;
    }

    /**
     * md5 and data are stored as given; this class neither computes the digest nor encodes the
     * image, so the caller must supply both already prepared.
     */
    public UploadDevicePanoramaRequest(int requestId, String deviceId, String md5, String data) {
        super("UploadDevicePanorama", requestId);
        body.device_id = deviceId;
        body.image_md5 = md5;
        body.image_data = data;
    }
}
