// Generated code from Butter Knife. Do not modify!
package com.velravik.video.settings.time.devicezone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the device time zone screen. It fills the activity's list field and
 * wires the action bar back button to onClickBack; unbind undoes both.
 */
public class DeviceTimeZoneActivity_ViewBinding implements Unbinder {
  private DeviceTimeZoneActivity target;

  private View view2131167482;

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(DeviceTimeZoneActivity target) {
    // The decor view of the activity's window is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTimeZoneActivity_ViewBinding(final DeviceTimeZoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or is not a ListView, so a wrong layout
    // fails at bind time rather than on first use.
    target.timeZoneLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_zone_lv, "field 'timeZoneLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.common_actionbar_back_btn, "method 'onClickBack'");
    // Kept so unbind can remove the listener.
    view2131167482 = view;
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
    DeviceTimeZoneActivity target = this.target;
    // A second unbind throws here instead of reaching the already nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeZoneLv = null;

    view2131167482.setOnClickListener(null);
    view2131167482 = null;
  }
}
