/*
 * Sends a SecKey and an encryption method code for one channel as a command request.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.SecKey;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetSecKeyRequest extends BaseCmdRequest {
    int ch_no;
    int enc_method;
    SecKey sec_key;

    @Override
    public boolean checkNull() {
        return sec_key == null || sec_key.checkNull();
    }

    public SecKey getSec_key() {
        return sec_key;
    }

    public void setSec_key(SecKey sec_key) {
        this.sec_key = sec_key;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getEnc_method() {
        return enc_method;
    }

    public void setEnc_method(int enc_method) {
        this.enc_method = enc_method;
    }

    @Override
    public String toString() {
        return "SetSecKeyRequest{" +
                "ch_no=" + ch_no +
                ", sec_key=" + sec_key +
                ", enc_method=" + enc_method +
                '}';
    }
}
