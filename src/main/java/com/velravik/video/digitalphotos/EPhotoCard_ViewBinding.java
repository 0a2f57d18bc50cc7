/*
 * Connects an EPhotoCard to the views of its inflated layout. The constructor looks up each id in
 * the source view, casts the view to the field's type and stores it in the card. It also hooks the
 * tips footer and share button to the card's onClick through debouncing listeners. Those two views
 * are kept here so unbind can detach their listeners. unbind clears every field and listener and
 * can succeed only once.
 */
package com.velravik.video.digitalphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class EPhotoCard_ViewBinding<T extends EPhotoCard> implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  protected T target;

  private View view2131298233;

  private View view2131298372;

  @UiThread
  public EPhotoCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEphotoIcon = Utils.findRequiredViewAsType(source, R.id.ephoto_icon, "field 'mEphotoIcon'", ImageView.class);
    target.mDeviceWifiStatus = Utils.findRequiredViewAsType(source, R.id.device_wifi_status, "field 'mDeviceWifiStatus'", TextView.class);
    target.mTipsBody = Utils.findRequiredViewAsType(source, R.id.tips_body, "field 'mTipsBody'", TextView.class);
    // Each clickable view is first fetched as a plain View, so the same reference can be cast into
    // the field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tips_footer, "field 'mTipsFooter' and method 'onClick'");
    target.mTipsFooter = Utils.castView(view, R.id.tips_footer, "field 'mTipsFooter'", TextView.class);
    view2131298372 = view;
    // The debouncing listener drops a click that closely follows one already handled, then
    // forwards the view to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.share, "field 'mShare'", ImageButton.class);
    view2131298233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrom = Utils.findRequiredViewAsType(source, R.id.from, "field 'mFrom'", TextView.class);
    target.mUser = Utils.findRequiredViewAsType(source, R.id.user, "field 'mUser'", TextView.class);
    target.mDevAliasTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'mDevAliasTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEphotoIcon = null;
    target.mDeviceWifiStatus = null;
    target.mTipsBody = null;
    target.mTipsFooter = null;
    target.mShare = null;
    target.mFrom = null;
    target.mUser = null;
    target.mDevAliasTv = null;

    // Removing the listeners drops their hold on the target, so the card can be released after
    // unbinding.
    view2131298372.setOnClickListener(null);
    view2131298372 = null;
    view2131298233.setOnClickListener(null);
    view2131298233 = null;

    this.target = null;
  }
}
