/*
 * Routes one device's raw audio and video packets to per-channel distributor and decoder pairs,
 * and fans decoded frames out to listeners. The callbacks returned by getVideoRawDataCallback and
 * getAudioDataCallback drop packets from other devices and feed the traffic and low-frame-rate
 * monitors. They then pick the DistributeController for the packet's channel from a map that start
 * builds and stop empties. Each controller is wired to a DecoderHelper that decodes and records,
 * and decoded frames come back through onDecodedData. In live video, audio passes through an
 * AudioProcess before it reaches the inserted audio callback and the recorder.
 */
package com.velravik.video.controller;

import android.content.Context;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.constant.Category;
import com.velravik.video.decode.DecoderHelper;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 原始数据处理器
 * <p>
 * 按通道持有原始数据分发器，每个分发器对应一个解码器。
 * Category category 参数，明确了下面持有的分发器的类型。
 */
public class RawDataProcessor implements OnDecodedDataCallback {

    private Context mContext;

    /**
     * Map<通道号，原始数据分发器>
     */
    private ConcurrentHashMap<Integer, DistributeController> mDistributeController = new ConcurrentHashMap<>();
    private String mDeviceId;
    private Category mCategory;
    /**
     * Channel numbers this processor serves. start reconciles the controller map against it, and
     * several methods read its first entry, so it must be non-null and non-empty when they run.
     */
    private int[] mChannels;
    private boolean mIsFishDev = false;
    /**
     * Used only by video routing, where it makes a single-channel processor route by the packet's
     * channel number; isSame and equals do not compare it.
     */
    private boolean mIsNvrOrDvr = false;

    private int mAudioSampleRate;
    private int mAudioChannel;
    private int mAudioSampleBit;

    /**
     * Only decoders created by a later start receive these values; decoders already running keep
     * the values they were built with.
     */
    public void setAudioParam(int sampleRate, int channel, int sampleBit) {
        mAudioSampleRate = sampleRate;
        mAudioChannel = channel;
        mAudioSampleBit = sampleBit;
    }

    public RawDataProcessor(Context context, String deviceId, Category category, int[] channels, boolean isFishDev, boolean isNvrOrDvr) {
        mDeviceId = deviceId;
        mIsNvrOrDvr = isNvrOrDvr;
        mContext = context;
        mCategory = category;
        mChannels = channels;
        mIsFishDev = isFishDev;
        mTrafficMonitorHelper = new TrafficMonitorHelper(context, deviceId);
        mLowFrameRateMonitorHelper = new LowFrameRateMonitorHelper(deviceId);
        // With these values the device turns LOW after three consecutive one-second samples of 20
        // packets or fewer. It turns NORMAL again after three samples of 30 or more, and samples
        // of 21 to 29 keep the current status.
        mLowFrameRateMonitorHelper.setAlertLowFrameRate(20);
        mLowFrameRateMonitorHelper.setAlertLastTime(3);
        mLowFrameRateMonitorHelper.setSafeNormalFrameRate(30);
        mLowFrameRateMonitorHelper.setSafeLastTime(3);
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public Category getCategory() {
        return mCategory;
    }

    /**
     * Returns the field itself, so changes made through the returned array affect later start
     * calls, routing and equality.
     */
    public int[] getChannels() {
        return mChannels;
    }

    /**
     * Decides whether audio and non NVR/DVR video ignore the packet's channel number and go to the
     * single controller.
     */
    public boolean isOneChannel() {
        return mChannels != null && mChannels.length == 1;
    }

    /**
     * Compares device id, category, channel array contents and fish-eye flag, the same fields
     * equals uses; a null deviceId never matches.
     */
    public boolean isSame(String deviceId, Category category, int[] channels, boolean isFishDev) {
        if (deviceId != null && deviceId.equals(mDeviceId)) {
            if (category == mCategory) {
                if (Arrays.equals(channels, mChannels)) {
                    if (isFishDev == mIsFishDev) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reconciles controllers with mChannels. Controllers for dropped channels are stopped,
     * channels already mapped keep their running pair untouched, and only missing channels get a
     * new pair, so calling start again with unchanged channels changes nothing.
     */
    public void start() {
        if (mDistributeController != null) {
            Set<Integer> set = mDistributeController.keySet();
            for (int key : set) {
                boolean isFind = false;
                for (int i : mChannels) {
                    if (key == i) {
                        isFind = true;
                        break;
                    }
                }
                if (!isFind) {
                    //控制器
                    DistributeController controller = mDistributeController.remove(key);
                    controller.stop();
                }
            }
            for (int i : mChannels) {
                if (!mDistributeController.containsKey(i)) {
                    //控制器
                    DistributeController controller = new DistributeController(mDeviceId, i);
                    // MP4 transfer turns on the controller's never-drop flag.
                    if(mCategory == Category.MP4_TRANS) {
                        controller.setNeverNotDrop(true);
                    }
                    //解码器
                    DecoderHelper decoderHelper = new DecoderHelper(mContext, i);
                    // Decoded frames of every channel come back to this processor, which hands
                    // them to its frame listeners.
                    decoderHelper.setOnDecodedDataCallback(this);
                    // 输出类型：鱼眼设备 0，其他 2
                    decoderHelper.setOutType(mIsFishDev ? 0 : 2);
                    decoderHelper.setAudioParam(mAudioSampleRate, mAudioChannel, mAudioSampleBit);

                    // The decoder is both the data sink and the record command handler;
                    // startRecord, stopRecord and the audio callbacks reach it through
                    // getOnRecordCmdCallback.
                    controller.setDistributeCallback(decoderHelper);
                    controller.setOnRecordCmdCallback(decoderHelper);

                    // Speed limiting is off for live video and MP4 transfer and on for every other
                    // category.
                    controller.setIslimitSpeed((mCategory == Category.LIVE_VIDEO || mCategory == Category.MP4_TRANS) ? false : true);

                    // Once mapped, the controller receives video only while its isRunning reports
                    // true.
                    mDistributeController.put(i, controller);

                    controller.start();
                    decoderHelper.start();
                }
            }
        }


    }

    public void pause() {
        if (mDistributeController != null) {
            // Only the controller of the first configured channel is paused; controllers of other
            // channels keep running.
            DistributeController controller = mDistributeController.get(mChannels[0]);
            if (controller != null) {
                controller.pause();
            }
        }
    }

    public void resume() {
        if (mDistributeController != null) {
            DistributeController controller = mDistributeController.get(mChannels[0]);
            if (controller != null) {
                controller.resume();
            }
        }
    }

    public void stop() {
        if (mDistributeController != null) {
            Set<Integer> set = mDistributeController.keySet();
            for (int key : set) {
                //控制器
                DistributeController controller = mDistributeController.remove(key);
                controller.stop();
            }
            mDistributeController.clear();
        }
    }

    public void startRecord(String videoRecordFilePath) {
        if (mDistributeController != null) {
            DistributeController controller = mDistributeController.get(mChannels[0]);
            if (controller != null) {
                OnRecordCmdCallback onRecordCmdCallback = controller.getOnRecordCmdCallback();
                if (onRecordCmdCallback != null) {
                    // The recorder receives the controller's current video frame rate along with
                    // the target path.
                    onRecordCmdCallback.onStartRecord(videoRecordFilePath,controller.getVideoFps());
                }
            }
        }
    }

    /**
     * Uses the same first-channel lookup as startRecord; nothing happens if that controller or its
     * record handler is missing.
     */
    public void stopRecord() {
        if (mDistributeController != null) {
            DistributeController controller = mDistributeController.get(mChannels[0]);
            if (controller != null) {
                OnRecordCmdCallback onRecordCmdCallback = controller.getOnRecordCmdCallback();
                if (onRecordCmdCallback != null) {
                    onRecordCmdCallback.onStopRecord();
                }
            }
        }
    }

    /**
     * 统计流量
     */
    private TrafficMonitorHelper mTrafficMonitorHelper;
    /**
     * 统计低帧率
     */
    private LowFrameRateMonitorHelper mLowFrameRateMonitorHelper;

    public String getCurrentTraffic() {
        // Per-second rate formatted by the traffic helper; "0B/S" appears only if the helper is
        // absent, and the constructor always creates one.
        return mTrafficMonitorHelper != null ? mTrafficMonitorHelper.getPrettyTrafficStat(TrafficMonitor.Unit.SECOND) : "0B/S";
    }

    private CopyOnWriteArrayList<OnFigureOutFrameListener> mOnFigureOutFrameListenerList;

    public void registOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        // Created on the first registration; copy-on-write lets onDecodedData iterate a snapshot
        // while listeners are added or removed.
        if (mOnFigureOutFrameListenerList == null) {
            mOnFigureOutFrameListenerList = new CopyOnWriteArrayList<>();
        }
        // Duplicate registrations are ignored, so each listener receives each frame once.
        if (!mOnFigureOutFrameListenerList.contains(listener)) {
            mOnFigureOutFrameListenerList.add(listener);
        }
        Log.e("DevicePlayHelper", "registOnFigureOutFrameListener , device ID = " + mDeviceId + "; mOnFigureOutFrameListenerList size = " + mOnFigureOutFrameListenerList.size());
    }

    public void unregistOnFigureOutFrameListener(OnFigureOutFrameListener listener) {
        if (mOnFigureOutFrameListenerList != null) {
            mOnFigureOutFrameListenerList.remove(listener);
            Log.e("DevicePlayHelper", "unregistOnFigureOutFrameListener , device ID = " + mDeviceId + "; mOnFigureOutFrameListenerList size = " + mOnFigureOutFrameListenerList.size());
        }
    }

    /**
     * Replaces any previous listener, because the helper holds a single listener rather than a
     * list.
     */
    public void registOnLowFrameRateListener(LowFrameRateMonitorHelper.OnLowFrameRateListener listener) {
        if (mLowFrameRateMonitorHelper != null) {
            mLowFrameRateMonitorHelper.setOnLowFrameRateListener(listener);
        }
    }

    public void unregistOnLowFrameRateListener() {
        if (mLowFrameRateMonitorHelper != null) {
            mLowFrameRateMonitorHelper.setOnLowFrameRateListener(null);
        }
    }

    /**
     * Packet sizes are added by the video callback whether or not monitoring has been started
     * here.
     */
    public void registTrafficMonitor(TrafficMonitorHelper.OnTrafficMonitorListener listener) {
        if (mTrafficMonitorHelper != null) {
            mTrafficMonitorHelper.startMonitor(mDeviceId, listener);
        }
    }

    public void unregistTrafficMonitor() {
        if (mTrafficMonitorHelper != null) {
            mTrafficMonitorHelper.stopMonitor(mDeviceId);
        }
    }

    /**
     * Clears only the frame listeners; the low-frame-rate listener and the traffic monitor stay in
     * place.
     */
    public void unregistAll() {
        if (mOnFigureOutFrameListenerList != null) {
            mOnFigureOutFrameListenerList.clear();
        }
    }


    private OnVideoDataCallback mVideoRawDataCallback = new OnVideoDataCallback() {

        @Override
        public void onRecieve(String deviceId, MsgType msgType, AvData avData) {
            // Packets for other devices are ignored; deviceId must not be null here.
            if (deviceId.equals(mDeviceId)) {
                if (mTrafficMonitorHelper != null) {
                    // A null packet counts as zero bytes, but addFrame below still counts it as
                    // one frame.
                    mTrafficMonitorHelper.addTrafficStat(System.currentTimeMillis(), avData != null ? avData.getSize() : 0L);
                }
                if (mLowFrameRateMonitorHelper != null) {
                    mLowFrameRateMonitorHelper.addFrame(deviceId);
                }
                if (mDistributeController != null) {
                    DistributeController controller;
                    // A single-channel processor for a non NVR/DVR device sends every packet to
                    // its one controller, whatever the packet's channel number. NVR/DVR devices
                    // and multi-channel processors route by the packet's channel number, so
                    // packets for unmapped channels are dropped.
                    if (isOneChannel()) {
                        if (!mIsNvrOrDvr) {
                            controller = mDistributeController.get(mChannels[0]);
                        } else {
                            controller = mDistributeController.get(avData.getCh_no());
                        }
                    } else {
                        controller = mDistributeController.get(avData.getCh_no());
                    }
                    if (controller != null && controller.isRunning()) {
                        controller.sendVideoData(avData);
                    }
                }

            }
        }
    };

    private OnAudioDataCallback mAudioDataCallback = new OnAudioDataCallback() {
        @Override
        public void onRecieve(final String deviceId, final MsgType msgType, final AvData avData) {
            if (deviceId.equals(mDeviceId)) {
                // Outside live video, raw audio goes straight to the inserted callback and to the
                // recorder of the channel's controller; unlike video, a single-channel processor
                // always uses its first channel.
                if (mCategory != Category.LIVE_VIDEO) {
                    if (mInsertAudioCallback != null) {
                        mInsertAudioCallback.onRecieve(deviceId, msgType, avData);
                    }
                    if (mDistributeController != null) {
                        DistributeController controller;
                        if (isOneChannel()) {
                            controller = mDistributeController.get(mChannels[0]);
                        } else {
                            controller = mDistributeController.get(avData.getCh_no());
                        }
                        if (controller != null && controller.isRunning()) {
                            OnRecordCmdCallback onRecordCmdCallback = controller.getOnRecordCmdCallback();
                            if (onRecordCmdCallback != null) {
                                onRecordCmdCallback.onAudioDataReceive(deviceId, msgType, avData);
                            }
                        }
                    }
                } else {
                    // In live video, audio is handled only when insertAudioDataCallback has
                    // created an AudioProcess; otherwise the packet is dropped here.
                    if (mAudioProcess != null) {
                        if (mAudioProcess.getCallback() == null) {
                            // The processed-data callback is installed once, on the first packet.
                            // It captures that packet's deviceId and msgType and uses them for
                            // every later processed result.
                            mAudioProcess.setOnAudioDataProcessCallback(new AudioProcess.OnAudioDataProcessed() {
                                @Override
                                public void onAudioDataProcessed(AvData result) {
                                    if (result != null) {
                                        if (mInsertAudioCallback != null) {
                                            mInsertAudioCallback.onRecieve(deviceId, msgType, result);
                                        }
                                        if (mDistributeController != null) {
                                            DistributeController controller;
                                            if (isOneChannel()) {
                                                controller = mDistributeController.get(mChannels[0]);
                                            } else {
                                                controller = mDistributeController.get(result.getCh_no());
                                            }
                                            if (controller != null && controller.isRunning()) {
                                                OnRecordCmdCallback onRecordCmdCallback = controller.getOnRecordCmdCallback();
                                                if (onRecordCmdCallback != null) {
                                                    onRecordCmdCallback.onAudioDataReceive(deviceId, msgType, result);
                                                }
                                            }
                                        }
                                    }

                                }
                            });
                        }
                        mAudioProcess.sendAudioData(avData);
                    }

                }
            }

        }
    };


    public synchronized OnVideoDataCallback getVideoRawDataCallback() {
        return mVideoRawDataCallback;
    }

    public OnAudioDataCallback getAudioDataCallback() {
        return mAudioDataCallback;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 插入自定义格式的音频数据相关
    ///////////////////////////////////////////////////////////////////////////
    private OnAudioDataCallback mInsertAudioCallback;
    private AudioProcess mAudioProcess;

    /**
     * A null callback stops and discards the audio processor. A different callback stops the old
     * processor and builds a new one only when category is LIVE_VIDEO, set to drop old data at the
     * given sample rate. Passing the same callback again leaves the processor as it is.
     */
    public void insertAudioDataCallback(Category category, int audioTrackSampleRate, OnAudioDataCallback callback) {
        if (callback == null) {
            if (mAudioProcess != null) {
                mAudioProcess.stop();
            }
            mAudioProcess = null;
        } else {
            if (callback != mInsertAudioCallback) {
                if (mAudioProcess != null) {
                    mAudioProcess.stop();
                }
                if (category == Category.LIVE_VIDEO) {
                    mAudioProcess = new AudioProcess();
                    mAudioProcess.setDropOldData(true);
                    mAudioProcess.setSampleRate(audioTrackSampleRate);
                    mAudioProcess.start();
                }
            }
        }
        mInsertAudioCallback = callback;
    }

    @Override
    public synchronized void onDecodedData(int videoChNo, long dTimeMilli, int inType, int outType, ByteBuffer data, int width, int height) {
        if (mOnFigureOutFrameListenerList != null) {
            for (OnFigureOutFrameListener listener : mOnFigureOutFrameListenerList) {
                listener.onFigureOutFrame(mDeviceId, videoChNo, inType, outType, data, dTimeMilli, width, height);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (this == o) {
            return true;
        } else if (o instanceof RawDataProcessor) {
            // Equal when the channel contents, category, non-null device id and fish-eye flag
            // match, as in isSame; mIsNvrOrDvr and the audio settings are not compared.
            return Arrays.equals(((RawDataProcessor) o).mChannels, mChannels) && ((RawDataProcessor) o).mCategory == mCategory && ((RawDataProcessor) o).mDeviceId != null && ((RawDataProcessor) o).mDeviceId.equals(mDeviceId) &&
                    ((RawDataProcessor) o).mIsFishDev == mIsFishDev;
        } else {
            return false;
        }
    }
}
