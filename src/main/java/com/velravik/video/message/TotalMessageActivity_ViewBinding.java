package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

/**
 * Binds the activity's views and click handlers. Every view here is required, so a layout missing
 * any of these ids fails at bind time.
 */
public class TotalMessageActivity_ViewBinding<T extends TotalMessageActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131297801;

  private View view2131298127;

  @UiThread
  public TotalMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    view2131297801 = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view1, "field 'mContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_system_message, "field 'rlSystemMsg' and method 'onClick'");
    target.rlSystemMsg = Utils.castView(view, R.id.rl_system_message, "field 'rlSystemMsg'", RelativeLayout.class);
    view2131298127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_total_msg, "field 'mRecyclerView'", RecyclerView.class);
    target.ivMessageIcon = Utils.findRequiredViewAsType(source, R.id.iv_message_icon, "field 'ivMessageIcon'", ImageView.class);
    target.ivSysRedDot = Utils.findRequiredViewAsType(source, R.id.iv_sys_red_dot, "field 'ivSysRedDot'", ImageView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageContent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessageContent'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivBack = null;
    target.mEmptyView = null;
    target.mContentView = null;
    target.rlSystemMsg = null;
    target.mRecyclerView = null;
    target.ivMessageIcon = null;
    target.ivSysRedDot = null;
    target.tvMessageTitle = null;
    target.tvMessageContent = null;
    target.tvMessageTime = null;

    // Listeners are cleared before the references are dropped, so the views no longer point back
    // to the activity.
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131298127.setOnClickListener(null);
    view2131298127 = null;

    this.target = null;
  }
}
