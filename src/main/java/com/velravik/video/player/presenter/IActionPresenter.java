/*
 * Presenter contract that sends a garage door command for one device.
 */
package com.velravik.video.player.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface IActionPresenter extends IBasePresenter {

    void controlGarageDoor(int on_off);
}
