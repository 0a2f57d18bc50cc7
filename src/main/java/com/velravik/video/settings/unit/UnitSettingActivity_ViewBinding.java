/*
 * Connects UnitSettingActivity's annotated fields and click methods to views in the inflated
 * layout. The constructor looks up each id in source and lets Utils fail if a required view is
 * missing or has the wrong type. It stores each view on the target and, for the three clickable
 * views, installs a DebouncingOnClickListener that calls the matching activity method. unbind
 * reverses this: it nulls the target's fields, detaches and drops the three listeners, then clears
 * target, so a second call throws.
 */
package com.velravik.video.settings.unit;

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

public class UnitSettingActivity_ViewBinding<T extends UnitSettingActivity> implements Unbinder {
  protected T target;

  /**
   * These three view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131298976;

  private View view2131296829;

  private View view2131296830;

  @UiThread
  public UnitSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.unit_temperature_title_back, "field 'imgBack' and method 'onClickBack'");
    target.imgBack = Utils.castView(view, R.id.unit_temperature_title_back, "field 'imgBack'", ClickImageView.class);
    view2131298976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_unit_c_rl, "field 'unitCRl' and method 'onClickUnitC'");
    target.unitCRl = Utils.castView(view, R.id.velravik_unit_c_rl, "field 'unitCRl'", RelativeLayout.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnitC();
      }
    });
    // The label views get no listener, so they are bound by type only.
    target.tvUnitC = Utils.findRequiredViewAsType(source, R.id.tv_unit_c, "field 'tvUnitC'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_unit_f_rl, "field 'unitFRl' and method 'onClickUnitF'");
    target.unitFRl = Utils.castView(view, R.id.velravik_unit_f_rl, "field 'unitFRl'", RelativeLayout.class);
    view2131296830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUnitF();
      }
    });
    target.tvUnitF = Utils.findRequiredViewAsType(source, R.id.tv_unit_f, "field 'tvUnitF'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.unitCRl = null;
    target.tvUnitC = null;
    target.unitFRl = null;
    target.tvUnitF = null;

    view2131298976.setOnClickListener(null);
    view2131298976 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296830.setOnClickListener(null);
    view2131296830 = null;

    this.target = null;
  }
}
