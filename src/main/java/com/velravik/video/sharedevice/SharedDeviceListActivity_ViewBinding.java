// Generated code from Butter Knife. Do not modify!
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for the shared device list screen. It looks up six views into the
 * activity's fields and routes clicks on the back icon and the commit text to the single
 * onClick(View).
 */
public class SharedDeviceListActivity_ViewBinding implements Unbinder {
  private SharedDeviceListActivity target;

  private View view2131167387;

  private View view2131167877;

  @UiThread
  public SharedDeviceListActivity_ViewBinding(SharedDeviceListActivity target) {
    // Activity form of the binding: the decor view is the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharedDeviceListActivity_ViewBinding(final SharedDeviceListActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both a field and a click target, so it is found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_left, "field 'ivBack'", ImageView.class);
    view2131167387 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's post has
    // run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so onClick must tell the back icon from the commit
        // text by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view2131167877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The other four views are fields with no listener. viewMargin is kept as a plain View without
    // a cast.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview_share_device, "field 'recyclerview'", RecyclerView.class);
    target.viewMargin = Utils.findRequiredView(source, R.id.view_margin, "field 'viewMargin'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvTitle'", TextView.class);
    target.tvDeviceHint = Utils.findRequiredViewAsType(source, R.id.tv_device_hint, "field 'tvDeviceHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedDeviceListActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCommit = null;
    target.recyclerview = null;
    target.viewMargin = null;
    target.tvTitle = null;
    target.tvDeviceHint = null;

    // Clearing the listeners drops the reference each view holds to the activity through the
    // anonymous listener.
    view2131167387.setOnClickListener(null);
    view2131167387 = null;
    view2131167877.setOnClickListener(null);
    view2131167877 = null;
  }
}
