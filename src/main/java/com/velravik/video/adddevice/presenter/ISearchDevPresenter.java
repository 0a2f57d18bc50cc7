/*
 * Contract pairing a device search with a progress display driven by a speed value.
 */
package com.velravik.video.adddevice.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface ISearchDevPresenter extends IBasePresenter {

    void startProgress(int speed);

    void stopProgress();

    void startSearchDevice();
    
    void stopSearchDevice();
}
