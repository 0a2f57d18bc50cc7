/*
 * Holds the fields of a WeChat Pay call. The field Package is capitalised because package is a
 * Java keyword.
 */
package com.velravik.cloud.pay.weixin;

public class CallWeixinEntity {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String Package;
    public String noncestr;
    public String timestamp;
    public String sign;



}
