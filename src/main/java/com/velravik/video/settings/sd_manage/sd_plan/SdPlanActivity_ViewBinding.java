/*
 * Connects SdPlanActivity's views and click handlers. The constructor looks up the three TextViews
 * and stores them in the activity's package-private fields. It then attaches debouncing listeners
 * to five views, each forwarding to the matching @OnClick method. References to those clickable
 * views are kept so that unbind can detach the listeners and clear every field, after which the
 * binding cannot be used again.
 */
package com.velravik.video.settings.sd_manage.sd_plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SdPlanActivity_ViewBinding<T extends SdPlanActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can later remove the listener from this same view.
   */
  private View view2131296789;

  private View view2131296785;

  private View view2131296787;

  private View view2131296782;

  private View view2131296823;

  @UiThread
  public SdPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time, naming the quoted field or method, when a view is
    // missing from the layout.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    view2131296789 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not fire
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_end_time_rl, "method 'onClickEndTime'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_repeat_rl, "method 'onClickRepeat'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_ensure_iv, "method 'onClickEnsure'");
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;

    // Detaching the listeners drops their references to the activity.
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;

    this.target = null;
  }
}
