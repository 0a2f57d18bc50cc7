/*
 * Request object for a paged sensor list: type picks the filter, cur_page the page and
 * num_per_page the page size, all plain ints set through setters and printed by toString.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.service.BaseCmdRequest;

/**
 * 获取设备传感器列表
 * <p/>
 * cmd:list_sensor
 * response cmd:list_sensor
 * ack: {@link com.velravik.sdk.device.service.response.ListSensorResponse}
 */
public class ListSensorRequest extends BaseCmdRequest {

    /**
     * 0 : sensor_all ,1:sensor_on ,2:sensor_off;
     */
    int type;
    /**
     * first page value:1;
     */
    int cur_page;
    /**
     * No limit or positive check is applied; a value of 0, the default, is passed on unchanged.
     */
    int num_per_page;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * All three ints start at 0, while the field note puts the first page at 1, so cur_page has to
     * be set; for example cur_page 2 with num_per_page 20 selects the second page of twenty
     * entries.
     */
    public int getCur_page() {
        return cur_page;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public int getNum_per_page() {
        return num_per_page;
    }

    public void setNum_per_page(int num_per_page) {
        this.num_per_page = num_per_page;
    }

    @Override
    public String toString() {
        return "ListSensorRequest{" +
                "type=" + type +
                ", cur_page=" + cur_page +
                ", num_per_page=" + num_per_page +
                '}';
    }
}
