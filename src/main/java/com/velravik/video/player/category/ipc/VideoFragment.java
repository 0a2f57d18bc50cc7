package com.velravik.video.player.category.ipc;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;
import app.SuspendManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.player.SPlayer;
import com.velravik.player.Utils;
import com.velravik.player.content.UniqueId;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.mainpage.adapter.IpcListAdapter;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.adapter.IpcInnerAdapter;
import com.velravik.video.player.adapter.PspAdapter;
import com.velravik.video.player.bean.BatteryStatus;
import com.velravik.video.player.bean.VideoQualityExtendData;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.VideoBaseFragment;
import com.velravik.video.player.category.cloud_sd.CloudAndSdActivity;
import com.velravik.video.player.category.ipc.tool.FishModeTool;
import com.velravik.video.player.category.ipc.tool.FisherInstallTool;
import com.velravik.video.player.category.ipc.tool.TalkTool;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.player.category.local_alarm.LocalMediaActivity;
import com.velravik.video.player.category.nvr_dvr.ChannelItem;
import com.velravik.video.player.constant.ListContentType;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.half_talk.VoiceTab;
import com.velravik.video.player.listener.OnCaptureBroadcastListener;
import com.velravik.video.player.playnotify.presenter.MobilePlayNotifyPreImpl;
import com.velravik.video.player.playnotify.view.MobilePlayNotifyView;
import com.velravik.video.player.presenter.IBatteryPresenter;
import com.velravik.video.player.presenter.IFloodLPresenter;
import com.velravik.video.player.presenter.IOtherPresenter;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.presenter.impl.BatteryPresenter;
import com.velravik.video.player.presenter.impl.FloodLightPresenter;
import com.velravik.video.player.presenter.impl.OtherPresenter;
import com.velravik.video.player.presenter.impl.PspPresenterImpl;
import com.velravik.video.player.presenter.impl.VideoPresenter;
import com.velravik.video.player.psp.PspPoint;
import com.velravik.video.player.psp.SetPspDialog;
import com.velravik.video.player.util.AnimationUtil;
import com.velravik.video.player.util.AutoPlayUtil;
import com.velravik.video.player.util.FishUtil;
import com.velravik.video.player.util.ScreenShotManager;
import com.velravik.video.player.util.TransitionListenerAdapter;
import com.velravik.video.player.view.IBatteryView;
import com.velravik.video.player.view.IFisherConfigView;
import com.velravik.video.player.view.IFloodLightView;
import com.velravik.video.player.view.ILivePlayView;
import com.velravik.video.player.view.IOtherView;
import com.velravik.video.player.view.IPlayerGestureView;
import com.velravik.video.player.view.IPspView;
import com.velravik.video.player.zoom.ZoomPresenterImpl;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.util.DensityConverter;
import com.velravik.video.util.FileUtil;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.BatteryView;
import com.velravik.video.view.VideoSettingView;
import com.tbruyelle.rxpermissions.Permission;
import com.galvotra.fisheye.render.FishEyeRender;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class VideoFragment extends VideoBaseFragment implements ILivePlayView, IOtherView, IPlayerGestureView
        , OnCaptureBroadcastListener, IFisherConfigView, IBatteryView, MobilePlayNotifyView, IPspView, IFloodLightView {

    /**
     * Width-to-height ratio used to size non-fish players in portrait. A 1080 px wide screen gives
     * 1080 / 1.7778 = 607.5, cast to a height of 607 px.
     */
    private final float COEFFICIENT_NORMAL = 16f / 9;
    /**
     * Ratio of 1 for fish-eye devices, so their player is as tall as it is wide.
     */
    private final float COEFFICIENT_FISHER = 1.0f;
    /**
     * Ratio of 1 for playerZoneLayout, which initPlayerZone and updatePSByOrientation make square
     * in portrait.
     */
    private final float COEFFICIENT_PLAYER_ZONE = 1.0f;

    /**
     * Set by a record tap that had to start audio first; when the record state returns to IDLE
     * this flag makes showRecordState stop that audio again and then clears it.
     */
    private boolean audioStartByRecord;
    private IBatteryPresenter batteryPresenter;
    /**
     * Measured height of the bottom bar plus 15 dp, computed once the bar has been laid out;
     * setPreviewLocation restores popup_bottom from it when the screen returns to portrait.
     */
    int bottom_height;
    private float btnEndX;
    private float btnEndY;
    private float btnstartX;
    private float btnstartY;
    protected List<ChannelItem> channelItems;
    /**
     * Taken from the "check_mobile_net" argument. When false, the first onResume skips the
     * mobile-network check and sets it to true, so every later resume runs the check.
     */
    protected boolean checkMobileNet;
    /**
     * Data type from the arguments; initPlayer rewrites IPC_HUB to ONLINE_IPC, so most methods
     * only test for ONLINE_IPC and ONLINE_NVR.
     */
    VideoDataType dataType;
    /**
     * Device currently controlled by the buttons. initData loads it from DeviceCache, and
     * updateData and changeDevice replace it and device_id when the selected sub-screen changes.
     */
    protected Device device;
    protected String device_id;
    /**
     * Value of the "from_list" argument; 0 together with Lollipop or later and a non-fish device
     * makes setTransitionListener wait for the shared-element transition before animating.
     */
    int from;
    /**
     * True after a capture tap until the next pause or record tap. It decides whether a capture
     * broadcast shows a thumbnail and whether tapping the thumbnail opens the gallery or a
     * recording.
     */
    private boolean isCapture;
    /**
     * Marks that the record button was pressed, so that the next IDLE record state shows the
     * recorded file's thumbnail; any started or running record state clears it.
     */
    private boolean isClickRecord;
    /**
     * True between a RUNNING and a STOPPED video state; doAnimation and animationEnd show the
     * loading indicator only while it is false.
     */
    boolean isRunning;
    /**
     * True when the player shows several screens rather than one integrated screen; updateData
     * sets it, and setBaseAlpha and controlTitleBarButton keep the title, alarm and history
     * controls dimmed while it holds.
     */
    private boolean isSpilt;
    /**
     * Ids of the devices currently visible in the player, as collected by getDeviceIdsInScreen;
     * the landscape device list marks them, and changeDevice swaps entries in place when a device
     * is replaced.
     */
    private List<String> mSelectedDevIds;
    private MobilePlayNotifyPreImpl mobilePlayNotifyPre;
    /**
     * Set when the history screen is opened; the next resumePlayer closes the device connection
     * before starting video and clears it.
     */
    private boolean needCloseConn;
    private IOtherPresenter otherPresenter;
    /**
     * Offsets from the bottom and right edges used to place the fish-eye popups;
     * initFisherLocation, initView and setPreviewLocation recompute them for the current
     * orientation.
     */
    int popup_bottom;
    int popup_right;
    private PspPresenterImpl pspPresenter;
    /**
     * Last record state reported by the presenter; setOrientation uses it to show the right timer
     * layout when the screen rotates during a recording.
     */
    MediaState recordState;
    View rootView;
    protected IVideoPresenter videoPresenter;
    private ZoomPresenterImpl zoomPresenter;
    /**
     * Starts at 1, which equals Configuration.ORIENTATION_PORTRAIT, and is refreshed in
     * onConfigurationChanged; record, traffic, talk and psp code branch on it.
     */
    protected int orientation = 1;
    /**
     * Channel handed to VideoSettingView when it is first created; it stays -1 in this class.
     */
    protected int channel = -1;

    @BindView(R.id.video_audio)
    ImageView videoAudio;
    @BindView(R.id.video_land_audio)
    protected ImageView LSAudio;
    @BindView(R.id.video_talk)
    VoiceTab videoTalk;
    @BindView(R.id.video_land_talk)
    VoiceTab LSTalk;
    @BindView(R.id.video_land_back)
    ImageView LSBack;
    @BindView(R.id.video_land_list)
    protected ImageView LSDeviceList;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.screen_video_iv)
    View mScreenVideoV;
    @BindView(R.id.screen_shot_mask)
    ImageView mScreenShotMask;
    @BindView(R.id.screen_shot_iv)
    ImageView mScreenShotIv;
    @BindView(R.id.screen_fl)
    View mScreenV;
    @BindView(R.id.video_week)
    TextView videoWeek;
    @BindView(R.id.landscape_visualizer_layout)
    LinearLayout mLandscapeVisualizerLayout;
    @BindView(R.id.visualizer_layout)
    LinearLayout mPortraitVisualizerLayout;
    @BindView(R.id.video_scale)
    ImageView videoScale;
    @BindView(R.id.video_preset_point)
    ImageView videoPreset;
    @BindView(R.id.btn_zoomin)
    ImageView btnZoommin;
    @BindView(R.id.btn_zoomout)
    ImageView btnZoomout;
    @BindView(R.id.zoom_layout)
    RelativeLayout zoomRl;

    @BindView(R.id.psp_gridview)
    GridView pspGridview;

    @BindView(R.id.psp_done)
    TextView imgPspDone;
    @BindView(R.id.psp_cancle)
    TextView imgPspCancle;
    @BindView(R.id.pspRl)
    LinearLayout pspRl;
    @BindView(R.id.video_land_preset_point)
    ImageView LSVideoPreset;
    @BindView(R.id.btn_zoomout_land)
    ImageView btnZoomoutLand;
    @BindView(R.id.btn_zoomin_land)
    ImageView btnZoominLand;
    @BindView(R.id.video_record)
    ImageView videoRecord;
    @BindView(R.id.video_capture)
    ImageView videoCapture;
    @BindView(R.id.video_land_capture)
    ImageView LSCapture;
    @BindView(R.id.zoom_land_layout)
    RelativeLayout zoomLandRl;
    @BindView(R.id.video_player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.layout_video_play_layout)
    RelativeLayout playerZoneLayout;
    @BindView(R.id.layout_video_player_title_layout)
    RelativeLayout videoTitleLayout;
    @BindView(R.id.video_type)
    ImageView video_type;
    @BindView(R.id.video_channel_page)
    protected ViewPager channelPage;
    @BindView(R.id.video_channel_tip)
    protected TextView channelTip;
    @BindView(R.id.video_switch)
    protected ImageView videoSwitch;
    @BindView(R.id.video_land_switch)
    protected ImageView LSSwitch;
    @BindView(R.id.video_land_more)
    ImageView LSMore;
    @BindView(R.id.video_land_name)
    TextView LSName;
    @BindView(R.id.video_history)
    ImageView videoHistory;
    @BindView(R.id.video_content)
    RelativeLayout videoContentView;
    @BindView(R.id.video_record_time)
    TextView record_time;
    @BindView(R.id.video_record_time_land)
    TextView record_time_land;
    @BindView(R.id.layout_video_record_time_layout)
    LinearLayout recordTimerLayoutInclude;
    @BindView(R.id.layout_video_record_time_land)
    LinearLayout LSRecordTimerLayout;
    @BindView(R.id.traffic_tv)
    TextView trafficTv;
    @BindView(R.id.traffic_tv_land)
    TextView LSTrafficTv;
    @BindView(R.id.watcher_layout)
    LinearLayout watcherLayout;
    @BindView(R.id.watcher_tv)
    TextView watcherTv;
    @BindView(R.id.watcher_layout_land)
    LinearLayout LSWatcherLayout;
    @BindView(R.id.watcher_tv_land)
    TextView LSWatcherTv;
    @BindView(R.id.video_thumbnail)
    protected ImageView videoThumbnail;
    @BindView(R.id.video_land_share)
    ImageView LSShare;
    @BindView(R.id.layout_bottom)
    RelativeLayout videoBottom;
    @BindView(R.id.video_message)
    ImageView videoMessage;
    @BindView(R.id.video_player)
    protected SPlayer sPlayer;
    @BindView(R.id.psp_second_tip_layout)
    RelativeLayout pspTip2;
    @BindView(R.id.psp_third_tip_layout)
    RelativeLayout pspTip3;
    @BindView(R.id.psp_first_tip_layout)
    RelativeLayout pspTip1;
    @BindView(R.id.tv_add_psp_tip)
    TextView tvAddPspTip;
    @BindView(R.id.layout_video_controller_bottom_layout)
    LinearLayout controlBottomLayout;
    @BindView(R.id.layout_video_controller_top_layout)
    RelativeLayout controlTopLayout;
    @BindView(R.id.video_divider_1)
    View divideView;

    @BindView(R.id.mobile_notify_tip)
    RelativeLayout mobileTipRl;
    @BindView(R.id.img_cancle_notify)
    ImageView imgCanleMobieTip;
    @BindView(R.id.tv_mobile_tip)
    TextView tvMobileTip;

    //横屏的子设备预览布局
    @BindView(R.id.video_land_listview)
    protected ListView videoLandList;
    /**
     * True while the landscape device or channel list is open; a single tap or a rotation closes
     * it and clears the flag.
     */
    protected boolean isLandListAppear = false;
    /**
     * True while the landscape title, bottom bar and controller are hidden. onSingleClick flips it
     * and animates those views, and setOrientation resets it to false so each rotation starts from
     * shown overlays.
     */
    boolean isLandDisappear = false;

    //横屏的预置点布局
    @BindView(R.id.land_psp_gridview_rl)
    LinearLayout LandPspRl;
    @BindView(R.id.video_land_psp_gridview)
    GridView LandPspGridview;
    @BindView(R.id.psp_done_land)
    Button LandPspDone;
    /**
     * True while the landscape psp grid is open; cleared by a single tap or a rotation.
     */
    protected boolean isLandPspGridViewAppear = false;
    //view to judge Orientation
    @BindView(R.id.layout_video_orientation_bottom)
    RelativeLayout LSBottom;
    @BindView(R.id.layout_video_orientation_controller)
    protected LinearLayout LSController;
    @BindView(R.id.layout_video_orientation_title)
    RelativeLayout LSTitle;
    @BindView(R.id.video_land_flag)
    TextView LSFlag;
    @BindView(R.id.fisher_location)
    ImageView fisherLocation;
    @BindView(R.id.fisher_mode)
    ImageView fisherMode;
    @BindView(R.id.fisher_right)
    View fisherRight;

    @BindView(R.id.fill_of_screen_right)
    View fillOfScreenRight;
    @BindView(R.id.fill_of_screen_below)
    View fillOfScreenBottom;

    // IPC
    @BindView(R.id.battery)
    BatteryView batteryView;
    @BindView(R.id.battery_value)
    TextView batteryTv;
    @BindView(R.id.battery_layout)
    LinearLayout batterLayout;
    @BindView(R.id.video_land_record)
    ImageView LSRecord;


    /**
     * Settings overlay, created on first use by onClickVideoSettings and added to the activity's
     * content so it covers the whole screen.
     */
    protected VideoSettingView mVideoSettingView;
    @BindView(R.id.ipc_flood_light)
    ImageView flood_light;

    /**
     * Only created in initData for devices where isSupportFloodLight is true.
     */
    private IFloodLPresenter iFloodLPresenter;
    /**
     * Mirrors the last status from updateFloodLightStatus; the flood-light button sends the
     * opposite value.
     */
    private boolean is_light_on = false;

    /**
     * Shared by the portrait and landscape talk tabs; setTalkState and synchronizeTalkState attach
     * it to the tab for the current orientation only.
     */
    private VoiceTab.OnTalkListener mOnTalkListener = new VoiceTab.OnTalkListener() {
        @Override
        public void onTalk() {
            // Talking needs the microphone, so a talk press first asks for RECORD_AUDIO with
            // request code 3; onGranted then starts the actual talk.
            checkPermission(3, "android.permission.RECORD_AUDIO");
        }

        @Override
        public void onKeep() {
            // Locks the current orientation while the talk tab is held so a rotation cannot swap
            // tabs in the middle of a talk.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        @Override
        public void onStop() {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
            // Half-duplex devices were muted when talking began in onGranted, so audio is unmuted
            // again before the talk stops.
            if (DeviceFeatureHelper.isHalfDuplex(device)) {
                setSilence(false);
            }
            talkTool.stopTalk();
        }
    };


    /**
     * The presenter needs the device id before prepare and the start call, so these three calls
     * keep this order.
     */
    private void startVideo() {
        videoPresenter.setData(device_id);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initData, which sets the transition name on sPlayer and
        // writes to LSName, and initData must run before initView because initView reads device.
        rootView = inflater.inflate(R.layout.fragment_video, null);
        ButterKnife.bind(this, rootView);
        initData();
        initView();
        return rootView;
    }

    /**
     * True while the user is in the device settings; a STOPPED video state then skips starting the
     * suspend timer, and onResume clears it again.
     */
    private boolean isEnterSetting;

    public void setIsEnterSetting(boolean is) {
        this.isEnterSetting = is;
    }

    /**
     * Called by the host when leaving the screen. It cancels the suspend timer on devices where
     * isSuspend is true, replaces the cached screenshots with one taken from the integrated player
     * (not for DVR or NVR devices), and records isBack for onPause and doAnimation.
     */
    public void setIsback(boolean back) {

        if (DeviceFeatureHelper.isSuspend(device)) {
            SuspendManager.getInstance(device_id).cancelSuspendTimer();
        }

        ScreenShotManager.getInstance().clear();
        if (!DeviceHelper.isDvrOrNvr(DeviceCache.getInstance().getDevice(device_id)) && sPlayer.isIntegrate()) {
            ScreenShotManager.getInstance().setBitmap(device_id, sPlayer.getScreenShotBitmap(new UniqueId.DeviceId(device_id)));
        }

        isBack = back;
    }

    private boolean isBack;

    /**
     * Each resume restarts the player through animationEnd, since onPause released it, and
     * restarts the phone-time updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        isEnterSetting = false;
        batteryPresenter.onResume();
        animationEnd();
        otherPresenter.getPhoneTime(getActivity());

        // The first resume after creation skips the mobile-network check and arms it for later
        // resumes; after that, a mobile connection schedules the 3 s notification.
        if (checkMobileNet) {
            if (mobilePlayNotifyPre.checkIsMobileNet()) {
                mobilePlayNotifyPre.countTime3sShowNotify();
            }
        } else {
            checkMobileNet = true;
        }
    }

    /**
     * Only ONLINE_IPC screens are restarted here. The player is first pointed at device_id and
     * switched to integrate mode, then video starts.
     */
    protected void resumePlayer() {
        if (dataType == VideoDataType.ONLINE_IPC) {
            sPlayer.initSelectIndex(new UniqueId.DeviceId(device_id));
            sPlayer.integrate(new UniqueId.DeviceId(device_id));
            // After the history screen the connection is closed first on an io thread; video
            // starts on the main thread in both the success and the error callback, so a failed
            // close still starts playback.
            if (needCloseConn) {
                needCloseConn = false;
                Velravik.get().getDeviceSdk().command().closeConn(device.getCmdDeviceInfo())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BaseCmdResponse>() {
                            @Override
                            public void call(BaseCmdResponse baseCmdResponse) {
                                startVideo();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                startVideo();
                            }
                        });
            } else {
                startVideo();
            }
            // Re-attaches the talk listener that onPause detached, to the tab for the current
            // orientation.
            setTalkState(false);
        }
    }

    /**
     * Fish-eye devices get no thumbnail. Others take the first source that exists: the cached
     * bitmap, then the cached drawable, then the thumbnail file stored for the account, device and
     * channel 0. is130W tells the player whether the camera type is TYPE_130W.
     */
    private void setThumbnail() {
        if (!DeviceHelper.isFishDevice(device)) {
            boolean is130W = FishUtil.getCameraType(device) == FishEyeRender.CameraType.TYPE_130W;
            if (ScreenShotManager.getInstance().getBitmap(device_id) != null) {
                sPlayer.setThumbBitmap(ScreenShotManager.getInstance().getBitmap(device_id), is130W);
            } else if (ScreenShotManager.getInstance().getDrawable(device_id) != null) {
                sPlayer.setThumbDrawable(ScreenShotManager.getInstance().getDrawable(device_id), is130W);
            } else {
                String filePath = FileUtil.getDeviceThumbAbsolutePath(UserCache.getCache().getUser().getAccountName(),
                        device.getDeviceId(), 0, false);
                if (filePath != null) {
                    Drawable drawable = Drawable.createFromPath(filePath);
                    sPlayer.setThumbDrawable(drawable, is130W);
                }
            }
        }
    }

    /**
     * Set in every onPause, so animationEnd shows the loading indicator only on a return to the
     * screen; the first opening gets it from doAnimation instead.
     */
    protected boolean isEnter;


    @Override
    public void onPause() {
        // Order here: state flags, thumbnail and phone time are cleared, the fish-eye angle config
        // is saved, the player is released, then controls are dimmed and talk is detached.
        super.onPause();
        isEnter = true;
        isPause = true;
        isCapture = false;
        otherPresenter.dismissThumbnailWithNoAnim();
        otherPresenter.cancelPhoneTime();
        // For internal fish-eye devices (fish, not isBrinovioDevice, not external) the four-split
        // angle config is stored per account and device, and showVideoState restores it when video
        // reaches RUNNING again.
        if (DeviceHelper.isFishDevice(device) && !DeviceHelper.isBrinovioDevice(device) && !DeviceHelper.isFishExternal(device)) {
            String fourSplitAngleConfig = videoPresenter.getFourSplitAngleConfig();
            if (!TextUtils.isEmpty(fourSplitAngleConfig)) {
                GlobalPrefs.getPreferences(VelravikApplication.get()).putString(UserCache.getCache().getUser().getAccountName() + device_id + "fisherAngleConfig", fourSplitAngleConfig);
            }
        }
        // When leaving with auto-play on and more than one IPC device, release is called with
        // true; otherwise the plain release runs.
        if (isBack && AutoPlayUtil.isAutoStartPlay() && DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false).size() > 1) {
            videoPresenter.release(true);
        } else {
            videoPresenter.release();
        }
        batteryPresenter.onPause();
        setBaseAlpha(0.2f, false);
        setTalkState(true);
        otherPresenter.cancelPhoneTime();
        videoPresenter.cancelMonitorWatcher();
        // Resets the mobile-network notification counter to 3, the same value cancelNotifyView
        // uses.
        mobilePlayNotifyPre.setNotifyTime(3);
    }

    /**
     * The flood-light timer is only stopped for devices that support it, because iFloodLPresenter
     * is only created for them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        batteryPresenter.release();
        videoPresenter.stopMonitorTraffic(device_id);
        mobilePlayNotifyPre.unsubscribeNetChange();
        if (setPspDialog != null) {
            setPspDialog.dismiss();
        }
        if (DeviceFeatureHelper.isSupportFloodLight(device)) {
            iFloodLPresenter.stopTimer();
        }
    }

    /**
     * With isRelease true both tabs lose the listener and are unchecked; otherwise only the tab
     * for the current orientation gets the listener, leaving the hidden tab inert.
     */
    private void setTalkState(boolean isRelease) {

        if (isRelease) {
            LSTalk.setOnTalkListener(null);
            videoTalk.setOnTalkListener(null);
            LSTalk.setChecked(false);
            videoTalk.setChecked(false);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LSTalk.setOnTalkListener(mOnTalkListener);
            } else {
                videoTalk.setOnTalkListener(mOnTalkListener);
            }
        }
    }

    /**
     * Offsets are rebuilt from the measured bottom bar: a 150 px bar on a density-3 screen gives
     * 150 + 45 = 195 px from the bottom and 45 px from the right. The install tool is created
     * once; the callback resizes the player when the install orientation changes.
     */
    void initFisherLocation() {
        popup_bottom = bottom_height = videoBottom.getHeight() + DensityConverter.dp2px(getContext(), 15);
        popup_right = DensityConverter.dp2px(getContext(), 15);
        if (fisherInstallTool == null) {
            fisherInstallTool = new FisherInstallTool(getContext(), videoPresenter);
            fisherInstallTool.prepareData(fisherLocation, playerZoneLayout);
        }
        fisherInstallTool.setDevice_id(device_id);
        fisherInstallTool.setonInstallOrientationChange(new FisherInstallTool.OnInstallOrientationChange() {
            @Override
            public void change() {
                updatePSByScreen();
            }
        });
    }

    private void showFisherPopup() {
        // Places the install-location popup at the offsets last computed for the current
        // orientation.
        fisherInstallTool.showLocation(popup_right, popup_bottom);
    }

    FisherInstallTool fisherInstallTool;

    FishModeTool fishModeTool;

    /**
     * Creates the fish-mode tool once, then points it at the current device and position on every
     * call, since device_id can change between calls.
     */
    void initFishMode() {
        if (fishModeTool == null) {
            fishModeTool = new FishModeTool(getActivity(), videoPresenter);
            fishModeTool.prepareData(fisherMode, playerZoneLayout);
        }
        fishModeTool.setDevice_id(device_id);
        fishModeTool.initLocation();
    }

    private void showFishModePopup() {
        // The fish-mode popup sits 45 dp further from the right edge than the location popup; at
        // density 3 that is 45 + 135 = 180 px.
        fishModeTool.showLocation(popup_right + DensityConverter.dp2px(getContext(), 45), popup_bottom);
    }

    TalkTool talkTool;

    private void initData() {
        // All four values come from the fragment arguments; device must already be in DeviceCache
        // because the lines below read its alias and type.
        device_id = getArguments().getString("device_id");
        checkMobileNet = getArguments().getBoolean("check_mobile_net");
        from = getArguments().getInt("from_list");
        dataType = (VideoDataType) getArguments().getSerializable("data_type");
        device = DeviceCache.getInstance().getDevice(device_id);
        // Using device_id as the transition name lets the shared-element transition match the
        // player to the item it came from; updateData and changeDevice keep it in step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            sPlayer.setTransitionName(device_id);
        }
        setThumbnail();
        LSName.setText(device.getAlias());
        otherPresenter = new OtherPresenter(this);
        if (DeviceFeatureHelper.isSupportFloodLight(device)) {
            iFloodLPresenter = new FloodLightPresenter(getContext(), this, device_id);
            iFloodLPresenter.getFloodLightStatus();
        }
        // Only IPC_HUB devices use the card player; every other device type passes false.
        DeviceType deviceType = device.getDeviceType();
        boolean isCardPlayer;
        switch (deviceType) {
            case IPC_HUB:
                isCardPlayer = true;
                break;
            default:
                isCardPlayer = false;
        }
        videoPresenter = new VideoPresenter(this, dataType, sPlayer, isCardPlayer);
        mobilePlayNotifyPre = new MobilePlayNotifyPreImpl(this);
        videoPresenter.setData(device_id);
        mobilePlayNotifyPre.subscribeNetChange();
        zoomPresenter = new ZoomPresenterImpl();
        pspPresenter = new PspPresenterImpl(this);
        // The portrait psp grid is built before the points load; onGetPspPoint rebuilds it once
        // PspPresenterImpl answers.
        initPspGridView(true);
        if (DeviceFeatureHelper.isSupportPspFunc(device)){
            pspPresenter.obtainPsPPoint(device, 1);
        }

        // Ownership compares the device's owner account and the signed-in account
        // case-insensitively. Owners keep the controls as they are; shared devices get the title
        // bar, alarm and history controls dimmed and disabled.
        UserCache userCache = UserCache.getCache();
        if (userCache != null) {
            if (device.getOwnerAccount().toLowerCase().equals(userCache.getUser().getAccountName().toLowerCase())) {
            } else {
                controlTitleBarButton(0.2f, false);
                controlAlarmFuncShow(0.2f, false);
                controlHistoryFuncShow(0.2f, false);
            }
        }
        ((VideoBaseActivity) getActivity()).setOnCaptureBroadcastListener(this);
    }

    private PspAdapter pspAdapter;

    /**
     * isVertical chooses between the portrait grid and the landscape grid; both share pspLists and
     * get a fresh PspAdapter on each call.
     */
    private void initPspGridView(boolean isVertical) {
        if (isVertical) {
            // The portrait grid scrolls sideways with one column per entry: 3 entries at density 2
            // give a width of 3 * 119 * 2 = 714 px and columns of 115 * 2 = 230 px.
            int size = pspLists.size();
            int length = 115;
            int Width = 119;
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            int gridviewWidth = (int) (size * (Width) * density);
            int itemWidth = (int) (length * density);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            pspGridview.setLayoutParams(params); // 设置GirdView布局参数,横向布局的关键
            pspGridview.setColumnWidth(itemWidth); // 设置列表项宽
            pspGridview.setHorizontalSpacing(5); // 设置列表项水平间距
            pspGridview.setStretchMode(GridView.NO_STRETCH);
            pspGridview.setNumColumns(pspLists.size()); // 设置列数量=列表集合数

            // The add-point tip only shows while the list has at most one entry, which is the
            // empty add slot after onGetPspPoint.
            tvAddPspTip.setVisibility(pspLists.size() > 1 ? View.GONE : View.VISIBLE);

            pspAdapter = new PspAdapter(pspLists, getActivity(), pspPresenter, device);
            pspAdapter.setVertical(true);
            pspGridview.setAdapter(pspAdapter);
            // A long press enters delete mode on the portrait grid and swaps the cancel button for
            // the done button; returning false leaves the event unconsumed.
            pspGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!((PspAdapter) pspGridview.getAdapter()).isDeleteMode()) {
                        imgPspCancle.setVisibility(View.GONE);
                        imgPspDone.setVisibility(View.VISIBLE);
                        ((PspAdapter) pspGridview.getAdapter()).setShowDelete(true);
                    }
                    return false;
                }
            });

            pspGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps are ignored in delete mode. pspLists holds at most 6 entries. With 6,
                    // an entry whose psp_id is 0 in the last slot is the add slot; with fewer than
                    // 6 the last entry is always the add slot.
                    if (!((PspAdapter) pspGridview.getAdapter()).isDeleteMode()) {

                        if (pspLists.size() == 6) {
                            if (pspLists.get(5).getPsp_pspInfo().getPsp_id() == 0) {
                                if (position == pspLists.size() - 1) {
                                    isSetPsp = true;
                                    // A new point takes the current time in whole seconds as its
                                    // id; setPspImage then captures a frame, and
                                    // onCaptureBroadcastBack opens the naming dialog because
                                    // isSetPsp is set.
                                    pspId = (int) (System.currentTimeMillis() / 1000);
                                    videoPresenter.setPspImage(pspId + "");
                                } else {
                                    isSetPsp = false;
                                    // Any other entry moves the camera to that point on channel 1.
                                    // Example: 6 entries, last id 0, tapping position 5 adds a
                                    // point while tapping position 2 calls entry 2's id.
                                    pspPresenter.callPsp(device, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                                }
                            } else {
                                isSetPsp = false;
                                pspPresenter.callPsp(device, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                            }
                        } else if (pspLists.size() < 6) {
                            if (position == pspLists.size() - 1) {
                                isSetPsp = true;
                                pspId = (int) (System.currentTimeMillis() / 1000);
                                videoPresenter.setPspImage(pspId + "");
                            } else {
                                isSetPsp = false;
                                pspPresenter.callPsp(device, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                            }
                        }
                    }
                }
            });
        } else {
            // The landscape grid keeps its layout from the XML and only gets a new adapter; its
            // long press shows the done button and turns on delete mode.
            pspAdapter = new PspAdapter(pspLists, getActivity(), pspPresenter, device);
            pspAdapter.setVertical(false);
            LandPspGridview.setAdapter(pspAdapter);
            LandPspGridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (!((PspAdapter) LandPspGridview.getAdapter()).isDeleteMode()) {
                        LandPspDone.setVisibility(View.VISIBLE);
                        ((PspAdapter) LandPspGridview.getAdapter()).setShowDelete(true);
                    }
                    return false;
                }
            });
            LandPspGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Same add-slot rule as the portrait grid: the last position adds a point
                    // unless 6 real points are stored.
                    if (pspLists.size() == 6) {
                        if (pspLists.get(5).getPsp_pspInfo().getPsp_id() == 0) {
                            if (position == pspLists.size() - 1) {
                                isSetPsp = true;
                                pspId = (int) (System.currentTimeMillis() / 1000);
                                videoPresenter.setPspImage(pspId + "");
                            } else {
                                isSetPsp = false;
                                pspPresenter.callPsp(device, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                            }
                        } else {
                            isSetPsp = false;
                            pspPresenter.callPsp(device, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                        }
                    } else if (pspLists.size() < 6) {
                        if (position == pspLists.size() - 1) {
                            isSetPsp = true;
                            pspId = (int) (System.currentTimeMillis() / 1000);
                            videoPresenter.setPspImage(pspId + "");
                        } else {
                            isSetPsp = false;
                            pspPresenter.callPsp(device, 1, pspLists.get(position).getPsp_pspInfo().getPsp_id());
                        }
                    }
                }
            });
        }
    }

    /**
     * Audio buttons follow microphone support. Talk buttons follow speaker support on the user's
     * own device, but on a shared device only the talk share permission decides.
     */
    private void dynamicLayout() {
        videoAudio.setVisibility(DeviceFeatureHelper.isSupportMIC(device) ? View.VISIBLE : View.GONE);
        LSAudio.setVisibility(DeviceFeatureHelper.isSupportMIC(device) ? View.VISIBLE : View.GONE);

        if (DeviceHelper.isMyDevice(device)) {
            videoTalk.setVisibility(DeviceFeatureHelper.isSupportSpeaker(device) ? View.VISIBLE : View.GONE);
            LSTalk.setVisibility(DeviceFeatureHelper.isSupportSpeaker(device) ? View.VISIBLE : View.GONE);
        } else {
            if (DeviceSharePermissionHelper.isGivenTalkPermission(device)) {
                videoTalk.setVisibility(View.VISIBLE);
                LSTalk.setVisibility(View.VISIBLE);
            } else {
                videoTalk.setVisibility(View.GONE);
                LSTalk.setVisibility(View.GONE);
            }
        }
    }

    /**
     * IPC_HUB is folded into ONLINE_IPC. Hubs bind a single screen and hide the switch and
     * device-list buttons; fish devices get a square aspect and other IPCs 16:9, both bound to the
     * four-screen layout.
     */
    private void initPlayer() {
        switch (dataType) {
            case ONLINE_IPC:
            case IPC_HUB:
                dataType = VideoDataType.ONLINE_IPC;
                sPlayer.setAspectRatio(16.0f / 9.0f);
                if (device.getDeviceType() == DeviceType.IPC_HUB) {
                    sPlayer.bindScreen(ScreenType.One);
                    LSSwitch.setVisibility(View.GONE);
                    videoSwitch.setVisibility(View.GONE);
                    LSDeviceList.setVisibility(View.GONE);
                } else {
                    if (DeviceHelper.isFishDevice(device)) {
                        sPlayer.setAspectRatio(1.0f);
                        sPlayer.bindScreen(ScreenType.Four);
                    } else {
                        sPlayer.bindScreen(ScreenType.Four);
                    }
                }
                break;
            // NVR_SPLIT and DVR_SPLIT use the multi-channel screen, other NVR types a single
            // channel screen; data types other than the ones listed bind nothing.
            case ONLINE_NVR:
                sPlayer.setAspectRatio(16.0f / 9.0f);
                DeviceType deviceType = device.getDeviceType();
                switch (deviceType) {
                    case NVR_SPLIT:
                    case DVR_SPLIT:
                        sPlayer.bindScreen(ScreenType.MultiChannel);
                        break;
                    default:
                        sPlayer.bindScreen(ScreenType.Channel);
                }
        }
    }

    /**
     * Kept as fields so updatePSByScreen and updatePSByOrientation can refresh the same metrics
     * object on each rotation or mode change.
     */
    WindowManager windowManager;
    DisplayMetrics displayMetrics;

    private void initView() {
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int pictureWidth = displayMetrics.widthPixels;

        // The player area takes the full screen width and a height from the device's ratio: 1080
        // px gives 607 px for normal devices and 1080 px for fish devices. The thumbnail receives
        // the same params object, so both stay the same size.
        ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
        layoutParams.width = pictureWidth;
        if (DeviceHelper.isFishDevice(device)) {
            layoutParams.height = (int) (layoutParams.width / COEFFICIENT_FISHER);
        } else {
            layoutParams.height = (int) (layoutParams.width / COEFFICIENT_NORMAL);
        }
        playerLayout.setLayoutParams(layoutParams);
        videoThumbnail.setLayoutParams(layoutParams);
        initPlayerZone(pictureWidth);

        // Controls start dimmed and disabled; showVideoState enables them once video is running.
        setBaseAlpha(0.2f, false);
        initHalfTalkView();
        setTransitionListener();

        if (DeviceHelper.isFishDevice(device)) {
            fisherLocation.setVisibility(View.VISIBLE);
            // The install-location button shows for every fish device, the mode button only for
            // isBrinovioDevice or internal fish devices.
            if (DeviceHelper.isBrinovioDevice(device) || !DeviceHelper.isFishExternal(device)) {
                fisherMode.setVisibility(View.VISIBLE);
            }
        }
        // The second condition reduces to own device or live-control permission granted; the same
        // test appears in updateView and changeDevice.
        boolean isPSP = DeviceFeatureHelper.isSupportPspFunc(device) && (DeviceHelper.isMyDevice(device) ||
                !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device));

        videoPreset.setVisibility(isPSP ? View.VISIBLE : View.GONE);
        LSVideoPreset.setVisibility(!isPSP ? View.GONE : View.VISIBLE);
        // Created here rather than in initData, but still before onResume, which calls
        // batteryPresenter.onResume.
        batteryPresenter = new BatteryPresenter(this);

        // The bottom bar's height is only known after layout, so the offsets and tools are set up
        // in a posted runnable; the null check skips this if the fragment has detached by then.
        videoBottom.post(new Runnable() {
            @Override
            public void run() {
                if (getContext() != null) {
                    popup_bottom = bottom_height = videoBottom.getHeight() + DensityConverter.dp2px(getContext(), 15);
                    popup_right = DensityConverter.dp2px(getContext(), 15);

                    if (fisherInstallTool == null) {
                        fisherInstallTool = new FisherInstallTool(getContext(), videoPresenter);
                    }
                    fisherInstallTool.prepareData(fisherLocation, playerZoneLayout);

                    if (fishModeTool == null) {
                        fishModeTool = new FishModeTool(getActivity(), videoPresenter);
                    }
                    fishModeTool.prepareData(fisherMode, playerZoneLayout);
                }
            }
        });

        dynamicLayout();

        // Portrait and landscape zoom buttons share one touch handler that sends zoom in or out
        // while held.
        setZoomTouchListener(btnZoommin, PTZ.ZOOM_IN);
        setZoomTouchListener(btnZoomout, PTZ.ZOOM_OUT);
        setZoomTouchListener(btnZoominLand, PTZ.ZOOM_IN);
        setZoomTouchListener(btnZoomoutLand, PTZ.ZOOM_OUT);
    }

    /**
     * When opened from a list on Lollipop or later for a non-fish device, the menus animate only
     * after the shared-element enter transition ends, and the listener removes itself so this
     * happens once; otherwise they animate at once.
     */
    void setTransitionListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && from == 0 && !DeviceHelper.isFishDevice(device)) {
            getActivity().getWindow().getSharedElementEnterTransition().addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    doAnimation();
                    if (Build.VERSION.SDK_INT >= 21) {
                        getActivity().getWindow().getSharedElementEnterTransition().removeListener(this);
                    }
                }
            });
        } else {
            doAnimation();
        }
    }

    /**
     * Slides in the bottom bar and title. 300 ms after the title animation ends, the loading
     * indicator appears if ONLINE_IPC video is not yet running and the user is not leaving, and
     * the content background turns black.
     */
    protected void doAnimation() {
        switchVideoMenuByAnimation(videoBottom, true, SCREEN_BOTTOM);
        AnimationUtil.switchVideoMenuByAnimation(getContext(), videoTitleLayout, true, SCREEN_TOP, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataType == VideoDataType.ONLINE_IPC && !isRunning && !isBack) {
                            LogUtil.d("showVideoState", "onAnimationEnd showLoading currentTime = " + System.currentTimeMillis());
                            sPlayer.showLoading(new UniqueId.DeviceId(device_id));
                        }
                        videoContentView.setBackgroundColor(Color.BLACK);
                    }
                }, 300);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The zoom panel starts transparent and fades to full opacity over 500 ms, and only
        // becomes visible for devices that support electronic enlarge with the required
        // permission.
        zoomRl.setAlpha(0f);

        boolean iszoom = DeviceFeatureHelper.isSupportElectronicEnlarge(device) && (DeviceHelper.isMyDevice(device) || !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device));
        zoomRl.setVisibility(iszoom ? View.VISIBLE : View.GONE);
        ObjectAnimator zoomRlAnim = ObjectAnimator.ofFloat(zoomRl, "alpha", 0f, 1f).setDuration(500);
        zoomRlAnim.start();

        // The first psp tip is shown only once per account: when the stored "psptip1" value is 0
        // it is set to 1 and the tip appears; every later time it stays hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DeviceFeatureHelper.isSupportPspFunc(device) && GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + "psptip1", 0) == 0) {
                    GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(UserCache.getCache().getUser().getAccountName() + "psptip1", 1);
                    pspTip1.setVisibility(View.VISIBLE);
                } else {
                    pspTip1.setVisibility(View.GONE);
                }
            }
        }, 300);
    }

    /**
     * Runs on every onResume. It rebinds the player screen, shows loading on a return while video
     * is not running, restarts the stream and then prepares the fish-eye tools.
     */
    protected void animationEnd() {
        initPlayer();
        if (dataType == VideoDataType.ONLINE_IPC) {
            if (dataType == VideoDataType.ONLINE_IPC && !isRunning && isEnter) {
                sPlayer.showLoading(new UniqueId.DeviceId(device_id));
            }
            resumePlayer();
        }
        initFisherLocation();
        initFishMode();
        // Fish mode is only requested for isBrinovioDevice or internal fish devices, while the
        // install location and camera type are refreshed for every fish device.
        if (DeviceHelper.isFishDevice(device)) {
            if (DeviceHelper.isBrinovioDevice(device) || !DeviceHelper.isFishExternal(device)) {
                fishModeTool.requestFishMode();
            }
            fisherInstallTool.getFisherLocation();
            videoPresenter.setCameraType(FishUtil.getCameraType(device));
        }
    }

    /**
     * TalkTool drives both tabs and both visualizer layouts; the half-duplex flag is taken from
     * the device and updated again when the device changes.
     */
    void initHalfTalkView() {
        talkTool = new TalkTool(getContext(), videoPresenter);
        talkTool.prepareData(mPortraitVisualizerLayout, mLandscapeVisualizerLayout, videoTalk, LSTalk, mOnTalkListener);
        talkTool.setHalfDuplex(DeviceFeatureHelper.isHalfDuplex(device));
        talkTool.initView();
        if (DeviceHelper.isFishDevice(device)) {
            talkTool.setPortraitTalkTimerColor(Color.WHITE);
        } else {
            talkTool.setPortraitTalkTimerColor(Color.BLACK);
        }
    }

    /**
     * Runs after a permission request; the talk only starts when the tool shows a talk in
     * progress. Half-duplex devices mute playback first.
     */
    @Override
    public void onGranted(Permission permission) {
        super.onGranted(permission);
        if (talkTool != null && talkTool.isTalking()) {
            if (DeviceFeatureHelper.isHalfDuplex(device)) {
                setSilence(true);
            }

            // If no talk state has arrived within 5000 ms, which would have set isTalkBack in
            // showTalkState, a talk failure toast is shown.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (!isTalkBack) {
                                ToastUtil.showToast(VelravikApplication.mContext, R.string.talk_failure);
                            }
                        }
                    }, 5000);

            talkTool.doTalk();
        }
    }

    /**
     * Square player zone: a width of 1080 px gives a height of 1080 px, because the ratio is 1.
     */
    void initPlayerZone(int pictureWidth) {
        ViewGroup.LayoutParams layoutParams = playerZoneLayout.getLayoutParams();
        layoutParams.width = pictureWidth;
        layoutParams.height = (int) (layoutParams.width / COEFFICIENT_PLAYER_ZONE);
        playerZoneLayout.setLayoutParams(layoutParams);
    }

    /**
     * Returns the player view, not videoThumbnail.
     */
    public SPlayer getVideoThumbnail() {
        return sPlayer;
    }

    @Override
    public void updateFloodLightStatus(int status) {
        // Status 1 means on; any other value shows the light as off.
        if (status == 1) {
            is_light_on = true;
            flood_light.setImageResource(R.drawable.ipc_light_on);
        } else {
            is_light_on = false;
            flood_light.setImageResource(R.drawable.ipc_light_off);
        }
    }

    @Override
    public void showVideoState(final String deviceId, MediaState state) {
        switch (state) {
            case STARTED:
                // Video has started, so the suspend countdown for this device stops.
                if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId))) {
                    SuspendManager.getInstance(deviceId).stopTime();
                }
                break;
            case RUNNING:
                // Restores the four-split angle config that onPause saved for internal fish
                // devices; an empty value leaves the presenter's current config unchanged.
                if (DeviceHelper.isFishDevice(device) && !DeviceHelper.isBrinovioDevice(device) && !DeviceHelper.isFishExternal(device)) {
                    String fourSplitAngleConfig = GlobalPrefs.getPreferences(VelravikApplication.get()).getString(UserCache.getCache().getUser().getAccountName() + device_id + "fisherAngleConfig", "");
                    if (!TextUtils.isEmpty(fourSplitAngleConfig)) {
                        videoPresenter.setFourSplitAngleConfig(fourSplitAngleConfig);
                    }
                }
                // Traffic monitoring starts only when the event is for the current device, since
                // states for other sub-screens also arrive here.
                if (device_id.equals(deviceId)) {
                    videoPresenter.startMonitorTraffic(device_id);
                }
                LogUtil.d("showVideoState", "VideoFragment RUNNING currentTime = " + System.currentTimeMillis());
                playerZoneLayout.setKeepScreenOn(true);
                isRunning = true;
                switch (dataType) {
                    case ONLINE_IPC:
                        // Controls are enabled only in integrate mode; in split mode they stay
                        // dimmed until a sub-screen is chosen.
                        if (sPlayer.isIntegrate()) {
                            setBaseAlpha(1.0f, true);
                        }
                        break;
                }
                // The thumbnail is hidden 1 s after RUNNING so the first frames have time to
                // appear under it.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoThumbnail.setVisibility(View.GONE);
                    }
                }, 1000);


                // Unlocks rotation, which is locked while talking; the null check covers a state
                // arriving after the fragment has detached.
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }

                if (DeviceFeatureHelper.isSupportBattery(DeviceCache.getInstance().getDevice(deviceId))) {
                    batteryPresenter.getBatteryStatusFromDevice(deviceId);
                }

                if (sPlayer.isIntegrate() && device_id.equals(deviceId)) {
                    videoPresenter.startMonitorWatcher(device_id);
                }
                break;
            case STOPPED:
                // Stopped video restarts the suspend countdown from count 0, unless the user is in
                // settings.
                isRunning = false;
                if (DeviceFeatureHelper.isSuspend(DeviceCache.getInstance().getDevice(deviceId)) && !isEnterSetting) {
                    SuspendManager.getInstance(deviceId).startTime();
                    SuspendManager.getInstance(deviceId).setCount(0);
                }
                playerZoneLayout.setKeepScreenOn(false);
                if (device_id.equals(deviceId)) {
                    videoPresenter.stopMonitorTraffic(device_id);
                }
                break;
            // START_FAIL shows a toast and then falls through, like DIS_CONNECTED, TIME_OUT and
            // STOP_FAIL, to stop traffic monitoring after 10 ms and then to the default branch,
            // which clears keep-screen-on.
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.video_start_failure);
            case DIS_CONNECTED:
            case TIME_OUT:
            case STOP_FAIL:
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (device_id.equals(deviceId)) {
                            videoPresenter.stopMonitorTraffic(device_id);
                        }
                    }
                }, 10);
            default:
                playerZoneLayout.setKeepScreenOn(false);
        }
    }

    /**
     * Only RUNNING or IDLE are stored here, whatever the reported state was.
     */
    private MediaState audioState;

    @Override
    public void showAudioState(MediaState state) {
        int src_id_portrait = R.drawable.voice_off;
        int src_id_land = R.drawable.voice_off_white;
        switch (state) {
            // STARTED and STARTING count as running too. setSilence reapplies the stored mute so a
            // mute chosen earlier survives an audio restart, and the icon then stays off.
            case STARTED:
            case RUNNING:
            case STARTING:
                audioState = MediaState.RUNNING;
                src_id_portrait = R.drawable.voice;
                src_id_land = R.drawable.voice_white;
                setSilence(isSilence);
                if (isSilence) {
                    src_id_portrait = R.drawable.voice_off;
                    src_id_land = R.drawable.voice_off_white;
                }
                break;
            // A start failure shows a toast and then falls through to mark audio as IDLE with the
            // off icons.
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.audio_start_failure);
            default:
                audioState = MediaState.IDLE;
        }
        videoAudio.setImageResource(src_id_portrait);
        LSAudio.setImageResource(src_id_land);
    }

    private boolean isSilence;

    /**
     * Stores the mute flag, passes it to the presenter and redraws both speaker icons; the "on"
     * icons appear only when not muted and audio is running.
     */
    void setSilence(boolean isSilence) {
        this.isSilence = isSilence;
        videoPresenter.setIsSilence(isSilence);
        int src_id_portrait = R.drawable.voice_off;
        int src_id_land = R.drawable.voice_off_white;

        if (!isSilence && audioState == MediaState.RUNNING) {
            src_id_portrait = R.drawable.voice;
            src_id_land = R.drawable.voice_white;
        }
        videoAudio.setImageResource(src_id_portrait);
        LSAudio.setImageResource(src_id_land);
    }

    /**
     * Set by any talk state, and read 5 s after a talk begins in onGranted to decide whether to
     * show a failure toast.
     */
    private boolean isTalkBack;
    MediaState talkState;

    /**
     * STARTED tells TalkTool the talk succeeded; RUNNING and STARTING change nothing. Every other
     * state unchecks both tabs, but only on full-duplex devices; a start failure also shows a
     * toast first.
     */
    @Override
    public void showTalkState(MediaState state) {
        isTalkBack = true;
        talkState = state;
        switch (state) {
            case STARTED:
                if (talkTool != null) {
                    talkTool.doTalkSuccess();
                }
                break;
            case RUNNING:
            case STARTING:
                break;
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.talk_start_failure);
            default:
                if (!DeviceFeatureHelper.isHalfDuplex(device)) {
                    videoTalk.setChecked(false);
                    LSTalk.setChecked(false);
                }
        }
    }

    /**
     * Flipped by each record tap; while true, the audio button only toggles mute.
     */
    private boolean isRecording;
    private String recordPath;

    /**
     * Picks icons and timer visibility from the record state. Started, running and starting states
     * show the stop icon and timer; IDLE after a record tap shows the recording's thumbnail and
     * stops audio that the record tap had started.
     */
    @Override
    public void showRecordState(MediaState state, String time, String filepath) {
        recordState = state;
        recordPath = filepath;
        int id = R.drawable.video;
        int id_land = R.drawable.video_white;
        int visible = View.GONE;
        int visible_land = View.GONE;

        switch (state) {
            case STARTED:
            case RUNNING:
            case STARTING:
                isClickRecord = false;
                id = R.drawable.stop;
                id_land = id;
                visible = View.VISIBLE;
                visible_land = View.VISIBLE;
                break;
            case IDLE:
                isRecording = false;
                if (audioStartByRecord) {
                    videoPresenter.stopAudio();
                }
                audioStartByRecord = false;
                if (isClickRecord) {
                    isClickRecord = false;
                    // The thumbnail path is derived from the account and the recorded file path,
                    // and showThumbnail is called with false, the opposite of the capture case.
                    String accountName = UserCache.getCache().getUser().getAccountName();
                    String recordFileThumbPath = FileUtils.getRecordFileThumbPath(accountName, recordPath, ".mp4");
                    recordFileThumbPath.replace(".mp4", ".png");
                    otherPresenter.showThumbnail(recordFileThumbPath, mScreenVideoV, mScreenV, mScreenShotIv, false);
                }
                break;
        }
        record_time.setText(time);
        record_time_land.setText(time);
        videoRecord.setImageResource(id);
        LSRecord.setImageResource(id_land);
        // Only the timer for the current orientation is changed here; setOrientation fixes the
        // other one when the screen rotates during a recording.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            recordTimerLayoutInclude.setVisibility(visible);
        } else {
            LSRecordTimerLayout.setVisibility(visible_land);
        }
    }

    @Override
    public void showCaptureState(MediaState state, String path) {

    }

    /**
     * True between showTrafficView and hideTrafficView; updateTrafficData and the layout methods
     * read it.
     */
    private boolean showTraffic;

    @Override
    public void updateTrafficData(String traffic) {
        // Traffic text is only written while the traffic view is shown and the player is in
        // integrate mode, to the text view for the current orientation.
        if (showTraffic) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (sPlayer.isIntegrate() && trafficTv != null) {
                    Log.e("updateTrafficData", traffic);
                    trafficTv.setText(traffic);
                }
            } else {
                if (sPlayer.isIntegrate() && LSTrafficTv != null) {
                    Log.e("updateTrafficData", traffic);
                    LSTrafficTv.setText(traffic);
                }
            }
        }
    }

    @Override
    public void showFloodLightStatus() {
        // The slide-in only runs when the button is not yet visible, so repeated calls do not
        // replay the animation; unsupported devices keep it hidden.
        if (DeviceFeatureHelper.isSupportFloodLight(device)) {
            if (flood_light.getVisibility() != View.VISIBLE) {
                flood_light.setVisibility(View.VISIBLE);
                Animation in_animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_bottom);
                flood_light.startAnimation(in_animation);
            }
        } else {
            flood_light.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideFloodLightStatus() {
        // The view is set to GONE right after the slide-out animation starts.
        Animation out_animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_bottom);
        flood_light.startAnimation(out_animation);
        flood_light.setVisibility(View.GONE);
    }

    @Override
    public void showTrafficView() {
        // Runs once until hideTrafficView. In integrate mode the flood light and the traffic text
        // for the current orientation show; in split mode both traffic texts and the flood light
        // are hidden.
        if (!showTraffic) {
            showTraffic = true;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (sPlayer.isIntegrate()) {
                    showFloodLightStatus();
                    if (LSTrafficTv != null) {
                        LSTrafficTv.setVisibility(View.GONE);
                    }
                    if (trafficTv != null) {
                        trafficTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideFloodLightStatus();
                    if (LSTrafficTv != null) {
                        LSTrafficTv.setVisibility(View.GONE);
                    }
                    if (trafficTv != null) {
                        trafficTv.setVisibility(View.GONE);
                    }
                }
            } else {

                if (sPlayer.isIntegrate()) {
                    showFloodLightStatus();
                    if (LSTrafficTv != null) {
                        LSTrafficTv.setVisibility(View.VISIBLE);
                    }
                    if (trafficTv != null) {
                        trafficTv.setVisibility(View.GONE);
                    }
                } else {
                    hideFloodLightStatus();
                    if (LSTrafficTv != null) {
                        LSTrafficTv.setVisibility(View.GONE);
                    }
                    if (trafficTv != null) {
                        trafficTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void hideTrafficView() {
        // Only acts when the traffic view was shown, resetting the flag so showTrafficView can run
        // again.
        if (showTraffic) {
            showTraffic = false;
            if (LSTrafficTv != null) {
                LSTrafficTv.setVisibility(View.GONE);
            }
            if (trafficTv != null) {
                trafficTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showWatcherCountView(int count, String[] userIds) {
        if (sPlayer.isIntegrate()) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LSWatcherLayout.setVisibility(View.GONE);
            } else {
                watcherLayout.setVisibility(View.GONE);
            }
        }
        // The count is written to both text views whatever the orientation.
        watcherTv.setText(String.valueOf(count));
        LSWatcherTv.setText(String.valueOf(count));
    }

    @Override
    public void hideWatcherCountView() {
        watcherLayout.setVisibility(View.GONE);
        LSWatcherLayout.setVisibility(View.GONE);
    }

    /**
     * isSetPsp is true while a capture is being taken to create a new psp point; pspId holds the
     * time-based id for that point until the dialog sends it.
     */
    private boolean isSetPsp;
    private int pspId;
    SetPspDialog setPspDialog;

    private String capturePath;

    /**
     * Capture results arrive here for both user captures and new psp points. isCapture shows the
     * thumbnail and puts the picture at the front of cachedMedias, created on first use, so the
     * newest capture comes first.
     */
    @Override
    public void onCaptureBroadcastBack(String capturePath) {
        this.capturePath = capturePath;
        if (isCapture) {
            otherPresenter.showThumbnail(capturePath, mScreenVideoV, mScreenV, mScreenShotIv, true);
            if (VelravikApplication.cachedMedias == null) {
                VelravikApplication.cachedMedias = new LinkedList<>();
            }
            Media media = new Media(Uri.fromFile(new File(capturePath)));
            media.setMediaType(MediaType.IMAGE);
            VelravikApplication.cachedMedias.addFirst(media);
        }

        // For a new psp point, a naming dialog with the captured frame opens. OK with a name of 1
        // to 5 characters sends the point on channel 1: "Door" (4) is accepted, "Garage" (6) gets
        // the too-long toast and "" the too-short toast.
        if (isSetPsp) {
            final Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
            psp_pspInfo.setPsp_id(pspId);
            psp_pspInfo.setIs_set(true);
            setPspDialog = SetPspDialog.create(getActivity())
                    .onDialogClick(new SetPspDialog.OnDialogClickListener() {
                        @Override
                        public void onDialogClick(SetPspDialog dialog, View view, SetPspDialog.BUTTON button, String name) {
                            switch (button) {
                                case OK:
                                    if (name.length() > 5) {
                                        ToastUtil.showToast(VelravikApplication.mContext, R.string.psp_set_name_tip);
                                    } else if (name.length() == 0) {
                                        ToastUtil.showToast(VelravikApplication.mContext, R.string.psp_set_name_min_tip);
                                    } else {
                                        psp_pspInfo.setPsp_name(name);
                                        pspPresenter.setPspPoint(device, 1, psp_pspInfo, false);
                                    }
                                    break;
                            }
                            // The dialog closes after any button, including OK with a rejected
                            // name, so the user must add the point again to retry.
                            dialog.dismiss();
                        }
                    });
            setPspDialog.show();
            setPspDialog.setImage(capturePath);
        }
    }

    @Override
    public void onSingleClick(String deviceId) {
        // In landscape with no list open, a tap toggles the title, bottom bar and, in integrate
        // mode, the controller, flood light and fish-eye buttons, using isLandDisappear to know
        // which way to go.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !isLandListAppear) {
            if (isLandDisappear) {
                isLandDisappear = false;
                switchVideoMenuByAnimation(LSTitle, true, SCREEN_TOP);
                switchVideoMenuByAnimation(LSBottom, true, SCREEN_BOTTOM);
                if (sPlayer.isIntegrate()) {
                    showFloodLightStatus();
                    switchVideoMenuByAnimation(LSController, true, SCREEN_RIGHT);
                    if (DeviceHelper.isFishDevice(device)) {
                        switchVideoMenuByAnimation(fisherLocation, true, SCREEN_BOTTOM);
                        if (DeviceHelper.isBrinovioDevice(device) || !DeviceHelper.isFishExternal(device)) {
                            switchVideoMenuByAnimation(fisherMode, true, SCREEN_BOTTOM);
                        }
                    }
                }
            } else {
                isLandDisappear = true;
                flood_light.setVisibility(View.GONE);
                switchVideoMenuByAnimation(LSTitle, false, SCREEN_TOP);
                switchVideoMenuByAnimation(LSBottom, false, SCREEN_BOTTOM);

                if (sPlayer.isIntegrate()) {
                    switchVideoMenuByAnimation(LSController, false, SCREEN_RIGHT);
                    if (DeviceHelper.isFishDevice(device)) {
                        switchVideoMenuByAnimation(fisherLocation, false, SCREEN_BOTTOM);
                        if (DeviceHelper.isBrinovioDevice(device) || !DeviceHelper.isFishExternal(device)) {
                            switchVideoMenuByAnimation(fisherMode, false, SCREEN_BOTTOM);
                        }
                    }
                }
            }
        }
        // An open device list or psp grid is closed by any single tap, in either orientation.
        if (isLandListAppear) {
            switchVideoMenuByAnimation(videoLandList, false, SCREEN_RIGHT);
            videoLandList.setVisibility(View.GONE);
            isLandListAppear = false;
        }

        if (isLandPspGridViewAppear) {
            switchVideoMenuByAnimation(LandPspRl, false, SCREEN_RIGHT);
            LandPspRl.setVisibility(View.GONE);
            isLandPspGridViewAppear = false;
        }
    }

    /**
     * Called after the player changes between integrate and split mode. updateDevList runs first
     * because updateData passes mSelectedDevIds to the presenter, then the sizes and visibility
     * are updated for the new mode.
     */
    @Override
    public void onDoubleClick() {
        updateDevList();
        updateData();
        updatePSByScreen();
        updateView();
    }

    private void updateView() {
        int src_id = R.drawable.screen;
        int src_id_land = R.drawable.screen_white;

        // Split mode hides every per-device indicator, collapses the landscape overlays, closes
        // both psp panels and brings the portrait controls back if the portrait panel had hidden
        // them.
        if (!sPlayer.isIntegrate()) {
            if (dataType == VideoDataType.ONLINE_IPC) {
                ((VideoActivity) getActivity()).imageRightFirst.setVisibility(View.GONE);
            } else {
                ((VideoActivity) getActivity()).imageRightFirst.setVisibility(View.VISIBLE);
            }

            // The switch buttons show the single-screen icons in split mode and the screen icons
            // in integrate mode.
            src_id = R.drawable.voice_single;
            src_id_land = R.drawable.voice_single_white;

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LSMore.setVisibility(View.GONE);
                if (!isLandDisappear) {
                    isLandDisappear = true;
                    switchVideoMenuByAnimation(LSController, false, SCREEN_RIGHT);
                    switchVideoMenuByAnimation(LSTitle, false, SCREEN_TOP);
                    switchVideoMenuByAnimation(LSBottom, false, SCREEN_BOTTOM);
                }
            }

            hideFloodLightStatus();
            LSAudio.setVisibility(View.GONE);
            LSTrafficTv.setVisibility(View.GONE);
            trafficTv.setVisibility(View.GONE);

            batteryTv.setVisibility(View.GONE);
            batteryView.setVisibility(View.GONE);

            LSWatcherLayout.setVisibility(View.GONE);
            watcherLayout.setVisibility(View.GONE);

            videoPreset.setVisibility(View.GONE);
            LSVideoPreset.setVisibility(View.GONE);

            if (pspRl.getVisibility() == View.VISIBLE) {
                pspRl.setVisibility(View.GONE);
                controlTopLayout.setVisibility(View.VISIBLE);
                controlBottomLayout.setVisibility(View.VISIBLE);
            }

            if (LandPspRl.getVisibility() == View.VISIBLE) {
                LandPspRl.setVisibility(View.GONE);
            }
        } else {
            ((VideoActivity) getActivity()).imageRightFirst.setVisibility(View.VISIBLE);
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                LSMore.setVisibility(View.VISIBLE);
                if (!isLandDisappear) {
                    isLandDisappear = true;
                    switchVideoMenuByAnimation(LSController, false, SCREEN_RIGHT);
                    switchVideoMenuByAnimation(LSTitle, false, SCREEN_TOP);
                    switchVideoMenuByAnimation(LSBottom, false, SCREEN_BOTTOM);
                }
            }
            LSAudio.setVisibility(View.VISIBLE);
            if (showTraffic) {
                if (sPlayer.isIntegrate()) {

                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        LSTrafficTv.setVisibility(View.VISIBLE);
                        trafficTv.setVisibility(View.GONE);
                    } else {
                        showFloodLightStatus();
                        LSTrafficTv.setVisibility(View.GONE);
                        trafficTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideFloodLightStatus();
                    LSTrafficTv.setVisibility(View.GONE);
                    trafficTv.setVisibility(View.GONE);
                }
            } else {
                hideFloodLightStatus();
                LSTrafficTv.setVisibility(View.GONE);
                trafficTv.setVisibility(View.GONE);
            }

            if (DeviceFeatureHelper.isSupportBattery(device)) {
                batteryTv.setVisibility(View.VISIBLE);
                batteryView.setVisibility(View.VISIBLE);
            } else {
                batteryTv.setVisibility(View.GONE);
                batteryView.setVisibility(View.GONE);
            }

            boolean isPSP = DeviceFeatureHelper.isSupportPspFunc(device) && (DeviceHelper.isMyDevice(device) ||
                    !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device));
            videoPreset.setVisibility(isPSP ? View.VISIBLE : View.GONE);
            LSVideoPreset.setVisibility(!isPSP ? View.GONE : View.VISIBLE);
        }
        videoSwitch.setImageResource(src_id);
        LSSwitch.setImageResource(src_id_land);
    }

    /**
     * Picks the device of the selected sub-screen. In integrate mode everything that depends on
     * the device is refreshed; in split mode or without a selection the title is cleared and
     * controls are dimmed.
     */
    private void updateData() {
        if (dataType == VideoDataType.ONLINE_IPC) {

            String alias;
            int currentSelectedIndex = sPlayer.getCurrentSelectedIndex();
            device = (Device) sPlayer.get(currentSelectedIndex);

            isSpilt = !sPlayer.isIntegrate();
            if (device != null) {
                device_id = device.getDeviceId();
                if (!isSpilt) {

                    // Fish tools are pointed at the new device; fish mode is requested only for
                    // isBrinovioDevice or internal fish devices.
                    if (DeviceHelper.isFishDevice(device)) {
                        fisherLocation.setVisibility(View.VISIBLE);
                        if (DeviceHelper.isBrinovioDevice(device) || !DeviceHelper.isFishExternal(device)) {
                            fisherMode.setVisibility(View.VISIBLE);
                            fishModeTool.requestFishMode();
                        }
                        fisherInstallTool.setDevice_id(device_id);
                        fisherInstallTool.getFisherLocation();
                    }

                    if (talkTool != null) {
                        talkTool.setHalfDuplex(DeviceFeatureHelper.isHalfDuplex(device));
                    }
                    alias = device.getAlias();
                    if (getActivity() instanceof VideoActivity) {
                        ((VideoActivity) getActivity()).device_id = device_id;
                    }

                    videoPresenter.updateData(device_id);
                    setBaseAlpha(1.0f, true);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        sPlayer.setTransitionName(device_id);
                    }

                    if (DeviceFeatureHelper.isSupportBattery(device)) {
                        batteryPresenter.getBatteryStatusFromDevice(device_id);
                    }

                    dynamicLayout();
                    videoPresenter.startMonitorWatcher(device_id);
                    videoPresenter.startMonitorTraffic(device_id);

                    boolean iszoom = DeviceFeatureHelper.isSupportElectronicEnlarge(device) && (DeviceHelper.isMyDevice(device) || !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device));

                    zoomRl.setVisibility(iszoom ? View.VISIBLE : View.GONE);
                    zoomLandRl.setVisibility(!iszoom ? View.GONE : View.VISIBLE);

                    initPspGridView(true);

                    if (DeviceFeatureHelper.isSupportPspFunc(device)){
                        pspPresenter.obtainPsPPoint(device, 1);
                    }
                } else {
                    alias = "";
                    fisherLocation.setVisibility(View.GONE);
                    fisherMode.setVisibility(View.GONE);
                    // Split mode stops any talk and hides zoom and fish buttons, since no single
                    // device is in focus.
                    videoPresenter.stopTalk();
                    setBaseAlpha(0.2f, false);
                    videoHistory.setImageResource(R.drawable.history);
                    zoomRl.setVisibility(View.GONE);
                    zoomLandRl.setVisibility(View.GONE);
                }

            } else {
                alias = "";
                setBaseAlpha(0.2f, false);
            }
            // Passes the ids from the last updateDevList so the presenter can apply fish-eye
            // orientations to the visible devices.
            videoPresenter.setFishEyeOrientations(mSelectedDevIds);
            if (getActivity() instanceof VideoActivity) {
                ((VideoActivity) getActivity()).title.setText(alias);
            }
            LSName.setText(alias);
        }
    }

    private void updateDevList() {
        // Recollects the on-screen device ids and refreshes the landscape list's marks, when that
        // list already has an adapter.
        if (dataType == VideoDataType.ONLINE_IPC && videoLandList != null) {
            IpcInnerAdapter adapter = (IpcInnerAdapter) videoLandList.getAdapter();
            mSelectedDevIds = getDeviceIdsInScreen();

            if (adapter != null) {
                adapter.setSelectedDevices(mSelectedDevIds);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resizes the player for the current mode and orientation on ONLINE_IPC. In landscape, a
     * screen wider than 16:9 narrows the player: a height of 1080 and landscape width of 2400 give
     * 2400 / 1080 = 2.22 > 1.78, so the proportion is 1920 / 2400 = 0.8 and the player is 1920 px
     * wide.
     */
    private void updatePSByScreen() {
        if (dataType == VideoDataType.ONLINE_IPC) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
            ViewGroup.LayoutParams sPlayerLayoutParams = sPlayer.getLayoutParams();


            if (sPlayer.isIntegrate()) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    float screenHeight = Utils.screenHeight(getContext());
                    float screenWidth = getLandscapeWidth();
                    float mWidthProportion = 1.f;
                    // Fish devices in integrate mode skip the narrowing and fill the whole
                    // landscape width.
                    if (screenWidth / screenHeight > COEFFICIENT_NORMAL && !DeviceHelper.isFishDevice(device)) {
                        mWidthProportion = (screenHeight * 16 / 9) / screenWidth;
                    }
                    layoutParams.width = getLandscapeWidth();
                    sPlayerLayoutParams.width = (int) (getLandscapeWidth() * mWidthProportion);
                    layoutParams.height = displayMetrics.heightPixels;
                } else {
                    layoutParams.width = displayMetrics.widthPixels;//屏幕的宽
                    sPlayerLayoutParams.width = displayMetrics.widthPixels;//屏幕的宽
                    if (DeviceHelper.isFishDevice(device)) {
                        sPlayerLayoutParams.height = layoutParams.height = (int) (layoutParams.width / COEFFICIENT_FISHER);
                    } else {
                        sPlayerLayoutParams.height = layoutParams.height = (int) (layoutParams.width / COEFFICIENT_NORMAL);
                    }
                }

                if (DeviceHelper.isFishDevice(device)) {
                    sPlayer.setAspectRatio(1.0f);
                } else {
                    sPlayer.setAspectRatio(16.0f / 9.0f);
                }
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    layoutParams.width = getLandscapeWidth();
                    sPlayerLayoutParams.height=layoutParams.height = displayMetrics.heightPixels;
                    float screenHeight = Utils.screenHeight(getContext());
                    float screenWidth = getLandscapeWidth();
                    float mWidthProportion = 1.f;
                    if (screenWidth / screenHeight > COEFFICIENT_NORMAL) {
                        mWidthProportion = (screenHeight * 16 / 9) / screenWidth;
                    }
                    sPlayerLayoutParams.width = (int) (getLandscapeWidth() * mWidthProportion);
                } else {
                    layoutParams.width = displayMetrics.widthPixels;//屏幕的宽
                    layoutParams.height = (int) (layoutParams.width / COEFFICIENT_NORMAL);
                }
                sPlayer.setAspectRatio(16.0f / 9.0f);
            }
            // The player gets its new params and updateWindow before the outer layout, so its
            // windows are rebuilt for the new size.
            sPlayer.setLayoutParams(sPlayerLayoutParams);
            sPlayer.updateWindow();
            playerLayout.setLayoutParams(layoutParams);
        }
    }

    // control video, audio, talk, capture, video capture in portrait and landscape at the same time
    protected void setBaseAlpha(float f, boolean b) {
        // Both orientations' buttons get the same alpha and enabled state so a rotation never
        // shows a stale state.
        videoAudio.setAlpha(f);
        videoTalk.setAlpha(f);
        videoPreset.setAlpha(f);
        LSAudio.setAlpha(f);
        LSTalk.setAlpha(f);
        LSTrafficTv.setAlpha(f);
        trafficTv.setAlpha(f);
        videoRecord.setAlpha(f);
        videoCapture.setAlpha(f);
        LSCapture.setAlpha(f);
        LSRecord.setAlpha(f);
        LSMore.setAlpha(f);

        videoAudio.setEnabled(b);
        videoTalk.setEnabled(b);
        videoPreset.setEnabled(b);
        LSAudio.setEnabled(b);
        LSTalk.setEnabled(b);
        videoRecord.setEnabled(b);
        videoCapture.setEnabled(b);
        LSCapture.setEnabled(b);
        LSRecord.setEnabled(b);
        LSMore.setEnabled(b);

        // NVR screens always keep the title, alarm and history controls fully enabled; others
        // follow the given values in integrate mode and stay dimmed in split mode.
        if (dataType != VideoDataType.ONLINE_NVR) {
            if (!isSpilt) {
                controlTitleBarButton(f, b);
                controlAlarmFuncShow(f, b);
                controlHistoryFuncShow(f, b);
            } else {
                controlTitleBarButton(0.2f, false);
                controlAlarmFuncShow(0.2f, false);
                controlHistoryFuncShow(0.2f, false);

            }
        } else {
            controlTitleBarButton(1.0f, true);
            controlAlarmFuncShow(1.0f, true);
            controlHistoryFuncShow(1.0f, true);
        }

    }

    /**
     * The second title-bar button shows for the user's own device in integrate mode; on NVR
     * screens it follows ownership alone; in every other case it is hidden.
     */
    void controlTitleBarButton(float alpha, boolean alarm) {
        if (getActivity() instanceof VideoActivity) {
            if (DeviceHelper.isMyDevice(device) && !isSpilt) {
                ((VideoActivity) getActivity()).imageRightSecond.setVisibility(View.VISIBLE);
                ((VideoActivity) getActivity()).imageRightFirst.setVisibility(View.VISIBLE);
            } else if (dataType == VideoDataType.ONLINE_NVR) {
                if (DeviceHelper.isMyDevice(device)) {
                    ((VideoActivity) getActivity()).imageRightSecond.setVisibility(View.VISIBLE);
                } else {
                    ((VideoActivity) getActivity()).imageRightSecond.setVisibility(View.GONE);
                }
            } else {
                ((VideoActivity) getActivity()).imageRightSecond.setVisibility(View.GONE);
            }
        }
    }


    private void controlAlarmFuncShow(float f, boolean alarm) {
        // Own devices, and a null device, always show the alarm button; shared devices show it
        // only with the alarm push permission, then with the given alpha and enabled state.
        if (DeviceHelper.isMyDevice(device) || device == null) {

            videoMessage.setVisibility(View.VISIBLE);
            videoMessage.setAlpha(f);
            videoMessage.setEnabled(alarm);
        } else {
            // share device
            if (DeviceSharePermissionHelper.isGivenAlarmPushPermission(device)) {

                videoMessage.setVisibility(View.VISIBLE);
                videoMessage.setAlpha(f);
                videoMessage.setEnabled(alarm);
            } else {
                videoMessage.setVisibility(View.GONE);
            }
        }
    }


    private void controlHistoryFuncShow(float f, boolean alarm) {
        // History follows the same rule as the alarm button, but shared devices need the cloud
        // watch or the SD cloud watch permission.
        if (DeviceHelper.isMyDevice(device) || device == null) {

            videoHistory.setVisibility(View.VISIBLE);
            videoHistory.setAlpha(f);
            videoHistory.setEnabled(alarm);
        } else {
            if (DeviceSharePermissionHelper.isGivenCloudWatchPermission(device) || DeviceSharePermissionHelper.isGivenSDCloudWatchPermission(device)) {
                videoHistory.setVisibility(View.VISIBLE);
                videoHistory.setAlpha(f);
                videoHistory.setEnabled(alarm);
            } else {
                videoHistory.setVisibility(View.GONE);
            }
        }
    }

    private boolean isPause;

    @Override
    public void showTimeProgress(long pts) {

    }

    @Override
    public void showPhoneTime(String time, String week) {
        videoTime.setText(time);
        videoWeek.setText(week);
    }

    /**
     * The orientation is read from the resources after the change. toggleHideyBar XORs the
     * immersive flags, so the rotation into landscape sets them and the rotation back clears them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = getResources().getConfiguration().orientation;
        setOrientation(orientation);
        toggleHideyBar(getActivity());
    }

    private void setOrientation(int orientation) {
        // Every rotation starts with landscape overlays shown and closes any open list or psp
        // grid.
        isLandDisappear = false;

        int visible = orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE;
        int visible_land = orientation == Configuration.ORIENTATION_LANDSCAPE ? View.VISIBLE : View.GONE;

        if (isLandListAppear) {
            switchVideoMenuByAnimation(videoLandList, false);
            isLandListAppear = false;
        }

        if (isLandPspGridViewAppear) {
            switchVideoMenuByAnimation(LandPspRl, false);
            isLandPspGridViewAppear = false;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The flood-light button moves to the bottom-right corner with 200 px right and 40 px
        // bottom margins in landscape, or 20 px and 20 px in portrait; the mobile-network tip uses
        // 14 sp or 11 sp text.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 200, 40);
            flood_light.setLayoutParams(layoutParams);
            tvMobileTip.setTextSize(14);


        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(0, 0, 20, 20);
            flood_light.setLayoutParams(layoutParams);
            tvMobileTip.setTextSize(11);
        }


        // In integrate mode the orientation's controller, more button, audio and traffic text
        // show; split mode hides them along with the flood light and watcher layouts.
        if (sPlayer.isIntegrate()) {
            LSController.setVisibility(visible_land);
            LSMore.setVisibility(visible_land);
            LSAudio.setVisibility(View.VISIBLE);
            if (showTraffic) {

                showFloodLightStatus();
                LSTrafficTv.setVisibility(visible_land);
                trafficTv.setVisibility(visible);

            } else {

                hideFloodLightStatus();
                LSTrafficTv.setVisibility(View.GONE);
                trafficTv.setVisibility(View.GONE);
            }

            if (watcherLayout.getVisibility() == View.VISIBLE || LSWatcherLayout.getVisibility() == View.VISIBLE) {
                watcherLayout.setVisibility(View.GONE);
                LSWatcherLayout.setVisibility(View.GONE);
            } else {
                watcherLayout.setVisibility(View.GONE);
                LSWatcherLayout.setVisibility(View.GONE);
            }
        } else {
            hideFloodLightStatus();
            LSAudio.setVisibility(View.GONE);
            LSMore.setVisibility(View.GONE);
            LSTrafficTv.setVisibility(View.GONE);
            trafficTv.setVisibility(View.GONE);
            LSWatcherLayout.setVisibility(View.GONE);
            watcherLayout.setVisibility(View.GONE);
        }

        // During a recording both timers are set so that only the one for the new orientation is
        // visible.
        if (recordState == MediaState.RUNNING || recordState == MediaState.STARTED) {
            recordTimerLayoutInclude.setVisibility(visible);
            LSRecordTimerLayout.setVisibility(visible_land);
        }
        synchronizeTalkState(orientation, visible_land);

        // The landscape title and bottom bar become visible here; setPreviewLocation below may
        // hide them again for fish devices, so that call must stay after these lines.
        LSTitle.setVisibility(visible_land);
        LSBottom.setVisibility(visible_land);

        boolean iszoom = DeviceFeatureHelper.isSupportElectronicEnlarge(device) && (DeviceHelper.isMyDevice(device) || !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device));
        zoomLandRl.setVisibility(iszoom ? View.VISIBLE : View.GONE);
        videoTitleLayout.setVisibility(visible);
        controlTopLayout.setVisibility(visible);
        controlBottomLayout.setVisibility(visible);
        divideView.setVisibility(visible);

        // Fill views and popup offsets are updated before the player is resized for the new
        // orientation.
        setPreviewLocation(orientation);
        updatePSByOrientation(orientation);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fisherLocation.setBackgroundColor(Color.TRANSPARENT);
            fisherMode.setBackgroundColor(Color.TRANSPARENT);
        } else {
            fisherLocation.setBackgroundResource(R.drawable.fisher_pop_bg);
            fisherMode.setBackgroundResource(R.drawable.fisher_pop_bg);
        }
    }

    /**
     * Copies the talking state to the tab of the new orientation. The listener is removed from the
     * tab being left before the state is copied and added to the new tab after, so only the
     * visible tab drives mOnTalkListener; portrait also hides the landscape device list.
     */
    private void synchronizeTalkState(int orientation, int visible_land) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoLandList.setVisibility(visible_land);
            LSTalk.setOnTalkListener(null);
            if (LSTalk.isTalking()) {
                videoTalk.setChecked(true);
            } else {
                videoTalk.setChecked(false);
            }
            videoTalk.setOnTalkListener(mOnTalkListener);
            if (DeviceHelper.isFishDevice(device)) {
                talkTool.setPortraitTalkTimerColor(Color.WHITE);
            } else {
                talkTool.setPortraitTalkTimerColor(Color.BLACK);
            }
        } else {
            videoTalk.setOnTalkListener(null);
            if (videoTalk.isTalking()) {
                LSTalk.setChecked(true);
            } else {
                LSTalk.setChecked(false);
            }
            LSTalk.setOnTalkListener(mOnTalkListener);
        }
    }

    private void updatePSByOrientation(int orientation) {
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
        ViewGroup.LayoutParams layoutParamsZone = playerZoneLayout.getLayoutParams();
        ViewGroup.LayoutParams sPlayerLayoutParams = sPlayer.getLayoutParams();
        // In portrait the zone is square and the player itself is square at screen width;
        // playerLayout is square for fish devices in integrate mode and 16:9 otherwise.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            playerZoneLayout.setBackgroundColor(getResources().getColor(R.color.color_e7e8ec));
            layoutParamsZone.width = layoutParams.width = displayMetrics.widthPixels;//屏幕的宽
            layoutParamsZone.height = (int) (layoutParamsZone.width / COEFFICIENT_PLAYER_ZONE);

            sPlayerLayoutParams.width = layoutParams.width = displayMetrics.widthPixels;//屏幕的宽
            sPlayerLayoutParams.height = (int) (layoutParamsZone.width / COEFFICIENT_FISHER);
            // Leaving landscape resets the fish-eye display mode on Brinovio devices and on internal
            // fish-eye devices. External fish-eye devices are left alone.
            if (DeviceHelper.isBrinovioDevice(device)) {
                fishModeTool.resetFishMode();
            }  else if (DeviceHelper.isFishDevice(device) && !DeviceHelper.isFishExternal(device)) {
                fishModeTool.resetFishMode();
            }

            if (sPlayer.isIntegrate()) {
                if (DeviceHelper.isFishDevice(device)) {
                    layoutParams.height = layoutParams.width;
                    sPlayer.setAspectRatio(1.0f);
                } else {
                    layoutParams.height = (int) (layoutParams.width / COEFFICIENT_NORMAL);
                    sPlayer.setAspectRatio(16.0f / 9.0f);
                }
            } else {
                sPlayer.setAspectRatio(16.0f / 9.0f);
                layoutParams.height = (int) (layoutParams.width / COEFFICIENT_NORMAL);
            }
            // Only ONLINE_IPC rebuilds the player windows here; the landscape branch leaves that
            // to the player's own layout pass.
            if (dataType == VideoDataType.ONLINE_IPC) {
                sPlayer.updateWindow();
            }
        } else {
            // Landscape fills the screen height and the landscape width. The 16:9 narrowing is
            // skipped only for fish devices in integrate mode; an integrated fish device uses the
            // full width.
            playerZoneLayout.setBackgroundColor(Color.BLACK);

            float screenHeight = Utils.screenHeight(getContext());
            float screenWidth = getLandscapeWidth();
            float mWidthProportion = 1.f;
            if (screenWidth / screenHeight > COEFFICIENT_NORMAL && (!DeviceHelper.isFishDevice(device) || !sPlayer.isIntegrate())) {
                mWidthProportion = (screenHeight * 16 / 9) / screenWidth;
            }

            layoutParamsZone.width = layoutParams.width = getLandscapeWidth();
            layoutParams.height = displayMetrics.heightPixels;
            layoutParamsZone.height = displayMetrics.heightPixels;

            sPlayerLayoutParams.height =  displayMetrics.heightPixels;
            sPlayerLayoutParams.width = (int) (getLandscapeWidth() * mWidthProportion);
        }
        sPlayer.setLayoutParams(sPlayerLayoutParams);
        playerLayout.setLayoutParams(layoutParams);
        playerZoneLayout.setLayoutParams(layoutParamsZone);
    }

    /**
     * The full display's height, Utils.getTotalHeight, used as the landscape width rather than
     * displayMetrics.
     */
    private int getLandscapeWidth() {
        return Utils.getTotalHeight(getContext());
    }

    /**
     * Scales the fill views between orientations with integer division: a bottom height of 9
     * becomes 9 * 100 / 9 = 100 in landscape and 100 * 9 / 100 = 9 in portrait; a right width of 5
     * becomes 20 and then 5.
     */
    private void setPreviewLocation(int orientation) {
        ViewGroup.LayoutParams paramsRight = fillOfScreenRight.getLayoutParams();
        ViewGroup.LayoutParams paramsBottom = fillOfScreenBottom.getLayoutParams();
        ViewGroup.LayoutParams paramsFisherInstall = fisherRight.getLayoutParams();
        int height = paramsBottom.height;
        int width = paramsRight.width;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paramsBottom.height = height * 100 / 9;
            paramsRight.width = width * 4;
            paramsFisherInstall.width = DensityConverter.dp2px(getContext(), 80);
            // Landscape popups sit 15 dp from the bottom and 95 dp from the right, clearing the 80
            // dp fisherRight view; portrait goes back to the bottom-bar offsets.
            popup_bottom = DensityConverter.dp2px(getContext(), 15);
            popup_right = DensityConverter.dp2px(getContext(), 80) + popup_bottom;
        } else {
            paramsBottom.height = height * 9 / 100;
            paramsRight.width = width / 4;
            paramsFisherInstall.width = DensityConverter.dp2px(getContext(), 1);
            popup_bottom = bottom_height;
            popup_right = DensityConverter.dp2px(getContext(), 15);
        }
        fillOfScreenRight.setLayoutParams(paramsRight);
        fillOfScreenBottom.setLayoutParams(paramsBottom);
        fisherRight.setLayoutParams(paramsFisherInstall);
        // Any open install popup is closed on rotation. In integrate mode only external fish
        // devices keep the location button; isBrinovioDevice and internal fish devices hide both
        // buttons, and split mode hides both.
        if (fisherInstallTool != null) {
            fisherInstallTool.dismissPopup();
            if (DeviceHelper.isFishDevice(device)) {
                if (sPlayer.isIntegrate()) {
                    fisherLocation.setVisibility(View.VISIBLE);
                    if (DeviceHelper.isBrinovioDevice(device) || !DeviceHelper.isFishExternal(device)) {
                        fisherLocation.setVisibility(View.GONE);
                        fisherMode.setVisibility(View.GONE);
                    }
                } else {
                    fisherLocation.setVisibility(View.GONE);
                    fisherMode.setVisibility(View.GONE);
                }
            }
        }
        // Brinovio and internal fish-eye views start landscape with every overlay hidden.
        // isLandDisappear is set so the next single tap shows them again.
        if ((DeviceHelper.isBrinovioDevice(device) || DeviceHelper.isFishDevice(device) && !DeviceHelper.isFishExternal(device)) && sPlayer.isIntegrate()) {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandDisappear = true;
                fisherMode.setVisibility(View.GONE);
                fisherLocation.setVisibility(View.GONE);
                LSBottom.setVisibility(View.GONE);
                LSTitle.setVisibility(View.GONE);
                LSController.setVisibility(View.GONE);
                hideFloodLightStatus();
                LSTrafficTv.setVisibility(View.GONE);
            } else {
                fisherMode.setVisibility(View.VISIBLE);
                fisherLocation.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.fisher_location, R.id.video_audio, R.id.video_capture, R.id.screen_fl,
            R.id.video_record, R.id.video_message, R.id.video_switch, R.id.video_history,
            R.id.psp_cancle, R.id.psp_done, R.id.video_preset_point, R.id.btn_zoomin, R.id.btn_zoomout, R.id.psp_done_land,
            R.id.video_land_back, R.id.video_land_list, R.id.video_land_switch, R.id.video_land_record, R.id.video_land_capture
            , R.id.video_land_audio, R.id.video_land_share, R.id.video_land_preset_point, R.id.btn_zoomout_land, R.id.btn_zoomin_land
            , R.id.video_scale, R.id.video_land_more, R.id.psp_first_tip_layout, R.id.psp_second_tip_layout, R.id.psp_third_tip_layout
            , R.id.ipc_flood_light, R.id.fisher_mode, R.id.img_cancle_notify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fisher_mode:
                // isBrinovioDevice devices pick a mode from the popup; all others switch straight
                // to the other mode, with the button background matching the orientation.
                if (DeviceHelper.isBrinovioDevice(device)) {
                    showFishModePopup();
                } else {
                    // A non-Brinovio device toggles between modes 101 and 102, with 101 as the
                    // default when no mode is stored.
                    int mode = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + device_id + "fisherMode", 101);
                    BrinovioRenderHelper.BrinovioMode brinovioMode;
                    if (mode == 101) {
                        brinovioMode = BrinovioRenderHelper.BrinovioMode.getMode(102);
                    } else {
                        brinovioMode = BrinovioRenderHelper.BrinovioMode.getMode(101);
                    }
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        fisherMode.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        fisherMode.setBackgroundResource(R.drawable.fisher_pop_bg);
                    }
                    fishModeTool.showFishMode(brinovioMode);
                }
                break;
            case R.id.fisher_location:
                // isBrinovioDevice devices choose the location from the popup; others show the
                // scene for the stored install orientation, where 1 maps to DOME_VERTICAL and any
                // other value to DOME_HORIZONTAL.
                if (DeviceHelper.isBrinovioDevice(device)) {
                    showFisherPopup();
                } else {
                    FishEyeRender.DisplayScene displayScene = getInstallOrientation() == 1 ? FishEyeRender.DisplayScene.DOME_VERTICAL : FishEyeRender.DisplayScene.DOME_HORIZONTAL;

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        fisherLocation.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        fisherLocation.setBackgroundResource(R.drawable.fisher_pop_bg);
                    }
                    fisherInstallTool.showFisherLocation(displayScene);
                }
                break;
            case R.id.video_land_more:
                onClickVideoSettings();
                break;
            case R.id.video_land_preset_point:
                displayList(ListContentType.PRESET_POINT);
                break;
            case R.id.video_audio:
            case R.id.video_land_audio:
                // While recording, a tap only flips mute so the recording's audio keeps running;
                // otherwise mute is cleared and the tap goes to videoPresenter.clickAudio.
                if (isRecording) {
                    setSilence(!isSilence);
                } else {
                    isSilence = false;
                    videoPresenter.clickAudio();
                }
                break;
            case R.id.video_capture:
            case R.id.video_land_capture:
                // An old thumbnail is cleared first, then isCapture is set so the coming capture
                // broadcast shows the new one, and the mask shows before the presenter captures.
                mScreenV.setVisibility(View.GONE);
                otherPresenter.dismissThumbnailWithNoAnim();
                isCapture = true;
                otherPresenter.showMask(mScreenShotMask);
                videoPresenter.capture();
                break;
            case R.id.video_preset_point:
                // The second psp tip shows once per account, the same way as the first; the panel
                // then opens and replaces the portrait controls until cancel is tapped.
                if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + "psptip2", 0) == 0) {
                    pspTip2.setVisibility(View.VISIBLE);
                    GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(UserCache.getCache().getUser().getAccountName() + "psptip2", 1);
                } else {
                    pspTip2.setVisibility(View.GONE);
                }

                pspRl.setVisibility(View.VISIBLE);
                if (pspAdapter != null) {
                    PspAdapter pspAdapter = (PspAdapter) pspGridview.getAdapter();
                    pspAdapter.notifyDataSetChanged();
                }

                controlTopLayout.setVisibility(View.GONE);
                controlBottomLayout.setVisibility(View.GONE);
                break;
            case R.id.screen_fl:
                // Tapping the thumbnail opens the gallery at index 0, where the newest capture
                // sits, after a capture; after a recording it opens the recorded file in the local
                // media or local alarm record screen.
                if (isCapture) {
                    Intent intent = new Intent(getContext(), GalleryExplore.class);
                    intent.putExtra("currentPlayingIndex", 0);
                    getActivity().startActivity(intent);
                } else {
                    if (DeviceHelper.isBrinovioDevice(device)) {
                        LocalMediaActivity.startAcitivity(getContext(), recordPath, device_id);
                    } else {
                        LocalAlarmRecordActivity.startActivity(getContext(), recordPath, VideoDataType.RECORD, recordPath);
                    }
                }
                break;
            case R.id.img_cancle_notify:
                if (mobileTipRl.getVisibility() == View.VISIBLE) {
                    AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, false, SCREEN_BOTTOM);
                }
                break;
            case R.id.video_record:
            case R.id.video_land_record:
                // The record tap clears the old thumbnail and marks the tap for showRecordState.
                // If audio is not running it is started too, and audioStartByRecord lets
                // showRecordState stop it when the recording ends.
                mScreenV.setVisibility(View.GONE);
                otherPresenter.dismissThumbnailWithNoAnim();
                isCapture = false;
                isClickRecord = true;
                videoPresenter.clickRecord();
                isRecording = !isRecording;
                if (audioState != MediaState.RUNNING) {
                    videoPresenter.startAudio();
                    audioStartByRecord = true;
                }

                break;

            case R.id.video_switch:
            case R.id.video_land_switch:
                videoPresenter.multiply();
                break;
            case R.id.video_history:
                // The connection is closed and reopened by resumePlayer when the user returns from
                // the history screen.
                needCloseConn = true;
                videoHistory.setImageResource(R.drawable.history);
                CloudAndSdActivity.startActivity(getActivity(), device_id);

                break;
            case R.id.video_land_back:
                // Forces portrait, starts the orientation listener and sends message 0 to
                // orientationHandler after 1000 ms; the scale button does the same for landscape.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                startListener();
                orientationHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            case R.id.video_scale:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                startListener();
                orientationHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            case R.id.video_land_list:
                // ONLINE_IPC opens the device list and ONLINE_NVR the channel list; other data
                // types do nothing.
                switch (dataType) {
                    case ONLINE_IPC:
                        displayList(ListContentType.DEVICE_LIST);
                        break;
                    case ONLINE_NVR:
                        displayList(ListContentType.CHANNEL);
                }
                break;

            case R.id.video_message:
                WarningMessageActivity.startActivity(getContext(), device_id);
                break;
            case R.id.ipc_flood_light:
                // Sends the opposite of the last reported status: 0 when the light is on, 1 when
                // it is off.
                if (is_light_on) {
                    iFloodLPresenter.setFloodLightStatus(0);
                } else {
                    iFloodLPresenter.setFloodLightStatus(1);
                }
                break;
            case R.id.psp_second_tip_layout:
                pspTip2.setVisibility(View.GONE);
                break;
            case R.id.psp_third_tip_layout:
                pspTip3.setVisibility(View.GONE);
                break;
            case R.id.psp_first_tip_layout:
                pspTip1.setVisibility(View.GONE);
                break;
            case R.id.psp_cancle:
                pspRl.setVisibility(View.GONE);

                controlTopLayout.setVisibility(View.VISIBLE);
                controlBottomLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.psp_done:
                ((PspAdapter) pspGridview.getAdapter()).setShowDelete(false);
                imgPspCancle.setVisibility(View.VISIBLE);
                imgPspDone.setVisibility(View.GONE);
                break;

            case R.id.psp_done_land:
                ((PspAdapter) LandPspGridview.getAdapter()).setShowDelete(false);
                LandPspDone.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Allows a new zoom only more than 600 ms after the last release: released at 10,000 ms, a
     * press at 10,400 is refused with a toast and one at 10,700 is accepted.
     */
    private boolean canClickZoom() {
        Log.e("ZOOM","intervalTime : " + intervalTime + " System.currentTimeMillis(): " + System.currentTimeMillis());

        return System.currentTimeMillis() - intervalTime > 600;
    }

    /**
     * clickZoomTime is when the current zoom press started; intervalTime is when the last zoom
     * button was released.
     */
    private long clickZoomTime = 0;
    private long intervalTime = 0;

    public void onClickVideoSettings() {
        // The overlay is created once and reused; later calls only refresh it and make it visible.
        if (mVideoSettingView == null) {
            mVideoSettingView = new VideoSettingView(getContext());
            mVideoSettingView.setChannel(channel);
            getActivity().addContentView(mVideoSettingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Devices without quality data get the stored value from the "VIDEO_CONFIG" preferences,
        // 60 when none is stored, attached as extend data so later calls reuse it.
        if (device.getExtendData() == null || !(device.getExtendData() instanceof VideoQualityExtendData)) {
            int videoQuality = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG",
                    Context.MODE_PRIVATE).getInt(device.getDeviceId(), 60);
            device.setExtendData(new VideoQualityExtendData(videoQuality));
        }

        if (DeviceHelper.isBrinovioDevice(device)) {
            mVideoSettingView.hideOrientationSetting();
        }

        mVideoSettingView.setVideoQuality(device, ((VideoQualityExtendData) device.getExtendData()).getQuality(), false);
        mVideoSettingView.syncFlips(device);
        mVideoSettingView.setVisibility(View.VISIBLE);
    }

    List<Device> deviceList;

    /**
     * Opens a landscape side panel and hides the landscape overlays and fish buttons. The device
     * list uses the sorted IPC devices and marks those on screen; the channel list only widens and
     * shows the list, returning before any adapter is set.
     */
    void displayList(final ListContentType type) {
        isLandListAppear = true;

        deviceList = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC,
                false, true, true);
        DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());

        fisherMode.setVisibility(View.GONE);
        fisherLocation.setVisibility(View.GONE);
        BaseAdapter innerAdapter = null;

        if (type == ListContentType.DEVICE_LIST) {
            isLandDisappear = true;
            mSelectedDevIds = getDeviceIdsInScreen();
            innerAdapter = new IpcInnerAdapter(getActivity(), deviceList, type);
            videoLandList.setDividerHeight(20);
            ((IpcInnerAdapter) innerAdapter).setSelectedDevices(mSelectedDevIds);

            switchVideoMenuByAnimation(videoLandList, true);
            switchVideoMenuByAnimation(LSController, false, SCREEN_RIGHT);
            switchVideoMenuByAnimation(LSBottom, false, SCREEN_BOTTOM);
            switchVideoMenuByAnimation(LSTitle, false, SCREEN_TOP);

        } else if (type == ListContentType.PRESET_POINT) {
            isLandPspGridViewAppear = true;
            initPspGridView(false);
            switchVideoMenuByAnimation(LandPspRl, true, SCREEN_RIGHT);
            switchVideoMenuByAnimation(LSController, false, SCREEN_RIGHT);
            switchVideoMenuByAnimation(LSBottom, false, SCREEN_BOTTOM);
            switchVideoMenuByAnimation(LSTitle, false, SCREEN_TOP);
        } else if (type == ListContentType.CHANNEL) {
            isLandDisappear = true;
            ViewGroup.LayoutParams layoutParams = videoLandList.getLayoutParams();
            layoutParams.width = DensityConverter.dp2px(getContext(), 80);
            videoLandList.setLayoutParams(layoutParams);
            switchVideoMenuByAnimation(videoLandList, true, SCREEN_RIGHT);
            switchVideoMenuByAnimation(LSController, false, SCREEN_RIGHT);
            switchVideoMenuByAnimation(LSBottom, false, SCREEN_BOTTOM);
            switchVideoMenuByAnimation(LSTitle, false, SCREEN_TOP);
            return;
        }


        videoLandList.setAdapter(innerAdapter);
        videoLandList.setVerticalScrollBarEnabled(false);
        // Tapping a list item replaces the selected sub-screen's device with that item.
        videoLandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                changeDevice((ListView) parent, position);
            }
        });

        videoLandList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == ListContentType.PRESET_POINT) {
                    IpcInnerAdapter.PresetHolder viewHolder = (IpcInnerAdapter.PresetHolder) view.getTag();
                    viewHolder.preset_delete.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * Devices already on screen are ignored. Otherwise the selected sub-screen's device id is
     * swapped for the new one in mSelectedDevIds, the list marks are refreshed and the presenter
     * switches the selected sub-screen.
     */
    private void changeDevice(ListView view, int position) {
        if (mSelectedDevIds == null || !mSelectedDevIds.contains(deviceList.get(position).getDeviceId())) {
            device = deviceList.get(position);
            device_id = device.getDeviceId();

            int currentSelectedIndex = sPlayer.getCurrentSelectedIndex();
            Device preDev = (Device) sPlayer.get(currentSelectedIndex);

            if (mSelectedDevIds != null) {
                if (preDev != null) {
                    mSelectedDevIds.remove(preDev.getDeviceId());
                }
                mSelectedDevIds.add(device_id);
                IpcInnerAdapter adapter = (IpcInnerAdapter) view.getAdapter();
                adapter.setSelectedDevices(mSelectedDevIds);
                adapter.notifyDataSetChanged();
            }


            // In integrate mode the name, title, zoom, psp, talk and battery controls follow the
            // new device at once; in split mode that waits for the next double tap.
            if (sPlayer.isIntegrate()) {

                if (talkTool != null) {
                    talkTool.setHalfDuplex(DeviceFeatureHelper.isHalfDuplex(device));
                }

                LSName.setText(device.getAlias());

                boolean iszoom = DeviceFeatureHelper.isSupportElectronicEnlarge(device) && (DeviceHelper.isMyDevice(device) || !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device));
                zoomRl.setVisibility(iszoom ? View.VISIBLE : View.GONE);
                zoomLandRl.setVisibility(iszoom ? View.VISIBLE : View.GONE);

                boolean isPSP = DeviceFeatureHelper.isSupportPspFunc(device) && (DeviceHelper.isMyDevice(device) ||
                        !DeviceHelper.isMyDevice(device) && DeviceSharePermissionHelper.isGivenLiveControlPermission(device));
                videoPreset.setVisibility(isPSP ? View.VISIBLE : View.GONE);
                LSVideoPreset.setVisibility(isPSP ? View.VISIBLE : View.GONE);

                if (getActivity() instanceof VideoActivity) {
                    ((VideoActivity) getActivity()).device_id = device_id;
                    ((VideoActivity) getActivity()).title.setText(device.getAlias());
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    sPlayer.setTransitionName(device_id);
                }
                dynamicLayout();


                if (DeviceFeatureHelper.isSupportBattery(device)) {
                    batteryTv.setVisibility(View.VISIBLE);
                    batteryView.setVisibility(View.VISIBLE);
                } else {
                    batteryTv.setVisibility(View.GONE);
                    batteryView.setVisibility(View.GONE);
                }

            }

            videoPresenter.selectSubScreen(device_id);

            // Fish tools are pointed at the new device only if they already exist, since they are
            // created during resume.
            if (DeviceHelper.isFishDevice(device)) {

                if (fishModeTool != null) {
                    fishModeTool.setDevice_id(device_id);
                    fishModeTool.requestFishMode();
                }
                videoPresenter.setCameraType(FishUtil.getCameraType(device));

                if (fisherInstallTool != null) {

                    fisherInstallTool.setDevice_id(device_id);
                    fisherInstallTool.getFisherLocation();
                }
            }
        }
    }

    /**
     * Walks every device in the player's source and keeps the ids the player reports as on screen,
     * in source order.
     */
    private List<String> getDeviceIdsInScreen() {
        List<String> ids = new ArrayList<>();
        List deviceList = sPlayer.getSource();
        for (Object dev : deviceList) {
            UniqueId.DeviceId id = new UniqueId.DeviceId(((Device) dev).getDeviceId());
            if (sPlayer.isInScreen(id)) {
                ids.add(((Device) dev).getDeviceId());
            }
        }
        return ids;
    }

    @Override
    public void onFishModeChange(FishMode mode) {

    }

    @Override
    public void showBatteryStatus(final List<BatteryStatus> batteryStatuses) {

        // Posts to the main looper so the views are touched on the main thread whatever thread the
        // callback comes from. Only a list with exactly one status updates the text and gauge, for
        // example quality 80 shows "80%".
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                batterLayout.setVisibility(View.VISIBLE);
                if (batteryStatuses.size() == 1) {
                    BatteryStatus batteryStatus = batteryStatuses.get(0);

                    String text = batteryStatus.getQuality() + "%";
                    batteryTv.setText(text);

                    if (sPlayer.isIntegrate()) {
                        batteryTv.setVisibility(View.VISIBLE);
                        batteryView.setVisibility(View.VISIBLE);
                    }

                    batteryView.setColor(batteryStatus.getColor());
                    batteryView.setPower(batteryStatus.getQuality());
                }
            }
        });
    }

    @Override
    public void showFisherLocation(FishEyeRender.DisplayScene orientation) {

    }

    @Override
    public void showFishMode(BrinovioRenderHelper.BrinovioMode mode) {

    }

    /**
     * Reads the stored install scene for device_id; onClick treats 1 as vertical.
     */
    private int getInstallOrientation() {
        return FishUtil.getFishDisplayScene(device_id);
    }

    /**
     * Each flag is XORed, so calling this twice restores the original UI flags; the API checks
     * apply only the flags each platform level supports.
     */
    public static void toggleHideyBar(Activity activity) {
        int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        if (Build.VERSION.SDK_INT >= 14) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        activity.getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }

    @Override
    public void showNotifyView(IpcListAdapter.IPCViewHolder viewHolder) {
    }

    @Override
    public void cancelNotifyView(IpcListAdapter.IPCViewHolder viewHolder) {

    }

    @Override
    public void showNotifyView() {
        Log.e("MOBILETIP", "showNotifyView");
        // Only animates the tip in when it is hidden, so repeated calls do not replay the
        // animation.
        if (mobileTipRl.getVisibility() == View.GONE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, true, SCREEN_BOTTOM);
        }
    }

    @Override
    public void cancelNotifyView() {
        Log.e("MOBILETIP", "cancelNotifyView");
        // Hiding the tip also resets the notification counter to 3.
        if (mobileTipRl.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(getContext(), mobileTipRl, false, SCREEN_BOTTOM);
            mobilePlayNotifyPre.setNotifyTime(3);
        }
    }

    /**
     * On press, zoom starts if the 600 ms gap has passed. On release the stop delay depends on how
     * long the button was held: under 500 ms sends 501, 500 to 999 ms sends 201, and 1000 ms or
     * more sends 0.
     */
    private void setZoomTouchListener(ImageView imageView, final PTZ ptz) {
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (canClickZoom()){
                            clickZoomTime = System.currentTimeMillis();
                            zoomPresenter.zoomControl(device, ptz);
                            Log.e("ZOOMO", "ACTION_DOWN");
                        }else {
                            ToastUtil.showToast(VelravikApplication.mContext,R.string.click_time_tip);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        intervalTime = System.currentTimeMillis();
                        if (System.currentTimeMillis() - clickZoomTime < 500) {
                            Log.e("ZOOMO", "ACTION_UP  <500");
                            zoomPresenter.ptzTimessStop(501);
                        } else if (System.currentTimeMillis() - clickZoomTime >= 500 && System.currentTimeMillis() - clickZoomTime < 1000) {
                            Log.e("ZOOMO", "ACTION_UP  500 - 1000");
                            zoomPresenter.ptzTimessStop(201);
                        } else if (System.currentTimeMillis() - clickZoomTime >= 1000) {
                            Log.e("ZOOMO", "ACTION_UP  >1000");
                            zoomPresenter.ptzTimessStop(0);
                        }

                        break;
                    default:
                        break;
                }
                // Returning false leaves the event to the view's own touch handling, so the bound
                // click handler still runs.
                return false;
            }
        });
    }

    /**
     * Entries for the psp grids; onGetPspPoint fills it and appends an empty add slot while fewer
     * than 6 points exist.
     */
    ArrayList<PspPoint> pspLists = new ArrayList<>();

    @Override
    public void onGetPspPoint(List<Psp_PspInfo> psp_pspInfos) {

        // Rebuilds the list from the presenter's points: 3 points give 4 entries with the empty
        // add slot last, and 6 points give 6 entries with no add slot.
        pspLists.clear();
        for (int j = 0; j < psp_pspInfos.size(); j++) {
            PspPoint p = new PspPoint();
            p.setPsp_pspInfo(psp_pspInfos.get(j));
            pspLists.add(p);
        }

        if (pspLists.size() < 6) {
            PspPoint pspPoint = new PspPoint();
            Psp_PspInfo psp_pspInfo = new Psp_PspInfo();
            psp_pspInfo.setPsp_name("");
            pspPoint.setPsp_pspInfo(psp_pspInfo);
            pspLists.add(pspPoint);
        }

        pspAdapter.notifyDataSetChanged();
        // The grid is rebuilt for the current orientation because the portrait grid's width and
        // column count depend on the list size.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            initPspGridView(false);
        } else {
            initPspGridView(true);
        }
    }

    private void testPsp() {
        for (int i = 0; i < 1; i++) {
            PspPoint p = new PspPoint();
            p.setPsp_pspInfo(new Psp_PspInfo());
            p.getPsp_pspInfo().setPsp_id(i);
            p.getPsp_pspInfo().setIs_set(true);
            p.getPsp_pspInfo().setPsp_default(false);
            p.getPsp_pspInfo().setPsp_name(i + "  point");
            pspPresenter.obtainPspImage(device, 1, p.getPsp_pspInfo().getPsp_id());
            pspLists.add(p);
        }
        pspLists.add(new PspPoint());

        Log.e("PSP", "init pspLists.size(): " + pspLists.size());
        pspAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetPspImage(int pspId, String url) {

        // Attaches the image url to every entry whose id matches; no adapter refresh happens here.
        for (int i = 0; i < pspLists.size(); i++) {
            if (pspLists.get(i).getPsp_pspInfo().getPsp_id() == pspId) {
                pspLists.get(i).setImgUrl(url);
            }
        }
    }

    @Override
    public void onCallPspCucess() {

    }

    @Override
    public void onSetPspSuccess(boolean isDelete) {
        // The third psp tip shows once per account after the first successful save, the same way
        // as the other tips.
        if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 0) == 0) {
            pspTip3.setVisibility(View.VISIBLE);
            GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(UserCache.getCache().getUser().getAccountName() + "psptip3", 1);
        } else {
            pspTip3.setVisibility(View.GONE);
        }
        // After an add the points are reloaded from the device; a delete does not reload here.
        if (!isDelete) {
            pspPresenter.obtainPsPPoint(device, 1);
        }
    }

    @Override
    public void showloading() {

    }

    @Override
    public void onError(String e) {
        // Shows the presenter's error text as a toast.
        ToastUtil.showToast(VelravikApplication.mContext, e);
    }

    @Override
    public void cancleLoading() {

    }
}
