/*
 * Connects AccComplaintActivity's annotated fields to views found in the source view and routes
 * clicks to its handler methods. The constructor fills every field and keeps each clickable view
 * so that unbind can detach its listener. unbind clears the fields and listeners and may run once;
 * a second call throws IllegalStateException.
 */
package com.velravik.video.account.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class AccComplaintActivity_ViewBinding<T extends AccComplaintActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners: country row, account country
   * row, back button and submit button, in that order.
   */
  private View view2131296601;

  private View view2131296264;

  private View view2131297747;

  private View view2131296515;

  @UiThread
  public AccComplaintActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.edtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'edtContact'", EditText.class);
    target.edtAcc = Utils.findRequiredViewAsType(source, R.id.et_acc, "field 'edtAcc'", EditText.class);
    target.edtComplaint = Utils.findRequiredViewAsType(source, R.id.et_complaint, "field 'edtComplaint'", EditText.class);
    // country_layout is both a field and a click target, so it is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.country_layout, "field 'countryLayout' and method 'onClickCountry'");
    target.countryLayout = Utils.castView(view, R.id.country_layout, "field 'countryLayout'", RelativeLayout.class);
    view2131296601 = view;
    // DebouncingOnClickListener ignores a second click arriving before it re-enables, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCountry();
      }
    });
    target.tvphoneCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvphoneCode'", TextView.class);
    target.imgCountryFlag = Utils.findRequiredViewAsType(source, R.id.img_country_flag, "field 'imgCountryFlag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.acc_country_layout, "field 'acccountryLayout' and method 'onClickAccCountry'");
    target.acccountryLayout = Utils.castView(view, R.id.acc_country_layout, "field 'acccountryLayout'", RelativeLayout.class);
    view2131296264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccCountry();
      }
    });
    target.acctvphoneCode = Utils.findRequiredViewAsType(source, R.id.acc_tv_country_code, "field 'acctvphoneCode'", TextView.class);
    target.accimgCountryFlag = Utils.findRequiredViewAsType(source, R.id.acc_img_country_flag, "field 'accimgCountryFlag'", ImageView.class);
    // Back and submit buttons have only click handlers, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131297747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClickSubmit'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.edtContact = null;
    target.edtAcc = null;
    target.edtComplaint = null;
    target.countryLayout = null;
    target.tvphoneCode = null;
    target.imgCountryFlag = null;
    target.acccountryLayout = null;
    target.acctvphoneCode = null;
    target.accimgCountryFlag = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131296601.setOnClickListener(null);
    view2131296601 = null;
    view2131296264.setOnClickListener(null);
    view2131296264 = null;
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131296515.setOnClickListener(null);
    view2131296515 = null;

    this.target = null;
  }
}
