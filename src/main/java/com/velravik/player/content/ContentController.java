/*
 * Routes playback commands from a player held as a plain Object to a VideoController or an
 * AudioController. It picks the path from the player's runtime type (VelravikPlayer or
 * MediaPlayer) and from the UniqueId subtype: device, cloud, SD card, single-channel or
 * multi-channel. Device ids take their Device from the data source at the given position. Cloud,
 * SD and channel ids use the shared play device, and SD and cloud ids also read their record from
 * the data source. Cloud playback also feeds raw frames and audio from the cloud player into
 * callbacks kept by DevicePlayHelper. setSource must run before any other call because it creates
 * both controllers, and setPlayDevice and setCloudPlay must run before the paths that read them.
 */
package com.velravik.player.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.AvData;
import com.velravik.sdk.device.callback.data.OnAudioDataCallback;
import com.velravik.sdk.device.callback.data.OnVideoDataCallback;
import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.MsgType;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.callback.OnPlayerStateChangeListener;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.sinowave.ddp.AudioControlManager;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * Keeps a single data source, a single play device and a single cloud player at a time, so every
 * call on an instance works against whatever was set last.
 */
public class ContentController implements DanaPlayerControl {

    private String TAG = "SPlayer";

    /**
     * Created by setSource; stays null until then, so any call that uses it before setSource
     * throws NullPointerException.
     */
    private VideoController mVideoController;
    private AudioController mAudioController;

    /**
     * The device used by the cloud, SD-card and channel paths; device-id paths ignore it and cast
     * the data-source entry instead.
     */
    private Device mPlayDevice;
    /**
     * Needed by cloud start, stop, pause, resume and audio; those paths dereference it without a
     * null check.
     */
    private CloudRecordPlayback mCloudPlayer;

    /**
     * Entries are indexed by position and cast to Device, SdRecord, CloudRecordPlayInfo or
     * LocalRecord depending on the UniqueId subtype, so the list's contents must match the id type
     * used with it.
     */
    private DataSource mDataSource;
    protected OnMediaStateChangedListener mOnMediaStateChangedListener;

    /**
     * Defaults to file storage and is only read when a cloud stream starts, so changing it affects
     * the next startCloudVideo, not one already running.
     */
    private CloudRecordStorageType mCloudRecordStorageType = CloudRecordStorageType.FILE_STORAGE;

    public void setCloudPlay(CloudRecordPlayback cloudPlay) {
        this.mCloudPlayer = cloudPlay;
    }

    public void setPlayDevice(Device playDevice) {
        this.mPlayDevice = playDevice;
    }

    public Device getPlayDevice() {
        return mPlayDevice;
    }

    public void setCloudRecordStorageType(CloudRecordStorageType type) {
        this.mCloudRecordStorageType = type;
    }

    /**
     * Pushes the same listener into both controllers, so this must come after setSource or the
     * controller calls throw NullPointerException.
     */
    public void setOnMediaStateChangedListener(OnMediaStateChangedListener listener) {
        this.mOnMediaStateChangedListener = listener;
        mVideoController.setOnMediaStateChangedListener(listener);
        mAudioController.setOnMediaStateChangedListener(listener);
    }

    /**
     * Builds fresh controllers on every call, so a listener set earlier stays on the discarded
     * controllers and must be set again afterwards.
     */
    public void setSource(DataSource dataSource, Context context) {
        this.mDataSource = dataSource;
        this.mVideoController = new VideoController();
        this.mAudioController = new AudioController(context);
    }

    public int findIndexById(UniqueId uniqueId) {
        return mDataSource.findIndexById(uniqueId);
    }

    /**
     * Registered before each start so playing and timeout events from that start reach the
     * listener; the events go through the video controller's listener, which is the one given to
     * setOnMediaStateChangedListener.
     */
    public void setDanaOnVideoPlayerStateChanged(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        velravikPlayer.setOnPlayerStateChangeListener(new OnPlayerStateChangeListener() {
            @Override
            public void onVideoSizeChange(int channel, int videoWidth, int videoHeight) {
            }

            @Override
            public void onVideoPlaying(int channel) {
                mVideoController.getOnMediaStateChangedListener().onVideoStateChanged(uniqueId, MediaState.RUNNING);
            }

            @Override
            public void onVideoTimout() {
                // The player is stopped before TIME_OUT is reported, so a listener reacting to the
                // timeout finds it already stopped.
                velravikPlayer.stop(true);
                mVideoController.getOnMediaStateChangedListener().onVideoStateChanged(uniqueId, MediaState.TIME_OUT);
            }
        });
    }

    @Override
    public void startVideo(UniqueId uniqueId, int position, Object Player) {
        // Uses a default VideoController.Parameter, so callers that need custom start options must
        // call the four-argument overload.
        startVideo(uniqueId, position, Player, new VideoController.Parameter());
    }

    /**
     * Dispatches on the player's runtime type: a VelravikPlayer goes to one of the VelravikPlayer
     * start paths chosen by the UniqueId subtype, a MediaPlayer goes to local file playback, and
     * any other object is ignored without notice.
     */
    public void startVideo(UniqueId uniqueId, int position, Object Player, VideoController.Parameter parameter) {
        if (Player instanceof VelravikPlayer) {
            final VelravikPlayer velravikPlayer = (VelravikPlayer) Player;
            // Observable.just captures isPlaying() at this moment and, with no scheduler given,
            // onNext runs synchronously on the calling thread.
            Observable.just(velravikPlayer.isPlaying()).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Boolean isPlaying) {
                    // An already playing VelravikPlayer is not restarted; listeners only get
                    // RUNNING, so calling start twice never sends a second start sequence.
                    if (!isPlaying) {
                        setDanaOnVideoPlayerStateChanged(uniqueId, velravikPlayer);
                        // A UniqueId of any subtype not listed below starts nothing and sends no
                        // state.
                        if (uniqueId instanceof UniqueId.DeviceId) {
                            startIPCVideo(uniqueId, position, velravikPlayer, parameter);
                        } else if (uniqueId instanceof UniqueId.CloudId) {
                            startCloudVideo(uniqueId, position, velravikPlayer);
                        } else if (uniqueId instanceof UniqueId.SdId) {
                            startSdVideo(uniqueId, position, velravikPlayer);
                        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
                            startChannelVideo(uniqueId, position, velravikPlayer);
                        }
                    } else {
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.RUNNING);
                    }
                }
            });
        } else if (Player instanceof MediaPlayer) {
            startMediaPlayer(uniqueId, position, (MediaPlayer) Player);
        }
    }

    /**
     * Takes the Device from the data source at position, not the shared play device; the device id
     * is set on the player before preStart.
     */
    public void startIPCVideo(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer, VideoController.Parameter parameter) {
        LogUtil.d(TAG, "onStart");
        Device device = (Device) mDataSource.get(position);
        mVelravikPlayer.setDeviceId(device.getDeviceId());
        mVelravikPlayer.preStart(true, device.getDeviceId());
        mVideoController.startDanaIPCPlayer(uniqueId, device, mVelravikPlayer, parameter);
    }

    //当不想在startVideo方法中发送获取视频画面的指令
    public void startIPCVideoNoCmd(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer) {
        LogUtil.d(TAG, "onStart");
        Device device = (Device) mDataSource.get(position);
        // Unlike startIPCVideo, setDeviceId is not called on the player here, so only preStart
        // receives the device id.
        mVelravikPlayer.preStart(true, device.getDeviceId());
        mVideoController.startDanaIPCPlayerNoCmd(uniqueId, device, mVelravikPlayer);
    }

    /**
     * position is not read here; the channels come from the UniqueId, the device is the shared
     * play device and the data type comes from the data source.
     */
    public void startChannelVideo(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer) {
        LogUtil.d(TAG, "ChannelPlayer onStarting");

        // Channels are set before preStart so the player is configured for the requested channel
        // grid when it starts.
        setChannels(uniqueId, mVelravikPlayer);

        mVelravikPlayer.preStart(true, mPlayDevice.getDeviceId());
        mVideoController.startDanaChannelPlayer(uniqueId, mPlayDevice, mDataSource.getDataType(), mVelravikPlayer);
    }

    public void startSdVideo(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer) {
        // The SD record at position supplies the channel number, while the device is the shared
        // play device.
        SdRecord sdRecord = (SdRecord) mDataSource.get(position);
        mVelravikPlayer.setChannels(sdRecord.getChannelNum());
        mVelravikPlayer.preStart(true, mPlayDevice.getDeviceId());
        mVideoController.startSdPlayer(uniqueId, mPlayDevice, mVelravikPlayer, sdRecord);
    }

    /**
     * Cloud playback always uses channel 0, both on the player and in the {0} channel array passed
     * to DevicePlayHelper.
     */
    public void startCloudVideo(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer) {
        mVelravikPlayer.preStart(true, mPlayDevice.getDeviceId());
        mVelravikPlayer.setChannels(0);

        CloudRecordPlayInfo recordPlayInfo = (CloudRecordPlayInfo) mDataSource.get(position);
        // STARTED is reported before the DevicePlayHelper session and the cloud stream are set up,
        // so it signals that a start was requested, not that frames are arriving.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.STARTED);

        // Without audio-track extend data the helper is given 8000 Hz, 1 channel and 16 bits;
        // otherwise each value comes from the device's extend data.
        AudioTrackExtendData audioTrackExtendData = mPlayDevice.getAudioTrackExtendData();
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.CLOUD_VIDEO, mPlayDevice.getDeviceId(),
                new int[]{0}, audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16, DeviceHelper.isFishDevice(mPlayDevice),
                DeviceHelper.isDvrOrNvr(mPlayDevice),mVelravikPlayer);

        // Each raw cloud frame is wrapped as video AvData and handed to the video callback that
        // DevicePlayHelper holds for CLOUD_VIDEO and this device id.
        mVideoController.startCloudPlayer(uniqueId, mCloudPlayer, mCloudRecordStorageType, recordPlayInfo, new CloudRecordPlayback.RawLiveVideoReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp, boolean keyFrame, byte[] data) {

                LogUtil.d("cloud-test-time", "onReceive : format = " + format + ",time = " + System.currentTimeMillis() +
                        "; timeStamp:" + timeStamp + ";isKeyFrame :" + keyFrame + ";len : " + data.length);

                AvData avData = new AvData();
                avData.setCh_no(channel);
                avData.setData(data);
                avData.setData_type(com.velravik.sdk.device.constant.DataType.VIDEO_DATA);
                avData.setKey_frame(keyFrame ? 1 : 0);
                avData.setSize(data.length);
                // The long timestamp is narrowed to int, which keeps only its low 32 bits; for
                // example 4294967301 (2^32 + 5) becomes 5.
                avData.setTime_stamp((int) timeStamp);

                avData.setData_code(DataCode.getDataCode(format));

                // The callback is looked up again for every frame; if none is registered, for
                // example after stopCloudVideo, the frame is dropped.
                OnVideoDataCallback callback = DevicePlayHelper.getInstance().getVideoRawDataCallback(Category.CLOUD_VIDEO, mPlayDevice.getDeviceId());
                if (null != callback) {
                    callback.onRecieve(mPlayDevice.getDeviceId(), MsgType.video_stream, avData);
                }
            }
        }, null);
    }

    /**
     * The data source entry must be a LocalRecord; an IOException from the controller is only
     * logged, and no state change reaches the listener.
     */
    public void startMediaPlayer(UniqueId uniqueId, int position, MediaPlayer player) {
        LogUtil.e("MediaPlayer", "onStarting");
        LocalRecord localRecord = (LocalRecord) mDataSource.get(position);
        try {
            mVideoController.startMediaPlayer(uniqueId, localRecord, player);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("MediaPlayer", e.getMessage());
        }
    }

    public void setFishEyeRender(FishEyeRender render) {
        mVideoController.setFishEyeRender(render);
    }

    /**
     * Device ids stop with the data-source Device; cloud and SD ids use their own stop paths;
     * every other id type goes to stopDanaPlayer with the shared play device. MediaPlayer stops
     * report IDLE here.
     */
    @Override
    public void stopVideo(UniqueId uniqueId, int position, Object Player, boolean isCloseConn, boolean ignoreStopCmd, boolean needDrawBlack) {
        LogUtil.d(TAG, "onStop");
        if (Player instanceof VelravikPlayer) {
            VelravikPlayer mVelravikPlayer = (VelravikPlayer) Player;
            if (uniqueId instanceof UniqueId.DeviceId) {
                stopIPCVideo(uniqueId, position, mVelravikPlayer, isCloseConn, ignoreStopCmd);
            } else {
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    stopCloudVideo(uniqueId, mVelravikPlayer, device, needDrawBlack);
                } else if (uniqueId instanceof UniqueId.SdId) {
                    stopSdVideo(uniqueId, position, mVelravikPlayer, isCloseConn, needDrawBlack);
                } else {
                    mVideoController.stopDanaPlayer(uniqueId, device, mVelravikPlayer, isCloseConn, ignoreStopCmd);
                }
            }
        } else if (Player instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) Player;
            mVideoController.stopMediaPlayer(uniqueId, mediaPlayer);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        }
    }

    /**
     * Differs from stopVideo in two ways: device ids only unbind the render view and keep the
     * connection, and cloud and SD stops always pass true for needDrawBlack.
     */
    @Override
    public void stopPlaying(UniqueId uniqueId, int position, Object Player, boolean isCloseConn, boolean ignoreStopCmd) {
        if (Player instanceof VelravikPlayer) {
            VelravikPlayer mVelravikPlayer = (VelravikPlayer) Player;
            if (uniqueId instanceof UniqueId.DeviceId) {
                stopIPCPlaying(uniqueId, position, mVelravikPlayer);
            } else {
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    stopCloudVideo(uniqueId, mVelravikPlayer, device, true);
                } else if (uniqueId instanceof UniqueId.SdId) {
                    stopSdVideo(uniqueId, position, mVelravikPlayer, isCloseConn, true);
                } else {
                    mVideoController.stopDanaPlayer(uniqueId, device, mVelravikPlayer, isCloseConn, ignoreStopCmd);
                }
            }
        } else if (Player instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) Player;
            mVideoController.stopMediaPlayer(uniqueId, mediaPlayer);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, MediaState.IDLE);
        }
    }

    public void stopSdVideo(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer, boolean isCloseConn, boolean needDrawBlack) {
        // The record is read again from the data source, so position must still point at the
        // SdRecord that was started.
        SdRecord sdRecord = (SdRecord) mDataSource.get(position);
        mVideoController.stopSdPlayer(uniqueId, sdRecord, mPlayDevice, mVelravikPlayer, isCloseConn, needDrawBlack);
    }

    public void stopCloudVideo(UniqueId uniqueId, VelravikPlayer mVelravikPlayer, Device device, boolean needDrawBlack) {
        // Ends the DevicePlayHelper session for CLOUD_VIDEO, then stops the cloud player, then
        // lets the video controller finish the view.
        DevicePlayHelper.getInstance().stopPlayDevice(Category.CLOUD_VIDEO, device.getDeviceId());
        mCloudPlayer.stop();
        mVideoController.stopCloudPlayer(uniqueId, device, mVelravikPlayer, needDrawBlack);
    }

    public void stopIPCVideo(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer, boolean isCloseConn, boolean ignoreStopCmd) {
        Device device = (Device) mDataSource.get(position);
        mVideoController.stopDanaPlayer(uniqueId, device, mVelravikPlayer, isCloseConn, ignoreStopCmd);
    }

    /**
     * 不结束通话，只结束渲染
     */
    public void stopIPCPlaying(UniqueId uniqueId, int position, VelravikPlayer mVelravikPlayer) {
        Device device = (Device) mDataSource.get(position);
        mVideoController.unbindRenderView(uniqueId, device, mVelravikPlayer);
    }

    /**
     * Every branch casts Player to VelravikPlayer, so a MediaPlayer passed here throws
     * ClassCastException; id types not listed start no audio.
     */
    @Override
    public void startAudio(UniqueId uniqueId, int position, Object Player) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            LogUtil.d(TAG, "onAudioStart");
            mAudioController.startDanaAudio(uniqueId, (Device) mDataSource.get(position), (VelravikPlayer) Player);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.startDanaAudio(uniqueId, mPlayDevice, (VelravikPlayer) Player);
        } else if (uniqueId instanceof UniqueId.CloudId) {
            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
            startCloudAudio(mPlayDevice.getDeviceId(), (VelravikPlayer) Player);
        } else if(uniqueId instanceof UniqueId.SdId){
            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, MediaState.STARTED);
            // The SD branch opens the audio track with the same arguments as startCloudAudio, but
            // gets its audio through the SDK audio dispatcher instead of a cloud receiver.
            AudioControlManager.get().startAudioTrack(mPlayDevice.getAudioTrackSampleRate(), 4, 2);
            // Registers DevicePlayHelper's SDCARD_VIDEO audio callback for this device with the
            // SDK dispatcher, so SD audio reaches it; stopAudio unregisters by device id.
            SdkManager.get().cbDispatcher().audioDispatcher().register(mPlayDevice.getDeviceId(), DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.SDCARD_VIDEO, mPlayDevice.getDeviceId()));
            mAudioController.setDanaAudioPlayerCallback(Category.SDCARD_VIDEO, mPlayDevice.getDeviceId(),(VelravikPlayer) Player);
        }
    }

    /**
     * Opens the audio track, points the audio controller at the CLOUD_VIDEO category, then
     * installs a receiver that wraps each audio chunk as AvData without channel or timestamp.
     */
    public void startCloudAudio(final String deviceId, VelravikPlayer velravikPlayer) {
        AudioControlManager.get().startAudioTrack(mPlayDevice.getAudioTrackSampleRate(), 4, 2);
        mAudioController.setDanaAudioPlayerCallback(Category.CLOUD_VIDEO, deviceId, velravikPlayer);

        CloudRecordPlayback.LiveAudioReceiver audioReceiver = new CloudRecordPlayback.LiveAudioReceiver() {

            @Override
            public void onReceiveAudio(byte[] data) {
                AvData avData = new AvData();
                avData.setData(data);
                avData.setSize(data.length);
                avData.setData_type(com.velravik.sdk.device.constant.DataType.AUDIO_DATA);

                // Looked up on every chunk, so audio arriving after the helper's callback is gone
                // is dropped, not delivered.
                OnAudioDataCallback audioRawDataCallback = DevicePlayHelper.getInstance().getAudioRawDataCallback(Category.CLOUD_VIDEO, mPlayDevice.getDeviceId());
                if (null != audioRawDataCallback) {
                    audioRawDataCallback.onRecieve(mPlayDevice.getDeviceId(), MsgType.audio_stream, avData);
                }
            }
        };
        // Replaces any receiver set before; stopAudio clears it by setting null.
        mCloudPlayer.setAudioReceiver(audioReceiver);
    }

    /**
     * Follows the branches of startAudio: cloud detaches the receiver before releasing, and SD
     * unregisters dispatcher callbacks for the device id before releasing.
     */
    public void stopAudio(UniqueId uniqueId, int position, Object Player, boolean ignoreStopCmd) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            LogUtil.d(TAG, "onAudioStop");
            mAudioController.stopDanaAudio(uniqueId, (Device) mDataSource.get(position), (VelravikPlayer) Player, ignoreStopCmd);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.stopDanaAudio(uniqueId, mPlayDevice, (VelravikPlayer) Player, ignoreStopCmd);
        } else if (uniqueId instanceof UniqueId.CloudId) {
            mCloudPlayer.setAudioReceiver(null);
            mAudioController.releaseAudio(Category.CLOUD_VIDEO, mPlayDevice.getDeviceId(), uniqueId, (VelravikPlayer) Player);
        } else if (uniqueId instanceof UniqueId.SdId) {
            SdkManager.get().cbDispatcher().audioDispatcher().unregisterAll(mPlayDevice.getDeviceId());
            mAudioController.releaseAudio(Category.SDCARD_VIDEO, mPlayDevice.getDeviceId(), uniqueId, (VelravikPlayer) Player);
        }
    }

    /**
     * Talk is handled only for device ids and channel ids; cloud, SD and other ids do nothing, and
     * Player must be a VelravikPlayer.
     */
    public void talk(UniqueId uniqueId, int position, Object Player) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            Device device = (Device) mDataSource.get(position);
            mAudioController.talk(uniqueId, device, (VelravikPlayer) Player);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.talk(uniqueId, mPlayDevice, (VelravikPlayer) Player);
        }
    }

    /**
     * Uses the same id branches as talk; ignoreCmd is passed straight to the audio controller.
     */
    public void stopTalk(UniqueId uniqueId, int position, boolean ignoreCmd) {
        if (uniqueId instanceof UniqueId.DeviceId) {
            Device device = (Device) mDataSource.get(position);
            mAudioController.stopTalk(uniqueId, device, ignoreCmd);
        } else if (uniqueId instanceof UniqueId.ChannelNumber || uniqueId instanceof UniqueId.MultiChannelNumber) {
            mAudioController.stopTalk(uniqueId, mPlayDevice, ignoreCmd);
        }
    }

    /**
     * Capture, recording and screenshots go straight to the video controller with no dispatch on
     * the UniqueId subtype.
     */
    @Override
    public void capture(UniqueId uniqueId, boolean isLocalCapture, boolean isCallbackInMainThread,
                        String savePath, VelravikPlayer mVelravikPlayer) {
        mVideoController.capture(uniqueId, isLocalCapture, isCallbackInMainThread, savePath, mVelravikPlayer);
    }

    @Override
    public void videoRecord(UniqueId uniqueId, String savePath, VelravikPlayer mVelravikPlayer) {
        mVideoController.startRecord(uniqueId, savePath, mVelravikPlayer);
    }

    @Override
    public void stopVideoRecord(UniqueId uniqueId, VelravikPlayer mVelravikPlayer) {
        mVideoController.stopRecord(uniqueId, mVelravikPlayer);
    }

    @Override
    public Bitmap getScreenShotBitmap(VelravikPlayer mVelravikPlayer) {
        return mVideoController.getScreenShotBitmap(mVelravikPlayer);
    }

    public void changeChannel(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        // Only the stop is done while holding this object's lock; setting channels, preStart and
        // the controller switch run after the lock is released.
        synchronized (this) {
            velravikPlayer.stop(true);
        }
        setChannels(uniqueId, velravikPlayer);
        velravikPlayer.preStart(true, mPlayDevice.getDeviceId());
        // The subscriber only logs on success, so a failed channel change is not reported to the
        // state listener from here.
        mVideoController.changeChannel(uniqueId, mPlayDevice, mDataSource.getDataType(), velravikPlayer, new MediaController.DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                LogUtil.d("changeChannel", "onSuccess");
            }
        });
    }

    /**
     * A multi-channel id must hold an int[][] with at least one row, and any other id must hold an
     * int[]. A 1x1 grid such as {{3}} becomes channels [3], while any larger grid such as
     * {{1,2},{3,4}} sets channel 0.
     */
    public void setChannels(UniqueId uniqueId, VelravikPlayer velravikPlayer) {
        if (uniqueId instanceof UniqueId.MultiChannelNumber) {
            int[][] chans = (int[][]) uniqueId.getUniqueId();
            int rows = chans.length;
            int cols = chans[0].length;
            if (rows == 1 && cols == 1) {
                int[] chans_single = flatArray(chans, rows, cols);
                velravikPlayer.setChannels(chans_single);
            } else {
                velravikPlayer.setChannels(0);
            }
        } else {
            int[] chans = (int[]) uniqueId.getUniqueId();
            velravikPlayer.setChannels(chans);
        }
    }

    /**
     * Copies row by row: for rows = 2 and cols = 3, index 4 gives rowIndex 4 / 3 = 1 and colIndex
     * 4 % 3 = 1. Every row must have at least cols entries.
     */
    public static int[] flatArray(int[][] array, int rows, int cols) {
        int[] flat_array = new int[rows * cols];
        for (int index = 0; index < rows * cols; index++) {
            int rowIndex = index / cols;
            int colIndex = index % cols;
            flat_array[index] = array[rowIndex][colIndex];
        }
        return flat_array;
    }

    @Override
    public void pause(UniqueId uniqueId, Object Player) {
        LogUtil.d(TAG, "onPause");
        // Device and channel ids pause through pauseDanaPlayer; cloud ids pause both the cloud
        // stream and the DevicePlayHelper session for the play device.
        if (Player instanceof VelravikPlayer) {
            VelravikPlayer mVelravikPlayer = (VelravikPlayer) Player;
            if (uniqueId instanceof UniqueId.DeviceId) {
                mVideoController.pauseDanaPlayer(uniqueId, mVelravikPlayer);
            } else {
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    mCloudPlayer.pause();
                    DevicePlayHelper.getInstance().pause(mPlayDevice.getDeviceId());
                } else if (uniqueId instanceof UniqueId.SdId) {

                } else {
                    mVideoController.pauseDanaPlayer(uniqueId, mVelravikPlayer);
                }
            }
        } else if (Player instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) Player;
            mVideoController.pauseMediaPlayer(uniqueId, mediaPlayer);
        }
    }

    @Override
    public void resume(UniqueId uniqueId, Object Player) {
        LogUtil.d(TAG, "onResume");
        // Follows the branches of pause, resuming the same pieces that pause stopped for each id
        // type.
        if (Player instanceof VelravikPlayer) {
            VelravikPlayer mVelravikPlayer = (VelravikPlayer) Player;
            if (uniqueId instanceof UniqueId.DeviceId) {
                mVideoController.resumeDanaPlayer(uniqueId, mVelravikPlayer);
            } else {
                Device device = mPlayDevice;
                if (uniqueId instanceof UniqueId.CloudId) {
                    mCloudPlayer.resume();
                    DevicePlayHelper.getInstance().resume(mPlayDevice.getDeviceId());
                } else if (uniqueId instanceof UniqueId.SdId) {

                } else {
                    mVideoController.resumeDanaPlayer(uniqueId, mVelravikPlayer);
                }
            }
        } else if (Player instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) Player;
            mVideoController.resumeMediaPlayer(uniqueId, mediaPlayer);
        }
    }

    /**
     * Seeking, duration and position work only for MediaPlayer; for a VelravikPlayer nothing happens
     * and the getters return 0.
     */
    @Override
    public void seekTo(UniqueId uniqueId, int msec, Object Player) {
        if (Player instanceof VelravikPlayer) {
            VelravikPlayer mVelravikPlayer = (VelravikPlayer) Player;
        } else if (Player instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) Player;
            mVideoController.mediaPlayerSeekTo(uniqueId, msec, mediaPlayer);
        }
    }

    @Override
    public int getDuration(UniqueId uniqueId, Object Player) {
        if (Player instanceof VelravikPlayer) {
            VelravikPlayer mVelravikPlayer = (VelravikPlayer) Player;
        } else if (Player instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) Player;
            return mVideoController.mediaPlayerGetDuration(uniqueId, mediaPlayer);
        }
        return 0;
    }

    @Override
    public int getCurrentPosition(UniqueId uniqueId, Object Player) {
        if (Player instanceof VelravikPlayer) {
            VelravikPlayer mVelravikPlayer = (VelravikPlayer) Player;
        } else if (Player instanceof MediaPlayer) {
            MediaPlayer mediaPlayer = (MediaPlayer) Player;
            return mVideoController.mediaPlayerGetCurrentPosition(uniqueId, mediaPlayer);
        }
        return 0;
    }

    /**
     * Only calls AudioControlManager.closeApm(); players, the cloud stream and the controllers
     * must be stopped through their own calls.
     */
    @Override
    public void release() {
        AudioControlManager.get().closeApm();
    }

    /**
     * Delegates to the audio controller, so setSource must have run first.
     */
    public void setSilence(boolean isSilence) {
        mAudioController.setSilence(isSilence);
    }

    /**
     * The callback is stored on the audio controller, so calling setSource again replaces that
     * controller and the callback must be set again.
     */
    public void setRecordCallback(RecordCallback recordCallback) {
        mAudioController.setRecordCallback(recordCallback);
    }
}
