/*
 * A serializable media item that carries only a file path, which getPath returns.
 */
package com.velravik.video.digitalphotos;

import com.velravik.ui.imagepicker.bean.IMedia;

import java.io.Serializable;

public class RecordItem implements Serializable, IMedia {
    String path;

    @Override
    public String getPath() {
        return path;
    }
}
