/*
 * Callbacks receiving an int status after a read or a write, or an error message.
 */
package com.velravik.video.settings.configure.view;

import com.velravik.video.base.mvp.IBaseView;

/**
 * 灯的状态获取和设置
 */

public interface Ledview extends IBaseView {


    void onGetLedStatus(int status);

    void onSetLedStatus(int status);

    void onError(String msg);
}
