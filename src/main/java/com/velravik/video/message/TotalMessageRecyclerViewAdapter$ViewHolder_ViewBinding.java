/*
 * Binds the six views of one message row into the fields of a
 * TotalMessageRecyclerViewAdapter.ViewHolder and later clears them through ButterKnife's Unbinder
 * contract. The constructor looks up each id in the row view, casts it and stores it on the
 * holder; unbind nulls the same fields and drops the holder reference.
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

public final class TotalMessageRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TotalMessageRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public TotalMessageRecyclerViewAdapter$ViewHolder_ViewBinding(TotalMessageRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails with an exception when the row layout lacks the id or holds another
    // view type. The quoted field text names the field in that error.
    target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
    target.ivWarnRedDot = Utils.findRequiredViewAsType(source, R.id.iv_warn_red_dot, "field 'ivWarnRedDot'", ImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.rlMessageRoot = Utils.findRequiredViewAsType(source, R.id.rl_message_root, "field 'rlMessageRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TotalMessageRecyclerViewAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind call throws instead of nulling an already
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessageIcon = null;
    target.ivWarnRedDot = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvMessageTime = null;
    target.rlMessageRoot = null;
  }
}
