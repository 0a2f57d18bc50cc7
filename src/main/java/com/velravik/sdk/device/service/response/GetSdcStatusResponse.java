/*
 * Holds an SD card status reply: an int status and three int readings (format progress, size and
 * free space), each stored beside a boolean of matching name. Every field has a plain getter and
 * setter that writes only its own field, so a caller sets a reading and its boolean separately.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.service.BaseCmdResponse;

/**
 * sdcard状态回执
 */
public class GetSdcStatusResponse extends BaseCmdResponse {

    int status;
    boolean hasFormatProgress;
    int formatProgress;
    boolean hasSdSize;
    /**
     * Size and free space are plain ints, so each must fit the int range, and nothing here
     * converts or scales them.
     */
    int sdSize;
    boolean hasSdFree;
    int sdFree;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasFormatProgress() {
        return hasFormatProgress;
    }

    public void setHasFormatProgress(boolean hasFormatProgress) {
        this.hasFormatProgress = hasFormatProgress;
    }

    public int getFormatProgress() {
        return formatProgress;
    }

    public void setFormatProgress(int formatProgress) {
        this.formatProgress = formatProgress;
    }

    public boolean isHasSdSize() {
        return hasSdSize;
    }

    public void setHasSdSize(boolean hasSdSize) {
        this.hasSdSize = hasSdSize;
    }

    public int getSdSize() {
        return sdSize;
    }

    public void setSdSize(int sdSize) {
        this.sdSize = sdSize;
    }

    public boolean isHasSdFree() {
        return hasSdFree;
    }

    public void setHasSdFree(boolean hasSdFree) {
        this.hasSdFree = hasSdFree;
    }

    public int getSdFree() {
        return sdFree;
    }

    public void setSdFree(int sdFree) {
        this.sdFree = sdFree;
    }

    @Override
    public String toString() {
        // Prints formatProgress first, ahead of status and its own boolean, so the order in the
        // text differs from the declaration order.
        return "GetSdcStatusResponse" +
                "{formatProgress=" + formatProgress +
                ", status=" + status +
                ", hasFormatProgress=" + hasFormatProgress +
                ", hasSdSize=" + hasSdSize +
                ", sdSize=" + sdSize +
                ", hasSdFree=" + hasSdFree +
                ", sdFree=" + sdFree +
                '}';
    }


}
