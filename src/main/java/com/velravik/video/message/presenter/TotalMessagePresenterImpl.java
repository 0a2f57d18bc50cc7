/*
 * Builds the summary rows of a combined message screen: one row for the latest system message and
 * one row per device push message, each as a TotalMessage handed to a weakly held view.
 * loadSystemMsgAbstract and loadAllMyDeviceMsgAbstract each subscribe to a service call, observe
 * on the main thread, convert the result inside map and call the matching view method. Device rows
 * take their title and icon from the cached Device, and push messages whose device is missing from
 * DeviceCache are dropped. The system row reuses SystemMessagePresenterImpl.messageContent for its
 * text, so it reads the same as the full system message list.
 */
package com.velravik.video.message.presenter;

import android.content.Context;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.message.system.SdkBaseSysMsg;
import com.velravik.sdk.platform.message.system.SystemMessageService;
import com.velravik.sdk.platform.result.v5.message.GetDevMsgAbstractResult;
import com.velravik.sdk.platform.result.v5.message.GetSysMsgAbstractResultV5;
import com.velravik.sdk.platform.service.v5.MessageService;
import com.velravik.superapp.R;
import com.velravik.video.message.model.TotalMessage;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.view.TotalMessageViewInterface;
import com.velravik.video.sharedevice.util.ShareUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class TotalMessagePresenterImpl {
    private WeakReference<TotalMessageViewInterface> totalMessageViewInterface;
    private Context context;
    
    public TotalMessagePresenterImpl(TotalMessageViewInterface totalMessageViewInterface, Context context) {
        this.totalMessageViewInterface = new WeakReference<>(totalMessageViewInterface);
        this.context = context;
    }

    public void loadSystemMsgAbstract(){
        SystemMessageService.getService().getSysMsgAbstractV5(10)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GetSysMsgAbstractResultV5, TotalMessage>() {
                    @Override
                    public TotalMessage call(GetSysMsgAbstractResultV5 getSysMsgAbstractResultV5) {
                        // A null result or abstract maps to null, so the view receives null both
                        // when no system message exists and when the request fails.
                        if (getSysMsgAbstractResultV5 != null && getSysMsgAbstractResultV5.sysMsgAbstract() != null) {
                            return sdkSysAbstractMsg2AppTotalMsg(getSysMsgAbstractResultV5.sysMsgAbstract());
                        }
                        return null;
                    }
                })
                .subscribe(new Action1<TotalMessage>() {
                    @Override
                    public void call(TotalMessage systemMsgAbstract) {
                        if (totalMessageViewInterface != null && totalMessageViewInterface.get() != null) {
                            totalMessageViewInterface.get().onLoadSystemMsgAbstract(systemMsgAbstract);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (totalMessageViewInterface != null && totalMessageViewInterface.get() != null) {
                            // On error the view is still called, with null, so it can clear or
                            // hide the system row.
                            totalMessageViewInterface.get().onLoadSystemMsgAbstract(null);
                        }
                    }
                });
    }

    public void loadAllMyDeviceMsgAbstract(){
        // Requests abstracts of all push message types for every device id that
        // ShareUtil.getAllAlarmDeviceIdList returns.
        MessageService.getService().getDevMsgAbstract(11, ShareUtil.getAllAlarmDeviceIdList(), PushMsgType.ALL)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<GetDevMsgAbstractResult, List<TotalMessage>>() {
                    @Override
                    public List<TotalMessage> call(GetDevMsgAbstractResult getDevMsgAbstractResult) {
                        // A null result or list yields an empty list, which the view still
                        // receives.
                        List<TotalMessage> totalMsgList = new ArrayList<>();
                        if (getDevMsgAbstractResult != null && getDevMsgAbstractResult.getPushMsgAbstractList() != null) {
                            for (PushMsg pushMsg : getDevMsgAbstractResult.getPushMsgAbstractList()) {
                                TotalMessage totalMsg = pushMsg2TotalMsg(pushMsg);
                                if (totalMsg != null) {
                                    totalMsgList.add(totalMsg);
                                }
                            }
                        }
                        return totalMsgList;
                    }
                })
                .subscribe(new Action1<List<TotalMessage>>() {
                    @Override
                    public void call(List<TotalMessage> totalMessageList) {
                        if (totalMessageViewInterface != null) {
                            totalMessageViewInterface.get().onLoad(totalMessageList);
                        }
                    }
                }, new Action1<Throwable>() {
                    // Errors are swallowed, so the view gets no callback and keeps whatever it
                    // showed before.
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    private TotalMessage pushMsg2TotalMsg(PushMsg pushMsg) {
        TotalMessage totalMsg = new TotalMessage();
        totalMsg.setId(pushMsg.getPushId());
        totalMsg.setUtcTime(pushMsg.getCreateTime());
        totalMsg.setDeviceId(pushMsg.getDeviceId());
        // Rows start without the new-message flag.
        totalMsg.setHasNewMsg(false);

        // The device is looked up only after the basic fields are set; a push message whose device
        // is not cached produces no row.
        Device device = DeviceCache.getInstance().getDevice(pushMsg.getDeviceId());
        if (device == null) {
            return null;
        }
        totalMsg.setTitle(device.getAlias());
        // A null or empty product type list falls back to the icon ShareUtil gives for a null
        // type; otherwise the first product type decides the icon.
        if (device.getProductTypes() == null || device.getProductTypes().size() == 0) {
            totalMsg.setIcon(ShareUtil.getProductIconByType(null, context));
        } else {
            totalMsg.setIcon(ShareUtil.getProductIconByType(device.getProductTypes().get(0), context));
        }
        // The row text is the warning description WarningMessage builds from the push message.
        totalMsg.setContent(WarningMessage.getWarnMsgDesc(pushMsg));
        return totalMsg;

    }

    private TotalMessage sdkSysAbstractMsg2AppTotalMsg(SdkBaseSysMsg sysAbstract){
        TotalMessage totalMsg = new TotalMessage();
        totalMsg.setId(sysAbstract.msgId);
        totalMsg.setUtcTime(sysAbstract.createTime);
        // The icon and title are fixed for the system row. Unlike device rows this never returns
        // null, but the content is empty when the message kind cannot be rendered.
        totalMsg.setIcon(context.getResources().getDrawable(R.drawable.message_system));
        totalMsg.setTitle(context.getResources().getString(R.string.system_message));
        totalMsg.setContent(SystemMessagePresenterImpl.messageContent(sysAbstract));
        return totalMsg;
    }
}
