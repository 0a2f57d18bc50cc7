/*
 * Buffers incoming audio frames in a bounded queue and hands them one at a time to a callback on a
 * single background thread. In drop mode, sendAudioData thins new frames according to the queue
 * depth. The worker then sleeps for roughly one frame's playing time after each frame, which paces
 * delivery near real time. Without drop mode, the producer blocks while the queue is full. start
 * launches the worker. stop shuts the executor down, so calling start afterwards makes the
 * executor reject the task.
 */
package com.velravik.video.controller;

import android.support.annotation.NonNull;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 音频数据处理
 */
public class AudioProcess {
    private static final String TAG = AudioProcess.class.getSimpleName();
    private static final int DEFALUT_SAMPLE_RATE = 8000;
    private static int MAX_SIZE = 20;
    private static final int MIDDEL_SIZE = 15;
    private static final int NORMAL_SIZE = 10;
    private static final int DROP_STATE_1 = 1;
    private static final int DROP_STATE_2 = 2;
    private static final int NORMAL_STATE = 0;
    private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
        private AtomicInteger mThreadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            // The counter lives in the static factory, so thread numbers keep rising across all
            // instances.
            return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
        }
    };
    private long firstFrameTimeStamp = 0;
    private long firstSystemTimeStamp = 0;
    /**
     * Set when a frame arrives at an empty queue in drop mode. It makes the worker wait until two
     * frames are queued before it takes one.
     */
    boolean isStore;
    private boolean dropMode = false;
    private int state = NORMAL_STATE;
    /**
     * Counts frames since the last state change and drives the keep/drop pattern. updateState
     * resets it whenever the state changes.
     */
    private int stateCount = 0;
    private boolean mDrop;
    private int defaultSampleBit = 16;
    private float mSampleRate = DEFALUT_SAMPLE_RATE;
    /**
     * The capacity is fixed at MAX_SIZE (20) when the object is built.
     */
    private BlockingQueue<AvData> mQueue = new LinkedBlockingQueue<>(MAX_SIZE);
    private ExecutorService exe = Executors.newSingleThreadExecutor(THREADFACTORY);
    private CatchAudioDataTask task = new CatchAudioDataTask(mQueue);
    private OnAudioDataProcessed callback;

    public void setDropOldData(boolean drop) {
        mDrop = drop;
    }

    public void setSampleRate(int rate) {
        this.mSampleRate = rate;
    }

    public void start() {
        task.setRunning(true);
        exe.execute(task);
    }

    public void stop() {
        task.setRunning(false);
        exe.shutdown();
        mQueue.clear();
        stateCount = 0;
        state = NORMAL_STATE;
    }

    public void setOnAudioDataProcessCallback(OnAudioDataProcessed callback) {
        this.callback = callback;
    }

    public OnAudioDataProcessed getCallback() {
        return callback;
    }


    public void sendAudioData(AvData audioData) {
        firstSystemTimeStamp = System.currentTimeMillis();
        if (mDrop) {
            if (mQueue.size() < 1) {
                isStore = true;
            }
            updateState();
            // In the heaviest drop state, a full queue loses its 12 oldest frames before the new
            // one is added. For example, 20 queued frames minus 12 plus 1 leaves 9. Otherwise only
            // odd-numbered frames are kept, which keeps every other frame.
            if (state == DROP_STATE_2) {
                if (mQueue.size() == MAX_SIZE) {
                    for (int i = 0; i < 12; i++) {//如果列表长度已经达到最大值，丢弃前十二帧进行丢帧处理
                        mQueue.remove();
                    }
                    mQueue.offer(audioData);
                } else {//队列正在丢数据，每隔一帧选择一帧进行丢帧
                    stateCount++;
                    if (stateCount % 2 != 0) {
                        mQueue.offer(audioData);
                    }
                }
            } else if (state == DROP_STATE_1) {//间隔进行丢数据，每隔三帧选择两帧进行存储
                stateCount++;
                // Counts 1 and 2 are kept and 3 is dropped, so two of every three frames are
                // queued.
                if (stateCount % 3 != 0) {
                    mQueue.offer(audioData);
                }
            } else if (state == NORMAL_STATE) {
                firstSystemTimeStamp = System.currentTimeMillis();
                mQueue.offer(audioData);
            }
        } else {
            try {
                // put blocks until there is room. If the thread is interrupted, the trace is
                // printed and the frame is lost.
                mQueue.put(audioData);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Maps the queue depth to a state: up to 10 is normal, 11 to 15 is DROP_STATE_1, and 16 to 20
     * is DROP_STATE_2. The last branch covers sizes above MAX_SIZE, which the queue's capacity
     * keeps from occurring.
     */
    private void updateState() {
        int preState = state;
        int frameCount = mQueue.size();
        if (frameCount <= NORMAL_SIZE) {
            state = NORMAL_STATE;
        } else if (frameCount <= MIDDEL_SIZE) {
            state = DROP_STATE_1;
        } else if (frameCount <= MAX_SIZE) {
            state = DROP_STATE_2;
        } else {
            state = NORMAL_STATE;
        }
        if (state != preState) {
            stateCount = 0;
        }
    }


    private int getAudioFrameWaitTime(AvData data) {
        int waitTime;
        if (data != null) {
            DataCode dataCode = data.getData_code();
            if (dataCode == DataCode.PCM) {
                // Playing time in milliseconds is size×8 bits divided by the 16-bit sample size
                // and the sample rate, minus 3 ms. This assumes one channel. For example, 320 PCM
                // bytes at 8000 Hz gives 160 samples, which is 20 ms, so the wait is 17 ms.
                waitTime = (int) (data.getSize() * 8 / (defaultSampleBit * 1.0f) / mSampleRate * 1000) - 3;
            } else if (dataCode == DataCode.G711A) {
                //G711A解码后数据量为原来的两倍
                waitTime = (int) (data.getSize() * 2 * 8 / (defaultSampleBit * 1.0f) / mSampleRate * 1000) - 3;
            } else {
                waitTime = (int) (data.getSize() * 8 / (defaultSampleBit * 1.0f) / mSampleRate * 1000) - 3;
            }
        } else {
            waitTime = (int) (data.getSize() * 8 / (defaultSampleBit * 1.0f) / mSampleRate * 1000) - 3;
        }
        return waitTime;
    }


    class CatchAudioDataTask implements Runnable {
        private BlockingQueue<AvData> queue;
        private volatile boolean isRunning;


        public CatchAudioDataTask(BlockingQueue<AvData> queue) {
            this.queue = queue;
        }

        private void setRunning(boolean running) {
            isRunning = running;
        }

        @Override
        public void run() {
            AvData audioData;
            while (this.isRunning) {
                try {

                    while (isStore && queue.size() < 2) {//缓存两帧进行处理
                        Thread.sleep(5);
                    }

                    isStore = false;
                    // The timed poll lets the loop recheck isRunning at least every 20 ms when no
                    // frames arrive.
                    audioData = queue.poll(20, TimeUnit.MILLISECONDS);
                    if (audioData != null) {
                        if (mDrop) {
                            //丢帧模式下，按照音频帧时长进行相应时间等待
                            int waitTime = getAudioFrameWaitTime(audioData);
                            Thread.sleep(waitTime);
                        }
                        if (callback != null) {
                            callback.onAudioDataProcessed(audioData);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interruption ends the loop, and the worker thread then exits.
                    isRunning = false;
                }
            }
        }
    }

    public interface OnAudioDataProcessed {
        void onAudioDataProcessed(AvData audioData);
    }
}
