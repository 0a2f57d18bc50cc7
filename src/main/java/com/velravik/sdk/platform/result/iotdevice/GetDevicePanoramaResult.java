package com.velravik.sdk.platform.result.iotdevice;

import android.text.TextUtils;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.iotdevice.GetDevicePanoramaResponse;

public class GetDevicePanoramaResult extends PlatformApiResult<GetDevicePanoramaResponse> {
    public String md5;
    public String image_url;
    public GetDevicePanoramaResult(GetDevicePanoramaResponse getDevicePanoramaResponse) {
        super(getDevicePanoramaResponse);
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getImageMd5() {
        return md5;
    }


    @Override
    public void createBy(GetDevicePanoramaResponse response) {
        // A null or empty URL leaves md5 null.
        if (response != null) {
            image_url = response.body.url;
            if (!TextUtils.isEmpty(image_url)) {
                String target = "md5=";
                int index = image_url.indexOf(target);
                // Takes the 32 characters right after "md5=", the length of a hex MD5 string. If
                // the marker is absent or fewer than 32 characters follow it, md5 stays null.
                if (index >= 0 && image_url.length() >= index + target.length() + 32) {
                    md5 = image_url.substring(index + target.length(), index + target.length()+32);
                }
            }
        }
    }
}
