package com.velravik.player.entity;

/**
 * One channel of a recorder, as an item of a channel play source.
 */
public class Channel {
    private int channel;

    /**
     * The number is stored as given. No range is checked.
     */
    public Channel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }
}
