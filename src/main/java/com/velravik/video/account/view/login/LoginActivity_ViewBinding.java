/*
 * Binds the login activity's views to its fields and routes fourteen clickable views to its
 * handlers, then undoes both in unbind. The constructor fills twenty fields on the target, and
 * eight of those views also get a click listener. The remaining six listeners sit on views bound
 * by method only, so the target gets no field for them. Every listener-bearing view is also kept
 * in a private field so unbind can detach it. The constructor must run on the UI thread before any
 * handler can fire, and unbind may run only once after it.
 */
package com.velravik.video.account.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bd.update.R;

/**
 * Generic in T so a subclass of LoginActivity can reuse this binding, with its inherited fields
 * filled here.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of the fourteen private View fields holds a view that received a click listener so unbind
   * can remove it; none is read anywhere else in this class.
   */
  private View countryLayoutView;

  private View imgPwdVisibleView;

  private View commitView;

  private View forgotPwdView;

  private View createAccView;

  private View deleteAccView;

  private View deletePwdView;

  private View moreLoginView;

  /**
   * From here on the fields hold views bound only to a method. The target never gets a reference
   * to them, so these fields are what unbind uses to reach them.
   */
  private View qqView;

  private View weixinView;

  private View weiboView;

  private View twitterView;

  private View googleView;

  private View facebookView;

  /**
   * Views are looked up in source, which must already contain the whole login layout. A missing id
   * or a view of the wrong class throws IllegalStateException with the quoted description at that
   * step. Fields and listeners set by earlier lines stay in place.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The default R here is com.bd.update.R, so only the title id comes from that library; every
    // other id is written out fully as com.velravik.superapp.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.loginLayout = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.activity_login, "field 'loginLayout'", RelativeLayout.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.edtAcc = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.edt_enter_account, "field 'edtAcc'", AutoCompleteTextView.class);
    target.edtPwd = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.edt_enter_pwd, "field 'edtPwd'", AutoCompleteTextView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    View view;
    // Lookup and cast are split so the one view can be stored in countryLayout, kept in
    // countryLayoutView and given the selectCountry listener; the cast checks that it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    target.countryLayout = Utils.castView(view, com.velravik.superapp.R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    countryLayoutView = view;
    // Debounced: after one click is dispatched, further clicks on any debounced view are ignored
    // until the main thread runs the re-enable, so a double tap calls selectCountry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    // The password-visibility icon is both a field and a click target, handled the same way as
    // country_layout above.
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.img_pwd_visible, "field 'imgPwdVisible' and method 'setPasswordVisible'");
    target.imgPwdVisible = Utils.castView(view, com.velravik.superapp.R.id.img_pwd_visible, "field 'imgPwdVisible'", ImageView.class);
    imgPwdVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPasswordVisible();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, com.velravik.superapp.R.id.commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.tv_forgotpwd, "field 'tvForgotPwd' and method 'onClickForgotPwd'");
    target.tvForgotPwd = Utils.castView(view, com.velravik.superapp.R.id.tv_forgotpwd, "field 'tvForgotPwd'", TextView.class);
    forgotPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickForgotPwd();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.create_newacc, "field 'createAccLayout' and method 'onClickCreateAcc'");
    // The cast checks that create_newacc is a TextView, whatever the field's name suggests;
    // castView throws if the layout declares another class.
    target.createAccLayout = Utils.castView(view, com.velravik.superapp.R.id.create_newacc, "field 'createAccLayout'", TextView.class);
    createAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateAcc();
      }
    });
    target.tvIllegal = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.img_delete_account, "field 'imgDeleteAcc' and method 'onClickDeleteAvv'");
    target.imgDeleteAcc = Utils.castView(view, com.velravik.superapp.R.id.img_delete_account, "field 'imgDeleteAcc'", ImageView.class);
    deleteAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteAvv();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.img_delete_pwd, "field 'imgDeletePwd' and method 'onClickDeletePwd'");
    target.imgDeletePwd = Utils.castView(view, com.velravik.superapp.R.id.img_delete_pwd, "field 'imgDeletePwd'", ImageView.class);
    deletePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeletePwd();
      }
    });
    // Both third-party account containers are bound without a listener, so clicks on the
    // containers themselves reach no handler here.
    target.thirdAccRl = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.third_acc, "field 'thirdAccRl'", RelativeLayout.class);
    target.thirdForeignAccRl = Utils.findRequiredViewAsType(source, com.velravik.superapp.R.id.third_acc_foreign, "field 'thirdForeignAccRl'", RelativeLayout.class);
    // btnMoreLogin is cast to LinearLayout, unlike the RelativeLayout rows above.
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.btn_more_login, "field 'btnMoreLogin' and method 'onClicMoreLogin'");
    target.btnMoreLogin = Utils.castView(view, com.velravik.superapp.R.id.btn_more_login, "field 'btnMoreLogin'", LinearLayout.class);
    moreLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicMoreLogin();
      }
    });
    // The description names only a method, so the view is never stored on the target, and qqView
    // is the binding's only reference to it.
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.btn_qq, "method 'onClickQQLogin'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQLogin();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.btn_weixin, "method 'onClickWXLogin'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWXLogin();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.btn_weibo, "method 'onClickWeiboLogin'");
    weiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWeiboLogin();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.btn_twitter, "method 'onClickTwitter'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTwitter();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.btn_google, "method 'onClickGoogle'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGoogle();
      }
    });
    view = Utils.findRequiredView(source, com.velravik.superapp.R.id.btn_facebook, "method 'onClickFacebook'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFacebook();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the null check and the clearing below use one reference.
    T target = this.target;
    // Guards a repeat call; without it the listener removal below would dereference view fields
    // already set to null and throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All twenty target fields are cleared, including those whose views have no listener, so the
    // activity keeps no view from this binding.
    target.tvTitle = null;
    target.loginLayout = null;
    target.tvSlogan = null;
    target.edtLayout = null;
    target.edtAcc = null;
    target.edtPwd = null;
    target.illegalLayout = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.imgPwdVisible = null;
    target.btnCommit = null;
    target.tvForgotPwd = null;
    target.createAccLayout = null;
    target.tvIllegal = null;
    target.imgDeleteAcc = null;
    target.imgDeletePwd = null;
    target.thirdAccRl = null;
    target.thirdForeignAccRl = null;
    target.btnMoreLogin = null;

    // Each listener is removed before its view reference is dropped because the anonymous listener
    // captures target. The six method-only views from qqView down need this too, since the target
    // never held them.
    countryLayoutView.setOnClickListener(null);
    countryLayoutView = null;
    imgPwdVisibleView.setOnClickListener(null);
    imgPwdVisibleView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    forgotPwdView.setOnClickListener(null);
    forgotPwdView = null;
    createAccView.setOnClickListener(null);
    createAccView = null;
    deleteAccView.setOnClickListener(null);
    deleteAccView = null;
    deletePwdView.setOnClickListener(null);
    deletePwdView = null;
    moreLoginView.setOnClickListener(null);
    moreLoginView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;

    // Set last, after every view is detached, so only a fully completed unbind makes the next call
    // throw.
    this.target = null;
  }
}
