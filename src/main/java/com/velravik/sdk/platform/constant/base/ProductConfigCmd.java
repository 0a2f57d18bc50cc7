/*
 * Static integer command constants for configuring socket, switch and lock products.
 */
package com.velravik.sdk.platform.constant.base;

/**
 * @hide
 * 产品配置命令
 */
public class ProductConfigCmd {
    public final static int SMART_SOCKET = 0xecc1;

    public final static int SMART_SWITCH = 0xecc7;


    public final static int SMART_LOCK = 0xeccb;
}
