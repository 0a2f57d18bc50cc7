/*
 * Holds a SecKey, an array of supported encryption method codes as longs with a separate count,
 * and the method code in use, each with a plain getter and setter. The count is not derived from
 * the array, so setting one leaves the other unchanged. Nothing checks that enc_method_used
 * appears in the supported array. toString embeds the SecKey's own text.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.bean.SecKey;
import com.velravik.sdk.device.service.BaseCmdResponse;

import java.util.Arrays;

public class GetSecKeyResponse extends BaseCmdResponse {
    SecKey sec_key;
    int enc_methods_supported_count;
    long[] enc_methods_supported;
    long enc_method_used;

    public SecKey getSec_key() {
        return sec_key;
    }

    public void setSec_key(SecKey sec_key) {
        this.sec_key = sec_key;
    }

    public int getEnc_methods_supported_count() {
        return enc_methods_supported_count;
    }

    public void setEnc_methods_supported_count(int enc_methods_supported_count) {
        this.enc_methods_supported_count = enc_methods_supported_count;
    }

    /**
     * Returns the stored array itself rather than a copy, so edits reach this response.
     */
    public long[] getEnc_methods_supported() {
        return enc_methods_supported;
    }

    public void setEnc_methods_supported(long[] enc_methods_supported) {
        this.enc_methods_supported = enc_methods_supported;
    }

    public long getEnc_method_used() {
        return enc_method_used;
    }

    public void setEnc_method_used(long enc_method_used) {
        this.enc_method_used = enc_method_used;
    }

    @Override
    public String toString() {
        return "GetSecKeyResponse{" +
                "sec_key=" + sec_key +
                ", enc_methods_supported_count=" + enc_methods_supported_count +
                ", enc_methods_supported=" + Arrays.toString(enc_methods_supported) +
                ", enc_method_used=" + enc_method_used +
                '}';
    }
}
