/*
 * Uses Butter Knife to bind the views of a LightTimeTaskChooseStatusActivity layout to its fields
 * and to route clicks on eight views to its handler methods. The constructor finds each required
 * view under source, sets seven fields on the target, and keeps each clickable view in its own
 * field so that unbind can later detach its listener. unbind undoes all of this and drops the
 * target, so it may run only once; a second call throws.
 */
package com.velravik.video.light.timetask.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

/**
 * Generic in T so the same binding can fill in the fields and handlers of any subclass of the
 * activity.
 */
public class LightTimeTaskChooseStatusActivity_ViewBinding<T extends LightTimeTaskChooseStatusActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value is how unbind detects that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each view field from here down holds one clicked view only so that unbind can remove its
   * listener; the view stored here forwards to onClickOn.
   */
  private View view2131297904;

  private View view2131297902;

  private View view2131296632;

  private View view2131297888;

  private View view2131297892;

  private View view2131297887;

  private View view2131297889;

  private View view2131297890;

  /**
   * Must run on the UI thread. Field lookups come first, then listeners. If any id is missing
   * under source, the Utils lookup throws and names the field or method from its description
   * string.
   */
  @UiThread
  public LightTimeTaskChooseStatusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view before it is copied into its own field.
    View view;
    // The AsType variant also casts the found view, so a layout whose view has another type fails
    // here rather than at first use.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_text, "field 'mTitleText'", TextView.class);
    target.mShareView = Utils.findRequiredView(source, R.id.velravik_light_title_share, "field 'mShareView'");
    target.mSettingView = Utils.findRequiredView(source, R.id.velravik_light_title_setting, "field 'mSettingView'");
    target.mOnSelectIv = Utils.findRequiredView(source, R.id.light_choose_status_on_select_iv, "field 'mOnSelectIv'");
    target.mOffSelectIv = Utils.findRequiredView(source, R.id.light_choose_status_off_select_iv, "field 'mOffSelectIv'");
    target.mBrightnessBar = Utils.findRequiredViewAsType(source, R.id.light_activity_brightness, "field 'mBrightnessBar'", SeekBar.class);
    target.mOnDetailVg = Utils.findRequiredViewAsType(source, R.id.light_time_task_choose_on_ll, "field 'mOnDetailVg'", ViewGroup.class);
    // The description string names the target method and is used only in the error if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.light_choose_status_on_rl, "method 'onClickOn'");
    view2131297904 = view;
    // The debouncing listener suppresses a burst of repeated taps, so one quick double tap calls
    // onClickOn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOn();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_choose_status_off_rl, "method 'onClickOff'");
    view2131297902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_light_title_back, "method 'onClickBack'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_time_task_choose_color_light_rl, "method 'onClickColorLight'");
    view2131297888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColorLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_time_task_choose_color_warm_rl, "method 'onClickColorWarm'");
    view2131297892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColorWarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_time_task_choose_color_fresh_rl, "method 'onClickColorFresh'");
    view2131297887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColorFresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_time_task_choose_color_romantic_rl, "method 'onClickColorRomantic'");
    view2131297889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColorRomantic();
      }
    });
    // The color selector is the only clickable view here looked up by an id ending in _fl rather
    // than _rl; it is handled the same way.
    view = Utils.findRequiredView(source, R.id.light_time_task_choose_color_selector_fl, "method 'onClickColorSelector'");
    view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickColorSelector();
      }
    });
  }

  /**
   * Tears down everything the constructor set up, on the target and on the stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the target's fields means the activity no longer holds its views once they are torn
    // down.
    target.mTitleText = null;
    target.mShareView = null;
    target.mSettingView = null;
    target.mOnSelectIv = null;
    target.mOffSelectIv = null;
    target.mBrightnessBar = null;
    target.mOnDetailVg = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener captures target and would otherwise keep it reachable from the view.
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
    view2131297902.setOnClickListener(null);
    view2131297902 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297888.setOnClickListener(null);
    view2131297888 = null;
    view2131297892.setOnClickListener(null);
    view2131297892 = null;
    view2131297887.setOnClickListener(null);
    view2131297887 = null;
    view2131297889.setOnClickListener(null);
    view2131297889 = null;
    view2131297890.setOnClickListener(null);
    view2131297890 = null;

    // Done last so that the null check above fires on any later call.
    this.target = null;
  }
}
