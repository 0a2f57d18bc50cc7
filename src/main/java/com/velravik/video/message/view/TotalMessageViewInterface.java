package com.velravik.video.message.view;

import com.velravik.video.message.model.TotalMessage;

import java.util.List;

/**
 * Callbacks a view implements for the combined message summary list.
 */
public interface TotalMessageViewInterface {
    /** 展示消息摘要列表*/
    void onLoad( List<TotalMessage> result);
    /** 清空所有消息后刷新列表展示*/
    void onRefresh(TotalMessage totalNotify);

    void onLoadSystemMsgAbstract(TotalMessage totalNotify);
}
