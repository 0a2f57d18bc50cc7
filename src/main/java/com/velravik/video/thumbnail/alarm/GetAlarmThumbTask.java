/*
 * Builds an alarm thumbnail for an id in the background. run first looks for a bitmap of REQ_WIDTH
 * by REQ_HEIGHT in the disk cache, and subclasses that find bitmapObtained false feed encoded
 * frames one at a time into decode. decode creates a native Decoder on first use and passes each
 * frame through a reusable direct buffer. When a frame is ready, it copies the BGR32 output into
 * an ARGB_8888 bitmap, writes it to the disk cache and releases the decoder. failed and success
 * send a local broadcast with the id, a result code and a message, then remove the id from
 * ThumbTaskManager.
 */
package com.velravik.video.thumbnail.alarm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velravik.video.base.context.BaseApplication;
import com.velravik.video.jni.Decoder;
import com.velravik.video.thumbnail.BitmapLoader;
import com.velravik.video.thumbnail.ThumbTask;
import com.velravik.video.thumbnail.ThumbTaskManager;
import com.velravik.video.util.DensityConverter;

import java.nio.ByteBuffer;

public abstract class GetAlarmThumbTask extends ThumbTask {
    private static final String TAG = "GetAlarmThumbTask";

    public static final String ACTION_RESULT = "ACTION_RESULT";
    public static final String EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE";
    public static final String EXTRA_RESULT_ID = "EXTRA_RESULT_ID";
    public static final String EXTRA_RESULT_DATA = "EXTRA_RESULT_DATA";
    /**
     * Return codes of decode; SUCCESS and FAILED are also sent as EXTRA_RESULT_CODE in the
     * broadcast, while GOON only tells the caller to feed another frame.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int GOON = 2;

    /**
     * Target thumbnail size, converted by DensityConverter.dp2px once when the class loads, so
     * BaseApplication.mContext must already be set by then; every disk-cache read in this class
     * uses this size.
     */
    public static final int REQ_WIDTH = DensityConverter.dp2px(BaseApplication.mContext, 287);
    public static final int REQ_HEIGHT = DensityConverter.dp2px(BaseApplication.mContext, 161.4f);

    protected final Context context;
    private BitmapLoader bitmapLoader;
    /**
     * Set by run: true when the disk cache already held the thumbnail, which lets subclasses skip
     * fetching video.
     */
    protected boolean bitmapObtained;

    /**
     * Per-task limits: the 201st call to decode, or any call 10 seconds or more after the first
     * frame, fails the task and releases the decoder.
     */
    private static final int MAX_DECODE_COUNT = 200;
    private static final int MAX_TIME_SPEND = 10;
    private static final int DEFAULT_BUFFER_SIZE = 100000;

    /**
     * frames counts calls to decode; time holds the wall-clock millis of the first call, with 0
     * meaning no frame has arrived yet.
     */
    private int frames = 0;
    private long time = 0;
    /**
     * Native buffers allocated through the decoder, one for the encoded input frame and one for
     * decoded pixels; both are reused across calls and freed in destroyDecoder.
     */
    private ByteBuffer mPreDecodeByteBuffer = null;
    private ByteBuffer mDecodedByteBuffer = null;
    private Decoder decoder;

    protected GetAlarmThumbTask(Context context, String id, long priority){
        super(id, priority);
        this.context = context;
        bitmapLoader = BitmapLoader.getInstance(context);
    }

    /**
     * Only the first call creates the decoder, so a different decodeType on later frames is
     * ignored while it exists; BGR32 gives four bytes per pixel, matching the ARGB_8888 bitmap
     * filled later.
     */
    private void initDecoder(int decodeType){
        if (decoder == null){
            decoder = new Decoder(context, decodeType);
            decoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
        }
    }

    /**
     * Buffers are freed before the decoder is destroyed because freeing goes through the decoder
     * instance; nulling the fields makes a later decode start over with fresh allocations.
     */
    private void destroyDecoder() {
        if (mPreDecodeByteBuffer != null) {
            decoder.freeDecodeBuffer(mPreDecodeByteBuffer);
            mPreDecodeByteBuffer = null;
        }
        if (mDecodedByteBuffer != null) {
            decoder.freeDecodeBuffer(mDecodedByteBuffer);
            mDecodedByteBuffer = null;
        }
        if (decoder != null){
            decoder.destroy();
            decoder = null;
        }
    }

    /**
     * Feeds one encoded frame. Returns SUCCESS once a bitmap is cached, FAILED when a limit is
     * hit, and GOON when more input is needed. Example: the 201st call fails on the count check
     * before its data is used.
     */
    protected int decode(int decodeType, long timeStamp, boolean isKey, byte[] x264Data){
        Log.e("dwj123", "decodeType = " + decodeType + "; timeStamp = " + timeStamp + "; isKey = " + isKey + ";id = " + id);
        initDecoder(decodeType);
        frames++;
        if (frames > MAX_DECODE_COUNT) {
            failed("解码帧数超过：" + MAX_DECODE_COUNT);
            Log.e("dwj123", "解码帧数超过" + " id = " + id);
            destroyDecoder();
            return FAILED;
        } else {
            // The timer starts at the first frame, not at task creation, so time spent before
            // playback delivers data does not count.
            if (time == 0){
                time = System.currentTimeMillis();
            }else{
                if (System.currentTimeMillis() - time >= MAX_TIME_SPEND * 1000){
                    failed("解码时间超过：" + MAX_TIME_SPEND + "秒");
                    Log.e("dwj123", "解码时间超过" + " id = " + id);
                    destroyDecoder();
                    return FAILED;
                }
            }

            // The input buffer grows only when a frame exceeds its capacity and is otherwise
            // rewound so put writes from position 0; x264Data.length, not the capacity, tells the
            // decoder how many bytes to read.
            mPreDecodeByteBuffer = checkAndAdjustBufferSize(mPreDecodeByteBuffer, x264Data.length);
            mPreDecodeByteBuffer.put(x264Data);
            Log.e("dwj123", "consumeNalUnitsFromDirectBuffer before");
            decoder.consumeNalUnitsFromDirectBuffer(mPreDecodeByteBuffer, x264Data.length, timeStamp, isKey);
            // A fed frame may not yet produce output; GOON then asks the caller for the next one.
            if (decoder.isFrameReady()) {
                Log.e("dwj123", "consumeNalUnitsFromDirectBuffer isFrameReady");
                int rgbaSize = decoder.getOutputByteSize();
                int frameWidth = decoder.getWidth();
                int frameHeight = decoder.getHeight();
                // A -1 from any size query means output cannot be read yet, which is treated as
                // needing more input rather than as a failure.
                if (rgbaSize == -1 || frameHeight == -1 || frameWidth == -1) {
                    return GOON;
                }
                mDecodedByteBuffer = checkAndAdjustBufferSize(mDecodedByteBuffer, rgbaSize);
                long res = decoder.decodeFrameToDirectBuffer(mDecodedByteBuffer, 0);
                if (res == -1L){
                    return GOON;
                }
                // The position is reset to 0 because copyPixelsFromBuffer reads from the buffer's
                // current position.
                mDecodedByteBuffer.position(0);
                Bitmap bitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(mDecodedByteBuffer);
                // The first finished frame ends decoding, since the decoder is released right
                // after the bitmap is cached.
                successAndDiskCache(bitmap);
                destroyDecoder();
                return SUCCESS;
            }
            return GOON;
        }
    }

    /**
     * Runs at background thread priority and only consults the disk cache; a hit is reported as
     * success at once, and a miss is left to the subclass through bitmapObtained.
     */
    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        Bitmap bitmap = bitmapLoader.getBitmapFromDiskCache(id, REQ_WIDTH, REQ_HEIGHT);
        if (bitmap != null) {
            success(bitmap);
            bitmapObtained = true;
        } else {
            bitmapObtained = false;
        }
    }

    /**
     * Sends FAILED with errInfo as EXTRA_RESULT_DATA and drops the id from ThumbTaskManager;
     * stopping playback and releasing the decoder is left to callers.
     */
    protected void failed(String errInfo){
        Log.e(TAG, id + "->" + errInfo);
        sendResult(FAILED, errInfo);
        ThumbTaskManager.getInstance().removeFinishedTaskId(id);
    }

    /**
     * The broadcast carries only the id, SUCCESS and an empty message, not the bitmap.
     */
    private void success(Bitmap bitmap){
        Log.e(TAG, id + "->" + "success");
        sendResult(SUCCESS, "");
        ThumbTaskManager.getInstance().removeFinishedTaskId(id);
    }

    /**
     * Reads the entry back at REQ_WIDTH by REQ_HEIGHT after writing it, and reports success only
     * when that read returns a bitmap.
     */
    private void successAndDiskCache(Bitmap bitmap){
        bitmapLoader.putBitmapToDiskCache(id, bitmap);
        Bitmap cachedBitmap = bitmapLoader.getBitmapFromDiskCache(id, REQ_WIDTH, REQ_HEIGHT);
        if (cachedBitmap != null){
            success(bitmap);
        }
    }

    private void sendResult(int resCode, String resData){
        Intent intent = new Intent(ACTION_RESULT);
        intent.putExtra(EXTRA_RESULT_ID, id);
        intent.putExtra(EXTRA_RESULT_CODE, resCode);
        intent.putExtra(EXTRA_RESULT_DATA, resData);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Returns a buffer holding at least size bytes. Example: a 120000-byte frame with a
     * 100000-byte buffer frees it and allocates 120000; a later 50000-byte frame reuses it after
     * rewind. The decoder must exist, which initDecoder ensures before decode gets here.
     */
    private ByteBuffer checkAndAdjustBufferSize(ByteBuffer byteBuffer, int size) {
        if (byteBuffer == null) {
            byteBuffer = decoder.allocDecodeBuffer(size);
        } else if(byteBuffer.capacity() < size) {
            if (decoder != null) {
                decoder.freeDecodeBuffer(byteBuffer);
            }
            byteBuffer = decoder.allocDecodeBuffer(size);
        } else {
            byteBuffer.rewind();
        }
        return byteBuffer;
    }

}
