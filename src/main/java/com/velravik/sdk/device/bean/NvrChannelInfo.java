/*
 * Describes one camera channel of an NVR: its alias, device id, login name and password,
 * connection type, status and two recording switches, all held as public mutable fields.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

public class NvrChannelInfo implements CheckNullAble{

    public static final int STATUS_OFFLINE = 1;
    public static final int STATUS_ONLINE = 2;
    public static final int STATUS_CONNECTED = 3;
    public static final int STATUS_RECORD = 4;
    /**
     * TYPE_* values 0 to 4 match the num values of NvrChannelType, so getDanaNvrChannelType(type)
     * maps this field to the enum.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_ADD_AUTO = 1;
    public static final int TYPE_ADD_USER  = 2;
    public static final int TYPE_DEL_USER = 3;
    public static final int TYPE_ADD = 4;
    /**
     * 摄像机名称：Camera 1
     */
    public String alias;
    /**
     * 连接类型，取值见 TYPE_* 常量
     */
    public int type;
    /**
     * 摄像机ID
     */
    public String deviceId;
    /**
     * 当前连接状态：1不在线，2在线，3连接成功，4正在录像
     */
    public int status;
    /**
     * 是否启动录像
     */
    public boolean recordSwitch;
    /**
     * 摄像机用户名
     */
    public String userName;
    /**
     * 摄像机密码
     */
    public String userPass;
    /**
     * 设备录像开关
     */
    public int recSwitch;

    /**
     * Returns true when any of the four String fields is null; the int and boolean fields have
     * defaults and are not checked.
     */
    @Override
    public boolean checkNull() {
        return deviceId == null || alias == null || userName == null || userPass == null;
    }

    @Override
    public String toString() {
        return "NvrChannelInfo{" +
                "alias='" + alias + '\'' +
                ", type=" + type +
                ", deviceId='" + deviceId + '\'' +
                ", status_open=" + status +
                ", recordSwitch=" + recordSwitch +
                ", userName='" + userName + '\'' +
                ", userPass='" + userPass + '\'' +
                ", recSwitch=" + recSwitch +
                '}';
    }
}
