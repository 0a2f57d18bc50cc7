// Generated code from Butter Knife. Do not modify!
package com.velravik.video.settings.powerfreq;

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
 * Binds the power frequency list of PowerFrequencyActivity and sends taps on the title's left
 * button to onClickBack.
 */
public class PowerFrequencyActivity_ViewBinding implements Unbinder {
  private PowerFrequencyActivity target;

  /**
   * The left button is held here only so unbind can remove its listener, since the activity has no
   * field for it.
   */
  private View view2131167701;

  @UiThread
  public PowerFrequencyActivity_ViewBinding(PowerFrequencyActivity target) {
    // Searches the window's decor view, so setContentView must have run first; a missing list or
    // button throws an IllegalStateException that names the field or method.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerFrequencyActivity_ViewBinding(final PowerFrequencyActivity target, View source) {
    this.target = target;

    View view;
    target.powerLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_power_freq_lv, "field 'powerLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.title_left_btn, "method 'onClickBack'");
    view2131167701 = view;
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
    PowerFrequencyActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.powerLv = null;

    view2131167701.setOnClickListener(null);
    view2131167701 = null;
  }
}
