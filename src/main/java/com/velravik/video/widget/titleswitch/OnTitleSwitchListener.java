package com.velravik.video.widget.titleswitch;

/**
 * Told when the user selects the other title of a TitleSwitch.
 */
public interface OnTitleSwitchListener {
    /**
     * Fires only on a change; tapping the already selected title sends nothing.
     */
    void onTitleSwitch(TitleSwitchState state);
}
