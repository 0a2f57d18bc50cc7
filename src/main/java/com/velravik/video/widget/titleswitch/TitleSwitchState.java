package com.velravik.video.widget.titleswitch;

/**
 * Which of the two titles of a TitleSwitch is selected.
 */
public enum TitleSwitchState {
    /**
     * Two values only; TitleSwitch maps its left title here and any other click to RIGHT_SELECTED.
     */
    LEFT_SELECTED,
    RIGHT_SELECTED
}
