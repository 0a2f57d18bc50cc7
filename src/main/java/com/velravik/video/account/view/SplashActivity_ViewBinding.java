/*
 * Binds the views of SplashActivity to its fields and routes clicks on the login and register
 * buttons to OnClickLogin and OnClickSign. The constructor looks up each required view by id and
 * casts it, and it keeps the two button views so unbind can clear their listeners. unbind nulls
 * every field and may be called only once.
 */
package com.velravik.video.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the button click listeners.
   */
  private View viewSource;

  private View viewSource2;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the type
    // does not match.
    target.imgSplashLogo = Utils.findRequiredViewAsType(source, R.id.img_splash_logo, "field 'imgSplashLogo'", ImageView.class);
    target.imgVelravik = Utils.findRequiredViewAsType(source, R.id.img_velravik, "field 'imgVelravik'", ImageView.class);
    target.splashRl = Utils.findRequiredViewAsType(source, R.id.activity_splash, "field 'splashRl'", RelativeLayout.class);
    // The description names both the field and the method, because this one view fills the field
    // and also triggers the handler.
    view = Utils.findRequiredView(source, R.id.splash_login_btn, "field 'loginBtn' and method 'OnClickLogin'");
    target.loginBtn = Utils.castView(view, R.id.splash_login_btn, "field 'loginBtn'", Button.class);
    viewSource = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_sign_btn, "field 'signBtn' and method 'OnClickSign'");
    target.signBtn = Utils.castView(view, R.id.splash_sign_btn, "field 'signBtn'", Button.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickSign();
      }
    });
    target.tvVelravik = Utils.findRequiredViewAsType(source, R.id.tv_velravik_company, "field 'tvVelravik'", TextView.class);
    target.placeHolder = Utils.findRequiredViewAsType(source, R.id.place_holder, "field 'placeHolder'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgSplashLogo = null;
    target.imgVelravik = null;
    target.splashRl = null;
    target.loginBtn = null;
    target.signBtn = null;
    target.tvVelravik = null;
    target.placeHolder = null;

    // Clearing the listeners means the buttons no longer reference the activity once it is
    // unbound.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;

    this.target = null;
  }
}
