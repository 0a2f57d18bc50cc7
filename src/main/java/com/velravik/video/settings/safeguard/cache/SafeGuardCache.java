/*
 * Process-wide store of SafeGuardDetail objects keyed by device id, created lazily as a singleton.
 * updateCache adds a detail for an unknown device, or copies its fields into the object already
 * stored, so references handed out earlier see the new values. Lookups return the stored objects
 * themselves, so changes made through them change the cache.
 */
package com.velravik.video.settings.safeguard.cache;

import com.velravik.video.settings.safeguard.model.SafeGuardDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
* Description : 安全防护缓存
*/
public class SafeGuardCache {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile SafeGuardCache mInstance;
    private ConcurrentHashMap<String, SafeGuardDetail> mCacheMap = new ConcurrentHashMap<>();

    private SafeGuardCache() {

    }

    public static SafeGuardCache getInstance() {
        if (mInstance == null) {
            synchronized (SafeGuardCache.class) {
                if (mInstance == null) {
                    mInstance = new SafeGuardCache();
                }
            }
        }
        return mInstance;
    }

    /**
     * 更新缓存
     * @param safeGuardDetail
     */
    public void updateCache(SafeGuardDetail safeGuardDetail){
        if (safeGuardDetail != null) {
            // Merging into the existing object keeps its identity, so holders of earlier lookups
            // stay current.
            SafeGuardDetail cache = mCacheMap.get(safeGuardDetail.getDeviceId());
            if (cache == null) {
                // ConcurrentHashMap rejects a null key, so a detail without a device id throws
                // NullPointerException here.
                mCacheMap.put(safeGuardDetail.getDeviceId(), safeGuardDetail);
            } else {
                cache.setDeviceId(safeGuardDetail.getDeviceId());
                cache.setGuardPlen(safeGuardDetail.getGuardPlen());
                cache.setMotionLevel(safeGuardDetail.getMotionLevel());
                cache.setSoundLevel(safeGuardDetail.getSoundLevel());
                cache.setSafeGuardStatus(safeGuardDetail.getSafeGuardStatus());
            }
        }
    }

    /**
     * 更新缓存
     * @param safeGuardDetails
     */
    public void updateCache(List<SafeGuardDetail> safeGuardDetails){
        if (safeGuardDetails != null) {
            for (SafeGuardDetail safeGuardDetail : safeGuardDetails) {
                updateCache(safeGuardDetail);
            }
        }
    }

    /**
     * 根据设备拿安全防护的详情
     * @param devId 设备id
     * @return 安全防护详情
     */
    public SafeGuardDetail getSafeGuardDetailByDeviceId(String devId){
        // Returns null for an unknown device; a null devId throws NullPointerException from
        // ConcurrentHashMap.
        return mCacheMap.get(devId);
    }

    /**
     * 批量根据设备id拿安全防护详情
     * @param devIds 设备id列表
     * @return 安全防护详情
     */
    public List<SafeGuardDetail> getSafeGuardDetailByDeviceIds(List<String> devIds){
        // Ids with no entry are skipped, so the result can be shorter than devIds. It follows the
        // order of devIds and repeats duplicates.
        List<SafeGuardDetail> result = new ArrayList<>();
        if (devIds != null) {
            for (String devId : devIds) {
                SafeGuardDetail detail = mCacheMap.get(devId);
                if (detail != null){
                    result.add(detail);
                }
            }
        }
        return result;
    }
}
