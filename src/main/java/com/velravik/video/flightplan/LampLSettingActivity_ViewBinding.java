/*
 * Assigns LampLSettingActivity's row, time label, title and close image from a layout, and routes
 * clicks on the row to clickToSetLightOnTime and on the close image to clickToClose. Both
 * clickable views are stored so unbind can detach their listeners after nulling the fields. unbind
 * throws if it is called a second time.
 */
package com.velravik.video.flightplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;

public class LampLSettingActivity_ViewBinding<T extends LampLSettingActivity> implements Unbinder {
    protected T target;

    /**
     * The two clickable views, stored only so unbind can remove their listeners.
     */
    private View view2131298227;
    private View view2131297747;

    @UiThread
    public LampLSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.setting_4, "field 'setting_4' and method 'clickToSetLightOnTime'");
        target.setting_4 = Utils.castView(view, R.id.setting_4, "field 'setting_4'", RelativeLayout.class);
        view2131298227 = view;
        // Debounced, so rapid repeat taps on the row call clickToSetLightOnTime once instead of
        // opening several dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToSetLightOnTime();
            }
        });
        target.light_on_time = Utils.findRequiredViewAsType(source, R.id.light_on_time, "field 'light_on_time'", TextView.class);
        target.tv_titlebar_title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tv_titlebar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'click_to_close' and method 'clickToClose'");
        target.click_to_close = Utils.castView(view, R.id.img_titlebar_left, "field 'click_to_close'", ClickImageView.class);
        view2131297747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.setting_4 = null;
        target.light_on_time = null;
        target.tv_titlebar_title = null;
        target.click_to_close = null;

        // Clearing the listeners drops both views' references to the activity.
        view2131298227.setOnClickListener(null);
        view2131298227 = null;
        view2131297747.setOnClickListener(null);
        view2131297747 = null;

        this.target = null;
    }
}
