/*
 * Mutable holder of the parameters for a payment page request, with no logic; callers set the
 * public fields directly. Subclasses add no fields.
 */
package com.velravik.cloud.pay.base;

public class BasePayWebPagePostEntity {
    /**
     * Defaults: client_type starts at 2, and alipay_h5 and wxpay_h5 at 1, unless a caller
     * overwrites them.
     */
    public int client_type = 2;
    public String user_name;
    public String user_pass;
    public String device_id;
    public String device_name;
    public String token;
    public String p_order_id;
    public int service_type;
    public String country;
    public String language;
    public int os;
    public String app_did;
    public String expire_time;
    public int app_core;
    public String version;
    public String cloud_info_id;
    public int alipay_h5 = 1;
    public int wxpay_h5 = 1;
    public String wxpay_appid = "YOUR_WX_APP_ID";

    public String client_id;
    public String package_name;
    public String core_code;
    public String[] class_code;
}
