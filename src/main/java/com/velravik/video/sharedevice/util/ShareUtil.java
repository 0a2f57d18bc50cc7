/*
 * Static helpers for the device-sharing screens. Two methods map a product type to a device or
 * message drawable from the Context's resources. Three methods walk the DeviceCache snapshot and
 * filter devices into id lists for sharing and alarm sharing, keeping the cache's order. The last
 * asks the device info service for existing sharers and opens one of two share screens based on
 * the answer. No state is held between calls.
 */
package com.velravik.video.sharedevice.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v5.DeviceSharedUserInfo;
import com.velravik.sdk.platform.result.v5.deviceinfo.ListDeviceSharerResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.sharedevice.ShareSingleDevActivity;
import com.velravik.video.sharedevice.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Has no fields, so each static helper works only from its arguments and the SDK singletons it
 * calls.
 */
public class ShareUtil {

    /**
     * 根据设备类型，获取设备图标
     *
     * @param type
     * @return
     */
    public static Drawable getDeviceIconByType(ProductType type, Context context) {
        // Starts null, but every branch below assigns it.
        Drawable unknown = null;
        Resources res = context.getResources();

        // Switching on a null enum throws, so a null type is handled up front and gets the same
        // unknown icon as an unmatched type.
        if (type != null) {
            // Only seven types have a device icon. Others, for example SMART_LOCK or SENSOR_BELL,
            // fall to default and get the unknown icon, unlike in getProductIconByType.
            switch (type) {
                case IPC:
                    unknown = res.getDrawable(R.drawable.ipc);
                    break;
                case DOORBELL:
                    unknown = res.getDrawable(R.drawable.bell);
                    break;
                case VISUAL_GARAGE_DOOR:
                    unknown = res.getDrawable(R.drawable.garage);
                    break;
                case SMART_CURTAIN:
                    unknown = res.getDrawable(R.drawable.curtain);
                    break;
                case SMART_LIGHT:
                    unknown = res.getDrawable(R.drawable.light);
                    break;
                case SMART_SOCKET:
                    unknown = res.getDrawable(R.drawable.socket);
                    break;
                case TEMPERATURE_CONTROL:
                    unknown = res.getDrawable(R.drawable.temp);
                    break;
                default:
                    unknown = res.getDrawable(R.drawable.messages_unknown);
                    break;
            }
        } else {
            unknown = res.getDrawable(R.drawable.messages_unknown);
        }
        return unknown;
    }

    /**
     * 根据设备类型，获取消息图标
     *
     * @param type
     * @return
     */
    public static Drawable getProductIconByType(ProductType type, Context context) {
        Drawable unknown = null;
        Resources res = context.getResources();

        if (type != null) {
            // Ten types are mapped here, a superset of the device-icon switch, using different
            // resources: SMART_CURTAIN gets message_blind, for example.
            switch (type) {
                case IPC:
                    unknown = res.getDrawable(R.drawable.message_ipc);
                    break;
                case DOORBELL:
                    unknown = res.getDrawable(R.drawable.message_bell);
                    break;
                case VISUAL_GARAGE_DOOR:
                    unknown = res.getDrawable(R.drawable.message_garage);
                    break;
                case SMART_CURTAIN:
                    unknown = res.getDrawable(R.drawable.message_blind);
                    break;
                case SMART_LIGHT:
                    unknown = res.getDrawable(R.drawable.message_lampe);
                    break;
                case SMART_SOCKET:
                    unknown = res.getDrawable(R.drawable.message_socket);
                    break;
                case TEMPERATURE_CONTROL:
                    unknown = res.getDrawable(R.drawable.message_temp);
                    break;
                // SENSOR_BELL reuses the doorbell message icon, so the two types look the same in
                // messages.
                case SENSOR_BELL:
                    unknown = res.getDrawable(R.drawable.message_bell);
                    break;
                case SMOKE_DETECTOR:
                    unknown = res.getDrawable(R.drawable.message_smoke);
                    break;
                case SMART_LOCK:
                    unknown = res.getDrawable(R.drawable.message_smart_lock);
                    break;
                default:
                    unknown = res.getDrawable(R.drawable.messages_unknown);
                    break;
            }
        } else {
            unknown = res.getDrawable(R.drawable.messages_unknown);
        }
        return unknown;
    }

    /**
     * 获取未被分享的设备id
     *
     * @param sharedDeviceIds
     * @return
     */
    public static ArrayList<String> getNotSharedDeviceIds(List<String> sharedDeviceIds) {
        // An empty cache gives an empty list.
        ArrayList<String> notSharedDeviceIds = new ArrayList<>();
        List<Device> allDevice = DeviceCache.getInstance().getAllDevices();
        for (Device device : allDevice) {
            // sharedDeviceIds must be non-null. contains is a linear scan, so the loop costs
            // devices × shared ids. Only devices that DeviceHelper.isMyDevice accepts pass.
            if (DeviceHelper.isMyDevice(device) && !sharedDeviceIds.contains(device.getDeviceId())) {
                //排除HUB（IPC_HUB除外）和智能锁
                if (!device.getProductTypes().contains(ProductType.HUB) || device.getDeviceType() == DeviceType.IPC_HUB) {
                    // Example: a device listing HUB whose deviceType is IPC_HUB passes the hub
                    // check, but it is still dropped here if its product types also list
                    // SMART_LOCK.
                    if (!device.getProductTypes().contains(ProductType.SMART_LOCK)) {
                        notSharedDeviceIds.add(device.getDeviceId());
                    }
                }
            }
        }
        return notSharedDeviceIds;
    }

    /**
     * 获取所有属于自己的设备ID列表（不含智能锁，HUB中只保留IPC_HUB）
     *
     * @return
     */
    public static ArrayList<String> getAllMyDeviceIdList() {
        // Applies the same filter as getNotSharedDeviceIds without the shared-id check. While the
        // cache is unchanged, that method's result is therefore a subset of this one.
        ArrayList<String> deviceIds = new ArrayList<>();
        List<Device> allDevice = DeviceCache.getInstance().getAllDevices();
        for (Device device : allDevice) {
            // The smart-lock test runs first, so isMyDevice is never called for locks.
            if (!device.getProductTypes().contains(ProductType.SMART_LOCK) && DeviceHelper.isMyDevice(device)) {
                //排除HUB（IPC_HUB除外）
                if (!device.getProductTypes().contains(ProductType.HUB) || device.getDeviceType() == DeviceType.IPC_HUB) {
                    deviceIds.add(device.getDeviceId());
                }
            }
        }
        return deviceIds;
    }

    /**
     * 获取所有可以给他人分享报警（包括消息推送，报警消息拉取）的设备id列表
     *
     * @return
     */
    public static ArrayList<String> getAllAlarmDeviceIdList() {
        ArrayList<String> deviceIds = new ArrayList<>();
        List<Device> allDevice = DeviceCache.getInstance().getAllDevices();
        // Each device is added at most once: through the else branch or through one of the two
        // inner branches.
        for (Device device : allDevice) {
            //非本人所有且非门铃、车库门的设备，下面两种情况可以分享推送
            // 1.属于自己的子设备
            // 2.非自己的设备，但有报警推送权限
            if (!UserCache.getCache().getUser().getAccountName().toLowerCase().equals(device.getOwnerAccount().toLowerCase())
                    && !device.getProductTypes().contains(ProductType.DOORBELL)
                    && !device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
                // This is reached only when the owner account differs, ignoring case, from the
                // logged-in account name, and the device is neither a doorbell nor a garage door.
                // Both account strings must be non-null, since toLowerCase is called on them.
                if (DeviceHelper.isMyDevice(device) && DeviceHelper.isSubDevice(device)) {
                    deviceIds.add(device.getDeviceId());
                } else if (!DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenAlarmPushPermission(device)) {
                    // A device failing both tests is left out, for example one that isMyDevice
                    // accepts but isSubDevice rejects.
                    deviceIds.add(device.getDeviceId());
                }
            } else {
                // Reached when the owner account matches the user's account, or when the device is
                // a doorbell or garage door, whatever its owner or permissions.
                deviceIds.add(device.getDeviceId());
            }

        }
        return deviceIds;
    }




    /**
     * 根据是否已有分享对象，决定跳转选择分享还是二维码分享
     * @param context
     * @param devId
     */
    public static void judgeShareDevJumpActivity(final Context context, final String devId) {
        // The argument 1 is passed through as is. The returned subscription is not kept, so it
        // cannot be cancelled, and both callbacks keep the passed Context until the request ends.
        Velravik.get().getDeviceInfoService().listDeviceSharer(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDeviceSharerResult>() {
                    // This runs on the main thread because of observeOn above, where starting an
                    // activity is done.
                    @Override
                    public void call(ListDeviceSharerResult listDeviceSharerResult) {
                        List<DeviceSharedUserInfo> sharedUserInfos = listDeviceSharerResult.getSharedUserInfos();
                        // A null list is treated like an empty one. Any sharer at all selects the
                        // single-device share screen.
                        if (sharedUserInfos != null && sharedUserInfos.size() > 0) {
                            //已有分享对象
                            ShareSingleDevActivity.startActivity(context, devId);
                        } else {
                            //没有分享对象，则跳转二维码分享
                            QrScanActivity.startActivity(context, devId, new ArrayList<FriendInfo>(), QrScanActivity.ScanType.SHARE_DEVICE);
                        }
                    }
                }, new Action1<Throwable>() {
                    // A failed request falls back to the same QR share screen as the no-sharer
                    // case, so the user still reaches a share screen.
                    @Override
                    public void call(Throwable throwable) {
                        //获取失败时，跳转二维码分享
                        QrScanActivity.startActivity(context, devId, new ArrayList<FriendInfo>(), QrScanActivity.ScanType.SHARE_DEVICE);
                    }
                });
    }


}
