/*
 * Finds each view of a card layout by id and stores it in the matching field of a
 * GarageAndDoorBellViewHolder, then clears those fields again on request. The constructor fills
 * every field from the given source view using Butter Knife's required lookup, which throws if an
 * id is absent or the view has a different type; the quoted string names the field in that error
 * message. unbind reverses the work by nulling each field and then the held target. A second
 * unbind call therefore throws, so each binding is cleared exactly once.
 */
package com.velravik.video.mainpage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class GarageDoorAdapter$GarageAndDoorBellViewHolder_ViewBinding<T extends GarageDoorAdapter.GarageAndDoorBellViewHolder>
        implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * The holder's fields are assigned directly, so they must stay non-private and this class must
     * share their package. Each lookup searches the source view tree for the id, so source must be
     * the inflated card that contains all twenty-two ids.
     */
    @UiThread
    public GarageDoorAdapter$GarageAndDoorBellViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
        target.videoPlayerStart = Utils.findRequiredViewAsType(source, R.id.video_player_start, "field 'videoPlayerStart'", ImageView.class);
        target.videoName = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'videoName'", TextView.class);
        target.videoType = Utils.findRequiredViewAsType(source, R.id.video_type, "field 'videoType'", TextView.class);
        target.videoInfoLayout = Utils.findRequiredViewAsType(source, R.id.video_info_layout, "field 'videoInfoLayout'", LinearLayout.class);
        target.videoMessage = Utils.findRequiredViewAsType(source, R.id.video_message, "field 'videoMessage'", ImageView.class);
        target.videoHistory = Utils.findRequiredViewAsType(source, R.id.video_history, "field 'videoHistory'", ImageView.class);
        target.videoShare = Utils.findRequiredViewAsType(source, R.id.video_share, "field 'videoShare'", ImageView.class);
        target.videoShareFrom = Utils.findRequiredViewAsType(source, R.id.video_share_from, "field 'videoShareFrom'", TextView.class);
        target.videoPlayerWindow = Utils.findRequiredViewAsType(source, R.id.layout_video_card_player_layout, "field 'videoPlayerWindow'", RelativeLayout.class);
        target.videoController = Utils.findRequiredViewAsType(source, R.id.layout_video_card_control, "field 'videoController'", LinearLayout.class);
        target.videoShareTipLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_card_sharetip, "field 'videoShareTipLayout'", LinearLayout.class);
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.video_card_cover, "field 'videoCover'", ImageView.class);
        target.videoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_card_player, "field 'videoPlayerLayout'", RelativeLayout.class);
        target.videoOffline = Utils.findRequiredViewAsType(source, R.id.layout_video_card_offline, "field 'videoOffline'", LinearLayout.class);
        target.videoOfflineLink = Utils.findRequiredViewAsType(source, R.id.video_card_offline_link, "field 'videoOfflineLink'", TextView.class);
        target.videoCheckOnlineLink = Utils.findRequiredViewAsType(source, R.id.video_card_offline_check_online, "field 'videoCheckOnlineLink'", TextView.class);
        target.videoCloud = Utils.findRequiredViewAsType(source, R.id.video_cloud, "field 'videoCloud'", ImageView.class);
        target.updatingFirmwareRl = Utils.findRequiredViewAsType(source, R.id.updating_firmware_rl, "field 'updatingFirmwareRl'", RelativeLayout.class);
        target.failFirmware = Utils.findRequiredViewAsType(source, R.id.fail_firmware_rl, "field 'failFirmware'", RelativeLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.bt_firmware_cancel, "field 'tvCancel'", TextView.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.bt_firmware_retry, "field 'tvRetry'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the clears below all use one reference; a null here
        // means unbind has already run.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.videoThumbnail = null;
        target.videoPlayerStart = null;
        target.videoName = null;
        target.videoType = null;
        target.videoInfoLayout = null;
        target.videoMessage = null;
        target.videoHistory = null;
        target.videoShare = null;
        target.videoShareFrom = null;
        target.videoPlayerWindow = null;
        target.videoController = null;
        target.videoShareTipLayout = null;
        target.videoCover = null;
        target.videoPlayerLayout = null;
        target.videoOffline = null;
        target.videoOfflineLink = null;
        target.videoCheckOnlineLink = null;
        target.videoCloud = null;
        target.updatingFirmwareRl = null;
        target.failFirmware = null;
        target.tvCancel = null;
        target.tvRetry = null;
        // Clearing the target last makes any later call fail the check above instead of silently
        // nulling fields again.
        this.target = null;
    }
}
