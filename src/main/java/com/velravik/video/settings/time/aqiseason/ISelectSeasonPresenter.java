package com.velravik.video.settings.time.aqiseason;

import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.video.base.mvp.IBasePresenter;

/**
 * @Description: 空气监护仪夏冬令时Presenter接口
 */

public interface ISelectSeasonPresenter extends IBasePresenter{


    /**
     * 安装选择时令时间队夏令时或者冬令时
     */
   void selectSeason(TimeSeason selectSeason);


    /**
     * 获取当前时令时
     */
    void obtainSeason(TimeSeason currentSeason);


}
