/*
 * Connects a SafeGuardPlanActivity to its inflated layout. The constructor finds each view by id
 * inside source, stores it into the activity's fields and attaches click listeners that call the
 * activity's handler methods. Views that carry a listener are also kept in fields here so that
 * unbind can detach them. unbind clears the activity fields and listeners and drops the target,
 * and a second call throws IllegalStateException.
 */
package com.velravik.video.settings.safeguard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.widget.CustomSeekBar;

public class SafeGuardPlanActivity_ViewBinding<T extends SafeGuardPlanActivity> implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Views with listeners, kept only so unbind can remove those listeners.
   */
  private View view2131296336;

  private View view2131298378;

  private View view2131298383;

  private View view2131298144;

  private View view2131298145;

  private View view2131298140;

  private View view2131298142;

  @UiThread
  public SafeGuardPlanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout mismatch fails here rather than later.
    target.imgAlldaySelected = Utils.findRequiredViewAsType(source, R.id.img_allday_select, "field 'imgAlldaySelected'", ImageView.class);
    target.imgCustomSelected = Utils.findRequiredViewAsType(source, R.id.img_custom_select, "field 'imgCustomSelected'", ImageView.class);
    // This view is both a field and a click target, so it is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.add_safeguard_time_sustom, "field 'imgAddPlan' and method 'onClickAddPlan'");
    target.imgAddPlan = Utils.castView(view, R.id.add_safeguard_time_sustom, "field 'imgAddPlan'", TextView.class);
    view2131296336 = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a fast double
    // tap runs onClickAddPlan once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddPlan();
      }
    });
    target.tvMotion = Utils.findRequiredViewAsType(source, R.id.safeguard_motion_tv, "field 'tvMotion'", TextView.class);
    target.tvSound = Utils.findRequiredViewAsType(source, R.id.safeguard_sound_tv, "field 'tvSound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.safeguard_motion_rl, "field 'motionRl' and method 'onClickMotion'");
    target.motionRl = Utils.castView(view, R.id.safeguard_motion_rl, "field 'motionRl'", RelativeLayout.class);
    view2131298140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.safeguard_sound_rl, "field 'soundRl' and method 'onClickSound'");
    target.soundRl = Utils.castView(view, R.id.safeguard_sound_rl, "field 'soundRl'", RelativeLayout.class);
    view2131298142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound();
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.alarmPlanLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_list_lv, "field 'alarmPlanLv'", ListView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_duration, "field 'seekBar'", CustomSeekBar.class);
    // The two mode rows have no field and are bound only for their click handlers.
    view = Utils.findRequiredView(source, R.id.safeguard_time_allday_rl, "method 'onClickAllDay'");
    view2131298144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.safeguard_time_custom_rl, "method 'onClickCustom'");
    view2131298145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCustom();
      }
    });
    // The back and ensure views route to the unsaved-changes check and to the save.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickBack'");
    view2131298378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity without references to the unbound views.
    target.imgAlldaySelected = null;
    target.imgCustomSelected = null;
    target.imgAddPlan = null;
    target.tvMotion = null;
    target.tvSound = null;
    target.motionRl = null;
    target.soundRl = null;
    target.tvDuration = null;
    target.alarmPlanLv = null;
    target.seekBar = null;

    // Listeners are removed before the stored views are released, so a late click cannot reach the
    // activity.
    view2131296336.setOnClickListener(null);
    view2131296336 = null;
    view2131298140.setOnClickListener(null);
    view2131298140 = null;
    view2131298142.setOnClickListener(null);
    view2131298142 = null;
    view2131298144.setOnClickListener(null);
    view2131298144 = null;
    view2131298145.setOnClickListener(null);
    view2131298145 = null;
    view2131298378.setOnClickListener(null);
    view2131298378 = null;
    view2131298383.setOnClickListener(null);
    view2131298383 = null;

    this.target = null;
  }
}
