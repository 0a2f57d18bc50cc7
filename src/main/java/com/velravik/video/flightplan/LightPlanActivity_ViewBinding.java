/*
 * Binds LightPlanActivity's nine view fields by id inside a source view and wires five of them as
 * click targets: the start row, end row and days row, plus the two title-bar images. Each click
 * target is looked up once, cast to its field type, stored in a private field and given a
 * debouncing listener that calls the matching activity method. The three TextViews and the title
 * text are bound by type only. unbind nulls every field, detaches all five listeners and may run
 * only once per binding.
 */
package com.velravik.video.flightplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;

public class LightPlanActivity_ViewBinding<T extends LightPlanActivity> implements Unbinder {
  protected T target;

  /**
   * The five stored views exist only so unbind can remove their listeners. In binding order they
   * are start, end, days, save and close.
   */
  private View view2131297912;

  private View view2131297911;

  private View view2131297913;

  private View view2131297748;

  private View view2131297747;

  @UiThread
  public LightPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view backs both a field and a method, so the error text for a missing id names both.
    view = Utils.findRequiredView(source, R.id.light_plan_setting_start_time, "field 'light_plan_setting_start_time' and method 'setStartTime'");
    // castView raises an error naming the field if the view found is not a RelativeLayout.
    target.light_plan_setting_start_time = Utils.castView(view, R.id.light_plan_setting_start_time, "field 'light_plan_setting_start_time'", RelativeLayout.class);
    view2131297912 = view;
    // Debouncing stops a quick second tap from calling setStartTime again before the first click
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_plan_setting_end_time, "field 'light_plan_setting_end_time' and method 'setEndTime'");
    target.light_plan_setting_end_time = Utils.castView(view, R.id.light_plan_setting_end_time, "field 'light_plan_setting_end_time'", RelativeLayout.class);
    view2131297911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_plan_setting_week, "field 'light_plan_setting_week' and method 'setWeek'");
    target.light_plan_setting_week = Utils.castView(view, R.id.light_plan_setting_week, "field 'light_plan_setting_week'", RelativeLayout.class);
    view2131297913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWeek();
      }
    });
    // These three TextViews have no click handler, so they are bound by type and nothing is stored
    // for unbind.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.light_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.light_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_week_time = Utils.findRequiredViewAsType(source, R.id.light_week_time, "field 'tv_week_time'", TextView.class);
    // The right title image saves and the left one closes. Both are bound as ClickImageView.
    view = Utils.findRequiredView(source, R.id.img_titlebar_right, "field 'click_to_save' and method 'clickToSave'");
    target.click_to_save = Utils.castView(view, R.id.img_titlebar_right, "field 'click_to_save'", ClickImageView.class);
    view2131297748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSave();
      }
    });
    target.tv_titlebar_title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tv_titlebar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'click_to_close' and method 'clickToClose'");
    target.click_to_close = Utils.castView(view, R.id.img_titlebar_left, "field 'click_to_close'", ClickImageView.class);
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.light_plan_setting_start_time = null;
    target.light_plan_setting_end_time = null;
    target.light_plan_setting_week = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_week_time = null;
    target.click_to_save = null;
    target.tv_titlebar_title = null;
    target.click_to_close = null;

    // Listeners are removed through the stored views, because the target's fields were set to null
    // just above.
    view2131297912.setOnClickListener(null);
    view2131297912 = null;
    view2131297911.setOnClickListener(null);
    view2131297911 = null;
    view2131297913.setOnClickListener(null);
    view2131297913 = null;
    view2131297748.setOnClickListener(null);
    view2131297748 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;

    // Clearing target last marks the binding as used up for the null check at the top.
    this.target = null;
  }
}
