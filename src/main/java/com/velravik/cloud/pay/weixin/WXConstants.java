/*
 * Holds the WeChat app id as a shared constant.
 */
package com.velravik.cloud.pay.weixin;


public class WXConstants {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

}
