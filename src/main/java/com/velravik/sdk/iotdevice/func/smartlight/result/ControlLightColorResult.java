/*
 * Builds a LightColor from the long arguments of a run command reply in fillData and exposes it
 * through getColor.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.List;

public class ControlLightColorResult extends IotRunResult {

    LightColor color;

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public ControlLightColorResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(final IotRunCmdResult result) {
        if(result == null || result.getLongArgs() == null || result.getLongArgs().isEmpty())return;
        List<Long> longDatas = result.getLongArgs();
        // At least four values are needed. Index 0 is read but not placed in the color, and
        // indices 1 to 3 become red, green and blue, so [x, 255, 128, 0] gives red 255, green 128,
        // blue 0. With fewer values, or none, color stays null.
        if(longDatas.size() >= 4){
            Long l = longDatas.get(0);
            Long red = longDatas.get(1);
            Long green = longDatas.get(2);
            Long blue = longDatas.get(3);

            LightColor color = new LightColor();
            color.setRed(red);
            color.setGreen(green);
            color.setBlue(blue);

            setColor(color);
        }
    }
}
