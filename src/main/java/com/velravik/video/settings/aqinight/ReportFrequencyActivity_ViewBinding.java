// Generated code from Butter Knife. Do not modify!
package com.velravik.video.settings.aqinight;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the frequency list and the back image of ReportFrequencyActivity, and sends taps on the
 * back image to onClickBack.
 */
public class ReportFrequencyActivity_ViewBinding implements Unbinder {
  private ReportFrequencyActivity target;

  /**
   * Holds the back image so unbind can remove its click listener.
   */
  private View view2131167717;

  @UiThread
  public ReportFrequencyActivity_ViewBinding(ReportFrequencyActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set; a
    // missing or mistyped view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportFrequencyActivity_ViewBinding(final ReportFrequencyActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_frequency, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.frequency_title_back, "field 'imgBack' and method 'onClickBack'");
    target.imgBack = Utils.castView(view, R.id.frequency_title_back, "field 'imgBack'", ClickImageView.class);
    view2131167717 = view;
    // The debouncing listener ignores a tap that arrives before it re-arms on the main thread, so
    // a fast double tap calls onClickBack once.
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
    ReportFrequencyActivity target = this.target;
    // The first unbind clears target, so a second call fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.imgBack = null;

    view2131167717.setOnClickListener(null);
    view2131167717 = null;
  }
}
