/*
 * Fetches frames of the cloud recording tied to one push message and decodes the first usable
 * frame. It saves that frame as the message's thumbnail, then broadcasts that the thumbnail
 * changed. run skips the work when a thumbnail file already exists. Otherwise it asks
 * CloudRecordObtainFramesUtil for frames, with this object as listener, and blocks until release
 * has run. Frames arrive through onObtainFrameDatasCallback into handlerData, which shares the
 * decoder and its buffers with release under the object's lock. release is asynchronous and is
 * triggered by a saved frame, too many unusable frames, a failed or mismatched request, or a
 * 30-second timeout.
 */
package com.velravik.video.thumb.task.obtainCloudRecordPicture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.player.CloudRecordObtainFramesUtil;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.jni.CloudPlayback;
import com.velravik.video.jni.Decoder;
import com.velravik.video.thumb.task.AbstractObtainFrameTask;
import com.velravik.video.thumb.task.ThumbFileUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class ObtainCloudRecordPictureTask extends AbstractObtainFrameTask<ObtainCloudRecordPictureTask> implements OnCloudRecordObtainFramesListener {
    public static final String TAG = ObtainCloudRecordPictureTask.class.getSimpleName();
    /**
     * Broadcast action sent after a thumbnail is saved. EXTRA_MSG_ID carries the push id, which is
     * also the task's tag.
     */
    public static final String ACTION_UPDATE_RECORD_THUMB = "com.velravik.video.ACTION_UPDATE_RECORD_THUMB";
    public static final String EXTRA_MSG_ID = "msg_id";

    /**
     * Smallest capacity for a newly allocated decoder buffer: 10*10*1000 = 100000 bytes.
     */
    private static final int DEFAULT_BUFFER_SIZE = 10 * 10 * 1000;
    /**
     * Frames that yield no picture are counted. Once the count passes 100, on the 101st such
     * frame, the task ends.
     */
    private static final int MAX_TOLERATE_TRASH_DATA_TIMES = 100;
    /**
     * Milliseconds the timeout thread waits before stopping playback and releasing, so 30 s.
     */
    private static final int MAX_TOLERATE_TRASH_DATA_TIME = 30000;

    private final static int MSG_TOLERATE_TRASH_DATA_TIME = 1;

    private Context mContext;
    //云录像回放对象
    private CloudRecordPlayback mRecordPlayback;
    private CloudRecordStorageType mMode;
    //云录像pushMsg
    private PushMsg mMsg;
    private CloudRecordObtainFramesUtil mObtainPicUtil;
    private String mAccount;
    //时间戳
    private long mTimeStamp = -1;
    private String mDeviceId;
    //通道号
    private int mChannel;
    //请求id
    private String mRequestId;
    private int mOffset = -1;
    //是否正在运行
    private boolean mIsRunning = false;
    //尝试解码的次数
    private int mTrashDataTimes = 0;

    /**
     * Created on the first frame and freed in release. mPreDecodeByteBuffer holds encoded input
     * and mDecodedByteBuffer holds the BGR32 output; the decoder allocates both.
     */
    private Decoder mDecoder;
    private ByteBuffer mPreDecodeByteBuffer = null;
    private ByteBuffer mDecodedByteBuffer = null;
    /**
     * Started only once a playback object has been obtained, and quit in release.
     */
    private HandlerThread mTimeOutHandlerThread = new HandlerThread(
            "ObtainCloudRecordPictureTask-HandlerThread");
    private Handler mTimeOutHandler = null;
    /**
     * run waits on this latch, and release counts it down at most once.
     */
    private CountDownLatch mReleaseLatch = new CountDownLatch(1);
    private boolean mIsInitDecode = false;

    /**
     * The push id becomes the tag. The manager uses it to spot duplicates, the frame callback
     * compares it with the request id, and it names the cache file.
     */
    public ObtainCloudRecordPictureTask(Context context, CloudRecordStorageType storageType, String account, String deviceId, int channel, PushMsg pushMsg) {
        setTag(pushMsg.getPushId());
        mMode = storageType;
        mMsg = pushMsg;
        mAccount = account;
        mDeviceId = deviceId;
        mChannel = channel;
        mTrashDataTimes = 0;
        mObtainPicUtil = new CloudRecordObtainFramesUtil();
        mContext = context;
    }

    @Override
    public void run() {
        // The lowered priority applies to the pool thread, which this task holds until release has
        // run.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mIsRunning = true;

        // An existing thumbnail ends the task at once. The task leaves the manager's list
        // directly, without release or any latch wait.
        boolean checkWhetherSaveRecordPic = checkWhetherSaveRecordPic(mAccount, getTag(), false);
        if (!checkWhetherSaveRecordPic) {
            getTaskManager().taskExecuteOver(ObtainCloudRecordPictureTask.this);
            mIsRunning = false;
            return;
        }
        if (mObtainPicUtil == null) {
            getTaskManager().taskExecuteOver(ObtainCloudRecordPictureTask.this);
            mIsRunning = false;
            return;
        }
        // Any storage type other than FILE_STORAGE is requested as STREAM_STORAGE.
        mRecordPlayback = mObtainPicUtil.obtainRecordPictureByTimeStampFromPushMsg(getTag(), mMode == CloudRecordStorageType.FILE_STORAGE ? CloudRecordStorageType.FILE_STORAGE : CloudRecordStorageType.STREAM_STORAGE, mDeviceId, mChannel, mMsg, this);
        if (mRecordPlayback == null) {
            // With no playback, release still counts the latch down, so the await below returns.
            release();
            mIsRunning = false;
        } else {
            mTimeOutHandlerThread.start();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            try {
                // HandlerThread.getLooper blocks until the thread's looper exists, so this handler
                // runs its messages on the timeout thread.
                mTimeOutHandler = new Handler(mTimeOutHandlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case MSG_TOLERATE_TRASH_DATA_TIME:
                                if (mRecordPlayback != null) {
                                    mRecordPlayback.stop();
                                }
                                release();
                                break;
                            default:
                                break;
                        }
                    }
                };
                // If nothing releases the task within 30 s, this message stops playback and
                // releases it. A release that runs earlier removes the message.
                mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
            } catch (Exception e) {

            }
        }
        // 等待释放后再结束任务
        if (mReleaseLatch != null) {
            try {
                // Only release counts the latch down. The pool thread therefore stays here until a
                // frame is saved, the frame limit passes, the request fails or mismatches, or the
                // timeout fires.
                mReleaseLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化解码器
     */
    private void initDecodeIfNotExist(int format) {
        // The decoder is built from the first frame's format, even if that frame is then discarded
        // as unusable, and its output is set to BGR32.
        if (!mIsInitDecode) {
            mDecoder = new Decoder(mContext, format);
            mDecoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
            mIsInitDecode = true;
        }
    }

    @Override
    public void release() {
        // Cleanup runs on AsyncTask's serial executor, so callers return at once and several calls
        // may queue. Null checks and the latch count check make later runs only repeat the stop,
        // the list removal and the thread quit.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // Holding the task's lock lets a running handlerData call finish before the
                // decoder and its buffers are freed. The buffers are freed before the decoder
                // because the decoder allocated them.
                synchronized (ObtainCloudRecordPictureTask.this) {
                    if (mPreDecodeByteBuffer != null) {
                        mDecoder.freeDecodeBuffer(mPreDecodeByteBuffer);
                        mPreDecodeByteBuffer = null;
                    }
                    if (mDecodedByteBuffer != null) {
                        mDecoder.freeDecodeBuffer(mDecodedByteBuffer);
                        mDecodedByteBuffer = null;
                    }
                    if (mDecoder != null) {
                        mDecoder.destroy();
                        mDecoder = null;
                    }
                }
                if (mRecordPlayback != null) {
                    mRecordPlayback.stop();
                }

                // Removing the task from the manager's list lets a task with the same tag be
                // submitted again.
                getTaskManager().taskExecuteOver(ObtainCloudRecordPictureTask.this);
                if (mReleaseLatch != null && mReleaseLatch.getCount() > 0) {
                    mReleaseLatch.countDown();
                }
                if (mTimeOutHandler != null) {
                    mTimeOutHandler.removeMessages(MSG_TOLERATE_TRASH_DATA_TIME);
                }
                if (mTimeOutHandlerThread != null) {
                    mTimeOutHandlerThread.quit();
                }
            }
        });
    }

    @Override
    public void notifyToUpdate(String tag) {
        // The broadcast carries this task's own tag under EXTRA_MSG_ID.
        if (mContext != null) {
            Intent intent = new Intent(ACTION_UPDATE_RECORD_THUMB);
            intent.putExtra(EXTRA_MSG_ID, getTag());
            mContext.sendBroadcast(intent);
        }
    }

    @Override
    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Returns true when this call ends the task: a picture was handled, the decoder was gone, or
     * the frame limit passed. Returns false while the task still waits for a usable frame.
     */
    @Override
    public synchronized boolean handlerData(int pos, int format, long timeStamp, boolean isKeyFrame, byte[] data) {
        initDecodeIfNotExist(format);
        boolean ret = false;
        // Only format 1 goes to the decoder; any other format counts as an unusable frame.
        if (format != 1) {
            //不是可解码格式的数据 放弃不处理
            mTrashDataTimes++;
            if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES) {
                release();
                mIsRunning = false;
                ret = true;
            }
        } else {
            if (mDecoder != null) {
                // The input buffer is reused or replaced to fit data.length, then filled from
                // position 0.
                mPreDecodeByteBuffer = checkAndAdjustBufferSize(mPreDecodeByteBuffer, data.length);
                mPreDecodeByteBuffer.put(data);
                mDecoder.consumeNalUnitsFromDirectBuffer(mPreDecodeByteBuffer, data.length, timeStamp,
                        isKeyFrame);

                if (mDecoder.isFrameReady()) {
                    mTrashDataTimes = 0;
                    // The decoder reports output size, width and height, which size the output
                    // buffer and the bitmap.
                    int outputBufSize = mDecoder.getOutputByteSize();
                    int width = mDecoder.getWidth();
                    int height = mDecoder.getHeight();
                    // The task gives up when size, height or width is -1.
                    if (outputBufSize == -1 || height == -1 || width == -1) {
                        //解码失败
                        release();
                        mIsRunning = false;
                        ret = true;
                        return ret;
                    }
                    mDecodedByteBuffer = checkAndAdjustBufferSize(mDecodedByteBuffer, outputBufSize);
                    long decResult = mDecoder.decodeFrameToDirectBuffer(mDecodedByteBuffer, 0);
                    // A result of -1 means decoding failed. Nothing is saved, but the task still
                    // ends below.
                    if (decResult != -1) {
                        //重置buffer指针位置准备读取
                        mDecodedByteBuffer.position(0);
                        Bitmap bitmap = Bitmap.createBitmap(
                                width,
                                height,
                                Bitmap.Config.ARGB_8888);
                        // For ARGB_8888, copyPixelsFromBuffer reads 4 bytes per pixel from the
                        // rewound buffer, e.g. 921600 bytes for 640x360.
                        bitmap.copyPixelsFromBuffer(mDecodedByteBuffer);
                        if (DeviceHelper.isBrinovioDevice(DeviceCache.getInstance().getDevice(mDeviceId))) {
                            // Devices matched by isBrinovioDevice keep only the left half of the
                            // picture, e.g. 1280x720 becomes 640x720.
                            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth() / 2, bitmap.getHeight());
                        }
                        if (bitmap != null) {
                            ThumbFileUtil.saveRecordThumb(mContext, mAccount, getTag(), bitmap);
                            notifyToUpdate(getTag());
                        }
                        if (bitmap != null) {
                            // Recycled right after saving, since the file already holds the
                            // picture.
                            bitmap.recycle();
                        }

                    }
                    // Once a frame is ready, the task ends whether or not the decode worked.
                    ret = true;
                    release();
                    mIsRunning = false;

                } else {
                    // Not-ready frames count toward the same limit, e.g. 101 calls without a ready
                    // frame end the task.
                    mTrashDataTimes++;
                    if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_TIMES) {
                        release();
                        mIsRunning = false;
                        ret = true;
                    }
                }
            } else {
                // The decoder is null only after release has freed it, so this call just ends the
                // task.
                release();
                mIsRunning = false;
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 检测是否需要保存缩略图
     */
    private boolean checkWhetherSaveRecordPic(String account, String msgId, boolean record) {
        // An empty message id skips the lookup, so a fetch always follows. Otherwise, any existing
        // file for the id under mAccount means no fetch is needed.
        if (!TextUtils.isEmpty(msgId)) {
            String thumbPath = ThumbFileUtil.getRecordThumbPath(mContext, msgId, mAccount);
            if (thumbPath != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取缩略图失败
     */
    @Override
    public void onObtainFailed(String requestId) {
        release();
        mIsRunning = false;
    }

    /**
     * Stores the request id. Frames for this task's own request go to handlerData. A frame for any
     * other request ends the task, and a null frame returns false with no other effect.
     */
    @Override
    public boolean onObtainFrameDatasCallback(String requestId, CloudPlayback.RecordFrameData data) {
        boolean ret = false;
        this.mRequestId = requestId;
        if (requestId.equals(getTag())) {
            if (data != null) {
                int channel = data.channel;
                int format = data.format;
                long timeStamp = data.timeStamp;
                boolean isKeyFrame = data.isKeyFrame;
                ret = handlerData(channel, format, timeStamp, isKeyFrame, data.data);
            }
        } else {
            //不是同一个请求
            release();
            mIsRunning = false;
            ret = true;
        }
        return ret;
    }

    /**
     * A null buffer gets max(dataSize, 100000) bytes, e.g. 5000 gets 100000 and 150000 gets
     * 150000. A buffer that is too small is freed and replaced with exactly dataSize bytes. A
     * large enough buffer is rewound and reused. Allocation goes through mDecoder, so callers must
     * check that it is non-null.
     */
    private ByteBuffer checkAndAdjustBufferSize(ByteBuffer currentBuffer,
                                                int dataSize) {
        if (currentBuffer == null) {
            int capacity = (dataSize < DEFAULT_BUFFER_SIZE) ? DEFAULT_BUFFER_SIZE : dataSize;
            return mDecoder.allocDecodeBuffer(capacity);
        }
        if (currentBuffer.capacity() < dataSize) {
            if (mDecoder != null) {
                mDecoder.freeDecodeBuffer(currentBuffer);
            }
            return mDecoder.allocDecodeBuffer(dataSize);
        } else {
            currentBuffer.rewind();
        }
        return currentBuffer;
    }

    /**
     * Maps each recording mode to an int code: STREAM is 0 and FILE is 1.
     */
    public enum CloudRecordMode {

        STREAM(0), FILE(1);
        int mode;

        CloudRecordMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

    }

}
