/*
 * Command request describing regions for one channel through public fields, with optional length
 * and delay settings flagged by hasLength and hasTime.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetModetRequest extends BaseCmdRequest {

    public int channelNo;//通道号
    public int flag;//0:标志全屏  1：标志区域  2:标志为矩形区域 3:标志为圆形区域，默认为零。
    public int regionCount;//区域个数
    public int[] region;//区域参数:每4个数字代表一个区域,分别为:X,Y,W,H,X,Y起始坐标,W,H区域的大小
    public boolean hasLength;
    public int length;//码率：默认为零
    public boolean hasTime;//是否定义延时，默认没有
    public int time;//延时：默认为零，必须大于码率

    /**
     * Only a missing region array fails; its length is not checked against regionCount, which by
     * the field comments needs 4 ints per region, so regionCount 2 means 8 ints.
     */
    @Override
    public boolean checkNull() {
        return region == null;
    }

    @Override
    public String toString() {
        return "SetModetRequest{" +
                "channelNo=" + channelNo +
                ", flag=" + flag +
                ", regionCount=" + regionCount +
                ", region=" + Arrays.toString(region) +
                ", hasLength=" + hasLength +
                ", length=" + length +
                ", hasTime=" + hasTime +
                ", time=" + time +
                '}';
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }
}
