/*
 * Loads the users that devices are shared with, fetches one user's profile, and removes sharing
 * for a user either across all devices or for a single device. Each operation follows the same
 * pattern: it may show a loading state on the view, calls a platform service that returns an Rx
 * observable, switches to the Android main thread, then dismisses the loading state and reports
 * success or failure. The view is held weakly and checked before every callback, so results that
 * arrive after it is gone are dropped. The context supplies the localized toast strings for delete
 * outcomes.
 */
package com.velravik.video.sharedevice.presenter;

import android.content.Context;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.DelDeviceSharerResult;
import com.velravik.sdk.platform.share.ListDeviceSharerResult;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.message.util.RandomUtil;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.sharedevice.view.SharedFriendViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SharedFriendPresenterImpl {
    /**
     * Weak reference to the view; any get() may return null once the view is collected, which is
     * why each call site checks it again.
     */
    private WeakReference<SharedFriendViewInterface> shareFriendViewInterface;
    private Context context;

    public SharedFriendPresenterImpl(SharedFriendViewInterface sharedFriendViewInterface, Context context) {
        this.shareFriendViewInterface = new WeakReference<>(sharedFriendViewInterface);
        this.context = context;
    }

    /**
     * 加载分享好友列表
     */
    public void loadSharedFriendList() {
        // Paired with onDismiss: every success and error path below that reaches a live view
        // closes this loading state.
        if (shareFriendViewInterface.get() != null) {
            shareFriendViewInterface.get().onLoading();
        }
        ShareService.getInstance().getDeviceSharedUserList(31)
                .map(new Func1<ListDeviceSharerResult, List<FriendInfo>>() {
                    @Override
                    public List<FriendInfo> call(ListDeviceSharerResult listDeviceSharerResultV4) {
                        // Maps each SDK record to one FriendInfo. A null result or a null user
                        // list gives an empty list rather than an error. This step comes before
                        // observeOn, so it runs on whatever thread the service emits on, not
                        // necessarily the main thread.
                        List<FriendInfo> friendInfos = new ArrayList<>();
                        if (listDeviceSharerResultV4 != null && listDeviceSharerResultV4.getUserInfos() != null) {
                            for (ListDeviceSharerResult.DeviceSharedUserInfo sdkInfo : listDeviceSharerResultV4.getUserInfos()) {
                                FriendInfo friendInfo = new FriendInfo();
                                friendInfo.setAccount(sdkInfo.getUserAccount());
                                friendInfo.setAlias(sdkInfo.getUserAlias());
                                friendInfo.setHeadIconUrl(sdkInfo.getHeadIconUrl());
                                friendInfo.setDeviceIds(sdkInfo.getDeviceIdList());
                                friendInfo.setUserId(sdkInfo.getUserId());
                                friendInfos.add(friendInfo);
                            }
                        }
                        return friendInfos;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<FriendInfo>>() {
                               @Override
                               public void call(List<FriendInfo> friendInfos) {
                                   if (shareFriendViewInterface.get() != null) {
                                       shareFriendViewInterface.get().onDismiss();
                                       // The list is sorted on the main thread just before it is
                                       // handed to the view, so the view always receives it in
                                       // sorted order.
                                       sortFriendList(friendInfos);
                                       shareFriendViewInterface.get().onLoadSharedFriendList(friendInfos);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (shareFriendViewInterface.get() != null) {
                                       shareFriendViewInterface.get().onDismiss();
                                       // Only a PlatformApiError produces a toast with its
                                       // description; any other throwable just closes the loading
                                       // state and shows nothing.
                                       if (throwable instanceof PlatformApiError) {
                                           shareFriendViewInterface.get().onShowToast(((PlatformApiError) throwable).getErrorDescription());
                                       }
                                   }
                               }
                           }

                );
    }

    /**
     * 加载好友信息
     */
    public void loadUserInfo(String friendId) {
        // Shows no loading state; on success the view receives the nested user info object, not
        // the whole result.
        Velravik.get().getAccountServiceV5()
                .getUserInfo(1, friendId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserInfoResult>() {
                               @Override
                               public void call(UserInfoResult getUserInfoResult) {
                                   if (shareFriendViewInterface.get() != null) {
                                       shareFriendViewInterface.get().onLoadUserInfoSuccess(getUserInfoResult.getUserInfo());
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Errors that are not a PlatformApiError are dropped, so the
                                   // view then gets neither the success nor the failure callback.
                                   if (throwable instanceof PlatformApiError) {
                                       if (shareFriendViewInterface.get() != null) {
                                           shareFriendViewInterface.get().onLoadUserInfoFailed(((PlatformApiError) throwable).getErrorDescription());
                                       }
                                   }
                               }
                           }
                );

    }

    /**
     * 删除好友，取消所有设备对好友的共享
     */
    public void deleteFriend(final String friendAccount) {
        if (shareFriendViewInterface.get() != null) {
            shareFriendViewInterface.get().onLoading();
        }
        // Ends sharing for the account as a whole; any emitted result counts as success, without
        // looking at its contents.
        ShareService.getInstance().delDeviceShared(32, friendAccount).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DelDeviceSharerResult>() {
                               @Override
                               public void call(DelDeviceSharerResult delDeviceSharerResultV4) {
                                   if (shareFriendViewInterface.get() != null) {
                                       shareFriendViewInterface.get().onDismiss();
                                       // friendAccount is final so the anonymous callbacks can
                                       // send it back, which tells the view which entry the
                                       // outcome belongs to.
                                       shareFriendViewInterface.get().onDeleteFriend(true, friendAccount);
                                       shareFriendViewInterface.get().onShowToast(context.getString(R.string.delete_success));
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (shareFriendViewInterface.get() != null) {
                                       shareFriendViewInterface.get().onDismiss();
                                       shareFriendViewInterface.get().onDeleteFriend(false, friendAccount);
                                       shareFriendViewInterface.get().onShowToast(context.getString(R.string.delete_fail));
                                   }
                               }
                           }

                );
    }

    /**
     * 删除好友，取消单个设备对好友的共享
     */
    public void deleteFriend(final String friendAccount, String devId) {
        if (shareFriendViewInterface.get() != null) {
            shareFriendViewInterface.get().onLoading();
        }
        // Builds a one-entry list with action code 2 for this account and device, the same request
        // shape used for device-side cancel but with request code 32.
        List<UserDeviceShareRequest.Share> list = new ArrayList<UserDeviceShareRequest.Share>();
        UserDeviceShareRequest.Share shareInfo = new UserDeviceShareRequest.Share();
        shareInfo.user_name = friendAccount;
        shareInfo.device_id = devId;
        shareInfo.action = 2;

        list.add(shareInfo);

        ShareService.getInstance().shareOrCancelDevices(32, list)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                               // The result body is not inspected here; any emitted result is
                               // reported to the view as a successful delete.
                               @Override
                               public void call(UserDeviceShareResult userDeviceShareResult) {
                                   if (shareFriendViewInterface.get() != null) {
                                       shareFriendViewInterface.get().onDismiss();
                                       shareFriendViewInterface.get().onDeleteFriend(true, friendAccount);
                                       shareFriendViewInterface.get().onShowToast(context.getString(R.string.delete_success));
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (shareFriendViewInterface.get() != null) {
                                       shareFriendViewInterface.get().onDismiss();
                                       // Failure reports the same account with false and a generic
                                       // failure toast; the throwable's own message is not shown.
                                       shareFriendViewInterface.get().onDeleteFriend(false, friendAccount);
                                       shareFriendViewInterface.get().onShowToast(context.getString(R.string.delete_fail));
                                   }
                               }
                           }

                );
    }

    /**
     * 只做调试用
     */
    private FriendInfo mockFriendInfo() {
        // Fills account, alias and head icon url with random strings; user id and device ids are
        // left unset.
        FriendInfo friend = new FriendInfo();
        friend.setAccount(RandomUtil.randomString(20));
        friend.setAlias(RandomUtil.randomString(10));
        friend.setHeadIconUrl(RandomUtil.randomString(32));
        return friend;
    }

    /**
     * 对friendList进行由小到大排序
     */
    private void sortFriendList(List<FriendInfo> friendInfos) {
        // Sorts the caller's list in place, ascending by FriendInfo's natural ordering (its
        // compareTo), since Collections.sort uses that ordering.
        Collections.sort(friendInfos);
    }
}
