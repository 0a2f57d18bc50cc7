/*
 * Declares the single callback a doorbell view must implement, beyond IBaseView.
 */
package com.velravik.video.player.category.doorbell.view;

import com.velravik.video.base.mvp.IBaseView;

public interface DoorBellView extends IBaseView{
    void reportDoorBellState();
}
