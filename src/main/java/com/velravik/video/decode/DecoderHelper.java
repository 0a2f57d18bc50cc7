/*
 * Decodes one channel's audio/video packets in software and records them on request.
 * onDistributeAvData updates the decoder input type from each packet and puts the packet in a
 * bounded blocking queue. One executor thread in run() takes packets, copies each into a native
 * buffer, feeds it to the Decoder, and hands each finished frame to the OnDecodedDataCallback as a
 * heap copy. stop() clears the queue and enqueues a gentle-interrupt marker, which ends the loop,
 * and the thread then frees the buffers and the decoder. During recording, onAudioDataReceive
 * fills a separate audio queue that a second thread drains into the decoder.
 */
package com.velravik.video.decode;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.video.callback.DistributeCallback;
import com.velravik.video.callback.OnDecodedDataCallback;
import com.velravik.video.callback.OnRecordCmdCallback;
import com.velravik.video.jni.Decoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DecoderHelper implements Runnable, DistributeCallback, OnRecordCmdCallback {
  private static final String TAG = DecoderHelper.class.getSimpleName();
  /**
   * Queue capacity when needMaxCache is false; the recording audio queue is built from it as 4 +
   * 46 = 50 slots.
   */
  private static final int DEFAULT_SIZE = 4;
  /**
   * Smallest capacity of a newly created buffer: a first 3000-byte packet gets 100000 bytes, while
   * a first 150000-byte packet gets exactly 150000.
   */
  private static final int DEFAULT_BUFFER_SIZE = 100000;

  /**
   * Static, so the counter is shared by every instance and threads are named TAG#0, TAG#1 and so
   * on across all helpers.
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
  /**
   * -1 means no input type has been seen yet, so the first packet carrying any other code creates
   * a decoder.
   */
  private int mIntoType = -1;
  /**
   * Output format passed to Decoder.setFormat and reported to the callback with each frame.
   */
  private int mOutType = 2;
  private volatile boolean mIsStarted = false;
  private ExecutorService executor;
  private ArrayBlockingQueue<AvData> mBlockingQueue;
  private Decoder mDecoder;
  private ByteBuffer mPreDecodeBuffer, mTransBuffer;
  private ByteBuffer mDecodedContentBuffer;// 用来指向C代码中解码后存储图像数据的内存块，每一次解码后都不会变
  /**
   * mWidth and mHeight hold the resolution that mDecodedContentBuffer was sized for; a different
   * size from the decoder forces a new buffer.
   */
  private int mWidth = -1;
  private int mHeight = -1;
  private OnDecodedDataCallback mDecodedDataCallback;
  /**
   * Loop condition of run(); set true by start() and false by the decoding thread when it takes
   * the marker.
   */
  private volatile boolean mIsRunning;
  /**
   * Guards the queue shared by producers in onDistributeAvData and by stop(), so no packet is put
   * between stop's clear and its marker.
   */
  private final Object mLock = new Object();
  /**
   * Set on the calling thread when the type changes; only the decoding thread acts on it, so the
   * decoder it is using is never destroyed under it.
   */
  private volatile boolean mTypeChanged = false;

  /**是否需要最大缓存*/
  boolean needMaxCache;
  //--------------------------录像相关--------------------
  private volatile boolean mIsRecording = false;
  /**
   * Volatile because onStopRecord nulls it while the audio thread reads it; that thread reads it
   * once into a local on each pass.
   */
  private volatile ArrayBlockingQueue<AvData> mRecordAudioQueue;
  /**
   * Offset passed to decodeFrameToDirectBuffer; it is reset to 0 whenever the decoded buffer is
   * reallocated.
   */
  private int mBufferOffset = 0;
  private Thread mReadAudioThread = null;
  /**
   * Audio parameters are read only when recording starts, so setAudioParam must come before
   * onStartRecord to take effect.
   */
  private int mSampleRate = 8000;
  private int mChannel = 1;
  private int mSampleBit = 16;

  public DecoderHelper(Context context, int channelNo) {
    mContext = context;
    mChannelNo = channelNo;
  }

  public void setAudioParam(int sampleRate, int channel, int sampleBit) {
    mSampleRate = sampleRate;
    mChannel = channel;
    mSampleBit = sampleBit;
  }

  public void setOutType(int outType) {
    this.mOutType = outType;
  }

  /**
   * 视频最大缓存设置 默认只缓存4帧视频
   * */
  public void setNeedMaxCache(boolean needMaxCache) {
    this.needMaxCache = needMaxCache;
  }

  /**
   * 如果解码器的输入输出类型发生了变化,则重新new一个解码器
   */
  public void compareAndSetType(int intoType, int outType) {
    // Either type differing counts as a change, e.g. (-1, 2) to (5, 2) updates mIntoType only.
    if (mIntoType != intoType || mOutType != outType) {
      mIntoType = intoType;
      mOutType = outType;
      // A decoder already exists and may be in use on the decoding thread, so it is replaced
      // there.
      if (mDecoder != null) {
        // 解码器由解码线程替换
        mTypeChanged = true;
      } else {
        // No decoder yet, so it is created on the caller's thread.
        mDecoder = obtainNewDecode(mIntoType, mOutType);
      }
    }
  }

  /**
   * The caller owns the returned decoder and must pass it to destoryDecode when replacing it.
   */
  public Decoder obtainNewDecode(int intoType, int outType) {
    Decoder mDecoder = new Decoder(mContext, intoType);
    mDecoder.setFormat(outType);
    return mDecoder;
  }

  public void destoryDecode(Decoder decoder) {
    if (decoder != null)
      decoder.destroy();
  }

  /**
   * 设置解码回调, 用于回调裸数据
   */
  public void setOnDecodedDataCallback(OnDecodedDataCallback callback) {
    mDecodedDataCallback = callback;
  }

  /**
   * 解码器开始解码, 同时设置标志位
   */
  public void start() {
    mIsStarted = true;
    // A shut-down executor cannot take tasks, so start() after stop() gets a fresh one.
    if (executor == null || executor.isShutdown()) {
      executor = Executors.newSingleThreadExecutor(THREADFACTORY);
    }
    // 设置阻塞队列的大小，队列已满时会插入会阻塞等待
    if (needMaxCache){
      // A larger queue holds 12 packets; when full, put in onDistributeAvData blocks the
      // delivering thread.
      mBlockingQueue = new ArrayBlockingQueue<>(12);
    } else {
      mBlockingQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE);
    }
    // Set before execute so the new task does not exit its loop at once.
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
    synchronized (mLock) {
      if (mBlockingQueue != null) {
        // Pending packets are dropped so the marker is taken next, not after the backlog.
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
      // shutdown lets the running task finish; run() ends on the marker and releases resources in
      // finally.
      executor.shutdown();
    }
  }

  public void setIsRunning(boolean isRunning) {
    mIsRunning = isRunning;
  }

  public boolean isRunning() {
    return mIsRunning;
  }

  @Override
  public void run() {
    try {
      while (isRunning()) {
        // Blocks until a packet or the marker arrives.
        AvData data = mBlockingQueue.take();
        if (data.isGentleInterrupt()) {
          setIsRunning(false);
          continue;
        }
        if (mTypeChanged) {
          mTypeChanged = false;
          destoryDecode(mDecoder);
          mDecoder = obtainNewDecode(mIntoType, mOutType);
        }
        // A usable decoder is needed from here on; packets taken before the first
        // compareAndSetType created one are dropped.
        if (data == null || mDecoder == null) {
          continue;
        }
        // An unusable decoder is rebuilt with the current types before the packet is fed.
        if (!mDecoder.canUse()) {
          destoryDecode(mDecoder);
          mDecoder = obtainNewDecode(mIntoType, mOutType);
        }
        // 把数据拷进mPreDecodeBuffer
        mPreDecodeBuffer = checkAndAdjustBufferSize(mPreDecodeBuffer, data.getSize(), false);
        // 我们使用队列，应该不存在会溢出的可能
        mPreDecodeBuffer.put(data.getData());
        // 如果解码器的解码队列中一直不为空，那线程将会成死循环将会卡死线程
        // 如果是更新SPS的数据，
        // H264的SPS 264DC前缀为00 00 00 01 67
        // H265的SPS 265DC前缀为00 00 00 01 42 01
        if (data.getType() == 1) {
          // Type 1 packets always go to a freshly created decoder, dropping any state from earlier
          // data.
          destoryDecode(mDecoder);
          mDecoder = obtainNewDecode(mIntoType, mOutType);
          // 第一次解码后可能会产生多个帧图像，当帧图像未准备好时，如果后面还有一些NALU数据，还需要将那些数据解码完
          // 否则该帧可能就会不完整
          if (!mDecoder.isFrameReady()) {
            // The buffer, size and timestamp are handed over once. A packet that completes no
            // frame is skipped below.
            mDecoder.consumeNalUnitsFromDirectBuffer(mPreDecodeBuffer, data.getSize(),
                                                     data.getTime_stamp(), data.getKey_frame() == 1);
          }
        } else {// 如果数据不是更新SPS数据，那么先解码一次
          mDecoder.consumeNalUnitsFromDirectBuffer(mPreDecodeBuffer, data.getSize(), data.getTime_stamp(), data.getKey_frame() == 1);
        }
        // 如果解码后的某帧图像准备成功，则把帧图像数据解码到mDecodedContentBuffer中
        if (mDecoder.isFrameReady()) {
          int width = mDecoder.getWidth();
          int height = mDecoder.getHeight();
          // -1 means the decoder does not know the frame size yet, so the frame is skipped.
          if (width == -1 || height == -1) continue;

          // e.g. going from 1280x720 to 1920x1080 frees the old native buffer, allocates
          // getOutputByteSize() bytes and tells the decoder via changeResolution.
          if (mDecodedContentBuffer == null || mWidth != width || mHeight != height) {
            this.mWidth = width;
            this.mHeight = height;
            int codecBufferSize = mDecoder.getOutputByteSize();
            if (codecBufferSize == -1) continue;
            if (mDecodedContentBuffer != null) {
              ((Buffer)mDecodedContentBuffer).rewind();
              // The buffer came from allocDecodeBuffer, so it goes back through the decoder, not
              // the garbage collector.
              mDecoder.freeDecodeBuffer(mDecodedContentBuffer);
            }
            mDecodedContentBuffer = mDecoder.allocDecodeBuffer(codecBufferSize);
            mBufferOffset = 0;
            mDecoder.changeResolution();
          } else {
            ((Buffer)mDecodedContentBuffer).rewind();
          }
          // -1 means no frame was written, so nothing is delivered.
          long frameOffsetInBuffer = mDecoder.decodeFrameToDirectBuffer(mDecodedContentBuffer, mBufferOffset);
          if (frameOffsetInBuffer != -1) {
            // 为了保证返回出去的数据内存不会乱，我们需要另外分配内存，告诉mTransBuffer的容量能容纳下mDecodedContentBuffer的数据就行
            // 但是我们为了防止重复申请太多的内存，我们要检查一下上一次申请的内存空间是否够用了。
            mTransBuffer = checkAndAdjustBufferSize(mTransBuffer, mDecodedContentBuffer.capacity(), true);
            // Copies the decoded bytes into the reused heap buffer; the callback must use
            // mTransBuffer before the next frame overwrites it.
            mTransBuffer.put(mDecodedContentBuffer);
            if (mDecodedDataCallback != null) {
                mDecodedDataCallback.onDecodedData(mChannelNo, data.getTime_stamp(), mIntoType, mOutType, mTransBuffer, mWidth, mHeight);
            }
          }

        }
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    } finally {
      // Runs after the marker or an interruption, so resources are freed on the decoding thread.
      releaseDecode();
    }

  }

  /** 释放解码资源 */
  private void releaseDecode(){
    if (mPreDecodeBuffer != null) {
      ((Buffer)mPreDecodeBuffer).rewind();
      mDecoder.freeDecodeBuffer(mPreDecodeBuffer);
      mPreDecodeBuffer = null;
    }
    // 保险起见
    if (mDecodedContentBuffer != null) {
      ((Buffer)mDecodedContentBuffer).rewind();
      mDecoder.freeDecodeBuffer(mDecodedContentBuffer);
      mDecodedContentBuffer = null;
    }
    if (mTransBuffer != null) {
      mTransBuffer = null;
      System.gc();
    }
    if (mDecoder != null) {
      mDecoder.destroy();
    }

    if (mBlockingQueue != null) {
      // Drops any packets that arrived after the marker.
      mBlockingQueue.clear();
    }

    if (mDecodedContentBuffer != null){
      ((Buffer)mDecodedContentBuffer).clear();
      mDecodedContentBuffer = null;
    }
  }

  @Override
  public void onDistributeAvData(String devId, final AvData data) {
    synchronized (mLock) {
      // Every packet sets the input type from its data code while keeping the current output type.
      compareAndSetType(data.getData_code().intVal(), mOutType);
      if (mBlockingQueue != null) {
        try {
          // Waits while the queue is full and holds mLock meanwhile, so stop() waits until this
          // put returns.
          mBlockingQueue.put(data);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void release() {
    // Only stops; the decoding thread frees the decoder and buffers when it exits.
    stop();
  }

  @Override
  public void onStartRecord(String filePath, int fps) {
    Log.e("devlog", "onStartRecord");
    // A second start while recording is ignored.
    if (!mIsRecording) {
      Log.e("devlog", "onStartRecord 284");
      mRecordAudioQueue = new ArrayBlockingQueue<>(DEFAULT_SIZE + 46);
      mIsRecording = true;
      // Recording in the decoder and the audio thread start only with a usable decoder;
      // mIsRecording is set either way.
      if (mDecoder != null && mDecoder.canUse()) {
        Log.e("devlog", "onStartRecord 288");
        int ret = mDecoder.startRecord(filePath, fps, mSampleRate, mChannel, mSampleBit);
        Log.e("devlog", "startRecord ret = " + ret + "; filePath = " + filePath);
        startAudioRecordThread();
      }
    }
  }

  @Override
  public void onStopRecord() {
    if (mIsRecording) {
      mIsRecording = false;
      mRecordAudioQueue.clear();
      mRecordAudioQueue = null;
      if (mDecoder != null && mDecoder.canUse()) {
        mDecoder.stopRecord();
        Log.e("devlog", "StopRecord");
        // The audio thread is not joined; it ends on its own once it sees mIsRecording false.
        mReadAudioThread = null;
      }
    }
  }

  @Override
  public void onAudioDataReceive(String devId, MsgType msgType, AvData data) {
    if (mIsRecording) {
      if (mDecoder == null || !mDecoder.canUse()) {
        return;
      }
      try {
        // Zero timeout drops the packet when the 50-slot queue is full instead of blocking the
        // caller.
        mRecordAudioQueue.offer(data, 0, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  private void startAudioRecordThread() {
    mReadAudioThread = new Thread(new Runnable() {
      @Override
      public void run() {
        while (mIsRecording) {
          // Read once per pass because onStopRecord may null the field at any time.
          ArrayBlockingQueue<AvData> queue = mRecordAudioQueue;
          if (queue == null) {
            continue;
          }
          try {
            // The 30 ms timeout lets the loop recheck mIsRecording and end soon after recording
            // stops.
            AvData data = queue.poll(30, TimeUnit.MILLISECONDS);
            // mIsRecording is checked again so no audio is written after stopRecord.
            if (data != null && mDecoder != null && mDecoder.canUse() && mIsRecording) {
              mDecoder.writeAudioData(data.getData());
            }
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    });
    mReadAudioThread.start();
  }

  /**
   * 回收重用ByteBuffer
   */
  private ByteBuffer checkAndAdjustBufferSize(ByteBuffer byteBuffer, int size, boolean isInHeap) {
    if (byteBuffer == null) {
      int configSize = size < DEFAULT_BUFFER_SIZE ? DEFAULT_BUFFER_SIZE : size;
      if (isInHeap){
        byteBuffer = ByteBuffer.allocate(configSize);
      } else {
        byteBuffer = mDecoder.allocDecodeBuffer(configSize);
      }
    } else if (byteBuffer.capacity() < size) {
      if (isInHeap) {
        byteBuffer = ByteBuffer.allocate(size);
      } else {
        if (mDecoder != null)
          mDecoder.freeDecodeBuffer(byteBuffer);
        byteBuffer = mDecoder.allocDecodeBuffer(size);
      }
    } else {
      ((Buffer)byteBuffer).rewind();
    }
    return byteBuffer;
  }

}
