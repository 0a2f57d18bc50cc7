/*
 * Holds the schedule that the device time tasks share: a minute-of-day time, an enable flag and a
 * list of weekdays. It also has helpers that move these values between device bytes and fields.
 * Each subclass fixes its own byte layout in parseBytesToTask and convertThisToBytes, and calls
 * handleByteTime, handleByteRepeat and repeatToByte for the shared parts. The repeat byte carries
 * the enable flag in bit 0 and the weekdays in bits 1 to 7.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.device.constant.Weekday;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTimeTask implements Serializable {

    protected List<Weekday> weekdays = new ArrayList<>();

    protected int minutesOfDay;

    protected boolean taskEnable;

    public List<Weekday> getWeekdays() {
        return weekdays;
    }

    public void setWeekdays(List<Weekday> weekdays) {
        this.weekdays = weekdays;
    }

    public int getMinutesOfDay() {
        return minutesOfDay;
    }

    public void setMinutesOfDay(int minutesOfDay) {
        this.minutesOfDay = minutesOfDay;
    }

    public boolean isExcuteOnce() {
        return Weekday.isOnce(weekdays);
    }

    /**
     * 设置是否为一次性执行任务 若为true则会清空 weekdays
     *
     * @param excuteOnce
     */
    public void setExcuteOnce(boolean excuteOnce) {
        if (excuteOnce && weekdays != null)
            weekdays.clear();
    }

    public boolean isTaskEnable() {
        return taskEnable;
    }

    public void setTaskEnable(boolean taskEnable) {
        this.taskEnable = taskEnable;
    }

    /**
     * 解析时间 byte[高][低]
     *
     * @param theByte0
     * @param theByte1
     */
    protected void handleByteTime(byte theByte0, byte theByte1) {
        // Joins the two bytes as an unsigned big-endian 16-bit value, and the masks stop sign
        // extension. For example, 0x01 and 0x2C give 256 + 44 = 300, and a low byte of 0xC8 adds
        // 200 instead of -56.
        int minutes = (theByte0 << 8) & 0xff00 | theByte1 & 0xff;
        setMinutesOfDay(minutes);
    }

    /**
     * 将repeat的字节解析成任务
     *
     * @param theByte
     */
    protected void handleByteRepeat(byte theByte) {
        // Bit 0 is the enable flag, and bit i for i from 1 to 7 selects Weekday.getWeekday(i). So
        // 0x07 gives an enabled task with getWeekday(1) and getWeekday(2), and the weekdays field
        // is replaced by a new list.
        setTaskEnable((theByte & 0x1) != 0);
        List<Weekday> dayOfWeek = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            int mask = 1 << i;
            Weekday weekday = Weekday.getWeekday(i);
            if (weekday != null && (theByte & mask) != 0) {
                dayOfWeek.add(weekday);
            }
        }
        setWeekdays(dayOfWeek);
    }


    /**
     * 将重复时间转换为1个字节
     *
     * @return
     */
    protected byte repeatToByte() {
        byte b = 0;
        if (isTaskEnable()) {
            b |= 1;
        }

        // A one-time task writes only the enable bit. Otherwise each weekday sets the bit at its
        // getDayValue(), and the compound |= narrows the int back to a byte.
        if (!isExcuteOnce()) {
            int mask = 1;
            for (Weekday weekday : this.weekdays) {
                int dayValue = weekday.getDayValue();
                b |= mask << dayValue;
            }
        }

        return b;
    }


    abstract public byte[] convertThisToBytes();

    abstract public int lengthOfData();

    abstract public void parseBytesToTask(byte[] theBytes);

    @Override
    public String toString() {
        return "AbstractTimeTask{" +
                "weekdays=" + weekdays +
                ", minutesOfDay=" + minutesOfDay +
                ", taskEnable=" + taskEnable +
                '}';
    }
}
