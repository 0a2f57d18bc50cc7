/*
 * Describes a schedule with a start minute value and an end minute value plus the shared repeat
 * byte, packed as five bytes: start high, start low, end high, end low, repeat. parseBytesToTask
 * fills the fields from that layout and convertThisToBytes writes it back in the same order. The
 * inherited minutesOfDay is neither read nor written by this layout.
 */
package com.velravik.sdk.iotdevice.func.entity;

public class HubDefenceTimeTask extends AbstractTimeTask {
    public static final int BYTE_DATA_LENGTH = 5;
    protected int startMinutes;
    protected int endMinutes;

    public int getStartMinutes() {
        return startMinutes;
    }

    public void setStartMinutes(int startMinutes) {
        this.startMinutes = startMinutes;
    }

    public int getEndMinutes() {
        return endMinutes;
    }

    public void setEndMinutes(int endMinutes) {
        this.endMinutes = endMinutes;
    }

    @Override
    public void parseBytesToTask(byte[] theBytes) {
        // Null input throws, while an array of any length other than five is ignored and leaves
        // every field as it was.
        if (theBytes == null) throw new NullPointerException("get null bytes");
        else if (theBytes.length == BYTE_DATA_LENGTH) {
            handleByteStartTime(theBytes[0], theBytes[1]);
            handleByteEndTime(theBytes[2], theBytes[3]);
            handleByteRepeat(theBytes[4]);
        }
    }

    /**
     * 解析结束时间 byte[高][低]
     *
     * @param theByte0
     * @param theByte1
     */
    private void handleByteEndTime(byte theByte0, byte theByte1) {
        int minutes = (theByte0 << 8) & 0xff00 | theByte1 & 0xff;
        setEndMinutes(minutes);
    }

    /**
     * 解析起始时间 byte[高][低]
     *
     * @param theByte0
     * @param theByte1
     */
    protected void handleByteStartTime(byte theByte0, byte theByte1) {
        int minutes = (theByte0 << 8) & 0xff00 | theByte1 & 0xff;
        setStartMinutes(minutes);
    }

    @Override
    public byte[] convertThisToBytes() {
        byte[] bytes = new byte[lengthOfData()];
        //设置起始时间
        bytes[0] = (byte) ((startMinutes >> 8) & 0xff);
        bytes[1] = (byte) (startMinutes & 0xff);

        //设置结束时间
        bytes[2] = (byte) ((endMinutes >> 8) & 0xff);
        bytes[3] = (byte) (endMinutes & 0xff);

        //设置重复
        bytes[4] = repeatToByte();
        return bytes;
    }

    @Override
    public int lengthOfData() {
        return BYTE_DATA_LENGTH;
    }

    public HubDefenceTimeTask copy() {
        HubDefenceTimeTask plan = new HubDefenceTimeTask();
        // The copy takes the same weekdays list object, so changing that list through one task
        // also changes the other.
        plan.setWeekdays(getWeekdays());
        plan.setTaskEnable(isTaskEnable());
        plan.setStartMinutes(getStartMinutes());
        plan.setEndMinutes(getEndMinutes());
        return plan;
    }
}
