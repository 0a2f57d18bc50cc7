/*
 * Turns the reply to a light run command into a color theme. fillData reads the first long
 * argument of the IotRunCmdResult, maps it through LightColorTheme.getTheme and stores it for
 * getColorTheme.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.smartlight.LightColorTheme;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

public class ControlColorThemeResult extends IotRunResult {
    private LightColorTheme colorTheme;

    public LightColorTheme getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(LightColorTheme colorTheme) {
        this.colorTheme = colorTheme;
    }

    public ControlColorThemeResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(final IotRunCmdResult result) {
        if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
            long colorTheme = result.getLongArgs().get(0);
            // The long is narrowed to int before the lookup, so a reply value of 3 asks getTheme
            // for theme 3. With no long arguments, colorTheme stays null.
            LightColorTheme theme = LightColorTheme.getTheme((int) colorTheme);
            this.colorTheme = theme;
        }
    }
}
