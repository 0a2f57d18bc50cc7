/*
 * Describes an alarm linkage rule. A sensor reports an event, and the rule names another sensor
 * and event to trigger, with a sleep_time base and an optional extra argument string. checkNull
 * flags the record when either sensor id or the extra argument is null, without looking at
 * has_event_arg. So a rule with no argument must still carry a non-null event_arg to pass. The
 * integer fields are not checked.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.util.CheckNullAble;

/**
 * The type Event info.
 */
public class EventInfo implements CheckNullAble {

    /**
     * 具有（警报）上报能力的传感器 ID
     */
    String sensor_id;
    /**
     * 具有（警报）上报能力的事件 ID。
     * 注意是传感器自己订阅自己，条件成立时，关联动作由下面的 ans_sensor_id 与 ans_event_id 指定<br>
     * />><br>
     * EVENT_SDCARD_STATUS<br>
     * EVENT_MD<br>
     * EVENT_CALLING<br>
     * EVENT_IO_IN<br>
     * EVENT_TP_ALARM
     */
    int    event_id;
    /**
     * 关联动作的传感器 ID,如摄像头，麦克风，警号等
     */
    String ans_sensor_id;
    /**
     * 关联动作的事件 ID。
     */
    int    ans_event_id;
    /**
     * 关联动作时间长度，无具体单位，只是作为一个基数
     */
    int    sleep_time;
    /**
     * 扩展信息
     */
    boolean has_event_arg;

    String event_arg;

    public String getSensor_id() {
        return sensor_id;
    }

    public void setSensor_id(String sensor_id) {
        this.sensor_id = sensor_id;
    }

    /**
     * event_id holds one of the event constants, such as EVENT_MD, but any int is accepted.
     */
    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getAns_sensor_id() {
        return ans_sensor_id;
    }

    public void setAns_sensor_id(String ans_sensor_id) {
        this.ans_sensor_id = ans_sensor_id;
    }

    public int getAns_event_id() {
        return ans_event_id;
    }

    public void setAns_event_id(int ans_event_id) {
        this.ans_event_id = ans_event_id;
    }

    public int getSleep_time() {
        return sleep_time;
    }

    public void setSleep_time(int sleep_time) {
        this.sleep_time = sleep_time;
    }

    public boolean isHas_event_arg() {
        return has_event_arg;
    }

    public void setHas_event_arg(boolean has_event_arg) {
        this.has_event_arg = has_event_arg;
    }

    public String getEvent_arg() {
        return event_arg;
    }

    public void setEvent_arg(String event_arg) {
        this.event_arg = event_arg;
    }

    @Override
    public boolean checkNull() {
        boolean result = false;
        // Each line short-circuits once result is true, so no later field is examined after the
        // first null is found.
        result = result|| (null == sensor_id);
        result = result|| (null == ans_sensor_id);
        result = result|| (null == event_arg);
        return result;
    }
}
