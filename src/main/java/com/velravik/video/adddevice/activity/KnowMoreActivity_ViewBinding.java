/*
 * Connects a KnowMoreActivity to its layout. The constructor finds the required title_back view,
 * routes its debounced clicks to onClickBack, and keeps the view so unbind can detach the
 * listener. unbind must run at most once: a second call finds target already null and throws.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class KnowMoreActivity_ViewBinding<T extends KnowMoreActivity> implements Unbinder {
  protected T target;

  private View view2131298378;

  @UiThread
  public KnowMoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when title_back is absent from source, so the layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickBack'");
    view2131298378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131298378.setOnClickListener(null);
    view2131298378 = null;

    this.target = null;
  }
}
