/*
 * Wires SettingSecurityActivity's annotated fields and click methods to the views under a given
 * root. The constructor looks up each id, fails if one is missing or has the wrong type, stores
 * the view in the matching activity field, and attaches click listeners that call onClickChannel,
 * onClickBack, onClickMotion or onClickSound. unbind reverses this: it clears the fields, detaches
 * the listeners and drops its own references. It may be called only once.
 */
package com.velravik.video.settings.security;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.galvotra.toggle.SmoothToggleButton;

public class SettingSecurityActivity_ViewBinding<T extends SettingSecurityActivity> implements Unbinder {
  /**
   * Held until unbind; a null target marks the binding as already cleared.
   */
  protected T target;

  /**
   * Views that carry listeners are kept here so unbind can detach them; the back button and the
   * two detection rows have no field of their own in the activity.
   */
  private View channelRlView;
  private View backView;
  private View motionRlView;
  private View soundRlView;
  @UiThread
  public SettingSecurityActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.motionRl = Utils.findRequiredViewAsType(source, R.id.motion_rl, "field 'motionRl'", LinearLayout.class);
    target.soundRl = Utils.findRequiredViewAsType(source, R.id.sound_rl, "field 'soundRl'", LinearLayout.class);
    target.motionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_motion_tv, "field 'motionTv'", TextView.class);
    // The channel row is both a field and a click target, so it is looked up once and then cast to
    // its field type.
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_channel_rl, "field 'channelRl' and method 'onClickChannel'");
    target.channelRl = Utils.castView(view, R.id.velravik_setting_security_channel_rl, "field 'channelRl'", RelativeLayout.class);
    channelRlView = view;
    // DebouncingOnClickListener ignores clicks that follow another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannel();
      }
    });
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.security_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.soundTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_sound_tv, "field 'soundTv'", TextView.class);
    target.pirRl = Utils.findRequiredViewAsType(source, R.id.pir_rl, "field 'pirRl'", LinearLayout.class);
    target.pirStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_pir_stb, "field 'pirStb'", SmoothToggleButton.class);
    target.doorBellMotionRl = Utils.findRequiredViewAsType(source, R.id.doorbell_motion_rl, "field 'doorBellMotionRl'", LinearLayout.class);
    target.doorBellMotionStb = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_doorbell_stb, "field 'doorBellMotionStb'", SmoothToggleButton.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_motion_rl, "method 'onClickMotion'");
    motionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_sound_rl, "method 'onClickSound'");
    soundRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.motionRl = null;
    target.soundRl = null;
    target.motionTv = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;
    target.soundTv = null;
    target.pirRl = null;
    target.pirStb = null;
    target.doorBellMotionRl = null;
    target.doorBellMotionStb = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity.
    channelRlView.setOnClickListener(null);
    channelRlView = null;
    backView.setOnClickListener(null);
    backView = null;
    motionRlView.setOnClickListener(null);
    motionRlView = null;
    soundRlView.setOnClickListener(null);
    soundRlView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
