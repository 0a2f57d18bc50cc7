/*
 * Callbacks through which a presenter reports loading, errors, reboot and reset success, and the
 * start, progress and result of an SD format.
 */
package com.velravik.video.settings.init;

public interface InitDeviceView {

    void showError(String error);

    void showLoading();

    void hideLoading();

    void onRestartSucc();

    void onResetSucc();

    void onFormatSDStart();
    void onFormatSDProgress(int progress);
    void onFormatSDSucc();
    void onFormatSDFailure(String errMessage);
}
