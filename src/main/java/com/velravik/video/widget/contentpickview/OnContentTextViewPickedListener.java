/*
 * Package-private callback through which each chip reports its toggled state to the group.
 */
package com.velravik.video.widget.contentpickview;

interface OnContentTextViewPickedListener {
    void onContentPicked(ContentTextView tv, boolean isPicked);
}
