/*
 * Request object carrying a single channel number in ch_no; the field reads 0 until setCh_no
 * assigns it.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

public class GetIcrRequest extends BaseCmdRequest{
    /**
     * Declared before the field it prints, which Java allows within a class.
     */
    @Override
    public String toString() {
        return "GetIcrRequest{" +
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
