/*
 * Drives video playback for four sources: live device streams, SD-card record playback, cloud
 * record playback, and local files played through Android MediaPlayer. Each start path follows the
 * same sequence: it reports STARTING to the inherited listener, registers the session with
 * StateMonitor, and binds the player to the device's data through DevicePlayHelper. It then sends
 * a device command from getCommand() on a new thread, and delivers the result on the main thread
 * where observeOn is set. Stop paths undo these steps in roughly reverse order. StateMonitor is
 * the state that the sessions share, and the asynchronous error and retry callbacks check it to
 * decide whether a session is still live before tearing anything down.
 */
package com.velravik.player.content;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;

import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.SdRecord;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.player.CloudRecordPlayback;
import com.velravik.sdk.device.callback.OnConnectionStatusCallback;
import com.velravik.sdk.device.constant.ClientType;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.helper.SdRepairHelper;
import com.velravik.sdk.device.helper.StateMonitor;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.PlayRecordRequest;
import com.velravik.sdk.device.service.request.SetChanADVRequest;
import com.velravik.sdk.device.service.request.SetChanRequest;
import com.velravik.sdk.device.service.request.StartAudioRequest;
import com.velravik.sdk.device.service.request.StartTalkBackRequest;
import com.velravik.sdk.device.service.request.StartVideoRequest;
import com.velravik.sdk.device.service.request.StopPlayRecordRequest;
import com.velravik.sdk.device.service.request.StopVideoRequest;
import com.velravik.sdk.device.service.response.StartAudioResponse;
import com.velravik.sdk.device.service.response.StartTalkBackResponse;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.extend.AudioTrackExtendData;
import com.velravik.sdk.platform.result.v5.deviceinfo.ReportDeviceWatchInfoResult;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.constant.Category;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.sinowave.ddp.AudioControlManager;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.IOException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import static com.velravik.player.listener.MediaState.*;

public class VideoController extends MediaController {
    public static final String TAG = "SPlayer";

    /**
     * Read only inside onPrepared, so a renderer must be set before the MediaPlayer finishes
     * preparing for that playback to draw onto its surface.
     */
    private FishEyeRender fishEyeRender;

    /**
     * 丹IPC实时直播
     */
    public void startDanaIPCPlayer(final UniqueId uniqueId, final Device device, final VelravikPlayer player,
            Parameter parameter) {
        // A live IPC session runs in this order: report STARTING, register a connection callback,
        // watch LIVE_VIDEO, bind the player through playDevice, then either reuse the existing
        // stream or send startVideo. The Parameter, when not null, supplies the video quality for
        // IPC devices.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTING);
        // The callback ignores the connStatus value. Every change notification for this device
        // marks audio and talkback disconnected and restarts video, audio and talkback through
        // retryToPlay. It stays registered until stopDanaPlayer or unbindRenderView unregisters
        // it.
        getConnectionDispatcher().register(device.getDeviceId(),
                new OnConnectionStatusCallback() {
                    @Override
                    public int onChanged(String devId, int connStatus) {
                        LogUtil.d("connection", "connection callback: devId = " + devId + ";connStatus = " + connStatus);
                        // Connection notifications may arrive off the main thread, so the listener
                        // calls and the retry are posted to the main looper; a new Handler is
                        // built for each notification.
                        Handler handler = new Handler(Looper.getMainLooper());
                        // 在主线程执行修改UI的操作
                        handler.post(new Runnable() {
                            public void run() {
                                // 更改内容
                                mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, AUDIO_DIS_CONNECTED);
                                mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, TALK_DIS_CONNECTED);
                                retryToPlay(uniqueId, device, player);
                            }
                        });
                        return -1;
                    }
                });

        player.setChannels(0);
        // The watch must be in place before any command is sent, because the onError handler below
        // tears down only while isPlayingLiveVideo still reports true for this device.
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
        // When the device has no AudioTrackExtendData, playback falls back to 8000 for the sample
        // rate, 1 for the channel count and 16 for the sample bits. Channel 0 is passed as the
        // only channel for an IPC stream.
        boolean isReplay = DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), player);
        // A reused stream (a card's pre-start) already has data flowing, so no startVideo command is
        // sent and the watch time is reported at once. STARTED is reported in both branches before
        // the command result is known.
        if (isReplay) {
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTED);
            reportVisitWatchTime(device.getDeviceId());
        } else {
            // The startVideo chain gets AutoRetryPlayFunc with 3 and 500 here, compared with 4 and
            // 1000 in retryToPlay. An error therefore reaches onError only after AutoRetryPlayFunc
            // stops resubscribing.
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTED);
            // 走倒视频流命令
            getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device, parameter))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 3, 500, true, player))
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            // Watch time is reported only when the startVideo observable
                            // completes; an error path never reports it.
                            reportVisitWatchTime(device.getDeviceId());

                        }

                        @Override
                        public void onError(Throwable e) {
                            // If the user stopped the session while the command was retrying,
                            // stopDanaPlayer has already unwatched it. In that case this check
                            // skips a second teardown and avoids emitting START_FAIL for a session
                            // that is already idle.
                            if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                                StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                                LogUtil.d("connection", "connection callback: devId = " + device.getDeviceId() + ";connStatus = startVideo erro");
                                player.stop(true);
                                DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, START_FAIL);
                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, IDLE);
                            }
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });

        }

    }

    /**
     * 内部使用，无特殊情况不适用此方法。只做数据接受，不发送开启视频命令
     * @param uniqueId
     * @param device
     * @param player
     */
    public void startDanaIPCPlayerNoCmd(final UniqueId uniqueId, final Device device, final VelravikPlayer player){
        // Unlike startDanaIPCPlayer, this variant registers no connection callback, sends no
        // startVideo command and ignores playDevice's reuse result. A connection change therefore
        // triggers no retry, and STARTED is reported as soon as the player is bound.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTING);

        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), player);
        player.setChannels(0);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTED);

        // Logs the wall-clock time at which local binding finished, for timing the start path.
        Log.e("playingTime","====================running time = "+System.currentTimeMillis());
    }

    /**
     * Called from the connection callback on the main thread. It re-watches live video first so
     * that the isPlayingLiveVideo check in its onError still passes and can tear down.
     */
    private void retryToPlay(final UniqueId uniqueId, final Device device, final VelravikPlayer player) {
        //重连视频
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
        // The request is built without a Parameter, so an IPC falls back to the default quality of
        // 45 or 60 even if the first start used a custom quality.
        getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 4, 1000, true, player))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On final failure the session is torn down and reported as DIS_CONNECTED,
                        // not START_FAIL, so the UI can tell a lost connection from a failed first
                        // start.
                        if (StateMonitor.getInstance().isPlayingLiveVideo(device.getDeviceId(), 1)) {
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
                            player.stop(true);
                            DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
                            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, DIS_CONNECTED);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        //重连音频
        if (StateMonitor.getInstance().isPlayingLiveAudio(device.getDeviceId(), 1)) {
            // Audio is restarted only if it was being watched. The channel comes from the device
            // type and the id shape: an IPC uses 1, ChannelNumber {3,5} gives 3,
            // MultiChannelNumber {{2,4}} gives 2, and any other id leaves ch_no unset.
            StartAudioRequest startAudioRequest = new StartAudioRequest();
            if (DeviceHelper.isIpc(device)) {
                startAudioRequest.setCh_no(1);
            } else {
                if (uniqueId instanceof UniqueId.ChannelNumber) {
                    startAudioRequest.setCh_no(((UniqueId.ChannelNumber) uniqueId).getUniqueId()[0]);
                } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                    startAudioRequest.setCh_no(((UniqueId.MultiChannelNumber) uniqueId).getUniqueId()[0][0]);
                }
            }
            // These audio and talkback chains have no observeOn, so their callbacks, including the
            // listener calls in onError, are not moved to the main thread.
            getCommand().startAudio(setupCmdDeviceInfo(device, true), startAudioRequest)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 1000, true, player))
                    .subscribe(new Subscriber<StartAudioResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Audio teardown on final failure unwatches, reports STOPPED, clears
                            // the audio data callback on channel 0, stops the audio track, reports
                            // IDLE and drops every audio dispatcher registration for the device.
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_AUDIO, device.getDeviceId(), 1);
                            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, STOPPED);
                            DevicePlayHelper.getInstance().insertAudioDataCallback(Category.LIVE_VIDEO, device.getDeviceId(), 0, null);
                            AudioControlManager.get().stopAudioTrack();
                            mOnMediaStateChangedListener.onAudioStateChanged(uniqueId, IDLE);
                            getAudioDispatcher().unregisterAll(device.getDeviceId());
                        }

                        @Override
                        public void onNext(StartAudioResponse startAudioResponse) {

                        }
                    });
        }

        // Talkback is restarted only if it was being watched when the connection changed.
        if (StateMonitor.getInstance().isPlayingLiveTalkback(device.getDeviceId(), 1)) {
            //重连对讲
            StartTalkBackRequest startTalkBackRequest = new StartTalkBackRequest();
            if (DeviceHelper.isIpc(device)) {
                startTalkBackRequest.setCh_no(1);
            } else {
                if (uniqueId instanceof UniqueId.ChannelNumber) {
                    int[] channelNumbers = ((UniqueId.ChannelNumber) uniqueId).getUniqueId();
                    // Talkback picks a channel only when exactly one is shown. ChannelNumber {3}
                    // sets ch_no 3, while {3,5} leaves it unset; for MultiChannelNumber the test
                    // is on the number of rows.
                    if (channelNumbers.length == 1) {
                        startTalkBackRequest.setCh_no(channelNumbers[0]);
                    }
                } else if (uniqueId instanceof UniqueId.MultiChannelNumber) {
                    int[][] multiChannelNumbers = ((UniqueId.MultiChannelNumber) uniqueId).getUniqueId();
                    if (multiChannelNumbers.length == 1) {
                        startTalkBackRequest.setCh_no(multiChannelNumbers[0][0]);
                    }
                }
            }

            getCommand().startTalkBack(setupCmdDeviceInfo(device, true), startTalkBackRequest)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 2, 1000, true, player))
                    .subscribe(new Subscriber<StartTalkBackResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Talkback failure unwatches, reports STOPPED and stops audio
                            // recording; it does not report IDLE as the audio path does.
                            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_TALKBACK, device.getDeviceId(), 1);
                            mOnMediaStateChangedListener.onTalkStateChanged(uniqueId, STOPPED);
                            AudioControlManager.get().stopAudioRecord();
                        }

                        @Override
                        public void onNext(StartTalkBackResponse startTalkBackResponse) {

                        }
                    });
        }
    }

    /**
     * Unlike retryToPlay, this restart neither re-watches nor checks StateMonitor. Its onError
     * always stops the player and reports DIS_CONNECTED, and it does not touch audio or talkback.
     */
    private void retryToPlayNvr(final UniqueId uniqueId, final Device device, final VelravikPlayer player) {
        //重连视频
        getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, DataType.Device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new AutoRetryPlayFunc(device.getDeviceId(), 4, 1000, true, player))
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        player.stop(true);
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, DIS_CONNECTED);
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });

    }

    /**
     * 丹通道信息实时直播
     */
    public void startDanaChannelPlayer(final UniqueId uniqueId, Device device, final DataType dataType,
            final VelravikPlayer player) {
        // The session is watched with 0 as the last argument, where the IPC path uses 1.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 0);

        // The channel selection must reach the device before video is requested, so startVideo is
        // sent only from the onNext of the setChan or setChanAdv command.
        changeChannel(uniqueId, device, dataType, player, new DefaultSubscriber() {
            @Override
            public void onNext(Object o) {
                // 走倒视频流命令
                getCommand().startVideo(setupCmdDeviceInfo(device), setupStartVideoRequest(device, dataType))
                        .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                // STARTED is reported only after startVideo emits. If no response
                                // is emitted, the view stays in STARTING.
                                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTED);
                            }
                        });
            }
        });
    }

    /**
     * Binds the player and tells the device which channels to stream. The uniqueId payload must
     * match dataType: an int[] for Channel and an int[][] for MultiChannel, otherwise the cast
     * throws. Any other dataType does nothing, and the subscriber is never called.
     */
    public void changeChannel(final UniqueId uniqueId, Device device, final DataType dataType,
            final VelravikPlayer player, Subscriber subscriber) {
        LogUtil.d(TAG, "dataType: " + dataType);
        // For a Channel id, the player is bound to exactly the requested channels, and setChan
        // sends the same list.
        if (dataType == DataType.Channel) {
            AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
            DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), (int[]) uniqueId.getUniqueId(),
                    audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                    audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                    audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                    DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), player);
            // 走设置倒视频流命令
            getCommand().setChan(setupCmdDeviceInfo(device), setupSetChanRequest(uniqueId))
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(subscriber);

        } else if (dataType == DataType.MultiChannel) {
            final int[][] uniqueMulIds = (int[][]) uniqueId.getUniqueId();
            int cellXCount = uniqueMulIds.length;
            // A MultiChannel id needs at least one row, because the column count is read from row
            // 0.
            int cellYCount = uniqueMulIds[0].length;

            // A 1x1 grid, for example {{7}}, is flattened and sent as a plain setChan for channel
            // 7, exactly as if a ChannelNumber {7} had been given.
            if (cellXCount == 1 && cellYCount == 1) {
                AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
                // 单个通道，走设置倒视频流命令
                DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(),
                        ContentController.flatArray(uniqueMulIds, cellXCount, cellYCount),
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                        audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), player);
                getCommand().setChan(setupCmdDeviceInfo(device),
                        setupSetChanRequest(new UniqueId.ChannelNumber(
                                ContentController.flatArray(uniqueMulIds, cellXCount, cellYCount))))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(subscriber);
            } else {
                // A larger grid, for example 2x2, binds the player on channel 0 only and sends the
                // whole matrix with setChanAdv.
                AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
                // 否则走设置多通道命令
                DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.LIVE_VIDEO, device.getDeviceId(), new int[]{0},
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                        audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                        audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                        DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), player);
                getCommand().setChanAdv(setupCmdDeviceInfo(device), setupSetChanADVRequest(uniqueId))
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(subscriber);
            }
        }
    }

    /**
     * 云录像播放
     */
    public void startCloudPlayer(final UniqueId uniqueId, CloudRecordPlayback cloudPlayer,
            CloudRecordStorageType cloudType, CloudRecordPlayInfo cloudRecordPlayInfo,
            CloudRecordPlayback.RawLiveVideoReceiver receiver, CloudRecordPlayback.LiveAudioReceiver liveAudioReceiver) {
        // For cloud records the uniqueId payload is a String, used as the StateMonitor key. No
        // STARTING or STARTED is reported here; the listener hears only END or OTHER_ERROR from
        // the playback callbacks.
        StateMonitor.getInstance().watch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
        cloudPlayer.playVideoRawByCloudRecordPlayInfo(cloudType, cloudRecordPlayInfo, receiver, liveAudioReceiver,
                new OnCloudRecordPlaybackStateListener() {
                    @Override
                    public void onPlaybackEnd() {
                        // The watch is removed before the listener is told, so a listener that
                        // restarts playback from END sees no stale CLOUD_RECORD entry.
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, END);
                    }

                    @Override
                    public void onPlaybackError() {
                        StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, OTHER_ERROR);
                    }
                });
    }

    /**
     * 丹SD卡直播
     */
    public void startSdPlayer(final UniqueId uniqueId, final Device device, final VelravikPlayer player,
            final SdRecord info) {
        // SD playback uses the record's channel number for both the player binding and the
        // playRecord request, and watches SD_RECORD under the String payload of uniqueId.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTING);
        StateMonitor.getInstance().watch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);
        AudioTrackExtendData audioTrackExtendData = device.getAudioTrackExtendData();
        DevicePlayHelper.getInstance().playDevice(ContextUtil.get().getContext(), Category.SDCARD_VIDEO, device.getDeviceId(), new int[]{info.getChannelNum()},
                audioTrackExtendData != null ? audioTrackExtendData.getSampleRate() : 8000,
                audioTrackExtendData != null ? audioTrackExtendData.getChannelNum() : 1,
                audioTrackExtendData != null ? audioTrackExtendData.getSampleBit() : 16,
                DeviceHelper.isFishDevice(device), DeviceHelper.isDvrOrNvr(device), player);
        getCommand().playRecord(setupCmdDeviceInfo(device), setupPlayRecordRequest(info))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new DefaultSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                        // Once the device accepts playRecord, SdRepairHelper starts for this
                        // device, channel and start time with 0 as its fourth argument. STARTED is
                        // reported only after that. stopSdPlayer stops the helper for the same
                        // device and channel.
                        SdRepairHelper.getInstance()
                                .start(device.getDeviceId(), info.getChannelNum(), info.getStartTime(), 0,
                                        MediaController.setupCmdDeviceInfo(device));
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTED);
                    }
                });

    }

    //---------------以下为mediaplayer播放本地录像视频-------------------

    /**
     * 设置鱼眼图像渲染器
     *
     * @param fishEyeRender
     */
    public void setFishEyeRender(FishEyeRender fishEyeRender) {
        this.fishEyeRender = fishEyeRender;
    }

    /**
     * The data source is set first, which also reports STARTING, and all listeners are attached
     * before prepareAsync. This order ensures no prepare, error or info callback can fire before
     * its listener exists. An IOException from setting the data source reaches the caller after
     * STARTING has been reported.
     */
    public void startMediaPlayer(final UniqueId uniqueId, LocalRecord record,
            final MediaPlayer player)
            throws IOException {
        setMediaPlayerDataSource(uniqueId, record, player);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // MEDIA_ERROR_TIMED_OUT maps to TIME_OUT, and every other error code maps to
                // OTHER_ERROR.
                switch (what) {
                    case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, TIME_OUT);
                        break;
                    default:
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, OTHER_ERROR);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and END is not reported after an error.
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, END);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // RUNNING is reported when the first video frame renders, which comes after the
                // STARTED sent from onPrepared. All other info codes return false, leaving them
                // unhandled.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START://开始播放了
                        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, RUNNING);
                        return true;
                }
                return false;
            }
        });
        // The fish-eye surface is attached before start, so frames go to the renderer from the
        // first one; without a renderer the player keeps whatever surface it already has.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if(fishEyeRender!=null) {
                    mp.setSurface(fishEyeRender.getSurface());
                }
                mp.start();
                mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTED);
            }
        });
        // Preparation is asynchronous, so this method returns before STARTED. A caller that needs
        // playback must wait for the listener.
        player.prepareAsync();

    }

    /**
     * 给MediaPlayerSetDataSource,分别有filePath和uri的方式。
     *
     * @param uniqueId
     * @param record
     * @param player
     * @throws IOException
     */
    public void setMediaPlayerDataSource(UniqueId uniqueId, LocalRecord record, MediaPlayer player) throws IOException {
        // A non-null Uri takes priority and is resolved through the record's Context. Only when
        // the Uri is null is the plain file path used.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STARTING);
        if (record.getUri() == null)
            player.setDataSource(record.getFilePath());
        else
            player.setDataSource(record.getContext(), record.getUri());
    }

    /**
     * Pause and resume report PAUSE and RUNNING straight after the player call returns; they do
     * not wait for any device confirmation.
     */
    public void pauseDanaPlayer(UniqueId uniqueId, VelravikPlayer player) {
        player.pause();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, PAUSE);
    }

    public void pauseMediaPlayer(UniqueId uniqueId, MediaPlayer player) {
        player.pause();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, PAUSE);
    }

    public void resumeDanaPlayer(UniqueId uniqueId, VelravikPlayer player) {
        player.resume();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, RUNNING);
    }

    /**
     * MediaPlayer has no resume method; start continues from the paused position.
     */
    public void resumeMediaPlayer(UniqueId uniqueId, MediaPlayer player) {
        player.start();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, RUNNING);
    }

    /**
     * Position arguments and results are in milliseconds, as defined by MediaPlayer.
     */
    public void mediaPlayerSeekTo(UniqueId id, int msec, MediaPlayer player) {
        player.seekTo(msec);
    }

    public int mediaPlayerGetDuration(UniqueId id, MediaPlayer player) {
        return player.getDuration();
    }

    public int mediaPlayerGetCurrentPosition(UniqueId id, MediaPlayer player) {
        return player.getCurrentPosition();
    }



    /**
     * Stops a live session locally first: the data binding, the renderer, the watch, the three
     * listener states and the connection callback. Only then is a command sent to the device. The
     * close flag takes priority: closeConn drops the whole connection and ignoreStopCmd is not
     * consulted. Otherwise stopVideo is sent unless ignoreStopCmd is set. The results of both
     * commands are discarded.
     */
    public void stopDanaPlayer(final UniqueId uniqueId, final Device device, final VelravikPlayer player,
            boolean close,
            boolean ignoreStopCmd) {
        LogUtil.d("Texture", "splayer : stopDanaPlayer : time = " + System.currentTimeMillis());
        // A null device makes the whole call a no-op, with no state change reported.
        if (device != null) {
            DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId());
            player.stop(true);
            // Unwatching here is what makes a startVideo or retry error that arrives later skip
            // its teardown.
            StateMonitor.getInstance().unwatch(StateMonitor.Type.LIVE_VIDEO, device.getDeviceId(), 1);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPING);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPED);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, IDLE);
            // Unregistering stops any later connection change from calling retryToPlay for this
            // device.
            getConnectionDispatcher().unregister(device.getDeviceId());
            if (close) {
                // 关闭设备连接
                getCommand().closeConn(setupCmdDeviceInfo(device))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<BaseCmdResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(BaseCmdResponse baseCmdResponse) {

                            }
                        });
            } else if (!ignoreStopCmd) {
                // 关闭视频流命令
                getCommand().stopVideo(setupCmdDeviceInfo(device), setupStopVideoRequest(device))
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        });
            }
        }
    }
    /**
     * Stops only the local side: rendering, the data binding and the connection callback. No
     * command goes to the device, the LIVE_VIDEO watch is left in place, and the listener sees
     * STOPPING then IDLE without STOPPED.
     */
    public void unbindRenderView(final UniqueId uniqueId, final Device device, final VelravikPlayer player) {
        player.stop(true);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, IDLE);
        DevicePlayHelper.getInstance().stopPlayDevice(Category.LIVE_VIDEO, device.getDeviceId(), player);
        getConnectionDispatcher().unregister(device.getDeviceId());
    }

    /**
     * 终止Sd播放器
     * 1:停止画面渲染，关闭设备的视频流；2：设备停止发送视频流；
     *
     * @param sd 位置针对SD卡
     */
    public void stopSdPlayer(final UniqueId uniqueId, SdRecord sd, final Device device, VelravikPlayer player,
            boolean close,
            boolean needDrawBlack) {
        // SD stop clears the renderer, optionally drawing black, reports STOPPING, STOPPED and
        // IDLE, unbinds the SDCARD_VIDEO data and unwatches. It then always sends exactly one
        // command: closeConn when close is true, otherwise stopPlayRecord for the record's
        // channel.
        player.stop(true, needDrawBlack);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPING);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPED);
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, IDLE);
        DevicePlayHelper.getInstance().stopPlayDevice(Category.SDCARD_VIDEO, device.getDeviceId());
        StateMonitor.getInstance().unwatch(StateMonitor.Type.SD_RECORD, (String) uniqueId.getUniqueId(), 1);

        // The repair helper is stopped for the same device and channel that startSdPlayer passed
        // to it.
        SdRepairHelper.getInstance().stop(device.getDeviceId(), sd.getChannelNum());

        if (close) {
            // 关闭设备连接
            getCommand().closeConn(setupCmdDeviceInfo(device))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCmdResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        } else {
            // 关闭视频流命令
            getCommand().stopPlayRecord(setupCmdDeviceInfo(device), setupStopPlayRecordRequest(uniqueId, sd))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultSubscriber<BaseCmdResponse>() {
                        @Override
                        public void onNext(BaseCmdResponse baseCmdResponse) {

                        }
                    });
        }
    }

    /**
     * 终止云存储播放器
     * 关闭画面渲染
     */
    public void stopCloudPlayer(UniqueId uniqueId, Device device, VelravikPlayer player, boolean needDrawBlack) {
        // The device is used only as a guard: with a null device nothing is stopped or reported.
        // Cloud stop sends no command and reports STOPPED and IDLE without STOPPING.
        if (device != null) {
            player.stop(true, needDrawBlack);
            StateMonitor.getInstance().unwatch(StateMonitor.Type.CLOUD_RECORD, (String) uniqueId.getUniqueId(), 1);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPED);
            mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, IDLE);
        }
    }
    /**
     * 关闭媒体播放器
     *
     * @param uniqueId
     * @param player
     */
    public void stopMediaPlayer(UniqueId uniqueId, MediaPlayer player) {
        // The states bracket the calls, so STOPPING comes before stop and IDLE after release.
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPING);
        player.stop();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, STOPPED);
        // After release the MediaPlayer cannot be reused; a new instance is needed for the next
        // startMediaPlayer.
        player.release();
        mOnMediaStateChangedListener.onVideoStateChanged(uniqueId, IDLE);
    }
    /**
     * 截屏
     *
     * @param uniqueId
     * @param needNotify 是否通知相册更新
     */
    public void capture(UniqueId uniqueId, boolean isThumb, boolean needNotify, String fileName, VelravikPlayer player) {
        // Capture is the only path here that checks the listener for null. IDLE is reported as
        // soon as screenShot returns.
        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, STARTED);
        }
        player.screenShot(fileName, isThumb, needNotify);
        if (mOnMediaStateChangedListener != null) {
            mOnMediaStateChangedListener.onCaptureStateChanged(uniqueId, IDLE);
        }
    }

    /**
     * 开始录像
     *
     * @param uniqueId
     * @param fileName
     */
    public void startRecord(UniqueId uniqueId, String fileName, VelravikPlayer player) {
        // Recording is keyed by the player's device id, so recording goes by device and not by the
        // uniqueId used for state reports.
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, STARTING);
        DevicePlayHelper.getInstance().startRecord(player.getDeviceId(), fileName);
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, STARTED);
    }

    /**
     * 停止录像
     *
     * @param uniqueId
     * @param player
     */
    public void stopRecord(UniqueId uniqueId, VelravikPlayer player) {
        // The stop order is STOPPING, then the helper call, then STOPPED and IDLE, all
        // synchronous.
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, STOPPING);
        DevicePlayHelper.getInstance().stopRecord(player.getDeviceId());
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, STOPPED);
        mOnMediaStateChangedListener.onVideoRecordStateChanged(uniqueId, IDLE);
    }

    /**
     * 获得截图bitmap
     *
     * @return
     */
    public Bitmap getScreenShotBitmap(VelravikPlayer player) {
        return player.getScreenShotBitmap();
    }

    /**
     * Used by the retry and channel paths, which pass no Parameter, so IPC quality falls back to
     * 45 or 60.
     */
    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType){
        return setupStartVideoRequest(device,dataType,null);
    }

    @NonNull
    private StartVideoRequest setupStartVideoRequest(Device device, DataType dataType, Parameter parameter) {
        StartVideoRequest request = new StartVideoRequest();
        // An IPC always uses channel 1. Quality is taken from Parameter if given, else 45 for
        // Brinovio devices and 60 for others.
        if (device.getDeviceType() == DeviceType.IPC) {
            request.setCh_no(1);
            if (parameter == null) {
                if (DeviceHelper.isBrinovioDevice(device)) {
                    request.setVideo_quality(45);
                } else {
                    request.setVideo_quality(60);
                }
            } else {
                request.setVideo_quality(parameter.getQuality());
            }
        } else {
            // For non-IPC devices, quality is read from the "VIDEO_CONFIG" preferences keyed by
            // device id. For channel views the default is 25 and ch_no is left unset. Otherwise
            // the default is 45 for Brinovio devices and 60 for others, on channel 1.
            if (dataType == DataType.Channel || dataType == DataType.MultiChannel) {
                // The Parameter is not read on this path, so a quality passed for a non-IPC device
                // has no effect. A stored VIDEO_CONFIG value for the device id overrides every
                // default below.
                request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", 0)
                        .getInt(device.getDeviceId(), 25));
            } else {
                if (DeviceHelper.isBrinovioDevice(device)) {
                    request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences
                            ("VIDEO_CONFIG", 0)
                            .getInt(device.getDeviceId(), 45));
                } else {
                    request.setVideo_quality(ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", 0)
                            .getInt(device.getDeviceId(), 60));
                }
                request.setCh_no(1);
            }
        }
        // Every request, whatever its branch, is tagged as an Android phone client and has vstrm
        // set to 0.
        request.setClient_type(ClientType.PHONE_ANDROID);
        request.setVstrm(0);
        return request;
    }

    @NonNull
    private StopVideoRequest setupStopVideoRequest(Device device) {
        // ch_no is set to 1 only for an IPC device; for any other device it is left unset.
        StopVideoRequest request = new StopVideoRequest();
        if (DeviceHelper.isIpc(device)) {
            request.setCh_no(1);
        }
        return request;
    }

    private PlayRecordRequest setupPlayRecordRequest(SdRecord info) {
        // The channel and start timestamp come straight from the SD record; startSdPlayer uses the
        // same values for the repair helper.
        PlayRecordRequest request = new PlayRecordRequest();
        request.setCh_no(info.getChannelNum());
        request.setTime_stamp(info.getStartTime());
        return request;
    }

    private StopPlayRecordRequest setupStopPlayRecordRequest(UniqueId uniqueId, SdRecord sd) {
        // Only the SD record's channel goes into the request; the uniqueId argument is not read.
        StopPlayRecordRequest request = new StopPlayRecordRequest();
        request.setCh_no(sd.getChannelNum());
        return request;

    }

    /**
     * The id must be a ChannelNumber, otherwise the cast throws. For {3,5} the request carries
     * ch_no 0, chans {3,5} and chans_count 2.
     */
    private SetChanRequest setupSetChanRequest(UniqueId uniqueId) {
        UniqueId.ChannelNumber channelNumber = (UniqueId.ChannelNumber) uniqueId;
        SetChanRequest request = new SetChanRequest();
        request.setCh_no(0);
        request.setChans(channelNumber.getUniqueId());
        request.setChans_count(channelNumber.getUniqueId().length);
        return request;

    }

    /**
     * The grid size is taken from the row count and the length of row 0. For {{1,2},{3,4}} the
     * request carries matrix_x 2, matrix_y 2, chans_count 4, ch_no 0 and the four channels
     * flattened by ContentController.flatArray.
     */
    private SetChanADVRequest setupSetChanADVRequest(UniqueId uniqueId){
        final int[][] uniqueMulIds = (int[][]) uniqueId.getUniqueId();
        SetChanADVRequest request = new SetChanADVRequest();
        int cellXCount = uniqueMulIds.length;
        int cellYCount = uniqueMulIds[0].length;
        request.setMatrix_x(cellXCount);
        request.setMatrix_y(cellYCount);
        request.setChans_count(cellXCount * cellYCount);
        request.setCh_no(0);
        request.setChans(ContentController.flatArray(uniqueMulIds, cellXCount, cellYCount));
        return request;
    }

    /**
     * Carries the caller's quality for an IPC live start. A Parameter whose quality was never set
     * sends 0, because the field defaults to 0 and only a null Parameter triggers the 45 or 60
     * fallback.
     */
    public static class Parameter {
        int quality;

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getQuality() {
            return quality;
        }
    }

    /**
     * Reports a watch event of type 1 for the device at the current time.
     */
    private void reportVisitWatchTime(String devId){
        // Both the result and any error are swallowed. Supplying the error action keeps RxJava
        // from raising OnErrorNotImplementedException when the report fails.
        Velravik.get().getDeviceInfoService().reportDeviceWatchInfo(1, devId, System.currentTimeMillis())
                .subscribe(new Action1<ReportDeviceWatchInfoResult>() {
                    @Override
                    public void call(ReportDeviceWatchInfoResult reportDeviceWatchInfoResult) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
