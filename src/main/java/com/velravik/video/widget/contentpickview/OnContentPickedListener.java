/*
 * Public callback that receives the picked chip's text, or an empty string when the pick is
 * cleared.
 */
package com.velravik.video.widget.contentpickview;

public interface OnContentPickedListener {
    void onContentPick(String content);
}
