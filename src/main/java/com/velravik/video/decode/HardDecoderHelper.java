/*
 * Decodes one channel's HEVC packets in hardware and passes each output buffer to a callback.
 * initDecode must run before packets arrive, and start() builds the queue and starts the loop.
 * Packets from onDistributeAvData wait in a bounded queue until run() copies each into a codec
 * input buffer and then drains every output buffer that is ready. stop() ends the loop through a
 * gentle-interrupt marker, while release() stops and frees only the codec.
 */
package com.velravik.video.decode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Feeds queued packets to a MediaCodec HEVC decoder on one executor thread. If initDecode could not
 * create the decoder, run() drops the queued packets.
 */
public class HardDecoderHelper implements Runnable, DistributeCallback{
  private static final String TAG = DecoderHelper.class.getSimpleName();
  /**
   * Queue capacity when needMaxCache is false.
   */
  private static final int DEFAULT_SIZE = 4;

  /**
   * Static, so thread numbering is shared by all instances.
   */
  private static final ThreadFactory THREADFACTORY = new ThreadFactory() {
    private AtomicInteger mThreadCount = new AtomicInteger(0);

    @Override
    public Thread newThread(@NonNull Runnable r) {
      return new Thread(r, TAG + "#" + mThreadCount.getAndIncrement());
    }
  };
  private Context mContext;
  private int mChannelNo;
//  私有成员变量--------------------------------------分割线
  private volatile boolean mIsStarted = false;
  private ExecutorService executor;
  private ArrayBlockingQueue<AvData> mBlockingQueue;
//  回调对象------------------------------------------分割线
  private OnDecodedDataCallback mDecodedDataCallback;
  private volatile boolean mIsRunning;
  /**
   * Created by initDecode and set to null by release; while it is null, run() discards packets.
   */
  private MediaCodec mediaCodec;
  /**是否需要最大缓存*/
  boolean needMaxCache;

  /**
   * 设置解码回调, 用于回调裸数据
   */
  public void setOnDecodedDataCallback(OnDecodedDataCallback callback) {
    mDecodedDataCallback = callback;
  }

  @SuppressLint("NewApi")
  public void initDecode() {
    try {
      // Configured for a fixed 1920x1080 HEVC stream with YUV420 planar output and no output
      // surface.
      mediaCodec = MediaCodec.createDecoderByType("video/hevc");
      MediaFormat format = MediaFormat.createVideoFormat("video/hevc", 1920, 1080);
      format.setInteger(MediaFormat.KEY_BIT_RATE, 2500000);
      format.setInteger(MediaFormat.KEY_FRAME_RATE, 20);
      format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar);
      mediaCodec.configure(format, null, null, 0);
      mediaCodec.start();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * 解码器开始解码, 同时设置标志位
   */
  public void start() {
    mIsStarted = true;
    if (executor == null || executor.isShutdown()) {
      executor = Executors.newSingleThreadExecutor(THREADFACTORY);
    }
    // 设置阻塞队列的大小，队列已满时会插入会阻塞等待
    if (needMaxCache){
      // Up to 12 packets are held; when full, onDistributeAvData blocks its caller.
      mBlockingQueue = new ArrayBlockingQueue<>(12);
    } else {
      mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE);
    }
    setIsRunning(true);
    executor.execute(this);
  }

  public boolean isStarted() {
    return mIsStarted;
  }


  /**
   * 解码器结束解码, 同时懈怠标志位
   */
  public void stop() {
    // mLock keeps producers from putting a packet between the clear and the marker.
    synchronized (mLock) {
      if (mBlockingQueue != null) {
        mBlockingQueue.clear();
        try {
          AvData avData = new AvData();
          avData.setGentleInterrupt();
          mBlockingQueue.put(avData);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
    if (executor != null) {
      executor.shutdown();
    }
  }

  public void setIsRunning(boolean isRunning) {
    mIsRunning = isRunning;
  }

  public boolean isRunning() {
    return mIsRunning;
  }


  @SuppressLint("NewApi")
  @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
  @Override
  public void run() {
    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    // Loop ends only when the marker sets mIsRunning false; interruptions are logged and the loop
    // continues.
    while (isRunning()) {
      try {
        AvData data = mBlockingQueue.take();
        if (data.isGentleInterrupt()) {
          setIsRunning(false);
          continue;
        }
        if (data == null || mediaCodec == null) {
          continue;
        }
        // Zero timeout: if no input buffer is free, index is negative and this packet is dropped.
        int index = mediaCodec.dequeueInputBuffer(0);
        Log.e("devlog", "dequeueInputBuffer index = " + index);
        if (index >= 0) {
          ByteBuffer inputBuffer = mediaCodec.getInputBuffer(index);
          if (inputBuffer == null) {
            Log.e("devlog", "inputBuffer = null");
            continue;
          }
          inputBuffer.clear();
          // The whole packet is copied, so a codec input buffer must hold at least data.getSize()
          // bytes.
          inputBuffer.put(data.getData(), 0, data.getSize());
          // Presentation time is the current wall-clock time in milliseconds, not the packet's
          // timestamp.
          mediaCodec.queueInputBuffer(index, 0, data.getSize(), System.currentTimeMillis(), 0);
          // Output is polled after each input packet with zero timeout until no more is ready, and
          // a frame not ready yet waits for a later pass.
          int outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
          Log.e("devlog", "dequeueOutputBuffer index = " + outIndex);
          while (outIndex >= 0 || outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
              || outIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // Format or buffer changes carry no frame, so the codec is polled again.
            if (outIndex < 0) {
              outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
              continue;
            }
            int outSize = bufferInfo.size;
            ByteBuffer outPutBuffer = mediaCodec.getOutputBuffer(outIndex);
            Log.e("devlog", "out index size = " + outSize);
            if (mDecodedDataCallback != null) {
              // The callback gets the codec's own buffer, which is released right after it
              // returns, so it must finish using it before returning.
              mDecodedDataCallback.onDecodedData(mChannelNo, data.getTime_stamp(), DataCode.H265.intVal(), 2, outPutBuffer, 640, 480);
            }
            // false releases the buffer without rendering it.
            mediaCodec.releaseOutputBuffer(outIndex, false);
            outIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
          }
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

  }

  @Override
  public void onDistributeAvData(String devId, final AvData data) {
    synchronized (mLock) {
      if (mBlockingQueue != null) {
        try {
          // Waits while the queue is full, holding mLock, so stop() waits too.
          mBlockingQueue.put(data);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void release() {
    // Does not end run(); after this, mediaCodec is null and queued packets are discarded.
    if (mediaCodec != null) {
      mediaCodec.stop();
      mediaCodec.release();
      mediaCodec = null;
    }
  }

  /**
   * Shared by stop() and onDistributeAvData to serialize access to the queue.
   */
  private final Object mLock = new Object();

}
