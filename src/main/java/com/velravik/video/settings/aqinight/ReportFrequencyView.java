/*
 * View callbacks for loading state and the frequency set result.
 */
package com.velravik.video.settings.aqinight;

import com.velravik.video.base.mvp.IBaseView;

public interface ReportFrequencyView extends IBaseView {
    void showloading();

    void cancleLoading();

    void onSetFrequency(String result);
}
