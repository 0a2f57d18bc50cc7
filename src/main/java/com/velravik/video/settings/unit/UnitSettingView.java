/*
 * Callback the unit-setting presenter uses to report a unit change: the new unit on success, or a
 * throwable on failure.
 */
package com.velravik.video.settings.unit;

import com.velravik.video.base.mvp.IBaseView;
import com.velravik.video.temperature.model.Unit;

public interface UnitSettingView extends IBaseView {

    /**
     *  控制温度单位返回结果
     * @param unit
     * @param throwable
     */
    void controlTempUnit(Unit unit, Throwable throwable);

}
