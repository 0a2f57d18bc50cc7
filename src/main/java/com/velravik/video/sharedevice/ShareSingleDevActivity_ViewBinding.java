/*
 * Wires ShareSingleDevActivity's title text and friend RecyclerView fields to the views found by
 * id in the given root. Clicks on the back icon and the share-to-other button go through
 * debouncing listeners to OnClickBackBtn and onClickShareToOther. unbind clears both fields,
 * detaches both listeners and drops the target, and a second call throws.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class ShareSingleDevActivity_ViewBinding<T extends ShareSingleDevActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View backView;

  private View shareToOtherView;

  @UiThread
  public ShareSingleDevActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mRvSharedFriends = Utils.findRequiredViewAsType(source, R.id.rv_shared_friends, "field 'mRvSharedFriends'", RecyclerView.class);
    // The back icon has no field in the activity; it is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'OnClickBackBtn'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickBackBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_to_other, "method 'onClickShareToOther'");
    shareToOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareToOther();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings may be cleared only once; target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRvSharedFriends = null;

    // Listeners are detached before the references are dropped, so later clicks no longer reach
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    shareToOtherView.setOnClickListener(null);
    shareToOtherView = null;

    this.target = null;
  }
}
