/*
 * Connects the activity's layout to its fields and click handler through ButterKnife. The
 * constructor looks up each required view in source and assigns it to a target field. It routes
 * iv_left and tv_add_user clicks to target.onClick through ButterKnife's debouncing listener.
 * unbind reverses all of this and can run only once.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SharedFriendListActivity_ViewBinding<T extends SharedFriendListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked views so unbind can detach their listeners after the target fields are
   * cleared.
   */
  private View view2131297801;

  private View view2131298428;

  @UiThread
  public SharedFriendListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener; the message names both, for the error on
    // a missing view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    view2131297801 = view;
    // Forwards to the activity's onClick, dropping rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_share_friend, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_user, "field 'tvAddUser' and method 'onClick'");
    target.tvAddUser = Utils.castView(view, R.id.tv_add_user, "field 'tvAddUser'", TextView.class);
    view2131298428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlShareHint = Utils.findRequiredViewAsType(source, R.id.rl_share_hint, "field 'rlShareHint'", RelativeLayout.class);
    target.tvShareHint = Utils.findRequiredViewAsType(source, R.id.tv_share_hint, "field 'tvShareHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.recyclerview = null;
    target.tvAddUser = null;
    target.rlShareHint = null;
    target.tvShareHint = null;

    // Listeners are removed so the views no longer call into the released activity.
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131298428.setOnClickListener(null);
    view2131298428 = null;
  }
}
