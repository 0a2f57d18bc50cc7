/*
 * Presenter contract that fetches the assurance service state of one device.
 */
package com.velravik.video.player.presenter;

public interface IASPresenter{
    void getAssuranceService(String deviceId);
}
