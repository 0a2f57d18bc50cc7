/*
 * Connects a SetAutoPlayActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's fields and attaches click listeners that forward to the activity's handler
 * methods. unbind reverses all of this. The four View fields keep references to the clickable
 * views so unbind can detach their listeners. The object holds its target until unbind runs, and
 * unbind can succeed only once.
 */
package com.velravik.video.settings.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SetAutoPlayActivity_ViewBinding<T extends SetAutoPlayActivity> implements Unbinder {
  protected T target;

  private View view2131297747;

  private View view2131296363;

  private View view2131299082;

  private View view2131298020;

  @UiThread
  public SetAutoPlayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast. The same
    // instance therefore receives the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgTitleLeft' and method 'onClickTitleLeft'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_titlebar_left, "field 'imgTitleLeft'", ImageView.class);
    view2131297747 = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enabling message has
    // run on the main thread, so two taps in very quick succession call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.allautoLayout, "field 'allautoLayout' and method 'onClickAllAuto'");
    target.allautoLayout = Utils.castView(view, R.id.allautoLayout, "field 'allautoLayout'", RelativeLayout.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAllAuto();
      }
    });
    target.imgAllAuto = Utils.findRequiredViewAsType(source, R.id.img_allautoright, "field 'imgAllAuto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wifiautoLayout, "field 'wifiautoLayout' and method 'onClickWifiAuto'");
    target.wifiautoLayout = Utils.castView(view, R.id.wifiautoLayout, "field 'wifiautoLayout'", RelativeLayout.class);
    view2131299082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWifiAuto();
      }
    });
    target.imgWifAuto = Utils.findRequiredViewAsType(source, R.id.img_wifiautoright, "field 'imgWifAuto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.offLayout, "field 'offLayout' and method 'onClickOff'");
    target.offLayout = Utils.castView(view, R.id.offLayout, "field 'offLayout'", RelativeLayout.class);
    view2131298020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOff();
      }
    });
    target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_offright, "field 'imgOff'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws here, instead of failing later on a null view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvTitle = null;
    target.imgTitleLeft = null;
    target.allautoLayout = null;
    target.imgAllAuto = null;
    target.wifiautoLayout = null;
    target.imgWifAuto = null;
    target.offLayout = null;
    target.imgOff = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which reach
    // the activity through the captured target.
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
    view2131299082.setOnClickListener(null);
    view2131299082 = null;
    view2131298020.setOnClickListener(null);
    view2131298020 = null;

    // Clearing target last marks these bindings as released for the check above.
    this.target = null;
  }
}
