/*
 * Connects SmartLockActivity's annotated view fields and click methods to the views under a given
 * root. The constructor looks up each required view by id, casts it where a field needs it, and
 * attaches DebouncingOnClickListener handlers that call the activity's methods. Views that carry a
 * listener are also kept in fields of this class. unbind reverses all of this, clearing the
 * activity's fields and the listeners, and can run only once.
 */
package com.velravik.video.smartlock;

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

public class SmartLockActivity_ViewBinding<T extends SmartLockActivity> implements Unbinder {
  protected T target;

  /**
   * These keep each view that has a click listener, so unbind can detach it.
   */
  private View view2131298220;

  private View view2131296486;

  private View view2131298219;

  private View view2131296485;

  @UiThread
  public SmartLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookups fail with an exception if a view is missing or of the wrong type; the quoted
    // text names the field in that message.
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock_state, "field 'imgLock'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.sensor_title_text, "field 'tvTitle'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.sensor_title_share, "field 'imgShare'", ImageView.class);
    target.imgHandle = Utils.findRequiredViewAsType(source, R.id.img_handle, "field 'imgHandle'", ImageView.class);
    target.tvLockState = Utils.findRequiredViewAsType(source, R.id.tv_lockstate, "field 'tvLockState'", TextView.class);
    target.handelRl = Utils.findRequiredViewAsType(source, R.id.handle_rl, "field 'handelRl'", RelativeLayout.class);
    target.btnHandle = Utils.findRequiredViewAsType(source, R.id.btn_handle, "field 'btnHandle'", ImageView.class);
    target.guideRl = Utils.findRequiredViewAsType(source, R.id.rl_lock_guide, "field 'guideRl'", RelativeLayout.class);
    // The settings view is both a field and a click target, so it is found once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.sensor_title_setting, "field 'imgSet' and method 'onClickSet'");
    target.imgSet = Utils.castView(view, R.id.sensor_title_setting, "field 'imgSet'", ImageView.class);
    view2131298220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lock_share_user, "field 'btnUser' and method 'onClickUser'");
    target.btnUser = Utils.castView(view, R.id.btn_lock_share_user, "field 'btnUser'", ImageView.class);
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUser();
      }
    });
    // The back and message views are bound only to methods, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.sensor_title_back, "method 'onClickTitleBack'");
    view2131298219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_lock_msg, "method 'onClickMsg'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsg();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLock = null;
    target.tvTitle = null;
    target.imgShare = null;
    target.imgHandle = null;
    target.tvLockState = null;
    target.handelRl = null;
    target.btnHandle = null;
    target.guideRl = null;
    target.imgSet = null;
    target.btnUser = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131298220.setOnClickListener(null);
    view2131298220 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
    view2131298219.setOnClickListener(null);
    view2131298219 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;

    // Clearing target marks the binding as released.
    this.target = null;
  }
}
