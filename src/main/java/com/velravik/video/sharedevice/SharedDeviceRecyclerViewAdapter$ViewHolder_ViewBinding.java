/*
 * Connects the five view fields of SharedDeviceRecyclerViewAdapter.ViewHolder to views in a row
 * and clears them again. The constructor looks up each view by id in the source view, checking its
 * type. unbind nulls the same fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SharedDeviceRecyclerViewAdapter$ViewHolder_ViewBinding<T extends SharedDeviceRecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SharedDeviceRecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_device_checked, "field 'ivChecked'", ImageView.class);
    target.tvDeviceAlias = Utils.findRequiredViewAsType(source, R.id.tv_device_alias, "field 'tvDeviceAlias'", TextView.class);
    target.rlDeviceItem = Utils.findRequiredViewAsType(source, R.id.rl_device_item, "field 'rlDeviceItem'", RelativeLayout.class);
    // ivPermission is bound to the arrow view, which the adapter shows only for rows with share
    // permissions.
    target.ivPermission = Utils.findRequiredViewAsType(source, R.id.iv_next_arrow, "field 'ivPermission'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivDeviceIcon = null;
    target.ivChecked = null;
    target.tvDeviceAlias = null;
    target.rlDeviceItem = null;
    target.ivPermission = null;

    this.target = null;
  }
}
