/*
 * Keeps one process-wide map from device id to DeviceInfoEntity and merges repeated reports of the
 * same device into the stored object instead of replacing it. Writers (updateDevInfo,
 * updateSearchDevList, clear) are synchronized on the instance, while readers go straight to the
 * ConcurrentHashMap. A caller typically takes a snapshot with getDeviceInfoEntityList and passes
 * it to sortList for display order.
 */
package com.velravik.video.adddevice.util;

import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.deviceinfo.AddedState;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DevInfoEntityCache {

    private static DevInfoEntityCache mInstance = null;

    private Map<String, DeviceInfoEntity> mCacheMap = new ConcurrentHashMap<>();


    private DevInfoEntityCache() {

    }

    /**
     * Creates the single instance lazily, checking again under the class lock so two threads
     * cannot both construct one.
     */
    public static final DevInfoEntityCache getInstance() {
        if (mInstance == null) {
            synchronized (DevInfoEntityCache.class) {
                if (mInstance == null) {
                    mInstance = new DevInfoEntityCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * A null devInfo is ignored, and a null device id makes the ConcurrentHashMap throw
     * NullPointerException.
     */
    public synchronized void updateDevInfo(DeviceInfoEntity devInfo) {
        if (devInfo != null) {
            DeviceInfoEntity oldDevInfo = mCacheMap.get(devInfo.getDeviceId());
            // For a known id the stored entity is updated in place, so references already handed
            // out see the new values. An unknown id stores a new entity built from devInfo, not
            // the caller's object.
            if (oldDevInfo != null) {
                oldDevInfo.update(devInfo);
            } else {
                oldDevInfo = new DeviceInfoEntity(devInfo);
            }
            // The put matters only for a new entry; for an existing one it re-stores the same
            // object.
            mCacheMap.put(devInfo.getDeviceId(), oldDevInfo);
        }
    }

    public synchronized void updateSearchDevList(List<DeviceInfoEntity> devInfoList) {
        if (devInfoList != null) {
            for (DeviceInfoEntity devInfo : devInfoList) {
                // The lock is reentrant, so this nested synchronized call re-enters the held lock,
                // and the whole list is applied without other writers interleaving.
                updateDevInfo(devInfo);
            }
        }
    }

    public List<DeviceInfoEntity> getDeviceInfoEntityList() {
        // The list is new, so later map changes do not alter it, but its elements are the cached
        // entities themselves.
        return new ArrayList<>(mCacheMap.values());
    }

    public DeviceInfoEntity getDeviceInfoEntity(String deviceId) {
        return mCacheMap.get(deviceId);
    }

    /**
     * Sorts the given list in place. The lower added-state number comes first, then the higher
     * online-state number, then the device id ignoring case. For example, with equal states, "A02"
     * precedes "b01".
     */
    public void sortList(List<DeviceInfoEntity> finalList) {
        Collections.sort(finalList, new Comparator<DeviceInfoEntity>() {
            @Override
            public int compare(DeviceInfoEntity lhs, DeviceInfoEntity rhs) {
                AddedState laddState = lhs.getAddedState();
                AddedState raddState = rhs.getAddedState();
                if (laddState.getNum() < raddState.getNum()) {
                    return -1;
                } else if (laddState.getNum() > raddState.getNum()) {
                    return 1;
                } else {
                    OnlineType lonlineType = lhs.getOnlineType();
                    // SUSPEND is ranked as ONLINE, so suspended devices sort among the online
                    // ones.
                    if (lonlineType == OnlineType.SUSPEND) {
                        lonlineType = OnlineType.ONLINE;
                    }
                    OnlineType ronlineType = rhs.getOnlineType();
                    if (ronlineType == OnlineType.SUSPEND) {
                        ronlineType = OnlineType.ONLINE;
                    }

                    // online state is ordered descending
                    if (lonlineType.getNum() < ronlineType.getNum()) {
                        return 1;
                    } else if (lonlineType.getNum() > ronlineType.getNum()) {
                        return -1;
                    } else {
                        String ldeviceId = lhs.getDeviceId();
                        String rdeviceId = rhs.getDeviceId();
                        return ldeviceId.compareToIgnoreCase(rdeviceId);
                    }
                }
            }
        });
    }

    public synchronized void clear() {
        if (mCacheMap.size() > 0)
            mCacheMap.clear();
    }
}
