// Generated code from Butter Knife. Do not modify!
package com.velravik.video.account.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the complaint success screen: it finds the title text, sends back-button clicks to
 * onClickBack and return-button clicks to onClickReturnLogin, and keeps the two clicked views so
 * unbind can detach them later.
 */
public class ComplaintSucessActivity_ViewBinding implements Unbinder {
  private ComplaintSucessActivity target;

  /**
   * Back button view, held only so unbind can remove its click listener.
   */
  private View view2131167313;

  /**
   * Return button view, held for the same reason as the back button.
   */
  private View view2131167436;

  @UiThread
  public ComplaintSucessActivity_ViewBinding(ComplaintSucessActivity target) {
    // With only the activity given, views are looked up in its window's decor view, so the
    // activity's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintSucessActivity_ViewBinding(final ComplaintSucessActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field when the layout has no
    // such view or the view is not a TextView, so a layout change shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131167313 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap runs
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // This button has no field in the activity; it is bound only for its click, which calls
    // onClickReturnLogin.
    view = Utils.findRequiredView(source, R.id.btn_return, "method 'onClickReturnLogin'");
    view2131167436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReturnLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintSucessActivity target = this.target;
    // A second unbind fails here instead of touching listeners that were already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    view2131167313.setOnClickListener(null);
    view2131167313 = null;
    view2131167436.setOnClickListener(null);
    view2131167436 = null;
  }
}
