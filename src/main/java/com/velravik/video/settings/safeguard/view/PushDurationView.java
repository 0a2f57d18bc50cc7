/*
 * Callbacks that report a push duration after it is fetched or set, or report an error message.
 */
package com.velravik.video.settings.safeguard.view;

public interface PushDurationView {

    void onGetPushDuration(int duration);

    void onSeTPushDuration(int duration);

    void onError(String error);


}
