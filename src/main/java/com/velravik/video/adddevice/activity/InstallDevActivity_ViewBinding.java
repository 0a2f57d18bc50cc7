/*
 * Connects the views of the InstallDevActivity layout to that activity's fields and later
 * disconnects them. The constructor finds each required id under source, casts it and assigns it
 * to a field on target. Three buttons get debouncing click handlers: back calls onClickBack,
 * AirLink calls onClickAirlink and QR code calls onClickQrCodeScan. unbind nulls the fields,
 * detaches the three handlers and drops target, so it succeeds only once.
 */
package com.velravik.video.adddevice.activity;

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

public class InstallDevActivity_ViewBinding<T extends InstallDevActivity> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is held only so unbind can remove the listener it attached.
     */
    private View backBtnView;
    private View airLinkBtnView;
    private View qrcodeBtnView;

    @UiThread
    public InstallDevActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source; the description names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn' and method 'onClickBack'");
        target.mBackImgBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackImgBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.mAddProgressLayout = Utils.findRequiredViewAsType(source, R.id.layout_add_progress, "field 'mAddProgressLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_airlink, "field 'mAirLinkBtn' and method 'onClickAirlink'");
        target.mAirLinkBtn = Utils.castView(view, R.id.btn_airlink, "field 'mAirLinkBtn'", Button.class);
        airLinkBtnView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs, so one tap
        // gives one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickAirlink();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_qrcode, "field 'mQrcodeBtn' and method 'onClickQrCodeScan'");
        target.mQrcodeBtn = Utils.castView(view, R.id.btn_qrcode, "field 'mQrcodeBtn'", Button.class);
        qrcodeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickQrCodeScan();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
        target.mInstallView = Utils.findRequiredViewAsType(source, R.id.imgbtn_install, "field 'mInstallView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackImgBtn = null;
        target.mAddProgressLayout = null;
        target.mAirLinkBtn = null;
        target.mQrcodeBtn = null;
        target.mTitle = null;
        target.mInstallView = null;

        // Listeners are removed before the references are dropped; each anonymous listener
        // captures target and would keep the activity reachable.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        airLinkBtnView.setOnClickListener(null);
        airLinkBtnView = null;
        qrcodeBtnView.setOnClickListener(null);
        qrcodeBtnView = null;

        this.target = null;
    }
}
