/*
 * View callbacks that the season presenter drives: loading toggles, the season read from the
 * device, and the outcome string of a change.
 */
package com.velravik.video.settings.time.aqiseason;

import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.video.base.mvp.IBaseView;

/**
 * @Description: 空气监护仪选择夏令时
 */

public interface SelectSeasonView extends IBaseView{
    /**
     * 显示进度条(dialog)
     */
    void showloading();
    void cancleLoading();
    void onGetSeason(TimeSeason timeSeason);
    void onSelectSeason(String result);
}
