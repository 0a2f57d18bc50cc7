/*
 * Wraps a single OsdInfo with a getter and setter, and toString embeds that OsdInfo's own
 * toString, or null when none is set.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.OsdInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetOsdResponse extends BaseCmdResponse {
    OsdInfo osd;

    public OsdInfo getOsd() {
        return osd;
    }

    public void setOsd(OsdInfo osd) {
        this.osd = osd;
    }

    @Override
    public String toString() {
        return "GetOsdResponse{" +
                "osd=" + osd +
                '}';
    }
}
