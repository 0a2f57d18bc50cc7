/*
 * Wires SelectSeasonActivity's annotated fields and click handlers to the inflated layout: the
 * back image, the summer and winter rows, and their checkmark images. Each clickable view is kept
 * in a field so that unbind can detach its listener. The constructor must run on the UI thread
 * against the activity's content view. unbind releases the activity once and refuses a second
 * call.
 */
package com.velravik.video.settings.time.aqiseason;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;

public class SelectSeasonActivity_ViewBinding<T extends SelectSeasonActivity> implements Unbinder {
  protected T target;

  private View view2131296689;

  private View view2131296828;

  private View view2131296831;

  @UiThread
  public SelectSeasonActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the layout lacks
    // this id, so the layout and the activity must stay in step.
    view = Utils.findRequiredView(source, R.id.velravik_select_season_title_back, "field 'imgBack' and method 'onClickTitleBack'");
    target.imgBack = Utils.castView(view, R.id.velravik_select_season_title_back, "field 'imgBack'", ClickImageView.class);
    view2131296689 = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a fast double tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_summer_select_season_rl, "field 'summerRl' and method 'onClickSummer'");
    target.summerRl = Utils.castView(view, R.id.velravik_summer_select_season_rl, "field 'summerRl'", RelativeLayout.class);
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSummer();
      }
    });
    target.imgSelectSummer = Utils.findRequiredViewAsType(source, R.id.img_select_summer, "field 'imgSelectSummer'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.velravik_winter_select_season_rl, "field 'winterRl' and method 'onClickWinter'");
    target.winterRl = Utils.castView(view, R.id.velravik_winter_select_season_rl, "field 'winterRl'", RelativeLayout.class);
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWinter();
      }
    });
    target.imgSelectWinter = Utils.findRequiredViewAsType(source, R.id.img_select_winter, "field 'imgSelectWinter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.summerRl = null;
    target.imgSelectSummer = null;
    target.winterRl = null;
    target.imgSelectWinter = null;

    // Removing the listeners drops the anonymous listeners' hold on target, so the activity can be
    // collected.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;

    this.target = null;
  }
}
