// Generated code from Butter Knife. Do not modify!
package com.velravik.video.light;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import com.velravik.video.view.CircleColorView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the light control screen. Twelve views go into the activity's fields, and eleven clickable
 * views each call their own handler: power, bulb, timer, share, back, settings, four preset colors
 * and the color selector. unbind clears all of them once.
 */
public class LightActivity_ViewBinding implements Unbinder {
  private LightActivity target;

  /**
   * Power area view. Each of the eleven view fields below keeps one clicked view so unbind can
   * remove its listener.
   */
  private View view2131167575;

  private View view2131167580;

  private View view2131167584;

  private View view2131167408;

  private View view2131167585;

  private View view2131167586;

  private View view2131167587;

  private View view2131167588;

  private View view2131167589;

  private View view2131167590;

  private View view2131167591;

  @UiThread
  public LightActivity_ViewBinding(LightActivity target) {
    // Looks views up in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightActivity_ViewBinding(final LightActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.light_activity_power_vg, "field 'powerVg' and method 'onClickSetPower'");
    // The power area is stored as a plain View, so any view type in the layout is accepted.
    target.powerVg = view;
    view2131167575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetPower();
      }
    });
    // A required typed lookup fails at bind time if the view is missing or is not a
    // LightSelectView.
    target.colorSelectorIv = Utils.findRequiredViewAsType(source, R.id.light_activity_light_selector_iv, "field 'colorSelectorIv'", LightSelectView.class);
    target.brightnessBar = Utils.findRequiredViewAsType(source, R.id.light_activity_brightness, "field 'brightnessBar'", SeekBar.class);
    target.colorIv = Utils.findRequiredViewAsType(source, R.id.light_activity_light_color_iv, "field 'colorIv'", CircleColorView.class);
    // The brightness tip is bound as a Button field only; it gets no click listener.
    target.brightnessTipBtn = Utils.findRequiredViewAsType(source, R.id.light_activity_brightness_tip_iv, "field 'brightnessTipBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.light_activity_light_rl, "field 'lightBulbVg' and method 'onClickBulb'");
    // The bulb area is also kept as a plain View, and its clicks go to onClickBulb.
    target.lightBulbVg = view;
    view2131167580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBulb();
      }
    });
    // The color tabs and the seek area are bound as generic ViewGroups.
    target.colorTabs = Utils.findRequiredViewAsType(source, R.id.light_activity_color_tabs_ll, "field 'colorTabs'", ViewGroup.class);
    target.seekLayout = Utils.findRequiredViewAsType(source, R.id.light_activity_seek_ll, "field 'seekLayout'", ViewGroup.class);
    target.bulbIv = Utils.findRequiredViewAsType(source, R.id.light_activity_light_bulb_iv, "field 'bulbIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.light_activity_timetask_iv, "field 'timeIv' and method 'onClickTimeTask'");
    // The timer icon must be an ImageView; its clicks go to onClickTimeTask.
    target.timeIv = Utils.castView(view, R.id.light_activity_timetask_iv, "field 'timeIv'", ImageView.class);
    view2131167584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_light_title_share, "field 'shareView' and method 'onClickShare'");
    // The share view is stored untyped, and its clicks go to onClickShare.
    target.shareView = view;
    view2131167408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // The title text is a field only.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_text, "field 'titleTv'", TextView.class);
    // Back and settings have no fields; they are looked up only to attach their click handlers.
    view = Utils.findRequiredView(source, R.id.velravik_light_view_back, "method 'onClickBack'");
    view2131167585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_light_view_setting, "method 'onClickSetting'");
    view2131167586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    // The four preset color views each call their own handler, and the views are kept only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.light_activity_light_color_iv_light, "method 'onClickSetLightColorLight'");
    view2131167587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLightColorLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_activity_light_color_iv_warm, "method 'onClickSetLightColorWarm'");
    view2131167588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLightColorWarm();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_activity_light_color_iv_fresh, "method 'onClickSetLightColorFresh'");
    view2131167589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLightColorFresh();
      }
    });
    view = Utils.findRequiredView(source, R.id.light_activity_light_color_iv_romantic, "method 'onClickSetLightColorRomantic'");
    view2131167590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLightColorRomantic();
      }
    });
    // The selector color view opens its own handler, onClickSetLightColorSelector, which is
    // separate from the four presets.
    view = Utils.findRequiredView(source, R.id.light_activity_light_color_iv_selector, "method 'onClickSetLightColorSelector'");
    view2131167591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetLightColorSelector();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LightActivity target = this.target;
    // A second unbind fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are cleared, so the activity keeps no views after unbind.
    target.powerVg = null;
    target.colorSelectorIv = null;
    target.brightnessBar = null;
    target.colorIv = null;
    target.brightnessTipBtn = null;
    target.lightBulbVg = null;
    target.colorTabs = null;
    target.seekLayout = null;
    target.bulbIv = null;
    target.timeIv = null;
    target.shareView = null;
    target.titleTv = null;

    // Eleven listeners are removed, one for each stored clickable view, which drops their
    // references to the activity.
    view2131167575.setOnClickListener(null);
    view2131167575 = null;
    view2131167580.setOnClickListener(null);
    view2131167580 = null;
    view2131167584.setOnClickListener(null);
    view2131167584 = null;
    view2131167408.setOnClickListener(null);
    view2131167408 = null;
    view2131167585.setOnClickListener(null);
    view2131167585 = null;
    view2131167586.setOnClickListener(null);
    view2131167586 = null;
    view2131167587.setOnClickListener(null);
    view2131167587 = null;
    view2131167588.setOnClickListener(null);
    view2131167588 = null;
    view2131167589.setOnClickListener(null);
    view2131167589 = null;
    view2131167590.setOnClickListener(null);
    view2131167590 = null;
    view2131167591.setOnClickListener(null);
    view2131167591 = null;
  }
}
