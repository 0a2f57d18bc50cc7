/*
 * Declares the per-device calls a socket or switch screen makes on its presenter, each keyed by a
 * device id string.
 */
package com.velravik.video.socket.presenter;

public interface SocketPresenter {

    void loadProductType(String deviceId);

    void loadPage(String deviceId);

    void loadTitle(String deviceId);

    void loadSubItems(String deviceId);

    void loadPowerStatus(String deviceId);

    void controlPowerStatus(String deviceId);

    void checkSupportTimeTask(String deviceId);

    void loadDeviceOwner(String deviceId);
}
