/*
 * Plain holder of order fields; BraintreeOrderEntity has all of these plus seven more, but neither
 * class extends the other.
 */
package com.velravik.cloud.pay.braintree;


public class OrderEntity {
    public String p_order_id;
    public String customer_id;
    public String currency;
    public int service_id;
    public int space_size;
    public int time_len;
    public String country;
    public String recurring;
    public String cloud_info_id;
    public String version;
    public String nonce;
    public String device_id;
    public String cycle_id;
}
