/*
 * Presenter contract for reading and changing whether message push is enabled.
 */
package com.velravik.video.settings.system.presenter;

import com.velravik.video.base.mvp.IBasePresenter;

public interface MessagePushPresenter extends IBasePresenter{

    void setMsgPushStatus(boolean enable);
    void getMsgPushStatus();
}
