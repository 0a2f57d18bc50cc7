/*
 * Coarse network kinds; NetChangeManager treats NONE as having no network.
 */
package com.velravik.sdk.netstate.constant;

public enum NetType {
    NONE, WIFI, MOBILE, OTHER
}
