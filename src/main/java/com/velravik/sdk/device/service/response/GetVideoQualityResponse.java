/*
 * Holds one int video_quality with a getter and setter, and no range is checked, so any int is
 * stored and printed as given.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetVideoQualityResponse extends BaseCmdResponse {

    int video_quality;

    public int getVideo_quality() {
        return video_quality;
    }

    public void setVideo_quality(int video_quality) {
        this.video_quality = video_quality;
    }

    @Override
    public String toString() {
        return "GetVideoQualityResponse{" +
                "video_quality=" + video_quality +
                '}';
    }
}
