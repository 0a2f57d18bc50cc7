/*
 * Plays cloud-stored recordings by downloading them through CloudRecordDownloadHelper and feeding
 * the downloaded bytes into a native CloudPlayback player, which hands raw video frames and audio
 * data back to caller receivers. Every play entry point follows the same order: clear the stop
 * flag, tear down any earlier native session, init the player, mint a fresh session uuid, start
 * the download, then start native playback. The download's data callback re-enters writeDataBytes,
 * which only accepts chunks tagged with the current uuid. Pause and resume gate the downloader,
 * writeDataBytes and most frame callbacks through a shared wait/notify lock, and stop releases
 * that lock before tearing the session down.
 */
package com.velravik.sdk.cloud.player;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.callback.OnCloudRecordObtainFramesListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlaybackStateListener;
import com.velravik.sdk.cloud.callback.OnCloudRecordPlayedTimeCallback;
import com.velravik.sdk.cloud.download.CloudRecordDownloadHelper;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.jni.CloudPlayback;

import java.lang.ref.WeakReference;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

public class CloudRecordPlayback {

    /**
     * Caller-facing raw video sink; each play method wraps an instance in a
     * CloudPlayback.VideoRawReceiver and forwards every frame to it unchanged.
     */
    public interface RawLiveVideoReceiver extends CloudPlayback.VideoRawReceiver {
        void onReceive(int channel, int format, long timeStamp,
                       boolean isIFrame, byte[] rawByte);
    }

    /**
     * Audio sink; in the PlayInfo variants it is kept in mAudioReceiver rather than captured, so
     * it can be swapped during playback through setAudioReceiver.
     */
    public interface LiveAudioReceiver extends CloudPlayback.AudioReceiver {
        void onReceiveAudio(byte[] data);
    }

    /**
     * Raised when the native player reports an error; it receives this wrapper, not the native
     * object.
     */
    public interface PlaybackErrorListener {
        void onPlaybackError(CloudRecordPlayback play);
    }

    private static final String TAG = "DanaDevSession";

    /**
     * Read at error time by the native error listener installed in the constructor, so it may be
     * set or replaced after construction.
     */
    private PlaybackErrorListener listener = null;

    /**
     * Held weakly: the callback is looked up only when a play method starts and is handed to the
     * native player only if still reachable. A caller must keep its own strong reference, and
     * setting it after playback has started takes effect only on the next play call.
     */
    private WeakReference<OnCloudRecordPlayedTimeCallback> weakRefPlayedTimeCallback;

    public void setOnErrorListener(PlaybackErrorListener listener) {
        this.listener = listener;
    }

    public void setOnCloudRecordPlayedTimeCallback(
            OnCloudRecordPlayedTimeCallback callback) {
        weakRefPlayedTimeCallback = new WeakReference<OnCloudRecordPlayedTimeCallback>(callback);
    }

    /**
     * The single native player, created in the constructor and reused across sessions through the
     * uninit/init pairs in the play methods.
     */
    private CloudPlayback cloudPlayBack = null;
    /**
     * Replaced by each play call; pause, resume and stop act on whichever helper was created last.
     */
    private CloudRecordDownloadHelper mDownloadHelper;
    /**
     * True between a play call's init and the next uninit; pause and resume do nothing while it is
     * false, and writeDataBytes stops retrying once it turns false.
     */
    private volatile boolean isInit = false;
    /**
     * Session id, regenerated by each play call and given to the download helper; writeDataBytes
     * drops chunks whose uuid differs, so data still arriving from an earlier session's download
     * never reaches the new native session.
     */
    private volatile String uuid = "default";
    private LiveAudioReceiver mAudioReceiver;
    //处理Pause
    private Object mPauseLock = new Object();
    /**
     * Set by pause and cleared by resume and stop; while it is true, pauseLock blocks its caller
     * on mPauseLock, which holds up writeDataBytes and the frame callbacks that call it.
     */
    private volatile boolean mIsPausing = false;


    /**
     * Creates the native player up front; it is not initialised until a play method runs, and its
     * error listener forwards to whatever PlaybackErrorListener is set at the moment of the error.
     */
    public CloudRecordPlayback() {
        cloudPlayBack = new CloudPlayback();
        cloudPlayBack.setOnErrorListener(new CloudPlayback.ErrorListener() {

            @Override
            public void onError(final CloudPlayback caller) {
                if (listener != null) {
                    listener.onPlaybackError(CloudRecordPlayback.this);
                }
            }

        });
    }

    /**
     * Plays a record referenced by a push message. A null receiver, message or type returns false
     * with no side effects; any later false return (unlinked message, empty path part) comes after
     * the previous session was torn down and leaves the player initialised under the new uuid with
     * no download started.
     */
    public synchronized boolean playVideoRawByPushMsg(CloudRecordStorageType cloudType, PushMsg msg,
                                                      final RawLiveVideoReceiver videoReceiver, final LiveAudioReceiver audioReceiver,
                                                      final OnCloudRecordPlaybackStateListener playbackStateListener) {
        if (videoReceiver == null || audioReceiver == null || msg == null || cloudType == null) {
            return false;
        }
        // Cleared first so that writeDataBytes, which loops only while the flag is false, accepts
        // data for the new session.
        hasStop.set(false);
        // Releases the previous native session before re-initialising; the method is synchronized,
        // so this cannot interleave with stop's teardown or a writeDataBytes retry loop.
        if (isInit) {
            cloudPlayBack.uninit();
            isInit = false;
        }
        // Initialised with the file-storage type whatever cloudType is; the download helper below
        // is also given FILE_STORAGE.
        cloudPlayBack.init(CloudRecordStorageType.FILE_STORAGE.getType());
        // The new id is minted before the download starts, so the helper's callbacks carry it and
        // writeDataBytes matches them.
        uuid = UUID.randomUUID().toString();
        isInit = true;
        // Forwards audio straight to the caller without pauseLock; audioReceiver is non-null by
        // the check above.
        CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {

            @Override
            public void onReceiveAudio(byte[] data) {
                audioReceiver.onReceiveAudio(data);
            }

        };

        CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {

            @Override
            public void onReceive(int channel, int format, long timeStamp,
                                  boolean keyFrame, byte[] rawByte) {
                videoReceiver.onReceive(channel, format, timeStamp, keyFrame, rawByte);
            }

        };

        // Downloaded chunks go through writeDataBytes, which filters them by uuid and retries
        // until the native player accepts them.
        final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper
                .OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        // Download failures surface as onPlaybackError on the state listener, if one was given;
        // the exception itself is dropped.
        final CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper
                .OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

        };
        if (!isMsgLinkToRecord(msg)) {
            return false;
        }
        // Splits "bucket.host[:port]/file": the bucket ends at the first dot, the host ends at the
        // first colon or, without one, the first slash, and the file name is everything after the
        // first slash. For "bkt.host:80/a/b.mp4" the dot at 3 gives bucket "bkt", the colon at 8
        // gives host "host", and the slash at 11 gives fileName "a/b.mp4".
        String savePath = msg.getRecordPath();
        int splitIndex = savePath.indexOf(".");
        String bucket = savePath.substring(0, splitIndex);

        int hostEndIndex = savePath.indexOf(":");
        if (hostEndIndex < 0) {
            hostEndIndex = savePath.indexOf("/");
        }
        String host = savePath.substring(splitIndex + 1, hostEndIndex);

        int filePathIndex = savePath.indexOf("/");
        String fileName = savePath.substring(filePathIndex + 1);
        // Any empty part ends the call with false; for example "bkt./f" has its slash right after
        // the dot, so host is substring(4, 4), the empty string.
        if (TextUtils.isEmpty(bucket) || TextUtils.isEmpty(host) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        // The record length from the message goes where the PlayInfo variants pass an offset; the
        // third argument is false in every continuous-playback path and true in the frame-capture
        // paths, and the last argument is the autoPlay flag.
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), uuid, false, CloudRecordStorageType.FILE_STORAGE, ((int) msg.getRecordTimeLen()), host, bucket, fileName, true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
        mDownloadHelper.startDownload();

        // The state listener and played-time callback are attached only here, before native
        // playback starts.
        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        // Native playback starts after the download; a zero result from playByVideoRaw counts as
        // success. The first argument is the flag the frame-capture overload exposes as
        // onlyKeyFrame, false here.
        return cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver) == 0;
    }

    /**
     * Synchronized, so swapping the sink waits for any running play call or writeDataBytes retry
     * loop; the receivers read the field on each callback, so the new sink gets the next audio
     * data.
     */
    public synchronized void setAudioReceiver(LiveAudioReceiver audioReceiver) {
        mAudioReceiver = audioReceiver;
    }

    /**
     * Plays from a CloudRecordPlayInfo that supplies host, bucket and path directly, so no path
     * parsing is done. audioReceiver may be null, in which case audio is dropped; both receivers
     * block in pauseLock while paused, which stalls the native callback thread until resume or
     * stop.
     */
    public synchronized boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo
            info, final RawLiveVideoReceiver videoReceiver, final LiveAudioReceiver audioReceiver,
                                                                  final OnCloudRecordPlaybackStateListener playbackStateListener) {
        if (videoReceiver == null || info == null || cloudType == null) {
            return false;
        }
        // Stored in the field rather than captured, so setAudioReceiver can change or clear it
        // mid-session.
        setAudioReceiver(audioReceiver);
        hasStop.set(false);
        if (isInit) {
            cloudPlayBack.uninit();
            isInit = false;
        }
        // Unlike the push-message path, the native player is initialised with the caller's storage
        // type.
        cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        isInit = true;
        CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
                // Blocks here while paused, before the audio is delivered.
                pauseLock();
                if (mAudioReceiver != null) {
                    mAudioReceiver.onReceiveAudio(data);
                }
            }
        };

        CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp,
                                  boolean keyFrame, byte[] rawByte) {
                // Video frames are held here while paused, the same way as audio.
                pauseLock();
                videoReceiver.onReceive(channel, format, timeStamp, keyFrame, rawByte);
            }

        };

        final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper
                .OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        final CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper
                .OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

        };
        // The info's offset is the fifth argument and autoPlay is fixed at true; the six-argument
        // overload lets the caller choose.
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), uuid, false, cloudType, ((int) info.getOffset()), info.getHost(), info.getBucket(), info.getPath(), true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
        mDownloadHelper.startDownload();
        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        return cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver) == 0;
    }

    /**
     * Drives the player to capture frames rather than play: audio is discarded, no state listener
     * or played-time callback is attached, and download failures are reported as
     * onObtainFailed(null). Native playback gets true as its first argument, the value the next
     * overload takes as onlyKeyFrame.
     */
    public synchronized boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo
            info, final RawLiveVideoReceiver videoReceiver, final OnCloudRecordObtainFramesListener callback) {
        if (videoReceiver == null || info == null || cloudType == null) {
            return false;
        }
        hasStop.set(false);
        if (isInit) {
            cloudPlayBack.uninit();
            isInit = false;
        }
        cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        isInit = true;
        // Audio data is discarded in frame-capture mode.
        CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
            }
        };

        CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp,
                                  boolean keyFrame, byte[] rawByte) {
                videoReceiver.onReceive(channel, format, timeStamp, keyFrame, rawByte);
            }

        };

        final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper
                .OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        final CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper
                .OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (callback != null) {
                    callback.onObtainFailed(null);
                }
            }

        };
        // Third argument true, as in every frame-capture path.
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), uuid, true, cloudType, ((int) info.getOffset()), info.getHost(), info.getBucket(), info.getPath(), true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorListener);
        mDownloadHelper.startDownload();
        return cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver) == 0;
    }

    /**
     * Same as the capture method above except that the caller chooses the first playByVideoRaw
     * argument through onlyKeyFrame; passing true behaves like the four-argument form.
     */
    public synchronized boolean playVideoToCatchPicByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo
            info, final RawLiveVideoReceiver videoReceiver, final OnCloudRecordObtainFramesListener callback, boolean onlyKeyFrame) {
        if (videoReceiver == null || info == null || cloudType == null) {
            return false;
        }
        hasStop.set(false);
        if (isInit) {
            cloudPlayBack.uninit();
            isInit = false;
        }
        cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        isInit = true;
        CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
            }
        };

        CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp,
                                  boolean keyFrame, byte[] rawByte) {
                videoReceiver.onReceive(channel, format, timeStamp, keyFrame, rawByte);
            }

        };

        final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper
                .OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        final CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper
                .OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (callback != null) {
                    callback.onObtainFailed(null);
                }
            }

        };
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), uuid, true, cloudType, ((int) info.getOffset()), info.getHost(), info.getBucket(), info.getPath(), true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorListener);
        mDownloadHelper.startDownload();
        // onlyKeyFrame goes straight to the native player.
        return cloudPlayBack.playByVideoRaw(onlyKeyFrame, VReceiver, AReceiver) == 0;
    }

    /**
     * 云录像回放 playVideoRawByCloudRecordPlayInfo()
     *
     * @param cloudType             回放的云录像类型
     * @param info                  云录像对应的info
     * @param videoReceiver         云录像回放视频帧回调
     * @param audioReceiver         云录像回放音频帧回调
     * @param playbackStateListener 云录像回放状态更新回调
     * @param autoPlay              传给下载器的自动播放标志
     * @return 是否成功开始回放, true: 成功开始回放   false: 未能成功开始回放
     */
    public synchronized boolean playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType cloudType, CloudRecordPlayInfo
            info, final RawLiveVideoReceiver videoReceiver, final LiveAudioReceiver audioReceiver, final
                                                                  OnCloudRecordPlaybackStateListener playbackStateListener, boolean autoPlay) {
        // Same flow as the five-argument PlayInfo variant; only the autoPlay flag handed to the
        // download helper differs.
        if (videoReceiver == null || info == null || cloudType == null) {
            return false;
        }
        setAudioReceiver(audioReceiver);
        hasStop.set(false);
        if (isInit) {
            cloudPlayBack.uninit();
            isInit = false;
        }
        cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        isInit = true;
        CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
                // Paused playback blocks this native callback thread here.
                pauseLock();
                //音频控制
                if (mAudioReceiver != null) {
                    mAudioReceiver.onReceiveAudio(data);
                }
            }
        };

        CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp,
                                  boolean keyFrame, byte[] rawByte) {
                pauseLock();
                videoReceiver.onReceive(channel, format, timeStamp, keyFrame, rawByte);
            }

        };

        final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper
                .OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        final CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper
                .OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

        };

        // autoPlay is the last constructor argument; the other PlayInfo playback paths fix it at
        // true.
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), uuid, false,
                cloudType, ((int) info.getOffset()), info.getHost(), info.getBucket(), info.getPath(), autoPlay);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
        mDownloadHelper.startDownload();

        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        return cloudPlayBack.playByVideoRaw(false, VReceiver, AReceiver) == 0;
    }

    /**
     * 带有快进或快退功能的播放接口，旧接口{@link CloudRecordPlayback#playVideoRawByCloudRecordPlayInfo(CloudRecordStorageType, CloudRecordPlayInfo, RawLiveVideoReceiver, LiveAudioReceiver, OnCloudRecordPlaybackStateListener, boolean)}不能实现快进或快退
     *
     * @param controlSpeed          是否可以控速，快进，快退设置为true，正常播放设置为false
     * @param cloudType             回放的云录像类型
     * @param info                  云录像对应的info
     * @param videoReceiver         云录像回放视频帧回调
     * @param audioReceiver         云录像回放音频帧回调
     * @param playbackStateListener 云录像回放状态更新回调
     * @param autoPlay              传给下载器的自动播放标志
     * @return 是否成功开始回放, true: 成功开始回放   false: 未能成功开始回放
     */
    public synchronized boolean playVideoRawByCloudRecordPlayInfoWithControlSpeed(boolean controlSpeed, CloudRecordStorageType cloudType, CloudRecordPlayInfo
            info, final RawLiveVideoReceiver videoReceiver, final LiveAudioReceiver audioReceiver, final
                                                                                          OnCloudRecordPlaybackStateListener playbackStateListener, boolean autoPlay) {
        // Speed-controlled playback: neither receiver calls pauseLock, so pause never blocks frame
        // delivery here, though it still holds the download and writeDataBytes.
        if (videoReceiver == null || info == null || cloudType == null) {
            return false;
        }
        setAudioReceiver(audioReceiver);
        hasStop.set(false);
        if (isInit) {
            cloudPlayBack.uninit();
            isInit = false;
        }
        cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        isInit = true;
        CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {
            @Override
            public void onReceiveAudio(byte[] data) {
                //音频快进，快退
                if (mAudioReceiver != null) {
                    mAudioReceiver.onReceiveAudio(data);
                }
            }
        };

        CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {
            @Override
            public void onReceive(int channel, int format, long timeStamp,
                                  boolean keyFrame, byte[] rawByte) {
                videoReceiver.onReceive(channel, format, timeStamp, keyFrame, rawByte);
            }

        };

        final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper
                .OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        final CloudRecordDownloadHelper.OnDownloadErrorCallback downloadErrorCallback = new CloudRecordDownloadHelper
                .OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (playbackStateListener != null) {
                    playbackStateListener.onPlaybackError();
                }
            }

        };

        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), uuid, false,
                cloudType, ((int) info.getOffset()), info.getHost(), info.getBucket(), info.getPath(), autoPlay);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(downloadErrorCallback);
        mDownloadHelper.startDownload();

        cloudPlayBack.setOnPlaybackStateListener(playbackStateListener);
        if (weakRefPlayedTimeCallback != null) {
            OnCloudRecordPlayedTimeCallback callback = weakRefPlayedTimeCallback.get();
            if (callback != null) {
                cloudPlayBack.setOnCloudRecordPlayedTimeCallback(callback);
            }
        }
        // controlSpeed is inverted: true passes false, as the normal playback paths do, and false
        // passes true, as the frame-capture paths do.
        return cloudPlayBack.playByVideoRaw(!controlSpeed, VReceiver, AReceiver) == 0;
    }

    /**
     * Frame capture from a push message; a path without a dot is rejected before parsing, and the
     * host simply ends at the first slash, with no colon handling.
     */
    public synchronized boolean playVideoToCatchPicByPushMsg(CloudRecordStorageType cloudType, PushMsg msg, final
    RawLiveVideoReceiver videoReceiver, final OnCloudRecordObtainFramesListener callback) {
        if (videoReceiver == null || msg == null || cloudType == null) {
            return false;
        }
        hasStop.set(false);
        if (isInit) {
            cloudPlayBack.uninit();
            isInit = false;
        }
        cloudPlayBack.init(cloudType.getType());
        uuid = UUID.randomUUID().toString();
        isInit = true;
        CloudPlayback.AudioReceiver AReceiver = new CloudPlayback.AudioReceiver() {

            @Override
            public void onReceiveAudio(byte[] data) {
            }

        };

        CloudPlayback.VideoRawReceiver VReceiver = new CloudPlayback.VideoRawReceiver() {

            @Override
            public void onReceive(int channel, int format, long timeStamp,
                                  boolean keyFrame, byte[] rawByte) {
                videoReceiver.onReceive(channel, format, timeStamp, keyFrame, rawByte);
            }

        };

        final CloudRecordDownloadHelper.OnDownloadDatasListener datasListener = new CloudRecordDownloadHelper
                .OnDownloadDatasListener() {

            @Override
            public void onDownloadDatasCallback(String uuid, String fileName, int videoCodec, int audioCodec, byte[] datas, int size, boolean endOfFile, boolean endOfWrite) {
                writeDataBytes(uuid, fileName, videoCodec, audioCodec, datas, size, endOfFile, endOfWrite);
            }
        };

        final CloudRecordDownloadHelper.OnDownloadErrorCallback errorListener = new CloudRecordDownloadHelper
                .OnDownloadErrorCallback() {

            @Override
            public void onDownloadError(Exception e) {
                if (callback != null) {
                    callback.onObtainFailed(null);
                }
            }

        };

        // These checks run after the native session was re-initialised, so a false return here
        // leaves it initialised under a fresh uuid with no download.
        if (!isMsgLinkToRecord(msg)) {
            return false;
        }
        String savePath = msg.getRecordPath();
        if (!savePath.contains("."))
            return false;
        int splitIndex = savePath.indexOf(".");
        String bucket = savePath.substring(0, splitIndex);

        // Because the host ends at the first slash, a port stays in it: "bkt.host:80/a" gives host
        // "host:80" and fileName "a".
        int slashIndex = savePath.indexOf("/");
        String host = savePath.substring(splitIndex + 1, slashIndex);

        String fileName = savePath.substring(slashIndex + 1);
        if (TextUtils.isEmpty(bucket) || TextUtils.isEmpty(host) || TextUtils.isEmpty(fileName)) {
            return false;
        }
        // The record length from the message is passed as the fifth argument, and the third
        // argument is true as in the other capture paths.
        mDownloadHelper = new CloudRecordDownloadHelper(Velravik.get().getBuilder().getContext(), uuid, true, cloudType, ((int) msg.getRecordTimeLen()), host, bucket, fileName, true);
        mDownloadHelper.setOnDownloadDatasListener(datasListener);
        mDownloadHelper.setOnDownloadErrorCallback(errorListener);
        mDownloadHelper.startDownload();

        return cloudPlayBack.playByVideoRaw(true, VReceiver, AReceiver) == 0;
    }

    /**
     * A path containing "clips" anywhere is accepted with no further check; otherwise a path with
     * a dot must match letters or digits, a dot, letters or digits, a slash and at least one more
     * character. "abc.def/x" passes, while "a.b.c/x" and "abc.def:80/x" fail because the second
     * group is alphanumeric only and must end at the slash; a null message or empty path returns
     * false.
     */
    public static boolean isMsgLinkToRecord(PushMsg msg) {
        // regular expression for "bucket.host/fileName"
        final String regExpr = "^([0-9a-zA-Z]+)(\\.)([0-9a-zA-Z]+)/(.+)$";
        final String keyString = "clips";
        if (msg == null || TextUtils.isEmpty(msg.getRecordPath())) {
            return false;
        }

        if (msg.getRecordPath().contains(keyString)) {
            return true;
        } else if (msg.getRecordPath().contains(".")) {
            //正则匹配检查一下
            return Pattern.matches(regExpr, msg.getRecordPath());
        }
        return false;
    }

    /**
     * 暂停播放，外界调用
     */
    public void pause() {
        // Ignored before the first play call or after stop; not synchronized, so it can run while
        // a play method or writeDataBytes holds the monitor.
        if (!isInit || mDownloadHelper == null) {
            return;
        }
        // The flag is set before the download is paused, so frame callbacks and writeDataBytes
        // block from their next pauseLock call.
        mIsPausing = true;
        mDownloadHelper.pause();
    }

    /**
     * 恢复播放，外界调用
     */
    public void resume() {
        if (!isInit || mDownloadHelper == null) {
            return;
        }
        // The flag is cleared before notifyAll so woken waiters see false and leave their loop;
        // resuming the download comes last.
        mIsPausing = false;
        unLockPauseLock();
        mDownloadHelper.resume();
    }

    /**
     * 播放器状态暂停
     */
    private void pauseLock() {
        // Waits in a loop so every wake-up re-checks the flag; an interrupt is printed and the
        // wait continues until the flag is cleared.
        synchronized (mPauseLock) {
            while (mIsPausing) {
                try {
                    mPauseLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 取消播放暂停
     */
    private void unLockPauseLock() {
        synchronized (mPauseLock) {
            // Wakes every thread blocked in pauseLock; they go back to waiting if mIsPausing is
            // true again.
            mPauseLock.notifyAll();
        }
    }

    /**
     * Set only by stop and cleared at the start of each play call; writeDataBytes checks it on
     * every retry, and being atomic lets stop flip it without the monitor.
     */
    AtomicBoolean hasStop = new AtomicBoolean(false);

    /**
     * The stop flag and pause release come before synchronized(this): writeDataBytes holds that
     * monitor while retrying and may be blocked in pauseLock, so setting hasStop and waking it
     * first lets it return and free the monitor for the teardown below.
     */
    public void stop() {
        hasStop.set(true);
        mIsPausing = false;
        unLockPauseLock();
        synchronized (this) {
            if (isInit) {
                //可能pause也会导致卡住退不出来
                resume();
                if (mDownloadHelper != null) {
                    // Teardown order: the download is stopped first so no new chunks arrive, then
                    // native playback is stopped, then the native session is released.
                    mDownloadHelper.stopDownload();
                }
                LogUtil.d("cloudTest", "-----stop download------ ");
                cloudPlayBack.stop();
                LogUtil.d("cloudTest", "-----cloudPlayBack stop------ ");
                cloudPlayBack.uninit();
                LogUtil.d("cloudTest", "-----cloudPlayBack uninit------ ");
            }
            // Cleared even when no session was running, so later pause and resume calls are
            // no-ops.
            isInit = false;
        }
    }

    /**
     * Called from the download helper's callbacks. Chunks from an earlier session (uuid mismatch)
     * are dropped silently; otherwise the native write is retried every 2 ms until it returns
     * true, stop sets hasStop, or the session is uninitialised, with no limit on attempts. The
     * monitor is held throughout, so play calls, setAudioReceiver and stop's teardown wait until
     * the chunk is written or dropped.
     */
    public void writeDataBytes(String uuid, String fileName, int videoCodec, int audioCodec, byte[] bytes, int size, boolean endOfFile, boolean endOfWrite) {
        synchronized (this) {
            if (uuid.equals(this.uuid)) {
                // retry the write until it is accepted or playback stops
                while (!hasStop.get() && isInit) {
                    // Each attempt first waits out a pause.
                    pauseLock();
                    boolean ret = cloudPlayBack.writeDataBytes(fileName, videoCodec, audioCodec, bytes, size, endOfFile, endOfWrite);
                    if (ret) {
                        return;
                    }
                    try {
                        // Short back-off between rejected writes; an interrupt is printed and the
                        // loop goes on.
                        Thread.sleep(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases the native session when the object is collected without stop having been
        // called.
        if (isInit) {
            cloudPlayBack.uninit();
        }
        super.finalize();
    }

}
