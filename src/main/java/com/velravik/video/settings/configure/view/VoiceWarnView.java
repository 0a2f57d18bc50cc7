/*
 * Voice-warning callbacks: an int status after a read or write, or an error message.
 */
package com.velravik.video.settings.configure.view;

import com.velravik.video.base.mvp.IBaseView;

public interface VoiceWarnView extends IBaseView {

    void onGetVoiceWarnStatus(int status);

    void onSetVoiceWarnStatus(int status);

    void onError(String msg);
}
