/*
 * Request object whose only payload is a channel number, kept in ch_no on top of BaseCmdRequest;
 * the int field reads 0 until setCh_no changes it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * @title 获取图片翻转状态
 * Result: {@link com.velravik.sdk.device.service.request.SetFlipRequest}
 */

public class GetFlipRequest extends BaseCmdRequest {


    /**
     * ch_no : 4
     */

    int ch_no;

    /**
     * The text lists ch_no, so a logged request shows which channel it targets.
     */
    @Override
    public String toString() {
        return "GetFlipRequest{" +
                "ch_no=" + ch_no +
                '}';
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }
}
