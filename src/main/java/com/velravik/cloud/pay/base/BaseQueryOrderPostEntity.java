/*
 * Plain holder of order query fields, set directly by callers. price and pay_method are strings,
 * not numbers or PayMethod values; PayPalQueryOrderPostEntity adds payment_id.
 */
package com.velravik.cloud.pay.base;


public class BaseQueryOrderPostEntity{
    public String user_name;
    public String user_pass;
    public String device_name;
    public String token;
    public int service_type;
    public String country;
    public String language;
    public int os;
    public String app_did;
    public int app_core;
    public String order_id;
    public String pay_method;
    public String price;
    public String core_code;
    public int time_len;
    public String service_name;
}
