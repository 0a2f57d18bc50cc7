/*
 * Converts the per-device body entries of a push duration response into DevPushDuration objects,
 * each with a device id and an integer duration, and returns them as a list from
 * getDevPushDurations.
 */
package com.velravik.sdk.platform.result.v5.push;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.push.GetPushDurationResponse;

import java.util.ArrayList;
import java.util.List;

public class GetPushDurationResult extends PlatformApiResult<GetPushDurationResponse>{

    List<DevPushDuration> devPushDurations;

    public GetPushDurationResult(GetPushDurationResponse getPushDurationResponse) {
        // Only the base class receives the response here; devPushDurations is filled when createBy
        // runs.
        super(getPushDurationResponse);
    }

    @Override
    public void createBy(GetPushDurationResponse response) {
        // The list is created before the body check, so a null body gives an empty list, not null,
        // and each call starts with a fresh list.
        devPushDurations = new ArrayList<>();

        List<GetPushDurationResponse.Body> bodies = response.body;
        if (bodies!=null) {
            for (GetPushDurationResponse.Body body : bodies) {
                DevPushDuration devPushDuration = new DevPushDuration();
                devPushDuration.setDevId(body.device_id);
                devPushDuration.setPushDuration(body.push_duration);
                devPushDurations.add(devPushDuration);
            }
        }
    }

    public List<DevPushDuration> getDevPushDurations() {
        return devPushDurations;
    }

    /**
     * Inner class whose private fields are set only through its setters.
     */
    public class DevPushDuration {

        private String devId;

        private int pushDuration;

        public String getDevId() {
            return devId;
        }

        public void setDevId(String devId) {
            this.devId = devId;
        }

        public int getPushDuration() {
            return pushDuration;
        }

        public void setPushDuration(int pushDuration) {
            this.pushDuration = pushDuration;
        }
    }

}
