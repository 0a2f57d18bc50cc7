/*
 * Fills the sharing-row holder's round photo, alias, next button and already-shared label from the
 * item view using ButterKnife lookups that fail on a missing view. unbind nulls the four fields
 * and throws if the binding was already cleared.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.CircleImageView;
import com.velravik.video.view.ClickImageView;

public class SharedFriendsAdapter$SharedFriendsViewHolder_ViewBinding<T extends SharedFriendsAdapter.SharedFriendsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SharedFriendsAdapter$SharedFriendsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'photoView'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_alias, "field 'userNameTv'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", ClickImageView.class);
    target.hasSharedTv = Utils.findRequiredViewAsType(source, R.id.tv_has_shared, "field 'hasSharedTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.photoView = null;
    target.userNameTv = null;
    target.nextBtn = null;
    target.hasSharedTv = null;
  }
}
