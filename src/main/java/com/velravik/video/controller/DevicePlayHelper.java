/*
 * Keeps one RawDataProcessor per device and playback category in a process-wide map keyed by
 * generaKey. playDevice creates, reuses or replaces that processor, starts it, and registers its
 * video callback with the SDK video dispatcher so the device's raw frames reach it. The per-device
 * methods (pause, resume, recording, low-frame-rate and traffic listeners) forward to every cached
 * processor whose key contains the given id. Callers start playback through playDevice before the
 * forwarding methods have anything to act on. The two-argument stopPlayDevice is the only path
 * that removes a processor from the map.
 */
package com.velravik.video.controller;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备播放类
 */

public class DevicePlayHelper {
    public static final String TAG = "DevicePlayHelper";

    /**
     * 处理原始数据的类
     */
    private ConcurrentHashMap<String, RawDataProcessor> mProcessorCache;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DevicePlayHelper mInstance = null;

    /**
     * Private so getInstance is the only way to obtain the helper.
     */
    private DevicePlayHelper() {
        mProcessorCache = new ConcurrentHashMap<>();
    }

    /**
     * The unsynchronized first check avoids taking the class lock once the instance exists; the
     * second check inside the lock stops two racing threads from each creating one.
     */
    public static DevicePlayHelper getInstance() {
        if (mInstance == null) {
            synchronized (DevicePlayHelper.class) {
                if (mInstance == null) {
                    mInstance = new DevicePlayHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns true only when a cached processor already matches the same device, category,
     * channels and fisheye flag; that processor is reused rather than rebuilt. A cached processor
     * that differs is stopped and replaced under the same key. In every branch the listener, if
     * given, is registered and start is called on the resulting processor, so a repeated call
     * still reaches start on the reused one.
     */
    public boolean playDevice(Context context, Category category, String devId, int[] channels, boolean isFishDev, boolean isDvrOrNvr, OnFigureOutFrameListener listener) {
        boolean flag = false;
        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(devId, category));
        if (rawDataProcessor == null) {
            rawDataProcessor = new RawDataProcessor(context, devId, category, channels, isFishDev, isDvrOrNvr);
            Log.e(TAG, "new RawDataProcessor :  devId = " + devId + "; category = " + category + "; channels = " + channels);
            mProcessorCache.put(generaKey(devId, category), rawDataProcessor);
        } else if (rawDataProcessor.isSame(devId, category, channels, isFishDev)) {
            flag = true;
            Log.e(TAG, "RawDataProcessor 重复播放 :  devId = " + devId + "; category = " + category + "; channels = " + channels);
        } else {
            // The old processor is stopped before its map entry is overwritten, because once
            // replaced it can no longer be reached through the cache.
            rawDataProcessor.stop();
            rawDataProcessor = new RawDataProcessor(context, devId, category, channels, isFishDev, isDvrOrNvr);
            mProcessorCache.put(generaKey(devId, category), rawDataProcessor);
            Log.e(TAG, "RawDataProcessor 同设备其他不同 :  devId = " + devId + "; category = " + category + "; channels = " + channels);
        }
        if (listener != null) {
            rawDataProcessor.registOnFigureOutFrameListener(listener);
        }
        rawDataProcessor.start();
        // Cloud video and MP4 transcoding categories get no dispatcher registration here; every
        // other non-null category has its processor's video callback registered under devId.
        if (category != null &&
                category != Category.CLOUD_VIDEO &&
                category != Category.MP4_TRANS) {
            SdkManager.get().cbDispatcher().videoDispatcher().register(
                    devId, rawDataProcessor.getVideoRawDataCallback());
        }
        return flag;
    }

    /**
     * Same flow as the overload above, but audio parameters are applied only to newly built
     * processors; a matching cached processor keeps the audio parameters it was created with.
     */
    public boolean playDevice(Context context, Category category, String devId, int[] channels, int audioSampleRate, int audioChannel, int audioSampleBit, boolean isFishDev, boolean isDvrOrNvr, OnFigureOutFrameListener listener) {
        boolean flag = false;
        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(devId, category));
        if (rawDataProcessor == null) {
            rawDataProcessor = new RawDataProcessor(context, devId, category, channels, isFishDev, isDvrOrNvr);
            Log.e(TAG, "new RawDataProcessor :  devId = " + devId + "; category = " + category + "; channels = " + channels);
            rawDataProcessor.setAudioParam(audioSampleRate, audioChannel, audioSampleBit);
            mProcessorCache.put(generaKey(devId, category), rawDataProcessor);
        } else if (rawDataProcessor.isSame(devId, category, channels, isFishDev)) {
            flag = true;
            Log.e(TAG, "RawDataProcessor 重复播放 :  devId = " + devId + "; category = " + category + "; channels = " + channels);
        } else {
            rawDataProcessor.stop();
            rawDataProcessor = new RawDataProcessor(context, devId, category, channels, isFishDev, isDvrOrNvr);
            rawDataProcessor.setAudioParam(audioSampleRate, audioChannel, audioSampleBit);
            mProcessorCache.put(generaKey(devId, category), rawDataProcessor);
            Log.e(TAG, "RawDataProcessor 同设备其他不同 :  devId = " + devId + "; category = " + category + "; channels = " + channels);
        }
        if (listener != null) {
            rawDataProcessor.registOnFigureOutFrameListener(listener);
        }
        rawDataProcessor.start();
        if (category != null &&
                category != Category.CLOUD_VIDEO &&
                category != Category.MP4_TRANS) {
            SdkManager.get().cbDispatcher().videoDispatcher().register(
                    devId, rawDataProcessor.getVideoRawDataCallback());
        }
        return flag;
    }


    /**
     * Pauses every cached processor whose key contains deviceId as a substring, so all categories
     * of that device are affected. The ConcurrentHashMap key-set iterator tolerates entries
     * changing during the loop, and the null check covers a key removed between iteration and get.
     * The forwarding methods below follow the same pattern.
     */
    public void pause(String deviceId) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.pause();
                    }
                }
            }

        }
    }

    public void resume(String deviceId) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.resume();
                    }
                }
            }

        }
    }

    /**
     * Starts recording on every processor of the device regardless of category, each given the
     * same recordPath.
     */
    public void startRecord(String deviceId, String recordPath) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.startRecord(recordPath);

                    }
                }
            }
        }
    }

    /**
     * Matches only keys containing generaKey(deviceId, category), for example "cam01-CLOUD_VIDEO",
     * so only that category's processor records.
     */
    public void startRecord(String deviceId, String recordPath, Category category) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(generaKey(deviceId, category))) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.startRecord(recordPath);

                    }
                }
            }
        }
    }

    /**
     * Category-limited counterpart of stopRecord(String), matched the same way as the category
     * overload of startRecord.
     */
    public void stopRecord(String deviceId, Category category) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(generaKey(deviceId, category))) {

                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.stopRecord();
                    }
                }
            }
        }
    }

    public void stopRecord(String deviceId) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.stopRecord();
                    }
                }
            }
        }
    }

    /**
     * The same listener instance is registered on every matching processor.
     */
    public void registLowFrameRateListener(String deviceId, LowFrameRateMonitorHelper.OnLowFrameRateListener listener) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.registOnLowFrameRateListener(listener);
                    }
                }
            }
        }
    }

    public void unregistLowFrameRateListener(String deviceId) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.unregistOnLowFrameRateListener();
                    }
                }
            }
        }
    }

    public void registTrafficMonitor(String deviceId, TrafficMonitorHelper.OnTrafficMonitorListener listener) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.registTrafficMonitor(listener);
                    }
                }
            }
        }
    }

    public void unregistTrafficMonitor(String deviceId) {
        if (deviceId != null && mProcessorCache != null) {
            for (String key : mProcessorCache.keySet()) {
                if (key.contains(deviceId)) {
                    RawDataProcessor rawDataProcessor = mProcessorCache.get(key);
                    if (rawDataProcessor != null) {
                        rawDataProcessor.unregistTrafficMonitor();
                    }
                }
            }
        }
    }

    /**
     * Returns null when no processor is cached for this exact device and category.
     */
    public OnVideoDataCallback getVideoRawDataCallback(Category category, String deviceId) {
        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(deviceId, category));
        if (rawDataProcessor != null) {
            return rawDataProcessor.getVideoRawDataCallback();
        }
        return null;

    }

    public OnAudioDataCallback getAudioRawDataCallback(Category category, String deviceId) {
        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(deviceId, category));
        if (rawDataProcessor != null) {
            return rawDataProcessor.getAudioDataCallback();
        }
        return null;
    }

    /**
     * Does nothing when no processor is cached for the key; the category is passed on to the
     * processor as well.
     */
    public void insertAudioDataCallback(Category category, String deviceId, int audioTrackSampleRate, OnAudioDataCallback audioDataCallback) {
        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(deviceId, category));
        if (rawDataProcessor != null) {
            rawDataProcessor.insertAudioDataCallback(category, audioTrackSampleRate, audioDataCallback);
        }
    }


    /**
     * Only detaches the frame listener and the traffic monitor. The processor stays cached,
     * running and registered with the dispatcher, so a later playDevice for the same key can reuse
     * it.
     */
    public void stopPlayDevice(Category category, String devId, OnFigureOutFrameListener onFigureOutFrameListener) {
        RawDataProcessor rawDataProcessor = mProcessorCache.get(generaKey(devId, category));
        if (rawDataProcessor != null) {
            rawDataProcessor.unregistOnFigureOutFrameListener(onFigureOutFrameListener);
            rawDataProcessor.unregistTrafficMonitor();
        }
    }

    /**
     * Full teardown. Removing the entry first means lookups and the forwarding methods stop
     * finding this processor. The dispatcher is told to drop the video callback before the
     * processor is stopped and its remaining listeners are cleared.
     */
    public void stopPlayDevice(Category category, String devId) {
        RawDataProcessor rawDataProcessor = mProcessorCache.remove(generaKey(devId, category));
        if (rawDataProcessor != null) {
            SdkManager.get().cbDispatcher().videoDispatcher()
                    .unregister(devId, rawDataProcessor.getVideoRawDataCallback());
            rawDataProcessor.unregistAll();
            rawDataProcessor.stop();
            rawDataProcessor.unregistTrafficMonitor();
            rawDataProcessor.unregistOnLowFrameRateListener();
        }
    }


    /**
     * Key is the device id, a hyphen and the enum constant's name; devId "cam01" with CLOUD_VIDEO
     * gives "cam01-CLOUD_VIDEO". category must be non-null because name() is called on it.
     */
    private String generaKey(String devId, Category category) {
        return devId + "-" + category.name();
    }

}
