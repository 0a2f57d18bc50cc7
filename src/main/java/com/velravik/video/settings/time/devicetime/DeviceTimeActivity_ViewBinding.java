/*
 * Wires DeviceTimeActivity's two text fields and three click handlers (back, date row and time
 * row) to the layout. Each clicked view is kept so that unbind can remove its listener and release
 * the activity.
 */
package com.velravik.video.settings.time.devicetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class DeviceTimeActivity_ViewBinding<T extends DeviceTimeActivity> implements Unbinder {
  protected T target;

  private View view2131296823;

  private View view2131296713;

  private View view2131296716;

  @UiThread
  public DeviceTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The text views are required, so the constructor throws if the layout lacks either id.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_time_tv, "field 'timeTv'", TextView.class);
    // Only the click is bound here, so this view is kept in a field with no matching activity
    // field.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131296823 = view;
    // Debouncing keeps a double tap from opening two picker dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_date_rl, "method 'onClickDate'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_time_rl, "method 'onClickTime'");
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dateTv = null;
    target.timeTv = null;

    // Removing the listeners drops the references the anonymous handlers hold to target.
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296716.setOnClickListener(null);
    view2131296716 = null;

    this.target = null;
  }
}
