/*
 * Wraps an identifier of any type in a serializable holder whose nested subclasses fix the id's
 * form: an int array for a channel number, a two-dimensional int array for several channels, and
 * strings for device, cloud, local record and SD ids.
 */
package com.velravik.player.content;

import java.io.Serializable;

public class UniqueId<T> implements Serializable {
    T uniqueId;

    public UniqueId(T uniqueId) {
        this.uniqueId = uniqueId;
    }

    public T getUniqueId() {
        return uniqueId;
    }

    @Override
    public String toString() {
        // For the array subclasses this prints the array's type and hash code, not its elements,
        // since string concatenation uses Object.toString for arrays.
        return "UniqueId{" +
                "uniqueId=" + uniqueId +
                '}';
    }

    /**
     * 通道号
     */
    public static class ChannelNumber extends UniqueId<int[]> {

        public ChannelNumber(int[] uniqueId) {
            super(uniqueId);
        }

    }

    public static class MultiChannelNumber extends UniqueId<int[][]> {

        public MultiChannelNumber(int[][] uniqueId) {
            super(uniqueId);
        }
    }

    /**
     * 设备号
     */
    public static class DeviceId extends UniqueId<String> {

        public DeviceId(String uniqueId) {
            super(uniqueId);
        }

    }

    /**
     * 基于云端的id,比如云视频ID，云录像ID等
     */
    public static class CloudId extends UniqueId<String> {

        public CloudId(String uniqueId) {
            super(uniqueId);
        }

    }

    /**
     * 手机端录像ID，比如视频与抓拍
     */
    public static class LocalRecordId extends UniqueId<String> {

        public LocalRecordId(String uniqueId) {
            super(uniqueId);
        }

    }

    public static class SdId extends UniqueId<String>{

        public SdId(String uniqueId) {
            super(uniqueId);
        }
    }
}
