/*
 * Converts a cloud-stored recording into a local MP4 file by feeding its raw video through a
 * device player and recording that player's output. setInfo must run first to store the device id,
 * playback info, path and listener; startTrans then opens an MP4_TRANS device player and starts
 * cloud playback, passing each packet to that player's raw video callback. The end or error
 * callback tears down both players, clears the busy flag and reports on the main thread.
 */
package com.velravik.player.record;

import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.callback.OnFigureOutFrameListener;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;

import java.nio.ByteBuffer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class Mp4TransHelper {

    /**
     * Set by setInfo; every use checks it for null, so a conversion also runs without a listener.
     */
    private OnMp4TransStateListener mListener;

    /**
     * Returns one shared helper, created under a class lock on first call, so only one set of
     * conversion settings exists at a time.
     */
    public static Mp4TransHelper getInstance() {
        if (mInstance == null) {
            synchronized (Mp4TransHelper.class) {
                if (mInstance == null) {
                    mInstance = new Mp4TransHelper();
                }
            }
        }
        return mInstance;
    }


    private static Mp4TransHelper mInstance;
    private Mp4TransHelper() {
    }

    /**
     * Stored by setInfo and read by the callbacks when they run, so a later setInfo changes the
     * device and path they use.
     */
    private String mFilePath;
    private String mDeviceId;
    private CloudRecordPlayInfo mInfo;

    /**
     * True from the first step of startTrans until the end or error callback clears it.
     */
    public boolean isTransing() {
        return mIsTransing;
    }

    public void setIsTransing(boolean isTransing) {
        this.mIsTransing = isTransing;
    }

    private volatile boolean mIsTransing = false;

    /**
     * Created by startTrans when null and set back to null after it stops, so each conversion
     * after an end or error gets a fresh player.
     */
    private CloudRecordPlayback mCloudPlayer;

    public void setInfo(String deviceId, CloudRecordPlayInfo item, String path, OnMp4TransStateListener listener) {
        this.mDeviceId = deviceId;
        this.mInfo = item;
        this.mFilePath = path;
        this.mListener = listener;
    }

    public void startTrans(){
        // Raised before any setup, so isTransing is already true when onMp4TransStarted runs.
        setIsTransing(true);
        if (mCloudPlayer == null) {
            mCloudPlayer = new CloudRecordPlayback();
        }
        if(mListener != null){
            mListener.onMp4TransStarted();
        }
        // Methods are called on the Device found for mDeviceId without a check, so the id should
        // name a device present in DeviceCache.
        Device dev = DeviceCache.getInstance().getDevice(mDeviceId);
        AudioTrackExtendData audioTrackExtendData = dev.getAudioTrackExtendData();
        // Opens channel 0 with the device's audio format when it has audio track data, else 8000
        // Hz, 1 channel and 16 bits; fish and DVR or NVR flags come from DeviceHelper.
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.MP4_TRANS,
                mDeviceId, new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(mDeviceId)),
                DeviceHelper.isDvrOrNvr(DeviceCache.getInstance().getDevice(mDeviceId))
                , new OnFigureOutFrameListener() {
                    // Its arguments are ignored; each call starts recording the stored device to
                    // mFilePath under MP4_TRANS.
                    @Override
                    public void onFigureOutFrame(String deviceId, int channelNo, int dataType, int renderDataType, ByteBuffer data, long timeStamp, int width, int height) {
                        // Recording starts once the first frame has been decoded
                        DevicePlayHelper.getInstance().startRecord(mDeviceId,mFilePath, Category.MP4_TRANS);
                    }
                });
        // Requests the recording in mInfo from file-type cloud storage as raw video packets, which
        // the receiver below forwards to the MP4_TRANS player.
        mCloudPlayer.playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType.FILE_STORAGE, mInfo
                , new CloudRecordPlayback.RawLiveVideoReceiver() {
                    @Override
                    public void onReceive(int channelNo, int dataCode, long timeStamp, boolean isKeyFrame, byte[] data) {
                        // Each packet is rebuilt as a video AvData so it can be delivered as a
                        // video_stream message, like data from the device itself.
                        AvData avData = new AvData();
                        avData.setCh_no(channelNo);
                        avData.setData(data);
                        avData.setData_type(DataType.VIDEO_DATA);
                        avData.setKey_frame(isKeyFrame ? (byte) 1 : (byte) 0);
                        avData.setSize(data.length);
                        // The long timestamp is cast to int, keeping only its low 32 bits; for
                        // example 4294967301 becomes 5.
                        avData.setTime_stamp((int) timeStamp);
                        avData.setData_code(DataCode.getDataCode(dataCode));
                        // Looked up per packet; while no callback is registered for MP4_TRANS and
                        // this device, the packet is dropped.
                        OnVideoDataCallback videoRawDataCallback = DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.MP4_TRANS, mDeviceId);
                        if(videoRawDataCallback != null){
                            videoRawDataCallback.onRecieve(mDeviceId, MsgType.video_stream, avData);
                        }
                        if(mListener != null){
                            // Reports a fixed 50 for every packet rather than a measured fraction.
                            mListener.onMp4TransProcessing(50);
                        }
                    }
                }
                , null, new OnCloudRecordPlaybackStateListener() {
                    @Override
                    public void onPlaybackEnd() {
                        // Recording stops, then the device player started for MP4_TRANS, before the
                        // cloud player is stopped and released, and the flag is cleared before the
                        // listener runs, so the listener sees isTransing as false.
                        DevicePlayHelper.getInstance().stopRecord(mDeviceId, Category.MP4_TRANS);
                        DevicePlayHelper.getInstance().stopPlayDevice(Category.MP4_TRANS, mDeviceId);
                        mCloudPlayer.stop();
                        mCloudPlayer = null;
                        setIsTransing(false);
                        // Posts the finish report to the Android main thread; the empty error
                        // action stops RxJava from rethrowing a delivery error.
                        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if(mListener != null){
                                    mListener.onMp4TransFinished(mFilePath);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                    }


                    @Override
                    public void onPlaybackError() {
                        // Same teardown order as onPlaybackEnd, but the listener gets
                        // onMp4TransFailed with the stored path.
                        DevicePlayHelper.getInstance().stopRecord(mDeviceId, Category.MP4_TRANS);
                        DevicePlayHelper.getInstance().stopPlayDevice(Category.MP4_TRANS, mDeviceId);
                        mCloudPlayer.stop();
                        mCloudPlayer = null;
                        setIsTransing(false);
                        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                if(mListener != null){
                                    mListener.onMp4TransFailed(mFilePath);
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
                    }
                }
                , false);
    }



}
