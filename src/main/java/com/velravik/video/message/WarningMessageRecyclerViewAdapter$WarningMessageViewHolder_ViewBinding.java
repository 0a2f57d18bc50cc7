/*
 * Connects a message row holder to its layout by looking up each of its nine views by id and
 * storing them on the holder, and clears them again on unbind.
 */
package com.velravik.video.message;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public final class WarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding implements Unbinder {
    private WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target;

    @UiThread
    public WarningMessageRecyclerViewAdapter$WarningMessageViewHolder_ViewBinding(
            WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // inflated row or the view has another type, so the layout and the holder fields must stay
        // in step.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_item_date, "field 'tvDate'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_msg_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_item_msg_content, "field 'tvContent'", TextView.class);
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_item_snapshot, "field 'ivThumb'", ImageView.class);
        target.ivTriangle = Utils.findRequiredViewAsType(source, R.id.iv_item_triangle, "field 'ivTriangle'", ImageView.class);
        target.rlBody = Utils.findRequiredViewAsType(source, R.id.rl_item_body, "field 'rlBody'", RelativeLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_item_time, "field 'tvTime'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    }

    @Override
    public void unbind() {
        WarningMessageRecyclerViewAdapter.WarningMessageViewHolder target = this.target;
        // The holder reference doubles as the bound flag: once unbind has run it is null, and a
        // second call throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvDate = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.ivThumb = null;
        target.ivTriangle = null;
        target.rlBody = null;
        target.tvTime = null;
        target.tvChannel = null;

        // Dropping the holder reference lets the holder be collected and marks this binding as
        // used up.
        this.target = null;
    }
}
