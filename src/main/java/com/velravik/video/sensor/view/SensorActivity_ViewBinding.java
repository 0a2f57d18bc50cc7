/*
 * Binds SensorActivity's annotated fields and click methods to views in its layout, and later
 * undoes that. The constructor finds each required view by id, stores it in the activity's field
 * and, for the three header buttons, sets click listeners that call the activity's handlers.
 * unbind then clears every field and listener, and can run only once.
 */
package com.velravik.video.sensor.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SensorActivity_ViewBinding<T extends SensorActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from the layout; the
   * description string names the field and method in that error.
   */
  @UiThread
  public SensorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sensor_title_back, "field 'imgTitleBack' and method 'onClickTitleBack'");
    target.imgTitleBack = Utils.castView(view, R.id.sensor_title_back, "field 'imgTitleBack'", ImageView.class);
    viewSource = view;
    // DebouncingOnClickListener drops further clicks that arrive while one is still being handled,
    // so a quick double tap calls onClickTitleBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.sensor_title_text, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sensor_title_setting, "field 'imgTitleSet' and method 'onClickSet'");
    target.imgTitleSet = Utils.castView(view, R.id.sensor_title_setting, "field 'imgTitleSet'", ImageView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.sensor_title_share, "field 'imgTitleShare' and method 'onClickShare'");
    target.imgTitleShare = Utils.castView(view, R.id.sensor_title_share, "field 'imgTitleShare'", ImageView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.imgSensorState = Utils.findRequiredViewAsType(source, R.id.img_sensor_state, "field 'imgSensorState'", ImageView.class);
    target.lowBattery = Utils.findRequiredViewAsType(source, R.id.lowbattery_layout, "field 'lowBattery'", RelativeLayout.class);
    target.tvLowBattery = Utils.findRequiredViewAsType(source, R.id.tv_lowbattery, "field 'tvLowBattery'", TextView.class);
    target.imgLowBattery = Utils.findRequiredViewAsType(source, R.id.img_lowbattery, "field 'imgLowBattery'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_warning_message, "field 'frameLayout'", FrameLayout.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException; the first call clears the
   * fields, detaches the listeners, and finally drops target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTitleBack = null;
    target.tvTitle = null;
    target.imgTitleSet = null;
    target.imgTitleShare = null;
    target.imgSensorState = null;
    target.lowBattery = null;
    target.tvLowBattery = null;
    target.imgLowBattery = null;
    target.frameLayout = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;

    this.target = null;
  }
}
