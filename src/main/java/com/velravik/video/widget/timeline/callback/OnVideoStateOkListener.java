package com.velravik.video.widget.timeline.callback;

/**
 * Told when playback of the selected record has started or stopped.
 */
public interface OnVideoStateOkListener {
    /**
     * Implementers must provide both callbacks, one for start and one for stop.
     */
    void onPlayOk();

    void onStopOk();
}
