/*
 * Summarises the push messages of one device: its ID, the latest PushMsg, when messages were last
 * read and how many are unread. Values are only stored and returned; the unread count is not
 * computed from the message or from the read time.
 */
package com.velravik.sdk.platform.entity.v3;

/*****
 * 设备消息摘要信息
 */
public class DeviceMsgAbstractInfo {
    /*****
     * 设备ID
     */
    private String deviceId;

    /*****
     * 最近一条push消息
     */
    private PushMsg lastMsg;

    /*****
     * 已读时间
     */
    private long readTime;

    /*****
     * 未读消息数量
     */
    private int unreadCount;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setLastestPushMsg(PushMsg msg) {
        this.lastMsg = msg;
    }

    public PushMsg getLastestPushMsg() {
        return lastMsg;
    }

    public void setReadTime(long time) {
        this.readTime = time;
    }

    public long getReadTime() {
        return readTime;
    }


    public void setUnReadCount(int count) {
        this.unreadCount = count;
    }

    public int getUnReadCount() {
        return unreadCount;
    }
}
