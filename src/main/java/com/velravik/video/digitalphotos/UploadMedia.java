/*
 * Pairs one picked media item with the put info used to upload it. It is Serializable so a list of
 * it can travel in an Intent to UploadService. getType derives the kind from the item's class
 * rather than a stored value: an ImageItem gives IMAGE, and anything else, null included, gives
 * RECORD.
 */
package com.velravik.video.digitalphotos;

import com.velravik.sdk.platform.response.v5.ephone.GetPhonePutInfoResponse;
import com.velravik.ui.MediaType;
import com.velravik.ui.imagepicker.bean.IMedia;
import com.velravik.ui.imagepicker.bean.ImageItem;

import java.io.Serializable;

public class UploadMedia implements Serializable{
    private MediaType type;

    private IMedia item;
    private GetPhonePutInfoResponse.Body putInfo;

    public UploadMedia(IMedia item, GetPhonePutInfoResponse.Body putInfo) {
        this.item = item;
        this.putInfo = putInfo;
    }

    public MediaType getType() {
        return item instanceof ImageItem ? MediaType.IMAGE : MediaType.RECORD;
    }

    public IMedia getItem() {
        return item;
    }

    public void setItem(IMedia item) {
        this.item = item;
    }

    public GetPhonePutInfoResponse.Body getPutInfo() {
        return putInfo;
    }

    public void setPutInfo(GetPhonePutInfoResponse.Body putInfo) {
        this.putInfo = putInfo;
    }

}
