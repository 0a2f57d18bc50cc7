// Generated code from Butter Knife. Do not modify!
package com.velravik.video.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

public class VoiceControlGuideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private VoiceControlGuideActivity target;

  /**
   * Keeps the back button so that unbind can remove its click listener.
   */
  private View view2131167306;

  @UiThread
  public VoiceControlGuideActivity_ViewBinding(VoiceControlGuideActivity target) {
    // Looks the views up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceControlGuideActivity_ViewBinding(final VoiceControlGuideActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout or has the wrong view type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "field 'mBackCIV' and method 'back'");
    target.mBackCIV = Utils.castView(view, R.id.velravik_socket_title_back, "field 'mBackCIV'", ClickImageView.class);
    view2131167306 = view;
    // The debouncing listener ignores a second click until the main thread has run again, so a
    // double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceControlGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBackCIV = null;

    // Removes the listener, so the view no longer points to the activity once it is unbound.
    view2131167306.setOnClickListener(null);
    view2131167306 = null;
  }
}
