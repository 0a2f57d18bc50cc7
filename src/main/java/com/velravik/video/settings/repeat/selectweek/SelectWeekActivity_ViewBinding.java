// Generated code from Butter Knife. Do not modify!
package com.velravik.video.settings.repeat.selectweek;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the day list of SelectWeekActivity and sends taps on back and ensure to onClickBack and
 * onClickEnsure.
 */
public class SelectWeekActivity_ViewBinding implements Unbinder {
  private SelectWeekActivity target;

  /**
   * The back view and the ensure view are kept only so unbind can remove their listeners.
   */
  private View view2131167483;

  private View view2131167760;

  @UiThread
  public SelectWeekActivity_ViewBinding(SelectWeekActivity target) {
    // Searches the window's decor view, so the layout must be set first; if any of the three views
    // is missing, the call throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectWeekActivity_ViewBinding(final SelectWeekActivity target, View source) {
    this.target = target;

    View view;
    target.repeatPlanLv = Utils.findRequiredViewAsType(source, R.id.repeat_plan_select_lv, "field 'repeatPlanLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view2131167483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "method 'onClickEnsure'");
    view2131167760 = view;
    // Debounced like the back button, so a fast double tap on ensure runs onClickEnsure only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnsure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWeekActivity target = this.target;
    // The first unbind clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatPlanLv = null;

    // Removing the listeners drops the anonymous listeners, which refer to the activity.
    view2131167483.setOnClickListener(null);
    view2131167483 = null;
    view2131167760.setOnClickListener(null);
    view2131167760 = null;
  }
}
