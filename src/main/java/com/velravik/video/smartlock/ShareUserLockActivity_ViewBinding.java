/*
 * Wires the views of ShareUserLockActivity's layout into its fields and routes clicks on the back
 * arrow, the add-user text and both section headers to the activity's handlers. The constructor
 * looks up every view by ID through Butter Knife's required-view lookups. It keeps each clickable
 * view so that unbind can later detach its listener. unbind nulls the activity's view fields,
 * removes the four listeners and drops the target, and a second call throws IllegalStateException.
 */
package com.velravik.video.smartlock;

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

public class ShareUserLockActivity_ViewBinding<T extends ShareUserLockActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View tvAddUserView;

  private View remoteUserListLayoutView;

  private View localUserListLayoutView;

  @UiThread
  public ShareUserLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // does not run onClickBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.remoteUserRCView = Utils.findRequiredViewAsType(source, R.id.recyclerview_lock_share_user, "field 'remoteUserRCView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_user, "field 'tvAddUser' and method 'onClickAdduser'");
    target.tvAddUser = Utils.castView(view, R.id.tv_add_user, "field 'tvAddUser'", TextView.class);
    tvAddUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdduser();
      }
    });
    target.rlShareHint = Utils.findRequiredViewAsType(source, R.id.rl_share_hint, "field 'rlShareHint'", RelativeLayout.class);
    target.localUserRCView = Utils.findRequiredViewAsType(source, R.id.recyclerview_lock_local_user, "field 'localUserRCView'", RecyclerView.class);
    target.rlLocalHint = Utils.findRequiredViewAsType(source, R.id.rl_local_hint, "field 'rlLocalHint'", RelativeLayout.class);
    target.remoteShareUser = Utils.findRequiredViewAsType(source, R.id.remote_user_list, "field 'remoteShareUser'", TextView.class);
    target.remoteShareUserRight = Utils.findRequiredViewAsType(source, R.id.remote_user_list_right, "field 'remoteShareUserRight'", ImageView.class);
    target.localUser = Utils.findRequiredViewAsType(source, R.id.local_user_list, "field 'localUser'", TextView.class);
    target.localUserRight = Utils.findRequiredViewAsType(source, R.id.local_user_list_right, "field 'localUserRight'", ImageView.class);
    // The header layouts have no field in the activity. They are looked up only to attach the
    // expand and collapse toggles.
    view = Utils.findRequiredView(source, R.id.remote_user_list_layout, "method 'onClickRemoteList'");
    remoteUserListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoteList();
      }
    });
    view = Utils.findRequiredView(source, R.id.local_user_list_layout, "method 'onClickLocalList'");
    localUserListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocalList();
      }
    });
  }

  /**
   * Clearing the fields and listeners drops the references between the views and the activity. The
   * target null check makes a repeated call fail immediately instead of dereferencing the
   * already-nulled views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.remoteUserRCView = null;
    target.tvAddUser = null;
    target.rlShareHint = null;
    target.localUserRCView = null;
    target.rlLocalHint = null;
    target.remoteShareUser = null;
    target.remoteShareUserRight = null;
    target.localUser = null;
    target.localUserRight = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddUserView.setOnClickListener(null);
    tvAddUserView = null;
    remoteUserListLayoutView.setOnClickListener(null);
    remoteUserListLayoutView = null;
    localUserListLayoutView.setOnClickListener(null);
    localUserListLayoutView = null;

    this.target = null;
  }
}
