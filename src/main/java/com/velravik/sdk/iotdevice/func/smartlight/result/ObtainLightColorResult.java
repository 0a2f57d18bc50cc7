/*
 * Builds a LightColor from the long values of device report data in fillData. It reads the
 * report-data counterpart of the run command reply used by ControlLightColorResult.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.List;

public class ObtainLightColorResult extends IotReportCmdResult {

    LightColor color;

    public LightColor getColor() {
        return color;
    }

    public void setColor(LightColor color) {
        this.color = color;
    }

    public ObtainLightColorResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(final GetDeviceReportDataResult result) {
        if(result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty())return;
        List<Long> longDatas = result.getLongDatas();
        // Four or more values are required. Index 0 is read but left out of the color, while
        // indices 1, 2 and 3 become red, green and blue, so [x, 10, 20, 30] gives red 10, green
        // 20, blue 30. Shorter lists leave color null.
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
