/*
 * Builds a ReportPushReceived request whose body is the caller's PushMsgTAG object itself, held by
 * reference. PushMsgTAG is a static, Serializable record of one received push: message, user and
 * device ids, client type, the receiving platform kept as a string, a reported flag and an id.
 */
package com.velravik.sdk.platform.request.push;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.io.Serializable;

public class ReportPushReceivedRequest extends V5BaseRequest {

    public PushMsgTAG body;

    /**
     * @param request_id 请求的id
     * @param pushTag    推送的标签
     */
    public ReportPushReceivedRequest(int request_id, PushMsgTAG pushTag) {
        super("ReportPushReceived", request_id);
        body = pushTag;
    }


    public static class PushMsgTAG implements Serializable {
        public String user_id;
        public String msg_id;
        public String received_platform;
        public String device_id;
        public int client_type;
        public int reported;
        public long id;

        public PushMsgTAG() {

        }

        /**
         * Argument order is message id, user id, client type, platform, device id. The platform
         * int becomes its decimal string, so 3 gives "3", while reported and id stay 0.
         */
        public PushMsgTAG(String msgId, String userId, int type, int platform, String deviceId) {
            msg_id = msgId;
            user_id = userId;
            client_type = type;
            received_platform = String.valueOf(platform);
            device_id = deviceId;

        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getClient_type() {
            return client_type;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        public String getReceived_platform() {
            return received_platform;
        }

        /**
         * Takes an int but stores its string form, as the constructor does, so the getter still
         * returns a String.
         */
        public void setReceived_platform(int received_platform) {
            this.received_platform = String.valueOf(received_platform);
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public int getReported() {
            return reported;
        }

        public void setReported(int reported) {
            this.reported = reported;
        }
    }
}
