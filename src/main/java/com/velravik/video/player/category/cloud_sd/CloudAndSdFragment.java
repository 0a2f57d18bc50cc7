/*
 * Plays back one device's recordings. initData reads the arguments and builds the presenters.
 * initView hides the live-only controls and then either plays a local file at once, or builds the
 * date strip, shows the chosen day and asks for the SD or cloud state. The state callbacks load
 * the day's record list; showTimelineValue draws it and picks a start time, and play asks the
 * presenter for player data. That data comes back through handleCloudStartVideo or
 * handleSDStartVideo, which start the player. dayStart, playTime and the paused flag are shared by
 * these steps, and onResume replays playTime after onPause stopped it.
 */
package com.velravik.video.player.category.cloud_sd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.player.SPlayer;
import com.velravik.player.window.ScreenType;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.localfile.GalleryExplore;
import com.velravik.video.player.bean.CloudRecordInfo;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.VideoBaseFragment;
import com.velravik.video.player.category.cloud_sd.new_calendar.CalendarAdapter;
import com.velravik.video.player.category.cloud_sd.new_calendar.OnDateSelectedListener;
import com.velravik.video.player.category.cloud_sd.new_calendar.SelectedState;
import com.velravik.video.player.category.cloud_sd.new_calendar.TimeDateUtils;
import com.velravik.video.player.category.cloud_sd.new_calendar.WrapDate;
import com.velravik.video.player.category.local_alarm.LocalAlarmRecordActivity;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnCaptureBroadcastListener;
import com.velravik.video.player.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.player.presenter.impl.OtherPresenter;
import com.velravik.video.player.presenter.impl.VideoPresenter;
import com.velravik.video.player.view.ICloudAndSdView;
import com.velravik.video.player.view.ILivePlayView;
import com.velravik.video.sdinfo_needchange.NewDeviceSdInfoActivity;
import com.velravik.video.util.ClassCodeUtil;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.widget.timeline.TimeLineView;
import com.velravik.video.widget.timeline.callback.OnControllListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Playback of one device's recordings: cloud (CLOUD), SD card (DISK), an alarm message's clip
 * ("push_msg") or a local file (RECORD with "file_path"). Recordings of a day are drawn on a time
 * line; dragging it or picking a day in the date strip plays from that time.
 */
public class CloudAndSdFragment extends VideoBaseFragment implements ILivePlayView, ICloudAndSdView,
        OnCaptureBroadcastListener {

    /** Days offered in the date strip, today included. */
    private static final int CALENDAR_DAYS = 30;

    /**
     * Views bound by ButterKnife in onCreateView. Many of them are live-view controls that
     * initView hides at once, because this screen only plays recordings.
     */
    @BindView(R.id.video_content)
    RelativeLayout videoContentView;
    @BindView(R.id.video_player_layout)
    RelativeLayout playerLayout;
    @BindView(R.id.layout_video_controller_top_layout)
    RelativeLayout controlTopLayout;
    @BindView(R.id.layout_video_player_title_layout)
    RelativeLayout videoTitleLayout;
    @BindView(R.id.layout_video_controller_bottom_layout)
    LinearLayout controlBottomLayout;
    @BindView(R.id.layout_video_record_time_layout)
    LinearLayout recordTimerLayoutInclude;
    @BindView(R.id.layout_video_record_time_land)
    LinearLayout LSRecordTimerLayout;
    @BindView(R.id.video_player)
    SPlayer sPlayer;
    @BindView(R.id.video_time)
    TextView videoTime;
    @BindView(R.id.video_week)
    TextView videoWeek;
    @BindView(R.id.video_switch)
    ImageView videoSwitch;
    @BindView(R.id.video_audio)
    ImageView videoAudio;
    @BindView(R.id.video_message)
    ImageView videoMessage;
    @BindView(R.id.video_history)
    ImageView videoHistory;
    @BindView(R.id.video_scale)
    ImageView videoScale;
    @BindView(R.id.video_capture)
    ImageView videoCapture;
    @BindView(R.id.video_talk)
    ImageView videoTalk;
    @BindView(R.id.video_record)
    ImageView videoRecord;
    @BindView(R.id.video_record_time)
    TextView record_time;
    @BindView(R.id.video_record_time_land)
    TextView record_time_land;
    @BindView(R.id.video_type)
    ImageView video_type;
    @BindView(R.id.video_preset_point)
    ImageView videoPreset;
    @BindView(R.id.video_player_plugin)
    RelativeLayout videoPlayerPluginLayout;
    @BindView(R.id.video_land_back)
    ImageView LSBack;
    @BindView(R.id.video_land_more)
    ImageView LSMore;
    @BindView(R.id.video_land_share)
    ImageView LSShare;
    @BindView(R.id.video_land_list)
    ImageView LSDeviceList;
    @BindView(R.id.video_land_switch)
    ImageView LSSwitch;
    @BindView(R.id.video_land_audio)
    ImageView LSAudio;
    @BindView(R.id.video_land_record)
    ImageView LSRecord;
    @BindView(R.id.video_land_talk)
    ImageView LSTalk;
    @BindView(R.id.video_land_capture)
    ImageView LSCapture;
    @BindView(R.id.video_land_flag)
    TextView LSFlag;
    @BindView(R.id.video_land_name)
    TextView LSName;
    @BindView(R.id.layout_video_orientation_title)
    RelativeLayout LSTitle;
    @BindView(R.id.layout_video_orientation_bottom)
    RelativeLayout LSBottom;
    @BindView(R.id.layout_video_orientation_controller)
    LinearLayout LSController;
    @BindView(R.id.video_divider_1)
    View divideView;
    @BindView(R.id.video_land_listview)
    ListView videoLandList;
    @BindView(R.id.video_thumbnail)
    ImageView videoThumbnail;
    @BindView(R.id.sd_not_exist_stub)
    RelativeLayout noSdStub;
    @BindView(R.id.cloud_not_open_stub)
    RelativeLayout noCloudStub;
    @BindView(R.id.sd_no_record)
    TextView noRecordTip;
    @BindView(R.id.screen_shot_mask)
    ImageView mScreenShotMask;
    @BindView(R.id.screen_fl)
    View mScreenV;
    @BindView(R.id.screen_video_iv)
    View mScreenVideoV;
    @BindView(R.id.screen_shot_iv)
    ImageView mScreenShotIv;
    @BindView(R.id.video_channel_page_land)
    ListView channelPageLand;
    @BindView(R.id.video_channel_tip)
    TextView channelTip;
    @BindView(R.id.layout_door_bell_controller)
    LinearLayout bellController;
    @BindView(R.id.bell_talk_layout)
    RelativeLayout bellTalk;
    @BindView(R.id.bell_capture)
    ImageView bellCapture;
    @BindView(R.id.bell_record)
    ImageView bellRecord;
    @BindView(R.id.bell_audio)
    ImageView bellAudio;
    @BindView(R.id.fill_of_screen_below)
    View fillOfScreenBottom;
    @BindView(R.id.fill_of_screen_right)
    View fillOfScreenRight;
    @BindView(R.id.layout_video_play_layout)
    RelativeLayout playerZoneLayout;
    @BindView(R.id.layout_bottom)
    RelativeLayout videoBottom;
    @BindView(R.id.fisher_location)
    ImageView fisherLocation;
    @BindView(R.id.fisher_mode)
    ImageView fisherMode;
    @BindView(R.id.mobile_notify_tip)
    RelativeLayout mobileTipRl;
    @BindView(R.id.img_cancle_notify)
    ImageView imgCanleMobieTip;
    @BindView(R.id.tv_mobile_tip)
    TextView tvMobileTip;
    @BindView(R.id.video_play)
    ImageView videoPlay;

    /**
     * The time line and the date strip are looked up by hand after binding, not by annotation.
     */
    private TimeLineView timeLine;
    private RecyclerView calendarRv;

    private String device_id;
    /**
     * Looked up from the device cache and may be null when the id is not cached; onClickChannel
     * and onClickCloud return early in that case, and the landscape title shows an empty name.
     */
    private Device device;
    private VideoDataType dataType;
    /**
     * Channels are 1-based: the argument defaults to 1, and the channel picker maps its 0-based
     * row to row + 1.
     */
    private int channel;
    private PushMsg pushMsg;
    private String filePath;

    private VideoPresenter videoPresenter;
    private CloudAndSdPresenter cloudSdPresenter;
    private OtherPresenter otherPresenter;

    private DeviceCloudInfo cloudInfo;
    private GetBaseInfoResponse sdInfo;
    /** Start of the day shown on the time line. */
    private long dayStart;
    /** Time last asked to play; replayed when the screen comes back. */
    private long playTime = -1;
    /**
     * True only from a RUNNING video state until a stop state or onPause; capture and record
     * clicks are ignored while it is false.
     */
    private boolean isRunning;
    /**
     * Marks whether the thumbnail overlay shows a screenshot (true) or a finished recording
     * (false). It decides what tapping the overlay opens, and whether a capture broadcast is taken
     * up at all.
     */
    private boolean isCapture;
    /**
     * File of the last recording reported by showRecordState; tapping a recording thumbnail opens
     * it.
     */
    private String recordPath;
    /** Set once the screen was left; playback restarts when it comes back. */
    private boolean paused;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cloud_sd, container, false);
        // Binding must come before initData, which already configures the bound player view.
        ButterKnife.bind(this, rootView);
        timeLine = (TimeLineView) rootView.findViewById(R.id.cloud_sd_time_line);
        calendarRv = (RecyclerView) rootView.findViewById(R.id.cloud_sd_calendar);
        // initData runs first because initView reads the data type, the device and the presenters
        // it sets.
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        Bundle args = getArguments();
        // The fragment must be created with an arguments bundle; getArguments returning null would
        // fail here.
        device_id = args.getString("device_id");
        dataType = (VideoDataType) args.getSerializable("data_type");
        channel = args.getInt("channel", 1);
        pushMsg = (PushMsg) args.getSerializable("push_msg");
        filePath = args.getString("file_path");
        device = DeviceCache.getInstance().getDevice(device_id);
        // Without a data type the screen falls back to cloud playback.
        if (dataType == null) {
            dataType = VideoDataType.CLOUD;
        }
        // a local recording plays through the phone's media player, the rest through the device player
        sPlayer.setAspectRatio(16.f / 9.f);
        // The player is bound to a screen type here, before the presenter that drives it is built.
        sPlayer.bindScreen(dataType == VideoDataType.RECORD ? ScreenType.LocalRecord : ScreenType.One);
        videoPresenter = new VideoPresenter(this, dataType, sPlayer);
        otherPresenter = new OtherPresenter(null);
        // For a local file no device data is set and cloudSdPresenter stays null; initView returns
        // before any call that uses it.
        if (dataType != VideoDataType.RECORD) {
            videoPresenter.setData(device_id);
            cloudSdPresenter = new CloudAndSdPresenter(this, dataType);
            cloudSdPresenter.setData(device_id);
        }
        // Capture broadcasts arrive only when the host is a VideoBaseActivity; in any other host
        // onCaptureBroadcastBack is never registered from here.
        if (getActivity() instanceof VideoBaseActivity) {
            ((VideoBaseActivity) getActivity()).setOnCaptureBroadcastListener(this);
        }
    }

    private void initView() {
        // Live-only controls have no use in playback.
        View[] liveOnly = {videoSwitch, videoMessage, videoHistory, videoTalk, videoPreset, LSMore, LSShare,
                LSDeviceList, LSSwitch, LSTalk, bellController, fisherLocation, fisherMode, mobileTipRl,
                noSdStub, noCloudStub, noRecordTip, mScreenV, LSTitle, LSBottom};
        for (View v : liveOnly) {
            v.setVisibility(View.GONE);
        }
        // The channel label is shown only for DVR and NVR devices, which record on several
        // channels.
        channelTip.setVisibility(DeviceHelper.isDvrOrNvr(device) ? View.VISIBLE : View.GONE);
        channelTip.setText(getString(R.string.channel_no, channel));
        LSName.setText(device != null ? device.getAlias() : "");
        // Sizes the player for the orientation at creation; onConfigurationChanged resizes it on
        // later rotations.
        sizePlayer(getResources().getConfiguration().orientation);
        videoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The play button restarts the local file, or replays the last requested time.
                // Before any time was chosen playTime is -1, and the click does nothing.
                if (dataType == VideoDataType.RECORD) {
                    playLocalFile();
                } else if (playTime >= 0) {
                    play(playTime);
                }
            }
        });
        noCloudStub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCloud();
            }
        });

        // A local file needs no time line, date strip or cloud and SD requests, so it plays at
        // once and the rest of the setup is skipped.
        if (dataType == VideoDataType.RECORD) {
            timeLine.setVisibility(View.GONE);
            calendarRv.setVisibility(View.GONE);
            playLocalFile();
            return;
        }
        timeLine.setOnControllListener(new OnControllListener() {
            @Override
            public void onSelectTime(long timeMillis) {
                play(timeMillis);
            }
        });
        // An alarm message opens on the day it was created; otherwise the screen opens on today.
        long firstDay = pushMsg != null ? pushMsg.getCreateTime() : System.currentTimeMillis();
        initCalendar(firstDay);
        showDay(TimeDateUtils.getZeroMomentOfThisDay(firstDay));
        // playTime is set before the request, so the later showTimelineValue keeps the alarm's
        // time instead of choosing its own start.
        if (pushMsg != null) {
            playTime = pushMsg.getCreateTime();
            cloudSdPresenter.getCloudPlayerInfoByPushMsg(pushMsg);
        }
        // Only the state is asked for here; its callback (showSDState, showCloudInfo or
        // showSharedCloudState) loads the records when playback is possible.
        if (dataType == VideoDataType.DISK) {
            cloudSdPresenter.getSDState();
        } else {
            cloudSdPresenter.getCloudState();
        }
    }

    private void initCalendar(long selectedTime) {
        Calendar end = Calendar.getInstance();
        Calendar start = (Calendar) end.clone();
        // The strip ends now and starts CALENDAR_DAYS - 1 days earlier, e.g. 29 days back when
        // CALENDAR_DAYS is 30, so today is the last entry.
        start.add(Calendar.DAY_OF_MONTH, 1 - CALENDAR_DAYS);
        long selectedDay = TimeDateUtils.getZeroMomentOfThisDay(selectedTime);
        List<WrapDate> dates = new ArrayList<>();
        int selectedIndex = 0;
        for (Date date : TimeDateUtils.getDaysBetweenDates(start.getTime(), end.getTime())) {
            // Days are compared by their midnight, so any time on the selected day marks that
            // entry. If no entry matches, e.g. an alarm older than the strip, no day is selected
            // and the strip scrolls to its first entry.
            boolean selected = TimeDateUtils.getZeroMomentOfThisDay(date.getTime()) == selectedDay;
            if (selected) {
                selectedIndex = dates.size();
            }
            dates.add(new WrapDate(date, selected ? SelectedState.SELECTED : SelectedState.SELECTABLE));
        }
        CalendarAdapter adapter = new CalendarAdapter(dates);
        adapter.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Picking a day stops the current video and clears playTime, so showTimelineValue
                // chooses the start for the new day.
                videoPresenter.stopVideo();
                playTime = -1;
                showDay(TimeDateUtils.getZeroMomentOfThisDay(date.getTime()));
                loadRecords();
            }
        });
        calendarRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        calendarRv.setAdapter(adapter);
        calendarRv.scrollToPosition(selectedIndex);
    }

    private void showDay(long day) {
        dayStart = day;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(day);
        // Calendar.MONTH is 0-based, so the time line gets month + 1, while the month label takes
        // the 0-based value.
        timeLine.setDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        videoTime.setText(TimeDateUtils.getMonthDesc(getContext(), c.get(Calendar.MONTH)) + " " + c.get(Calendar.DAY_OF_MONTH));
        videoWeek.setText(TimeDateUtils.getWeekDesc(getContext(), c.get(Calendar.DAY_OF_WEEK)));
    }

    private void loadRecords() {
        // The no-record tip stays hidden while the new list loads; showTimelineValue shows it
        // again for an empty result.
        noRecordTip.setVisibility(View.GONE);
        if (dataType == VideoDataType.DISK) {
            // SD records are fetched by the day's start time in milliseconds, and cloud records by
            // year, 0-based month and day of month.
            cloudSdPresenter.getSDRecordList(dayStart, channel);
        } else {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(dayStart);
            cloudSdPresenter.getCloudRecordList(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), channel);
        }
    }

    private void play(long timeMillis) {
        // Storing the time first lets the start callbacks scroll the time line to it and lets
        // onResume replay it. The answer arrives in handleCloudStartVideo or handleSDStartVideo.
        playTime = timeMillis;
        videoPlay.setVisibility(View.GONE);
        if (dataType == VideoDataType.DISK) {
            cloudSdPresenter.getSDPlayerInfo(timeMillis, channel);
        } else {
            cloudSdPresenter.getCloudPlayerInfo(timeMillis, channel, true);
        }
    }

    private void playLocalFile() {
        videoPlay.setVisibility(View.GONE);
        // The path must be set before prepare, and prepare must run before startVideo.
        videoPresenter.setLocalRecordData(filePath);
        videoPresenter.prepare();
        videoPresenter.startVideo();
    }

    // ---------------- ICloudAndSdView ----------------

    @Override
    public void handleCloudStartVideo(CloudRecordDevice cloudRecordDevice, int cloudState) {
        // A non-zero state, no device or no play entries shows the play button and a failure
        // toast; the video already playing, if any, is left running.
        if (cloudState != 0 || cloudRecordDevice == null || cloudRecordDevice.getCloudRecordPlayInfos() == null
                || cloudRecordDevice.getCloudRecordPlayInfos().isEmpty()) {
            videoPlay.setVisibility(View.VISIBLE);
            ToastUtil.showToast(VelravikApplication.get(), R.string.video_start_failure);
            return;
        }
        // The running video is stopped before the new data is set, then prepared and started; the
        // time line then scrolls to the requested time.
        videoPresenter.stopVideo();
        videoPresenter.setCloudPlayData(cloudRecordDevice);
        videoPresenter.prepare();
        videoPresenter.startVideo();
        timeLine.scrollToTime(playTime);
    }

    @Override
    public void handleSDStartVideo(SdRecordDevice sdRecordDevice) {
        videoPresenter.stopVideo();
        videoPresenter.setSDRecordData(sdRecordDevice);
        videoPresenter.prepare();
        videoPresenter.startVideo();
        timeLine.scrollToTime(playTime);
    }

    /**
     * A null response or a card of size 0 means no SD card.
     */
    @Override
    public void showSDState(GetBaseInfoResponse response) {
        // Kept for onClickSdInfo, which opens the capacity page only when this response reported a
        // card.
        sdInfo = response;
        if (response == null || response.getSdc_size() <= 0) {
            noSdStub.setVisibility(View.VISIBLE);
        } else {
            noSdStub.setVisibility(View.GONE);
            // Records are loaded only once a card is known to exist.
            loadRecords();
        }
    }

    @Override
    public void showCloudInfo(DeviceCloudInfo deviceCloudInfo) {
        cloudInfo = deviceCloudInfo;
        // Only NOT_OPEN and NOT_SUPPORT show the stub, and tapping it leads to onClickCloud.
        boolean notOpen = deviceCloudInfo.getCloudState() == CloudDetailState.NOT_OPEN
                || deviceCloudInfo.getCloudState() == CloudDetailState.NOT_SUPPORT;
        noCloudStub.setVisibility(notOpen ? View.VISIBLE : View.GONE);
        // An expired service still shows the recordings it kept.
        if (!notOpen) {
            loadRecords();
        }
    }

    @Override
    public void showSharedCloudState(CloudState cloudState) {
        // For a shared device only an OPENED cloud loads records; every other state shows the
        // stub.
        boolean opened = cloudState == CloudState.OPENED;
        noCloudStub.setVisibility(opened ? View.GONE : View.VISIBLE);
        if (opened) {
            loadRecords();
        }
    }

    @Override
    public void showTimelineValue(ArrayList<CloudRecordInfo> cloudRecordInfos) {
        // A null list is treated as empty: the time line is cleared and the no-record tip appears.
        ArrayList<CloudRecordInfo> records = cloudRecordInfos != null ? cloudRecordInfos : new ArrayList<CloudRecordInfo>();
        timeLine.setRecordInfoList(records);
        noRecordTip.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        // The newest day starts at its latest recording, other days at their first.
        if (!records.isEmpty() && playTime < 0) {
            CloudRecordInfo first = records.get(dayStart == TimeDateUtils.getZeroMomentOfThisDay(System.currentTimeMillis())
                    ? records.size() - 1 : 0);
            play(first.getStartTime());
        }
    }

    @Override
    public void selectDateTime(long dateTime) {
        // Called by the presenter to change the day; dateTime is taken as the day's start as it
        // is, so the caller passes a midnight value.
        showDay(dateTime);
        loadRecords();
    }

    // ---------------- ILivePlayView ----------------

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        switch (state) {
            // While running, the screen stays on, the thumbnail and play button go away, and
            // rotation follows the sensor.
            case RUNNING:
                isRunning = true;
                playerZoneLayout.setKeepScreenOn(true);
                videoThumbnail.setVisibility(View.GONE);
                videoPlay.setVisibility(View.GONE);
                timeLine.videoPlayOk();
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                break;
            // START_FAIL shows its toast and then falls through to the same handling as the stop
            // states.
            case START_FAIL:
                ToastUtil.showToast(VelravikApplication.get(), R.string.video_start_failure);
            case STOPPED:
            case END:
            case TIME_OUT:
            case DIS_CONNECTED:
            case STOP_FAIL:
                isRunning = false;
                playerZoneLayout.setKeepScreenOn(false);
                videoPlay.setVisibility(View.VISIBLE);
                timeLine.videoStopOk();
                break;
            default:
                break;
        }
    }

    @Override
    public void showAudioState(MediaState state) {
        // Audio counts as on while starting, started or running. The portrait, doorbell and
        // landscape icons are updated together so they always match.
        boolean on = state == MediaState.STARTED || state == MediaState.RUNNING || state == MediaState.STARTING;
        if (state == MediaState.START_FAIL) {
            ToastUtil.showToast(VelravikApplication.get(), R.string.audio_start_failure);
        }
        videoAudio.setImageResource(on ? R.drawable.voice : R.drawable.voice_off);
        bellAudio.setImageResource(on ? R.drawable.voice : R.drawable.voice_off);
        LSAudio.setImageResource(on ? R.drawable.voice_white : R.drawable.voice_off_white);
    }

    @Override
    public void showTalkState(MediaState state) {
    }

    @Override
    public void showCaptureState(MediaState captureState, String imageUrl) {
    }

    /**
     * time is the recording time already formatted; filePath the recording's file.
     */
    @Override
    public void showRecordState(MediaState state, String time, String filePath) {
        // A recording counts as active while starting, started or running, the same rule as for
        // audio.
        boolean recording = state == MediaState.STARTED || state == MediaState.RUNNING || state == MediaState.STARTING;
        recordPath = filePath;
        // IDLE with a known file means a recording just ended. Its thumbnail is shown, and
        // isCapture is cleared so tapping the thumbnail opens the recording.
        if (state == MediaState.IDLE && recordPath != null) {
            String thumb = FileUtils.getRecordFileThumbPath(UserCache.getCache().getUser().getAccountName(), recordPath, ".mp4");
            isCapture = false;
            otherPresenter.showThumbnail(thumb, mScreenVideoV, mScreenV, mScreenShotIv, false);
        }
        record_time.setText(time);
        record_time_land.setText(time);
        videoRecord.setImageResource(recording ? R.drawable.stop : R.drawable.video);
        bellRecord.setImageResource(recording ? R.drawable.stop : R.drawable.video);
        LSRecord.setImageResource(recording ? R.drawable.stop : R.drawable.video_white);
        // the views' own resources: the state can come after the fragment was replaced by the other tab
        boolean portrait = recordTimerLayoutInclude.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Only one of the two timers shows while recording, chosen by the current orientation.
        recordTimerLayoutInclude.setVisibility(recording && portrait ? View.VISIBLE : View.GONE);
        LSRecordTimerLayout.setVisibility(recording && !portrait ? View.VISIBLE : View.GONE);
    }

    // Traffic and watcher figures belong to live video; playback never asks for them.
    @Override
    public void updateTrafficData(String formatFlow) {
    }

    @Override
    public void showTrafficView() {
    }

    @Override
    public void hideTrafficView() {
    }

    @Override
    public void showWatcherCountView(int count, String[] names) {
    }

    @Override
    public void hideWatcherCountView() {
    }

    @Override
    public void onCaptureBroadcastBack(String path) {
        // Every capture broadcast reaches here, but only one following a capture click from this
        // screen is used.
        if (isCapture) {
            if (VelravikApplication.cachedMedias == null) {
                VelravikApplication.cachedMedias = new LinkedList<>();
            }
            Media media = new Media(Uri.fromFile(new File(path)));
            media.setMediaType(MediaType.IMAGE);
            // The new image goes to the front of the shared media list, the same index 0 that the
            // thumbnail tap passes to GalleryExplore; the list is created on first use.
            VelravikApplication.cachedMedias.addFirst(media);
            otherPresenter.showThumbnail(path, mScreenVideoV, mScreenV, mScreenShotIv, true);
        }
    }

    // ---------------- clicks ----------------

    @OnClick({R.id.video_audio, R.id.video_scale, R.id.video_capture, R.id.video_record, R.id.video_land_back,
            R.id.video_land_more, R.id.video_land_list, R.id.video_land_audio, R.id.video_land_record,
            R.id.video_land_capture, R.id.screen_fl, R.id.bell_capture, R.id.bell_record, R.id.bell_audio,
            R.id.fisher_location, R.id.fisher_mode, R.id.img_cancle_notify})
    public void onClick(View v) {
        // The portrait, landscape and doorbell control sets map onto the same three actions.
        switch (v.getId()) {
            case R.id.video_audio:
            case R.id.video_land_audio:
            case R.id.bell_audio:
                videoPresenter.clickAudio();
                break;
            case R.id.video_capture:
            case R.id.video_land_capture:
            case R.id.bell_capture:
                if (isRunning) {
                    // The flag is set before the capture, so the broadcast that follows is
                    // accepted by onCaptureBroadcastBack.
                    isCapture = true;
                    videoPresenter.capture();
                }
                break;
            case R.id.video_record:
            case R.id.video_land_record:
            case R.id.bell_record:
                if (isRunning) {
                    videoPresenter.clickRecord();
                }
                break;
            case R.id.video_scale:
                // Forces landscape. A later RUNNING state switches back to following the sensor.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case R.id.video_land_back:
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.screen_fl:
                // Tapping the thumbnail hides it, then opens the gallery for a screenshot or the
                // local player for the last recording.
                mScreenV.setVisibility(View.GONE);
                if (isCapture) {
                    Intent intent = new Intent(getContext(), GalleryExplore.class);
                    intent.putExtra("currentPlayingIndex", 0);
                    startActivity(intent);
                } else if (recordPath != null) {
                    LocalAlarmRecordActivity.startActivity(getContext(), device_id, VideoDataType.RECORD, recordPath);
                }
                break;
            case R.id.img_cancle_notify:
                mobileTipRl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * NVR/DVR: picks the channel whose recordings are shown.
     */
    void onClickChannel() {
        if (device == null) {
            return;
        }
        // Offers at least one channel even when the device reports zero. Picking the third row
        // selects channel 3, stops the video and clears playTime, so the new channel's list
        // chooses its own start.
        int count = Math.max(1, device.getChannelNum());
        String[] names = new String[count];
        for (int i = 0; i < count; i++) {
            names[i] = getString(R.string.channel_no, i + 1);
        }
        new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                channel = which + 1;
                channelTip.setText(getString(R.string.channel_no, channel));
                videoPresenter.stopVideo();
                playTime = -1;
                loadRecords();
            }
        }).show();
    }

    /**
     * Title bar cloud button: the device's cloud service page, or the offer to try it.
     */
    public void onClickCloud() {
        if (device == null) {
            return;
        }
        // With no cloud data yet, no inner service info, or a service that was never opened, the
        // offer dialog is shown; otherwise the device's service page opens.
        if (cloudInfo == null || cloudInfo.getCloudInfo() == null || cloudInfo.getCloudState() == CloudDetailState.NOT_OPEN) {
            showCloudDialog(device);
        } else {
            OrderDetailWebViewActivity.startActivityForUpdateService(getActivity(), cloudInfo.getCloudInfo(),
                    device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()), false, 0);
        }
    }

    /**
     * Title bar SD button: the card's capacity page, once the card was read.
     */
    public void onClickSdInfo() {
        // sdInfo comes from showSDState. Before that answer arrives, or for a card of size 0, only
        // a toast appears.
        if (sdInfo != null && sdInfo.getSdc_size() > 0) {
            NewDeviceSdInfoActivity.startActivity(getActivity(), device_id, sdInfo.getSdc_size(), sdInfo.getSdc_free());
        } else {
            ToastUtil.showToast(VelravikApplication.get(), R.string.sd_not_exist);
        }
    }

    // ---------------- lifecycle ----------------

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape shows the landscape title and bottom bars and hides the portrait controls and
        // the date strip. A local file never shows the strip, in either orientation.
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        LSTitle.setVisibility(landscape ? View.VISIBLE : View.GONE);
        LSBottom.setVisibility(landscape ? View.VISIBLE : View.GONE);
        controlBottomLayout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        calendarRv.setVisibility(landscape || dataType == VideoDataType.RECORD ? View.GONE : View.VISIBLE);
        if (landscape) {
            // The time line is switched between its landscape and portrait layouts to match the
            // screen.
            timeLine.horizontal();
        } else {
            timeLine.vertical();
        }
        sizePlayer(newConfig.orientation);
    }

    /**
     * 16:9 under the title in portrait, the whole screen in landscape.
     */
    private void sizePlayer(int orientation) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = playerZoneLayout.getLayoutParams();
        // Portrait height is width × 9 / 16, e.g. a width of 1080 gives 607.5, cut to 607;
        // landscape fills the parent.
        lp.height = orientation == Configuration.ORIENTATION_LANDSCAPE ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (dm.widthPixels / 16f * 9);
        playerZoneLayout.setLayoutParams(lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a pause, not on the first resume. It replays the local file, or the last
        // requested time when there is one.
        if (paused) {
            paused = false;
            if (dataType == VideoDataType.RECORD) {
                playLocalFile();
            } else if (playTime >= 0) {
                play(playTime);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Stops the time line's scrolling and the video when the screen is left. isRunning is
        // cleared at once, so capture and record stay off until a new RUNNING state arrives.
        timeLine.stopScroll(0);
        videoPresenter.stopVideo();
        isRunning = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The time line and the player are released together with the views; the presenter is not
        // used after this.
        timeLine.destory();
        videoPresenter.release();
    }
}
