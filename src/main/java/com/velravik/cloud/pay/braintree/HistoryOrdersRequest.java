/*
 * Serializable with a fixed serialVersionUID, so it can be passed in an Intent or Bundle; all five
 * fields are public strings.
 */
package com.velravik.cloud.pay.braintree;

import java.io.Serializable;


public class HistoryOrdersRequest implements Serializable{
    private static final long serialVersionUID = 0L;
    public String token;
    public String device_name;
    public String device_id;
    public String language;
    public String p_order_id;
}
