/*
 * Holds one audio or video frame from the native layer, or one packet of a split frame. It carries
 * the type, codec, channel, key-frame flag, timestamp, packet position, size and payload bytes.
 * checkNull reports whether any of three reference fields is missing: codec, data type or payload.
 * A separate flag, which this class can set but never clears, marks a frame for gentle
 * interruption.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.util.CheckNullAble;

/**
 * <p>描述：音视频数据帧类</p>
 */
public class AvData implements CheckNullAble{

    /**
     * 音视频数据类型<br>
     */
    DataType data_type;

    /**
     * 数据编码类型<br>
     */
    DataCode data_code;

    /**
     * 通道号
     */
    int ch_no;

    /**
     * 关键帧 1 关键帧 0 非关键帧
     */
    int key_frame;

    /**
     * 时间戳
     */
    int time_stamp;

    /**
     * 该帧被分为多少包<br>
     * 1 - 该帧只有1个包
     */
    int total_seq;

    /**
     * 包的编号<br>
     * 从1开始
     */
    int seq;

    /**
     * 数据包的大小<br>
     */
    int size;

    /**
     * 音视频数据<br>
     * data_code 为 DATA_CODE_H264的数据是由 一个或多个NALU (Nal header+RBSP)组成
     */
    byte[] data;

    int type;

    /**
     * 优雅中断
     */
    boolean gentleInterrupt;

    public
    DataType getData_type() {
        return data_type;
    }

    public
    void setData_type(DataType data_type) {
        this.data_type = data_type;
    }

    public
    DataCode getData_code() {
        return data_code;
    }

    public
    void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public
    int getCh_no() {
        return ch_no;
    }

    public
    void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public
    int getKey_frame() {
        return key_frame;
    }

    public
    void setKey_frame(int key_frame) {
        this.key_frame = key_frame;
    }

    public
    int getTime_stamp() {
        return time_stamp;
    }

    public
    void setTime_stamp(int time_stamp) {
        this.time_stamp = time_stamp;
    }

    /**
     * With total_seq 3, seq runs 1, 2, 3 across the packets of one frame; a total_seq of 1 means
     * the frame arrived whole.
     */
    public
    int getTotal_seq() {
        return total_seq;
    }

    public
    void setTotal_seq(int total_seq) {
        this.total_seq = total_seq;
    }

    public
    int getSeq() {
        return seq;
    }

    public
    void setSeq(int seq) {
        this.seq = seq;
    }

    public
    int getSize() {
        return size;
    }

    public
    void setSize(int size) {
        this.size = size;
    }

    public
    byte[] getData() {
        return data;
    }

    public
    void setData(byte[] data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Prints only the header fields and leaves out the payload bytes, type and
        // gentleInterrupt.
        return "AvData{" +
                "data_type=" + data_type +
                ", data_code=" + data_code +
                ", ch_no=" + ch_no +
                ", key_frame=" + key_frame +
                ", time_stamp=" + time_stamp +
                ", total_seq=" + total_seq +
                ", seq=" + seq +
                ", size=" + size +
                '}';
    }

    @Override
    public boolean checkNull() {
        // Starts false and ORs in each missing reference, so a single null among data_code,
        // data_type or data gives true; primitive fields are not checked.
        boolean result = false;

        result |= null == data_code;
        result |= null == data_type;
        result |= null == data;

        return result;
    }

    /**
     * Nothing resets this flag, so a frame that has been marked stays marked.
     */
    public void setGentleInterrupt() {
        this.gentleInterrupt = true;
    }

    public boolean isGentleInterrupt() {
        return gentleInterrupt;
    }
}
