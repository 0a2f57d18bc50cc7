/*
 * Connects the views of an ApplyShareDevActivity layout to that activity's fields and later
 * disconnects them. The constructor looks up each required id under source, casts it and assigns
 * it to a field on target. Only the back button gets a click handler, which calls onClickBackBtn.
 * unbind undoes this: it nulls every field the constructor set, detaches that handler and drops
 * target, so it can succeed only once.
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

public class ApplyShareDevActivity_ViewBinding<T extends ApplyShareDevActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind; a null here is how unbind tells that
     * the bindings were already cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was attached to.
     */
    private View backBtnView;

    @UiThread
    public ApplyShareDevActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.imgbtn_action_bar_left, "field 'mBackBtn' and method 'onClickBackBtn'");
        target.mBackBtn = Utils.castView(view, R.id.imgbtn_action_bar_left, "field 'mBackBtn'", ImageView.class);
        backBtnView = view;
        // The debouncing listener drops clicks that arrive before its posted re-enable runs, so a
        // fast double tap calls onClickBackBtn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickBackBtn();
            }
        });
        // findRequiredViewAsType combines the lookup and the cast, so a missing id or a view of
        // the wrong class fails here with the field named.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_action_bar_title, "field 'mTitle'", TextView.class);
        target.mInstallBtn = Utils.findRequiredViewAsType(source, R.id.imgbtn_install, "field 'mInstallBtn'", ImageButton.class);
        target.mNetworkBtn = Utils.findRequiredViewAsType(source, R.id.imgbtn_network, "field 'mNetworkBtn'", ImageButton.class);
        target.mConnectionBtn = Utils.findRequiredViewAsType(source, R.id.imgbtn_connection, "field 'mConnectionBtn'", ImageButton.class);
        target.mDevIdTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_id, "field 'mDevIdTv'", TextView.class);
        target.mDevModelTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_model, "field 'mDevModelTv'", TextView.class);
        target.mDevCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_company, "field 'mDevCompanyTv'", TextView.class);
        target.mCancelConnBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel_connection, "field 'mCancelConnBtn'", Button.class);
        target.mProgressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mProgressTv'", TextView.class);
        target.mOwnerAlertTv = Utils.findRequiredViewAsType(source, R.id.tv_wait_progress_title, "field 'mOwnerAlertTv'", TextView.class);
        target.mOwnerNameTv = Utils.findRequiredViewAsType(source, R.id.tv_owner_name, "field 'mOwnerNameTv'", TextView.class);
        target.mDevLogo = Utils.findRequiredViewAsType(source, R.id.iv_dev_logo, "field 'mDevLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mTitle = null;
        target.mInstallBtn = null;
        target.mNetworkBtn = null;
        target.mConnectionBtn = null;
        target.mDevIdTv = null;
        target.mDevModelTv = null;
        target.mDevCompanyTv = null;
        target.mCancelConnBtn = null;
        target.mProgressTv = null;
        target.mOwnerAlertTv = null;
        target.mOwnerNameTv = null;
        target.mDevLogo = null;

        // The anonymous listener captures target, so leaving it on the view would keep the
        // activity reachable after unbind.
        backBtnView.setOnClickListener(null);
        backBtnView = null;

        this.target = null;
    }
}
