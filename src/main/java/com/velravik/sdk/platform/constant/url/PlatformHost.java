/*
 * Constant request hosts. The first four are bare host names with no scheme or path, whereas
 * FACE_DETECT_SERVICES already starts with its http scheme, so prefixing it with a
 * PlatformProtocol value would double the scheme.
 */
package com.velravik.sdk.platform.constant.url;

/**
 *         Desc:请求域名
 */

public class PlatformHost {

    public static final String APP_BLOB_SERVICE = "app-blob.platform.example";
    public static final String CONN_POLICY_SERVICE = "app-conn-policy.platform.example";
    public static final String VIDEO_CMS = "video-cms.platform.example";//录像读取(云录像和DVR共用)

    public static final String VIDEO_POLICY_SERVICE = "video-policy.platform.example";

    /**
     * 人脸识别域名
     */
    public static final String FACE_DETECT_SERVICES="http://203.0.113.10";
}
