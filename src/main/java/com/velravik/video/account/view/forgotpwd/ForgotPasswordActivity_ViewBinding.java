/*
 * Binds the forgot-password activity's views to its fields and wires five clickable views to its
 * handler methods, then undoes both in unbind. The constructor must run first, on the UI thread,
 * with a source view that holds every listed id. After that, unbind may run only once, because a
 * second call finds target null and throws. The five private View fields exist only so unbind can
 * detach the listeners the constructor attached.
 */
package com.velravik.video.account.view.forgotpwd;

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

/**
 * T lets this binding serve subclasses of ForgotPasswordActivity; their inherited fields are
 * filled here.
 */
public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the binding as cleared and makes a repeat
   * unbind throw.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the commit listener; the other four View fields below do the
   * same for their own handlers.
   */
  private View commitView;

  private View countryLayoutView;

  private View returnLoginView;

  private View deleteAccView;

  private View abandonView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.forgotPwdLayout = Utils.findRequiredViewAsType(source, R.id.activity_forgotpwd, "field 'forgotPwdLayout'", RelativeLayout.class);
    // The title id is taken from a separate R class named in full, while every other id uses the
    // imported R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.bd.update.R.id.title, "field 'tvTitle'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.tvForgotTips = Utils.findRequiredViewAsType(source, R.id.tv_forgottips, "field 'tvForgotTips'", TextView.class);
    target.edtForgotAcc = Utils.findRequiredViewAsType(source, R.id.edt_forgot_account, "field 'edtForgotAcc'", AutoCompleteTextView.class);
    View view;
    // One lookup serves both the field and the click method, and the description string lists both
    // so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables them, so a fast double tap calls commit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", RelativeLayout.class);
    returnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_delete_account, "field 'imgDeleteAcc' and method 'onClickDeleteAcc'");
    target.imgDeleteAcc = Utils.castView(view, R.id.img_delete_account, "field 'imgDeleteAcc'", ImageView.class);
    deleteAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAcc();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_acc_abandon, "field 'tvAbandon' and method 'onClickAccAbandon'");
    target.tvAbandon = Utils.castView(view, R.id.tv_acc_abandon, "field 'tvAbandon'", TextView.class);
    abandonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccAbandon();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below work on one reference.
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the activity drop its view references; exactly the fourteen
    // fields assigned in the constructor are cleared.
    target.forgotPwdLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.tvForgotTips = null;
    target.edtForgotAcc = null;
    target.btnCommit = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.illegalLayout = null;
    target.returnLoginLayout = null;
    target.tvIllegal = null;
    target.imgDeleteAcc = null;
    target.tvAbandon = null;

    // Listeners are removed before the views are forgotten because each anonymous listener
    // captures target, and a view still holding one would keep the activity reachable.
    commitView.setOnClickListener(null);
    commitView = null;
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    returnLoginView.setOnClickListener(null);
    returnLoginView = null;
    deleteAccView.setOnClickListener(null);
    deleteAccView = null;
    abandonView.setOnClickListener(null);
    abandonView = null;

    // Cleared last, after every listener is detached, so the guard above rejects any later unbind.
    this.target = null;
  }
}
