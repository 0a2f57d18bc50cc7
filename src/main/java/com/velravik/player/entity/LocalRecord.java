package com.velravik.player.entity;

import android.content.Context;
import android.net.Uri;

/**
 * A recording on the phone, played by MediaPlayer from its uri when there is one, else its path.
 */
public class LocalRecord {
    private String id;
    /**
     * Kept beside the uri because MediaPlayer opens a uri source through a context; a plain path
     * needs none.
     */
    private Context context;
    private String filePath;
    private Uri uri;

    public void setId(String id) {
        this.id = id;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
