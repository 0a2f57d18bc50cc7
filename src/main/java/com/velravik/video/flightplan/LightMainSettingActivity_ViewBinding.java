/*
 * Binds LightMainSettingActivity's settings row, title and close image to views in a layout. Row
 * clicks go to clickToLampLSetting and close clicks go to clickToClose. unbind reverses all of
 * this and can succeed only once.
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

public class LightMainSettingActivity_ViewBinding<T extends LightMainSettingActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views stored only so unbind can detach their listeners.
     */
    private View view2131297909;
    private View view2131297747;

    @UiThread
    public LightMainSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if source lacks light_lamp_setting; the cast on the next line throws if that view
        // is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.light_lamp_setting, "field 'light_lamp_setting' and method 'clickToLampLSetting'");
        target.light_lamp_setting = Utils.castView(view, R.id.light_lamp_setting, "field 'light_lamp_setting'", RelativeLayout.class);
        view2131297909 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToLampLSetting();
            }
        });
        target.tv_titlebar_title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tv_titlebar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'click_to_close' and method 'clickToClose'");
        target.click_to_close = Utils.castView(view, R.id.img_titlebar_left, "field 'click_to_close'", ClickImageView.class);
        view2131297747 = view;
        // Debounced, so repeated taps in quick succession reach clickToClose once.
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

        target.light_lamp_setting = null;
        target.tv_titlebar_title = null;
        target.click_to_close = null;

        // Listeners are removed after the fields are nulled; the views are still reachable here
        // through these stored references.
        view2131297909.setOnClickListener(null);
        view2131297909 = null;
        view2131297747.setOnClickListener(null);
        view2131297747 = null;

        this.target = null;
    }
}
