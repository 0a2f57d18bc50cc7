/*
 * Forwards a garage door command to an ActionControlManager bound to one device id at
 * construction.
 */
package com.velravik.video.player.presenter.impl;

import com.velravik.video.player.model.ControlManager;
import com.velravik.video.player.model.impl.ActionControlManager;
import com.velravik.video.player.presenter.IActionPresenter;

public class ActionPresenter implements IActionPresenter {

    /**
     * Created for each presenter, so each instance controls only the device id given to its
     * constructor.
     */
    ControlManager controlManager = new ActionControlManager();

    public ActionPresenter(String deviceId) {
        controlManager.setId(deviceId);
    }

    @Override
    public void controlGarageDoor(int on_off) {
        controlManager.controlGarageDoor(on_off);
    }
}
