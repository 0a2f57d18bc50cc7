/*
 * Binds the views of an InputVerifycodeActivity layout to its fields and wires three clickable
 * views to its commit, returnToLogin and onClickAccAbandon methods, then undoes all of it in
 * unbind. The constructor looks up each view by id inside the source view, casts it to the field's
 * type and stores it on the target. Views that carry a click handler are also kept in private
 * fields so unbind can detach their listeners. Binding happens once per instance, and unbind may
 * run only once, because it clears target at the end and a second call throws.
 */
package com.velravik.video.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class InputVerifycodeActivity_ViewBinding<T extends InputVerifycodeActivity> implements Unbinder {
  protected T target;

  private View commitView;

  private View returnLoginView;

  private View tvAbandonView;

  @UiThread
  public InputVerifycodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source, and the quoted
    // field description appears in that error message.
    target.inputcodeLayout = Utils.findRequiredViewAsType(source, R.id.activity_inputcode, "field 'inputcodeLayout'", RelativeLayout.class);
    // This id comes from a different R class than the other lookups, so the layout must contain a
    // view carrying that package's title id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.bd.update.R.id.title, "field 'tvTitle'", TextView.class);
    target.edtLayout = Utils.findRequiredViewAsType(source, R.id.edt_layout, "field 'edtLayout'", RelativeLayout.class);
    target.tvAcc = Utils.findRequiredViewAsType(source, R.id.tv_sent_acc, "field 'tvAcc'", TextView.class);
    target.edtVerifycode = Utils.findRequiredViewAsType(source, R.id.edt_enter_code, "field 'edtVerifycode'", AutoCompleteTextView.class);
    target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'btnResend'", Button.class);
    View view;
    // Each clickable view is looked up once and then reused three times: it is cast into the
    // target field, kept for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being handled, so commit is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.return_tologin, "field 'returnLoginLayout' and method 'returnToLogin'");
    target.returnLoginLayout = Utils.castView(view, R.id.return_tologin, "field 'returnLoginLayout'", RelativeLayout.class);
    returnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToLogin();
      }
    });
    target.illegalLayout = Utils.findRequiredViewAsType(source, R.id.ilegal_layout, "field 'illegalLayout'", RelativeLayout.class);
    target.tvIllegal = Utils.findRequiredViewAsType(source, R.id.tv_illegal, "field 'tvIllegal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_acc_abandon, "field 'tvAbandon' and method 'onClickAccAbandon'");
    target.tvAbandon = Utils.castView(view, R.id.tv_acc_abandon, "field 'tvAbandon'", TextView.class);
    tvAbandonView = view;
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
    T target = this.target;
    // The target is set to null only at the end of unbind, so this check rejects a second unbind
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputcodeLayout = null;
    target.tvTitle = null;
    target.edtLayout = null;
    target.tvAcc = null;
    target.edtVerifycode = null;
    target.btnResend = null;
    target.btnCommit = null;
    target.returnLoginLayout = null;
    target.illegalLayout = null;
    target.tvIllegal = null;
    target.tvAbandon = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to target,
    // from views that may outlive the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    returnLoginView.setOnClickListener(null);
    returnLoginView = null;
    tvAbandonView.setOnClickListener(null);
    tvAbandonView = null;

    this.target = null;
  }
}
