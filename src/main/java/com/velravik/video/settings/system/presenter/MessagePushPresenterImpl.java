/*
 * Calls PushStatusService to change or fetch the push status and reports the outcome to
 * MessagePushView on the Android main thread. Both methods build an Observable from the service,
 * move delivery to the main thread with observeOn, and subscribe with a success callback and an
 * error callback. The view lives in a field that every callback checks for null, so a result that
 * arrives with no view does nothing.
 */
package com.velravik.video.settings.system.presenter;

import com.velravik.sdk.platform.constant.push.PushStatus;
import com.velravik.sdk.platform.result.push.GetMsgPushStatusResult;
import com.velravik.sdk.platform.result.push.SetMsgPushStatusResult;
import com.velravik.sdk.platform.service.PushStatusService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.settings.system.view.MessagePushView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Reads and sets the account's message push switch.
 */
public class MessagePushPresenterImpl implements MessagePushPresenter {
    /**
     * Receiver of all results; callbacks skip it when it is null.
     */
    private MessagePushView view;

    public MessagePushPresenterImpl(MessagePushView view) {
        this.view = view;
    }

    @Override
    public void setMsgPushStatus(final boolean enable) {
        // The flag maps to PushStatus.OPEN or CLOSE. On success the view is told the requested
        // state, not a value read back from SetMsgPushStatusResult.
        PushStatusService.getInstance().setMsgPushStatus(1, enable ? PushStatus.OPEN : PushStatus.CLOSE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetMsgPushStatusResult>() {
                    @Override
                    public void call(SetMsgPushStatusResult result) {
                        if (view != null) {
                            view.onGetPushStatus(enable);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            // A PlatformApiError's own description is preferred; any other
                            // throwable falls back to getMessage, which can be null.
                            view.onSetPushStatus(throwable instanceof PlatformApiError
                                    ? ((PlatformApiError) throwable).getErrorDescription() : throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getMsgPushStatus() {
        PushStatusService.getInstance().getMsgPushStatus(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetMsgPushStatusResult>() {
                    @Override
                    public void call(GetMsgPushStatusResult result) {
                        if (view != null) {
                            // Only OPEN counts as enabled; every other status shows as off.
                            view.onGetPushStatus(result.getPushStatus() == PushStatus.OPEN);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed read calls no view method.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
