/*
 * Connects the activity's annotated fields and click methods to views under a given root, and
 * later disconnects them. The constructor finds each required view, casts it to the field's type,
 * and attaches debouncing click listeners that call onClickCommit, setPasswordVisible and
 * onClickBack. The three clicked views are kept in fields so that unbind can remove their
 * listeners.
 */
package com.velravik.video.account.thirdlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SetThirdAccPwdActivity_ViewBinding<T extends SetThirdAccPwdActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind is detected.
   */
  protected T target;

  private View view2131296593;

  private View view2131297722;

  private View view2131297747;

  @UiThread
  public SetThirdAccPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as a holder for each clickable view in turn.
    View view;
    // findRequiredView throws if the id is absent from the layout; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'onClickCommit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    target.edtSetpwd = Utils.findRequiredViewAsType(source, R.id.edt_set_pwd, "field 'edtSetpwd'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_visible, "field 'imgPwdVisible' and method 'setPasswordVisible'");
    target.imgPwdVisible = Utils.castView(view, R.id.img_pwd_visible, "field 'imgPwdVisible'", ImageView.class);
    view2131297722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPasswordVisible();
      }
    });
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.tvSetpwdTip = Utils.findRequiredViewAsType(source, R.id.tv_setpwd_tip, "field 'tvSetpwdTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131297747 = view;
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
    // A second call fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's references to the views.
    target.btnCommit = null;
    target.edtSetpwd = null;
    target.imgPwdVisible = null;
    target.illegalLayout = null;
    target.tvIllegal = null;
    target.tvTitle = null;
    target.tvSetpwdTip = null;

    // Removing the listeners stops the views from holding the target through their click handlers.
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131297722.setOnClickListener(null);
    view2131297722 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;

    this.target = null;
  }
}
