/*
 * Attaches click listeners from a SettingsActivity's layout to its handler methods and detaches
 * them again in unbind. No views are written into the activity's fields; the fields here exist
 * only so unbind can remove each listener. The version row and the new-version button both forward
 * to onClickVersion, so either tap follows the same path.
 */
package com.velravik.video.settings.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  private View view2131297747;

  private View view2131296388;

  private View view2131298223;

  private View view2131298045;

  private View view2131298984;

  private View view2131296496;

  private View view2131296262;

  private View view2131297981;

  private View view2131297656;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not present under source. The layout must therefore
    // contain all nine of these views, including the help row even when it is hidden.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickTitleLeft'");
    view2131297747 = view;
    // Each listener reads target, captured as a final constructor parameter, so the callbacks
    // would keep reaching the activity even after unbind nulls the field. Removing the listeners
    // in unbind is what stops them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.autoplay, "method 'onClickAutoPlay'");
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAutoPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "method 'onClickService'");
    view2131298223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickService();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClickPrivacy'");
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "method 'onClickVersion'");
    view2131298984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
    // A second listener on the same handler, because the update button sits inside the version row
    // but receives its own clicks.
    view = Utils.findRequiredView(source, R.id.btn_new_version, "method 'onClickVersion'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.about, "method 'onClickAbout'");
    view2131296262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbout();
      }
    });
    // The message row's id comes from com.velravik.cloud.R, matching the lookup in
    // SettingsActivity.initViews.
    view = Utils.findRequiredView(source, com.velravik.cloud.R.id.message, "method 'onClickMessage'");
    view2131297981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onClickHelp'");
    view2131297656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131298223.setOnClickListener(null);
    view2131298223 = null;
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131298984.setOnClickListener(null);
    view2131298984 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296262.setOnClickListener(null);
    view2131296262 = null;
    view2131297981.setOnClickListener(null);
    view2131297981 = null;
    view2131297656.setOnClickListener(null);
    view2131297656 = null;

    // Nulling target last lets the check above detect a repeated unbind.
    this.target = null;
  }
}
