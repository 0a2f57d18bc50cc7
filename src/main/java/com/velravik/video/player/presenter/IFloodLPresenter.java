/*
 * Presenter contract to read and set floodlight status and stop its timer.
 */
package com.velravik.video.player.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IFloodLPresenter extends IBasePresenter{

    void setFloodLightStatus(int status);

    void getFloodLightStatus();

    void stopTimer();

}
