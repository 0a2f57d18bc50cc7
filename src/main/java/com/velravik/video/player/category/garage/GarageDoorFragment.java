/*
 * Shows a live camera feed for a garage-door device and lets the user listen, talk, record,
 * capture, open alarm messages and toggle the door. The fragment arguments supply the device id,
 * data type and origin, and the device itself is read from DeviceCache. Four presenters are built
 * around this fragment and report back through the ILivePlayView, IOtherView and
 * MobilePlayNotifyView callbacks. Playback starts only after the entrance animation ends, which
 * sets isEnter so that later onResume calls restart it; onPause releases it. Recording, audio and
 * silence flags are shared between onClick and the state callbacks, and each orientation change
 * rebuilds the portrait or landscape layout.
 */
package com.velravik.video.player.category.garage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.mainpage.adapter.IpcListAdapter;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.bean.VideoQualityExtendData;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.VideoBaseFragment;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.ipc.VideoFragment;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnCaptureBroadcastListener;
import com.velravik.video.player.playnotify.presenter.MobilePlayNotifyPreImpl;
import com.velravik.video.player.playnotify.view.MobilePlayNotifyView;
import com.velravik.video.player.presenter.IActionPresenter;
import com.velravik.video.player.presenter.IOtherPresenter;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.presenter.impl.ActionPresenter;
import com.velravik.video.player.presenter.impl.OtherPresenter;
import com.velravik.video.player.presenter.impl.VideoPresenter;
import com.velravik.video.player.util.AnimationUtil;
import com.velravik.video.player.util.TransitionListenerAdapter;
import com.velravik.video.player.view.ILivePlayView;
import com.velravik.video.player.view.IOtherView;
import com.velravik.video.player.view.IPlayerGestureView;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.VideoSettingView;
import com.tbruyelle.rxpermissions.Permission;

import java.io.File;
import java.util.LinkedList;

/**
 * 云车库界面
 */

public class GarageDoorFragment extends VideoBaseFragment implements ILivePlayView, IPlayerGestureView, IOtherView, OnCaptureBroadcastListener ,MobilePlayNotifyView{
    @BindView(R.id.garage_audio)
    ImageView garageAudio;
    @BindView(R.id.garage_talk)
    ImageView garageTalk;
    @BindView(R.id.garage_message)
    ImageView garageMessage;
    @BindView(R.id.garage_record)
    ImageView garageRecord;
    @BindView(R.id.garage_capture)
    ImageView garageCapture;
    @BindView(R.id.garage_switch)
    ImageView garageSwitch;
    @BindView(R.id.video_divider_1)
    View divideView;
    @BindView(R.id.video_player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.layout_video_play_layout)
    RelativeLayout playerZoneLayout;
    @BindView(R.id.layout_video_player_title_layout)
    RelativeLayout videoTitleLayout;
    /**
     * Landscape-only bottom bar; onSingleClick slides it in and out together with LSTitle and the
     * landscape door switch.
     */
    @BindView(R.id.layout_video_land_bottom)
    RelativeLayout LSBottom;
    @BindView(R.id.layout_video_orientation_title)
    RelativeLayout LSTitle;
    @BindView(R.id.video_land_name)
    TextView videoLandName;
    @BindView(R.id.layout_video_record_time_land)
    LinearLayout LSRecordTimerLayout;
    @BindView(R.id.layout_video_controller_bottom_layout)
    LinearLayout controlBottomLayout;
    @BindView(R.id.layout_video_controller_top_layout)
    LinearLayout controlTopLayout;
    @BindView(R.id.layout_video_record_time_layout)
    LinearLayout recordTimerLayoutInclude;
    @BindView(R.id.layout_bottom)
    RelativeLayout videoBottom;
    @BindView(R.id.screen_shot_mask)
    ImageView mScreenShotMask;
    @BindView(R.id.screen_fl)
    View mScreenV;
    @BindView(R.id.screen_shot_iv)
    ImageView mScreenShotIv;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.video_week)
    TextView videoWeek;
    /**
     * Holds the image shown before video runs; showVideoState hides it once the stream reports
     * STARTED or RUNNING.
     */
    @BindView(R.id.video_thumbnail)
    ImageView videoThumbnail;//略缩图
    @BindView(R.id.video_type)
    ImageView videoType;
    @BindView(R.id.video_record_time)
    TextView videoRecordTime;
    @BindView(R.id.video_land_flag)
    TextView videoLandFlag;
    @BindView(R.id.fill_of_screen_right)
    View fillOfScreenRight;
    @BindView(R.id.fill_of_screen_below)
    View fillOfScreenBottom;
    @BindView(R.id.video_record_time_land)
    TextView videoRecordTimeLand;
    @BindView(R.id.screen_video_iv)
    View mScreenVideoV;
    @BindView(R.id.view_content)
    RelativeLayout content_view;
    @BindView(R.id.video_player)
    SPlayer sPlayer;
    @BindView(R.id.layout_video_land_switch)
    ImageView layoutVideoLandSwitch;
    @BindView(R.id.video_land_back)
    ImageView videoLandBack;
    @BindView(R.id.video_land_share)
    ImageView videoLandShare;
    @BindView(R.id.video_land_more)
    ImageView videoLandMore;
    @BindView(R.id.video_land_scale)
    ImageView land_scale;
    @BindView(R.id.video_land_list)
    ImageView videoLandList;
    @BindView(R.id.garage_scale)
    ImageView garageScale;
    @BindView(R.id.video_land_audio)
    ImageView videoLandAudio;

    @BindView(R.id.mobile_notify_tip)
    RelativeLayout mobileTipRl;
    @BindView(R.id.tv_mobile_tip)
    TextView tvMobileTip;
    @BindView(R.id.img_cancle_notify)
    ImageView imgCanleMobieTip;
    /**
     * Read from the "data_type" argument and handed to VideoPresenter, which builds the stream for
     * it.
     */
    VideoDataType dataType;


    IOtherPresenter otherPresenter;
    IActionPresenter actionPresenter;
    IVideoPresenter videoPresenter;

    private MobilePlayNotifyPreImpl mobilePlayNotifyPre;

    View rootView;
    /**
     * The "from_list" argument; 0 means the host window runs a shared-element enter transition
     * that must finish before the menus animate in.
     */
    int from;
    /**
     * True while the landscape bars are slid out; setOrientation resets it to false because it
     * makes those bars visible again.
     */
    boolean isLandDisappear;
    /**
     * Only RUNNING or IDLE is stored here; resumePlayer reads it to skip the loading thumbnail
     * when video is already playing.
     */
    MediaState mediaState, audioState;
    Device device;
    String device_id;
    /**
     * Last record state from the presenter, kept so that setOrientation can show the matching
     * timer after a rotation.
     */
    MediaState recordState;

    /**
     * True when audio is muted through the presenter during a recording; the audio button flips it
     * instead of stopping audio while isRecording is set.
     */
    private boolean isSilence;
    /**
     * Set by the capture button and cleared by the record button and onPause; it decides whether a
     * capture broadcast shows a thumbnail and what tapping that thumbnail opens.
     */
    private boolean isCapture;
    /**
     * Set when the user taps record, so that only a recording started here shows its thumbnail
     * when the state returns to IDLE.
     */
    private boolean isClickRecord;
    private boolean isRecording;
    /**
     * True when audio was off and was started only so that a recording could include it; such
     * audio is muted at start and stopped again when recording ends.
     */
    private boolean audioStartByRecord;
    private String capturePath;
    private String recordPath;
    /**
     * Becomes true in animationEnd; until then onResume does not start the player, so playback
     * never begins before the entrance animation.
     */
    private boolean isEnter;
    int orientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * Door state as shown by the switch; it starts false and changes only when a switch button is
     * tapped.
     */
    private boolean mIsOpen = false;

    /**
     * Settings overlay created on first use in onClickVideoSettings and then reused.
     */
    private VideoSettingView mVideoSettingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the root layout's own layout params are not applied until
        // the fragment host attaches the view.
        rootView = inflater.inflate(R.layout.fragment_garage, null);
        ButterKnife.bind(this, rootView);

        // initData must run before initView, because initView reads the device for its permission
        // checks.
        initData();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes before the entrance animation ends; animationEnd starts playback
        // then, so only later resumes do it here.
        if (isEnter)
            resumePlayer();

        // Starts the clock updates that arrive in showPhoneTime; onPause cancels them.
        otherPresenter.getPhoneTime(getActivity());
        // On a mobile network a countdown starts, after which showNotifyView slides in the
        // data-usage tip.
        if (mobilePlayNotifyPre.checkIsMobileNet())
            mobilePlayNotifyPre.countTime3sShowNotify();
    }

    private void initData() {
        // Arguments must hold "device_id", "data_type" and "from_list"; the device must already be
        // in DeviceCache, since its alias is read at once.
        device_id = getArguments().getString("device_id");
        dataType = (VideoDataType) getArguments().getSerializable("data_type");
        from = getArguments().getInt("from_list");

        // The transition name equals the device id so a shared-element transition from the list
        // can match this player view.
        if (Build.VERSION.SDK_INT >= 21) sPlayer.setTransitionName(device_id);

        device = DeviceCache.getInstance().getDevice(device_id);
        videoLandName.setText(device.getAlias());

        UserCache.getCache();

        otherPresenter = new OtherPresenter(this);
        videoPresenter = new VideoPresenter(this, dataType, sPlayer);
        videoPresenter.setData(device_id);

        // Subscribes to network changes here and unsubscribes in onDestroy, so the subscription
        // lasts for the fragment's whole life.
        mobilePlayNotifyPre = new MobilePlayNotifyPreImpl(this);
        mobilePlayNotifyPre.subscribeNetChange();

        actionPresenter = new ActionPresenter(device_id);
        ((VideoBaseActivity) getActivity()).setOnCaptureBroadcastListener(this);
    }

    private void initView() {
        // Landscape list and share buttons are always hidden in this view.
        videoLandList.setVisibility(View.GONE);
        videoLandShare.setVisibility(View.GONE);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        //视频区域 设置宽高
        int widthPixels = dm.widthPixels;
        ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
        layoutParams.width = widthPixels;
        // Keeps the video strip at 16:9 of the screen width; for a 1080 px wide screen it becomes
        // 1080 x 607, since 9720 / 16 is truncated to 607.
        layoutParams.height = layoutParams.width * 9 / 16;
        playerLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParamsZone = playerZoneLayout.getLayoutParams();
        layoutParamsZone.width = widthPixels;
        // The surrounding zone is a square of screen width, leaving room below the video for the
        // control rows.
        layoutParamsZone.height = widthPixels;
        playerZoneLayout.setLayoutParams(layoutParamsZone);
        // Door switch, messages and talkback are each shown only to the device owner or to a
        // shared user granted that specific permission.
        if (isShowGarageControlSwitch()) {
            garageSwitch.setVisibility(View.VISIBLE);
        } else {
            garageSwitch.setVisibility(View.GONE);
        }
        if (isShowMessage()) {
            garageMessage.setVisibility(View.VISIBLE);
        } else {
            garageMessage.setVisibility(View.GONE);
        }
        if (isShowTalkback()) {
            garageTalk.setVisibility(View.VISIBLE);
        } else {
            garageTalk.setVisibility(View.GONE);
        }

        setTransitionListener();
    }

    /**
     * Returns true for the owner's own device; for a shared device it returns the garage-control
     * share permission.
     */
    private boolean isShowGarageControlSwitch() {
        boolean result = true;
        boolean isMyDevice = DeviceHelper.isMyDevice(device);
        if (!isMyDevice) {
            boolean isGivenGarageControlPermission = DeviceSharePermissionHelper.isGivenGarageControlPermission(device);
            if (!isGivenGarageControlPermission) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same rule as the door switch, using the alarm-push share permission to decide whether
     * messages can be opened.
     */
    private boolean isShowMessage() {
        boolean result = true;
        boolean isMyDevice = DeviceHelper.isMyDevice(device);
        if (!isMyDevice) {
            boolean isGivenPermission = DeviceSharePermissionHelper.isGivenAlarmPushPermission(device);
            if (!isGivenPermission) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Same rule again, using the talk share permission.
     */
    private boolean isShowTalkback() {
        boolean result = true;
        boolean isMyDevice = DeviceHelper.isMyDevice(device);
        if (!isMyDevice) {
            boolean isGivenPermission = DeviceSharePermissionHelper.isGivenTalkPermission(device);
            if (!isGivenPermission) {
                result = false;
            }
        }
        return result;
    }
    void setTransitionListener() {
        // When coming from the list on Lollipop or later, the menus wait for the shared-element
        // enter transition; the listener removes itself so it fires once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && from == 0) {
            getActivity().getWindow().getSharedElementEnterTransition().addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    transition.removeListener(this);
                    doAnimation();
                }
            });
        } else {
            doAnimation();
        }
    }

    /**
     * Slides in the bottom controls and the title; only the title's animation end triggers player
     * start-up, so the two do not both start it.
     */
    protected void doAnimation() {
        switchVideoMenuByAnimation(videoBottom, true, SCREEN_BOTTOM);

        AnimationUtil.switchVideoMenuByAnimation(getContext(), videoTitleLayout, true, SCREEN_TOP, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The background turns black only after the title has slid in, so the transition
                // shows the lighter layout until then.
                content_view.setBackgroundColor(Color.BLACK);
                animationEnd();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Order matters: the player gets its ratio and screen binding before the presenter prepares
     * and starts video, and isEnter is set last so onResume takes over afterwards.
     */
    protected void animationEnd() {
        initPlayer();
        resumePlayer();
        isEnter = true;
    }

    private void initPlayer() {
        // Set aspect ratio
        sPlayer.setAspectRatio(16.f / 9.f);
        // Binds the player to a single-screen layout, as this view shows one stream.
        sPlayer.bindScreen(ScreenType.One);
    }

    private void resumePlayer() {
        // Prepares and starts the stream each time; onPause releases it through the presenter.
        videoPresenter.prepare();
        videoPresenter.startVideo();

        // Shows the first cached thumbnail as a loading image only when thumbnails exist and video
        // is not already running.
        if (null != device.getThumbUrls() && device.getThumbUrls().size() > 0 && mediaState != MediaState.RUNNING) {
            sPlayer.showLoading(device.getThumbUrls().get(0), new UniqueId.DeviceId(device_id));
        }
    }

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        // Rotation is unlocked by sensor once the stream reports any state, so the user can turn
        // the phone to enter landscape.
        if (getActivity() != null)
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        switch (state) {
            case STARTED:
            case RUNNING:
                mediaState = MediaState.RUNNING;
                playerZoneLayout.setKeepScreenOn(true);
                videoThumbnail.setVisibility(View.GONE);
                break;
            // A start failure shows a toast and then falls through to default, resetting the state
            // to IDLE and releasing the keep-screen-on flag.
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.video_start_failure);
            default:
                mediaState = MediaState.IDLE;
                playerZoneLayout.setKeepScreenOn(false);
                break;
        }
    }

    @Override
    public void showAudioState(MediaState state) {
        int src_id_portrait = R.drawable.voice_off;
        int src_id_land = R.drawable.voice_off_white;
        switch (state) {
            case STARTING:
            case STARTED:
            case RUNNING:
                // Audio started only to feed a recording is muted as soon as it runs, so the user
                // hears nothing that they did not switch on.
                if (isRecording && audioStartByRecord) {
                    setSilence(true);
                }
                this.audioState = MediaState.RUNNING;
                src_id_portrait = R.drawable.voice;
                src_id_land = R.drawable.voice_white;
                // While recording, a muted stream still counts as RUNNING but shows the off icon.
                if (isSilence && isRecording) {
                    src_id_portrait = R.drawable.voice_off;
                    src_id_land = R.drawable.voice_off_white;
                }
                break;
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.audio_start_failure);
            default:
                this.audioState = MediaState.IDLE;
                break;
        }
        garageAudio.setImageResource(src_id_portrait);
        videoLandAudio.setImageResource(src_id_land);
    }

    /**
     * Passes the mute flag to the presenter and redraws both audio icons; the on icon appears only
     * when unmuted and recording, and otherwise the off icon is drawn.
     */
    void setSilence(boolean isSilence) {
        this.isSilence = isSilence;
        videoPresenter.setIsSilence(isSilence);

        int src_id_portrait = R.drawable.voice_off;
        int src_id_land = R.drawable.voice_off_white;
        if (!isSilence && isRecording) {
            src_id_portrait = R.drawable.voice;
            src_id_land = R.drawable.voice_white;
        }
        garageAudio.setImageResource(src_id_portrait);
        videoLandAudio.setImageResource(src_id_land);
    }

    @Override
    public void showTalkState(MediaState state) {
        // Defaults are the idle look; any active talk state swaps in the green circle and white
        // icon.
        int bg_id_portrait = R.drawable.video_control_circle;
        int src_id_portrait = R.drawable.talkback;

        switch (state) {
            case STARTING:
            case STARTED:
            case RUNNING:
                bg_id_portrait = R.drawable.video_control_circle_green;
                src_id_portrait = R.drawable.talkback_white;
                break;
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.talk_start_failure);
            default:
                break;
        }
        garageTalk.setImageResource(src_id_portrait);
        garageTalk.setBackgroundResource(bg_id_portrait);
    }

    @Override
    public void showRecordState(MediaState state, String time, String filepath) {
        // Records the state and file path first, so the thumbnail tap and a later rotation use the
        // latest values.
        recordState = state;
        recordPath = filepath;
        int id_portrait = R.drawable.video;

        // Portrait hides the timer with GONE, landscape with INVISIBLE, so the landscape bar keeps
        // its space.
        int visibility_portrait = View.GONE;
        int visibility_land = View.INVISIBLE;
        switch (state) {
            case STARTING:
            case STARTED:
            case RUNNING:
                // The click flag is cleared once recording runs, then set again only by a new tap.
                isClickRecord = false;
                id_portrait = R.drawable.stop;
                visibility_portrait = View.VISIBLE;
                visibility_land = View.VISIBLE;
                break;
            case IDLE:
                isRecording = false;
                // Ends the temporary audio if it was started for the recording and is still muted;
                // audio the user turned on stays on.
                if (audioStartByRecord && isSilence) {
                    videoPresenter.stopAudio();
                }
                audioStartByRecord = false;
                // Only a recording the user started shows its thumbnail; the thumbnail path is
                // built from the account name and the .mp4 file path.
                if (isClickRecord) {
                    isClickRecord = false;//重置状态
                    String picPath = FileUtils.getRecordFileThumbPath(UserCache.getCache().getUser().getAccountName(), filepath, ".mp4");
                    picPath.replace(".mp4", ".png");
                    otherPresenter.showThumbnail(picPath, mScreenVideoV, mScreenV, mScreenShotIv, false);
                }
                break;
            default:
                break;
        }
        videoRecordTime.setText(time);
        videoRecordTimeLand.setText(time);
        // Only the timer for the current orientation is updated here; setOrientation copies the
        // state to the other layout after a rotation.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recordTimerLayoutInclude.setVisibility(visibility_portrait);
        } else {
            LSRecordTimerLayout.setVisibility(visibility_land);
        }
        garageRecord.setImageResource(id_portrait);
    }

    /**
     * Left empty; captured images are shown from onCaptureBroadcastBack instead.
     */
    @Override
    public void showCaptureState(MediaState state, String filePath) {

    }

    /**
     * The garage view shows no traffic or watcher views, so the callbacks below do nothing.
     */
    @Override
    public void updateTrafficData(String flowValue) {


    }

    @Override
    public void showTrafficView() {

    }

    @Override
    public void hideTrafficView() {

    }

    @Override
    public void showWatcherCountView(int count, String[] watcherAlias) {


    }

    @Override
    public void hideWatcherCountView() {

    }

    @Override
    public void onCaptureBroadcastBack(String caputrePath) {
        // The path is kept even when isCapture is false, so a later thumbnail tap can still open
        // it.
        capturePath = caputrePath;
        if (isCapture)
            otherPresenter.showThumbnail(caputrePath, mScreenVideoV, mScreenV, mScreenShotIv, true);
    }

    @Override
    public void onDoubleClick() {
        //do nothing
    }

    /**
     * Dims and enables or disables the five portrait control buttons together with one alpha and
     * one flag.
     */
    void setBaseAlpha(float alpha, boolean enable) {
        garageAudio.setAlpha(alpha);
        garageTalk.setAlpha(alpha);
        garageMessage.setAlpha(alpha);
        garageRecord.setAlpha(alpha);
        garageCapture.setAlpha(alpha);

        garageAudio.setEnabled(enable);
        garageTalk.setEnabled(enable);
        garageMessage.setEnabled(enable);
        garageRecord.setEnabled(enable);
        garageCapture.setEnabled(enable);
    }

    /**
     * Applies to the message button only and hides a second title-bar icon; the host must be a
     * VideoActivity or the cast fails.
     */
    void setExtraAlpha(float alpha, boolean enable) {
        garageMessage.setAlpha(alpha);
        ((VideoActivity) getActivity()).imageRightSecond.setVisibility(View.GONE);
        garageMessage.setEnabled(enable);
    }

    @Override
    public void onSingleClick(String deviceAlias) {
        // A tap in landscape toggles the landscape title, bottom bar and, where permitted, the
        // door switch; in portrait it only hides the list.
        videoLandList.setVisibility(View.GONE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isLandDisappear) {
                isLandDisappear = false;
                switchVideoMenuByAnimation(LSTitle, true, SCREEN_TOP);
                switchVideoMenuByAnimation(LSBottom, true, SCREEN_BOTTOM);

                if (isShowGarageControlSwitch()) {
                    switchVideoMenuByAnimation(layoutVideoLandSwitch, true, SCREEN_RIGHT);
                }
            } else {
                isLandDisappear = true;
                switchVideoMenuByAnimation(LSTitle, false, SCREEN_TOP);
                switchVideoMenuByAnimation(LSBottom, false, SCREEN_BOTTOM);
                if (isShowGarageControlSwitch()) {
                    switchVideoMenuByAnimation(layoutVideoLandSwitch, false, SCREEN_RIGHT);
                }
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation is read from resources rather than newConfig, then stored in the field that
        // showRecordState and onSingleClick check.
        orientation = getResources().getConfiguration().orientation;

        setOrientation(orientation);
        VideoFragment.toggleHideyBar(getActivity());

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The mobile-data tip uses larger text in landscape (14) than in portrait (11).
            tvMobileTip.setTextSize(14.0f);
        } else {
            tvMobileTip.setTextSize(11.0f);
        }

    }

    /**
     * 设置变换方向
     */
    private void setOrientation(int orientation) {
        // Rebuilds the layout for the given orientation; the landscape bars start visible, so the
        // hidden flag is reset.
        isLandDisappear = false;
        int visibility_portrait = orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE;
        int visibility_land = orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE;


        ViewGroup.LayoutParams paramsRight = fillOfScreenRight.getLayoutParams();
        ViewGroup.LayoutParams paramsBottom = fillOfScreenBottom.getLayoutParams();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerZoneLayout.setBackgroundColor(Color.BLACK);
            // Filler sizes are scaled up for landscape and back down for portrait; a height of 9
            // becomes 900 / 9 = 100 and returns to 9, and a width of 10 becomes 40 and returns to
            // 10.
            paramsBottom.height = (paramsBottom.height * 100) / 9;
            paramsRight.width = paramsRight.width * 4;
        } else {
            playerZoneLayout.setBackgroundColor(getResources().getColor(R.color.colorcbccd2));
            paramsBottom.height = paramsBottom.height * 9 / 100;
            paramsRight.width = paramsRight.width / 4;
        }
        fillOfScreenRight.setLayoutParams(paramsRight);
        fillOfScreenBottom.setLayoutParams(paramsBottom);


        LSTitle.setVisibility(visibility_land);
        LSBottom.setVisibility(visibility_land);
        // The landscape door switch follows the same owner-or-permission rule as the portrait one.
        if (isShowGarageControlSwitch()) {
            layoutVideoLandSwitch.setVisibility(visibility_land);
        } else {
            layoutVideoLandSwitch.setVisibility(View.GONE);
        }

        //录像需要的时间显示控制
        if (recordState == MediaState.RUNNING || recordState == MediaState.STARTED) {
            recordTimerLayoutInclude.setVisibility(visibility_portrait);
            LSRecordTimerLayout.setVisibility(visibility_land);
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoLandList.setVisibility(visibility_land);
        }

        //竖走时需要的控件显示与隐藏
        videoTitleLayout.setVisibility(visibility_portrait);
        controlTopLayout.setVisibility(visibility_portrait);
        controlBottomLayout.setVisibility(visibility_portrait);
        divideView.setVisibility(visibility_portrait);

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams layoutParamsZone = playerZoneLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
        ViewGroup.LayoutParams sPlayerLayoutParams = sPlayer.getLayoutParams();
        // Portrait restores the 16:9 strip inside a square zone, as in initView, and sizes the
        // player to the strip.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerZoneLayout.setBackgroundColor(getResources().getColor(R.color.colorcbccd2));
            layoutParams.width = dm.widthPixels;
            layoutParams.height = layoutParams.width * 9 / 16;

            layoutParamsZone.width = dm.widthPixels;
            layoutParamsZone.height = dm.widthPixels;

            sPlayerLayoutParams.width = layoutParams.width;
            sPlayerLayoutParams.height = layoutParams.height;
        } else {
            playerZoneLayout.setBackgroundColor(Color.BLACK);
            float height = Utils.screenHeight(getContext());
            float width = Utils.screenWidth(getContext());
            float mWidthProportion = 1.0f;
            // On screens wider than 16:9 the player width is narrowed to keep 16:9; a 2160 x 1080
            // screen gives 16 * 1080 / 9 / 2160 = 0.889, about 1920 px wide when widthPixels is
            // 2160.
            if ((width / height) > (16.f / 9.f)) {
                mWidthProportion = 16.f * height / 9.f / width;
            }
            sPlayerLayoutParams.width = (int) (dm.widthPixels * mWidthProportion);

            // In landscape the strip and zone fill the whole display, and the player takes the
            // full height.
            layoutParams.width = layoutParamsZone.width = dm.widthPixels;
            layoutParams.height = layoutParamsZone.height = sPlayerLayoutParams.height = dm.heightPixels;
        }
        sPlayer.setLayoutParams(sPlayerLayoutParams);
        playerLayout.setLayoutParams(layoutParams);
        playerZoneLayout.setLayoutParams(layoutParamsZone);
    }

    /**
     * Runs when the permission asked for by the talk button is granted; talk is toggled only then.
     */
    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        videoPresenter.clickTalk();
    }

    @OnClick({R.id.garage_audio, R.id.garage_talk, R.id.garage_message, R.id.garage_record, R.id.garage_capture, R.id.garage_switch, R.id.layout_video_land_switch, R.id.img_cancle_notify, R.id.screen_fl, R.id.video_land_audio,R.id.garage_scale,R.id.video_land_back,R.id.video_land_scale,R.id.video_land_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.garage_audio:
            case R.id.video_land_audio:
                // During a recording the audio button mutes or unmutes instead of stopping audio,
                // so the recording keeps its audio stream.
                if (isRecording) {
                    isSilence = !isSilence;
                    setSilence(isSilence);
                    break;
                }
                videoPresenter.clickAudio();
                break;
            case R.id.garage_talk:
                // Talk needs microphone access; the request code 3 goes to the base class, and
                // talk starts in onGranted.
                checkPermission(3, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.garage_message:
                WarningMessageActivity.startActivity(getContext(), device_id);
                break;
            case R.id.garage_record:
                // Clears isCapture so that a thumbnail tap opens the recording rather than the
                // last capture.
                isCapture = false;
                isClickRecord = true;
                videoPresenter.clickRecord();//启动录像
                // Set right after the record request, before the presenter confirms;
                // showRecordState clears it on IDLE.
                isRecording = true;//标记当前正在录像
                // If audio is not running, it is started for the recording and flagged so that
                // showAudioState mutes it and showRecordState stops it later.
                if (audioState != MediaState.RUNNING) {
                    videoPresenter.startAudio();
                    audioStartByRecord = true;
                }
                break;
            case R.id.garage_capture:
                // Shows the mask and asks for a capture; the saved path comes back through
                // onCaptureBroadcastBack, which shows the thumbnail while this flag is set.
                isCapture = true;
                otherPresenter.showMask(mScreenShotMask);
                videoPresenter.capture();
                break;
            case R.id.garage_switch:
            case R.id.layout_video_land_switch:
                // Flips the local door state and sends command 0 for either direction, then
                // recolours both switches green for open and red for closed.
                boolean isOpen = isOpen();
                isOpen = !isOpen;
                setIsOpen(isOpen);
                actionPresenter.controlGarageDoor(0);
                syncSwitchState(isOpen());
                break;
            case R.id.img_cancle_notify:
                // Only a visible tip is animated out, so a repeat tap does not replay the
                // animation.
                if (mobileTipRl.getVisibility() == View.VISIBLE) {
                    AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, false, SCREEN_BOTTOM);
                }
                break;
            case R.id.screen_fl:
                if (isCapture) {
                    // Adds the capture to the front of the application-wide media list; addFirst
                    // puts it at index 0, which is the index handed to the gallery.
                    if (VelravikApplication.cachedMedias == null) {
                        VelravikApplication.cachedMedias = new LinkedList<Media>();
                    }
                    Media media = new Media(Uri.fromFile(new File(capturePath)));
                    media.setMediaType(MediaType.IMAGE);
                    VelravikApplication.cachedMedias.addFirst(media);

                    Intent intent = new Intent(getContext(), GalleryExplore.class);
                    intent.putExtra("currentPlayingIndex",
                            VelravikApplication.cachedMedias.indexOf(media));
                    getActivity().startActivity(intent);
                } else {
                    // If the last action was not a capture, the tap opens the last recording's
                    // file as a RECORD item.
                    LocalAlarmRecordActivity.startActivity(getContext(), recordPath, VideoDataType.RECORD, recordPath);
                }
                break;
            case R.id.garage_scale:
                // Forces landscape, then starts the inherited listener and posts message 0 to the
                // inherited handler after 1000 ms.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                startListener();
                orientationHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            case R.id.video_land_back:
            case R.id.video_land_scale:
                // Both the landscape back and scale buttons force portrait, using the same
                // listener and delayed message.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                startListener();
                orientationHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            case R.id.video_land_more:
                onClickVideoSettings();
                break;
        }
    }

    public void onClickVideoSettings() {
        // The overlay is created once and added over the whole activity content; later calls only
        // refresh and show it.
        if (mVideoSettingView == null) {
            mVideoSettingView = new VideoSettingView(getContext());
            getActivity().addContentView(mVideoSettingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int videoQuality = -1;
        // If the device has no quality data, it is read from the "VIDEO_CONFIG" preferences by
        // device id, defaulting to 60, and stored on the device so later opens skip this read.
        if (device.getExtendData() == null || !(device.getExtendData() instanceof VideoQualityExtendData)) {
            videoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                    .getInt
                            (device.getDeviceId(), 60);
            device.setExtendData(new VideoQualityExtendData(videoQuality));
        }
        mVideoSettingView.setVideoQuality(device, ((VideoQualityExtendData) device.getExtendData()).getQuality(), false);
        mVideoSettingView.syncFlips(device);
        mVideoSettingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears capture mode and hides any thumbnail without animation, so a stale thumbnail is
        // not left on screen after returning.
        isCapture = false;
        otherPresenter.dismissThumbnailWithNoAnim();
        otherPresenter.cancelPhoneTime();
        // Stops the stream; onResume starts it again once isEnter is set.
        videoPresenter.release();

        // Resets the tip countdown to 3 so it runs in full on the next resume.
        mobilePlayNotifyPre.setNotifyTime(3);//重置显示时间
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the subscription made in initData.
        mobilePlayNotifyPre.unsubscribeNetChange();
    }

    /**
     * Green backgrounds mean open and red ones closed; the portrait and landscape switches are
     * always kept in step.
     */
    private void syncSwitchState(boolean isopen) {
        if (isopen) {//打开
            garageSwitch.setBackgroundResource(R.drawable.video_control_circle_green);
            layoutVideoLandSwitch.setBackgroundResource(R.drawable.video_control_circle_green_tran);
        } else {//关闭
            garageSwitch.setBackgroundResource(R.drawable.video_control_circle_red);
            layoutVideoLandSwitch.setBackgroundResource(R.drawable.video_control_circle_red_tran);
        }
    }

    private boolean isOpen() {
        return mIsOpen;
    }

    private void setIsOpen(boolean isOpen) {
        mIsOpen = isOpen;
    }

    @Override
    public void showTimeProgress(long progress) {

    }

    @Override
    public void showPhoneTime(String time, String week) {
        videoTime.setText(time);
        videoWeek.setText(week);
    }

    @Override
    public void showNotifyView(IpcListAdapter.IPCViewHolder holder) {

    }

    @Override
    public void cancelNotifyView(IpcListAdapter.IPCViewHolder holder) {

    }

    @Override
    public void showNotifyView() {
        Log.e("MOBILETIP", "showNotifyView");
        // Animates the tip in only when it is GONE, so repeated network notices do not replay the
        // animation.
        if (mobileTipRl.getVisibility() == View.GONE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, true, SCREEN_BOTTOM);
        }
    }

    @Override
    public void cancelNotifyView() {
        Log.e("MOBILETIP", "cancelNotifyView");

        // A visible tip is slid out and the countdown reset to 3; if the tip is already hidden
        // nothing changes.
        if (mobileTipRl.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, false, SCREEN_BOTTOM);

            mobilePlayNotifyPre.setNotifyTime(3);
        }
    }
}
