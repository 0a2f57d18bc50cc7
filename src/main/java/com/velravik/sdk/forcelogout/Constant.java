/*
 * Action strings for in-process broadcasts; the force-logout and network-disconnected actions are
 * sent by the logout helper and the HTTP interceptor.
 */
package com.velravik.sdk.forcelogout;

public class Constant {
    public static final String ACTION_FORCE_LOGOUT = "com.velravik.video.force_logout";
    public static final String ACTION_NETWORK_DISCONNECTED = "com.velravik.video.network_disconnected";
    public static final String ACTION_NETWORK_RECOVER = "com.velravik.video.network_recover";
    public static final String ACTION_TOKEN_EXPIRED = "com.velravik.video.token.expired";
}
