package com.velravik.video.message.view;

import android.support.annotation.NonNull;

import com.velravik.video.message.model.SystemMessage;

import java.util.List;

/**
 * Callbacks a view implements to receive system message results.
 */
public interface SystemMessageViewInterface {
    /** 获取系统消息成功回调*/
    void onLoadSystemMessage(@NonNull List<SystemMessage> messageList);
    /** 清空所有系统消息回调*/
    void onClearAllMessage(boolean success, String message);

    void onHandleSuccess();

    void onHandleFailed(String message);

}
