/*
 * Holds one summary entry for a merged group of device messages, filled field by field by
 * GetMergedDevMsgAbstractResult; toString prints every field and uses Arrays.toString so the
 * message types show as values rather than an array reference.
 */
package com.velravik.sdk.dynamic;

import java.util.Arrays;

public class DynamicAbstract {

    public String deviceId;//设备ID
    public String mergeId;//合并ID
    /**
     * An array, so one merged entry carries a list of type codes rather than a single one.
     */
    public int[] msgType;//消息类型
    public long mergeTime;//合并时间
    public int msgCount;//合并消息个数
    public boolean hasAtt;//是否有附件
    public String attPath;//附件存储位置
    public boolean hasRecord;//是否有录播
    public String recordPath;//录播存储位置
    /**
     * Filled from the response's time_len field.
     */
    public long offset;//录播开始偏移量
    public int chanNo;//通道号

    @Override
    public String toString() {
        return "DynamicAbstract{" +
                "deviceId='" + deviceId + '\'' +
                ", mergeId='" + mergeId + '\'' +
                ", msgType=" + Arrays.toString(msgType) +
                ", mergeTime=" + mergeTime +
                ", msgCount=" + msgCount +
                ", hasAtt=" + hasAtt +
                ", attPath='" + attPath + '\'' +
                ", hasRecord=" + hasRecord +
                ", recordPath='" + recordPath + '\'' +
                ", offset=" + offset +
                ", chanNo=" + chanNo +
                '}';
    }
}
