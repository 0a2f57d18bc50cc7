// Generated code from Butter Knife. Do not modify!
package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baoyz.widget.PullRefreshLayout;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up WarningMessageActivity's views by id, assigns them to its fields and sends back-view
 * clicks to its onClick; unbind undoes this.
 */
public class WarningMessageActivity_ViewBinding implements Unbinder {
  private WarningMessageActivity target;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131167387;

  @UiThread
  public WarningMessageActivity_ViewBinding(WarningMessageActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarningMessageActivity_ViewBinding(final WarningMessageActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not found; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    view2131167387 = view;
    // The debouncing listener ignores rapid repeat clicks, so onClick runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_warning_msg, "field 'mSwipeRefreshLayout'", PullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_warning_msg, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningMessageActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.tvTitle = null;

    // Removing the listener stops the view from keeping the activity reachable through it.
    view2131167387.setOnClickListener(null);
    view2131167387 = null;
  }
}
