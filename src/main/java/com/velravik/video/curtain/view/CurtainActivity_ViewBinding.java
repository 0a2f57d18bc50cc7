/*
 * Binds CurtainActivity's views for Butter Knife. The constructor finds each view by id in source,
 * casts it, stores it in the activity's field, and attaches debouncing click listeners that call
 * onBack, onClickSetting, onClickShare and onPlan. Each view with a listener is kept so that
 * unbind can detach it. unbind clears the fields and listeners, and calling it a second time
 * throws IllegalStateException.
 */
package com.velravik.video.curtain.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.ui.SeekBar;
import com.velravik.ui.SmartCurtain;

public class CurtainActivity_ViewBinding<T extends CurtainActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the other view fields are kept only so that unbind can remove their click listeners.
   */
  private View backView;

  private View settingView;

  private View shareView;

  private View planView;

  @UiThread
  public CurtainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, a required lookup throws an exception that uses
    // the quoted description.
    target.mSmartCurtain = Utils.findRequiredViewAsType(source, R.id.curtain, "field 'mSmartCurtain'", SmartCurtain.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mStatusClosed = Utils.findRequiredViewAsType(source, R.id.status_closed, "field 'mStatusClosed'", TextView.class);
    target.mStatusOpened = Utils.findRequiredViewAsType(source, R.id.status_opened, "field 'mStatusOpened'", TextView.class);
    view = Utils.findRequiredView(source, R.id.curtain_title_back, "field 'mImgTitlebarLeft' and method 'onBack'");
    target.mImgTitlebarLeft = Utils.castView(view, R.id.curtain_title_back, "field 'mImgTitlebarLeft'", ImageView.class);
    backView = view;
    // The debouncing listener drops clicks that come in too quickly after one that was just
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    target.mTvTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.curtain_title_text, "field 'mTvTitlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.curtain_title_setting, "field 'mImgTitlebarRight' and method 'onClickSetting'");
    target.mImgTitlebarRight = Utils.castView(view, R.id.curtain_title_setting, "field 'mImgTitlebarRight'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.curtain_title_share, "field 'mImgTitlebarShare' and method 'onClickShare'");
    target.mImgTitlebarShare = Utils.castView(view, R.id.curtain_title_share, "field 'mImgTitlebarShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickShare takes no argument, so the clicked view is not passed on.
        target.onClickShare();
      }
    });
    target.mProgressHint = Utils.findRequiredViewAsType(source, R.id.progress_hint, "field 'mProgressHint'", TextView.class);
    // The plan view is bound only for its click handler; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.plan, "method 'onPlan'");
    planView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlan(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Runs before any field is touched, so a second unbind fails before it can dereference the
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartCurtain = null;
    target.mSeekBar = null;
    target.mStatusClosed = null;
    target.mStatusOpened = null;
    target.mImgTitlebarLeft = null;
    target.mTvTitlebarTitle = null;
    target.mImgTitlebarRight = null;
    target.mImgTitlebarShare = null;
    target.mProgressHint = null;

    // Detaching the listeners stops the views from holding a reference to the activity through
    // target.
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    planView.setOnClickListener(null);
    planView = null;

    this.target = null;
  }
}
