/*
 * Connects the views of the ConnectDevActivity layout to that activity's fields and later
 * disconnects them. The constructor looks up each required id under source, casts it and assigns
 * it to a field on target. It also attaches debouncing click handlers: the back button calls
 * onClickBackBtn and the cancel button calls onCancelConn. unbind nulls every assigned field,
 * detaches both handlers and drops target, so a second call throws.
 */
package com.velravik.video.adddevice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class ConnectDevActivity_ViewBinding<T extends ConnectDevActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled last in unbind; a null marks the bindings as cleared.
     */
    protected T target;

    /**
     * Both views are held only so unbind can detach the listeners it attached.
     */
    private View backBtnView;
    private View cancelConnBtnView;

    @UiThread
    public ConnectDevActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing under source; the description names the field and method in
        // the error.
        view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackBtn' and method 'onClickBackBtn'");
        target.mBackBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener drops clicks until its posted re-enable runs, so a double tap
        // triggers one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBackBtn();
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
        target.mInstallBtn = Utils.findRequiredViewAsType(source, R.id.imgbtn_install, "field 'mInstallBtn'", ImageButton.class);
        target.mNetworkBtn = Utils.findRequiredViewAsType(source, R.id.imgbtn_network, "field 'mNetworkBtn'", ImageButton.class);
        target.mConnectionBtn = Utils.findRequiredViewAsType(source, R.id.imgbtn_connection, "field 'mConnectionBtn'", ImageButton.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressTv'", TextView.class);
        target.mDevIdTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'mDevIdTv'", TextView.class);
        target.mDevModelTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_model, "field 'mDevModelTv'", TextView.class);
        target.mDevCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_company, "field 'mDevCompanyTv'", TextView.class);
        // The cancel button is both assigned to a field and wired to onCancelConn, so it goes
        // through the same find, cast and listener steps as the back button.
        view = Utils.findRequiredView(source, R.id.btn_cancel_connection, "field 'mCancelConnBtn' and method 'onCancelConn'");
        target.mCancelConnBtn = Utils.castView(view, R.id.btn_cancel_connection, "field 'mCancelConnBtn'", Button.class);
        cancelConnBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onCancelConn();
            }
        });
        target.mDevLogo = Utils.findRequiredViewAsType(source, R.id.iv_dev_logo, "field 'mDevLogo'", ImageView.class);
        // These two labels exist only in this activity's layout; initView overwrites their text.
        target.tvCon = Utils.findRequiredViewAsType(source, R.id.tv_adddev_connection, "field 'tvCon'", TextView.class);
        target.tvNet = Utils.findRequiredViewAsType(source, R.id.tv_adddev_net, "field 'tvNet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mTitle = null;
        target.mInstallBtn = null;
        target.mNetworkBtn = null;
        target.mConnectionBtn = null;
        target.mProgressTv = null;
        target.mDevIdTv = null;
        target.mDevModelTv = null;
        target.mDevCompanyTv = null;
        target.mCancelConnBtn = null;
        target.mDevLogo = null;
        target.tvCon = null;
        target.tvNet = null;

        // Listeners are removed because the anonymous classes capture target and would otherwise
        // keep the activity reachable through the views.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        cancelConnBtnView.setOnClickListener(null);
        cancelConnBtnView = null;

        // Cleared last, so any later unbind fails the null check above.
        this.target = null;
    }
}
