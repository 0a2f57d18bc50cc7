/*
 * Common fields of a system message; SdkShareSysMsg and SdkPaySysMsg add the fields specific to
 * each type.
 */
package com.velravik.sdk.platform.message.system;

import java.io.Serializable;

public class SdkBaseSysMsg implements Serializable{
    /**
     * Fixed version id for Java serialization; changing it stops previously serialized objects
     * from loading.
     */
    private static final long serialVersionUID = 0L;

    /**
     * 消息id
     */
    public String msgId;

    /**
     * 消息类型
     * 1 分享设备消息
     */
    public SdkSysMsgType msgType;

    /**
     * 消息时间
     */
    public long createTime;

    /**
     * true 已读 false 未读
     */
    public boolean hasRead;

    /**
     * 消息处理状态
     * 0 未处理 1 同意 2 拒绝 3 超时
     */
    public SdkSysMsgHandleStatus status;

    /**
     * Subclass fields are not printed, and status or msgType print as null when their codes had no
     * mapping.
     */
    @Override
    public String toString() {
        return "SdkBaseSysMsg{" +
                "msgId='" + msgId + '\'' +
                ", msgType=" + msgType +
                ", createTime=" + createTime +
                ", hasRead=" + hasRead +
                ", status=" + status +
                '}';
    }
}
