/*
 * Describes a thermostat schedule in the ten-byte layout of the class comment. Each of the two
 * temperatures is sent as an integer byte followed by a tenths byte. Parsing turns the mode and
 * speed bytes into enum values through Mode.getMode and WindSpeed.getWindSpeed, and turns the
 * temperature pairs into floats. convertThisToBytes uses AUTO for a null mode or speed, and rounds
 * each temperature to tenths before splitting it.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.Mode;
import com.velravik.sdk.iotdevice.func.temperaturecontroller.constant.WindSpeed;
import com.velravik.sdk.platform.constant.device.PowerStatus;

/**
 * 字节格式: [时间高][时间低][重复][动作][模式][风速][温度1整数][温度1小数][温度2整数][温度2小数]
 */
public class TemperatureTimeTask extends AbstractTimeTask {
    private Mode mode;
    private float temperature1;
    private WindSpeed speed;
    private float temperature2;
    private PowerStatus taskAction;


    public float getTemperature2() {
        return temperature2;
    }

    public void setTemperature2(float temperature2) {
        this.temperature2 = temperature2;
    }

    public float getTemperature1() {
        return temperature1;
    }

    public void setTemperature1(float temperature1) {
        this.temperature1 = temperature1;
    }

    public WindSpeed getSpeed() {
        return speed;
    }

    public void setSpeed(WindSpeed speed) {
        this.speed = speed;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public PowerStatus getTaskAction() {
        return taskAction;
    }

    public void setTaskAction(PowerStatus taskAction) {
        this.taskAction = taskAction;
    }


    @Override
    public void parseBytesToTask(byte[] theBytes) {
        if (theBytes == null) throw new NullPointerException("get null bytes");

        // Only an array of exactly lengthOfData(), which is ten, is parsed. Any other length
        // leaves the fields unchanged.
        if (theBytes.length == lengthOfData()) {
            handleByteTime(theBytes[0], theBytes[1]);
            handleByteRepeat(theBytes[2]);
            handleByteAction(theBytes[3]);
            handleByteMode(theBytes[4]);
            handleByteSpeed(theBytes[5]);
            handleByteTemperature1(theBytes[6], theBytes[7]);
            handleByteTemperature2(theBytes[8], theBytes[9]);
        }
    }



    private void handleByteTemperature2(byte theBit1, byte theBit2) {
        int intPart = theBit1 & 0xff;
        int floatPart = theBit2 & 0xff;
        // Both bytes are read unsigned, so the integer part is 0 to 255 and only the last digit of
        // the second byte counts. For example, 25 and 5 give 25.5, and so do 25 and 15.
        float temp = floatPart % 10 / 10f + intPart;
        setTemperature2(temp);
    }

    private void handleByteTemperature1(byte theBit1, byte theBit2) {
        int intPart = theBit1 & 0xff;
        int floatPart = theBit2 & 0xff;
        // Temperature 1 uses the same decoding as temperature 2.
        float temp = floatPart % 10 / 10f + intPart;
        setTemperature1(temp);

    }

    private void handleByteSpeed(byte theByte) {
        int speed = theByte & 0xff;
        setSpeed(WindSpeed.getWindSpeed(speed));

    }

    private void handleByteMode(byte theByte) {
        // The byte is read as 0 to 255 before the lookup, so a byte of 0x80 is looked up as 128
        // and not as -128.
        int mode = theByte & 0xff;
        setMode(Mode.getMode(mode));
    }

    private void handleByteAction(byte theByte) {
        if ((theByte & 0x1) != 0)
            setTaskAction(PowerStatus.ON);
        else
            setTaskAction(PowerStatus.OFF);

    }

    @Override
    public byte[] convertThisToBytes() {
        // The action byte is 1 only for ON, and both OFF and null give 0.
        byte[] bytes = new byte[lengthOfData()];
        //设置时间
        bytes[0] = (byte) ((minutesOfDay >> 8) & 0xff);
        bytes[1] = (byte) (minutesOfDay & 0xff);

        //设置重复
        bytes[2] = repeatToByte();

        //设置任务动作
        bytes[3] = (byte) ((getTaskAction() == PowerStatus.ON) ? 0x01 : 0x00);

        //设置模式
        bytes[4] = (byte) (getMode() != null ? getMode().getValue() : Mode.AUTO.getValue());

        //设置风速
        bytes[5] = (byte) (getSpeed() != null ? getSpeed().getValue() : WindSpeed.AUTO.getValue());

        //设置温度1 (按0.1度取整, 避免浮点误差)
        int tenths1 = Math.round(temperature1 * 10);
        // Rounding the scaled value first avoids float error. For example, 22.3f times 10 may come
        // out just under 223, but Math.round gives 223, which splits into 22 and 3.
        int temp1 = tenths1 / 10;
        int f = tenths1 % 10;
        bytes[6] = (byte) temp1;
        bytes[7] = (byte) f;
        //设置温度2
        int tenths2 = Math.round(temperature2 * 10);
        int temp2 = tenths2 / 10;
        // f is reused for the second tenths digit, and temperature 2 follows the same rounding and
        // splitting steps as temperature 1.
        f = tenths2 % 10;
        bytes[8] = (byte) temp2;
        bytes[9] = (byte) f;
        return bytes;
    }

    @Override
    public int lengthOfData() {
        return 10;
    }
}
