/*
 * Binds AqiHistoryActivity's annotated fields to views found under a given root, and wires its
 * click handler. The constructor looks up each id in source, casts the view to the field's type
 * and stores it on target. iv_left and iv_set also get click listeners that forward to
 * target.onClick. unbind reverses all of this: it nulls every bound field, removes both click
 * listeners and drops target, so a second call throws.
 */
package com.velravik.video.aqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class AqiHistoryActivity_ViewBinding<T extends AqiHistoryActivity> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the iv_left view so unbind can remove its click listener.
   */
  private View view2131297801;

  /**
   * Holds the iv_set view for the same purpose.
   */
  private View view2131297809;

  @UiThread
  public AqiHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has a
    // different type; the quoted text names the field in that error.
    target.pm25TrendCurve = Utils.findRequiredViewAsType(source, R.id.trend_curve_pm25, "field 'pm25TrendCurve'", HistoryDataView.class);
    target.pm25ScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view_pm25, "field 'pm25ScrollView'", TrendCurveScrollView.class);
    target.pm25Time = Utils.findRequiredViewAsType(source, R.id.tv_pm25_time, "field 'pm25Time'", TextView.class);
    target.pm25Value = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'pm25Value'", TextView.class);
    target.hchoValue = Utils.findRequiredViewAsType(source, R.id.tv_hcho_value, "field 'hchoValue'", TextView.class);
    target.hchoTime = Utils.findRequiredViewAsType(source, R.id.tv_hcho_time, "field 'hchoTime'", TextView.class);
    target.hchoTrendCurve = Utils.findRequiredViewAsType(source, R.id.trend_curve_hcho, "field 'hchoTrendCurve'", HistoryDataView.class);
    target.hchoScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view_hcho, "field 'hchoScrollView'", TrendCurveScrollView.class);
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tempValue'", TextView.class);
    target.tempTime = Utils.findRequiredViewAsType(source, R.id.tv_temp_time, "field 'tempTime'", TextView.class);
    target.tempTrendCurve = Utils.findRequiredViewAsType(source, R.id.trend_curve_temp, "field 'tempTrendCurve'", HistoryDataView.class);
    target.tempScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view_temp, "field 'tempScrollView'", TrendCurveScrollView.class);
    target.humidValue = Utils.findRequiredViewAsType(source, R.id.tv_humid_value, "field 'humidValue'", TextView.class);
    target.humidTime = Utils.findRequiredViewAsType(source, R.id.tv_humid_time, "field 'humidTime'", TextView.class);
    target.humidTrendCurve = Utils.findRequiredViewAsType(source, R.id.trend_curve_humid, "field 'humidTrendCurve'", HistoryDataView.class);
    target.humidScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view_humid, "field 'humidScrollView'", TrendCurveScrollView.class);
    View view;
    // Each click target is looked up once, then cast for its field, kept for unbind and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131297801 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards to onClick.
    // Both buttons share the activity's single handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClick'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityAqiHistory = Utils.findRequiredViewAsType(source, R.id.activity_aqi_history, "field 'activityAqiHistory'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pm25TrendCurve = null;
    target.pm25ScrollView = null;
    target.pm25Time = null;
    target.pm25Value = null;
    target.hchoValue = null;
    target.hchoTime = null;
    target.hchoTrendCurve = null;
    target.hchoScrollView = null;
    target.tempValue = null;
    target.tempTime = null;
    target.tempTrendCurve = null;
    target.tempScrollView = null;
    target.humidValue = null;
    target.humidTime = null;
    target.humidTrendCurve = null;
    target.humidScrollView = null;
    target.ivLeft = null;
    target.ivSet = null;
    target.activityAqiHistory = null;
    target.tvDate = null;

    // Removing the listeners stops the views from holding on to listeners that reference target.
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;

    // target is cleared last, so the guard above fires on any later call.
    this.target = null;
  }
}
