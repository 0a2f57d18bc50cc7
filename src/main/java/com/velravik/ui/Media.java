package com.velravik.ui;

import android.net.Uri;

/**
 * A picture or recording on the phone, as shown in the media cards.
 */
public class Media {
    private final Uri uri;
    /**
     * Defaults to a picture. Set RECORD for a recording to get the play overlay.
     */
    private MediaType mediaType = MediaType.IMAGE;
    /**
     * Kept here so the selection survives a card rebuild.
     */
    private boolean selected;

    public Media(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
