package com.velravik.player.window;

/**
 * Layout of the player: how many screens (each with its own player) the window holds. Channel and
 * MultiChannel draw all channels of a recorder in one screen.
 */
public enum ScreenType {
    One(1),
    Four(4),
    Channel(1),
    MultiChannel(1),
    LocalRecord(1);

    /**
     * The number of ScreenBit screens that bindScreenType builds for this type.
     */
    private final int screenNum;

    ScreenType(int screenNum) {
        this.screenNum = screenNum;
    }

    public int getScreenNum() {
        return screenNum;
    }
}
