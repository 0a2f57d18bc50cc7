/*
 * Callbacks that report the result of setting or reading the push status.
 */
package com.velravik.video.settings.system.view;

import com.velravik.video.base.mvp.IBaseView;

public interface MessagePushView extends IBaseView{

    void onSetPushStatus(String err);
    void onGetPushStatus(boolean enable);
}
