/*
 * Binds LightOnTimeDialog's four view fields to views found by id inside a source view, and wires
 * the two image buttons to close and saveAndClose. The constructor does every lookup. unbind
 * reverses them once, clearing the fields and click listeners, and throws if called again. The two
 * stored views are kept only so unbind can detach their listeners.
 */
package com.velravik.video.flightplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class LightOnTimeDialog_ViewBinding<T extends LightOnTimeDialog> implements Unbinder {
  protected T target;

  private View view2131297919;

  private View view2131297920;

  @UiThread
  public LightOnTimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or the view has
    // the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.light_timing_title, "field 'tv_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.light_timing_close, "field 'img_close' and method 'close'");
    target.img_close = Utils.castView(view, R.id.light_timing_close, "field 'img_close'", ImageView.class);
    view2131297919 = view;
    // The debouncing listener lets one tap through at a time, so rapid taps do not call close
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // This view backs both a field and a method, so its error text names both.
    view = Utils.findRequiredView(source, R.id.light_timing_save_and_close, "field 'img_save_close' and method 'saveAndClose'");
    target.img_save_close = Utils.castView(view, R.id.light_timing_save_and_close, "field 'img_save_close'", ImageView.class);
    view2131297920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndClose();
      }
    });
    // timePicker is bound last, but still inside the constructor, so it is set before any click
    // can reach saveAndClose.
    target.timePicker = Utils.findRequiredViewAsType(source, R.id.light_timing_timer_picker, "field 'timePicker'", TimePicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.img_close = null;
    target.img_save_close = null;
    target.timePicker = null;

    // Listeners are removed through the stored views, because the target's fields were nulled just
    // above.
    view2131297919.setOnClickListener(null);
    view2131297919 = null;
    view2131297920.setOnClickListener(null);
    view2131297920 = null;

    this.target = null;
  }
}
