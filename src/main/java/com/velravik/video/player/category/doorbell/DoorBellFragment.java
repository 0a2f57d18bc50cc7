/*
 * Runs the live player screen for one doorbell device. It wires a VideoPresenter, an
 * OtherPresenter for thumbnails and a MobilePlayNotifyPreImpl for the mobile-network tip. The
 * presenter reports video, audio, talk and record states back through the ILivePlayView callbacks,
 * which redraw the controls and keep the shared flags in step. isRecording, isSilence and
 * audioStartByRecord together decide when audio is muted or stopped around a recording.
 * onCreateView binds the views before initData and initView read them. onResume prepares and
 * starts the video, and onPause releases it, so each return to the screen rebuilds the stream.
 */
package com.velravik.video.player.category.doorbell;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;
import app.SuspendManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.player.SPlayer;
import com.velravik.player.content.MediaController;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.mainpage.adapter.IpcListAdapter;
import com.velravik.video.player.bean.VideoQualityExtendData;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.VideoBaseFragment;
import com.velravik.video.player.category.ipc.PortraitVideoActivity;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnCaptureBroadcastListener;
import com.velravik.video.player.playnotify.presenter.MobilePlayNotifyPreImpl;
import com.velravik.video.player.playnotify.view.MobilePlayNotifyView;
import com.velravik.video.player.presenter.IOtherPresenter;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.presenter.impl.OtherPresenter;
import com.velravik.video.player.presenter.impl.VideoPresenter;
import com.velravik.video.player.util.AnimationUtil;
import com.velravik.video.player.util.TransitionListenerAdapter;
import com.velravik.video.player.view.ILivePlayView;
import com.velravik.video.player.view.IPlayerGestureView;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.VideoSettingView;
import com.tbruyelle.rxpermissions.Permission;

import java.io.File;
import java.util.LinkedList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The host activity must be a VideoBaseActivity, because initData registers this fragment with it
 * as the capture listener.
 */
public class DoorBellFragment extends VideoBaseFragment implements ILivePlayView, IPlayerGestureView,
        OnCaptureBroadcastListener , MobilePlayNotifyView {
    /**
     * When the "from" argument equals this value, visitor mode is on. It shows the hang-up handle
     * with red and green circles, hides the talk layout once talk starts, and starts audio on
     * every resume.
     */
    public final static int FROM_VISITOR = 2000;
    /**
     * Toggled only by onSingleClick. It is true while the panels are slid out of view.
     */
    boolean isControllerDisappear = false;

    @BindView(R.id.video_player_layout)
    RelativeLayout videoPlayerLayout;
    @BindView(R.id.video_player)
    SPlayer sPlayer;
    @BindView(R.id.video_scale)
    ImageView videoScale;

    @BindView(R.id.bell_capture)
    ImageView videoCapture;
    @BindView(R.id.bell_talk_layout)
    RelativeLayout videoTalkLayout;
    @BindView(R.id.video_thumbnail)
    ImageView videoThumbnail;

    @BindView(R.id.video_hand)
    ImageView videoHandle;
    @BindView(R.id.video_talk)
    ImageView videoTalk;
    @BindView(R.id.video_record_time)
    TextView videoRecordTime;
    @BindView(R.id.layout_video_record_time_layout)
    LinearLayout videoRecordTimeLayout;
    @BindView(R.id.video_audio)
    ImageView videoAudio;
    @BindView(R.id.bell_record)
    ImageView videoRecord;
    /**
     * Set true by the record button and set back to false when showRecordState receives IDLE.
     */
    private boolean isRecording;
    /**
     * Marks a record button press that has not yet been answered by a running or IDLE state. The
     * IDLE branch uses it to decide whether to show the recording thumbnail.
     */
    private boolean isClickRecord;
    /**
     * Mute flag, used only while recording. The audio icon reads "on" only when isSilence is false
     * and a recording is running.
     */
    private boolean isSilence;
    /**
     * True when the record button had to start audio itself. That audio is muted during the
     * recording and stopped when it ends.
     */
    private boolean audioStartByRecord;
    MediaState recordState;
    private MediaState talkState;
    private MediaState audioState;
    /**
     * The file path from the latest showRecordState call. A thumbnail tap opens it when no capture
     * is pending.
     */
    private String recordPath;

    @BindView(R.id.layout_door_bell_controller)
    LinearLayout videoBottom;

    @BindView(R.id.screen_fl)
    View mScreenV;

    @BindView(R.id.screen_video_iv)
    View mScreenVideoV;

    @BindView(R.id.screen_shot_iv)
    ImageView mScreenShotIv;

    @BindView(R.id.screen_shot_mask)
    ImageView mScreenShotMask;

    @BindView(R.id.btn_hd)
    Button btnHd;
    IOtherPresenter otherPresenter;
    IVideoPresenter videoPresenter;

    @BindView(R.id.bell_hand_layout)
    RelativeLayout videoHandleLayout;
    /**
     * Filled by onCaptureBroadcastBack. isCapture chooses whether a thumbnail tap opens this image
     * or the recording.
     */
    private String capturePath;
    private boolean isCapture;

    /**
     * Read from the fragment arguments in initData: the device id, the data type, the list-origin
     * flag and the "from" mode.
     */
    String device_id;
    int fromList;
    VideoDataType dataType;
    Device device;
    int from;
    View rootView;

    @BindView(R.id.mobile_notify_tip)
    RelativeLayout mobileTipRl;//手机移动网络提示那一条
    @BindView(R.id.img_cancle_notify)
    ImageView imgCanleMobieTip;
    @BindView(R.id.tv_mobile_tip)
    TextView tvMobileTip;
    /**
     * Created on the first settings click and added over the whole activity content. Later clicks
     * reuse it.
     */
    protected VideoSettingView mVideoSettingView;
    private MobilePlayNotifyPreImpl mobilePlayNotifyPre;
    /**
     * Assigned only in registerRssiChangedBroadCast.
     */
    private WifiRssiChangedReceiver wifiRssiChangedReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_door_bell_player, null);
        // Binding must come first, because initData and initView both touch bound views such as
        // sPlayer and videoHandleLayout.
        ButterKnife.bind(this, rootView);

        initData();
        // initView runs after initData because it needs the cached device to choose the layout.
        initView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause releases the player, so it has to be prepared again before each start.
        videoPresenter.prepare();
        videoPresenter.startVideo();
        // talkState keeps its last value across a pause, so a talk that was running before the
        // pause is resumed here.
        if (talkState == MediaState.RUNNING) {
            if (from == FROM_VISITOR) videoTalkLayout.setVisibility(View.GONE);
            videoPresenter.startTalk();
        }
        if (from == FROM_VISITOR) {
            if (audioState != MediaState.RUNNING) {
                videoPresenter.startAudio();
            }
        }
        // When the connection is mobile data, the presenter schedules the traffic tip. onPause
        // resets its timer to 3.
        if (mobilePlayNotifyPre.checkIsMobileNet()){
            mobilePlayNotifyPre.countTime3sShowNotify();
        }
    }

    private void initData() {
        // Arguments are required. A fragment created without a Bundle throws here.
        device_id = getArguments().getString("device_id");
        dataType = (VideoDataType) getArguments().getSerializable("data_type");
        fromList = getArguments().getInt("from_list");
        if (Build.VERSION.SDK_INT >= 21) {
            // Shares the device id as the transition name so the shared-element animation from the
            // device list can find the player.
            sPlayer.setTransitionName(device_id);
        }
        from = getArguments().getInt("from");
        device = DeviceCache.getInstance().getDevice(device_id);
        otherPresenter = new OtherPresenter(null);
        // The presenter drives sPlayer and reports back to this fragment through the ILivePlayView
        // callbacks.
        videoPresenter = new VideoPresenter(this, dataType, sPlayer);
        videoPresenter.setData(device_id);
        mobilePlayNotifyPre = new MobilePlayNotifyPreImpl(this);
        // Paired with unsubscribeNetChange in onDestroy.
        mobilePlayNotifyPre.subscribeNetChange();

        if (from == FROM_VISITOR) {
            videoHandleLayout.setVisibility(View.VISIBLE);
            videoHandle.setBackgroundResource(R.drawable.video_control_circle_red);
            videoTalk.setBackgroundResource(R.drawable.video_control_circle_green);
        }
        ((VideoBaseActivity) getActivity()).setOnCaptureBroadcastListener(this);
    }

    private void initView() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // 设置video的高度
        ViewGroup.LayoutParams params = videoPlayerLayout.getLayoutParams();
        // Devices that are not portrait get a white bar with dark icons and the scale button.
        // Their player box is 16:9 of the screen width: a 1080 px width gives (int)(1080*9/16.0f)
        // = 607 px of height.
        if (!DeviceFeatureHelper.isPortrait(device)) {
            videoBottom.setBackgroundColor(Color.WHITE);
            videoCapture.setImageResource(R.drawable.camera);
            videoRecord.setImageResource(R.drawable.video);
            videoTalk.setImageResource(R.drawable.talkback);
            videoTalk.setBackgroundResource(R.drawable.video_control_circle);
            videoScale.setVisibility(View.VISIBLE);
            videoBottom.setVisibility(View.VISIBLE);
            sPlayer.setAspectRatio(16 / 9.0f);// 手动适配，统一使用16：9的比例
            params.width = width;
            params.height = (int) (width * 9 / 16.0f);// 手动适配，统一使用16：9的比例
        } else {
            // Portrait devices fill the screen, and the aspect ratio follows the display, for
            // example 1080/1920 = 0.5625.
            params.width = width;
            params.height = height;
            sPlayer.setAspectRatio(width / (float) height);
        }
        videoPlayerLayout.setLayoutParams(params);
        sPlayer.bindScreen(ScreenType.One);
        // Selects this device's stream in the single-screen player.
        sPlayer.initSelectIndex(new UniqueId.DeviceId(device_id));
        setTransitionListener();
    }

    void setTransitionListener() {
        // The controller slides in only after the shared-element enter transition ends. Without a
        // transition (API below 21 or fromList other than 0) it slides in at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
                && fromList == 0) { // 目前仅设备列表进入播放页才做Transition动画
            getActivity().getWindow().getSharedElementEnterTransition().addListener(new TransitionListenerAdapter() {

                @Override
                public void onTransitionEnd(Transition transition) {
                    doAnimation();
                }
            });
        } else {
            doAnimation();
        }
    }

    /**
     * Slides the bottom controller in from the screen bottom, then calls the animationEnd hook.
     */
    protected void doAnimation() {
        AnimationUtil.switchVideoMenuByAnimation(getContext(), videoBottom, true, SCREEN_BOTTOM, new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationEnd();
            }
        });
    }

    /**
     * Empty hook that subclasses can override. It runs after the controller finishes sliding in.
     */
    protected void animationEnd() {
    }

    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onSingleClick(String deviceId) {
        // The outer if has no braces and covers the whole inner if/else. The host must be
        // DoorBellActivity or PortraitVideoActivity; any other host makes the cast in the else
        // branch throw.
        if (DeviceFeatureHelper.isPortrait(device)) // 竖版才支持隐藏控制面板
            if (isControllerDisappear) {
                isControllerDisappear = false;
                // The bottom bar, audio button and HD button slide from the bottom, and the host
                // title bar slides from the top. All of them move together in one direction.
                switchVideoMenuByAnimation(videoBottom, true, SCREEN_BOTTOM);
                switchVideoMenuByAnimation(videoAudio, true, SCREEN_BOTTOM);
                switchVideoMenuByAnimation(btnHd, true, SCREEN_BOTTOM);
                if (getActivity() instanceof DoorBellActivity) {
                    switchVideoMenuByAnimation(((DoorBellActivity) getActivity()).titleLayout, true, SCREEN_TOP);
                } else {
                    switchVideoMenuByAnimation(((PortraitVideoActivity) getActivity()).titleLayout, true, SCREEN_TOP);
                }
            } else {
                isControllerDisappear = true;
                switchVideoMenuByAnimation(videoBottom, false, SCREEN_BOTTOM);
                switchVideoMenuByAnimation(videoAudio, false, SCREEN_BOTTOM);
                switchVideoMenuByAnimation(btnHd, false, SCREEN_BOTTOM);
                if (getActivity() instanceof DoorBellActivity) {
                    switchVideoMenuByAnimation(((DoorBellActivity) getActivity()).titleLayout, false, SCREEN_TOP);
                } else {
                    switchVideoMenuByAnimation(((PortraitVideoActivity) getActivity()).titleLayout, false, SCREEN_TOP);
                }
            }
    }


    @Override
    public void showVideoState(String deviceId, MediaState state) {
        switch (state) {
            // While video flows, the screen stays on and the placeholder thumbnail is hidden.
            // Non-portrait devices also unlock sensor rotation so they can go landscape.
            case STARTED:
            case RUNNING:
                videoPlayerLayout.setKeepScreenOn(true);
                videoThumbnail.setVisibility(View.GONE);
                if (!DeviceFeatureHelper.isPortrait(device)) // 横版支持横屏显示
                {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                break;
            case STOPPED:
                // A stopped suspend-capable device restarts its SuspendManager timer and clears
                // its count, keyed by the device id.
                if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))) {
                    SuspendManager.getInstance(deviceId).startTime();
                    SuspendManager.getInstance(deviceId).setCount(0);

                }
                break;
            // START_FAIL only shows a toast and leaves keep-screen-on as it was. Only the default
            // branch turns it off.
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.video_start_failure);
                break;
            default:
                videoPlayerLayout.setKeepScreenOn(false);
                break;
        }
    }


    @Override
    public void showAudioState(MediaState state) {
        int resource = R.drawable.voice_off_white;
        switch (state) {
            // Every active state is collapsed into RUNNING. If the record button started this
            // audio during a recording, it is muted at once, so recording gets sound without
            // playing it aloud.
            case STARTING:
            case RUNNING:
            case STARTED:
                audioState = MediaState.RUNNING;
                if (isRecording && audioStartByRecord) setSilence(true);// 如果是录像音频静音
                audioState = MediaState.RUNNING;
                resource = R.drawable.voice_white;
                if (isSilence && isRecording) {
                    resource = R.drawable.voice_off_white;
                }
                break;
            // There is no break here, so a failure shows the toast and then falls into the IDLE
            // reset.
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.audio_start_failure);
            default:
                audioState = MediaState.IDLE;
                break;
        }
        videoAudio.setImageResource(resource);
    }

    /**
     * Updates both the local flag and the presenter. The icon shows "on" only when isSilence is
     * false and a recording is running. For example, silence=false outside a recording still shows
     * the "off" icon.
     */
    void setSilence(boolean silence) {
        isSilence = silence;
        videoPresenter.setIsSilence(silence);
        int ico_id = R.drawable.voice_off_white;
        if (!silence && isRecording) // 如果是录像音频静音
            ico_id = R.drawable.voice_white;
        videoAudio.setImageResource(ico_id);
    }

    @Override
    public void showTalkState(MediaState state) {
        int bg_id = R.drawable.video_control_circle;
        int ico_id = R.drawable.talkback;
        // The base look depends on the device layout: dark icons for non-portrait devices and
        // white icons for portrait ones. Visitor mode always starts from a green circle.
        if (!DeviceFeatureHelper.isPortrait(device)) {
            bg_id = R.drawable.video_control_circle;
            ico_id = R.drawable.talkback;
        } else {
            bg_id = R.drawable.video_control_circle_white;
            ico_id = R.drawable.talkback_white;
        }
        if (from == FROM_VISITOR) {
            bg_id = R.drawable.video_control_circle_green;
        }
        switch (state) {
            // Active talk always shows the green circle with the white icon and records RUNNING,
            // which onResume uses to restart talk.
            case STARTING:
            case STARTED:
            case RUNNING:
                bg_id = R.drawable.video_control_circle_green;
                ico_id = R.drawable.talkback_white;
                talkState = MediaState.RUNNING;
                break;
            // A failure shows the toast, then falls through and sets talkState to IDLE.
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.talk_start_failure);
            default:
                talkState = MediaState.IDLE;
                break;
        }

        videoTalk.setImageResource(ico_id);
        videoTalk.setBackgroundResource(bg_id);
    }

    @Override
    public void showRecordState(MediaState state, String timeFormat, String filePath) {
        int resource = R.drawable.video;
        // The state and path are stored on every call, even for states that the switch below
        // ignores.
        recordState = state;
        recordPath = filePath;
        int timeVisibility = View.GONE;
        if (!DeviceFeatureHelper.isPortrait(device)) {
            resource = R.drawable.video;
        } else {
            resource = R.drawable.video_white;
        }
        switch (state) {
            case STARTING:
            case STARTED:
            case RUNNING:
                // The running states clear isClickRecord. So when IDLE later arrives with the flag
                // set, it comes from the button press that stopped the recording, and that is the
                // only case where the thumbnail is shown.
                isClickRecord = false;
                resource = R.drawable.stop;
                timeVisibility = View.VISIBLE;
                break;
            case STOPPING:
                break;
            case IDLE:
                // Audio that the record button started is stopped only while it is still muted. If
                // the user unmuted it during the recording, it keeps playing.
                isRecording = false;
                if (audioStartByRecord && isSilence) videoPresenter.stopAudio(); // 如果是录像开启的音频，结束时关闭音频
                audioStartByRecord = false;// 无论以何种方式结束录像，结束了都不是录像开启的音频
                if (isClickRecord) {
                    isClickRecord = false;
                    // The thumbnail path is derived from the account name and the recorded file
                    // path.
                    String thumbPath = FileUtils.getRecordFileThumbPath(UserCache.getCache().getUser().getAccountName(), filePath, ".mp4");
                    thumbPath.replace(".mp4", ".png");
                    otherPresenter.showThumbnail(thumbPath, mScreenVideoV, mScreenV, mScreenShotIv, false);
                }
                break;
        }
        // The time label is visible only in STARTING, STARTED and RUNNING. Every other state hides
        // it.
        videoRecordTime.setText(timeFormat);
        videoRecordTimeLayout.setVisibility(timeVisibility);
        videoRecord.setImageResource(resource);
    }

    /**
     * Left empty. The capture thumbnail is driven by onCaptureBroadcastBack instead.
     */
    @Override
    public void showCaptureState(MediaState state, String filePath) {

    }

    /**
     * Traffic and watcher-count views are not shown on this screen, so these callbacks do nothing.
     */
    @Override
    public void updateTrafficData(String traffic) {

    }

    @Override
    public void showTrafficView() {

    }

    @Override
    public void hideTrafficView() {

    }

    @Override
    public void showWatcherCountView(int count, String[] accounts) {

    }

    @Override
    public void hideWatcherCountView() {

    }

    @OnClick({
            R.id.bell_capture, R.id.screen_fl, R.id.video_talk, R.id.video_hand, R.id.img_cancle_notify,
            R.id.video_scale, R.id.video_audio, R.id.bell_record
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bell_capture:
                // isCapture makes the capture broadcast show its thumbnail. The mask gives visual
                // feedback while the presenter captures.
                isCapture = true;
                otherPresenter.showMask(mScreenShotMask);
                videoPresenter.capture();
                break;
            case R.id.screen_fl:
                // A pending capture puts the image at the head of the shared cachedMedias list and
                // opens the gallery. After addFirst, indexOf gives that item's position, normally
                // 0.
                if (isCapture) {
                    if (VelravikApplication.cachedMedias == null) {
                        VelravikApplication.cachedMedias = new LinkedList<Media>();
                    }
                    Media media = new Media(Uri.fromFile(new File(capturePath)));
                    media.setMediaType(MediaType.IMAGE);
                    VelravikApplication.cachedMedias.addFirst(media);
                    Intent intent = new Intent(getContext(), GalleryExplore.class);
                    intent.putExtra("currentPlayingIndex", VelravikApplication.cachedMedias.indexOf(media));
                    getActivity().startActivity(intent);
                } else {
                    // Without a pending capture, the tap opens the last recorded file.
                    LocalAlarmRecordActivity.startActivity(getContext(), recordPath, VideoDataType.RECORD, recordPath);
                }
                break;
            case R.id.video_talk:
                // Asks for the microphone with request code 3. Talk itself starts in onGranted.
                checkPermission(3, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.video_hand:
                // In visitor mode this is the hang-up button. It closes the whole activity.
                getActivity().finish();
                break;
            case R.id.video_scale:
                // Forces landscape. onConfigurationChanged hands rotation back to the sensor 300
                // ms later.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.video_audio:
                // During a recording the button only toggles local muting. Otherwise the presenter
                // toggles the audio stream itself.
                if (isRecording) {
                    isSilence = !isSilence; // 取反
                    setSilence(isSilence);
                } else {
                    videoPresenter.clickAudio();
                }

                break;

            case R.id.bell_record:
                // Recording supersedes any pending capture, so a later thumbnail tap opens the
                // recording. isRecording is set even when this press stops a recording; the
                // following IDLE state clears it again.
                isCapture = false;
                isClickRecord = true;
                videoPresenter.clickRecord();
                isRecording = true;
                // A recording needs audio, so audio is started if needed and the flag is set so
                // that showAudioState mutes it.
                if (audioState != MediaState.RUNNING) {
                    videoPresenter.startAudio();
                    audioStartByRecord = true;
                }
                break;

            case R.id.img_cancle_notify:
                // Slides the mobile-network tip away only when it is visible.
                if (mobileTipRl.getVisibility() == View.VISIBLE) {
                    AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, false, SCREEN_BOTTOM);
                }
                break;
        }
    }

    @OnClick(R.id.btn_hd)
        // high definition
    void onClickHd() {
        onClickVideoSettings();
    }

    /**
     * Lazily adds the settings overlay. If the device has no VideoQualityExtendData yet, its
     * quality is loaded from the "VIDEO_CONFIG" preferences under the device id, defaulting to 60,
     * and attached before the view reads it.
     */
    public void onClickVideoSettings() {
        if (mVideoSettingView == null) {
            mVideoSettingView = new VideoSettingView(getContext());
            getActivity().addContentView(mVideoSettingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT));
        }
        if (device.getExtendData() == null || !(device.getExtendData() instanceof VideoQualityExtendData)) {
            int quality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                    .getInt(device.getDeviceId(), 60);
            device.setExtendData(new VideoQualityExtendData(quality));
        }
        mVideoSettingView.setVideoQuality(device, ((VideoQualityExtendData) device.getExtendData()).getQuality(), false);
        mVideoSettingView.syncFlips(device);
        mVideoSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Delayed by 300 ms so that a landscape orientation forced by the scale button takes
        // effect first, then is handed back to the sensor.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR); // 俩个都开启方向传感器模式
            }
        }, 300);
        int width = 0;
        int height = 0;
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        ViewGroup.LayoutParams params = videoPlayerLayout.getLayoutParams();
        params.width = width;
        // Landscape fills the screen and hides the bottom bar and scale button. Portrait restores
        // them at 16:9, so a 1080 px width gives 607 px and a ratio of 1080/607 ≈ 1.78.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            videoBottom.setVisibility(View.GONE);
            videoScale.setVisibility(View.INVISIBLE);
            params.height = height;
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            videoBottom.setVisibility(View.VISIBLE);
            videoScale.setVisibility(View.VISIBLE);
            height = (int) (width * 9 / 16.0f);// 手动适配，统一使用16：9的比例
            params.height = height;
        }
        videoPlayerLayout.setLayoutParams(params);
        // For orientations other than landscape or portrait, params.height keeps its old value
        // while the ratio is taken from the raw screen size.
        sPlayer.setAspectRatio(width / (float) height);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){//横屏
            // The argument is in scaled pixels: 14 in landscape and 11 in portrait.
            tvMobileTip.setTextSize(14);
        } else {
            tvMobileTip.setTextSize(11);
        }
    }


    @Override
    public void onCaptureBroadcastBack(String filePath) {
        // The path is always stored. The thumbnail appears only when this screen asked for the
        // capture.
        capturePath = filePath;
        if (isCapture) {
            otherPresenter.showThumbnail(filePath, mScreenVideoV, mScreenV, mScreenShotIv, true);
        }
    }

    @Override
    public void onGranted(com.tbruyelle.rxpermissions.Permission permission) {
        super.onGranted(permission);
        if (from == FROM_VISITOR) videoTalkLayout.setVisibility(View.GONE);
        // In visitor mode the talk layout is hidden first. Audio is then started too, so the other
        // side can be heard during talk.
        videoPresenter.clickTalk();
        // 开启说话时也打开音频
        if (audioState != MediaState.RUNNING) videoPresenter.startAudio();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the pending capture and thumbnail and releases the player. onResume prepares it
        // again.
        isCapture = false;
        otherPresenter.dismissThumbnailWithNoAnim();
        videoPresenter.release();
        mobilePlayNotifyPre.setNotifyTime(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the network subscription started in initData.
        mobilePlayNotifyPre.unsubscribeNetChange();
    }

    /**
     * Reacts to Wi-Fi signal changes for this device. When connected (BSSID not null) and RSSI is
     * below -50 dBm, a quality above 31 is lowered to 30 on channel 1. For example, RSSI -60 with
     * quality 60 sends the request, while quality 30 sends nothing.
     */
    class WifiRssiChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager mWifiManager = (WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = mWifiManager.getConnectionInfo();
            if (info.getBSSID() != null) {
                int rssi = info.getRssi();
                // 获取与当前wifi热点的相对信号强度
                if (device.getExtendData() == null || !(device.getExtendData() instanceof VideoQualityExtendData)) {
                    // Gives the device a quality value of 45 so that the casts below always have a
                    // VideoQualityExtendData.
                    device.setExtendData(new VideoQualityExtendData(45)); // 避免强转报错
                }
                if (rssi < -50) {
                    Log.e("WIFIREEI", "(VideoQualityExtendData) device.getExtendData()).getQuality()" + ((VideoQualityExtendData) device.getExtendData()).getQuality());
                    if (((VideoQualityExtendData) device.getExtendData()).getQuality() > 31) {
                        SetVideoRequest videoRequest = setupVideoRequest(device, 30);
                        // The command runs on a new thread, and the result is delivered on the
                        // main thread.
                        SdkManager.get()
                                .command()
                                .setVideo(MediaController.setupCmdDeviceInfo(device), videoRequest)
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new MediaController.DefaultSubscriber<SetVideoResponse>() {
                                    @Override
                                    public void onNext(SetVideoResponse setVideoResponse) {
                                        ((VideoQualityExtendData) device.getExtendData()).setQuality(30);
                                        // On success, 30 is stored both in memory and in
                                        // preferences, so onClickVideoSettings reads 30 next time.
                                        ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE).edit().putInt(device
                                                        .getDeviceId(),
                                                30).commit();

                                    }
                                });
                    }
                    Log.e("WIFIREEI", "level < -70  信号差" + rssi);
                }
            }
        }
    }

    // 注册信号较弱时进入低码流的监听
    private void registerRssiChangedBroadCast() {
        // WifiRssiChangedReceiver 信号强度变化监听
        wifiRssiChangedReceiver = new WifiRssiChangedReceiver();
        // Listens for the system Wi-Fi RSSI change broadcast action.
        getActivity().registerReceiver(wifiRssiChangedReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));
    }

    /**
     * Builds a request for channel 1 with the given quality value.
     */
    private SetVideoRequest setupVideoRequest(Device device, int value) {
        int quality = value ;
        SetVideoRequest setVideoRequest = new SetVideoRequest();
        setVideoRequest.setCh_no(1);
        setVideoRequest.setVideo_quality(quality);
        return setVideoRequest;
    }

    /**
     * The adapter-holder variants of the notify callbacks are not used by this screen and do
     * nothing.
     */
    @Override
    public void showNotifyView(IpcListAdapter.IPCViewHolder holder) {

    }

    @Override
    public void cancelNotifyView(IpcListAdapter.IPCViewHolder holder) {

    }

    @Override
    public void showNotifyView() {
        Log.e("MOBILETIP","showNotifyView");
        // Slides the tip in only from GONE. A tip that is already visible or INVISIBLE is left as
        // it is.
        if (mobileTipRl.getVisibility() == View.GONE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, true, SCREEN_BOTTOM);
        }
    }

    @Override
    public void cancelNotifyView() {
        Log.e("MOBILETIP","cancelNotifyView");
        // After hiding a visible tip, the presenter's notify timer is reset to 3, the same reset
        // as in onPause.
        if (mobileTipRl.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, false, SCREEN_BOTTOM);
            mobilePlayNotifyPre.setNotifyTime(3);
        }
    }
}
