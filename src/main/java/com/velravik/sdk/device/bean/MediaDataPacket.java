/*
 * Bundles one media payload with the id of the device it came from and its MsgType, plus a
 * packet-loss count that is filled in through the public field.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.MsgType;

public  class MediaDataPacket {
    public String devId;
    public MsgType type;
    public AvData data;
    public int pktLoss;

    public MediaDataPacket(String devId, MsgType type, AvData data) {
        this.devId = devId;
        this.type = type;
        this.data = data;
    }

    /**
     * The new packet shares the same AvData reference, and pktLoss is not passed over, so it reads
     * 0.
     */
    public MediaDataPacket copy(){
        return new MediaDataPacket(devId, type, data);
    }

    @Override
    public String toString() {
        return "MediaDataPacket{" +
                "devId='" + devId + '\'' +
                ", type=" + type +
                ", data=" + data +
                ", pktLoss=" + pktLoss +
                '}';
    }
}
