/*
 * Classifies and orders Device objects for device lists. Ownership checks compare the logged-in
 * account from UserCache with the device's owner account, lowercasing both. For a sub-device, they
 * look up its hub in DeviceCache and use the hub's owner. DeviceComparator builds on isMyDevice to
 * put online devices first, then owned ones, then sorts by ID, and sortVideoDevice applies any
 * comparator in place. Other methods classify by device type, product type or feature, map a
 * product type to a cloud service type, and ask the device SDK to close every connection.
 */
package com.velravik.sdk.utils.device;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class DeviceHelper {

    /**
     * Orders devices online first, then the user's own before shared ones, then by device ID
     * ignoring case. Example: an online shared camera sorts ahead of an offline owned one (-1),
     * and for two online owned devices "cam2" and "CAM1", CAM1 comes first.
     */
    public static class DeviceComparator implements Comparator<Device> {

        @Override
        public int compare(Device lhs, Device rhs) {
            int result = 1;

            OnlineType ltype = lhs.getOnlineType();
            OnlineType rtype = rhs.getOnlineType();
            // A suspended device counts as online for ordering.
            boolean lonline = ltype == OnlineType.ONLINE || ltype == OnlineType.SUSPEND;
            boolean ronline = rtype == OnlineType.ONLINE || rtype == OnlineType.SUSPEND;


            // isMyDevice reads the current user from UserCache on every comparison, so the sort
            // order depends on that cache.
            boolean ismy1 = DeviceHelper.isMyDevice(lhs);
            boolean ismy2 = DeviceHelper.isMyDevice(rhs);

            String ldeviceId = lhs.getDeviceId();
            String rdeviceId = rhs.getDeviceId();
            //在线设备排在离线设备前
            if (lonline && !ronline) {
                result = -1;
            }
            else if (!lonline && ronline) {
                result = 1;
            }
            //在线状态相同
            else {
                //我的设备排在分享的设备前
                if (ismy1 && !ismy2) {
                    result = -1;
                }
                else if (!ismy1 && ismy2) {
                    result = 1;
                }
                //其余按设备ID排序
                else {
                    // A null device ID on either side throws NullPointerException here.
                    result = ldeviceId.compareToIgnoreCase(rdeviceId);
                }
            }
            return result;
        }
    }

    /**
     * 是否是我的设备
     *
     * @param device 设备信息
     * @return true: 是我的设备 false: 分享的设备
     */

    public static boolean isMyDevice(Device device) {
        boolean result;

        if(device == null) {
            result = false;
        }else {
            // Both sides are lowercased so the match ignores case. TextUtils.equals treats two
            // nulls as equal, so a null account name and a null owner count as a match.
            String ac = UserCache.getCache().getUser().getAccountName();
            // A sub-device belongs to whoever owns its hub; if the hub is not in DeviceCache, the
            // device's own owner is used instead.
            if (isSubDevice(device) && getHubDevice(device) != null) {
                result = TextUtils.equals(null == ac ? null : ac.toLowerCase(), getHubDevice(device).getOwnerAccount() != null ? getHubDevice(device).getOwnerAccount().toLowerCase() : getHubDevice(device).getOwnerAccount());
            } else {
                result = TextUtils.equals(null == ac ? null : ac.toLowerCase(), device.getOwnerAccount() != null ? device.getOwnerAccount().toLowerCase() : device.getOwnerAccount());
            }
        }
        return result;

    }

    public static Device getHubDevice(Device device) {
        Device result = null;
        // Returns null for a hub or standalone device; for a sub-device, the result is whatever
        // DeviceCache holds for the hub ID, which may be null.
        if (isSubDevice(device)) {
            String hubId = device.getHubDeviceId();
            result = DeviceCache.getInstance().getDevice(hubId);
        }
        return result;
    }

    /**
     * 是否是子设备
     *
     * @param device 设备信息
     * @return true: 是子设备
     */
    public static boolean isSubDevice(Device device) {
        // A device whose hub ID equals its own ID is a hub or standalone device, and a null hub ID
        // with a non-null device ID counts as a sub-device.
        return device != null && !TextUtils.equals(device.getHubDeviceId(), device.getDeviceId());
    }

    /**
     * 是否是一类机
     *
     * @param device 设备信息
     * @return true: 是一类机 false: 否
     */
    public static boolean isVideoDevice(Device device) {
        return device != null && (device.getProductTypes().contains(ProductType.IPC)
                || device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)
                || device.getProductTypes().contains(ProductType.DOORBELL)
                || device.getProductTypes().contains(ProductType.NVR)
                || device.getProductTypes().contains(ProductType.DVR)
                || device.getProductTypes().contains(ProductType.DV));
    }

    public static boolean isIpc(Device device) {
        return device != null && device.getProductTypes().contains(ProductType.IPC);
    }

    /**
     * 是否是DVR or NVR
     *
     * @param device 设备信息
     * @return true: 是DVR or NVR
     */
    public static boolean isDvrOrNvr(Device device) {
        return device != null && (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR));
    }


    public static void sortVideoDevice(List<Device> list, Comparator<Device> comparator) {
        // Sorts the caller's list in place; nothing new is returned.
        Collections.sort(list, comparator);
    }

    public static List<String> getDeviceIdList(List<Device> devices) {
        List<String> result = new ArrayList<>();
        // Null and empty input both yield a new empty list, never null; null IDs inside the input
        // are copied as they are.
        if (devices == null || devices.isEmpty()) {
            return result;
        }
        for (Device device : devices) {
            result.add(device.getDeviceId());
        }
        return result;
    }

    public static String getDeviceOwnerAccount(Device device) {
        // Throws on a null device. A sub-device whose hub is not cached uses its own owner
        // account.
        return isMyDevice(device) ? (isSubDevice(device) && getHubDevice(device) != null ? getHubDevice(device).getOwnerAccount() : device.getOwnerAccount())
                : device.getOwnerAccount();
    }



    public static String getDeviceOwnerAlias(Device device) {
        // Same branching as getDeviceOwnerAccount, with the same fallback when the hub is not cached.
        return isMyDevice(device) ? (isSubDevice(device) && getHubDevice(device) != null ? getHubDevice(device).getOwnerAlias() : device.getOwnerAlias())
                : device.getOwnerAlias();
    }

    /**
     * 是否是鱼眼直出设备
     *
     * @return true:  鱼眼直出设备
     */
    public static boolean isFishDevice(Device device) {
        if (device != null) {
            // Decided by device type, while isBrinovioDevice and isFishExternal below check
            // feature flags instead.
            return device.getDeviceType() == DeviceType.FISH_EYE_IPC;
        }
        return false;
    }

    /**
     * 是否是Eapil设备（支持360度全景）
     *
     * @return true: 支持eapil技术的鱼眼设备
     */
    public static boolean isBrinovioDevice(Device device) {
        if (device != null) {
            return device.getFeatures().contains(Feature.BRINOVIO_720_FISH_EYE);
        }
        return false;
    }

    /**
     * 是否是外接鱼眼设备
     *
     * @return true 外接鱼眼
     */
    public static boolean isFishExternal(Device device) {
        if (device != null) {
            return device.getFeatures().contains(Feature.FISH_EYE_EXTERNAL);
        }
        return false;
    }


    public static boolean isGarage(Device device) {
        if (device != null) {
            return device.getDeviceType() == DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA;
        }
        return false;
    }
    public static boolean isRing(Device device){
        if(device != null){
            return device.getDeviceType() == DeviceType.RING;
        }
        return false;
    }

    public static ServiceType getServiceType(ProductType productType) {
        if (productType == ProductType.IPC) { // IPC
            return ServiceType.IPCAM;
        } else if (productType == ProductType.DOORBELL) { // 门铃
            return ServiceType.DOORBELL;
        } else if (productType == ProductType.VISUAL_GARAGE_DOOR) {
            return ServiceType.GARAGE_DOOR;
        } else if (productType == ProductType.DVR || productType == ProductType.NVR) {
            return ServiceType.DVR_NVR;
        }
        // Every other product type lands here, including DV, which isVideoDevice still counts as
        // video.
        throw new IllegalArgumentException("only video-class device has ServiceType");
    }

    public static void closeAll() {
        // The reply and any error are ignored.
        Velravik.get().getDeviceSdk().command().closeAllConn().subscribe(new Action1<BaseCmdResponse>() {
            @Override
            public void call(BaseCmdResponse baseCmdResponse) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

}
