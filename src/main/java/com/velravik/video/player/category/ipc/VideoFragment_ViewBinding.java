/*
 * Binds VideoFragment's view fields to the views of an inflated layout, routes clicks from its
 * controls to one fragment method, and later undoes both. The constructor looks up each id in the
 * source hierarchy and casts it where the field has a specific type. It stores the result into the
 * target fragment and, for the 32 clickable views, attaches a debouncing listener that forwards to
 * the fragment's single onClick(View). Each clickable view is also kept in a private field of this
 * class so that unbind() can detach its listener. unbind() may run only once after a successful
 * construction; it clears every bound fragment field, removes the listeners and drops the target
 * reference.
 */
package com.velravik.video.player.category.ipc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.velravik.superapp.R;
import com.velravik.video.player.half_talk.VoiceTab;
import com.velravik.video.view.BatteryView;

/**
 * Holds the fragment it bound and one View reference per clickable element. T is the concrete
 * fragment type, so the same binding also serves subclasses of VideoFragment.
 */
public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as its already-cleared
   * marker, so a second call fails fast instead of dereferencing the view holders it has already
   * cleared.
   */
  protected T target;

  /**
   * Views that received a click listener are kept here, apart from the typed target fields,
   * because unbind() nulls the target fields first and still needs these references to detach each
   * listener. Each of these fields is assigned exactly once, in the constructor.
   */
  private View videoSwitchView;

  private View videoAudioView;

  private View videoMessageView;

  private View videoHistoryView;

  private View videoScaleView;

  private View videoCaptureView;

  private View videoRecordView;

  private View videoPresetView;

  private View LSBackView;

  private View LSMoreView;

  private View LSShareView;

  private View LSDeviceListView;

  private View LSSwitchView;

  private View LSAudioView;

  private View LSRecordView;

  private View LSCaptureView;

  private View LSVideoPresetView;

  private View mScreenVView;

  private View fisherLocationView;

  private View fisherModeView;

  private View imgCanleMobieTipView;

  private View btnZoominView;

  private View btnZoomoutView;

  private View btnZoominLandView;

  private View btnZoomoutLandView;

  private View imgPspCancleView;

  private View imgPspDoneView;

  private View LandPspDoneView;

  private View pspTip1View;

  private View pspTip2View;

  private View pspTip3View;

  private View flood_lightView;

  /**
   * Must run on the main thread, as the UiThread annotation states, because it reads views and
   * sets listeners on them. source must contain every id looked up below, portrait and landscape
   * controls alike. If an id is absent, findRequiredView throws IllegalStateException naming the
   * field from the description string. A view of the wrong class makes the cast throw the same
   * way, leaving the fragment partly bound.
   */
  @UiThread
  public VideoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable element is found once as a plain View, then cast for
    // the fragment field and kept for listener removal, so the cast field and the private holder
    // refer to the same object.
    View view;
    // Non-clickable elements use findRequiredViewAsType, which does the lookup and the cast in one
    // step; the quoted text only shows up in the exception message when the lookup or cast fails.
    target.videoContentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContentView'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'playerLayout'", RelativeLayout.class);
    target.controlTopLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_controller_top_layout, "field 'controlTopLayout'", RelativeLayout.class);
    target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_player_title_layout, "field 'videoTitleLayout'", RelativeLayout.class);
    target.controlBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_controller_bottom_layout, "field 'controlBottomLayout'", LinearLayout.class);
    target.recordTimerLayoutInclude = Utils.findRequiredViewAsType(source, R.id.layout_video_record_time_layout, "field 'recordTimerLayoutInclude'", LinearLayout.class);
    target.LSRecordTimerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_record_time_land, "field 'LSRecordTimerLayout'", LinearLayout.class);
    // sPlayer is bound by type, so the view at video_player must be an SPlayer or a subclass;
    // binding it starts nothing on the player.
    target.sPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'sPlayer'", SPlayer.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.videoWeek = Utils.findRequiredViewAsType(source, R.id.video_week, "field 'videoWeek'", TextView.class);
    // The description names both the field and the onClick method, so a missing video_switch id is
    // reported against both bindings at once.
    view = Utils.findRequiredView(source, R.id.video_switch, "field 'videoSwitch' and method 'onClick'");
    target.videoSwitch = Utils.castView(view, R.id.video_switch, "field 'videoSwitch'", ImageView.class);
    videoSwitchView = view;
    // DebouncingOnClickListener lets a click through only when no earlier click from any listener
    // of that type is still waiting for its re-enable post on the main looper. Two quick taps on
    // this control, or on this and any other bound control, therefore produce one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter captured by the anonymous class, not this.target,
        // so the call would still reach the fragment after unbind() cleared that field; unbind()
        // removes the listener to prevent this. Every clickable element forwards to this same
        // method, so the fragment can tell them apart only from the View argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_audio, "field 'videoAudio' and method 'onClick'");
    target.videoAudio = Utils.castView(view, R.id.video_audio, "field 'videoAudio'", ImageView.class);
    videoAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_message, "field 'videoMessage' and method 'onClick'");
    target.videoMessage = Utils.castView(view, R.id.video_message, "field 'videoMessage'", ImageView.class);
    videoMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_history, "field 'videoHistory' and method 'onClick'");
    target.videoHistory = Utils.castView(view, R.id.video_history, "field 'videoHistory'", ImageView.class);
    videoHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_scale, "field 'videoScale' and method 'onClick'");
    target.videoScale = Utils.castView(view, R.id.video_scale, "field 'videoScale'", ImageView.class);
    videoScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_capture, "field 'videoCapture' and method 'onClick'");
    target.videoCapture = Utils.castView(view, R.id.video_capture, "field 'videoCapture'", ImageView.class);
    videoCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The talk control gets a field but no listener from this class, so unbind() only nulls it and
    // has no holder to clear.
    target.videoTalk = Utils.findRequiredViewAsType(source, R.id.video_talk, "field 'videoTalk'", VoiceTab.class);
    view = Utils.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'onClick'");
    target.videoRecord = Utils.castView(view, R.id.video_record, "field 'videoRecord'", ImageView.class);
    videoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Portrait and landscape variants are bound side by side here and in the rest of the
    // constructor, so the layout must hold both sets at once; this class never changes which one
    // is visible.
    target.record_time = Utils.findRequiredViewAsType(source, R.id.video_record_time, "field 'record_time'", TextView.class);
    target.record_time_land = Utils.findRequiredViewAsType(source, R.id.video_record_time_land, "field 'record_time_land'", TextView.class);
    target.video_type = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'video_type'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_preset_point, "field 'videoPreset' and method 'onClick'");
    target.videoPreset = Utils.castView(view, R.id.video_preset_point, "field 'videoPreset'", ImageView.class);
    videoPresetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Watcher views for portrait and landscape are bound as separate fields; nothing here sets
    // their text.
    target.watcherLayout = Utils.findRequiredViewAsType(source, R.id.watcher_layout, "field 'watcherLayout'", LinearLayout.class);
    target.watcherTv = Utils.findRequiredViewAsType(source, R.id.watcher_tv, "field 'watcherTv'", TextView.class);
    target.LSWatcherLayout = Utils.findRequiredViewAsType(source, R.id.watcher_layout_land, "field 'LSWatcherLayout'", LinearLayout.class);
    target.LSWatcherTv = Utils.findRequiredViewAsType(source, R.id.watcher_tv_land, "field 'LSWatcherTv'", TextView.class);
    // From here the video_land ids bind the landscape controls. Each mirrors a portrait control
    // above with its own field and listener holder, yet both route to the same onClick.
    view = Utils.findRequiredView(source, R.id.video_land_back, "field 'LSBack' and method 'onClick'");
    target.LSBack = Utils.castView(view, R.id.video_land_back, "field 'LSBack'", ImageView.class);
    LSBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_land_more, "field 'LSMore' and method 'onClick'");
    target.LSMore = Utils.castView(view, R.id.video_land_more, "field 'LSMore'", ImageView.class);
    LSMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_land_share, "field 'LSShare' and method 'onClick'");
    target.LSShare = Utils.castView(view, R.id.video_land_share, "field 'LSShare'", ImageView.class);
    LSShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The landscape traffic label is bound between clickable controls but gets no listener; the
    // portrait label trafficTv is bound further below.
    target.LSTrafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv_land, "field 'LSTrafficTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_land_list, "field 'LSDeviceList' and method 'onClick'");
    target.LSDeviceList = Utils.castView(view, R.id.video_land_list, "field 'LSDeviceList'", ImageView.class);
    LSDeviceListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_land_switch, "field 'LSSwitch' and method 'onClick'");
    target.LSSwitch = Utils.castView(view, R.id.video_land_switch, "field 'LSSwitch'", ImageView.class);
    LSSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_land_audio, "field 'LSAudio' and method 'onClick'");
    target.LSAudio = Utils.castView(view, R.id.video_land_audio, "field 'LSAudio'", ImageView.class);
    LSAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_land_record, "field 'LSRecord' and method 'onClick'");
    target.LSRecord = Utils.castView(view, R.id.video_land_record, "field 'LSRecord'", ImageView.class);
    LSRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LSTalk = Utils.findRequiredViewAsType(source, R.id.video_land_talk, "field 'LSTalk'", VoiceTab.class);
    view = Utils.findRequiredView(source, R.id.video_land_capture, "field 'LSCapture' and method 'onClick'");
    target.LSCapture = Utils.castView(view, R.id.video_land_capture, "field 'LSCapture'", ImageView.class);
    LSCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LSFlag = Utils.findRequiredViewAsType(source, R.id.video_land_flag, "field 'LSFlag'", TextView.class);
    target.LSName = Utils.findRequiredViewAsType(source, R.id.video_land_name, "field 'LSName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_land_preset_point, "field 'LSVideoPreset' and method 'onClick'");
    target.LSVideoPreset = Utils.castView(view, R.id.video_land_preset_point, "field 'LSVideoPreset'", ImageView.class);
    LSVideoPresetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.trafficTv = Utils.findRequiredViewAsType(source, R.id.traffic_tv, "field 'trafficTv'", TextView.class);
    target.LSTitle = Utils.findRequiredViewAsType(source, R.id.layout_video_orientation_title, "field 'LSTitle'", RelativeLayout.class);
    target.LSBottom = Utils.findRequiredViewAsType(source, R.id.layout_video_orientation_bottom, "field 'LSBottom'", RelativeLayout.class);
    target.LSController = Utils.findRequiredViewAsType(source, R.id.layout_video_orientation_controller, "field 'LSController'", LinearLayout.class);
    // Bound as a plain View with no cast, so any view class at video_divider_1 is accepted;
    // fillOfScreenBottom, fillOfScreenRight and fisherRight below work the same way.
    target.divideView = Utils.findRequiredView(source, R.id.video_divider_1, "field 'divideView'");
    target.videoLandList = Utils.findRequiredViewAsType(source, R.id.video_land_listview, "field 'videoLandList'", ListView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.mScreenShotMask = Utils.findRequiredViewAsType(source, R.id.screen_shot_mask, "field 'mScreenShotMask'", ImageView.class);
    // Unlike the other clickable elements, mScreenV keeps the untyped View with no castView call,
    // so the field and mScreenVView hold the same reference, both typed as View.
    view = Utils.findRequiredView(source, R.id.screen_fl, "field 'mScreenV' and method 'onClick'");
    target.mScreenV = view;
    mScreenVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScreenVideoV = Utils.findRequiredView(source, R.id.screen_video_iv, "field 'mScreenVideoV'");
    target.mScreenShotIv = Utils.findRequiredViewAsType(source, R.id.screen_shot_iv, "field 'mScreenShotIv'", ImageView.class);
    // The ViewPager is only looked up and stored; no adapter or page listener is attached here.
    target.channelPage = Utils.findRequiredViewAsType(source, R.id.video_channel_page, "field 'channelPage'", ViewPager.class);
    target.channelTip = Utils.findRequiredViewAsType(source, R.id.video_channel_tip, "field 'channelTip'", TextView.class);
    target.fillOfScreenBottom = Utils.findRequiredView(source, R.id.fill_of_screen_below, "field 'fillOfScreenBottom'");
    target.fillOfScreenRight = Utils.findRequiredView(source, R.id.fill_of_screen_right, "field 'fillOfScreenRight'");
    target.playerZoneLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_play_layout, "field 'playerZoneLayout'", RelativeLayout.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'videoBottom'", RelativeLayout.class);
    target.mPortraitVisualizerLayout = Utils.findRequiredViewAsType(source, R.id.visualizer_layout, "field 'mPortraitVisualizerLayout'", LinearLayout.class);
    target.mLandscapeVisualizerLayout = Utils.findRequiredViewAsType(source, R.id.landscape_visualizer_layout, "field 'mLandscapeVisualizerLayout'", LinearLayout.class);
    target.fisherRight = Utils.findRequiredView(source, R.id.fisher_right, "field 'fisherRight'");
    // The clickable fisher controls follow the same find, cast, store and listen sequence as the
    // player buttons, while fisherRight just above gets no listener.
    view = Utils.findRequiredView(source, R.id.fisher_location, "field 'fisherLocation' and method 'onClick'");
    target.fisherLocation = Utils.castView(view, R.id.fisher_location, "field 'fisherLocation'", ImageView.class);
    fisherLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fisher_mode, "field 'fisherMode' and method 'onClick'");
    target.fisherMode = Utils.castView(view, R.id.fisher_mode, "field 'fisherMode'", ImageView.class);
    fisherModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // batterLayout is the container, and batteryView must be a BatteryView at id battery or the
    // cast fails.
    target.batterLayout = Utils.findRequiredViewAsType(source, R.id.battery_layout, "field 'batterLayout'", LinearLayout.class);
    target.batteryTv = Utils.findRequiredViewAsType(source, R.id.battery_value, "field 'batteryTv'", TextView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.battery, "field 'batteryView'", BatteryView.class);
    // mobileTipRl is bound without a listener; only imgCanleMobieTip below reacts to clicks and
    // reaches onClick.
    target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip' and method 'onClick'");
    target.imgCanleMobieTip = Utils.castView(view, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
    imgCanleMobieTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tvMobileTip'", TextView.class);
    target.zoomRl = Utils.findRequiredViewAsType(source, R.id.zoom_layout, "field 'zoomRl'", RelativeLayout.class);
    // The field btnZoommin, the holder btnZoominView and the id btn_zoomin all refer to one view,
    // so a rename has to change the fragment field and the description text together.
    view = Utils.findRequiredView(source, R.id.btn_zoomin, "field 'btnZoommin' and method 'onClick'");
    target.btnZoommin = Utils.castView(view, R.id.btn_zoomin, "field 'btnZoommin'", ImageView.class);
    btnZoominView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoomout, "field 'btnZoomout' and method 'onClick'");
    target.btnZoomout = Utils.castView(view, R.id.btn_zoomout, "field 'btnZoomout'", ImageView.class);
    btnZoomoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The landscape zoom container and its two buttons repeat the portrait zoom trio above, with
    // separate ids, fields and listener holders.
    target.zoomLandRl = Utils.findRequiredViewAsType(source, R.id.zoom_land_layout, "field 'zoomLandRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_zoomin_land, "field 'btnZoominLand' and method 'onClick'");
    target.btnZoominLand = Utils.castView(view, R.id.btn_zoomin_land, "field 'btnZoominLand'", ImageView.class);
    btnZoominLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zoomout_land, "field 'btnZoomoutLand' and method 'onClick'");
    target.btnZoomoutLand = Utils.castView(view, R.id.btn_zoomout_land, "field 'btnZoomoutLand'", ImageView.class);
    btnZoomoutLandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The portrait preset grid group is a container, a GridView, and cancel and done actions; the
    // GridView gets no adapter or item listener here.
    target.pspRl = Utils.findRequiredViewAsType(source, R.id.pspRl, "field 'pspRl'", LinearLayout.class);
    target.pspGridview = Utils.findRequiredViewAsType(source, R.id.psp_gridview, "field 'pspGridview'", GridView.class);
    // These two are cast to TextView and LandPspDone below to Button, so the views at those ids
    // must be of those classes or subclasses; otherwise castView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.psp_cancle, "field 'imgPspCancle' and method 'onClick'");
    target.imgPspCancle = Utils.castView(view, R.id.psp_cancle, "field 'imgPspCancle'", TextView.class);
    imgPspCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_done, "field 'imgPspDone' and method 'onClick'");
    target.imgPspDone = Utils.castView(view, R.id.psp_done, "field 'imgPspDone'", TextView.class);
    imgPspDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddPspTip = Utils.findRequiredViewAsType(source, R.id.tv_add_psp_tip, "field 'tvAddPspTip'", TextView.class);
    // The landscape preset grid has only a done Button and no cancel action, so LandPspDoneView is
    // its only listener holder.
    target.LandPspGridview = Utils.findRequiredViewAsType(source, R.id.video_land_psp_gridview, "field 'LandPspGridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.psp_done_land, "field 'LandPspDone' and method 'onClick'");
    target.LandPspDone = Utils.castView(view, R.id.psp_done_land, "field 'LandPspDone'", Button.class);
    LandPspDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LandPspRl = Utils.findRequiredViewAsType(source, R.id.land_psp_gridview_rl, "field 'LandPspRl'", LinearLayout.class);
    // The three tip layouts are clickable RelativeLayouts; a tap on any of them reaches onClick
    // the same way a button tap does.
    view = Utils.findRequiredView(source, R.id.psp_first_tip_layout, "field 'pspTip1' and method 'onClick'");
    target.pspTip1 = Utils.castView(view, R.id.psp_first_tip_layout, "field 'pspTip1'", RelativeLayout.class);
    pspTip1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_second_tip_layout, "field 'pspTip2' and method 'onClick'");
    target.pspTip2 = Utils.castView(view, R.id.psp_second_tip_layout, "field 'pspTip2'", RelativeLayout.class);
    pspTip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.psp_third_tip_layout, "field 'pspTip3' and method 'onClick'");
    target.pspTip3 = Utils.castView(view, R.id.psp_third_tip_layout, "field 'pspTip3'", RelativeLayout.class);
    pspTip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Final binding. If any earlier lookup threw, this line is never reached and the listeners
    // already attached stay on their views, because the constructor threw and the caller never
    // receives this object to call unbind().
    view = Utils.findRequiredView(source, R.id.ipc_flood_light, "field 'flood_light' and method 'onClick'");
    target.flood_light = Utils.castView(view, R.id.ipc_flood_light, "field 'flood_light'", ImageView.class);
    flood_lightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears in a fixed order: fragment fields, then listeners with their holders, then target. The
   * guard must stay first, because after a successful call every private holder is null and the
   * setOnClickListener calls would throw NullPointerException. CallSuper obliges any overriding
   * subclass to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields releases its references to the view hierarchy while the
    // fragment object lives on; fragment code that reads these fields afterwards sees null.
    target.videoContentView = null;
    target.playerLayout = null;
    target.controlTopLayout = null;
    target.videoTitleLayout = null;
    target.controlBottomLayout = null;
    target.recordTimerLayoutInclude = null;
    target.LSRecordTimerLayout = null;
    target.sPlayer = null;
    target.videoTime = null;
    target.videoWeek = null;
    target.videoSwitch = null;
    target.videoAudio = null;
    target.videoMessage = null;
    target.videoHistory = null;
    target.videoScale = null;
    target.videoCapture = null;
    target.videoTalk = null;
    target.videoRecord = null;
    target.record_time = null;
    target.record_time_land = null;
    target.video_type = null;
    target.videoPreset = null;
    target.watcherLayout = null;
    target.watcherTv = null;
    target.LSWatcherLayout = null;
    target.LSWatcherTv = null;
    target.LSBack = null;
    target.LSMore = null;
    target.LSShare = null;
    target.LSTrafficTv = null;
    target.LSDeviceList = null;
    target.LSSwitch = null;
    target.LSAudio = null;
    target.LSRecord = null;
    target.LSTalk = null;
    target.LSCapture = null;
    target.LSFlag = null;
    target.LSName = null;
    target.LSVideoPreset = null;
    target.trafficTv = null;
    target.LSTitle = null;
    target.LSBottom = null;
    target.LSController = null;
    target.divideView = null;
    target.videoLandList = null;
    target.videoThumbnail = null;
    target.mScreenShotMask = null;
    target.mScreenV = null;
    target.mScreenVideoV = null;
    target.mScreenShotIv = null;
    target.channelPage = null;
    target.channelTip = null;
    target.fillOfScreenBottom = null;
    target.fillOfScreenRight = null;
    target.playerZoneLayout = null;
    target.videoBottom = null;
    target.mPortraitVisualizerLayout = null;
    target.mLandscapeVisualizerLayout = null;
    target.fisherRight = null;
    target.fisherLocation = null;
    target.fisherMode = null;
    target.batterLayout = null;
    target.batteryTv = null;
    target.batteryView = null;
    target.mobileTipRl = null;
    target.imgCanleMobieTip = null;
    target.tvMobileTip = null;
    target.zoomRl = null;
    target.btnZoommin = null;
    target.btnZoomout = null;
    target.zoomLandRl = null;
    target.btnZoominLand = null;
    target.btnZoomoutLand = null;
    target.pspRl = null;
    target.pspGridview = null;
    target.imgPspCancle = null;
    target.imgPspDone = null;
    target.tvAddPspTip = null;
    target.LandPspGridview = null;
    target.LandPspDone = null;
    target.LandPspRl = null;
    target.pspTip1 = null;
    target.pspTip2 = null;
    target.pspTip3 = null;
    target.flood_light = null;

    // Each debouncing listener is detached before its holder is dropped. The listener captured the
    // fragment, so leaving it set would keep the fragment reachable from the view and let a late
    // click run onClick on a fragment whose fields are now null.
    videoSwitchView.setOnClickListener(null);
    videoSwitchView = null;
    videoAudioView.setOnClickListener(null);
    videoAudioView = null;
    videoMessageView.setOnClickListener(null);
    videoMessageView = null;
    videoHistoryView.setOnClickListener(null);
    videoHistoryView = null;
    videoScaleView.setOnClickListener(null);
    videoScaleView = null;
    videoCaptureView.setOnClickListener(null);
    videoCaptureView = null;
    videoRecordView.setOnClickListener(null);
    videoRecordView = null;
    videoPresetView.setOnClickListener(null);
    videoPresetView = null;
    LSBackView.setOnClickListener(null);
    LSBackView = null;
    LSMoreView.setOnClickListener(null);
    LSMoreView = null;
    LSShareView.setOnClickListener(null);
    LSShareView = null;
    LSDeviceListView.setOnClickListener(null);
    LSDeviceListView = null;
    LSSwitchView.setOnClickListener(null);
    LSSwitchView = null;
    LSAudioView.setOnClickListener(null);
    LSAudioView = null;
    LSRecordView.setOnClickListener(null);
    LSRecordView = null;
    LSCaptureView.setOnClickListener(null);
    LSCaptureView = null;
    LSVideoPresetView.setOnClickListener(null);
    LSVideoPresetView = null;
    mScreenVView.setOnClickListener(null);
    mScreenVView = null;
    fisherLocationView.setOnClickListener(null);
    fisherLocationView = null;
    fisherModeView.setOnClickListener(null);
    fisherModeView = null;
    imgCanleMobieTipView.setOnClickListener(null);
    imgCanleMobieTipView = null;
    btnZoominView.setOnClickListener(null);
    btnZoominView = null;
    btnZoomoutView.setOnClickListener(null);
    btnZoomoutView = null;
    btnZoominLandView.setOnClickListener(null);
    btnZoominLandView = null;
    btnZoomoutLandView.setOnClickListener(null);
    btnZoomoutLandView = null;
    imgPspCancleView.setOnClickListener(null);
    imgPspCancleView = null;
    imgPspDoneView.setOnClickListener(null);
    imgPspDoneView = null;
    LandPspDoneView.setOnClickListener(null);
    LandPspDoneView = null;
    pspTip1View.setOnClickListener(null);
    pspTip1View = null;
    pspTip2View.setOnClickListener(null);
    pspTip2View = null;
    pspTip3View.setOnClickListener(null);
    pspTip3View = null;
    flood_lightView.setOnClickListener(null);
    flood_lightView = null;

    // Set last, so a second unbind() call is rejected by the guard at the top instead of reaching
    // the holders that are already null.
    this.target = null;
  }
}
