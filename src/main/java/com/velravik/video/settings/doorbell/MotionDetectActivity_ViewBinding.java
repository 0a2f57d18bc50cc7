/*
 * Connects MotionDetectActivity to its layout through ButterKnife: the constructor finds each
 * required view by id, stores it in the activity's fields and attaches click listeners that call
 * the activity's handler methods. Views with click handlers are also kept in this object's own
 * fields so unbind can detach their listeners. unbind clears the activity's fields and these
 * references, and may run only once per binding.
 */
package com.velravik.video.settings.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;
import com.galvotra.toggle.SmoothToggleButton;

public class MotionDetectActivity_ViewBinding<T extends MotionDetectActivity> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The view2131… fields each keep one clickable view so unbind can remove its listener.
   */
  private View view2131297999;

  private View view2131297994;

  private View view2131296492;

  private View view2131296490;

  private View view2131296494;

  private View view2131296495;

  private View view2131296493;

  private View view2131296489;

  private View view2131296491;

  private View view2131298003;

  private View view2131297996;

  private View view2131297990;

  @UiThread
  public MotionDetectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field or
    // method in that error message.
    target.mParent = Utils.findRequiredView(source, R.id.activity_motion_detect, "field 'mParent'");
    view = Utils.findRequiredView(source, R.id.motion_detect_title_back, "field 'titleBack' and method 'onClickTitleBack'");
    // castView checks the found view against the field type, so a layout change to another widget
    // class fails here instead of at a later use.
    target.titleBack = Utils.castView(view, R.id.motion_detect_title_back, "field 'titleBack'", ClickImageView.class);
    view2131297999 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
    // Views with no click handler are only found, cast and assigned, without a stored reference.
    target.detectStb = Utils.findRequiredViewAsType(source, R.id.motion_detect_mode_stb, "field 'detectStb'", SmoothToggleButton.class);
    // The sensitivity row is both a field, shown and hidden by the detection switch, and a click
    // target that opens the sensitivity screen.
    view = Utils.findRequiredView(source, R.id.motion_detect_sensitivity_rl, "field 'sensitivityRl' and method 'onClickSensitivity'");
    target.sensitivityRl = Utils.castView(view, R.id.motion_detect_sensitivity_rl, "field 'sensitivityRl'", RelativeLayout.class);
    view2131297994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSensitivity();
      }
    });
    target.detectTimeRl = Utils.findRequiredViewAsType(source, R.id.motion_detect_time_rl, "field 'detectTimeRl'", RelativeLayout.class);
    target.detectPlanRl = Utils.findRequiredViewAsType(source, R.id.motion_detect_plan_rl, "field 'detectPlanRl'", LinearLayout.class);
    target.motionTimeStb = Utils.findRequiredViewAsType(source, R.id.motion_detect_time_stb, "field 'motionTimeStb'", SmoothToggleButton.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.motion_detect_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_motion_detect_end_time, "field 'tvEndTime'", TextView.class);
    // Each weekday button is stored on the activity for restyling and wired to the handler that
    // passes its day number to setWeekBtn.
    view = Utils.findRequiredView(source, R.id.btn_motion_sun, "field 'btnSun' and method 'onClicksunday'");
    target.btnSun = Utils.castView(view, R.id.btn_motion_sun, "field 'btnSun'", Button.class);
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksunday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_mon, "field 'btnMon' and method 'onClickMonday'");
    target.btnMon = Utils.castView(view, R.id.btn_motion_mon, "field 'btnMon'", Button.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMonday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_tue, "field 'btnTue' and method 'onClickTuesday'");
    target.btnTue = Utils.castView(view, R.id.btn_motion_tue, "field 'btnTue'", Button.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTuesday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_wed, "field 'btnWed' and method 'onClickWedndday'");
    target.btnWed = Utils.castView(view, R.id.btn_motion_wed, "field 'btnWed'", Button.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWedndday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_thu, "field 'btnThu' and method 'onClickThursday'");
    target.btnThu = Utils.castView(view, R.id.btn_motion_thu, "field 'btnThu'", Button.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThursday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_fri, "field 'btnFri' and method 'onClickFriday'");
    target.btnFri = Utils.castView(view, R.id.btn_motion_fri, "field 'btnFri'", Button.class);
    view2131296489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFriday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_motion_sat, "field 'btnSat' and method 'onClickSaturday'");
    target.btnSat = Utils.castView(view, R.id.btn_motion_sat, "field 'btnSat'", Button.class);
    view2131296491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaturday();
      }
    });
    // The save button and both time rows only need click handlers, so they get no activity field.
    view = Utils.findRequiredView(source, R.id.motion_title_save, "method 'onClickSave'");
    view2131298003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.motion_detect_start_time_rl, "method 'OnClickStartTime'");
    view2131297996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.motion_detect_end_time_rl, "method 'OnClickEndTime'");
    view2131297990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEndTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check runs first so a repeated unbind throws before any field access.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be released while the activity object
    // still exists.
    target.mParent = null;
    target.titleBack = null;
    target.detectStb = null;
    target.sensitivityRl = null;
    target.detectTimeRl = null;
    target.detectPlanRl = null;
    target.motionTimeStb = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.btnSun = null;
    target.btnMon = null;
    target.btnTue = null;
    target.btnWed = null;
    target.btnThu = null;
    target.btnFri = null;
    target.btnSat = null;

    // Each listener is removed before its reference is dropped, since afterwards this object
    // cannot reach the view again.
    view2131297999.setOnClickListener(null);
    view2131297999 = null;
    view2131297994.setOnClickListener(null);
    view2131297994 = null;
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296491.setOnClickListener(null);
    view2131296491 = null;
    view2131298003.setOnClickListener(null);
    view2131298003 = null;
    view2131297996.setOnClickListener(null);
    view2131297996 = null;
    view2131297990.setOnClickListener(null);
    view2131297990 = null;

    // Clearing target last marks the binding as spent for the check at the start of unbind.
    this.target = null;
  }
}
