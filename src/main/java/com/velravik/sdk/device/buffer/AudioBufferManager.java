/*
 * Queues audio MediaDataPacket objects in a StretchBuffer of size 80 and remembers the last packet
 * read and when it was read. read polls the buffer and passes each packet through handlePacket,
 * which records that packet and the current time before returning it unchanged. clear resets both
 * trackers and empties the buffer; the frame-delay flag is toggled by initStandardFrameDelay and
 * resetStandardFrameDelay.
 */
package com.velravik.sdk.device.buffer;

import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.constant.DataCode;

public class AudioBufferManager {
    private static final int BUFFER_SIZE = 80;
    private int mStandardFrameDelay = 0;
    private boolean mHasInitStandardFrameDelay = false;
    private StretchBuffer<MediaDataPacket> mBuffer = new StretchBuffer<>(BUFFER_SIZE);
    private MediaDataPacket mLastPacket = null;
    /**
     * -1 means no packet has been read yet; handlePacket tests for it and clear restores it.
     */
    private long mLastReadingTime = -1;

    public AudioBufferManager() {
        mHasInitStandardFrameDelay = false;
    }

    public void initStandardFrameDelay(DataCode dataCode, int frameSize) {
        mHasInitStandardFrameDelay = true;
    }

    public boolean hasInitStandardFrameDelay() {
        return mHasInitStandardFrameDelay;
    }

    public void resetStandardFrameDelay() {
        mHasInitStandardFrameDelay = false;
    }

    public void write(MediaDataPacket packet) {
        mBuffer.write(packet);
    }

    public MediaDataPacket read() {
        MediaDataPacket packet = mBuffer.read();
        if (packet == null) {
            return null;
        }
        return handlePacket(packet);
    }

    private MediaDataPacket handlePacket(MediaDataPacket packet) {
        // First packet after construction or clear: there is no earlier packet to diff timestamps
        // against, so it is only recorded.
        if (mLastReadingTime == -1) {
            mLastReadingTime = System.currentTimeMillis();
            mLastPacket = packet;
        } else {
            long currentTime = System.currentTimeMillis();
            // Gap between this packet's timestamp and the previous one, subtracted as long before
            // narrowing to int.
            int interval = (int) ((long) packet.data.getTime_stamp() - mLastPacket.data.getTime_stamp());
            if (packet.pktLoss == 0 && interval > mStandardFrameDelay) {
                //new frame和old frame之间的时间间隔大于标准的间隔
                //需要插入的帧的数量
                int insertNum = (int) (((double) interval / mStandardFrameDelay) + 0.5 - 1);
            }
            mLastReadingTime = System.currentTimeMillis();
            mLastPacket = packet;
        }
        return packet;
    }

    public boolean isEmpty(){
        return mBuffer.isEmpty();
    }

    public void clear() {
        mLastPacket = null;
        mLastReadingTime = -1;
        mBuffer.clear();
    }


    public int getBufferSize() {
        return mBuffer.size();
    }
}
