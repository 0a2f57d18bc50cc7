// Generated code from Butter Knife. Do not modify!
package com.velravik.video.hub.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the hub screen. The back and settings buttons become fields and route clicks to
 * onClickBack and onClickSettings, and the title text is a plain field.
 */
public class HubActivity_ViewBinding implements Unbinder {
  private HubActivity target;

  /**
   * Back button view, kept so unbind can remove its listener.
   */
  private View view2131167529;

  /**
   * Settings button view, kept for the same reason.
   */
  private View view2131167531;

  @UiThread
  public HubActivity_ViewBinding(HubActivity target) {
    // Looks views up in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HubActivity_ViewBinding(final HubActivity target, View source) {
    this.target = target;

    View view;
    // One lookup fills the field and wires the click. The quoted description names both in the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "field 'mBackBtn' and method 'onClickBack'");
    // castView fails if the view found is not a ClickImageView.
    target.mBackBtn = Utils.castView(view, R.id.imgbtn_back, "field 'mBackBtn'", ClickImageView.class);
    view2131167529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The title is bound as a field only and gets no click listener.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // Settings follows the same pattern as back: it is stored as a field and its clicks call
    // onClickSettings.
    view = Utils.findRequiredView(source, R.id.imgbtn_settings, "field 'mSettingsBtn' and method 'onClickSettings'");
    target.mSettingsBtn = Utils.castView(view, R.id.imgbtn_settings, "field 'mSettingsBtn'", ClickImageView.class);
    view2131167531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HubActivity target = this.target;
    // A second unbind fails here instead of acting on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are cleared before the listeners are removed.
    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mSettingsBtn = null;

    // Removing the listeners drops their references to the activity.
    view2131167529.setOnClickListener(null);
    view2131167529 = null;
    view2131167531.setOnClickListener(null);
    view2131167531 = null;
  }
}
