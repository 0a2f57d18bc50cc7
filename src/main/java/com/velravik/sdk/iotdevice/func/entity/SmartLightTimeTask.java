/*
 * Describes a light schedule of eight bytes: time high, time low, repeat, action, brightness, then
 * red, green and blue. Parsing fills the time, enable flag and weekdays through the base helpers,
 * and sets the action, brightness and color here. convertThisToBytes writes the same order back.
 */
package com.velravik.sdk.iotdevice.func.entity;

import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.extend.LightColor;

 public class SmartLightTimeTask extends  AbstractTimeTask{


    public static final int BYTE_DATA_LENGTH = 8;
    private PowerStatus taskAction;//操作动作
    private long brightness;  //亮度值
    private LightColor color; //灯光颜色值

    public long getBrightness() {
        return brightness;
    }

    public void setBrightness(long brightness) {
        this.brightness = brightness;
    }

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public PowerStatus getTaskAction() {
        return taskAction;
    }

    public void setTaskAction(PowerStatus taskAction) {
        this.taskAction = taskAction;
    }

    @Override
    public void parseBytesToTask(byte[] theBytes) {
        // A length other than eight leaves the task unchanged.
        if (theBytes == null) throw new NullPointerException("get null bytes");

        if (theBytes.length == BYTE_DATA_LENGTH) {
            handleByteTime(theBytes[0], theBytes[1]);
            handleByteRepeat(theBytes[2]);
            handleByteAction(theBytes[3]);   //控制动作
            handleByteBrightness(theBytes[4]); //亮度值
            handleByteColor(theBytes[5], theBytes[6],theBytes[7]); //RGB
        }
    }

    private void handleByteColor(byte r,byte g,byte b) {
        // Masking reads each color component as 0 to 255 instead of as a signed byte.
        LightColor color  = new LightColor(r&0xff,g&0xff, b&0xff);
        setColor(color);
    }

    private void handleByteBrightness(byte theByte) {
        int brightness = theByte & 0xff;
        setBrightness(brightness);
    }

    private void handleByteAction(byte theByte) {
        // Only bit 0 decides the action: when it is set the action is ON, and when it is clear the
        // action is OFF.
        if ((theByte & 0x1) != 0)
            setTaskAction(PowerStatus.ON);
        else
            setTaskAction(PowerStatus.OFF);
    }

    @Override
    public byte[] convertThisToBytes() {
        // A null action writes 0 to byte 3. Brightness keeps only its low 8 bits, so 300 is sent
        // as 44.
        byte[] bytes = new byte[lengthOfData()];
        //设置时间
        bytes[0] = (byte) ((minutesOfDay >> 8) & 0xff);
        bytes[1] = (byte) (minutesOfDay & 0xff);

        //设置重复
        bytes[2] = repeatToByte();

        //设置任务动作
        bytes[3] = (byte) (getTaskAction() != null ? getTaskAction().intValue() : 0);

//        设置亮度
        bytes[4] = (byte)(brightness&0xff);

//       设置灯光颜色
        if (getColor() != null) {
            // A null color leaves bytes 5 to 7 at the array default of zero. Otherwise each
            // component sends its low 8 bits.
            bytes[5] = (byte)(getColor().getRed()&0xff);
            bytes[6] = (byte)(getColor().getGreen()&0xff);
            bytes[7] = (byte)(getColor().getBlue()&0xff);
        }
        return bytes;
    }

     @Override
     public int lengthOfData() {
         return BYTE_DATA_LENGTH;
     }


 }
