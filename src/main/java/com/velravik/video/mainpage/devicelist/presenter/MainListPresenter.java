/*
 * Presenter contract for the device list: load the title, load cached devices, and load refreshed
 * devices.
 */
package com.velravik.video.mainpage.devicelist.presenter;

public interface MainListPresenter {

    void loadTitle();

    void loadDevicesLocal();

    void loadDevicesRemote();
}
