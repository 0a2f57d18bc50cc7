/*
 * Connects a CloudAndSdFragment to the views of its layout. The constructor looks up each view by
 * resource id under the given root, casts it to the type of the matching fragment field and stores
 * it there. For the clickable views it also attaches a click listener that forwards to the
 * fragment's onClick or onClickChannel. Those clickable views are also kept in private fields here
 * so that unbind can later detach their listeners. unbind works once: it nulls every fragment
 * field, removes every listener this class set and clears its target, so a second call throws.
 */
package com.velravik.video.player.category.cloud_sd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

/**
 * The type parameter lets the same binding serve CloudAndSdFragment or a subclass of it. The
 * binding lives from construction until one call to unbind.
 */
public class CloudAndSdFragment_ViewBinding<T extends CloudAndSdFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; unbind treats null here as the
   * sign that it has already run.
   */
  protected T target;

  /**
   * The View fields from here down hold only views that received a click listener, so unbind can
   * call setOnClickListener(null) on each one. Every one is assigned in the constructor before its
   * listener is set, so all are non-null whenever unbind passes its guard.
   */
  private View videoAudioView;

  private View videoScaleView;

  private View videoCaptureView;

  private View videoRecordView;

  private View landBackView;

  private View landMoreView;

  private View landListView;

  private View landAudioView;

  private View landRecordView;

  private View landCaptureView;

  private View screenFlView;

  private View channelTipView;

  private View bellCaptureView;

  private View bellRecordView;

  private View bellAudioView;

  private View fisherLocationView;

  private View fisherModeView;

  private View imgCancelNotifyView;

  @UiThread
  public CloudAndSdFragment_ViewBinding(final T target, View source) {
    // Stored before any lookup because the anonymous listeners below read target when clicked, and
    // unbind reads it later.
    this.target = target;

    target.videoContentView = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'videoContentView'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'playerLayout'", RelativeLayout.class);
    target.controlTopLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_controller_top_layout, "field 'controlTopLayout'", RelativeLayout.class);
    target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_player_title_layout, "field 'videoTitleLayout'", RelativeLayout.class);
    target.controlBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_controller_bottom_layout, "field 'controlBottomLayout'", LinearLayout.class);
    target.recordTimerLayoutInclude = Utils.findRequiredViewAsType(source, R.id.layout_video_record_time_layout, "field 'recordTimerLayoutInclude'", LinearLayout.class);
    target.LSRecordTimerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_record_time_land, "field 'LSRecordTimerLayout'", LinearLayout.class);
    target.sPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'sPlayer'", SPlayer.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.videoWeek = Utils.findRequiredViewAsType(source, R.id.video_week, "field 'videoWeek'", TextView.class);
    target.videoSwitch = Utils.findRequiredViewAsType(source, R.id.video_switch, "field 'videoSwitch'", ImageView.class);
    // Clickable views take two steps instead of findRequiredViewAsType: the raw View is kept for
    // the listener and the private field, and castView then checks the type for the fragment
    // field. The description names both the field and the method so a failure points at both uses
    // of this id.
    View view = Utils.findRequiredView(source, R.id.video_audio, "field 'videoAudio' and method 'onClick'");
    target.videoAudio = Utils.castView(view, R.id.video_audio, "field 'videoAudio'", ImageView.class);
    videoAudioView = view;
    // In ButterKnife, DebouncingOnClickListener shares one enabled flag across all of its
    // instances and re-enables it by posting to the main thread. A second tap on any of these
    // buttons before that post runs is dropped, so two controls cannot both fire in the same
    // frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable control except the channel tip routes to this single onClick. The
        // fragment receives the clicked view and has to tell the buttons apart itself.
        target.onClick(p0);
      }
    });
    target.videoMessage = Utils.findRequiredViewAsType(source, R.id.video_message, "field 'videoMessage'", ImageView.class);
    target.videoHistory = Utils.findRequiredViewAsType(source, R.id.video_history, "field 'videoHistory'", ImageView.class);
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
    target.videoTalk = Utils.findRequiredViewAsType(source, R.id.video_talk, "field 'videoTalk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_record, "field 'videoRecord' and method 'onClick'");
    target.videoRecord = Utils.castView(view, R.id.video_record, "field 'videoRecord'", ImageView.class);
    videoRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The portrait and landscape record timers are bound to separate TextViews, so the fragment
    // has to update both or only the one that is visible.
    target.record_time = Utils.findRequiredViewAsType(source, R.id.video_record_time, "field 'record_time'", TextView.class);
    target.record_time_land = Utils.findRequiredViewAsType(source, R.id.video_record_time_land, "field 'record_time_land'", TextView.class);
    target.video_type = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'video_type'", ImageView.class);
    target.videoPreset = Utils.findRequiredViewAsType(source, R.id.video_preset_point, "field 'videoPreset'", ImageView.class);
    target.videoPlayerPluginLayout = Utils.findRequiredViewAsType(source, R.id.video_player_plugin, "field 'videoPlayerPluginLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_land_back, "field 'LSBack' and method 'onClick'");
    target.LSBack = Utils.castView(view, R.id.video_land_back, "field 'LSBack'", ImageView.class);
    landBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_land_more, "field 'LSMore' and method 'onClick'");
    target.LSMore = Utils.castView(view, R.id.video_land_more, "field 'LSMore'", ImageView.class);
    landMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LSShare = Utils.findRequiredViewAsType(source, R.id.video_land_share, "field 'LSShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_land_list, "field 'LSDeviceList' and method 'onClick'");
    target.LSDeviceList = Utils.castView(view, R.id.video_land_list, "field 'LSDeviceList'", ImageView.class);
    landListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LSSwitch = Utils.findRequiredViewAsType(source, R.id.video_land_switch, "field 'LSSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_land_audio, "field 'LSAudio' and method 'onClick'");
    target.LSAudio = Utils.castView(view, R.id.video_land_audio, "field 'LSAudio'", ImageView.class);
    landAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_land_record, "field 'LSRecord' and method 'onClick'");
    target.LSRecord = Utils.castView(view, R.id.video_land_record, "field 'LSRecord'", ImageView.class);
    landRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LSTalk = Utils.findRequiredViewAsType(source, R.id.video_land_talk, "field 'LSTalk'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_land_capture, "field 'LSCapture' and method 'onClick'");
    target.LSCapture = Utils.castView(view, R.id.video_land_capture, "field 'LSCapture'", ImageView.class);
    landCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.LSFlag = Utils.findRequiredViewAsType(source, R.id.video_land_flag, "field 'LSFlag'", TextView.class);
    target.LSName = Utils.findRequiredViewAsType(source, R.id.video_land_name, "field 'LSName'", TextView.class);
    target.LSTitle = Utils.findRequiredViewAsType(source, R.id.layout_video_orientation_title, "field 'LSTitle'", RelativeLayout.class);
    target.LSBottom = Utils.findRequiredViewAsType(source, R.id.layout_video_orientation_bottom, "field 'LSBottom'", RelativeLayout.class);
    target.LSController = Utils.findRequiredViewAsType(source, R.id.layout_video_orientation_controller, "field 'LSController'", LinearLayout.class);
    // Bound without a cast because divideView is declared as a plain View, so any view type under
    // this id is accepted.
    target.divideView = Utils.findRequiredView(source, R.id.video_divider_1, "field 'divideView'");
    target.videoLandList = Utils.findRequiredViewAsType(source, R.id.video_land_listview, "field 'videoLandList'", ListView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    // Both placeholder layouts are required at bind time even if only one is shown, so the layout
    // must always contain both ids.
    target.noSdStub = Utils.findRequiredViewAsType(source, R.id.sd_not_exist_stub, "field 'noSdStub'", RelativeLayout.class);
    target.noCloudStub = Utils.findRequiredViewAsType(source, R.id.cloud_not_open_stub, "field 'noCloudStub'", RelativeLayout.class);
    target.noRecordTip = Utils.findRequiredViewAsType(source, R.id.sd_no_record, "field 'noRecordTip'", TextView.class);
    target.mScreenShotMask = Utils.findRequiredViewAsType(source, R.id.screen_shot_mask, "field 'mScreenShotMask'", ImageView.class);
    // mScreenV is a plain View field, so the found view is assigned directly with no castView
    // step, but it still gets a listener and a private field like the cast buttons.
    view = Utils.findRequiredView(source, R.id.screen_fl, "field 'mScreenV' and method 'onClick'");
    target.mScreenV = view;
    screenFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScreenVideoV = Utils.findRequiredView(source, R.id.screen_video_iv, "field 'mScreenVideoV'");
    target.mScreenShotIv = Utils.findRequiredViewAsType(source, R.id.screen_shot_iv, "field 'mScreenShotIv'", ImageView.class);
    target.channelPageLand = Utils.findRequiredViewAsType(source, R.id.video_channel_page_land, "field 'channelPageLand'", ListView.class);
    // The channel tip is the one control bound to onClickChannel instead of onClick.
    view = Utils.findRequiredView(source, R.id.video_channel_tip, "field 'channelTip' and method 'onClickChannel'");
    target.channelTip = Utils.castView(view, R.id.video_channel_tip, "field 'channelTip'", TextView.class);
    channelTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickChannel takes no argument, so the clicked view is dropped here.
        target.onClickChannel();
      }
    });
    target.bellController = Utils.findRequiredViewAsType(source, R.id.layout_door_bell_controller, "field 'bellController'", LinearLayout.class);
    target.bellTalk = Utils.findRequiredViewAsType(source, R.id.bell_talk_layout, "field 'bellTalk'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bell_capture, "field 'bellCapture' and method 'onClick'");
    target.bellCapture = Utils.castView(view, R.id.bell_capture, "field 'bellCapture'", ImageView.class);
    bellCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bell_record, "field 'bellRecord' and method 'onClick'");
    target.bellRecord = Utils.castView(view, R.id.bell_record, "field 'bellRecord'", ImageView.class);
    bellRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bell_audio, "field 'bellAudio' and method 'onClick'");
    target.bellAudio = Utils.castView(view, R.id.bell_audio, "field 'bellAudio'", ImageView.class);
    bellAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both filler views are stored as plain View with no type check.
    target.fillOfScreenBottom = Utils.findRequiredView(source, R.id.fill_of_screen_below, "field 'fillOfScreenBottom'");
    target.fillOfScreenRight = Utils.findRequiredView(source, R.id.fill_of_screen_right, "field 'fillOfScreenRight'");
    target.playerZoneLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_play_layout, "field 'playerZoneLayout'", RelativeLayout.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'videoBottom'", RelativeLayout.class);
    // The two fisher buttons follow the same find, cast, store and listen pattern as the buttons
    // above and share onClick.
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
    target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
    // The id and the field name are used exactly as the fragment declares them; renaming either
    // one requires renaming the layout id or the field together with this line.
    view = Utils.findRequiredView(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip' and method 'onClick'");
    target.imgCanleMobieTip = Utils.castView(view, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
    imgCancelNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tvMobileTip'", TextView.class);
    // videoPlay is bound with no listener, so any click handling for it has to be set up by the
    // fragment itself.
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
  }

  /**
   * Steps run in a fixed order: the fragment fields are nulled, then the listeners are detached,
   * then target is cleared last so that a repeated call is detected. CallSuper means a subclass
   * that overrides unbind must still call this version, or the fragment keeps references to the
   * views and the listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy so the guard and the field clearing read the value once, before the field
    // itself is nulled at the end.
    T target = this.target;
    // A second call finds target null and throws instead of silently clearing again; unbind on a
    // binding that was never constructed cannot happen because the constructor sets target first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block every bound field on the fragment is null, so fragment code that touches a
    // view after unbind gets a NullPointerException rather than a stale view from the old
    // hierarchy.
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
    target.videoPlayerPluginLayout = null;
    target.LSBack = null;
    target.LSMore = null;
    target.LSShare = null;
    target.LSDeviceList = null;
    target.LSSwitch = null;
    target.LSAudio = null;
    target.LSRecord = null;
    target.LSTalk = null;
    target.LSCapture = null;
    target.LSFlag = null;
    target.LSName = null;
    target.LSTitle = null;
    target.LSBottom = null;
    target.LSController = null;
    target.divideView = null;
    target.videoLandList = null;
    target.videoThumbnail = null;
    target.noSdStub = null;
    target.noCloudStub = null;
    target.noRecordTip = null;
    target.mScreenShotMask = null;
    target.mScreenV = null;
    target.mScreenVideoV = null;
    target.mScreenShotIv = null;
    target.channelPageLand = null;
    target.channelTip = null;
    target.bellController = null;
    target.bellTalk = null;
    target.bellCapture = null;
    target.bellRecord = null;
    target.bellAudio = null;
    target.fillOfScreenBottom = null;
    target.fillOfScreenRight = null;
    target.playerZoneLayout = null;
    target.videoBottom = null;
    target.fisherLocation = null;
    target.fisherMode = null;
    target.mobileTipRl = null;
    target.imgCanleMobieTip = null;
    target.tvMobileTip = null;
    target.videoPlay = null;

    // Each listener is an anonymous class that captures target, so a view that outlives the
    // binding would otherwise keep the fragment reachable and could still call onClick on it. Each
    // field is nulled right after its listener is removed so this binding no longer holds the
    // views.
    videoAudioView.setOnClickListener(null);
    videoAudioView = null;
    videoScaleView.setOnClickListener(null);
    videoScaleView = null;
    videoCaptureView.setOnClickListener(null);
    videoCaptureView = null;
    videoRecordView.setOnClickListener(null);
    videoRecordView = null;
    landBackView.setOnClickListener(null);
    landBackView = null;
    landMoreView.setOnClickListener(null);
    landMoreView = null;
    landListView.setOnClickListener(null);
    landListView = null;
    landAudioView.setOnClickListener(null);
    landAudioView = null;
    landRecordView.setOnClickListener(null);
    landRecordView = null;
    landCaptureView.setOnClickListener(null);
    landCaptureView = null;
    // screenFlView is the same object stored in the fragment's mScreenV, which was already nulled
    // above; its listener is still reachable only through this field.
    screenFlView.setOnClickListener(null);
    screenFlView = null;
    // The channel tip's listener calls onClickChannel, so removing it here stops channel clicks
    // from reaching the fragment after unbind.
    channelTipView.setOnClickListener(null);
    channelTipView = null;
    bellCaptureView.setOnClickListener(null);
    bellCaptureView = null;
    bellRecordView.setOnClickListener(null);
    bellRecordView = null;
    bellAudioView.setOnClickListener(null);
    bellAudioView = null;
    fisherLocationView.setOnClickListener(null);
    fisherLocationView = null;
    fisherModeView.setOnClickListener(null);
    fisherModeView = null;
    imgCancelNotifyView.setOnClickListener(null);
    imgCancelNotifyView = null;

    // Cleared last so that the guard above rejects any later call to unbind; the binding holds no
    // views, listeners or fragment after this.
    this.target = null;
  }
}
