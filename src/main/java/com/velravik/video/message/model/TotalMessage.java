/*
 * Carries an icon, title, content text, device id and new-message flag on top of AbstractMessage's
 * state, all set and read through plain accessors. Identity rests on AbstractMessage's equality
 * plus deviceId.
 */
package com.velravik.video.message.model;

import android.graphics.drawable.Drawable;

public class TotalMessage extends AbstractMessage{


    private Drawable icon;

    private String title;

    private String content;

    private String deviceId;

    private boolean hasNewMsg;

    public boolean hasNewMsg() {
        return hasNewMsg;
    }

    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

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

    /**
     * The output leaves out deviceId and hasNewMsg, so two messages that are not equal can still
     * print identically.
     */
    @Override
    public String toString() {
        return super.toString()+
                "TotalMessage{" +
                "icon=" + icon +
                ", title='" + title + '\'' +
                ", content=" + content +
                '}';
    }

    /**
     * The getClass comparison means an instance of a subclass never equals a TotalMessage. Both
     * super.equals and deviceId must match, and two null deviceIds count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TotalMessage that = (TotalMessage) o;

        return deviceId != null ? deviceId.equals(that.deviceId) : that.deviceId == null;

    }

    /**
     * Only deviceId feeds the hash. Equal objects still hash alike, because equals requires equal
     * deviceIds; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return deviceId != null ? deviceId.hashCode() : 0;
    }
}
