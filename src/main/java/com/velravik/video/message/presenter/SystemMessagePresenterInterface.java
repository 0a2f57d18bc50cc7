/*
 * Declares the single call a system-message presenter offers: loading a page of system messages.
 */
package com.velravik.video.message.presenter;

public interface SystemMessagePresenterInterface {
    void loadSystemMessage(long endMsgId, final int limit);
}
