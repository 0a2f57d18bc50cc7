/*
 * Process-wide cache of per-device cloud-storage info, held in a ConcurrentHashMap keyed by device
 * id. An update either inserts a new entry or copies fields into the entry already stored. Because
 * the stored entry is changed in place, objects already returned by the getters see later updates.
 * Lookups by one id or by a list of ids read the same map.
 */
package com.velravik.video.cloud.cache;

import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.cloud.entity.DeviceCloudInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceCloudCache {

    private static final String TAG = DeviceCloudCache.class.getSimpleName();

    private static DeviceCloudCache mInstance;

    private ConcurrentHashMap<String, DeviceCloudInfo> mCacheMap = new ConcurrentHashMap<>();

    private DeviceCloudCache() {
    }

    public static DeviceCloudCache getInstance() {
        if (null == mInstance) {
            synchronized (DeviceCloudCache.class) {
                // Created on the first call that finds no instance; later calls return the stored
                // one.
                mInstance = new DeviceCloudCache();
            }
        }
        return mInstance;
    }

    public void updateCache(DeviceCloudInfo cloudInfo) {
        if (null != cloudInfo) {
            DeviceCloudInfo cache = mCacheMap.get(cloudInfo.getDeviceId());
            if (null == cache) {
                mCacheMap.put(cloudInfo.getDeviceId(), cloudInfo);
            } else {
                // The existing entry is kept and its fields are overwritten. The used flag is
                // recomputed from the plan's use type, while a newly inserted entry keeps the flag
                // it arrived with.
                cache.setDevice(cloudInfo.getDevice());
                cache.setCloudState(cloudInfo.getCloudState());
                cache.setUsed(UseType.USED == cloudInfo.getCloudInfo().getUseType());
                cache.setCloudInfo(cloudInfo.getCloudInfo());
            }
        }
    }

    public void updateCache(List<DeviceCloudInfo> cloudInfoList) {
        if (null != cloudInfoList) {
            for (DeviceCloudInfo cloudInfo : cloudInfoList) {
                updateCache(cloudInfo);
            }
        }
    }

    public DeviceCloudInfo getCloudInfoByDeviceId(String devId) {
        LogUtil.d("CloudHelper", "getFromCache");
        // ConcurrentHashMap rejects null keys, so a null id throws instead of returning null. An
        // unknown id returns null.
        return mCacheMap.get(devId);
    }

    public List<DeviceCloudInfo> getCloudInfosByDeviceIds(List<String> devIdList) {
        List<DeviceCloudInfo> ret = new ArrayList<>();
        if (null != devIdList) {
            for (String devId : devIdList) {
                // Ids missing from the cache are skipped, so the result can be shorter than the
                // input. The order follows the input, a repeated id appears twice, and a null list
                // gives an empty list.
                DeviceCloudInfo cloudInfo = mCacheMap.get(devId);
                if (null != cloudInfo) {
                    ret.add(cloudInfo);
                }
            }
        }
        return ret;
    }

}
