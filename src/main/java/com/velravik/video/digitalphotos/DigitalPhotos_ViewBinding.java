// Generated code from Butter Knife. Do not modify!
package com.velravik.video.digitalphotos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bd.update.R;
import com.velravik.video.view.ClickImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the photo frame screen. Five clickable views are stored in fields and all of them call the
 * same onClick with the clicked view. Four more views are plain fields: the empty-history text,
 * the list, the title and the popup bar.
 */
public class DigitalPhotos_ViewBinding implements Unbinder {
  private DigitalPhotos target;

  /**
   * Back button view, kept so unbind can remove its listener.
   */
  private View view2131167483;

  /**
   * Album button view; it and the three fields below are held for the same reason.
   */
  private View view2131167486;

  private View view2131167487;

  private View view2131167488;

  private View view2131167489;

  @UiThread
  public DigitalPhotos_ViewBinding(DigitalPhotos target) {
    // Looks views up in the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DigitalPhotos_ViewBinding(final DigitalPhotos target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view reports both of
    // them.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
    // castView fails if the view found is not a ClickImageView.
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ClickImageView.class);
    view2131167483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single onClick can tell the five buttons apart.
        target.onClick(p0);
      }
    });
    // These lookups only fill fields. Each one fails at bind time if the view is missing or has a
    // different type.
    target.mTvNoHistoryTips = Utils.findRequiredViewAsType(source, R.id.tv_no_history_tips, "field 'mTvNoHistoryTips'", TextView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // Album, camera and edit are bound as Buttons, and settings as a ClickImageView.
    view = Utils.findRequiredView(source, R.id.album, "field 'mAlbum' and method 'onClick'");
    target.mAlbum = Utils.castView(view, R.id.album, "field 'mAlbum'", Button.class);
    view2131167486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The mCamera field in this class is a Button view and is separate from any camera object.
    view = Utils.findRequiredView(source, R.id.camera, "field 'mCamera' and method 'onClick'");
    target.mCamera = Utils.castView(view, R.id.camera, "field 'mCamera'", Button.class);
    view2131167487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit, "field 'mEdit' and method 'onClick'");
    target.mEdit = Utils.castView(view, R.id.edit, "field 'mEdit'", Button.class);
    view2131167488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings, "field 'mSettings' and method 'onClick'");
    target.mSettings = Utils.castView(view, R.id.settings, "field 'mSettings'", ClickImageView.class);
    view2131167489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The popup bar is a field only and has no click binding.
    target.mPopupBar = Utils.findRequiredViewAsType(source, R.id.popup_bar, "field 'mPopupBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DigitalPhotos target = this.target;
    // Unbinding twice fails here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine view fields are cleared, so the activity holds no views after unbind.
    target.mBack = null;
    target.mTvNoHistoryTips = null;
    target.mRecycleView = null;
    target.mTvTitle = null;
    target.mAlbum = null;
    target.mCamera = null;
    target.mEdit = null;
    target.mSettings = null;
    target.mPopupBar = null;

    // Five listeners are removed, one for each clickable view stored above.
    view2131167483.setOnClickListener(null);
    view2131167483 = null;
    view2131167486.setOnClickListener(null);
    view2131167486 = null;
    view2131167487.setOnClickListener(null);
    view2131167487 = null;
    view2131167488.setOnClickListener(null);
    view2131167488 = null;
    view2131167489.setOnClickListener(null);
    view2131167489 = null;
  }
}
