// Generated code from Butter Knife. Do not modify!
package com.velravik.video.temperature;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the temperature options window. It fills the title, options list and OK
 * fields, and sends clicks on the background content view to the no-argument onClick.
 */
public class TempOptsWindow_ViewBinding implements Unbinder {
  private TempOptsWindow target;

  private View view2131168373;

  /**
   * This is the only constructor, so the caller must pass a root view that holds all four ids.
   */
  @UiThread
  public TempOptsWindow_ViewBinding(final TempOptsWindow target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycleViewOpts = Utils.findRequiredViewAsType(source, R.id.recycle_view_opts, "field 'recycleViewOpts'", RecyclerView.class);
    // tvOK is bound as a field only and gets no listener here.
    target.tvOK = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOK'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_bg_content, "method 'onClick'");
    // Kept so unbind can remove the listener from this view.
    view2131168373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, which is possible because only fl_bg_content routes
        // here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TempOptsWindow target = this.target;
    // A second unbind throws instead of dereferencing the cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recycleViewOpts = null;
    target.tvOK = null;

    view2131168373.setOnClickListener(null);
    view2131168373 = null;
  }
}
