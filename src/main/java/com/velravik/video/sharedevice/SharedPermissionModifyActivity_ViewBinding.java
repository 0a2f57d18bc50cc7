/*
 * Connects the activity's annotated view fields and click handlers to views found in its layout,
 * and releases them again in unbind. The constructor looks up each required view. It keeps the two
 * clickable views in fields so that unbind can detach their listeners later. unbind clears every
 * reference and may run only once.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SharedPermissionModifyActivity_ViewBinding<T extends SharedPermissionModifyActivity> implements Unbinder {
  protected T target;

  private View view2131297747;

  private View view2131296510;

  @UiThread
  public SharedPermissionModifyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    target.mRvPermission = Utils.findRequiredViewAsType(source, R.id.rv_permissions, "field 'mRvPermission'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
    view2131297747 = view;
    // The debouncing listener suppresses quick repeat clicks, so a fast double tap reaches
    // onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_permission, "method 'onClickSavePermission'");
    view2131296510 = view;
    // The save button gets the same debouncing, so a quick double tap triggers one
    // onClickSavePermission call and one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSavePermission();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a second unbind call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mRvPermission = null;

    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;

    this.target = null;
  }
}
