/*
 * Connects MainActivity's view fields and click handlers to the views inside a source view, using
 * ButterKnife's Utils. The constructor looks up each required view, casts it where the field has a
 * narrower type, and assigns it to the target. For eight views it also installs a
 * DebouncingOnClickListener that forwards to a target method, and it keeps those views in private
 * fields. unbind undoes both sides and may be called only once, because it clears the target
 * reference at the end and a second call throws.
 */
package com.velravik.video.mainpage.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  protected T target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can remove that
   * listener later; views bound only as fields are not kept here.
   */
  private View view2131296684;

  private View view2131296683;

  private View view2131296667;

  private View view2131297957;

  private View view2131297956;

  private View view2131297955;

  private View view2131297963;

  private View view2131297960;

  /**
   * Must run on the UI thread. findRequiredView fails with an exception when an id is missing from
   * source, and the quoted text names the field or method in that message.
   */
  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view serves as the mTitleMenu field and as the onClickMenu trigger, so it is found
    // once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.velravik_main_titlebar_menu, "field 'mTitleMenu' and method 'onClickMenu'");
    target.mTitleMenu = Utils.castView(view, R.id.velravik_main_titlebar_menu, "field 'mTitleMenu'", ImageView.class);
    view2131296684 = view;
    // The debouncing listener collapses quick repeated taps, so a fast double tap runs onClickMenu
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.velravik_main_titlebar_add, "field 'mTitleAdd' and method 'onClickAddDevice'");
    // mTitleAdd takes the plain View, so no cast is needed.
    target.mTitleAdd = view;
    view2131296683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddDevice();
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.velravik_main_titlebar_text, "field 'mTitleText'", TextView.class);
    target.mFrameView = Utils.findRequiredViewAsType(source, R.id.velravik_main_fragment_frame, "field 'mFrameView'", FrameLayout.class);
    target.mMenuView = Utils.findRequiredView(source, R.id.velravik_main_menu, "field 'mMenuView'");
    view = Utils.findRequiredView(source, R.id.velravik_main_menu_head, "field 'mUserHead' and method 'onClickMenuHead'");
    target.mUserHead = Utils.castView(view, R.id.velravik_main_menu_head, "field 'mUserHead'", CircleImageView.class);
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuHead();
      }
    });
    target.mUserAlias = Utils.findRequiredViewAsType(source, R.id.velravik_main_menu_tv_name, "field 'mUserAlias'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.velravik_main_menu_tv_account, "field 'mUserAccount'", TextView.class);
    target.mMenuRedDotIv = Utils.findRequiredView(source, R.id.velravik_main_menu_msg_dot_iv, "field 'mMenuRedDotIv'");
    target.mMessageRedDotIv = Utils.findRequiredView(source, R.id.main_menu_message_red_iv, "field 'mMessageRedDotIv'");
    target.mSettingRedDotIv = Utils.findRequiredView(source, R.id.main_menu_setting_red_iv, "field 'mSettingRedDotIv'");
    // The five menu entries from here on are bound only for clicks; the target gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.main_menu_message, "method 'onClickMenuMessage'");
    view2131297957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu_file, "method 'onClickMenuMyFiles'");
    view2131297956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuMyFiles();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu_cloud, "method 'onClickMenuSubscribe'");
    view2131297955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuSubscribe();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu_share, "method 'onClickMenuShare'");
    view2131297963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.main_menu_setting, "method 'onClickMenuSetting'");
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the target's references to the views.
    target.mTitleMenu = null;
    target.mTitleAdd = null;
    target.mTitleText = null;
    target.mFrameView = null;
    target.mMenuView = null;
    target.mUserHead = null;
    target.mUserAlias = null;
    target.mUserAccount = null;
    target.mMenuRedDotIv = null;
    target.mMessageRedDotIv = null;
    target.mSettingRedDotIv = null;

    // Each listener is removed before its view is dropped, so the views no longer call into the
    // target.
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131296683.setOnClickListener(null);
    view2131296683 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131297957.setOnClickListener(null);
    view2131297957 = null;
    view2131297956.setOnClickListener(null);
    view2131297956 = null;
    view2131297955.setOnClickListener(null);
    view2131297955 = null;
    view2131297963.setOnClickListener(null);
    view2131297963 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;

    this.target = null;
  }
}
