/*
 * Looks up the version-update screen's views in a source view and stores them in the target
 * activity's fields. Clicks on the title-bar back image, the current-version text and the commit
 * button are routed to the target's handlers. The constructor must run on the UI thread before the
 * activity reads those fields. unbind() reverses all of this once: it nulls the fields, detaches
 * the three listeners and drops the target, so a second call throws.
 */
package com.velravik.video.settings.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

/**
 * Keeps the target and each clicked view, so unbind() can detach exactly the listeners the
 * constructor attached.
 */
public class VersionUpdateActivity_ViewBinding<T extends VersionUpdateActivity> implements Unbinder {
  protected T target;

  private View view2131297747;

  private View view2131298418;

  private View view2131296593;

  @UiThread
  public VersionUpdateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once and then cast because it is both a field and a click source; if
    // the id is absent, findRequiredView throws with the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgTitleLeft' and method 'onClickTitleLeft'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_titlebar_left, "field 'imgTitleLeft'", ImageView.class);
    view2131297747 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls onClickTitleLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCurrVersion, "field 'tvCurrVersion' and method 'onClickCurrentVersion'");
    target.tvCurrVersion = Utils.castView(view, R.id.tvCurrVersion, "field 'tvCurrVersion'", TextView.class);
    view2131298418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCurrentVersion();
      }
    });
    target.tvlatestVersion = Utils.findRequiredViewAsType(source, R.id.tvlatestVersion, "field 'tvlatestVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = Utils.castView(view, R.id.commit, "field 'btnCommit'", Button.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind() already ran; without this check the nulled view fields below
    // would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.tvTitle = null;
    target.imgTitleLeft = null;
    target.tvCurrVersion = null;
    target.tvlatestVersion = null;
    target.btnCommit = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    view2131297747.setOnClickListener(null);
    view2131297747 = null;
    view2131298418.setOnClickListener(null);
    view2131298418 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;

    this.target = null;
  }
}
