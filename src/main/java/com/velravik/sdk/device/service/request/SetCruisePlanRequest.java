/*
 * Command request that takes a channel number and one cruise plan, copying the plan's fields into
 * its own. setCruisePlan and setCh_no fill different fields, so both are needed. The class offers
 * no getters, so toString is the only reader shown.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.bean.CruisePlan;
import com.velravik.sdk.device.service.BaseCmdRequest;

import java.util.Arrays;

public class SetCruisePlanRequest extends BaseCmdRequest {

    int ch_no;//通道号
    int plan_no;//计划号：0~1
    int week_count;//一周天数：0~7
    int[] week;//00~06代表“星期日~星期六”
    /**
     * Kept as text; neither time is parsed or compared with the other here.
     */
    String start_time;//开始时间“13:20:00”24小时表示法，时分秒
    String end_time;//结束时间“13:20:00”24小时表示法，时分秒
    boolean has_cruise_interval;//是否存在字段：CRUISE_INTERVAL
    int cruise_interval;//巡航时间点间隔，单位：秒

    /**
     * Copies every field except ch_no; a null plan throws NullPointerException on the first getter
     * call.
     */
    public void setCruisePlan(CruisePlan cruisePlan) {
        plan_no = cruisePlan.getPlan_no();
        week_count = cruisePlan.getWeek_count();
        week = cruisePlan.getWeek();
        start_time = cruisePlan.getStart_time();
        end_time = cruisePlan.getEnd_time();
        has_cruise_interval = cruisePlan.isHas_cruise_interval();
        cruise_interval = cruisePlan.getCruise_interval();
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    @Override
    public String toString() {
        return "SetCruisePlanRequest{" +
                "ch_no=" + ch_no +
                ", plan_no=" + plan_no +
                ", week_count=" + week_count +
                ", week=" + Arrays.toString(week) +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", has_cruise_interval=" + has_cruise_interval +
                ", cruise_interval=" + cruise_interval +
                '}';
    }
}
