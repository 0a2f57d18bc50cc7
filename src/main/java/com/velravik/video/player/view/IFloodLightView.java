/*
 * View callbacks to show and hide floodlight status, plus an update carrying an int state.
 */
package com.velravik.video.player.view;

import com.velravik.video.base.mvp.IBaseView;

public interface IFloodLightView extends IBaseView {

    void showFloodLightStatus();

    void updateFloodLightStatus(int state);

    void hideFloodLightStatus();

}
