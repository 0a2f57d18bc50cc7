/*
 * Declares the callbacks for push events: receiving a native message, checking status, start,
 * stop, start failure and another login.
 */
package com.velravik.sdk.push.listener;

import com.velravik.video.jni.DanaPush;

public interface PushListener {

    void onReceive(DanaPush.PushMsgInfo msg);

    boolean onCheckStatus(boolean isOnline);

    void onStart();

    void onStop();

    void onStartFailure();

    void onOtherLogin();

}
