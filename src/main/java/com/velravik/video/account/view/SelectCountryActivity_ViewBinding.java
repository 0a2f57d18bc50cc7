/*
 * Binds the SelectCountryActivity layout to its title text, close icon, list and SlideBar fields,
 * and routes clicks on the close icon to onClickTitleleft. The close icon is also kept in a
 * private field so unbind can remove its listener. unbind clears every bound field and then clears
 * target, so a second call throws.
 */
package com.velravik.video.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.SlideBar;

public class SelectCountryActivity_ViewBinding<T extends SelectCountryActivity> implements Unbinder {
  protected T target;

  private View imgTitleLeftView;

  @UiThread
  public SelectCountryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitleBar'", TextView.class);
    View view;
    // The close icon is looked up once, cast into the field, kept for unbind and given a
    // debouncing click listener, which ignores repeat taps while a click is being handled.
    view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'imgTitleLeft' and method 'onClickTitleleft'");
    target.imgTitleLeft = Utils.castView(view, R.id.img_titlebar_left, "field 'imgTitleLeft'", ImageView.class);
    imgTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTitleleft();
      }
    });
    // The list id comes from a different R class than the other lookups, so the layout must use
    // that package's list id.
    target.listview = Utils.findRequiredViewAsType(source, com.velravik.cloud.R.id.list, "field 'listview'", ListView.class);
    target.mSlideBar = Utils.findRequiredViewAsType(source, R.id.slidebar, "field 'mSlideBar'", SlideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitleBar = null;
    target.imgTitleLeft = null;
    target.listview = null;
    target.mSlideBar = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    imgTitleLeftView.setOnClickListener(null);
    imgTitleLeftView = null;

    this.target = null;
  }
}
