/*
 * Connects a load-more footer holder to its layout. The constructor looks up the text view and the
 * root layout by id and stores them on the holder. unbind clears both fields and the stored
 * holder, so a second unbind throws IllegalStateException.
 */
package com.velravik.video.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class WarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding<T extends WarningMessageRecyclerViewAdapter.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WarningMessageRecyclerViewAdapter$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_footer_load_more, "field 'tvLoadMore'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.footer_load_more, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLoadMore = null;
    target.root = null;

    this.target = null;
  }
}
