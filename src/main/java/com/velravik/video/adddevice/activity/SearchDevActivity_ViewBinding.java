/*
 * Connects a SearchDevActivity to its layout. The constructor finds each required view in source
 * and stores it into the activity's field. The back button, help text and QR-scan row also get
 * debounced listeners forwarding to onClickBack, onClickHelp and onClickQrScan, and are kept
 * privately so unbind can detach them. The result list and its count text are not bound here,
 * because the activity inflates them from a ViewStub. unbind clears the fields first, then the
 * listeners, and throws if called again.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.ui.DotProgressBar;
import com.velravik.video.view.ClickImageView;
import com.velravik.video.view.ClickTextView;

public class SearchDevActivity_ViewBinding<T extends SearchDevActivity> implements Unbinder {
  protected T target;

  private View view2131297754;

  private View view2131298425;

  private View view2131298153;

  @UiThread
  public SearchDevActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn' and method 'onClickBack'");
    target.mBackImgBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn'", ClickImageView.class);
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // mFreshView is stored without a listener, so taps on the refresh icon reach no method through
    // this binding.
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.imgbtn_action_bar_right, "field 'mFreshView'", ClickImageView.class);
    // findRequiredView throws when the id is missing from source, and the text names the field and
    // method so the error shows what the layout lacks. castView fails if the view is not a
    // ClickTextView.
    view = Utils.findRequiredView(source, R.id.tv_action_bar_right, "field 'tvHelp' and method 'onClickHelp'");
    target.tvHelp = Utils.castView(view, R.id.tv_action_bar_right, "field 'tvHelp'", ClickTextView.class);
    view2131298425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_qr_added, "field 'qrScanRl' and method 'onClickQrScan'");
    target.qrScanRl = Utils.castView(view, R.id.scan_qr_added, "field 'qrScanRl'", RelativeLayout.class);
    view2131298153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQrScan();
      }
    });
    target.linkTipRl = Utils.findRequiredViewAsType(source, R.id.link_tips_rl, "field 'linkTipRl'", RelativeLayout.class);
    target.dotProgressBar = Utils.findRequiredViewAsType(source, R.id.dot_progress, "field 'dotProgressBar'", DotProgressBar.class);
    target.tvlinktip = Utils.findRequiredViewAsType(source, R.id.tv_link_tips, "field 'tvlinktip'", TextView.class);
    // tvCount must exist at bind time, because the activity's onPause and onprogress change its
    // visibility without a null check.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBackImgBtn = null;
    target.mFreshView = null;
    target.tvHelp = null;
    target.mTitle = null;
    target.qrScanRl = null;
    target.linkTipRl = null;
    target.dotProgressBar = null;
    target.tvlinktip = null;
    target.tvCount = null;

    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131298425.setOnClickListener(null);
    view2131298425 = null;
    view2131298153.setOnClickListener(null);
    view2131298153 = null;

    this.target = null;
  }
}
