/*
 * Four public fields and no behaviour; callers read and write them directly.
 */
package com.velravik.cloud.pay.base;


public class NewPostEntity {
    public String view_str;
    public String params;
    public int activity_id;
    public boolean activity;
}
