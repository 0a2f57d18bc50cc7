/*
 * Binds and releases the three view fields of a local user list row for ButterKnife. The
 * constructor looks up each view by id in the row's root and stores it on the holder, and fails if
 * a view is missing or has the wrong type. unbind clears those fields and then the target.
 */
package com.velravik.video.smartlock.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class LocalUserRecyclerViewAdapter$ViewHolder_ViewBinding<T extends LocalUserRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LocalUserRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserAlias = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'tvUserAlias'", TextView.class);
    target.rlUserItem = Utils.findRequiredViewAsType(source, R.id.rl_user_item, "field 'rlUserItem'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the first call has already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserIcon = null;
    target.tvUserAlias = null;
    target.rlUserItem = null;

    this.target = null;
  }
}
