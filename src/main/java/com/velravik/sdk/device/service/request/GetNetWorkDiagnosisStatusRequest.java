/*
 * Request object carrying one channel number in ch_no; it is filled through setCh_no and read back
 * through getCh_no and toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取网络诊断状态
 * request cmd:net_diag_sta
 * nack cmd:nack
 * ack cmd:ack
 * ack cmd Json:{@link com.velravik.sdk.device.service.response.NetworkDiagnosisStatusResponse}
 */

public class GetNetWorkDiagnosisStatusRequest extends BaseCmdRequest {
    /**
     * ch_no : 0-9
     */

    int ch_no;

    public int getCh_no() {
        return ch_no;
    }

    /**
     * No range check is made, so a value outside the 0-9 range noted on the field is kept
     * unchanged.
     */
    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "GetNetWorkDiagnosisStatusRequest{" +
                "ch_no=" + ch_no +
                '}';
    }
}
