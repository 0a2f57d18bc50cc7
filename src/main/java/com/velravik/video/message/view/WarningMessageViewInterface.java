package com.velravik.video.message.view;

import android.support.annotation.NonNull;

import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.message.model.WarningMessage;

import java.util.List;

/**
 * Callbacks for warning messages. The loaded list is declared non-null.
 */
public interface WarningMessageViewInterface {
    /** 获取告警消息列表成功后回调*/
    void onLoadWarningMessage(@NonNull List<WarningMessage> messageList);

    void onHandleCloudInfo(DeviceCloudInfo info, boolean needInit);

    void onHandleSuccess();

    void onHandleFailed(String message);
}
