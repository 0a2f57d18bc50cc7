/*
 * Binds InitDeviceActivity to its layout. Four view fields are filled, and five clickable rows are
 * routed to the activity's click methods. The SD row and the channel row are each both a field and
 * a click target, so each is found once and cast to RelativeLayout. Every click view is kept in
 * its own field so unbind can remove its listener. unbind may run only once.
 */
package com.velravik.video.settings.init;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class InitDeviceActivity_ViewBinding<T extends InitDeviceActivity> implements Unbinder {
  protected T target;

  private View view2131296631;

  private View view2131296734;

  private View view2131296687;

  private View view2131296686;

  private View view2131296823;

  @UiThread
  public InitDeviceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. castView then throws if the view is not a
    // RelativeLayout. The description string names both the field and the method so the message
    // points at the right member.
    view = Utils.findRequiredView(source, R.id.velravik_init_sd_rl, "field 'initSdRl' and method 'onClickFormatSd'");
    target.initSdRl = Utils.castView(view, R.id.velravik_init_sd_rl, "field 'initSdRl'", RelativeLayout.class);
    view2131296631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFormatSd();
      }
    });
    // Same field-plus-click handling as the SD row, ending in onClickChannel, which opens the
    // channel popup.
    view = Utils.findRequiredView(source, R.id.velravik_setting_init_channel_rl, "field 'channelRl' and method 'onClickChannel'");
    target.channelRl = Utils.castView(view, R.id.velravik_setting_init_channel_rl, "field 'channelRl'", RelativeLayout.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChannel();
      }
    });
    // Plain field lookups that register no click handler.
    target.mChannnelSelectedTv = Utils.findRequiredViewAsType(source, R.id.init_channel_selected_channel_no_tv, "field 'mChannnelSelectedTv'", TextView.class);
    target.tvFormatSD = Utils.findRequiredViewAsType(source, R.id.tv_format_sd, "field 'tvFormatSD'", TextView.class);
    // The restart, reset and back rows are click-only, and none of them is stored on the activity.
    view = Utils.findRequiredView(source, R.id.velravik_restart_device_rl, "method 'onClickRestart'");
    view2131296687 = view;
    // The debouncing listener ignores a repeat click until the main thread re-enables it, so a
    // double tap on restart opens one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRestart();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_reset_rl, "method 'onClickReset'");
    view2131296686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields and the listeners drops every reference between the views and
    // the activity.
    target.initSdRl = null;
    target.channelRl = null;
    target.mChannnelSelectedTv = null;
    target.tvFormatSD = null;

    view2131296631.setOnClickListener(null);
    view2131296631 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296686.setOnClickListener(null);
    view2131296686 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;

    this.target = null;
  }
}
