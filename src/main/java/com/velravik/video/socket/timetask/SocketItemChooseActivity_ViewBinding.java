/*
 * Connects SocketItemChooseActivity's annotated fields and click handlers to views in its layout,
 * and undoes that on unbind. The constructor looks up each required view in source and stores it
 * in the target's field. It wires the settings icon to submit and the back arrow to back through
 * debouncing listeners, and keeps the two clicked views so unbind can detach their listeners.
 */
package com.velravik.video.socket.timetask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SocketItemChooseActivity_ViewBinding<T extends SocketItemChooseActivity> implements Unbinder {
  protected T target;

  private View view2131296633;

  private View view2131296632;

  @UiThread
  public SocketItemChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_text, "field 'titleTv'", TextView.class);
    // The settings icon is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.velravik_light_title_setting, "field 'submitIv' and method 'submit'");
    target.submitIv = Utils.castView(view, R.id.velravik_light_title_setting, "field 'submitIv'", ImageView.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.shareIv = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_share, "field 'shareIv'", ImageView.class);
    target.itemLv = Utils.findRequiredViewAsType(source, R.id.socket_item_choose_lv, "field 'itemLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_light_title_back, "method 'back'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.submitIv = null;
    target.shareIv = null;
    target.itemLv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the finished activity.
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;

    this.target = null;
  }
}
