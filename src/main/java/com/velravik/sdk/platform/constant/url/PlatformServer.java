/*
 * Request path constants grouped by API generation. The V3 and V4 entries are plain paths. Every
 * V5 entry is a format template whose %1s slot takes the client id, so String.format with "abc"
 * turns API_V5_USER into "/v5/user?client_id=abc&token=". Each V5 template ends either in an open
 * token= for the caller to append a token, or in a fixed token value for calls made without one.
 */
package com.velravik.sdk.platform.constant.url;

/**
 *         Desc:请求路径
 */

public class PlatformServer {
    //===================================================================================V3

    public static final String API_V3_USER = "/apiv3/user";
    /**
     * Same cloud service name as API_V5_CLOUD but under the apiv3 prefix and with no query string.
     */
    public static final String API_V3_CLOUD = "/apiv3/dana_cloud_service";

    //===================================================================================V4

    public static final String API_V4_USER_MSG = "/v4/user/msg";
    public static final String API_V4_USER_DEVICE = "/v4/user/device";
    public static final String API_V4_HOME = "/v4/user/home";
    /**
     * Same resource name as API_V5_IOT_DEVICE but without the query string.
     */
    public static final String API_V4_DEVICE = "/v4/iot_user_device";

    //===================================================================================V5

    public static final String API_V5_USER = "/v5/user?client_id=%1s&token=";
    /**
     * Same path as API_V5_USER with the token value already filled in, so only the client id is
     * formatted in; appending a token here would lengthen that value rather than replace it.
     */
    public static final String API_V5_USER_NO_TOKEN = "/v5/user?client_id=%1s&token=0.notoken";
    public static final String API_V5_USER_MSG = "/v5/msg?client_id=%1s&token=";
    public static final String API_V5_PUSH = "/v5/push?client_id=%1s&token=";
    public static final String API_V5_AIRLINK_SERIAL = "/v5/airlink/Serial?client_id=%1s&token=";
    public static final String API_V5_AIRLINK_WIFIDEV = "/v5/airlink/GetDevices?client_id=%1s&token=";
    /**
     * This entry, API_V5_APP_FACE and API_V5_IOT_DEVICE_V2 sit under /api/app/v5 rather than /v5.
     */
    public static final String API_V5_APP_BLOB = "/api/app/v5/blob?client_id=%1s&token=";
    public static final String API_V5_APP_FACE = "/api/app/v5/com/haique/ai?client_id=%1s&token=";

    /**
     * Uses the apiv5 prefix rather than v5.
     */
    public static final String API_V5_CLOUD = "/apiv5/dana_cloud_service?client_id=%1s&token=";

    public static final String API_V5_DEVICE = "/v5/device?client_id=%1s&token=";

    public static final String API_V5_OAUTH = "/v5/oauth?client_id=%1s&token=";
    /**
     * Token-less form of API_V5_OAUTH, filled only with the client id.
     */
    public static final String API_V5_OAUTH_NO_TOKEN = "/v5/oauth?client_id=%1s&token=0.notoken";
    public static final String API_V5_CLIENT_API = "/v5/client?client_id=%1s&token=";
    /**
     * Token-less form of API_V5_CLIENT_API, filled only with the client id.
     */
    public static final String API_V5_CLIENT_API_NO_TOKEN = "/v5/client?client_id=%1s&token=0.notoken";
    public static final String API_V5_IOT_DEVICE = "/v5/iot_user_device?client_id=%1s&token=";
    /**
     * Hyphenated v2 path that lives alongside API_V5_IOT_DEVICE rather than replacing it.
     */
    public static final String API_V5_IOT_DEVICE_V2 = "/api/app/v5/iot-user-device-v2?client_id=%1s&token=";
}
