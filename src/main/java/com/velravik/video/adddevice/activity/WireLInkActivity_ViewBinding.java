/*
 * Attaches WireLInkActivity's two @OnClick handlers to the title_back and btn_relink views, and
 * removes them in unbind. The views are bound only for their methods, so the target gets no
 * fields. Each view is kept in a private field solely so unbind can clear its listener. Calling
 * unbind twice throws, because the first call nulls target.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class WireLInkActivity_ViewBinding<T extends WireLInkActivity> implements Unbinder {
  protected T target;

  private View view2131298378;

  private View view2131296504;

  @UiThread
  public WireLInkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickTitleBack'");
    view2131298378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_relink, "method 'onClickRelink'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A non-null target marks the bindings as still active.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131298378.setOnClickListener(null);
    view2131298378 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;

    this.target = null;
  }
}
