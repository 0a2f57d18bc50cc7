/*
 * Binds AqiNightActivity's annotated fields and click handlers to views found under a source view.
 * The constructor looks up each required view by id and casts it to the field's type. For the four
 * clickable views it keeps the view and sets a debouncing listener that calls the matching
 * activity method. unbind reverses this: it clears every bound field, detaches each stored
 * listener and drops the target, so a second call throws.
 */
package com.velravik.video.settings.aqinight;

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
import com.galvotra.toggle.SmoothToggleButton;

public class AqiNightActivity_ViewBinding<T extends AqiNightActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131296381;

  private View view2131296384;

  private View view2131296377;

  private View view2131296383;

  @UiThread
  public AqiNightActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source. The quoted text names the field
    // and method in that error message.
    target.mParent = Utils.findRequiredView(source, R.id.activity_aqi_night, "field 'mParent'");
    view = Utils.findRequiredView(source, R.id.aqi_night_title_back, "field 'titleBack' and method 'onClickBack'");
    // castView checks that the found view is a ClickImageView and throws otherwise, so a changed
    // layout type fails here at bind time.
    target.titleBack = Utils.castView(view, R.id.aqi_night_title_back, "field 'titleBack'", ClickImageView.class);
    view2131296381 = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables after a handled
    // click, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.stbNightMode = Utils.findRequiredViewAsType(source, R.id.aqi_night_night_mode_stb, "field 'stbNightMode'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.aqi_start_time_rl, "field 'startTimeRl' and method 'onClickStartTime'");
    target.startTimeRl = Utils.castView(view, R.id.aqi_start_time_rl, "field 'startTimeRl'", RelativeLayout.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_aqi_statr_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_aqi_end_time, "field 'tvEndTime'", TextView.class);
    target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tv_aqi_frequency, "field 'tvFrequency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aqi_end_time_rl, "field 'endTimeRl' and method 'onClickEndTime'");
    target.endTimeRl = Utils.castView(view, R.id.aqi_end_time_rl, "field 'endTimeRl'", RelativeLayout.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.aqi_nightmode_frequency_rl, "field 'frequencyRl' and method 'onClickFrequency'");
    target.frequencyRl = Utils.castView(view, R.id.aqi_nightmode_frequency_rl, "field 'frequencyRl'", RelativeLayout.class);
    view2131296383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFrequency();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParent = null;
    target.titleBack = null;
    target.stbNightMode = null;
    target.startTimeRl = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvFrequency = null;
    target.endTimeRl = null;
    target.frequencyRl = null;

    // Listeners are cleared through the stored views, not through the target's fields, which were
    // nulled just above.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296383.setOnClickListener(null);
    view2131296383 = null;

    this.target = null;
  }
}
