package com.velravik.video.message.reddot;

import java.util.Map;

public interface HasNewMessageViewInterface {

    /**
     * Null means the state could not be fetched. Otherwise the map holds one entry per reported
     * device id.
     */
    void hasNewWarnMsg(Map<String, Boolean> deviceHasNewMap);
    /**
     * false also covers a failed request.
     */
    void hasNewSysMsg(boolean hasNew);
}
