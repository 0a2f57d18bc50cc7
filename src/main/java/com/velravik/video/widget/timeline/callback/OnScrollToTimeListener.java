package com.velravik.video.widget.timeline.callback;

/**
 * Told the time of day (HH:mm:ss) under the time line's centre while it scrolls.
 */
public interface OnScrollToTimeListener {
    /**
     * The time comes as an HH:mm:ss string, unlike OnControllListener's milliseconds.
     */
    void onScrollToTime(String selectTime);
}
