// Generated code from Butter Knife. Do not modify!
package com.velravik.video.settings.rename;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the rename EditText of SettingRenameActivity and sends taps on the clear, save and back
 * views to onClickClear, onClickSave and onClickBack.
 */
public class SettingRenameActivity_ViewBinding implements Unbinder {
  private SettingRenameActivity target;

  /**
   * This field and the next two keep the clear, save and back views, so unbind can remove their
   * listeners; the activity has no fields for them.
   */
  private View view2131167850;

  private View view2131167851;

  private View view2131167306;

  @UiThread
  public SettingRenameActivity_ViewBinding(SettingRenameActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be set first; any
    // required view that is absent throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingRenameActivity_ViewBinding(final SettingRenameActivity target, View source) {
    this.target = target;

    // One local serves every button, and each view is stored in its own field before the next
    // lookup overwrites the local.
    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_iot_rename_tv, "field 'nameTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_rename_clear, "method 'onClickClear'");
    view2131167850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_iot_rename_save, "method 'onClickSave'");
    view2131167851 = view;
    // Debounced like the other buttons, so a quick double tap on save calls onClickSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131167306 = view;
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
    SettingRenameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;

    // Each listener refers to the activity, so removing the listeners means the buttons no longer
    // hold the activity.
    view2131167850.setOnClickListener(null);
    view2131167850 = null;
    view2131167851.setOnClickListener(null);
    view2131167851 = null;
    view2131167306.setOnClickListener(null);
    view2131167306 = null;
  }
}
