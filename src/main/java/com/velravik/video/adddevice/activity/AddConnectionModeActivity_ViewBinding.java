/*
 * Connects AddConnectionModeActivity's annotated fields and click handlers to the views under a
 * given root. Each required view is looked up, cast, stored on the target and, if clickable, given
 * a debounced listener that calls the matching handler. The three clickable views are also kept in
 * the view fields so unbind can detach their listeners. unbind clears the target's fields,
 * detaches the listeners and drops the target, so a second call throws IllegalStateException.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class AddConnectionModeActivity_ViewBinding<T extends AddConnectionModeActivity> implements Unbinder {
  protected T target;

  private View view2131297765;

  private View view2131297766;

  private View view2131297754;

  @UiThread
  public AddConnectionModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field and method description if source lacks this id,
    // so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.imgbtn_wifi, "field 'mWifiImgBtn' and method 'onClickWifiMode'");
    target.mWifiImgBtn = Utils.castView(view, R.id.imgbtn_wifi, "field 'mWifiImgBtn'", ImageView.class);
    view2131297765 = view;
    // A debouncing listener ignores clicks that follow too closely after an accepted one, so a
    // quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWifiMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_wire, "field 'mWireImgBtn' and method 'onClickWireMode'");
    target.mWireImgBtn = Utils.castView(view, R.id.imgbtn_wire, "field 'mWireImgBtn'", ImageView.class);
    view2131297766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWireMode();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn' and method 'onClickBack'");
    target.mBackImgBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn'", ImageView.class);
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The title is only read and set, never clicked, so it gets no listener and no view field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null once a previous unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWifiImgBtn = null;
    target.mWireImgBtn = null;
    target.mBackImgBtn = null;
    target.mTitle = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the released activity.
    view2131297765.setOnClickListener(null);
    view2131297765 = null;
    view2131297766.setOnClickListener(null);
    view2131297766 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;

    this.target = null;
  }
}
