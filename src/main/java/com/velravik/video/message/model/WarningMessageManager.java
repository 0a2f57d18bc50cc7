/*
 * Thin entry point that forwards message-list requests to MessageService. It keeps no state, and
 * getInstance builds a new object on every call.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.service.MessageService;

import rx.Observable;

public class WarningMessageManager {

    private WarningMessageManager(){

    }



    public static WarningMessageManager getInstance(){

        return new WarningMessageManager();
    }

    public void getMessageListFromCache(){


    }

    /**
     * Passes zeros for the two middle arguments of getPushMsgListV4.
     */
    public Observable<GetPushMsgListResult> getMessageListFromApi(int reqId, String devId, long endTime, int maxCount){
        return MessageService.getService().getPushMsgListV4(reqId,devId,0,0L,endTime,maxCount);
    }


}
