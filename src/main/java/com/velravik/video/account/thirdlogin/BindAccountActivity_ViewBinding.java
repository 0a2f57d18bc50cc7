/*
 * Connects BindAccountActivity to its layout. The constructor looks up each required view in
 * source, stores it in the target's package-private field and routes clicks on the commit button,
 * the country layout and the back icon to the target's methods. unbind undoes this by clearing the
 * fields and listeners, and can run only once per binding.
 */
package com.velravik.video.account.thirdlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class BindAccountActivity_ViewBinding<T extends BindAccountActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View commitView;

  private View countryLayoutView;

  private View backView;

  @UiThread
  public BindAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes the lookup throw, and the message names the field that
    // expected it.
    target.edtBindAcc = Utils.findRequiredViewAsType(source, R.id.edt_enter_account, "field 'edtBindAcc'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_enter_verifycode, "field 'edtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'onClickCommit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // DebouncingOnClickListener calls doClick and through it onClickCommit; clicks that come right
    // after one already handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommit();
      }
    });
    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSendCode'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    backView = view;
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
    // A second unbind throws because the target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtBindAcc = null;
    target.edtVerifyCode = null;
    target.btnCommit = null;
    target.btnSendCode = null;
    target.tvTitle = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.illegalLayout = null;
    target.tvIllegal = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes that capture target.
    commitView.setOnClickListener(null);
    commitView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
