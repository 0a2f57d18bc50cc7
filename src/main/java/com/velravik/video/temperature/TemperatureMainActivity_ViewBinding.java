// Generated code from Butter Knife. Do not modify!
package com.velravik.video.temperature;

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
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the thermostat main screen. It fills eleven view fields of the activity
 * and attaches listeners to seven of them, all of which call the same onClick(View). unbind clears
 * every field and removes those seven listeners.
 */
public class TemperatureMainActivity_ViewBinding implements Unbinder {
  private TemperatureMainActivity target;

  /**
   * Each of the seven kept View fields holds one clickable view, so unbind can detach its listener
   * after the matching activity field is nulled.
   */
  private View view2131167387;

  private View view2131167931;

  private View view2131167932;

  private View view2131167933;

  private View view2131167934;

  private View view2131167935;

  private View view2131167936;

  @UiThread
  public TemperatureMainActivity_ViewBinding(TemperatureMainActivity target) {
    // The decor view of the activity's window is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureMainActivity_ViewBinding(final TemperatureMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_left is missing, and castView throws if it is not an
    // ImageView, so a layout mismatch surfaces at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131167387 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's post has
    // run, so rapid taps on any of these views reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view, so onClick must branch on its id to tell back,
        // mode, fan, scene, schedule, share and settings apart.
        target.onClick(p0);
      }
    });
    // Display-only views, this title among them, get a field and no listener.
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    // The dial is typed as TemperatureViewGroup, so the layout must declare that class at this id
    // or the cast fails.
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TemperatureViewGroup.class);
    target.tvIndoorTemp = Utils.findRequiredViewAsType(source, R.id.tv_indoor_temp, "field 'tvIndoorTemp'", TextView.class);
    // Each clickable view is found once and used three ways: cast into the activity field, kept
    // for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tvMode' and method 'onClick'");
    target.tvMode = Utils.castView(view, R.id.tv_mode, "field 'tvMode'", TextView.class);
    view2131167931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fan, "field 'tvFan' and method 'onClick'");
    target.tvFan = Utils.castView(view, R.id.tv_fan, "field 'tvFan'", TextView.class);
    view2131167932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene, "field 'tvScene' and method 'onClick'");
    target.tvScene = Utils.castView(view, R.id.tv_scene, "field 'tvScene'", TextView.class);
    view2131167933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule, "field 'tvSchedule' and method 'onClick'");
    target.tvSchedule = Utils.castView(view, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    view2131167934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_title_share, "field 'imgShare' and method 'onClick'");
    target.imgShare = Utils.castView(view, R.id.temperature_title_share, "field 'imgShare'", ImageView.class);
    view2131167935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_title_setting, "field 'imgSet' and method 'onClick'");
    target.imgSet = Utils.castView(view, R.id.temperature_title_setting, "field 'imgSet'", ImageView.class);
    view2131167936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root is bound last as a RelativeLayout; any other layout type at this id fails the cast.
    target.activityTemperatureMain = Utils.findRequiredViewAsType(source, R.id.activity_temperature_main, "field 'activityTemperatureMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureMainActivity target = this.target;
    // Throws on a second unbind, since the kept views would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the guard trips even if
    // the rest of unbind fails partway.
    this.target = null;

    target.ivLeft = null;
    target.tvMiddle = null;
    target.temperature = null;
    target.tvIndoorTemp = null;
    target.tvMode = null;
    target.tvFan = null;
    target.tvScene = null;
    target.tvSchedule = null;
    target.imgShare = null;
    target.imgSet = null;
    target.activityTemperatureMain = null;

    // Removing the listeners breaks each view's reference back to the activity, which the
    // anonymous listener holds.
    view2131167387.setOnClickListener(null);
    view2131167387 = null;
    view2131167931.setOnClickListener(null);
    view2131167931 = null;
    view2131167932.setOnClickListener(null);
    view2131167932 = null;
    view2131167933.setOnClickListener(null);
    view2131167933 = null;
    view2131167934.setOnClickListener(null);
    view2131167934 = null;
    view2131167935.setOnClickListener(null);
    view2131167935 = null;
    view2131167936.setOnClickListener(null);
    view2131167936 = null;
  }
}
