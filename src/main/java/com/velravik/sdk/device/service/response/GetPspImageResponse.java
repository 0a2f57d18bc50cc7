package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

/**
 * Image of a preset point, as the device returns it.
 */
public class GetPspImageResponse extends BaseCmdResponse {

    String[] image;

    /**
     * Callers get the stored array itself, so any change they make to it alters this response.
     */
    public String[] getImage() {
        return image;
    }

    @Override
    public String toString() {
        return "GetPspImageResponse{" +
                "image=" + Arrays.toString(image) +
                '}';
    }
}
