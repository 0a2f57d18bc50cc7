/*
 * Device-share system message for type 1, filled from ShareMsgBody by
 * GetSysMsgListResultV5.addShareMsgBody, with the action code mapped through ShareActionType.
 */
package com.velravik.sdk.platform.message.system;

import com.velravik.sdk.platform.constant.v3.message.ShareActionType;

public class SdkShareSysMsg extends SdkBaseSysMsg{

    /**
     * 分享人id
     */
    public String senderId;

    /**
     * 分享人名称
     */
    public String senderName;

    /**
     * 接收人名称
     */
    public String receiverName;

    /**
     * 设备id
     */
    public String deviceId;

    /**
     * 设备名称
     */
    public String deviceName;

    /**
     * 分享动作类型
     * @see ShareActionType
     */
    public ShareActionType shareType;
}
