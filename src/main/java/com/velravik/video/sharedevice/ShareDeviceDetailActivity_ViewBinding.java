/*
 * Wires ShareDeviceDetailActivity's package-private view fields to the views found by id in the
 * given root, and routes clicks on the share button and the title-bar back icon to onClickShare
 * and onClickBack. Both clicks go through debouncing listeners. unbind clears the fields and
 * detaches both listeners, and a second call throws.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.CircleImageView;

public class ShareDeviceDetailActivity_ViewBinding<T extends ShareDeviceDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View shareBtnView;

  private View backView;

  @UiThread
  public ShareDeviceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.userPhotoView = Utils.findRequiredViewAsType(source, R.id.civ_user_photo, "field 'userPhotoView'", CircleImageView.class);
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTv'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userNameTv'", TextView.class);
    // The share button is both a bound field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'shareBtn' and method 'onClickShare'");
    target.shareBtn = Utils.castView(view, R.id.btn_share, "field 'shareBtn'", Button.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.devInfoElv = Utils.findRequiredViewAsType(source, R.id.elv_dev_info, "field 'devInfoElv'", ExpandableListView.class);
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
    // Bindings may be cleared only once; a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.userPhotoView = null;
    target.accountTv = null;
    target.userNameTv = null;
    target.shareBtn = null;
    target.devInfoElv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
