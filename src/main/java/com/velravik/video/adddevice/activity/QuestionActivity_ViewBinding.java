/*
 * Connects a QuestionActivity's back control and re-add text to its onClickBack and onClickReAdd
 * methods through debounced click listeners. No view is stored into the activity's fields. Both
 * views are kept privately so unbind can detach their listeners, and unbind throws if it runs a
 * second time.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
  protected T target;

  private View view2131298378;

  private View view2131298567;

  @UiThread
  public QuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickBack'");
    view2131298378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Like title_back, tv_readd must exist in source, or findRequiredView throws an error that
    // names the method it was meant for.
    view = Utils.findRequiredView(source, R.id.tv_readd, "method 'onClickReAdd'");
    view2131298567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReAdd();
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
    view2131298567.setOnClickListener(null);
    view2131298567 = null;

    this.target = null;
  }
}
