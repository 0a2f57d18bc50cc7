/*
 * Plain holder of Braintree order fields with no logic. It has every field of OrderEntity plus
 * purpose, trial, token, language, device_name, service_type and core_code, but neither class
 * extends the other.
 */
package com.velravik.cloud.pay.braintree;

public class BraintreeOrderEntity {
    public String p_order_id;
    public String currency;
    public String nonce;
    public String device_id;
    public String country;
    public String purpose;
    public String recurring;
    public String cloud_info_id;
    public int trial;
    public String token;
    public String language;
    public String version;
    public String device_name;
    public String cycle_id;
    public int service_type;
    public String core_code;

    public int service_id;
    public int space_size;
    public int time_len;
    public String customer_id;
}
