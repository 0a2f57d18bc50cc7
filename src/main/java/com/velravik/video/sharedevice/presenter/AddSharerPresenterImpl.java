/*
 * Presenter for inviting another user to a device: it checks the invitee and sends share requests.
 * Every outcome goes to an AddSharerViewInterface held through a weak reference. checkUser chains
 * a self-check against the cached logged-in account, a scan of existing sharers and a user-info
 * fetch, and raises at most one view callback per call. The share methods each build
 * UserDeviceShareRequest.Share entries with action 1, or call the password variant of the
 * device-info service. They deliver results on the Android main thread.
 */
package com.velravik.video.sharedevice.presenter;

import android.support.annotation.NonNull;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.user.UserInfo;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.platform.result.v5.deviceinfo.UserDevShareWithPwdResult;
import com.velravik.sdk.platform.result.v5.userinfo.UserInfoResult;
import com.velravik.sdk.platform.service.ShareService;
import com.velravik.sdk.platform.share.UserDeviceShareRequest;
import com.velravik.sdk.platform.share.UserDeviceShareResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.video.sharedevice.model.FriendInfo;
import com.velravik.video.sharedevice.view.AddSharerViewInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 邀请用户
 */
public class AddSharerPresenterImpl {

    /**
     * Weak, so an in-flight request does not keep the view alive. Every callback re-reads get()
     * and skips the view call once the view has been cleared.
     */
    private WeakReference<AddSharerViewInterface> addSharerViewInterfaceWeakReference;

    public AddSharerPresenterImpl(AddSharerViewInterface iView) {
        this.addSharerViewInterfaceWeakReference = new WeakReference<AddSharerViewInterface>(iView);
    }

    /**
     * check user if exists
     *
     * @param devId      the device id
     * @param newSharer the new sharer's dana account
     */
    public void checkUser(final String devId, @NonNull final String newSharer) {
        // Compares against the logged-in account from UserCache, so inviting yourself returns at
        // once with no network call. The comparison is exact and case-sensitive: an account
        // differing only in case goes on to the lookup.
        String currentAccount = UserCache.getCache().getUser().getAccountName();
        if (currentAccount.equals(newSharer)) {
            if (addSharerViewInterfaceWeakReference.get() != null)
                addSharerViewInterfaceWeakReference
                        .get().onShowUserIsYourself(newSharer);
        } else {
            // listDeviceSharer results pass through observeOn(mainThread) before the first
            // flatMap, so the view callback inside that flatMap runs on the main thread.
            Velravik.get()
                    .getDeviceInfoService()
                    .listDeviceSharer(1).observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Func1<ListDeviceSharerResult, Observable<Boolean>>() {
                        @Override
                        public Observable<Boolean> call(ListDeviceSharerResult listDeviceSharerResult) {
                            // The flag becomes true only when an entry's account equals newSharer
                            // and that entry's device list contains devId. A sharer who already
                            // has other devices, but not this one, yields false and goes on to the
                            // lookup.
                            List<DeviceSharedUserInfo> sharedUserInfos = listDeviceSharerResult.getSharedUserInfos();
                            if (sharedUserInfos != null) {
                                for (DeviceSharedUserInfo userInfo : sharedUserInfos) {
                                    String userAccount = userInfo.getUserAccount();
                                    if (userAccount.equals(newSharer)) {
                                        List<String> deviceIdList = userInfo.getDeviceIdList();
                                        if (deviceIdList != null && deviceIdList.contains(devId)) {
                                            if (addSharerViewInterfaceWeakReference
                                                    .get() != null)
                                                addSharerViewInterfaceWeakReference
                                                        .get().onShowUserHasSharedThisDevice();
                                            // true tells the next step to skip the user lookup,
                                            // since the view has already been told.
                                            return Observable.just(true);
                                        }
                                    }
                                }

                            }
                            return Observable.just(false);
                        }
                    })
                    .flatMap(new Func1<Boolean, Observable<UserInfoResult>>() {
                        @Override
                        public Observable<UserInfoResult> call(Boolean aBoolean) {
                            // For a new sharer the account is fetched with getUserInfo. Otherwise
                            // a null item flows on and the subscriber ignores it, so no second
                            // callback follows onShowUserHasSharedThisDevice.
                            if (!aBoolean)
                                return Velravik.get().getAccountServiceV5().getUserInfo(61, newSharer);
                            else
                                return Observable.just(null);
                        }
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UserInfoResult>() {
                        @Override
                        public void call(UserInfoResult getUserInfoResult) {
                            // A null item (already shared) or a result without UserInfo produces
                            // no view callback at all.
                            if (getUserInfoResult != null) {
                                UserInfo userInfo = getUserInfoResult.getUserInfo();
                                if (userInfo != null) {
                                    // Builds the invitee from the typed account plus the alias and
                                    // photo URL returned for it; deviceIds and userId stay null.
                                    FriendInfo friendInfo = new FriendInfo();
                                    friendInfo.setAccount(newSharer);
                                    friendInfo.setAlias(userInfo.getAlias());
                                    friendInfo.setHeadIconUrl(userInfo.getPhotoUrl());
                                    if (addSharerViewInterfaceWeakReference
                                            .get() != null)
                                        addSharerViewInterfaceWeakReference
                                                .get().onUserIsNewSharer(newSharer, friendInfo);
                                }
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any error anywhere in the chain is reported as the account not
                            // existing, including a failed sharer listing.
                            if (addSharerViewInterfaceWeakReference
                                    .get() != null)
                                addSharerViewInterfaceWeakReference
                                        .get().onShowUserNotExisted(newSharer);
                        }
                    });
        }
    }

    /**
     * share the device to the sharer
     *
     * @param sharer physically just account
     */
    public void shareDevice(String deviceId, String sharer) {
        // A single Share entry with no permission string, using the same action value as every
        // share method in this class.
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = sharer;
        share.device_id = deviceId;
        share.action = 1;
        shares.add(share);
        ShareService.getInstance()
                .shareOrCancelDevices(51, shares)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult result) {
                        // The view gets one callback per response entity, not one per request. A
                        // cleared view makes the loop skip entries rather than stop.
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = result.getShareDevicesResult();
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (addSharerViewInterfaceWeakReference.get() == null) {
                                continue;
                            }
                            if (entity.isSuccessful) {
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(VelravikApplication.get().getString(com.velravik.superapp.R.string.share_send_invitation_ok));
                            } else {
                                // A rejected entry is reported with the share_send_invitation_wait
                                // string, not with any text from the response.
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(VelravikApplication.get().getString(com.velravik.superapp.R.string.share_send_invitation_wait));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            // Errors pass the raw Throwable message, which Java allows to be null.
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Shares one device by its password instead of through ShareService. Any emitted result counts
     * as success and the result body is not read.
     */
    public void shareDeviceWith(String devId, String account, String devPassword) {
        Velravik.get().getDeviceInfoService().userDevShareWithPwd(53, devId, devPassword, account, 1, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDevShareWithPwdResult>() {
                    @Override
                    public void call(UserDevShareWithPwdResult userDevShareWithPwdResult) {
                        if (addSharerViewInterfaceWeakReference.get() != null)
                            addSharerViewInterfaceWeakReference
                                    .get().onShareWithPwdSuccess(VelravikApplication.get().getString(com.velravik.superapp.R.string.share_send_invitation_ok));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            // A PlatformApiError reports its own error description; any other
                            // Throwable reports its message.
                            if (throwable instanceof PlatformApiError) {
                                addSharerViewInterfaceWeakReference.get().onShareWithPwdFailure(((PlatformApiError) throwable).getErrorDescription());
                            } else {
                                addSharerViewInterfaceWeakReference.get().onShareWithPwdFailure(throwable.getMessage());
                            }
                        }
                    }
                });
    }


    /**
     * Builds one Share per map key, serialising that device's permission list with
     * DevSharePermission.convertToJsonStr, and sends them all in one request. For a map
     * {camA:[p1], camB:[p2,p3]} two entries go out, and the view then gets one success or failure
     * callback per returned entity. With a null map the list stays empty and the request is still
     * sent.
     */
    public void shareDevices(Map<String, List<DevSharePermission>> deviceShareInfos, String userAccount) {
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        if (deviceShareInfos != null) {
            Set<String> devIds = deviceShareInfos.keySet();
            if (devIds != null) {
                for (String devId : devIds) {
                    // The map's key-set iteration order decides the order of entries in the
                    // request.
                    List<DevSharePermission> permissionList = deviceShareInfos.get(devId);
                    String permission = DevSharePermission.convertToJsonStr(permissionList);
                    UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
                    share.user_name = userAccount;
                    share.device_id = devId;
                    share.permission = permission;
                    share.action = 1;
                    shares.add(share);
                }
            }
        }
        ShareService.getInstance()
                .shareOrCancelDevices(51, shares)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult result) {
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = result.getShareDevicesResult();
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (addSharerViewInterfaceWeakReference.get() == null) {
                                continue;
                            }
                            if (entity.isSuccessful) {
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(VelravikApplication.get().getString(com.velravik.superapp.R.string.share_send_invitation_ok));
                            } else {
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(VelravikApplication.get().getString(com.velravik.superapp.R.string.share_send_invitation_wait));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Same as shareDevices, but for one device: its permission list is serialised into a single
     * Share entry, and results are reported per returned entity just as there.
     */
    public void shareSingleDevice(String devId, List<DevSharePermission> deviceSharePermission, String userAccount) {
        List<UserDeviceShareRequest.Share> shares = new ArrayList<>();
        String permission = DevSharePermission.convertToJsonStr(deviceSharePermission);
        UserDeviceShareRequest.Share share = new UserDeviceShareRequest.Share();
        share.user_name = userAccount;
        share.device_id = devId;
        share.permission = permission;
        share.action = 1;
        shares.add(share);
        ShareService.getInstance()
                .shareOrCancelDevices(51, shares)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserDeviceShareResult>() {
                    @Override
                    public void call(UserDeviceShareResult result) {
                        List<UserDeviceShareResult.UserDeviceShareResponseEntity> shareDevicesResult = result.getShareDevicesResult();
                        for (UserDeviceShareResult.UserDeviceShareResponseEntity entity : shareDevicesResult) {
                            if (addSharerViewInterfaceWeakReference.get() == null) {
                                continue;
                            }
                            if (entity.isSuccessful) {
                                addSharerViewInterfaceWeakReference.get().onShareDevSuccess(VelravikApplication.get().getString(com.velravik.superapp.R.string.share_send_invitation_ok));
                            } else {
                                addSharerViewInterfaceWeakReference.get().onShareDevFailed(VelravikApplication.get().getString(com.velravik.superapp.R.string.share_send_invitation_wait));
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (addSharerViewInterfaceWeakReference.get() != null) {
                            addSharerViewInterfaceWeakReference.get().onShareDevFailed(throwable.getMessage());
                        }
                    }
                });

    }
}
