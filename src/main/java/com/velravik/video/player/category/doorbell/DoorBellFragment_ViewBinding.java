/*
 * Connects DoorBellFragment's view fields and click handlers to views found under a given root,
 * and clears them again on unbind. Each required id is looked up in source, cast to the field's
 * type where that type is not a plain View, and stored on the target. Eight of the bound views
 * forward debounced clicks to target.onClick with the tapped view, and the HD button calls
 * target.onClickHd with no argument. References to all nine clickable views are kept on this
 * object so unbind can detach their listeners. unbind nulls every target field, then removes the
 * listeners, then drops the target, and throws if run twice.
 */
package com.velravik.video.player.category.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.player.SPlayer;
import com.velravik.superapp.R;

public class DoorBellFragment_ViewBinding<T extends DoorBellFragment> implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This and the eight fields below mirror the clickable views and exist only to undo their
   * listeners in unbind.
   */
  private View bellCaptureView;

  private View videoTalkView;

  private View bellRecordView;

  private View videoAudioView;

  private View videoHandView;

  private View videoScaleView;

  private View screenFlView;

  private View btnHdView;

  private View imgCancleNotifyView;

  @UiThread
  public DoorBellFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, and the first missing id throws, leaving the fields after it
    // unset.
    target.sPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'sPlayer'", SPlayer.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.videoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.video_player_layout, "field 'videoPlayerLayout'", RelativeLayout.class);
    target.videoRecordTimeLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_record_time_layout, "field 'videoRecordTimeLayout'", LinearLayout.class);
    target.videoRecordTime = Utils.findRequiredViewAsType(source, R.id.video_record_time, "field 'videoRecordTime'", TextView.class);
    // The description names both the field and the handler, so a missing view reports both in the
    // exception.
    view = Utils.findRequiredView(source, R.id.bell_capture, "field 'videoCapture' and method 'onClick'");
    target.videoCapture = Utils.castView(view, R.id.bell_capture, "field 'videoCapture'", ImageView.class);
    bellCaptureView = view;
    // Debounced: a second tap queued before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_talk, "field 'videoTalk' and method 'onClick'");
    target.videoTalk = Utils.castView(view, R.id.video_talk, "field 'videoTalk'", ImageView.class);
    videoTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bell_record, "field 'videoRecord' and method 'onClick'");
    target.videoRecord = Utils.castView(view, R.id.bell_record, "field 'videoRecord'", ImageView.class);
    bellRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    view = Utils.findRequiredView(source, R.id.video_hand, "field 'videoHandle' and method 'onClick'");
    target.videoHandle = Utils.castView(view, R.id.video_hand, "field 'videoHandle'", ImageView.class);
    videoHandView = view;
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
    target.videoHandleLayout = Utils.findRequiredViewAsType(source, R.id.bell_hand_layout, "field 'videoHandleLayout'", RelativeLayout.class);
    target.videoTalkLayout = Utils.findRequiredViewAsType(source, R.id.bell_talk_layout, "field 'videoTalkLayout'", RelativeLayout.class);
    target.mScreenShotMask = Utils.findRequiredViewAsType(source, R.id.screen_shot_mask, "field 'mScreenShotMask'", ImageView.class);
    target.videoBottom = Utils.findRequiredViewAsType(source, R.id.layout_door_bell_controller, "field 'videoBottom'", LinearLayout.class);
    // Bound as a plain View, so there is no cast, but it still gets the shared onClick handler.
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
    // Unlike the others, the HD button's handler takes no view, so its listener ignores the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.btn_hd, "field 'btnHd' and method 'onClickHd'");
    target.btnHd = Utils.castView(view, R.id.btn_hd, "field 'btnHd'", Button.class);
    btnHdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHd();
      }
    });
    target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
    // Last clickable view; like most of the others it goes through the shared onClick.
    view = Utils.findRequiredView(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip' and method 'onClick'");
    target.imgCanleMobieTip = Utils.castView(view, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
    imgCancleNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMobileTip = Utils.findRequiredViewAsType(source, R.id.tv_mobile_tip, "field 'tvMobileTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, where the view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sPlayer = null;
    target.videoThumbnail = null;
    target.videoPlayerLayout = null;
    target.videoRecordTimeLayout = null;
    target.videoRecordTime = null;
    target.videoCapture = null;
    target.videoTalk = null;
    target.videoRecord = null;
    target.videoAudio = null;
    target.videoHandle = null;
    target.videoScale = null;
    target.videoHandleLayout = null;
    target.videoTalkLayout = null;
    target.mScreenShotMask = null;
    target.videoBottom = null;
    target.mScreenV = null;
    target.mScreenVideoV = null;
    target.mScreenShotIv = null;
    target.btnHd = null;
    target.mobileTipRl = null;
    target.imgCanleMobieTip = null;
    target.tvMobileTip = null;

    // Listeners are removed through this object's own view copies after the target fields are
    // nulled, so the views stop calling back into the fragment.
    bellCaptureView.setOnClickListener(null);
    bellCaptureView = null;
    videoTalkView.setOnClickListener(null);
    videoTalkView = null;
    bellRecordView.setOnClickListener(null);
    bellRecordView = null;
    videoAudioView.setOnClickListener(null);
    videoAudioView = null;
    videoHandView.setOnClickListener(null);
    videoHandView = null;
    videoScaleView.setOnClickListener(null);
    videoScaleView = null;
    screenFlView.setOnClickListener(null);
    screenFlView = null;
    btnHdView.setOnClickListener(null);
    btnHdView = null;
    imgCancleNotifyView.setOnClickListener(null);
    imgCancleNotifyView = null;

    // Clearing target last makes any later unbind call hit the guard above.
    this.target = null;
  }
}
