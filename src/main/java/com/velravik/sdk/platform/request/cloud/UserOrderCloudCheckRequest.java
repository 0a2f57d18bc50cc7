/*
 * Builds the UserOrderCloudCheck request from payment notification fields, copying them into the
 * body as strings under the command name given to V3BaseRequest. No field is checked, because
 * verifyParameters returns true for any input.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.cloud.TradeStatus;

public class UserOrderCloudCheckRequest extends V3BaseRequest {
    public UserOrderCloudCheckRequest(int request_id, String out_trade_no, TradeStatus trade_status, String seller_id, String seller_email, String buyer_id, String buyer_email, String notify_time, String notify_type, String total_fee, String payment_fee) {
        super("UserOrderCloudCheck", request_id);
        body.out_trade_no = out_trade_no;
        // Only the trade status is converted, to the string from TradeStatus.getValue(). A null
        // status throws NullPointerException, while null strings in the other fields are stored as
        // they are.
        body.trade_status = trade_status.getValue();
        body.seller_id = seller_id;
        body.seller_email = seller_email;
        body.buyer_id = buyer_id;
        body.buyer_email = buyer_email;
        body.notify_time = notify_time;
        body.notify_type = notify_type;
        // Fee amounts stay strings and are passed on unparsed.
        body.total_fee = total_fee;
        body.payment_fee = payment_fee;
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String out_trade_no;
        public String trade_status;
        public String seller_id;
        public String seller_email;
        public String buyer_id;
        public String buyer_email;
        public String notify_time;
        public String notify_type;
        public String total_fee;
        public String payment_fee;
    }
}
