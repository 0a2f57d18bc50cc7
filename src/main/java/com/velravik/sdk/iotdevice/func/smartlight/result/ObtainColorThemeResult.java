/*
 * Maps the first long value of device report data to a LightColorTheme through
 * LightColorTheme.getTheme. It reads the report-data counterpart of what ControlColorThemeResult
 * reads from run command replies.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

public class ObtainColorThemeResult extends IotReportCmdResult {
    private LightColorTheme colorTheme;

    public LightColorTheme getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(LightColorTheme colorTheme) {
        this.colorTheme = colorTheme;
    }

    public ObtainColorThemeResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(final GetDeviceReportDataResult result) {
        if (result != null && result.getLongDatas() != null && !result.getLongDatas().isEmpty()) {
            long colorTheme = result.getLongDatas().get(0);
            // The value is narrowed to int before the lookup. If the result is null or carries no
            // long values, colorTheme is left null instead of getting a default theme.
            LightColorTheme theme = LightColorTheme.getTheme((int) colorTheme);
            this.colorTheme = theme;
        }
    }
}
