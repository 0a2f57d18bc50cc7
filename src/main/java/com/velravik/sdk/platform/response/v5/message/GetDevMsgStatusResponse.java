/*
 * Reports an overall status plus a list of StatusInfo entries, each with a user, a status code and
 * a time; no paired request class is declared.
 */
package com.velravik.sdk.platform.response.v5.message;

import com.velravik.sdk.platform.base.BaseResponse;

import java.util.List;

public class GetDevMsgStatusResponse extends BaseResponse {

    public Body body;

    public class StatusInfo {
        public String user;
        public int status;
        public long time;
    }

    public class Body {
        public int status;
        public List<StatusInfo> status_info;
    }
}
