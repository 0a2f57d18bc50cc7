/*
 * Connects a list row's view to the IPC row holder. The constructor looks up each required child
 * of the row by resource id, checks that it is of the expected widget type, and stores it in the
 * matching holder field. Unbind later nulls every one of those fields and drops the holder
 * reference. The two methods are meant to be called once each, bind first; a second unbind throws
 * because the holder reference is already null.
 */
package com.velravik.video.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.BatteryView;

/**
 * Typed on the holder subtype T, so the same binding code can write into any subclass of the IPC
 * row holder that declares these fields.
 */
public class IpcListAdapter$IPCViewHolder_ViewBinding<T extends IpcListAdapter.IPCViewHolder> implements Unbinder {
  /**
   * The holder being bound stays non-null from construction until unbind, and its null value is
   * how unbind detects a repeat call.
   */
  protected T target;

  /**
   * Must run on the main thread, since it reads the view tree of source, which must be the
   * inflated row view containing every id looked up below.
   */
  @UiThread
  public IpcListAdapter$IPCViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from source
    // or the view there is not of the given class, so a layout missing any of these views makes
    // construction fail rather than leaving a field null.
    target.videoPlayerStart = Utils.findRequiredViewAsType(source, R.id.video_player_start, "field 'videoPlayerStart'", ImageView.class);
    target.videoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'videoLoading'", ContentLoadingProgressBar.class);
    target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
    target.videoType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'videoType'", TextView.class);
    target.videoInfoLayout = Utils.findRequiredViewAsType(source, R.id.video_info_layout, "field 'videoInfoLayout'", LinearLayout.class);
    target.videoMessage = Utils.findRequiredViewAsType(source, R.id.video_message, "field 'videoMessage'", ImageView.class);
    target.videoHistory = Utils.findRequiredViewAsType(source, R.id.video_history, "field 'videoHistory'", ImageView.class);
    target.videoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'videoShare'", ImageView.class);
    target.videoController = Utils.findRequiredViewAsType(source, R.id.layout_video_card_control, "field 'videoController'", LinearLayout.class);
    target.videoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_card_player, "field 'videoPlayerLayout'", RelativeLayout.class);
    target.videoShareTipLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_card_sharetip, "field 'videoShareTipLayout'", LinearLayout.class);
    target.shareFrom = Utils.findRequiredViewAsType(source, R.id.video_share_from, "field 'shareFrom'", TextView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.videoPlayerWindow = Utils.findRequiredViewAsType(source, R.id.layout_video_card_player_layout, "field 'videoPlayerWindow'", RelativeLayout.class);
    target.videoOffline = Utils.findRequiredViewAsType(source, R.id.layout_video_card_offline, "field 'videoOffline'", LinearLayout.class);
    target.videoOfflineLink = Utils.findRequiredViewAsType(source, R.id.video_card_offline_link, "field 'videoOfflineLink'", TextView.class);
    target.videoCheckOnlineLink = Utils.findRequiredViewAsType(source, R.id.video_card_offline_check_online, "field 'videoCheckOnlineLink'", TextView.class);
    target.videoCloud = Utils.findRequiredViewAsType(source, R.id.video_cloud, "field 'videoCloud'", ImageView.class);
    // The firmware, battery and mobile-tip views below are required as well, so every layout used
    // for this row must include them.
    target.updatingFirmwareRl = Utils.findRequiredViewAsType(source, R.id.updating_firmware_rl, "field 'updatingFirmwareRl'", RelativeLayout.class);
    target.failFirmware = Utils.findRequiredViewAsType(source, R.id.fail_firmware_rl, "field 'failFirmware'", RelativeLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.bt_firmware_cancel, "field 'tvCancel'", TextView.class);
    target.tvRetry = Utils.findRequiredViewAsType(source, R.id.bt_firmware_retry, "field 'tvRetry'", TextView.class);
    target.batterLayout = Utils.findRequiredViewAsType(source, R.id.battery_layout, "field 'batterLayout'", LinearLayout.class);
    target.batteryTv = Utils.findRequiredViewAsType(source, R.id.battery_value, "field 'batteryTv'", TextView.class);
    target.batteryView = Utils.findRequiredViewAsType(source, R.id.battery, "field 'batteryView'", BatteryView.class);
    target.mobileTipRl = Utils.findRequiredViewAsType(source, R.id.mobile_notify_tip, "field 'mobileTipRl'", RelativeLayout.class);
    target.imgCanleMobieTip = Utils.findRequiredViewAsType(source, R.id.img_cancle_notify, "field 'imgCanleMobieTip'", ImageView.class);
    target.imgSafeGuard = Utils.findRequiredViewAsType(source, R.id.img_safeguard, "field 'imgSafeGuard'", ImageView.class);
  }

  /**
   * Overrides must call this implementation so that the holder fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    // Reads the field into a local so that the check and the clears below all work on one holder
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound view lets the row's views be released even when the holder object itself
    // outlives them.
    target.videoPlayerStart = null;
    target.videoLoading = null;
    target.videoName = null;
    target.videoType = null;
    target.videoInfoLayout = null;
    target.videoMessage = null;
    target.videoHistory = null;
    target.videoShare = null;
    target.videoController = null;
    target.videoPlayerLayout = null;
    target.videoShareTipLayout = null;
    target.shareFrom = null;
    target.videoThumbnail = null;
    target.videoPlayerWindow = null;
    target.videoOffline = null;
    target.videoOfflineLink = null;
    target.videoCheckOnlineLink = null;
    target.videoCloud = null;
    target.updatingFirmwareRl = null;
    target.failFirmware = null;
    target.tvCancel = null;
    target.tvRetry = null;
    target.batterLayout = null;
    target.batteryTv = null;
    target.batteryView = null;
    target.mobileTipRl = null;
    target.imgCanleMobieTip = null;
    target.imgSafeGuard = null;

    // Cleared last, so a second call to unbind hits the exception above instead of nulling the
    // fields again.
    this.target = null;
  }
}
