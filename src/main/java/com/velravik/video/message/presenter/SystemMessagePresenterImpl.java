/*
 * Turns system messages from SystemMessageService into display-ready SystemMessage objects, and
 * passes the results of the list, mark-read, device-share and delete-all requests to a view held
 * through a weak reference. Each request subscribes to an Rx observable and observes on the
 * Android main thread. Its callbacks reach the view only while the view has not been collected.
 * The static sdkMsg2AppMsg does all conversion: share and pay messages get an icon, title, content
 * text and state from application resources, and other messages come back as null, which callers
 * drop. loadSystemMessage also marks messages read up to the first entry after sorting, and
 * messageContent lets other presenters reuse the same text.
 */
package com.velravik.video.message.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.platform.constant.v3.message.HandleShareType;
import com.velravik.sdk.platform.constant.v3.message.ShareActionType;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SdkPaySysMsg;
import com.velravik.sdk.platform.message.system.SdkShareSysMsg;
import com.velravik.sdk.platform.message.system.SdkSysMsgType;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.v5.deviceinfo.HandleUserDeviceShareResult;
import com.velravik.sdk.platform.result.v5.message.DeleteSystemMsgResultV5;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgListResultV5;
import com.velravik.sdk.platform.result.v5.message.SetSysMsgReadResultV5;
import com.velravik.sdk.platform.service.v5.DeviceInfoService;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.message.model.SystemMessage;
import com.velravik.video.message.model.SystemMessageType;
import com.velravik.video.message.view.SystemMessageViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SystemMessagePresenterImpl implements SystemMessagePresenterInterface {

    /**
     * Weak so that a pending request does not keep the view alive; callbacks read it with get()
     * and skip a collected view.
     */
    private WeakReference<SystemMessageViewInterface> mViewInterface;
    private Context mContext;

    public SystemMessagePresenterImpl(Context mContext, SystemMessageViewInterface mViewInterface) {
        this.mContext = mContext;
        this.mViewInterface = new WeakReference<>(mViewInterface);
    }

    @Override
    public void loadSystemMessage(long startUtcTime, int count) {
        // The result is observed on the main thread before map, so conversion, sorting and
        // resource lookups all run on that thread; startUtcTime and count are passed straight
        // through.
        SystemMessageService.getService().getSysMsgListV5(20, startUtcTime, count)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GetSysMsgListResultV5, List<SystemMessage>>() {
                    @Override
                    public List<SystemMessage> call(GetSysMsgListResultV5 getSysMsgListResultV5) {
                        List<SystemMessage> systemMessages = new ArrayList<>();
                        // A null result or a null message list yields an empty list, and that
                        // empty list still reaches the view.
                        if (getSysMsgListResultV5 != null && getSysMsgListResultV5.messages() != null) {
                            for (SdkBaseSysMsg sdkSystemMsg : getSysMsgListResultV5.messages()) {
                                SystemMessage systemMessage = sdkMsg2AppMsg(sdkSystemMsg);
                                // Messages that sdkMsg2AppMsg cannot render come back null and are
                                // left out, so the list can be shorter than the server page.
                                if (systemMessage != null) {
                                    systemMessages.add(systemMessage);
                                }
                            }
                        }
                        // Uses SystemMessage's natural ordering; whichever entry comes first after
                        // this sort becomes the read boundary in the subscriber.
                        Collections.sort(systemMessages);
                        return systemMessages;
                    }
                }).subscribe(new Action1<List<SystemMessage>>() {
            @Override
            public void call(List<SystemMessage> systemMessages) {
                // Marks messages read using the id of the first sorted entry before the view is
                // updated; an empty list sends no mark-read request.
                if (systemMessages != null && systemMessages.size() > 0) {
                    setSysMsgRead(systemMessages.get(0).getId());
                }

                // Like the other callbacks, this checks the weak reference, so a collected view is
                // skipped here.
                if (mViewInterface.get() != null) {
                    mViewInterface.get().onLoadSystemMessage(systemMessages);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A throwable without a message is logged as the text "null".
                Log.e("SysMsg", String.valueOf(throwable.getMessage()));
            }
        });
    }

    /**
     * Fire-and-forget: both the success and the error callbacks are empty, so the outcome is never
     * reported to the view.
     */
    public void setSysMsgRead(String endMsgId) {
        SystemMessageService.getService().setSysMsgReadV5(23, endMsgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetSysMsgReadResultV5>() {
                    @Override
                    public void call(SetSysMsgReadResultV5 setSysMsgReadResultV5) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    /**
     * A true shareType sends AGREE and a false one sends REFUSE for the given device and share
     * message; success calls onHandleSuccess.
     */
    public void handleSharedDevice(String deviceId, String shareMsgId, boolean shareType) {
        DeviceInfoService.getDeviceInfoService()
                .handleUserDeviceShare(21, deviceId,
                        shareType ? HandleShareType.AGREE : HandleShareType.REFUSE, shareMsgId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HandleUserDeviceShareResult>() {
                    @Override
                    public void call(HandleUserDeviceShareResult handleUserDeviceShareResult) {
                        if (mViewInterface.get() != null) {
                            mViewInterface.get().onHandleSuccess();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only a PlatformApiError reaches the view, carrying its description; any
                        // other throwable gets no callback.
                        if (mViewInterface.get() != null && throwable instanceof PlatformApiError) {
                            mViewInterface.get().onHandleFailed(((PlatformApiError) throwable).getErrorDescription());
                        }
                    }
                });
    }

    public void deleteAllSysMsg() {
        // Passes true with an empty id list instead of naming particular messages.
        SystemMessageService.getService().deleteSysMsgV5(22, true, Collections.<String>emptyList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DeleteSystemMsgResultV5>() {
                    @Override
                    public void call(DeleteSystemMsgResultV5 deleteSystemMsgResultV5) {
                        if (mViewInterface.get() != null) {
                            // Success reports true with an empty description; a PlatformApiError
                            // reports false with its description, and other errors reach no
                            // callback.
                            mViewInterface.get().onClearAllMessage(true, "");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mViewInterface.get() != null && throwable instanceof PlatformApiError) {
                            mViewInterface.get().onClearAllMessage(false,
                                    ((PlatformApiError) throwable).getErrorDescription());
                        }
                    }
                });
    }

    /**
     * Gives the display text for one SDK message, or an empty string when sdkMsg2AppMsg returns
     * null for it.
     */
    public static String messageContent(SdkBaseSysMsg sub) {
        SystemMessage systemMessage = sdkMsg2AppMsg(sub);
        return systemMessage != null ? systemMessage.getContent() : "";
    }

    /**
     * Reads resources from the application object rather than a passed Context, which is why it
     * can be static and also serve TotalMessagePresenterImpl. sdkMsg must not be null, because its
     * fields are read straight away. The id and time are copied before the kind is checked. The
     * result is null for other classes, unmatched share actions, other pay types and other pay
     * methods.
     */
    public static SystemMessage sdkMsg2AppMsg(SdkBaseSysMsg sdkMsg) {
        Resources res = VelravikApplication.get().getResources();
        SystemMessage systemMessage = new SystemMessage();
        systemMessage.setId(sdkMsg.msgId);
        systemMessage.setUtcTime(sdkMsg.createTime);
        if (sdkMsg instanceof SdkShareSysMsg) {
            SdkShareSysMsg sub = (SdkShareSysMsg) sdkMsg;
            systemMessage.setIcon(res.getDrawable(R.drawable.messages_share));
            systemMessage.setDeviceId(sub.deviceId);
            systemMessage.setTitle(res.getString(R.string.system_message_device_sharing));
            String shareBy = sub.senderName;// 分享者
            String sharedTo = sub.receiverName;// 被分享者
            String deviceName = sub.deviceName;
            String content = "";
            ShareActionType shareActionType = sub.shareType;// actionType，多种不同的类型
            if (shareActionType == ShareActionType.OWN_SHARE_DEVICE) {// 【收到的】设备分享消息
                systemMessage.setMessageType(SystemMessageType.OTHER_SHARE_DEVICE_TO_ME);
                // A null status, or any value not listed below, keeps the message type but leaves
                // content as the empty string and sets neither the agree/reject flag nor a state.
                if (sub.status != null) {
                    switch (sub.status) {
                        // Only this case sets showAgreeReject to true. For example, senderName
                        // "Sam" and deviceName "Porch" give "Sam <share text> Porch".
                        case UNHANDLED:
                            content = shareBy + " " + res.getString(R.string.system_message_share) + " " + deviceName;
                            systemMessage.setShowAgreeReject(true);
                            break;
                        case AGREED:// 已处理，状态为同意
                            content = shareBy + " " + res.getString(R.string.system_message_share) + " " + deviceName;
                            systemMessage.setShowAgreeReject(false);
                            systemMessage.setState(res.getString(R.string.system_message_accepted));
                            break;
                        case REFUSED:// 已处理，状态为拒绝
                            content = shareBy + " " + res.getString(R.string.system_message_share) + " " + deviceName;
                            systemMessage.setShowAgreeReject(false);
                            systemMessage.setState(res.getString(R.string.system_message_rejected));
                            break;
                        case TIMEOUT:
                            // Expired requests use a different phrase and add the expired text at
                            // the end, for example "Sam <request text> Porch <expired text>".
                            content = shareBy + " " + res.getString(R.string.system_message_shared_request) + " " + deviceName + " " +
                                    res.getString(R.string.system_message_expired);
                            systemMessage.setShowAgreeReject(false);
                            systemMessage.setState(res.getString(R.string.system_message_invalid));
                            break;
                    }
                }
            } else if (shareActionType == ShareActionType.OWNER_CANNEL_SHARE) {// 【收到的】取消分享
                systemMessage.setMessageType(SystemMessageType.OTHER_CANCEL_SHARE_TO_ME);
                content = shareBy + " " + res.getString(R.string.system_message_cancel_share) + " " + deviceName;
                systemMessage.setShowAgreeReject(false);
                systemMessage.setState(res.getString(R.string.system_message_canceled));
            } else if (shareActionType == ShareActionType.RECIEVER_ACCEPT) {// 【收到的】接收分享
                systemMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_MY_SHARE);
                // The word order is reversed here: the device name comes first, then the phrase,
                // then the sender name.
                content = deviceName + " " + res.getString(R.string.system_message_has_been_shared) + " " + shareBy;
                systemMessage.setShowAgreeReject(false);
                systemMessage.setState(res.getString(R.string.system_message_accepted));
            } else if (shareActionType == ShareActionType.RECIEVER_REFUSE) {// 【收到的】被拒绝
                systemMessage.setMessageType(SystemMessageType.OTHER_REJECT_MY_SHARE);
                content = shareBy + " " + res.getString(R.string.system_message_reject_share) + " " + deviceName;
                systemMessage.setShowAgreeReject(false);
                systemMessage.setState(res.getString(R.string.system_message_rejected));
            } else if (shareActionType == ShareActionType.SHARER_CANNEL_SHARE) {
                systemMessage.setMessageType(SystemMessageType.OTHER_ACCEPT_THEN_CANCEL);
                // Uses the delete-share phrase and the canceled state, unlike the owner-cancel
                // branch above, which uses the cancel-share phrase.
                content = shareBy + " " + res.getString(R.string.system_message_delete_share) + " " + deviceName;
                systemMessage.setShowAgreeReject(false);
                systemMessage.setState(res.getString(R.string.system_message_canceled));
            } else {
                return null;// 未处理的其他类型不显示分享信息
            }
            // Every matched branch reaches this line, so content is either the built text or the
            // empty string from an unmatched status.
            systemMessage.setContent(content);
        } else if (sdkMsg instanceof SdkPaySysMsg) {
            SdkPaySysMsg sub = (SdkPaySysMsg) sdkMsg;
            systemMessage.setIcon(res.getDrawable(R.drawable.messages_cloud));
            // Pay messages never show the agree/reject buttons and carry no state label.
            systemMessage.setShowAgreeReject(false);
            systemMessage.setState(null);

            String content;

            if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_PAY_SUCCESS) {
                systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_complete_title));
                // A positive trial length selects the five-argument format. For example,
                // trailTimeSize 7 fills device, service, 7, trailTimeUnit and payDay, while 0 or
                // less uses the three-argument format without trial details.
                if (sub.trailTimeSize > 0) {
                    content = res.getString(R.string.system_message_pay_subscribe_successfully_with_trial, sub.deviceName, sub.serviceName,
                            sub.trailTimeSize, sub.trailTimeUnit, sub.payDay);
                } else {
                    content = res.getString(R.string.system_message_pay_subscribe_successfully_without_trial, sub.deviceName, sub.serviceName, sub.payDay);
                }
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CANCEL_SUCCESS) {
                systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_cancel_title));
                content = res.getString(R.string.system_message_pay_subscribe_cancel_successfully, sub.deviceName, sub.serviceName);
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_ARREARS) {
                systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_arrears_title));
                content = res.getString(R.string.system_message_pay_subscribe_arrears, sub.deviceName, sub.serviceName);
            } else if (sdkMsg.msgType == SdkSysMsgType.SUBSCRIBE_CHARGE_SUCCESS) {
                systemMessage.setTitle(res.getString(R.string.system_message_pay_subscribe_charge_title));
                if ("credit_card".equals(sub.payMethod)) {
                    content = res.getString(R.string.system_message_pay_subscribe_charge_successfully_creditcard, sub.serviceName, sub.cardNumber, sub.money);
                } else if ("paypal_account".equals(sub.payMethod)) {
                    content = res.getString(R.string.system_message_pay_subscribe_charge_successfully_paypal, sub.serviceName, sub.money);
                } else {
                    return null;
                }
            } else {
                // Pay messages of any other type are not shown.
                return null;
            }

            systemMessage.setContent(content);
        } else {
            return null;// 对未知类型的系统消息不保存
        }

        return systemMessage;
    }

}
