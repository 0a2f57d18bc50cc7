/*
 * Request object whose only payload is a channel number in ch_no, set through setCh_no and printed
 * by toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取布局请求
 *
 * <p> 对应nack<br/>
 * <p> 对应ack: {@link com.velravik.sdk.device.service.request.SetLayoutRequest}
 */

public class GetLayoutRequest extends BaseCmdRequest {

    /**
     * ch_no : 0-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * Any int is accepted; the 0-9 range in the field note is not checked here, so callers must
     * keep within it.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetLayoutRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

}
