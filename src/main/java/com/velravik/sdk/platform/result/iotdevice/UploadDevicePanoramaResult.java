/*
 * Records the image URL returned after uploading a device panorama and the MD5 text taken from
 * that URL, both read through getters once createBy has run.
 */
package com.velravik.sdk.platform.result.iotdevice;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.UploadDevicePanoramaResponse;

public class UploadDevicePanoramaResult extends PlatformApiResult<UploadDevicePanoramaResponse> {
    public String md5;
    public String image_url;
    public UploadDevicePanoramaResult(UploadDevicePanoramaResponse uploadDevicePanoramaResponse) {
        super(uploadDevicePanoramaResponse);
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getImageMd5() {
        return md5;
    }


    @Override
    public void createBy(UploadDevicePanoramaResponse response) {
        if (response != null) {
            image_url = response.body.image_url;
            // Splitting on "md5=" and taking the last piece keeps everything after the final
            // marker, so ".../a.jpg?md5=abc" gives "abc"; without the marker md5 stays null.
            String [] list = image_url.split("md5=");
            if (list.length >= 2) {
                md5 = list[list.length-1];
            }
        }
    }
}
