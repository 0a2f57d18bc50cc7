/*
 * Connects an OtherWaysToAddActivity to its layout and click handlers. The constructor looks up
 * each required view in source and casts it into the matching target field. For the five clickable
 * views it also installs a debounced listener that forwards to the target's method, while
 * tv_action_bar_title is only stored. Each clickable view is kept in a private field so unbind can
 * detach its listener after clearing the target fields. The three layout rows all pass the clicked
 * view to onClick, which tells them apart by id.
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
import com.velravik.video.view.ClickImageView;

public class OtherWaysToAddActivity_ViewBinding<T extends OtherWaysToAddActivity> implements Unbinder {
  protected T target;

  private View view2131297852;

  private View view2131297853;

  private View view2131297861;

  private View view2131297754;

  private View view2131297860;

  @UiThread
  public OtherWaysToAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method so the error shows what the layout lacks. castView likewise fails when
    // the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_add_wifi, "field 'mLayoutAddWifi' and method 'onClick'");
    target.mLayoutAddWifi = Utils.castView(view, R.id.layout_add_wifi, "field 'mLayoutAddWifi'", RelativeLayout.class);
    view2131297852 = view;
    // The debouncing listener ignores a quick second tap on any bound view until the main thread
    // re-enables clicks, so one tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_wired, "field 'mLayoutAddWired' and method 'onClick'");
    target.mLayoutAddWired = Utils.castView(view, R.id.layout_add_wired, "field 'mLayoutAddWired'", RelativeLayout.class);
    view2131297853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update_wifi, "field 'mLayoutUpdateWifi' and method 'onClick'");
    target.mLayoutUpdateWifi = Utils.castView(view, R.id.layout_update_wifi, "field 'mLayoutUpdateWifi'", RelativeLayout.class);
    view2131297861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn' and method 'onClickBack'");
    target.mBackImgBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn'", ClickImageView.class);
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_question, "field 'rlQuetion' and method 'onClickQuestion'");
    target.rlQuetion = Utils.castView(view, R.id.layout_question, "field 'rlQuetion'", RelativeLayout.class);
    view2131297860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutAddWifi = null;
    target.mLayoutAddWired = null;
    target.mLayoutUpdateWifi = null;
    target.mTitle = null;
    target.mBackImgBtn = null;
    target.rlQuetion = null;

    // Removing the listeners drops the anonymous objects that capture target, so these views no
    // longer reference the activity.
    view2131297852.setOnClickListener(null);
    view2131297852 = null;
    view2131297853.setOnClickListener(null);
    view2131297853 = null;
    view2131297861.setOnClickListener(null);
    view2131297861 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131297860.setOnClickListener(null);
    view2131297860 = null;

    this.target = null;
  }
}
