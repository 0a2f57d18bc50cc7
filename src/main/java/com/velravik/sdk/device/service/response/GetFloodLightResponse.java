package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * Flood light state; the fields mirror SetFloodLightRequest. brightness (0-100) is valid only
 * when has_brightness is true.
 */
public class GetFloodLightResponse extends BaseCmdResponse {

    int mode;
    boolean has_brightness;
    int brightness;

    public int getMode() {
        return mode;
    }

    public boolean isHasBrightness() {
        return has_brightness;
    }

    /**
     * This value is meaningful only when isHasBrightness() returns true; otherwise treat it as
     * unset, since an int field defaults to 0 when the reply does not fill it.
     */
    public int getBrightness() {
        return brightness;
    }

    @Override
    public String toString() {
        return "GetFloodLightResponse{" +
                "mode=" + mode +
                ", has_brightness=" + has_brightness +
                ", brightness=" + brightness +
                '}';
    }
}
