/*
 * Connects a TimerDialog to its views: the constructor looks up the two time pickers and the save
 * button in the source view by id, stores them in the dialog's fields, and routes button clicks to
 * saveTime. unbind reverses this, so it may run once per binding.
 */
package com.velravik.video.flightplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.velravik.superapp.R;

public class TimerDialog_ViewBinding<T extends TimerDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the save button so unbind can remove the click listener it attached.
   */
  private View view2131298151;

  @UiThread
  public TimerDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong view type.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TimePicker.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.save_time_btn, "field 'saveBtn' and method 'saveTime'");
    target.saveBtn = Utils.castView(view, R.id.save_time_btn, "field 'saveBtn'", BootstrapButton.class);
    view2131298151 = view;
    // The debouncing listener drops quick repeat clicks, so saveTime is not fired twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.startTime = null;
    target.endTime = null;
    target.saveBtn = null;

    // Removing the listener drops the button's reference to the dialog.
    view2131298151.setOnClickListener(null);
    view2131298151 = null;

    this.target = null;
  }
}
