/*
 * Connects TimeSettingActivity to its layout. It finds the two value labels, the season and
 * device-time rows and the sync label, and stores them in the activity's fields. It also attaches
 * debounced click listeners that call the activity's handlers for six views. Four of those
 * clickable views (the back and ensure title buttons and the sync-phone and time-zone rows) are
 * kept only here, not in the activity. unbind() undoes everything once and throws if it is called
 * again.
 */
package com.velravik.video.settings.time;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

/**
 * Holds the target and one field for each view that received a listener, so unbind() can remove
 * every listener it set.
 */
public class TimeSettingActivity_ViewBinding<T extends TimeSettingActivity> implements Unbinder {
  protected T target;

  private View view2131296707;

  private View view2131296715;

  private View view2131296823;

  private View view2131296810;

  private View view2131296824;

  private View view2131296812;

  @UiThread
  public TimeSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_time_tv, "field 'timeTv'", TextView.class);
    target.zoneTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_device_zone_tv, "field 'zoneTv'", TextView.class);
    // The season row is both a field and a click source, so it is looked up once and then cast; if
    // the id is missing, findRequiredView throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.velravik_setting_aqi_season_rl, "field 'selectSeasonRl' and method 'onClickSeason'");
    target.selectSeasonRl = Utils.castView(view, R.id.velravik_setting_aqi_season_rl, "field 'selectSeasonRl'", RelativeLayout.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeason();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl' and method 'onClickDeviceTime'");
    target.deviceTimeRl = Utils.castView(view, R.id.velravik_setting_device_time_rl, "field 'deviceTimeRl'", RelativeLayout.class);
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTime();
      }
    });
    target.tvSyncDevTime = Utils.findRequiredViewAsType(source, R.id.tv_sync_device_time, "field 'tvSyncDevTime'", TextView.class);
    // Views bound only for a method are neither cast nor stored in the activity; they are kept
    // here only so their listener can be removed later.
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickBack'");
    view2131296823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_sync_phone_rl, "method 'onClickSync'");
    view2131296810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSync();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_ensure, "method 'onClickEnsure'");
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_setting_time_zone_rl, "method 'onClickDeviceTimeZone'");
    view2131296812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeviceTimeZone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared; the check stops a second unbind from
    // dereferencing the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeTv = null;
    target.zoneTv = null;
    target.selectSeasonRl = null;
    target.deviceTimeRl = null;
    target.tvSyncDevTime = null;

    // Removing each listener drops that anonymous listener's reference to the activity.
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131296823.setOnClickListener(null);
    view2131296823 = null;
    view2131296810.setOnClickListener(null);
    view2131296810 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296812.setOnClickListener(null);
    view2131296812 = null;

    this.target = null;
  }
}
