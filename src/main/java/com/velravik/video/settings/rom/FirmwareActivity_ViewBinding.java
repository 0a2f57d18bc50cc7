// Generated code from Butter Knife. Do not modify!
package com.velravik.video.settings.rom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds twelve views of FirmwareActivity: ten text views, the left image and a progress bar. Taps
 * on the left image and on the update text both go to one onClick handler.
 */
public class FirmwareActivity_ViewBinding implements Unbinder {
  private FirmwareActivity target;

  /**
   * This field and the next one keep the left image and the update text, so unbind can remove
   * their listeners.
   */
  private View view2131167387;

  private View view2131167507;

  @UiThread
  public FirmwareActivity_ViewBinding(FirmwareActivity target) {
    // Every view is looked up under the decor view, so the activity's layout must already be set;
    // lookups run in order, and the first missing view throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareActivity_ViewBinding(final FirmwareActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so one lookup
    // serves both uses.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131167387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because the left image and the update text share onClick.
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    // Fields that only display use findRequiredViewAsType, which throws if the view is missing or
    // of another type.
    target.tvNewFirmware = Utils.findRequiredViewAsType(source, R.id.tv_new_firmware, "field 'tvNewFirmware'", TextView.class);
    target.tvNewContent = Utils.findRequiredViewAsType(source, R.id.tv_new_content, "field 'tvNewContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    view2131167507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the left image; here p0 is the update text.
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDeviceFirmware = Utils.findRequiredViewAsType(source, R.id.tv_device_firmware, "field 'tvDeviceFirmware'", TextView.class);
    target.tvWifiFirmware = Utils.findRequiredViewAsType(source, R.id.tv_wifi_firmware, "field 'tvWifiFirmware'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvUpdateTip = Utils.findRequiredViewAsType(source, R.id.tv_update_tips, "field 'tvUpdateTip'", TextView.class);
    target.tvUpdating = Utils.findRequiredViewAsType(source, R.id.tv_updating, "field 'tvUpdating'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields are cleared, so the activity holds no views after unbind.
    target.ivLeft = null;
    target.tvRight = null;
    target.tvMiddle = null;
    target.tvNewFirmware = null;
    target.tvNewContent = null;
    target.tvUpdate = null;
    target.tvContent = null;
    target.tvDeviceFirmware = null;
    target.tvWifiFirmware = null;
    target.progress = null;
    target.tvUpdateTip = null;
    target.tvUpdating = null;

    // Only the two clickable views carry listeners that need removing.
    view2131167387.setOnClickListener(null);
    view2131167387 = null;
    view2131167507.setOnClickListener(null);
    view2131167507 = null;
  }
}
