/*
 * Turns the per-device entries of a set-message-read-time response into a list of SetReadTime
 * objects, each with a device id and an integer code, and returns that list from getReadTimes.
 */
package com.velravik.sdk.platform.result.v5.message;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.v5.message.SetDevMsgReadTimeResponse;

import java.util.ArrayList;
import java.util.List;

public class SetDevMsgReadTimeResult extends PlatformApiResult<SetDevMsgReadTimeResponse> {

    List<SetReadTime> readTimes;

    public SetDevMsgReadTimeResult(SetDevMsgReadTimeResponse baseResponse) {
        super(baseResponse);
        createBy(baseResponse);
    }


    @Override
    public void createBy(SetDevMsgReadTimeResponse response) {
        // With no body, readTimes is never assigned and getReadTimes returns null rather than an
        // empty list.
        if (response.body != null) {
            // Each call builds a new list, so calling createBy again replaces the entries rather
            // than adding to them.
            readTimes = new ArrayList<>();
            for (SetDevMsgReadTimeResponse.Body body : response.body) {
                SetReadTime setReadTime = new SetReadTime();
                setReadTime.code = body.code;
                setReadTime.device_id = body.device_id;
                readTimes.add(setReadTime);
            }
        }
    }

    public List<SetReadTime> getReadTimes() {
        return readTimes;
    }

    /**
     * Non-static inner class, so each SetReadTime belongs to an enclosing result; createBy sets
     * its package-visible fields directly.
     */
    public class SetReadTime {
        String device_id;

        int code;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
