package com.velravik.video.widget.timeline.callback;

/**
 * Told the time (milliseconds) the user has moved the time line to, so playback can continue there.
 */
public interface OnControllListener {
    /**
     * The single callback; the value is milliseconds, not a formatted time of day.
     */
    void onSelectTime(long timeMillis);
}
