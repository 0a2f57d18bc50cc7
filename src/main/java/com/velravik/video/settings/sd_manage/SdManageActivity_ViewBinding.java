/*
 * Connects SdManageActivity's @BindView fields and @OnClick methods to the views inside a given
 * source view. The constructor finds each view by id, assigns it to its field and sets click
 * listeners that call onClickAdd, onClickChannel and onClickBack. The three clicked views are kept
 * in fields so that unbind can remove their listeners later. unbind clears every bound field and
 * listener, and it can succeed only once.
 */
package com.velravik.video.settings.sd_manage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SdManageActivity_ViewBinding<T extends SdManageActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views kept only so that unbind can detach their listeners.
   */
  private View view2131296781;

  private View view2131296792;

  private View view2131296823;

  @UiThread
  public SdManageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sdPlanLv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_list_lv, "field 'sdPlanLv'", ListView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.sd_manage_empty_layout, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.velravik_setting_sd_manage_add_iv, "field 'addView' and method 'onClickAdd'");
    target.addView = view;
    view2131296781 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.refreshSwl = Utils.findRequiredViewAsType(source, R.id.velravik_setting_sd_manage_refresh_swl, "field 'refreshSwl'", SwipeRefreshLayout.class);
    target.tvSDmanageTitle = Utils.findRequiredViewAsType(source, R.id.velravik_sd_manage_title_text, "field 'tvSDmanageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.velravik_setting_sdmanage_channel_rl, "field 'channelRl' and method 'onClickChannel'");
    // The channel row serves both a field and a click method, so it is found once without a type
    // and then cast to RelativeLayout.
    target.channelRl = Utils.castView(view, R.id.velravik_setting_sdmanage_channel_rl, "field 'channelRl'", RelativeLayout.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannel();
      }
    });
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.sdmanage_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    // The back button has no field; it is bound only for its click method.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131296823 = view;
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
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdPlanLv = null;
    target.emptyView = null;
    target.addView = null;
    target.refreshSwl = null;
    target.tvSDmanageTitle = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;

    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;

    this.target = null;
  }
}
