/*
 * Binds HubDefenceActivity's views and click handlers. The constructor looks up each required view
 * in the source, stores it in the target's fields and attaches debounced listeners that call
 * onClickAdd and onClickBack. unbind reverses this by clearing the fields and listeners; a second
 * call throws IllegalStateException because the target is already null.
 */
package com.velravik.video.settings.hubdefence;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class HubDefenceActivity_ViewBinding<T extends HubDefenceActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener; the add view is both a target field and a click
   * target.
   */
  private View addViewClickTarget;

  private View backViewClickTarget;

  @UiThread
  public HubDefenceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.taskLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_hubdefence_list_lv, "field 'taskLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.velravik_hub_task_add_iv, "field 'addView' and method 'onClickAdd'");
    target.addView = view;
    addViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.refreshSwl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_hubdefence_refresh_swl, "field 'refreshSwl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.velravik_hub_title_back, "method 'onClickBack'");
    backViewClickTarget = view;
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
    T target = this.target;
    // Stops a second unbind, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.taskLv = null;
    target.addView = null;
    target.refreshSwl = null;

    addViewClickTarget.setOnClickListener(null);
    addViewClickTarget = null;
    backViewClickTarget.setOnClickListener(null);
    backViewClickTarget = null;

    this.target = null;
  }
}
