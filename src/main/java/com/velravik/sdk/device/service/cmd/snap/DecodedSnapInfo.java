/*
 * Holds the fields of one decoded snap as public fields, handed to DecodeSnap.danaclouddecodesnap
 * as its output argument. It has no constructor, setters or getters, so every field starts at its
 * Java default (0, false, null) until something writes it directly. Only toString reads the fields
 * here.
 */
package com.velravik.sdk.device.service.cmd.snap;

import java.util.Arrays;

public class DecodedSnapInfo {
    public int file_header;
    public int snap_codec;
    public int snap_len;

    public int snap_file_ver;
    public int chan_no;
    public int alarm;
    public int record_flag;

    public String record_url;
    public boolean is_key_frame;
    public int keyframe_offset;
    public int frame_offset;
    public long clock_realtime;
    public int timestamp;

    public byte[] snap_data;

    @Override
    public String toString() {
        // snap_data is printed byte by byte through Arrays.toString, so a 10,000-byte snap yields
        // a string with 10,000 numbers; a null array prints as null and record_url prints as
        // 'null'.
        return "DecodedSnapInfo{" +
                "file_header=" + file_header +
                ", snap_codec=" + snap_codec +
                ", snap_len=" + snap_len +
                ", snap_file_ver=" + snap_file_ver +
                ", chan_no=" + chan_no +
                ", alarm=" + alarm +
                ", record_flag=" + record_flag +
                ", record_url='" + record_url + '\'' +
                ", is_key_frame=" + is_key_frame +
                ", keyframe_offset=" + keyframe_offset +
                ", frame_offset=" + frame_offset +
                ", clock_realtime=" + clock_realtime +
                ", timestamp=" + timestamp +
                ", snap_data=" + Arrays.toString(snap_data) +
                '}';
    }
}
