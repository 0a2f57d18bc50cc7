/*
 * Request object whose only payload is a channel number in ch_no; the int starts at 0 until
 * setCh_no assigns it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取时间与名称的显示状态
 * <div>命令：get_osd</div>
 * 基于request cmd:get_osd;<br>
 * 对应nack回复；<br>
 * 对应ack:{@link com.velravik.sdk.device.service.request.SetOsdRequest}
 */
public class GetOsdRequest extends BaseCmdRequest {
    /**
     * Prints just ch_no, so two requests for the same channel give identical text.
     */
    @Override
    public String toString() {
        return "GetOsdRequest{" +
                "ch_no=" + ch_no +
                '}';
    }


    /**
     * ch_no : 0
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
