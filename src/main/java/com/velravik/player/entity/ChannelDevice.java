package com.velravik.player.entity;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * A recorder played channel by channel.
 */
public class ChannelDevice {
    private Device device;
    private List<Channel> channels;

    public ChannelDevice(Device device, int[] channels) {
        this.device = device;
        // A new list for each device, so devices never share one.
        this.channels = makeChannelList(new ArrayList<Channel>(), channels);
    }

    /**
     * Adds one Channel per number to list and returns list.
     */
    public static List<Channel> makeChannelList(List list, int[] channels) {
        // channels must not be null. An empty array adds nothing and returns list as it was.
        for (int channel : channels) {
            list.add(new Channel(channel));
        }
        return list;
    }

    public Device getDevice() {
        return device;
    }

    public List<Channel> getChannels() {
        return channels;
    }
}
