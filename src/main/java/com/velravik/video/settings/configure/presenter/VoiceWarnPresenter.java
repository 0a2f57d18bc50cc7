/*
 * Reads and sets a device's warning-tone status on a channel that the caller chooses.
 */
package com.velravik.video.settings.configure.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface VoiceWarnPresenter extends IBasePresenter {

    void getVoiceWarntatus(int channo, String deviceId);

    void setVoiceWarnStatus(int channo, String deviceId, int status);

}
