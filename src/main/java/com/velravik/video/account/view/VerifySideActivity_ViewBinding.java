/*
 * Binds VerifySideActivity's title text view and its three click targets to the activity's handler
 * methods. It keeps each clickable view in a field so unbind can remove that view's listener
 * later. The constructor needs the activity's layout to be set already. unbind clears every
 * reference, and calling unbind a second time throws.
 */
package com.velravik.video.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class VerifySideActivity_ViewBinding<T extends VerifySideActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these three fields holds one clickable view, kept only so unbind can detach its
   * listener and drop the reference.
   */
  private View view2131297747;

  private View view2131296512;

  private View view2131296461;

  @UiThread
  public VerifySideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has another type, and it uses the
    // description string in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131297747 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap runs onClickBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_verifycode, "method 'onClickSendCode'");
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_abandon, "method 'onClickAbandon'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbandon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;

    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296461.setOnClickListener(null);
    view2131296461 = null;

    this.target = null;
  }
}
