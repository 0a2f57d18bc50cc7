/*
 * Fans out extended data from the native library to callbacks kept in lists per key, usually a
 * device ID. The constructor registers one native callback that hands each payload to
 * dispatchExtendCb. That method calls every callback in the device's list in registration order.
 * Mutators are synchronized, but dispatch takes no lock. It relies on the ConcurrentHashMap and
 * CopyOnWriteArrayList, so a dispatch that is iterating sees a stable snapshot while callbacks are
 * added or removed. The same callback may be registered twice, and it then runs twice per payload.
 */
package com.velravik.sdk.device;

import android.util.Log;

import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.MsgType;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ExtendDispatcher implements ICallback<OnExtendDataCallback> {
    private volatile Map<String, List<OnExtendDataCallback>> extendCbCache = new ConcurrentHashMap<>();

    ExtendDispatcher(DeviceManager deviceManager) {
        deviceManager.native_registerExtendDataCallback(new OnExtendDataCallback() {
            public void onRecieve(String deviceId, MsgType type, byte[] data) {
                dispatchExtendCb(deviceId, type, data);
            }
        });
    }

    @Override
    public synchronized void register(String key, OnExtendDataCallback callback) {
        // The field starts non-null. It is rebuilt here only if it has somehow been set to null.
        if (extendCbCache == null) {
            extendCbCache = new ConcurrentHashMap<String, List<OnExtendDataCallback>>();
        }
        List<OnExtendDataCallback> deviceCbList = extendCbCache.get(key);
        if (deviceCbList == null) {
            deviceCbList = new CopyOnWriteArrayList<OnExtendDataCallback>();
        }
        // The put runs even when the list already exists. It then just re-stores the same list.
        extendCbCache.put(key, deviceCbList);
        // There is no duplicate check, so the same callback registered twice sits in the list
        // twice.
        deviceCbList.add(callback);
    }

    @Override
    public synchronized void unregister(String key, OnExtendDataCallback callback) {
        if (extendCbCache != null) {
            List<OnExtendDataCallback> deviceCbList = extendCbCache.get(key);
            if (deviceCbList != null && !deviceCbList.isEmpty()) {
                int index = -1;
                for (int i = 0; i < deviceCbList.size(); i++) {
                    OnExtendDataCallback callbackScan = deviceCbList.get(i);
                    // Matching is by identity (==), not equals(). Only the first matching
                    // occurrence is removed.
                    if (callbackScan == callback) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    // The entry stays in the map even when the list becomes empty.
                    // getCallbacksCount then reports 0 for that key.
                    deviceCbList.remove(index);
                }
            }
        }
    }

    @Override
    public synchronized void unregisterAll(String key) {
        if (extendCbCache != null) {
            // Removing the entry first means a later dispatch finds no list. A dispatch already
            // iterating keeps its snapshot of the list, even though clear() runs.
            List<OnExtendDataCallback> deviceCbList = extendCbCache.remove(key);
            if (deviceCbList != null) {
                deviceCbList.clear();
            }
        }
    }

    @Override
    public synchronized int getCallbacksCount(String key) {
        int ret = 0;
        // Returns 0 when the map is empty or the key has no list.
        if (extendCbCache != null && !extendCbCache.isEmpty()) {
            List<OnExtendDataCallback> callbackList = extendCbCache.get(key);
            if (callbackList != null) {
                ret = callbackList.size();
            }
        }
        return ret;
    }

    @Override
    public synchronized void unregisterEveryThing() {
        // copy the keys, unregisterAll removes entries from the map
        Set<String> keys = new HashSet<>(extendCbCache.keySet());
        for (String key : keys) {
            // unregisterAll is synchronized on the same object, and the lock is reentrant, so this
            // nested call does not block.
            unregisterAll(key);
        }
    }

    @Override
    public synchronized boolean containCallback(String key, OnExtendDataCallback callback) {
        boolean ret = false;
        if (extendCbCache != null) {
            List<OnExtendDataCallback> deviceCbList = extendCbCache.get(key);
            if (deviceCbList != null && !deviceCbList.isEmpty()) {
                for (int i = 0; i < deviceCbList.size(); i++) {
                    OnExtendDataCallback callbackScan = deviceCbList.get(i);
                    // Like unregister, this tests identity rather than equals().
                    if (callbackScan == callback) {
                        ret = true;
                        break;
                    }
                }
            }
        }
        return ret;
    }

    private void dispatchExtendCb(String deviceId, MsgType type, byte[] data) {
        // Logs the payload length before dispatch, so it reads data.length on every call.
        Log.i("Velravik-JNI sdk", "receive extend data " + data.length);
        // The volatile field is read once into a local, so the null check and the lookup use the
        // same map.
        Map<String, List<OnExtendDataCallback>> cache = extendCbCache;
        if (cache != null) {
            List<OnExtendDataCallback> callbackList = cache.get(deviceId);
            if (callbackList != null && !callbackList.isEmpty()) {
                for (OnExtendDataCallback cb : callbackList) {
                    cb.onRecieve(deviceId, type, data);
                }
            }
        }
    }

}
