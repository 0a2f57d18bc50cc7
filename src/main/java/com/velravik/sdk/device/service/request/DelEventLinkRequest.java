package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * Request bean for DelEventLink holding the single eventlink_id to remove; if setEventlink_id is
 * never called, the id sent stays 0.
 */
public class DelEventLinkRequest extends BaseCmdRequest {

    int eventlink_id;

    public int getEventlink_id() {
        return eventlink_id;
    }

    public void setEventlink_id(int eventlink_id) {
        this.eventlink_id = eventlink_id;
    }

    @Override
    public String toString() {
        return "DelEventLinkRequest{" +
                "eventlink_id=" + eventlink_id +
                '}';
    }
}
