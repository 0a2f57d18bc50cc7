package com.velravik.video.message.reddot;

import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.service.v5.MessageService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Asks the message services whether unread items exist and reports the answer to the view.
 * observeOn delivers both callbacks on the main thread, so the view may update widgets directly.
 */
public class CheckHasNewMessagePresenter {
    private HasNewMessageViewInterface hasNewMessageView;

    public CheckHasNewMessagePresenter(HasNewMessageViewInterface hasNewMessageView){
        this.hasNewMessageView = hasNewMessageView;
    }

    /**
     * Reports true only when a non-null abstract exists and is not marked read. A null result, a
     * missing abstract or an error all report false, so the badge is hidden rather than left
     * showing.
     */
    public void checkHasNewSysMsg(){
        SystemMessageService.getService().getSysMsgAbstractV5(51)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetSysMsgAbstractResultV5>() {
                    @Override
                    public void call(GetSysMsgAbstractResultV5 getSysMsgAbstractResultV5) {
                        if (getSysMsgAbstractResultV5 != null && getSysMsgAbstractResultV5.sysMsgAbstract() != null
                                && !getSysMsgAbstractResultV5.sysMsgAbstract().hasRead) {
                            hasNewMessageView.hasNewSysMsg(true);
                        } else {
                            hasNewMessageView.hasNewSysMsg(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hasNewMessageView.hasNewSysMsg(false);
                    }
                });
    }

    /**
     * Reports a map from device id to has-unread. It is null when the result or its abstract list
     * is null, or on error. Callers must treat null as "unknown", which differs from an empty map.
     */
    public void checkHasNewWarnMsg(List<String> deviceIds){
        MessageService.getService().getDevMsgAbstract(51, deviceIds, PushMsgType.ALL)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDevMsgAbstractResult>() {
                    @Override
                    public void call(GetDevMsgAbstractResult getDevMsgAbstractResult) {
                        if (getDevMsgAbstractResult != null && getDevMsgAbstractResult.getPushMsgAbstractList() != null) {
                            Map<String, Boolean> map = new HashMap<>();
                            // Counts and ids are paired by index, and the loop is bounded by the
                            // count list, so the id list must be at least as long. Example: counts
                            // [0, 3] with ids [a, b] gives {a=false, b=true}. A repeated id keeps
                            // the later value.
                            List<Integer> unreadCountList = getDevMsgAbstractResult.getUnreadCountList();
                            List<String> deviceIdList = getDevMsgAbstractResult.getDeviceIdList();
                            boolean hasNew;
                            for (int i = 0; i < unreadCountList.size(); i++) {
                                hasNew = unreadCountList.get(i) > 0;
                                map.put(deviceIdList.get(i), hasNew);
                            }
                            hasNewMessageView.hasNewWarnMsg(map);
                        } else {
                            hasNewMessageView.hasNewWarnMsg(null);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        hasNewMessageView.hasNewWarnMsg(null);
                    }
                });
    }

}
