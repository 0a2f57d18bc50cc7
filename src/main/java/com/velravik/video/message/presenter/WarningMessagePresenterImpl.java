/*
 * Presents a device's warning messages: checkCloudInfo works out whether the device has cloud
 * storage open, stores that in hasOpenedCloud, reports cloud details to the view where it can, and
 * then loads the newest page of messages through loadWarningMessage. Loaded push messages, minus
 * visitor ones, are turned into sorted WarningMessage objects by buildWarningMessage, which stamps
 * each with the current hasOpenedCloud value, so calling checkCloudInfo first is what gives that
 * flag its value. After each successful load the device's messages are marked read with
 * setDevMsgRead, while setWarnMsgRead marks one push message read. Network results arrive through
 * RxJava and are handled on the Android main thread.
 */
package com.velravik.video.message.presenter;

import android.content.Context;

import app.VelravikApplication;

import com.velravik.sdk.cloud.v5.CloudService;
import com.velravik.sdk.cloud.v5.GetFreeServiceStateResult;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.message.v3.SetDevMsgReadTimeResult;
import com.velravik.sdk.platform.result.message.v4.GetPushMsgListResult;
import com.velravik.sdk.platform.result.message.v4.SetPushMsgReadResultV4;
import com.velravik.sdk.platform.service.MessageService;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.cloud.CloudHelper;
import com.velravik.video.cloud.constant.AchieveType;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.message.model.WarningMessage;
import com.velravik.video.message.model.WarningMessageManager;
import com.velravik.video.message.view.WarningMessageViewInterface;
import com.velravik.video.thumb.task.ThumbFileUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class WarningMessagePresenterImpl implements WarningMessagePresenterInterface {

  /**
   * Held weakly so a pending network callback does not keep a closed screen alive; get() can
   * return null once the view is gone.
   */
  private WeakReference<WarningMessageViewInterface> viewInterface;
  /**
   * Shared singleton; only its getMessageListFromApi is used here.
   */
  private WarningMessageManager dataManager;
  /**
   * Used by buildWarningMessage to load each message's icon drawable.
   */
  private Context context;
  /**
   * Whether the device's cloud storage counts as open; written by checkCloudInfo before it loads
   * messages and copied into every WarningMessage that buildWarningMessage creates.
   */
  private boolean hasOpenedCloud;

  public WarningMessagePresenterImpl(WarningMessageViewInterface viewInterface, Context context) {
    this.viewInterface = new WeakReference<>(viewInterface);
    dataManager = WarningMessageManager.getInstance();
    this.context = context;
  }

  /**
   * Non-video devices and shared devices without cloud-watch permission skip the network and get
   * false; on the two network paths the success and error handlers set the flag and then call
   * loadWarningMessage for 30 messages ending 600000 ms (ten minutes) past now, so messages
   * created up to now fall inside the range.
   */
  @Override
  public void checkCloudInfo(final String deviceId) {
    Device device = DeviceCache.getInstance().getDevice(deviceId);
    if (DeviceHelper.isVideoDevice(device)) {
      if (DeviceHelper.isMyDevice(device)) {   //自己的设备, 获取云服务信息, 免费云是否在使用中
        // Runs the server-only cloud lookup and the free-service query together; the combined
        // value arrives only when both succeed, and a failure of either goes to the error handler
        // below.
        Observable.zip(
            CloudHelper.getCloudInfoByDevice(device, AchieveType.SERVER_ONLY),
            CloudService.getInstance().getFreeServiceState(333),
            new Func2<DeviceCloudInfo, GetFreeServiceStateResult, WrapDeviceCloudInfo>() {
              @Override
              public WrapDeviceCloudInfo call(DeviceCloudInfo deviceCloudInfo, GetFreeServiceStateResult freeServiceStateResult) {
                // A free-service state of 0 is taken as available; any other state gives false.
                return new WrapDeviceCloudInfo(deviceCloudInfo, freeServiceStateResult.getState() == 0 ? true : false);
              }
            }
        ).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<WrapDeviceCloudInfo>() {
              @Override
              public void call(WrapDeviceCloudInfo wrapDeviceCloudInfo) {
                // The cloud counts as open only in the OPENED_NORMAL and NEAR_EXPIRE detail
                // states; any other state, or a failed lookup, leaves hasOpenedCloud false.
                hasOpenedCloud = Arrays.asList(CloudDetailState.OPENED_NORMAL, CloudDetailState.NEAR_EXPIRE)
                    .contains(wrapDeviceCloudInfo.deviceCloudInfo.getCloudState());
                // hasOpenedCloud is set before loading starts, so the messages built next carry
                // the new flag.
                viewInterface.get().onHandleCloudInfo(wrapDeviceCloudInfo.deviceCloudInfo, wrapDeviceCloudInfo.freeCloudServiceAvailable);
                loadWarningMessage(deviceId, System.currentTimeMillis() + 600000L, 30);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                // A failure of either query still loads messages, only with the flag false.
                hasOpenedCloud = false;
                loadWarningMessage(deviceId, System.currentTimeMillis() + 600000L, 30);
              }
            });
      } else if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device)) {//非自己的设备云资源共享的设备获取云存储列表, 判断是否已开通云存储
        // For a shared device only the cloud state list is fetched, and this device's entry is
        // picked out by matching device id.
        CloudHelper.getCloudState(device).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<GetCloudStateResult>() {
              @Override
              public void call(GetCloudStateResult getCloudStateResult) {
                List<CloudStateInfo> cloudStates = getCloudStateResult.getCloudStates();
                if (cloudStates != null) {
                  for (CloudStateInfo info : cloudStates) {
                    if (info.getDeviceId().equals(device.getDeviceId())) {
                      CloudState cloudState = info.getCloudState();
                      if (cloudState == CloudState.OPENED) {
                        // No detailed cloud info or free-service answer exists on this path, so
                        // the view receives null and false.
                        WrapDeviceCloudInfo wrapDeviceCloudInfo = new WrapDeviceCloudInfo(null, false);
                        hasOpenedCloud = true;
                        viewInterface.get().onHandleCloudInfo(wrapDeviceCloudInfo.deviceCloudInfo, wrapDeviceCloudInfo.freeCloudServiceAvailable);
                        loadWarningMessage(deviceId, System.currentTimeMillis() + 600000L, 30);
                        // Returning here skips the fallback below, which would reset the flag to
                        // false and load a second time.
                        return;
                      }
                    }
                  }
                }
                // Reached when the list is null, has no entry for this device, or its entry is not
                // OPENED.
                hasOpenedCloud = false;
                loadWarningMessage(deviceId, System.currentTimeMillis() + 600000L, 30);
              }
            }, new Action1<Throwable>() {
              @Override
              public void call(Throwable throwable) {
                hasOpenedCloud = false;
                loadWarningMessage(deviceId, System.currentTimeMillis() + 600000L, 30);
              }
            });
      } else {
        // Shared devices without cloud-watch permission load with no open cloud.
        hasOpenedCloud = false;
        loadWarningMessage(deviceId, System.currentTimeMillis() + 600000L, 30);
      }
    } else {
      // Non-video devices skip the cloud check and load with the flag false.
      hasOpenedCloud = false;
      loadWarningMessage(deviceId, System.currentTimeMillis() + 600000L, 30);
    }
  }

  /**
   * Asks the manager for a page bounded by endTime and quantity, builds WarningMessage objects on
   * the main thread and hands the sorted list to the view; a failed request passes the error's
   * message to onHandleFailed instead.
   */
  @Override
  public void loadWarningMessage(final String deviceId, final long endTime, int quantity) {
    dataManager.getMessageListFromApi(71, deviceId, endTime, quantity)
        .observeOn(AndroidSchedulers.mainThread())
        .map(new Func1<GetPushMsgListResult, List<WarningMessage>>() {
          @Override
          public List<WarningMessage> call(GetPushMsgListResult getMsgListResult) {
            List<WarningMessage> messages = new ArrayList<>();
            // A null result or null message list yields an empty list, which still reaches the
            // view and still triggers the read mark.
            if (getMsgListResult != null && getMsgListResult.getMsgs() != null) {
              List<PushMsg> pushMsgs = getMsgListResult.getMsgs();
              for (PushMsg msg : pushMsgs) {
                // Visitor messages are left out of the warning list.
                if (msg.getMsgType() != PushMsgType.VISITOR) {
                  messages.add(buildWarningMessage(msg));
                }
              }
            }
            // Uses WarningMessage's own ordering, so the view gets that order whatever order the
            // server returned.
            Collections.sort(messages);
            return messages;
          }
        })
        .subscribe(new Action1<List<WarningMessage>>() {
          @Override
          public void call(List<WarningMessage> messages) {
            //请求成功
            // Read up to a first load's end, not endTime: "load more" passes the older paging cursor.
            setDevMsgRead(deviceId, System.currentTimeMillis() + 600000L);
            // The view may be gone when the response arrives, so the weak reference is checked
            // before each delivery.
            if (viewInterface.get() != null) {
              viewInterface.get().onLoadWarningMessage(messages);
            }
          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            //请求失败
            if (viewInterface.get() != null) {
              // getMessage() may be null, and that null is passed to the view as is.
              viewInterface.get().onHandleFailed(throwable.getMessage());
            }
          }
        });
  }

  /**
   * Fire-and-forget: both handlers are empty, so a failed read-time update is silently dropped.
   */
  @Override
  public void setDevMsgRead(String deviceId, long readTime) {
    MessageService.getService().setDevMsgReadTime(1, deviceId, readTime)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<SetDevMsgReadTimeResult>() {
          @Override
          public void call(SetDevMsgReadTimeResult result) {

          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {

          }
        });
  }

  /**
   * Marks one push message read by its push id; it is not in the presenter interface, so callers
   * need this class, and like setDevMsgRead it ignores the result and any error.
   */
  public void setWarnMsgRead(String deviceId, String pushId) {
    MessageService.getService().setPushMsgReadV4(72, deviceId, pushId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<SetPushMsgReadResultV4>() {
          @Override
          public void call(SetPushMsgReadResultV4 setPushMsgReadResultV4) {

          }
        }, new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {

          }
        });
  }

  /**
   * Copies id, time and device id from the push message, derives title and icon through
   * WarningMessage helpers and resolves the icon via context; the thumbnail path combines the push
   * id with the logged-in user's account name.
   */
  private WarningMessage buildWarningMessage(PushMsg msg) {
    WarningMessage result = new WarningMessage();
    result.setPushMsg(msg);
    result.setId(msg.getPushId());
    result.setUtcTime(msg.getCreateTime());
    result.setMsgTitle(WarningMessage.getWarnMsgDesc(msg));
    result.setMsgIcon(context.getResources().getDrawable(WarningMessage.getWarnMsgIconId(msg)));
    result.setDeviceId(msg.getDeviceId());
    // Read at build time, so each message reflects whatever checkCloudInfo last stored.
    result.setCloudOpened(hasOpenedCloud);
    result.setThumbFilePath(ThumbFileUtil.getRecordThumbPath(VelravikApplication.get(),
        msg.getPushId(), UserCache.getCache().getUser().getAccountName()));
    return result;
  }

  /**
   * Pairs the two zipped results into one value for the subscriber; the shared-device path builds
   * it with null info and false.
   */
  public static class WrapDeviceCloudInfo {
    public DeviceCloudInfo deviceCloudInfo;
    public boolean freeCloudServiceAvailable;

    public WrapDeviceCloudInfo(DeviceCloudInfo deviceCloudInfo, boolean freeCloudServiceAvailable) {
      this.deviceCloudInfo = deviceCloudInfo;
      this.freeCloudServiceAvailable = freeCloudServiceAvailable;
    }
  }
}
