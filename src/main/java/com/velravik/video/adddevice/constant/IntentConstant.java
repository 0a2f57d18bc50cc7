/*
 * Defines shared string keys and int codes as compile-time constants, grouped into scanning,
 * password, Wi-Fi, shared reset and playback sections. The int codes live in two separate ranges,
 * 1001 to 1003 for password checks and 10001 to 10003 for reset types.
 */
package com.velravik.video.adddevice.constant;

public class IntentConstant {

    /*扫描 or 添加方式*/
    public static final String INTENT_ACTION_SCAN_TYPE = "scan_type";
    /**
     * Shares the string "scan_type" with INTENT_ACTION_SCAN_TYPE, so both names address the same
     * key and a value stored under one is read back under the other.
     */
    public static final String INTENT_ACTION_INTENT_TYPE = "scan_type";
    public static final String INTENT_ACTION_PASSWORD = "password";

    /* 密码类型*/
    public static final String INTENT_ACTION_CONNECTION_MODE = "connection_mode";
    public static final String INTENT_ACTION_CHECK_PWD_TYPE = "check_pwd_type";
    public static final String INTENT_ACTION_PASSWORD_HELP = "password_help";
    public static final String INTENT_ACTION_OWNER_NAME = "owner_name";
    public static final String INTENT_ACTION_IS_CONFIRM_PWD = "is_confirm_pwd";
    public static final String INTENT_ACTION_DEVICE_ID = "device_id";

    // 密码模块
    public static final int CHECK_PWD_TYPE_LOCK = 1001; //锁中
    public static final int CHECK_PWD_TYPE_SHARE = 1002; //分享
    public static final int CHECK_PWD_TYPE_RESET = 1003; //重置

    // WIFI名与密证
    public static final String INTENT_ACTION_WIFI_INFO = "wifi_info";


    // 共用
    public static final String INTENT_ACTION_CLOUD_OPEN = "cloud_open";
    public static final String INTENT_ACTION_RESET_TYPE = "reset_type";

    public static final int RESET_TYPE_FIND_PWD = 10001;
    public static final int RESET_TYPE_INIT_PWD = 10002;
    public static final int RESET_TYPE_RESET_PWD = 10003;

    // 播放

    public static final String INTENT_ACTION_VIDEO_TIMESTAMP = "timestamp";
    public static final String INTENT_ACTION_VIDEO_DATA_TYPE = "data_type";
    public static final String INTENT_ACTION_VIDEO_HEIGHT = "height";

    public static final String INTENT_ACTION_VIDEO_CHANNEL = "channel";
    public static final String INTENT_ACTION_VIDEO_CHECK_MOBILE_NET = "check_mobile_net";
    public static final String INTENT_ACTION_VIDEO_FRAGMENT_FROM = "fragment_from";
    public static final String INTENT_ACTION_VIDEO_DEVICE_NEED_UPDATE_FIRM = "need_update_firm";
    public static final String INTENT_ACTION_VIDEO_PUSH_MSG= "push_msg";
    public static final String INTENT_ACTION_VIDEO_FILE_PATH= "file_path";


    public static final String INTENT_ACTION_VIDEO_FROM_LIST= "from_list";
}
