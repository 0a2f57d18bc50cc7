/*
 * Wraps one EventInfo. The accessors are named getEventInfo and setEventInfo while the field is
 * named event, and there is no toString override.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.EventInfo;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetEventLinkResponse extends BaseCmdResponse {

    EventInfo event;

    public EventInfo getEventInfo() {
        return event;
    }

    public void setEventInfo(EventInfo event) {
        this.event = event;
    }
}
