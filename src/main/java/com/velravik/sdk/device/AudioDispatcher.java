/*
 * Receives audio frames from the native layer, queues them in a shared buffer and, on one
 * background loop, decodes every non-PCM frame to PCM before passing it to the callbacks
 * registered for that frame's device. The native callback from the constructor creates and starts
 * the loop on the first frame and seeds the buffer's frame delay from that frame. Per-device
 * callback lists are kept in a map; register restarts a stopped loop, and the loop is stopped once
 * every list is empty. The native thread, the decode loop and callers share the buffer, the map
 * and the loop flag.
 */
package com.velravik.sdk.device;

import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.MediaDataPacket;
import com.velravik.sdk.device.buffer.AudioBufferManager;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.util.LogTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AudioDispatcher implements ICallback<OnAudioDataCallback> {

    private static final String TAG = AudioDispatcher.class.getSimpleName();
    /**
     * Names each decode thread with the class name and a running counter, so the first one is
     * AudioDispatcher#0.
     */
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private volatile ArrayBlockingQueue<MediaDataPacket> buffer;
    private DecodeThread mDecodeThread;
    private long mLastFrameTime = -1;
    private long mLastReadTime = -1;
    /**
     * Device id to its callbacks; the lists are CopyOnWriteArrayList, so iterating one while
     * another thread adds or removes sees a stable snapshot.
     */
    private volatile Map<String, List<OnAudioDataCallback>> audioCbCache = new ConcurrentHashMap<>();
    // 音频增强
    private volatile AudioBufferManager stretchBuffer = new AudioBufferManager();
    private boolean isSilence;

    AudioDispatcher(DeviceManager deviceManager) {
        // A single-thread executor means a later start queues behind a loop still running instead
        // of running two loops at once.
        final ExecutorService pool = Executors.newSingleThreadExecutor(THREADFACTORY);
        mCallback = new OnAudioDataCallback() {
            @Override
            public void onRecieve(String devId, MsgType subType, AvData avData) {
                Log.e("videoFrame", "audio:code = " + avData.getData_code() + " devId = " + devId + "; timeStamp = " + avData.getTime_stamp() + "; datasize = " + avData.getSize());
                // 开启解码
                if (mDecodeThread == null) {
                    // The loop is created on the first frame from any device, not at construction
                    // or on register.
                    mDecodeThread = new DecodeThread(pool);
                    mDecodeThread.start();
                }
                // The frame delay is seeded once from the first frame's codec and size; register
                // resets it, so the next frame after a registration seeds it again.
                if (!stretchBuffer.hasInitStandardFrameDelay()) {
                    stretchBuffer.initStandardFrameDelay(avData.getData_code(), avData.getSize());
                }
                stretchBuffer.write(new MediaDataPacket(devId, subType, avData));
            }
        };
        // Frames reach the buffer only through this callback, which each dispatcher registers
        // once.
        deviceManager.native_registerAudioDataCallback(mCallback);
    }

    /**
     * A Runnable rather than a Thread: start submits it to the shared executor, and run loops
     * until stop clears isAlive.
     */
    private class DecodeThread implements Runnable {
        private ExecutorService mThreadPool;
        private AudioCodec mDecoder;
        /**
         * Checked by the loop on every pass and by register and stop from other threads, hence
         * volatile.
         */
        public volatile boolean isAlive = false;

        public DecodeThread(ExecutorService pool) {
            isAlive = true;
            mThreadPool = pool;
            mDecoder = new AudioCodec();
        }

        public synchronized void start() {
            if (mThreadPool != null) {
                isAlive = true;
                mThreadPool.execute(this);
            }
        }

        public void stop() {
            isAlive = false;
        }

        @Override
        public void run() {
            // Clearing the flag takes effect only between packets; a frame already being decoded
            // or dispatched is finished first.
            while (isAlive) {
                // An empty buffer costs a 15 ms sleep; a non-empty buffer whose read returns null
                // is polled again after 1 ms.
                if (!stretchBuffer.isEmpty()) {
                    MediaDataPacket audioPacket;
                    audioPacket = stretchBuffer.read();
                    if (audioPacket == null) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    AvData avData = audioPacket.data;
                    // PCM frames skip decoding and go straight to the callbacks.
                    if (avData.getData_code() != DataCode.PCM) {
                        int in_size = avData.getSize();
                        byte[] out_buff;
                        // AAC解码后大小不确定，给较大容量；其他格式按输入大小估算，减少浪费
                        if (avData.getData_code() == DataCode.AAC) {
                            out_buff = new byte[10000];
                        } else {
                            // A 320-byte frame, for example, gets a 1281-byte output buffer (320 ×
                            // 4 + 1).
                            out_buff = new byte[in_size * 4 + 1];
                        }
                        // The native decoder is opened on first use of each format code; the
                        // result is only logged and decoding proceeds either way.
                        if (!mDecoder.isDecoderInited(avData.getData_code().intVal())) {
                            boolean support = mDecoder.openDecoder(avData.getData_code().intVal());
                            LogTool.logData("DecodeThread support " + avData.getData_code() + " " + support);
                        }
                        int out_size = mDecoder.decode(avData.getData(), in_size, out_buff);
                        // A result of -1 drops the frame, and no callback hears of it.
                        if (out_size == -1) {
                            continue;
                        }
                        // The output is trimmed to the decoded length and the same AvData is
                        // rewritten as PCM, so every dispatched frame carries PCM data.
                        out_buff = Arrays.copyOf(out_buff, out_size);
                        avData.setSize(out_size);
                        avData.setData(out_buff);
                        avData.setData_code(DataCode.PCM);
                    }
                    dispatchAudioCb(audioPacket.devId, audioPacket.type, avData);
                } else {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private OnAudioDataCallback mCallback;

    @Override
    public synchronized void register(String devId, OnAudioDataCallback cb) {
        LogTool.logCmd("register @" + devId + " ; @" + cb);
        if (audioCbCache == null) {
            audioCbCache = new ConcurrentHashMap<String, List<OnAudioDataCallback>>();
        }
        if (stretchBuffer != null) {
            stretchBuffer.resetStandardFrameDelay();
        }
        List<OnAudioDataCallback> callbackList = audioCbCache.get(devId);
        if (callbackList == null) {
            callbackList = new CopyOnWriteArrayList<OnAudioDataCallback>();
            audioCbCache.put(devId, callbackList);
        }

        if (!callbackList.contains(cb)) {
            callbackList.add(cb);
        }

        if (mDecodeThread != null) {
            if (!mDecodeThread.isAlive) {
                mDecodeThread.start();
            }
        }
    }

    @Override
    public synchronized void unregister(String devId, OnAudioDataCallback cb) {
        LogTool.logCmd("unregister @" + devId + " ; @" + cb);
        if (audioCbCache != null) {
            List<OnAudioDataCallback> callbackList = audioCbCache.get(devId);
            if (callbackList != null) {
                if (!callbackList.isEmpty()) {
                    // Matching is by identity (==), unlike register's equals-based contains, and
                    // only the first match is removed.
                    int cbIndex = -1;
                    for (int i = 0; i < callbackList.size(); i++) {
                        OnAudioDataCallback call = callbackList.get(i);
                        if (call == cb) {
                            cbIndex = i;
                            break;
                        }
                    }
                    if (cbIndex != -1) {
                        callbackList.remove(cbIndex);
                    }
                }
            }
            // Runs whether or not anything was removed, and only acts when every device's list is
            // empty.
            stop();
        }
    }

    /**
     * 条件：回调集合全为空
     */
    private synchronized void stop() {
        // Returns at the first non-empty list, so the loop stops only when no device has a
        // callback; empty lists left in the map count as none.
        if (audioCbCache != null && audioCbCache.values() != null) {
            Iterator<List<OnAudioDataCallback>> iterator = audioCbCache.values().iterator();

            while (iterator.hasNext()) {
                List<OnAudioDataCallback> callbackList = iterator.next();
                if (!callbackList.isEmpty()) {
                    return;
                }
            }
        }

        // 停止音频解码
        if (mDecodeThread != null) {
            // Only the flag is cleared; the loop object and its decoder stay, so register can
            // resubmit the same loop.
            if (mDecodeThread.isAlive) {
                mDecodeThread.stop();
            }
        }
    }

    @Override
    public synchronized void unregisterAll(String devId) {
        LogTool.logCmd("unregisterAll @" + devId + " ;");
        if (audioCbCache != null) {
            // The device's entry is removed from the map rather than just emptied, then the shared
            // stop check runs.
            List<OnAudioDataCallback> callbacks = audioCbCache.remove(devId);
            if (callbacks != null) {
                if (!callbacks.isEmpty()) {
                    callbacks.clear();
                }
            }
            stop();
        }
    }

    @Override
    public synchronized int getCallbacksCount(String devId) {
        // Gives 0 for an unknown device or an empty map.
        int count = 0;
        if (audioCbCache != null && !audioCbCache.isEmpty()) {
            List<OnAudioDataCallback> callbackList = audioCbCache.get(devId);
            if (callbackList != null) {
                count = callbackList.size();
            }
        }
        return count;
    }

    @Override
    public synchronized void unregisterEveryThing() {
        LogTool.logCmd("unregisterEveryThing ");
        // A ConcurrentHashMap key set tolerates unregisterAll removing entries while this loop
        // iterates.
        Set<String> devIds = audioCbCache.keySet();
        for (String devId : devIds) {
            unregisterAll(devId);
        }
    }

    @Override
    public synchronized boolean containCallback(String devId, OnAudioDataCallback cb) {
        boolean contain = false;
        if (audioCbCache != null) {
            List<OnAudioDataCallback> callbackList = audioCbCache.get(devId);
            if (callbackList != null && !callbackList.isEmpty()) {
                for (int i = 0; i < callbackList.size(); i++) {
                    OnAudioDataCallback call = callbackList.get(i);
                    if (call == cb) {
                        contain = true;
                        break;
                    }
                }
            }
        }
        return contain;
    }

    /**
     * Runs on the decode loop while holding the dispatcher lock, so register and unregister wait
     * until one frame's callbacks have all returned.
     */
    private synchronized void dispatchAudioCb(String devId, MsgType subType, AvData avData) {
        if (audioCbCache != null) {
            List<OnAudioDataCallback> callbacks = audioCbCache.get(devId);
            if (callbacks != null && !callbacks.isEmpty()) {
                for (final OnAudioDataCallback callback : callbacks) {
                    if (callback != null)
                        callback.onRecieve(devId, subType, avData);
                }
            } else {
                // A frame for a device without callbacks is dropped; the whole buffer is cleared
                // only when no device has a callback.
                if (!hasAnyCallback()) {
                    mLastFrameTime = -1;
                    mLastReadTime = -1;
                    stretchBuffer.clear();
                }
            }
        }
    }

    /**
     * Called only from dispatch, which already holds the lock; a device with an empty list does
     * not count.
     */
    private boolean hasAnyCallback() {
        for (List<OnAudioDataCallback> list : audioCbCache.values()) {
            if (list != null && !list.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public void setSilence(boolean silence) {
        isSilence = silence;
    }

    public boolean isSilence() {
        return isSilence;
    }

    /**
     * Appends the bytes to the named file in external storage, creating it if absent; IO errors
     * are printed and ignored.
     */
    private void savePcmToFile(byte[] data, String name) {
        File pcmFile;
        FileOutputStream os;

        try {
            File sdDir = Environment.getExternalStorageDirectory();
            pcmFile = new File(sdDir, name);
            os = new FileOutputStream(pcmFile, true);
            os.write(data);
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
