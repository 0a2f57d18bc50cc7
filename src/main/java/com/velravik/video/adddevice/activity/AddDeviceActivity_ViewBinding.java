/*
 * Binds AddDeviceActivity's five view fields from a root view and sends clicks on the back button
 * and the add button to onClickBack and onClickAddDevice through debounced listeners. The two
 * clickable views are held in view2131297754 and view2131296462 so unbind can remove their
 * listeners, while the edit text, title and pick view are only assigned. After unbind has cleared
 * fields and listeners, target is null and any further unbind call throws IllegalStateException.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.widget.contentpickview.ContentPickView;

public class AddDeviceActivity_ViewBinding<T extends AddDeviceActivity> implements Unbinder {
  protected T target;

  private View view2131297754;

  private View view2131296462;

  @UiThread
  public AddDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so each id
    // here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn' and method 'onClickBack'");
    target.mBackImgBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn'", ImageView.class);
    view2131297754 = view;
    // Debouncing drops a tap that follows too closely after an accepted one, which keeps a double
    // tap from going back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Looked up and cast in one step because no click handler needs the raw view.
    target.mDevAliasEditText = Utils.findRequiredViewAsType(source, R.id.ev_dev_alias, "field 'mDevAliasEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_device, "field 'mAddDeviceBtn' and method 'onClickAddDevice'");
    target.mAddDeviceBtn = Utils.castView(view, R.id.btn_add_device, "field 'mAddDeviceBtn'", Button.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDevice();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
    // Fails if a view with this id exists but is not a ContentPickView.
    target.mPickNameView = Utils.findRequiredViewAsType(source, R.id.cp_default_name, "field 'mPickNameView'", ContentPickView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackImgBtn = null;
    target.mDevAliasEditText = null;
    target.mAddDeviceBtn = null;
    target.mTitle = null;
    target.mPickNameView = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // released activity.
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;

    this.target = null;
  }
}
