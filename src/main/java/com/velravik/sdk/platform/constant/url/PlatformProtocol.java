/*
 * Scheme prefixes, each ending in "://", ready to have a host appended.
 */
package com.velravik.sdk.platform.constant.url;

/**
 *         Desc:请求协议
 */

public class PlatformProtocol {
    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
}
