/*
 * Holds one channel's 1-based number and whether it is currently selected.
 */
package com.velravik.video.player.category.nvr_dvr;

public class ChannelItem {

    public int channel;
    public boolean isSelect;

}
