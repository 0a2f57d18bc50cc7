/*
 * Describes a socket schedule of five bytes: time high, time low, repeat, action and an item
 * number. parseBytesToTask reads them in that order through the base helpers, and
 * convertThisToBytes writes the same order back. toString appends these fields to the base text.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.platform.constant.device.PowerStatus;

public class SmartSocketTimeTask extends AbstractTimeTask {

    public static final int BYTE_DATA_LENGTH = 5;
    private PowerStatus taskAction;//操作动作
    private int whichItem;

    public PowerStatus getTaskAction() {
        return taskAction;
    }

    public void setTaskAction(PowerStatus taskAction) {
        this.taskAction = taskAction;
    }

    public int getWhichItem() {
        return whichItem;
    }

    public void setWhichItem(int whichItem) {
        this.whichItem = whichItem;
    }

    @Override
    public void parseBytesToTask(byte[] theBytes) {
        // Any length other than five leaves the fields unchanged.
        if (theBytes == null) throw new NullPointerException("get null bytes");

        if (theBytes.length == BYTE_DATA_LENGTH) {
            handleByteTime(theBytes[0], theBytes[1]);
            handleByteRepeat(theBytes[2]);
            handleByteAction(theBytes[3]);
            handleByteWhichItem(theBytes[4]);
        }
    }

    private void handleByteWhichItem(byte theByte) {
        // There is no mask here, so the byte is read as signed. Values 0 to 127 stay as they are,
        // while 0xC8 becomes -56. The write side sends the low 8 bits, so -56 goes back out as
        // 0xC8.
        int num = theByte;
        setWhichItem(num);
    }

    private void handleByteAction(byte theByte) {
        // Only bit 0 is tested: when it is set the action is ON, and otherwise it is OFF.
        if ((theByte & 0x1) != 0)
            setTaskAction(PowerStatus.ON);
        else
            setTaskAction(PowerStatus.OFF);
    }

    @Override
    public byte[] convertThisToBytes() {
        // A null action writes 0 to byte 3.
        byte[] bytes = new byte[lengthOfData()];
        //设置时间
        bytes[0] = (byte) ((minutesOfDay >> 8) & 0xff);
        bytes[1] = (byte) (minutesOfDay & 0xff);

        //设置重复
        bytes[2] = repeatToByte();

        //设置任务动作
        bytes[3] = (byte) (getTaskAction() != null ? getTaskAction().intValue() : 0);

        //设置哪一项
        bytes[4] = (byte) (whichItem & 0xff);

        return bytes;
    }

    @Override
    public int lengthOfData() {
        return BYTE_DATA_LENGTH;
    }

    @Override
    public String toString() {
        return super.toString() +
                "\nSmartSocketTimeTask{" +
                "taskAction=" + taskAction +
                ", whichItem=" + whichItem +
                '}';
    }
}
