/*
 * Connects a RegistActivity to its layout. The constructor finds each view under source, stores it
 * in the activity's field and, for the five clickable views, installs a debouncing click listener
 * that calls the matching handler. It also keeps those five views in its own fields so that unbind
 * can detach their listeners. unbind sets every view field on the activity to null, removes the
 * listeners and clears target, so calling it a second time throws.
 */
package com.velravik.video.account.view.register;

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

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the country layout view so unbind can clear its click listener. The four fields below do
   * the same, in order, for the commit button, the tv_private text, the return-to-login layout and
   * the tv_service text.
   */
  private View view2131296601;

  private View view2131296593;

  private View view2131298563;

  private View view2131298098;

  private View view2131298582;

  /**
   * Must run on the UI thread. Each required lookup throws if the view is missing or has the wrong
   * type, and the message names the field. A layout that drops or changes the type of one of these
   * views therefore fails here instead of leaving a null field.
   */
  @UiThread
  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.registLayout = Utils.findRequiredViewAsType(source, R.id.activity_regist, "field 'registLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.edtCreateAcc = Utils.findRequiredViewAsType(source, R.id.edt_create_account, "field 'edtCreateAcc'", AutoCompleteTextView.class);
    // For a clickable view, the same View is cast into the activity's field, kept for unbind, and
    // given a DebouncingOnClickListener that suppresses rapid repeat clicks. Here that listener
    // calls selectCountry.
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'selectCountry'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    view2131296601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tvPrivate' and method 'seePrivate'");
    target.tvPrivate = Utils.castView(view, R.id.tv_private, "field 'tvPrivate'", TextView.class);
    view2131298563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seePrivate();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", RelativeLayout.class);
    view2131298098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'seeService'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131298582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeService();
      }
    });
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's fields removes its references to the bound views.
    target.registLayout = null;
    target.bottomLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.edtCreateAcc = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.illegalLayout = null;
    target.btnCommit = null;
    target.tvPrivate = null;
    target.returnLoginLayout = null;
    target.tvService = null;
    target.tvIllegal = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into the activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131298563.setOnClickListener(null);
    view2131298563 = null;
    view2131298098.setOnClickListener(null);
    view2131298098 = null;
    view2131298582.setOnClickListener(null);
    view2131298582 = null;

    // Cleared last, which is what makes any later unbind throw.
    this.target = null;
  }
}
