/*
 * Connects AqiMainActivity's annotated fields and click methods to the views of its layout. The
 * constructor looks up each view by id in source, fails with a message naming the field if a view
 * is missing or has the wrong type, and attaches click listeners that forward to the activity's
 * handlers. It keeps the clickable views so unbind can detach their listeners and clear every
 * field. unbind may run only once.
 */
package com.velravik.video.aqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class AqiMainActivity_ViewBinding<T extends AqiMainActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already released.
   */
  protected T target;

  /**
   * This and the following view fields are kept only so unbind can remove the listeners set in the
   * constructor.
   */
  private View ivLeftView;

  private View ivSetView;

  private View ivShareView;

  private View rlAirQualityView;

  private View rlComfortView;

  @UiThread
  public AqiMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method, and it appears in the exception thrown when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickBack'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debouncing listener makes quick repeated taps call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onClickSet'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.aqiIndexView = Utils.findRequiredViewAsType(source, R.id.aqi_card_view, "field 'aqiIndexView'", AqiView.class);
    target.tvPm25Value = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'tvPm25Value'", TextView.class);
    target.tvHchoValue = Utils.findRequiredViewAsType(source, R.id.tv_hcho_value, "field 'tvHchoValue'", TextView.class);
    target.aqiHumidityView = Utils.findRequiredViewAsType(source, R.id.aqi_humidity_view, "field 'aqiHumidityView'", AqiView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_air_quality, "field 'rlAirQuality' and method 'onClick'");
    target.rlAirQuality = Utils.castView(view, R.id.rl_air_quality, "field 'rlAirQuality'", RelativeLayout.class);
    rlAirQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both panels pass the clicked view, so onClick can tell them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comfort, "field 'rlComfort' and method 'onClick'");
    target.rlComfort = Utils.castView(view, R.id.rl_comfort, "field 'rlComfort'", RelativeLayout.class);
    rlComfortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvMiddle = null;
    target.ivSet = null;
    target.ivShare = null;
    target.aqiIndexView = null;
    target.tvPm25Value = null;
    target.tvHchoValue = null;
    target.aqiHumidityView = null;
    target.tvTempValue = null;
    target.rlAirQuality = null;
    target.rlComfort = null;

    // Listeners are detached so these views no longer reference the activity through them.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlAirQualityView.setOnClickListener(null);
    rlAirQualityView = null;
    rlComfortView.setOnClickListener(null);
    rlComfortView = null;

    this.target = null;
  }
}
