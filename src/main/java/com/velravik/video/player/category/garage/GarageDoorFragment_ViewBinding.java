/*
 * Wires a GarageDoorFragment to the views of its already inflated layout, and later undoes that
 * wiring. The constructor looks up each view by resource id, casts it to the type the fragment's
 * field expects, and stores it in that field. Fourteen of the views also get a click listener that
 * forwards to the fragment's single onClick(View) method. This binding keeps its own reference to
 * each of those fourteen views. unbind() uses those references to clear the fragment fields,
 * detach every listener and drop the target. After that, a second unbind() throws.
 */
package com.velravik.video.player.category.garage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.velravik.superapp.R;

public class GarageDoorFragment_ViewBinding<T extends GarageDoorFragment> implements Unbinder {
  /**
   * Each field holds a view that received a click listener in the constructor. unbind() needs
   * these references to detach those listeners after the fragment's own fields have been nulled.
   */
  private View garageAudioView;
  private View garageCaptureView;
  private View garageRecordView;
  private View garageScaleView;
  private View garageTalkView;
  private View garageSwitchView;
  private View garageMessageView;
  private View videoLandBackView;
  private View videoLandMoreView;
  private View layoutVideoLandSwitchView;
  private View videoLandAudioView;
  private View landScaleView;
  private View mScreenVView;
  private View imgCanleMobieTipView;

  /**
   * The fragment being bound. It is non-null from construction until unbind(), and unbind() uses a
   * null value here to detect a repeated call.
   */
  protected T target;

  /**
   * Must run on the main thread after the fragment's layout is inflated into source, because any
   * id missing from that tree makes the lookup throw and stops binding partway through.
   */
  @UiThread
  public GarageDoorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has a
    // different class. The quoted description only names the field in that exception's message.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'content_view'", RelativeLayout.class);
    target.videoType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'videoType'", ImageView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    target.videoWeek = Utils.findRequiredViewAsType(source, R.id.video_week, "field 'videoWeek'", TextView.class);
    // Clickable views are looked up first as a plain View, so the same reference can be both cast
    // into the fragment field and kept here for listener removal.
    View view = Utils.findRequiredView(source, R.id.garage_audio, "field 'garageAudio' and method 'onClick'");
    target.garageAudio = Utils.castView(view, R.id.garage_audio, "field 'garageAudio'", ImageView.class);
    // Stored before the listener is attached so that unbind() can reach this exact view even after
    // the fragment field is cleared.
    garageAudioView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick only for clicks it
    // lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound control routes to this one onClick, passing the clicked view, so the
        // fragment must tell the controls apart from that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garage_capture, "field 'garageCapture' and method 'onClick'");
    target.garageCapture = Utils.castView(view, R.id.garage_capture, "field 'garageCapture'", ImageView.class);
    garageCaptureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garage_record, "field 'garageRecord' and method 'onClick'");
    target.garageRecord = Utils.castView(view, R.id.garage_record, "field 'garageRecord'", ImageView.class);
    garageRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garage_scale, "field 'garageScale' and method 'onClick'");
    target.garageScale = Utils.castView(view, R.id.garage_scale, "field 'garageScale'", ImageView.class);
    garageScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garage_talk, "field 'garageTalk' and method 'onClick'");
    target.garageTalk = Utils.castView(view, R.id.garage_talk, "field 'garageTalk'", ImageView.class);
    garageTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garage_switch, "field 'garageSwitch' and method 'onClick'");
    target.garageSwitch = Utils.castView(view, R.id.garage_switch, "field 'garageSwitch'", ImageView.class);
    garageSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.garage_message, "field 'garageMessage' and method 'onClick'");
    target.garageMessage = Utils.castView(view, R.id.garage_message, "field 'garageMessage'", ImageView.class);
    garageMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The player is bound like any other view, so the layout must contain an SPlayer under this id
    // or construction fails.
    target.sPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'sPlayer'", SPlayer.class);
    view = Utils.findRequiredView(source, R.id.video_land_back, "field 'videoLandBack' and method 'onClick'");
    target.videoLandBack = Utils.castView(view, R.id.video_land_back, "field 'videoLandBack'", ImageView.class);
    videoLandBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoLandFlag = Utils.findRequiredViewAsType(source, R.id.video_land_flag, "field 'videoLandFlag'", TextView.class);
    target.videoLandName = Utils.findRequiredViewAsType(source, R.id.video_land_name, "field 'videoLandName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_land_more, "field 'videoLandMore' and method 'onClick'");
    target.videoLandMore = Utils.castView(view, R.id.video_land_more, "field 'videoLandMore'", ImageView.class);
    videoLandMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoLandShare = Utils.findRequiredViewAsType(source, R.id.video_land_share, "field 'videoLandShare'", ImageView.class);
    target.videoLandList = Utils.findRequiredViewAsType(source, R.id.video_land_list, "field 'videoLandList'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_video_land_switch, "field 'layoutVideoLandSwitch' and method 'onClick'");
    target.layoutVideoLandSwitch = Utils.castView(view, R.id.layout_video_land_switch, "field 'layoutVideoLandSwitch'", ImageView.class);
    layoutVideoLandSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoRecordTimeLand = Utils.findRequiredViewAsType(source, R.id.video_record_time_land, "field 'videoRecordTimeLand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.video_land_audio, "field 'videoLandAudio' and method 'onClick'");
    target.videoLandAudio = Utils.castView(view, R.id.video_land_audio, "field 'videoLandAudio'", ImageView.class);
    videoLandAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'playerLayout'", RelativeLayout.class);
    target.videoRecordTime = Utils.findRequiredViewAsType(source, R.id.video_record_time, "field 'videoRecordTime'", TextView.class);
    target.recordTimerLayoutInclude = Utils.findRequiredViewAsType(source, R.id.layout_video_record_time_layout, "field 'recordTimerLayoutInclude'", LinearLayout.class);
    target.LSRecordTimerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_record_time_land, "field 'LSRecordTimerLayout'", LinearLayout.class);
    target.controlTopLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_controller_top_layout, "field 'controlTopLayout'", LinearLayout.class);
    target.videoTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_player_title_layout, "field 'videoTitleLayout'", RelativeLayout.class);
    target.controlBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_controller_bottom_layout, "field 'controlBottomLayout'", LinearLayout.class);
    // Bound without a type argument, so any View subclass at this id is accepted and no cast check
    // happens.
    target.divideView = Utils.findRequiredView(source, R.id.video_divider_1, "field 'divideView'");
    target.LSTitle = Utils.findRequiredViewAsType(source, R.id.layout_video_orientation_title, "field 'LSTitle'", RelativeLayout.class);
    target.LSBottom = Utils.findRequiredViewAsType(source, R.id.layout_video_land_bottom, "field 'LSBottom'", RelativeLayout.class);
    // The field name in the description string must match the fragment field exactly, since it
    // only appears in error messages when the lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.video_land_scale, "field 'land_scale' and method 'onClick'");
    target.land_scale = Utils.castView(view, R.id.video_land_scale, "field 'land_scale'", ImageView.class);
    landScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScreenShotMask = Utils.findRequiredViewAsType(source, R.id.screen_shot_mask, "field 'mScreenShotMask'", ImageView.class);
    // This clickable view is assigned as a plain View with no castView step, unlike the other
    // clickable controls, so any view type works at this id.
    view = Utils.findRequiredView(source, R.id.screen_fl, "field 'mScreenV' and method 'onClick'");
    target.mScreenV = view;
    mScreenVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain View lookups like this one and the two fill views below only require that the id
    // exists, with no type constraint.
    target.mScreenVideoV = Utils.findRequiredView(source, R.id.screen_video_iv, "field 'mScreenVideoV'");
    target.mScreenShotIv = Utils.findRequiredViewAsType(source, R.id.screen_shot_iv, "field 'mScreenShotIv'", ImageView.class);
    target.fillOfScreenBottom = Utils.findRequiredView(source, R.id.fill_of_screen_below, "field 'fillOfScreenBottom'");
    target.fillOfScreenRight = Utils.findRequiredView(source, R.id.fill_of_screen_right, "field 'fillOfScreenRight'");
    target.playerZoneLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_play_layout, "field 'playerZoneLayout'", RelativeLayout.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'videoBottom'", RelativeLayout.class);
    target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
    // This is the last of the fourteen clickable views. Its stored reference is the last one
    // unbind() detaches.
    view = Utils.findRequiredView(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip' and method 'onClick'");
    target.imgCanleMobieTip = Utils.castView(view, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
    imgCanleMobieTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding ends here. Only once the constructor returns are all fields set and every listener
    // attached.
    target.tvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tvMobileTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference, while
    // this.target itself is cleared only at the very end.
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every fragment field set in the constructor is reset here, so the fragment holds no view
    // references after unbinding.
    target.content_view = null;
    target.videoType = null;
    target.videoTime = null;
    target.videoWeek = null;
    target.garageAudio = null;
    target.garageCapture = null;
    target.garageRecord = null;
    target.garageScale = null;
    target.garageTalk = null;
    target.garageSwitch = null;
    target.garageMessage = null;
    target.sPlayer = null;
    target.videoLandBack = null;
    target.videoLandFlag = null;
    target.videoLandName = null;
    target.videoLandMore = null;
    target.videoLandShare = null;
    target.videoLandList = null;
    target.layoutVideoLandSwitch = null;
    target.videoRecordTimeLand = null;
    target.videoLandAudio = null;
    target.videoThumbnail = null;
    target.playerLayout = null;
    target.videoRecordTime = null;
    target.recordTimerLayoutInclude = null;
    target.LSRecordTimerLayout = null;
    target.controlTopLayout = null;
    target.videoTitleLayout = null;
    target.controlBottomLayout = null;
    target.divideView = null;
    target.LSTitle = null;
    target.LSBottom = null;
    target.land_scale = null;
    target.mScreenShotMask = null;
    target.mScreenV = null;
    target.mScreenVideoV = null;
    target.mScreenShotIv = null;
    target.fillOfScreenBottom = null;
    target.fillOfScreenRight = null;
    target.playerZoneLayout = null;
    target.videoBottom = null;
    target.mobileTipRl = null;
    target.imgCanleMobieTip = null;
    target.tvMobileTip = null;

    // Each stored clickable view has its listener removed before its reference is dropped. Without
    // this, a listener would still hold the fragment through its captured target and could call
    // onClick on it after unbinding.
    garageAudioView.setOnClickListener(null);
    garageAudioView = null;
    garageCaptureView.setOnClickListener(null);
    garageCaptureView = null;
    garageRecordView.setOnClickListener(null);
    garageRecordView = null;
    garageScaleView.setOnClickListener(null);
    garageScaleView = null;
    garageTalkView.setOnClickListener(null);
    garageTalkView = null;
    garageSwitchView.setOnClickListener(null);
    garageSwitchView = null;
    garageMessageView.setOnClickListener(null);
    garageMessageView = null;
    videoLandBackView.setOnClickListener(null);
    videoLandBackView = null;
    videoLandMoreView.setOnClickListener(null);
    videoLandMoreView = null;
    layoutVideoLandSwitchView.setOnClickListener(null);
    layoutVideoLandSwitchView = null;
    videoLandAudioView.setOnClickListener(null);
    videoLandAudioView = null;
    landScaleView.setOnClickListener(null);
    landScaleView = null;
    mScreenVView.setOnClickListener(null);
    mScreenVView = null;
    imgCanleMobieTipView.setOnClickListener(null);
    imgCanleMobieTipView = null;

    // Cleared last, so the guard above treats any later call as already unbound.
    this.target = null;
  }
}
