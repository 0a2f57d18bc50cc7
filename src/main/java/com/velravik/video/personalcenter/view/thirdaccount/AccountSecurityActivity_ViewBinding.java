/*
 * Binds the views of an account-security screen into fields of its target activity and routes
 * clicks on nine rows to that activity's handler methods, then undoes all of it in unbind. The
 * constructor looks up every view by id inside the source view; each lookup is "required", so a
 * missing id or wrong view type fails at bind time. The error message names the field or method
 * involved. Views that receive listeners are also kept in this object's own fields so unbind can
 * detach them later. The constructor and unbind must be called in that order, and unbind only
 * once.
 */
package com.velravik.video.personalcenter.view.thirdaccount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class AccountSecurityActivity_ViewBinding<T extends AccountSecurityActivity> implements Unbinder {
    /**
     * The activity being bound; unbind clears it, and that null is what marks the bindings as
     * already released.
     */
    protected T target;
    /**
     * These nine views are held only so unbind can remove their click listeners; the activity
     * itself never sees them.
     */
    private View backView;
    private View changeBindView;
    private View bindView1;
    private View bindView2;
    private View bindView3;
    private View bindView4;
    private View bindView5;
    private View bindView6;
    private View loginDeviceView;

    /**
     * Must run on the UI thread, after the activity's content view exists, since source is
     * searched for every id below and a missing one stops construction.
     */
    @UiThread
    public AccountSecurityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
        target.thirdAccL = Utils.findRequiredViewAsType(source, R.id.third_acc, "field 'thirdAccL'", LinearLayout.class);
        target.thirdAccForeign = Utils.findRequiredViewAsType(source, R.id.third_acc_foreign, "field 'thirdAccForeign'", LinearLayout.class);
        target.tvThird1 = Utils.findRequiredViewAsType(source, R.id.tv_third_account1_title, "field 'tvThird1'", TextView.class);
        target.tvThird2 = Utils.findRequiredViewAsType(source, R.id.tv_third_account2_title, "field 'tvThird2'", TextView.class);
        target.tvThird3 = Utils.findRequiredViewAsType(source, R.id.tv_third_account3_title, "field 'tvThird3'", TextView.class);
        target.tvThirdValue1 = Utils.findRequiredViewAsType(source, R.id.tv_third_account1_value, "field 'tvThirdValue1'", TextView.class);
        target.tvThirdValue2 = Utils.findRequiredViewAsType(source, R.id.tv_third_account2_value, "field 'tvThirdValue2'", TextView.class);
        target.tvThirdValue3 = Utils.findRequiredViewAsType(source, R.id.tv_third_account3_value, "field 'tvThirdValue3'", TextView.class);
        target.tvThird4 = Utils.findRequiredViewAsType(source, R.id.tv_third_account4_title, "field 'tvThird4'", TextView.class);
        target.tvThird5 = Utils.findRequiredViewAsType(source, R.id.tv_third_account5_title, "field 'tvThird5'", TextView.class);
        target.tvThird6 = Utils.findRequiredViewAsType(source, R.id.tv_third_account6_title, "field 'tvThird6'", TextView.class);
        target.tvThirdValue4 = Utils.findRequiredViewAsType(source, R.id.tv_third_account4_value, "field 'tvThirdValue4'", TextView.class);
        target.tvThirdValue5 = Utils.findRequiredViewAsType(source, R.id.tv_third_account5_value, "field 'tvThirdValue5'", TextView.class);
        target.tvThirdValue6 = Utils.findRequiredViewAsType(source, R.id.tv_third_account6_value, "field 'tvThirdValue6'", TextView.class);
        target.tvAcc = Utils.findRequiredViewAsType(source, R.id.tv_account_value, "field 'tvAcc'", TextView.class);
        target.lockImg = Utils.findRequiredViewAsType(source, R.id.lock_state, "field 'lockImg'", ImageView.class);
        // A single local variable is reused for each clickable view, and each result is copied
        // into its own field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "method 'onClickBack'");
        backView = view;
        // DebouncingOnClickListener drops a tap that arrives before it has re-enabled itself after
        // the previous tap. A quick double tap on back therefore calls onClickBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // The whole account row triggers onClickChangeBind, not just the value text bound above.
        view = Utils.findRequiredView(source, R.id.account_rl, "method 'onClickChangeBind'");
        changeBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChangeBind();
            }
        });
        // The six third-account rows map one-to-one: row n (third_account{n}_rl) calls
        // onClickBind{n}. Adding a row needs a new id, field, listener and unbind step.
        view = Utils.findRequiredView(source, R.id.third_account1_rl, "method 'onClickBind1'");
        bindView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBind1();
            }
        });
        view = Utils.findRequiredView(source, R.id.third_account2_rl, "method 'onClickBind2'");
        bindView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBind2();
            }
        });
        view = Utils.findRequiredView(source, R.id.third_account3_rl, "method 'onClickBind3'");
        bindView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBind3();
            }
        });
        view = Utils.findRequiredView(source, R.id.third_account4_rl, "method 'onClickBind4'");
        bindView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBind4();
            }
        });
        view = Utils.findRequiredView(source, R.id.third_account5_rl, "method 'onClickBind5'");
        bindView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBind5();
            }
        });
        view = Utils.findRequiredView(source, R.id.third_account6_rl, "method 'onClickBind6'");
        bindView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBind6();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_device_rl, "method 'onClickLoginDevice'");
        loginDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLoginDevice();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of failing on the nulled
        // views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.thirdAccL = null;
        target.thirdAccForeign = null;
        target.tvThird1 = null;
        target.tvThird2 = null;
        target.tvThird3 = null;
        target.tvThirdValue1 = null;
        target.tvThirdValue2 = null;
        target.tvThirdValue3 = null;
        target.tvThird4 = null;
        target.tvThird5 = null;
        target.tvThird6 = null;
        target.tvThirdValue4 = null;
        target.tvThirdValue5 = null;
        target.tvThirdValue6 = null;
        target.tvAcc = null;
        target.lockImg = null;

        // Listeners are removed before the view references are dropped. The anonymous listeners
        // capture target, so a view left alive would otherwise keep the activity reachable.
        backView.setOnClickListener(null);
        backView = null;
        changeBindView.setOnClickListener(null);
        changeBindView = null;
        bindView1.setOnClickListener(null);
        bindView1 = null;
        bindView2.setOnClickListener(null);
        bindView2 = null;
        bindView3.setOnClickListener(null);
        bindView3 = null;
        bindView4.setOnClickListener(null);
        bindView4 = null;
        bindView5.setOnClickListener(null);
        bindView5 = null;
        bindView6.setOnClickListener(null);
        bindView6 = null;
        loginDeviceView.setOnClickListener(null);
        loginDeviceView = null;

        // Cleared last, after all fields and listeners are released, so a partly failed unbind is
        // not reported as already cleared.
        this.target = null;
    }
}
