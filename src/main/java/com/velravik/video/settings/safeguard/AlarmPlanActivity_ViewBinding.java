/*
 * Binds AlarmPlanActivity's three TextViews and five click targets to the view tree rooted at
 * source, and clears them again in unbind. Each click target gets a DebouncingOnClickListener that
 * forwards to the matching @OnClick method of the activity. The clicked views are kept in fields
 * only so unbind can remove their listeners. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.velravik.video.settings.safeguard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class AlarmPlanActivity_ViewBinding<T extends AlarmPlanActivity> implements Unbinder {
  protected T target;

  /**
   * One field per clickable view bound below, kept so unbind() can detach its listener.
   */
  private View view2131296823;

  private View view2131296789;

  private View view2131296785;

  private View view2131296787;

  private View view2131298383;

  @UiThread
  public AlarmPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails when a view is missing or of another type; the quoted text names the field or method
    // in that error.
    target.startTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_start_time_tv, "field 'startTv'", TextView.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_end_time_tv, "field 'endTv'", TextView.class);
    target.repeatTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_plan_repeat_tv, "field 'repeatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131296823 = view;
    // Debouncing drops a click that follows another too closely, so rapid taps don't open two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_plan_start_time_rl, "method 'onClickStartTime'");
    view2131296789 = view;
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
    view = Utils.findRequiredView(source, R.id.title_ensure, "method 'onClickEnsure'");
    view2131298383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTv = null;
    target.endTv = null;
    target.repeatTv = null;

    // Removing the listeners stops the views from reaching the activity through them after unbind.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131298383.setOnClickListener(null);
    view2131298383 = null;

    this.target = null;
  }
}
