/*
 * Connects HubSecuritySettingActivity to its layout. The constructor looks up two level TextViews
 * and four clickable rows in the source view. It assigns the text views to the activity's fields
 * and routes each row's click to the matching activity method. The clickable views are kept here
 * so unbind can detach their listeners. unbind clears everything and may be called only once.
 */
package com.velravik.video.settings.hubsecurity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class HubSecuritySettingActivity_ViewBinding<T extends HubSecuritySettingActivity> implements Unbinder {
  protected T target;

  private View view2131297669;

  private View view2131297671;

  private View view2131296797;

  private View view2131296801;

  @UiThread
  public HubSecuritySettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, so the layout must
    // contain all six ids.
    target.motionTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_motion_tv, "field 'motionTv'", TextView.class);
    target.soundTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_security_sound_tv, "field 'soundTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hub_security_mode_control_rl, "method 'onClickDefence'");
    view2131297669 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread re-enables it, so a
    // fast double tap calls onClickDefence once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDefence();
      }
    });
    view = Utils.findRequiredView(source, R.id.hub_security_title_back, "method 'onClickBack'");
    view2131297671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_motion_rl, "method 'onClickMotion'");
    view2131296797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMotion();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_security_sound_rl, "method 'onClickSound'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSound();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.motionTv = null;
    target.soundTv = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131297669.setOnClickListener(null);
    view2131297669 = null;
    view2131297671.setOnClickListener(null);
    view2131297671 = null;
    view2131296797.setOnClickListener(null);
    view2131296797 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;

    this.target = null;
  }
}
