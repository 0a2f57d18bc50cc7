/*
 * Holds the display data of one system message row on top of the id and time kept by
 * AbstractMessage. It has no logic of its own, so equality and newest-first ordering come only
 * from the inherited id and time.
 */
package com.velravik.video.message.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the system message list.
 */
public class SystemMessage extends AbstractMessage {

    private Drawable icon;
    private String title;
    private String content;
    /**
     * Device the message is about; equality ignores it and compares only the inherited id.
     */
    private String deviceId;
    /**
     * Sharing event behind the row; equality and sorting ignore it, so two rows with the same id
     * but different types still count as equal.
     */
    private SystemMessageType messageType;
    /**
     * Whether the row offers accept/refuse (an unanswered share invitation).
     */
    private boolean showAgreeReject;
    /**
     * Label of the handled state ("accepted"...), null when none.
     */
    private String state;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMessageType(SystemMessageType messageType) {
        this.messageType = messageType;
    }

    public boolean isShowAgreeReject() {
        return showAgreeReject;
    }

    public void setShowAgreeReject(boolean showAgreeReject) {
        this.showAgreeReject = showAgreeReject;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
