/*
 * Fills the five view fields of one row holder from the row layout, and nulls them in unbind. The
 * adapter's ViewHolder constructor triggers this through ButterKnife.bind, once per inflated row.
 * No listeners are set here; the adapter sets click handling on every onBindViewHolder call.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SharedPermissionModifyAdapter$ViewHolder_ViewBinding<T extends SharedPermissionModifyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SharedPermissionModifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type, so the
    // layout and these fields must stay in step.
    target.permissionLogoView = Utils.findRequiredViewAsType(source, R.id.iv_permission_logo, "field 'permissionLogoView'", ImageView.class);
    target.permissionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_permission_name, "field 'permissionNameTv'", TextView.class);
    target.checkBtn = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'checkBtn'", Button.class);
    target.detailBtn = Utils.findRequiredViewAsType(source, R.id.btn_permission_detail, "field 'detailBtn'", Button.class);
    // Bound as a plain View because the adapter only changes its visibility.
    target.firstTitleView = Utils.findRequiredView(source, R.id.rl_first_title, "field 'firstTitleView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.permissionLogoView = null;
    target.permissionNameTv = null;
    target.checkBtn = null;
    target.detailBtn = null;
    target.firstTitleView = null;

    this.target = null;
  }
}
