/*
 * Captures one still image from a camera or recorder's live stream and stores it as that device's
 * thumbnail, then broadcasts that the thumbnail changed. run() first skips the work when a
 * thumbnail file is less than ten minutes old. Otherwise it picks a start sequence by device type
 * and registers itself as the video callback. It then blocks on a one-count latch until a saved
 * image, a start failure or a timeout releases everything. Incoming frames go through handlerData
 * into per-channel decoders, and the bitmaps are cached by channel. For four-channel recorders,
 * saveDeviceThumb tiles them into a 2x2 mosaic. Fisheye devices also get a 16:9 file and a square
 * file. handlerData, saveDeviceThumb and the timeout handler all lock this object, so they don't
 * interleave.
 */
package com.velravik.video.thumb.task.obtianDeviceThumb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetLayoutRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.GetLayoutResponse;
import com.velravik.sdk.device.service.response.StartVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceExtendData;
import com.velravik.sdk.platform.entity.device.extend.NVRExtendData;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.jni.Decoder;
import com.velravik.video.thumb.task.AbstractObtainFrameTask;
import com.velravik.video.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class PreObtainDeviceThumbTask extends AbstractObtainFrameTask<PreObtainDeviceThumbTask> implements OnVideoDataCallback {

    public static final String TAG = PreObtainDeviceThumbTask.class.getSimpleName();

    /**
     * Smallest capacity a fresh decode buffer gets; packets larger than this get a buffer of
     * exactly their size.
     */
    private static final int DEFAULT_BUFFER_SIZE = 100 * 1000;

    public static final String ACTION_UPDATE_DEVICE_THUMB = "com.velravik.video.ACTION_UPDATE_DEVICE_THUMB";
    public static final String EXTRA_DEVICE_ID            = "device_id";

    /**
     * 10 * 60 * 1000 = 600000 ms; a thumbnail file modified more recently than this is kept unless
     * the caller forces a refresh.
     */
    private static final long NEED_REPLACE_THUMB_THRESHOLD_TIME = 10 * 60 * 1000;                                                        // 10分钟
    private static final int MSG_TOLERATE_TRASH_DATA_TIME = 1;
    /**
     * Delay in ms before the timeout message fires; when it fires, the task releases and counts
     * down the latch, saving a partial mosaic first for four-channel recorders.
     */
    private static final int MAX_TOLERATE_TRASH_DATA_TIME = 6000;                                                                        //最大容忍时间 6秒
    /**
     * handlerData ends the task once the counter is above this, so the 201st consecutive packet
     * without a decoded frame is the one that triggers it.
     */
    private static final int MAX_TOLERATE_TRASH_DATA_NUM  = 200;                                                                        //最高容忍垃圾数据，当垃圾数据到达这里后，如果没有截取到合适
                                                                                                                                         //图片，将退出该任务
    private String mAccount;
    private String mDeviceId;
    private int channel;
    private boolean      mNeedForceToSaveThumb = false;
    private boolean      mIsPreparing          = true;
    /**
     * Packets seen since the last decoded frame; decordBitmap resets it to 0 whenever the decoder
     * reports a ready frame, and release resets it too.
     */
    private int          mTrashDataTimes       = 0;
    /**
     * Single-stream devices always store their frame under key 1. Four-channel recorders use keys
     * 1 to 4, one per tile.
     */
    private Map<Integer, Bitmap> mCacheBitmap  = new HashMap<>();                                                                      //根据通道存放图片 ，便
                                                                                                                                         //于合成
    private boolean        mIsRunning = false;                                                                                           //标志当前任
                                                                                                                                         //务是否在进行
                                                                                                                                         //中
    private Device mDevice;
    private int[] mChannels;
    private Decoder mDecoder;
    private Decoder mDNDecoder1;
    private Decoder mDNDecoder2;
    private Decoder mDNDecoder3;
    private Decoder mDNDecoder4;
    /**
     * Created with a count of one in run(); every finishing path (saved image, start failure,
     * error, timeout, packet limit) counts it down so run() can return.
     */
    private CountDownLatch mLatch;

    /**
     * Its looper only runs the 6-second timeout message; run() starts it, and release quits it.
     */
    private HandlerThread   mTimeOutHandlerThread = new HandlerThread("PreObtainDeviceThumbTask-HandlerThread");
    private Handler mTimeOutHandler         = null;
    private boolean          mIsInitDecode         = false;

    /**
     * Direct buffers owned by the decoder library: one holds the raw packet, the other the decoded
     * pixels; both are reused across packets and freed in release.
     */
    private ByteBuffer mPreDecodeByteBuffer;
    private ByteBuffer mDecodedByteBuffer;

    /**
     * The channel passed here selects the thumbnail file path and save slot; the stream that is
     * started is chosen by device type, not by this value.
     */
    public PreObtainDeviceThumbTask(String account, String deviceId, int channel, boolean needForceToSaveThumb) {
        this.mAccount = account;
        this.mDeviceId = deviceId;
        this.channel = channel;
        // The task manager identifies the task by device id; getTag also returns mDeviceId, so
        // both stay consistent.
        setTag(deviceId);
        this.mNeedForceToSaveThumb = needForceToSaveThumb;
        this.mTrashDataTimes = 0;
    }

    @Override
    public void run() {
        // 设置当前线程优先级为后台优先级
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        mIsRunning = true;
        LogUtil.d(TAG, "device:" + mDeviceId + ";task run");
        VelravikApplication app = VelravikApplication.get();
        boolean removeTask;
        if (app == null) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        } else {
            mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
            if (mDevice == null) {
                getTaskManager().taskExecuteOver(this);
                mIsRunning = false;
                return;
            }
        }

        // Returns false only when the refresh is not forced and a thumbnail file exists that was
        // modified within the last ten minutes; then nothing is started.
        boolean needReplace = checkWhetherSaveDeviceThumb(mAccount, mDeviceId, mNeedForceToSaveThumb);
        if (!needReplace) {
            getTaskManager().taskExecuteOver(this);
            mIsRunning = false;
            return;
        }

        boolean start = false;
        DeviceType deviceType = mDevice.getDeviceType();
        // Must exist before any start call, because start callbacks and handlerData count it down.
        mLatch = new CountDownLatch(1);
        // 打开预览
        if (DeviceType.IPC.equals(deviceType) || DeviceType.RING == deviceType || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType || DeviceType.FISH_EYE_IPC == deviceType || DeviceType.IPC_HUB == deviceType) {
            // Always returns true, because the start request's outcome arrives later in its
            // callbacks.
            start = startIpcLiveVideo(1);
        } else if (DeviceType.DVR_SPLIT.equals(deviceType) || DeviceType.NVR_SPLIT.equals(deviceType)) {
            start = startDvrNvrSplitVideo();
        } else if (DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType) || DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
            start = startDvrNvrVideo();
        }

        // The count-down here lets the later await return at once if this path is ever combined
        // with it; release also reports the task as finished.
        if (!start) {
            mLatch.countDown();
            release();
            removeTask = getTaskManager().taskExecuteOver(this);
            LogUtil.d(TAG, "device:" + mDeviceId + "; removeTask = " + removeTask);
            return;
        }

        LogUtil.d(TAG, "device:" + mDeviceId + ";mTimeOutHandlerThread start");

        // The handler thread is started only after the start request is sent. mTimeOutHandler is
        // still null when the start request is sent, so a fast success callback may skip scheduling
        // the timeout; run schedules it once the handler exists.
        mTimeOutHandlerThread.start();
        try {
            // A short pause before asking for the looper; getLooper itself waits until the thread
            // has created its looper.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            mTimeOutHandler = new Handler(mTimeOutHandlerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case MSG_TOLERATE_TRASH_DATA_TIME:
                            LogUtil.d(TAG, "device:" + mDeviceId + ";mTimeOutHandlerThread handleMessage MSG_TOLERATE_TRASH_DATA_TIME");
                            synchronized (PreObtainDeviceThumbTask.this) {
                                // Four-channel recorders may have some tiles cached by now;
                                // saveDeviceThumb draws whatever tiles exist. Single-stream
                                // devices save nothing on timeout.
                                if (mDevice.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL || mDevice.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL) {
                                    saveDeviceThumb();
                                }
                                release();
                                // mLatch is set in run before any start call, so this null check
                                // only matters for a handler that outlives run.
                                if (mLatch != null) mLatch.countDown();
                                break;
                            }
                    }
                }

            };
            // Skips scheduling when a start failure already counted the latch down; a success
            // callback that ran after the handler existed may also have scheduled one, and release
            // removes every pending copy.
            if (mLatch.getCount() > 0) mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
        } catch (Exception e) {
        }

        try {
            // Holds the task's worker thread until one of the finishing paths counts down, so the
            // task manager sees this task as busy for the whole capture.
            mLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only on the first packet, because the decoders need the stream's frame type. The flag
     * is set even when no decoder matches, so unsupported types never retry and handlerData
     * returns false for them.
     */
    private void initDecodeIfNotExist(int frameType) {
        if (!mIsInitDecode) {
            DeviceType deviceType = mDevice.getDeviceType();
            if (DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType) || DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
                // One decoder per tile, because each channel is a separate stream with its own
                // decoding state.
                mDNDecoder1 = new Decoder(VelravikApplication.get(), frameType);
                mDNDecoder1.setFormat(Decoder.COLOR_FORMAT_BGR32);
                mDNDecoder2 = new Decoder(VelravikApplication.get(), frameType);
                mDNDecoder2.setFormat(Decoder.COLOR_FORMAT_BGR32);
                mDNDecoder3 = new Decoder(VelravikApplication.get(), frameType);
                mDNDecoder3.setFormat(Decoder.COLOR_FORMAT_BGR32);
                mDNDecoder4 = new Decoder(VelravikApplication.get(), frameType);
                mDNDecoder4.setFormat(Decoder.COLOR_FORMAT_BGR32);
            } else if (DeviceType.IPC.equals(deviceType)
                    || DeviceType.DVR.equals(deviceType)
                    || DeviceType.NVR.equals(deviceType)
                    || (DeviceType.FISH_EYE_IPC == deviceType || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType) || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType))
                    || DeviceType.IPC_HUB == deviceType
                    || DeviceType.DVR_SPLIT.equals(deviceType) || DeviceType.NVR_SPLIT.equals(deviceType) || DeviceType.RING == deviceType || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType) {
                // A single decoder for all single-stream and split-screen types; the split
                // recorder sends one already-combined stream.
                mDecoder = new Decoder(VelravikApplication.get(), frameType);
                mDecoder.setFormat(Decoder.COLOR_FORMAT_BGR32);
            }
            mIsInitDecode = true;
        }

    }

    /**
     * 启动IPC设备的预览和监听
     */
    private boolean startIpcLiveVideo(final int channle) {
        // Builds the command target by hand from the cached device's id and type, with a normal
        // live type.
        CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
        cmdDeviceInfo.setDevice_id(mDeviceId);
        cmdDeviceInfo.setDevice_name("admin");
        cmdDeviceInfo.setDevice_pass("admin");
        cmdDeviceInfo.setDevice_type(mDevice.getDeviceType());
        cmdDeviceInfo.setLive_type(LiveType.NORMAL);

        StartVideoRequest request = new StartVideoRequest();
        request.setCh_no(channle);
        request.setClient_type(ClientType.PHONE_ANDROID);
        // Brinovio devices request quality 45; all others request 60.
        if (DeviceHelper.isBrinovioDevice(mDevice)) {
            request.setVideo_quality(45);
        } else {
            request.setVideo_quality(60);
        }
        // Sub-stream selector passed as 0, as in both recorder start sequences.
        request.setVstrm(0);

        // Registered before the start request is sent, so frames that arrive right after a
        // successful start already reach handlerData.
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(mDeviceId, this);
        Velravik.get().getDeviceSdk().command().startVideo(cmdDeviceInfo, request)
                .subscribe(new Action1<StartVideoResponse>() {
                    @Override
                    public void call(StartVideoResponse startVideoResponse) {
                        int code = startVideoResponse.getCode();
                        // A code of 0 means the stream started. The timeout is only scheduled here
                        // when run() has already created the handler; otherwise run() schedules
                        // it.
                        if (code == 0) {
                            LogUtil.d(TAG, "device:" + mDeviceId + "=======start video success============/alias=" + mDevice.getAlias());
                            if (mTimeOutHandler != null) {
                                mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
                            }
                        } else {
                            LogUtil.d(TAG, "device:" + mDeviceId + "========start video error :" + mDeviceId + "==================/alias=" + mDevice.getAlias());
                            // Any non-zero code ends the task at once: release stops the stream
                            // and frees decoders, and the count-down lets run() return.
                            release();
                            mLatch.countDown();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.d(TAG, "device:" + mDeviceId + "========start video error :" + mDeviceId + "==================/alias=" + mDevice.getAlias());
                        release();
                        mLatch.countDown();
                    }
                });
        return true;
    }

    /**
     * Starts the split-screen recorder stream in three chained steps: get the channel layout, send
     * it back with SetChanADV, then start video. Returns false only when the device is not in the
     * cache, although the callback is registered even then.
     */
    private boolean startDvrNvrSplitVideo() {
        boolean start = false;
        final Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(mDeviceId, this);
        if (device != null) {
            GetLayoutRequest request = new GetLayoutRequest();
            request.setCh_no(0);

            // concat emits the cached matrix from the device's extend data first; takeFirst keeps
            // the first non-null one, so the layout observable is only subscribed to when the
            // cache has no matrix.
            Observable
                    .concat(
                            Observable.just(device).map(new Func1<Device, int[][]>() {
                                @Override
                                public int[][] call(Device device) {
                                    int[][] results = null;
                                    DeviceExtendData extendData = device.getExtendData();
                                    // A missing or non-recorder extend data yields null, which the
                                    // filter below skips so the live layout is tried.
                                    if (extendData == null) return null;
                                    if (extendData instanceof NVRExtendData) {
                                        NVRExtendData nvrExtendData = (NVRExtendData) extendData;
                                        results = nvrExtendData.getMatrix();
                                    }
                                    return results;
                                }
                            }),
                            Velravik.get().getDeviceSdk().command().getLayout(device.getCmdDeviceInfo(), request)
                                    .map(new Func1<GetLayoutResponse, int[][]>() {
                                        @Override
                                        public int[][] call(GetLayoutResponse getLayoutResponse) {
                                            int[][] results;
                                            int code = getLayoutResponse.getCode();
                                            if (code == 0) {
                                                int[] chans = getLayoutResponse.getChans();
                                                int matrix_x = getLayoutResponse.getMatrix_x();
                                                int matrix_y = getLayoutResponse.getMatrix_y();

                                                // Unflattens the channel list row-major: with
                                                // matrix_x = 2 and matrix_y = 3, chans[4] lands in
                                                // results[1][1] because 1 * 3 + 1 = 4.
                                                results = new int[matrix_x][matrix_y];
                                                for (int i = 0; i < matrix_x; i++) {
                                                    for (int j = 0; j < matrix_y; j++) {
                                                        results[i][j] = chans[i * matrix_y + j];
                                                    }
                                                }
                                                NVRExtendData extendData = new NVRExtendData();
                                                extendData.setMatrix(results);
                                                // Caches the fetched layout on the device so the
                                                // next capture can skip the layout request.
                                                device.setExtendData(extendData);
                                            } else {
                                                Observable.error(new Throwable());
                                                // A failed layout yields an empty 0x0 matrix, which
                                                // passes the non-null filter; reading matrix[0] in
                                                // the next step then throws, and that error reaches
                                                // the error action below, which releases and counts
                                                // down.
                                                results = new int[0][0];
                                            }
                                            return results;
                                        }
                                    }))
                    .takeFirst(new Func1<int[][], Boolean>() {
                        @Override
                        public Boolean call(int[][] matrix) {
                            return matrix != null;
                        }
                    })
                    .flatMap(new Func1<int[][], Observable<BaseCmdResponse>>() {
                        @Override
                        public Observable<BaseCmdResponse> call(int[][] matrix) {
                            int matrix_x = matrix.length;
                            int matrix_y = matrix[0].length;
                            int[] chans = new int[matrix_x * matrix_y];

                            // Flattens back in the same row-major order: with matrix_y = 3, index
                            // 4 gives i_h = 4 / 3 = 1 and i_v = 4 % 3 = 1.
                            for (int i = 0; i < matrix_x * matrix_y; i++) {
                                int i_h = i / matrix_y;
                                int i_v = i % matrix_y;
                                chans[i] = matrix[i_h][i_v];
                            }
                            SetChanADVRequest request = new SetChanADVRequest();
                            request.setCh_no(0);
                            request.setChans_count(matrix_x * matrix_y);
                            request.setMatrix_x(matrix_x);
                            request.setMatrix_y(matrix_y);
                            request.setChans(chans);
                            return Velravik.get().getDeviceSdk().command().setChanAdv(device.getCmdDeviceInfo(), request);
                        }
                    })
                    .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                        @Override
                        public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                            // Video is only started after the recorder accepts the layout; a
                            // non-zero code becomes an error that ends the chain.
                            if (baseCmdResponse.getCode() == 0) {
                                StartVideoRequest request = new StartVideoRequest();
                                request.setClient_type(ClientType.PHONE_ANDROID);
                                // Both recorder paths ask for quality 30 and pass no channel
                                // number.
                                request.setVideo_quality(30);
                                request.setVstrm(0);
                                return Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), request);
                            } else {
                                return Observable.error(new Throwable());
                            }
                        }
                    }).subscribe(new Action1<StartVideoResponse>() {
                @Override
                public void call(StartVideoResponse response) {
                    if (response.getCode() == 0) {
                        if (mTimeOutHandler != null) {
                            mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
                        }
                    } else {
                        Observable.error(new Throwable());
                        release();
                        mLatch.countDown();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // Any error in the chain (layout, channel setup or start) ends the task the
                    // same way as a non-zero start code.
                    release();
                    mLatch.countDown();
                }
            });
            start = true;
        }
        return start;
    }

    /**
     * Starts a four-channel recorder: it first selects channels 1 to 4, whose frames handlerData
     * routes to the four tile decoders, then starts the video. Returns false only when the device
     * is not in the cache.
     */
    private boolean startDvrNvrVideo() {
        boolean start = false;
        final Device device = DeviceCache.getInstance().getDevice(mDeviceId);
        Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().register(mDeviceId, this);
        if (device != null) {
            SetChanRequest request = new SetChanRequest();
            request.setCh_no(0);
            // The count and the array must match; these four channel numbers are the only keys
            // saveDeviceThumb reads for the mosaic.
            request.setChans_count(4);
            request.setChans(new int[]{1, 2, 3, 4});
            Velravik.get().getDeviceSdk().command().setChan(device.getCmdDeviceInfo(), request)
                    .flatMap(new Func1<BaseCmdResponse, Observable<StartVideoResponse>>() {
                        @Override
                        public Observable<StartVideoResponse> call(BaseCmdResponse baseCmdResponse) {
                            if (baseCmdResponse.getCode() == 0) {
                                StartVideoRequest request = new StartVideoRequest();
                                request.setClient_type(ClientType.PHONE_ANDROID);
                                request.setVideo_quality(30);
                                request.setVstrm(0);
                                return Velravik.get().getDeviceSdk().command().startVideo(device.getCmdDeviceInfo(), request);
                            } else {
                                return Observable.error(new Throwable());
                            }
                        }
                    }).subscribe(new Action1<StartVideoResponse>() {
                @Override
                public void call(StartVideoResponse startVideoResponse) {
                    if (startVideoResponse.getCode() == 0) {
                        if (mTimeOutHandler != null) {
                            mTimeOutHandler.sendEmptyMessageDelayed(MSG_TOLERATE_TRASH_DATA_TIME, MAX_TOLERATE_TRASH_DATA_TIME);
                        }
                    } else {
                        Observable.error(new Throwable());
                        release();
                        mLatch.countDown();
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    release();
                    mLatch.countDown();
                }
            });
            start = true;
        }
        return start;
    }

    /**
     * 关闭设备的预览和监听
     */
    private boolean stopLiveVideo(final int channle) {

        // Other listeners on the same device still need the stream, so this task only removes its
        // own callback.
        if (Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().getCallbacksCount(mDeviceId) > 1) {
            //如果监听器不止一个，不需要发停止预览的请求
            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(mDeviceId, this);
        } else {
            // This task is the last listener, so after unregistering it also asks the device to
            // stop streaming. The reply and any error are ignored, because the task is already
            // finishing.
            Velravik.get().getDeviceSdk().cbDispatcher().videoDispatcher().unregister(mDeviceId, this);
            CmdDeviceInfo cmdDeviceInfo = new CmdDeviceInfo();
            cmdDeviceInfo.setDevice_id(mDeviceId);
            cmdDeviceInfo.setDevice_name("admin");
            cmdDeviceInfo.setDevice_pass("admin");
            cmdDeviceInfo.setDevice_type(mDevice.getDeviceType());
            cmdDeviceInfo.setLive_type(LiveType.NORMAL);

            StopVideoRequest request = new StopVideoRequest();
            // release passes channel 1 for IPC devices and channel 0 for every other type.
            request.setCh_no(channle);
            Velravik.get().getDeviceSdk().command().stopVideo(cmdDeviceInfo, request)
                    .subscribe(new Action1<BaseCmdResponse>() {
                        @Override
                        public void call(BaseCmdResponse baseCmdResponse) {
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
        return true;
    }

    private boolean checkWhetherSaveDeviceThumb(String account, String deviceId, boolean needForceToSaveThumb) {
        boolean result = true;
        //判断缓存是否有缓存
        if (!needForceToSaveThumb) {
            // The path comes from the account, device id and the constructor's channel; a null
            // path or missing file keeps the default true.
            String filePath = FileUtil.getDeviceThumbAbsolutePath(account, deviceId, channel);
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists() && file.isFile()) {
                    long lastModifiedTime = file.lastModified();
                    long currentTime = System.currentTimeMillis();
                    // Example: a file written 5 minutes ago gives 300000 < 600000, so result
                    // becomes false and the capture is skipped.
                    if (currentTime - lastModifiedTime < NEED_REPLACE_THUMB_THRESHOLD_TIME) {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    @Override
    public synchronized boolean handlerData(int channel, int frameType, long timeStamp, boolean isKeyFrame, byte[] data) {
        // A frame type of 5 is handed to the decoder as 4; every other value passes through
        // unchanged.
        initDecodeIfNotExist(frameType == 5 ? 4 : frameType);
        DeviceType deviceType = mDevice.getDeviceType();

        if (DeviceType.IPC.equals(deviceType) ||
                DeviceType.RING == deviceType ||
                DeviceType.FISH_EYE_IPC == deviceType ||
                DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType ||
                DeviceType.IPC_HUB == deviceType ||
                DeviceType.DVR.equals(deviceType)
                || DeviceType.NVR.equals(deviceType)
                || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                || DeviceType.DVR_SPLIT.equals(deviceType)
                || DeviceType.NVR_SPLIT.equals(deviceType)) {
            if (mDecoder == null) return false;
            // The frame is always cached under key 1, which is where saveDeviceThumb looks for
            // single-stream devices.
            decordBitmap(mDecoder, 1, data, timeStamp, isKeyFrame);
            // True once the frame is saved, or on any later packet because isSuccess is already
            // set; either way the task stops the stream and wakes run().
            if (saveDeviceThumb()) {
                release();
                mLatch.countDown();
                return true;
            }
        } else if (DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType) || DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
            // A tile that is already decoded ignores further packets from its channel, and those
            // packets don't count toward the packet limit.
            if (mCacheBitmap.get(channel) != null) return true;
            Decoder incomeDecoder;
            if (channel == 1) {
                incomeDecoder = mDNDecoder1;
            } else if (channel == 2) {
                incomeDecoder = mDNDecoder2;
            } else if (channel == 3) {
                incomeDecoder = mDNDecoder3;
            } else {
                incomeDecoder = mDNDecoder4;
            }
            decordBitmap(incomeDecoder, channel, data, timeStamp, isKeyFrame);
            // The mosaic is saved on the first packet that completes all four tiles; until then,
            // each packet adds to the counter below.
            if (mCacheBitmap.get(1) != null && mCacheBitmap.get(2) != null && mCacheBitmap.get(3) != null && mCacheBitmap.get(4) != null) {
                if (saveDeviceThumb()) {
                    release();
                    mLatch.countDown();
                    return true;
                }
            }
        }
        // Only reached when no image was saved for this packet; a decoded frame reset the counter
        // to 0 in decordBitmap, so this counts packets since the last decoded frame.
        mTrashDataTimes++;

        if (mTrashDataTimes > MAX_TOLERATE_TRASH_DATA_NUM) {
            if (mDevice.getDeviceType() == DeviceType.DVR_NO_MIX_MULTI_CHANNEL || mDevice.getDeviceType() == DeviceType.NVR_NO_MIX_MULTI_CHANNEL) {
                // Four-channel recorders keep whatever tiles they have as a partial mosaic;
                // single-stream devices give up without saving.
                saveDeviceThumb();
            }
            release();
            mLatch.countDown();
        }

        return true;
    }

    /**
     * Feeds one packet to the decoder and, when it reports a whole frame, copies the decoded
     * pixels into a new bitmap cached under the given channel. Returns null when the decoder is
     * null, no frame is ready or the decoder reports -1 for size, width, height or the decode
     * result.
     */
    private Bitmap decordBitmap(Decoder decoder, int channel, byte[] data, long timeStamp, boolean isKeyFrame) {
        if (decoder != null) {
            // The raw buffer is shared by all decoders; checkAndAdjustBufferSize either rewinds it
            // to position 0 or replaces it with a big enough one, so put always writes the packet
            // from the start.
            mPreDecodeByteBuffer = checkAndAdjustBufferSize(decoder, mPreDecodeByteBuffer, data.length);
            mPreDecodeByteBuffer.put(data);
            decoder.consumeNalUnitsFromDirectBuffer(mPreDecodeByteBuffer, data.length, timeStamp, isKeyFrame);
            boolean frameReady = decoder.isFrameReady();
            if (frameReady) {
                // A ready frame proves the stream is healthy, so the packet limit starts counting
                // again from zero.
                mTrashDataTimes = 0;
                int bufferSize = decoder.getOutputByteSize();
                int targetWidth = decoder.getWidth();
                int targetHeight = decoder.getHeight();
                if (bufferSize != -1 && targetHeight != -1 && targetWidth != -1) {
                    mDecodedByteBuffer = checkAndAdjustBufferSize(decoder, mDecodedByteBuffer, bufferSize);
                    long ret = decoder.decodeFrameToDirectBuffer(mDecodedByteBuffer, 0);
                    if (ret != -1) {
                        // decodeFrameToDirectBuffer leaves the position where it was; it is reset
                        // to 0 so copyPixelsFromBuffer reads the pixels from the first byte.
                        mDecodedByteBuffer.position(0);
                        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                        bitmap.copyPixelsFromBuffer(mDecodedByteBuffer);
                        mCacheBitmap.put(channel, bitmap);
                        return bitmap;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Set by notifyToUpdate after the first save; it turns later saveDeviceThumb calls into no-ops
     * that return true, so a frame and a timeout arriving together don't write the thumbnail
     * twice.
     */
    boolean isSuccess = false;
    /**
     * Returns true when an image was written now or earlier, and false when there is nothing to
     * save yet. The lock is the same one handlerData and the timeout handler hold, so it is
     * reentrant from those callers.
     */
    private boolean saveDeviceThumb() {
        synchronized (this) {
            if (isSuccess) {
                return true;
            }
            DeviceType deviceType = mDevice.getDeviceType();
            if (DeviceType.IPC.equals(deviceType) || DeviceType.DVR.equals(deviceType) || DeviceType.NVR.equals(deviceType) || DeviceType.RING == deviceType || DeviceType.FISH_EYE_IPC == deviceType || DeviceType.GARAGE_DOOR_OPENER_WITH_CAMERA == deviceType || DeviceType.IPC_HUB == deviceType
                    || DeviceType.DVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.NVR_NO_MIX_NO_MULTI_CHANNEL.equals(deviceType)
                    || DeviceType.DVR_SPLIT.equals(deviceType)
                    || DeviceType.NVR_SPLIT.equals(deviceType)) {
                Bitmap bitmap = mCacheBitmap.get(1);
                if (bitmap != null) {
                    // The file is written and the broadcast sent only when account and device id
                    // are known, yet true is returned either way, so the caller still finishes the
                    // task.
                    if (mAccount != null && mDeviceId != null) {
                        saveDeviceThumb(mAccount, mDeviceId, channel, bitmap, DeviceHelper.isFishDevice(mDevice));
                        notifyToUpdate(mDeviceId);
                        mIsRunning = false;
                    }
                    return true;
                }
            } else if (DeviceType.DVR_NO_MIX_MULTI_CHANNEL.equals(deviceType) || DeviceType.NVR_NO_MIX_MULTI_CHANNEL.equals(deviceType)) {
                Bitmap bitmap1 = mCacheBitmap.get(1);
                Bitmap bitmap2 = mCacheBitmap.get(2);
                Bitmap bitmap3 = mCacheBitmap.get(3);
                Bitmap bitmap4 = mCacheBitmap.get(4);

                // The mosaic size is twice the first non-null tile's size, in channel order.
                // Example: a 640x360 first tile gives a 1280x720 mosaic with 640x360 quadrants.
                int width = 0;
                int height = 0;
                if (bitmap1 != null) {
                    width = Math.max(bitmap1.getWidth() * 2, width);
                    height = Math.max(bitmap1.getHeight() * 2, height);
                } else if (bitmap2 != null) {
                    width = Math.max(width, bitmap2.getWidth() * 2);
                    height = Math.max(height, bitmap2.getHeight() * 2);
                } else if (bitmap3 != null) {
                    width = Math.max(width, bitmap3.getWidth() * 2);
                    height = Math.max(height, bitmap3.getHeight() * 2);
                } else if (bitmap4 != null) {
                    width = Math.max(width, bitmap4.getWidth() * 2);
                    height = Math.max(height, bitmap4.getHeight() * 2);
                }
                // No tile decoded at all: nothing is saved and the caller keeps waiting or
                // releases.
                if (width == 0 || height == 0) return false;
                // Tiles that never decoded leave their quadrant unpainted. Each tile is scaled
                // into its quadrant whatever its own size is.
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                if (bitmap1 != null) {
                    Rect srcRect = new Rect(0, 0, bitmap1.getWidth(), bitmap1.getHeight());
                    // Quadrant layout: channel 1 top-left, 2 top-right, 3 bottom-left, 4
                    // bottom-right.
                    Rect desRect = new Rect(0, 0, width / 2, height / 2);
                    canvas.drawBitmap(bitmap1, srcRect, desRect, null);
                }

                if (bitmap2 != null) {
                    Rect srcRect = new Rect(0, 0, bitmap2.getWidth(), bitmap2.getHeight());
                    Rect desRect = new Rect(width / 2, 0, width, height / 2);
                    canvas.drawBitmap(bitmap2, srcRect, desRect, null);
                }

                if (bitmap3 != null) {
                    Rect srcRect = new Rect(0, 0, bitmap3.getWidth(), bitmap3.getHeight());
                    Rect desRect = new Rect(0, height / 2, width / 2, height);
                    canvas.drawBitmap(bitmap3, srcRect, desRect, null);
                }

                if (bitmap4 != null) {
                    Rect srcRect = new Rect(0, 0, bitmap4.getWidth(), bitmap4.getHeight());
                    Rect desRect = new Rect(width / 2, height / 2, width, height);
                    canvas.drawBitmap(bitmap4, srcRect, desRect, null);
                }
                if (bitmap != null) {
                    if (mAccount != null && mDeviceId != null) {
                        saveDeviceThumb(mAccount, mDeviceId, channel, bitmap, DeviceHelper.isFishDevice(mDevice));
                        notifyToUpdate(mDeviceId);
                        mIsRunning = false;
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 鱼眼设备保存16:9的图，并在其旁边另存一张1:1的图
     *
     * @param isFishDev 是否鱼眼设备
     */
    private void saveDeviceThumb(String account, String devId, int channel, Bitmap bitmap, boolean isFishDev) {
        // Fisheye frames are first squeezed or stretched to 16:9 at the source height: a height of
        // 720 gives (int)(720 / 9 * 16) = 1280 wide.
        if (isFishDev) {
            Bitmap bitmap16_9 = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getHeight() / 9f * 16f), bitmap.getHeight(), false);
            // The 1:1 companion file is only made when this write succeeds.
            boolean b = FileUtil.saveDeviceThumb(account, devId, channel, bitmap16_9);
            if (b) {
                String deviceThumbAbsolutePath = FileUtil.getDeviceThumbAbsolutePath(account, devId, channel);

                if (!TextUtils.isEmpty(deviceThumbAbsolutePath)) {
                    // The file just written under the normal name is renamed to the 16:9 name, so
                    // for fisheye devices the normal path no longer holds a file after this step.
                    String new16_9path = deviceThumbAbsolutePath.replace(".png", "$16_9$.png");
                    String new1_1path = deviceThumbAbsolutePath.replace(".png", "$1_1$.png");
                    File file16_9 = new File(new16_9path);
                    File devThumb = new File(deviceThumbAbsolutePath);
                    devThumb.renameTo(file16_9);

                    File file1_1 = new File(new1_1path);
                    // The square image is written once and kept on later captures.
                    if (!file1_1.exists()) {
                        FileOutputStream os = null;
                        Bitmap bgBitmap = null;
                        try {
                            file1_1.createNewFile();
                            int w = bitmap16_9.getWidth();
                            int h = bitmap16_9.getHeight();

                            if (DeviceHelper.isFishExternal(mDevice)) {
                                // External-mount fisheye: the square is as wide as the frame.
                                // Example: 1280x720 gives a 1280x1280 square with the frame drawn
                                // at y = (1280 - 720) / 2 = 280, centred with black above and
                                // below.
                                bgBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
                            } else {
                                // Other fisheye devices: the square is as tall as the frame.
                                // Example: 1280x720 gives 720x720, with x = 360 - 640 = -280, so
                                // 280 px are cut from each side.
                                bgBitmap = Bitmap.createBitmap(h, h, Bitmap.Config.ARGB_8888);
                            }

                            Canvas canvas = new Canvas(bgBitmap);
                            canvas.drawColor(Color.BLACK);
                            Paint pt = new Paint();
                            pt.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));


                            if (DeviceHelper.isFishExternal(mDevice)) {
                                canvas.drawBitmap(bitmap16_9, 0, (w - h) / 2, pt);
                            } else {
                                canvas.drawBitmap(bitmap16_9, h / 2 - w / 2, 0, pt);
                            }

                            os = new FileOutputStream(new1_1path);
                            // Written as JPEG at quality 60 under the name built above.
                            bgBitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
                            os.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The square bitmap is only needed for the write, so it is recycled
                            // even when the write failed.
                            if (bgBitmap != null && !bgBitmap.isRecycled()) {
                                bgBitmap.recycle();
                            }
                        }
                    }
                }
            }
        } else {
            FileUtil.saveDeviceThumb(account, devId, channel, bitmap);
        }
        // Recycles the bitmap passed in, which is the cached frame or the mosaic. The cache keeps
        // a reference until release clears it, so nothing may draw a cached bitmap after a save.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }


    @Override
    public void release() {
        // Clearing the cache first means a late tile can't complete an old mosaic.
        mCacheBitmap.clear();
        mTrashDataTimes = 0;
        if (mDevice != null) {
            DeviceType deviceType = mDevice.getDeviceType();
            if (DeviceType.IPC.equals(deviceType)) {
                stopLiveVideo(1);
            } else {
                stopLiveVideo(0);
            }
        }
        LogUtil.d(TAG, "device:" + mDeviceId + ";release");
        // Drops every pending timeout copy, including one scheduled both by run() and by a start
        // callback.
        if (mTimeOutHandler != null) mTimeOutHandler.removeMessages(MSG_TOLERATE_TRASH_DATA_TIME);

        if (mTimeOutHandlerThread != null) {
            // Quitting a HandlerThread that never started just returns false, so the early-failure
            // path in run() can release safely.
            mTimeOutHandlerThread.quit();
            LogUtil.d(TAG, "device:" + mDeviceId + ";release  mTimeOutHandlerThread.quit");
        }
        // The shared buffers were allocated through whichever decoder saw the first packet; they
        // are freed through the single decoder if present, else the first tile decoder.
        Decoder freeDecoder = null;
        if (mDecoder != null) {
            freeDecoder = mDecoder;
        } else if (mDNDecoder1 != null) {
            freeDecoder = mDNDecoder1;
        }
        if (mPreDecodeByteBuffer != null) {
            if (freeDecoder != null) {
                freeDecoder.freeDecodeBuffer(mPreDecodeByteBuffer);
            }
            mPreDecodeByteBuffer = null;
        }

        if (mDecodedByteBuffer != null) {
            if (freeDecoder != null) {
                freeDecoder.freeDecodeBuffer(mDecodedByteBuffer);
            }
            mDecodedByteBuffer = null;
        }

        if (mDecoder != null) {
            mDecoder.destroy();
            mDecoder = null;
        }
        if (mDNDecoder1 != null) {
            mDNDecoder1.destroy();
            mDNDecoder1 = null;
        }
        if (mDNDecoder2 != null) {
            mDNDecoder2.destroy();
            mDNDecoder2 = null;
        }
        if (mDNDecoder3 != null) {
            mDNDecoder3.destroy();
            mDNDecoder3 = null;
        }
        if (mDNDecoder4 != null) {
            mDNDecoder4.destroy();
            mDNDecoder4 = null;
        }

        // Reports completion to the task manager; run() also calls taskExecuteOver on its
        // early-exit paths, which never reach release.
        getTaskManager().taskExecuteOver(this);
        mIsRunning = false;
    }

    @Override
    public void setTag(String tag) {
        super.setTag(tag);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public void notifyToUpdate(String deviceId) {
        // Set before the broadcast so any save attempt that runs after this returns early.
        isSuccess = true;
        VelravikApplication application = VelravikApplication.get();
        if (application != null) {
            // Receivers read the device id from EXTRA_DEVICE_ID to know which thumbnail to reload.
            Intent intent = new Intent(ACTION_UPDATE_DEVICE_THUMB);
            intent.putExtra(EXTRA_DEVICE_ID, deviceId);
            application.sendBroadcast(intent);
        }
    }

    @Override
    public String getTag() {
        return mDeviceId;
    }

    @Override
    public boolean isRunning() {
        // Reports mIsPreparing, which is initialised to true and is not changed anywhere in this
        // class.
        return mIsPreparing;
    }

    @Override
    public void onRecieve(String devId, MsgType type, AvData data) {
        // Adapts the SDK's packet to handlerData: channel, numeric data code, timestamp, key-frame
        // flag (1 means key frame) and payload.
        handlerData(data.getCh_no(), data.getData_code().intVal(), data.getTime_stamp(), data.getKey_frame() == 1, data.getData());
    }


    /**
     * Returns a buffer that can hold dataSize bytes with its position at 0. A null buffer gets
     * max(dataSize, 100000); a too-small one is freed and replaced by one of exactly dataSize;
     * otherwise it is rewound. Example: a 30000-byte first packet allocates 100000, and a later
     * 150000-byte packet replaces it with a 150000-byte buffer.
     */
    private ByteBuffer checkAndAdjustBufferSize(Decoder deocde, ByteBuffer byteBuffer, int dataSize) {
        if (byteBuffer == null) {
            int bufferSize;
            if (dataSize < DEFAULT_BUFFER_SIZE) {
                bufferSize = DEFAULT_BUFFER_SIZE;
            } else {
                bufferSize = dataSize;
            }
            byteBuffer = deocde.allocDecodeBuffer(bufferSize);
        } else if (byteBuffer.capacity() < dataSize) {
            if (deocde != null) {
                deocde.freeDecodeBuffer(byteBuffer);
            }
            byteBuffer = deocde.allocDecodeBuffer(dataSize);
        } else {
            byteBuffer.rewind();
        }

        return byteBuffer;
    }
}
