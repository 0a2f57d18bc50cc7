/*
 * Connects LightColorSelectActivity to its views. The constructor looks up the color select view
 * and the color preview by id and assigns them to the activity's fields. It also wires the title
 * back button to onClickBack through a DebouncingOnClickListener. unbind clears those fields and
 * the click listener; a second call throws IllegalStateException because target is already null.
 */
package com.velravik.video.light.timetask.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.light.LightSelectView;
import com.velravik.video.view.CircleColorView;

public class LightColorSelectActivity_ViewBinding<T extends LightColorSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  private View view2131296632;

  @UiThread
  public LightColorSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSelectColorView = Utils.findRequiredViewAsType(source, R.id.light_color_select_lsv, "field 'mSelectColorView'", LightSelectView.class);
    target.mColorView = Utils.findRequiredViewAsType(source, R.id.light_color_show_ccv, "field 'mColorView'", CircleColorView.class);
    view = Utils.findRequiredView(source, R.id.velravik_light_title_back, "method 'onClickBack'");
    view2131296632 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectColorView = null;
    target.mColorView = null;

    view2131296632.setOnClickListener(null);
    view2131296632 = null;

    this.target = null;
  }
}
