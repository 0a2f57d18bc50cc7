/*
 * Connects the fields and click handlers of BaseTimeTaskActivity to views found in a source view
 * through ButterKnife's Utils lookups, and undoes that connection in unbind. The constructor fills
 * every bound field and keeps the three clickable views so unbind can detach their listeners.
 * unbind is meant to run once, because it nulls target and a second call throws.
 */
package com.velravik.video.timetask;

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
import com.galvotra.toggle.SmoothToggleButton;
import com.galvotra.view.NumberPickerView;

public class BaseTimeTaskActivity_ViewBinding<T extends BaseTimeTaskActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null to mark the bindings as cleared.
     */
    protected T target;

    private View view2131296633;

    private View view2131296632;

    private View view2131298363;

    @UiThread
    public BaseTimeTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_text, "field 'titleTv'", TextView.class);
        // One lookup serves both the submitIv field and the submit click handler, so the view is
        // cast instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.velravik_light_title_setting, "field 'submitIv' and method 'onClickSubmit'");
        target.submitIv = Utils.castView(view, R.id.velravik_light_title_setting, "field 'submitIv'", ImageView.class);
        view2131296633 = view;
        // DebouncingOnClickListener ignores a click that arrives before its posted re-enable runs,
        // so a quick double tap calls onClickSubmit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit();
            }
        });
        target.shareIv = Utils.findRequiredViewAsType(source, R.id.velravik_light_title_share, "field 'shareIv'", ImageView.class);
        target.hourNpv = Utils.findRequiredViewAsType(source, R.id.time_task_hour, "field 'hourNpv'", NumberPickerView.class);
        target.minuteNpv = Utils.findRequiredViewAsType(source, R.id.time_task_minute, "field 'minuteNpv'", NumberPickerView.class);
        target.switchStb = Utils.findRequiredViewAsType(source, R.id.time_task_alarm_stb, "field 'switchStb'", SmoothToggleButton.class);
        target.repeatTv = Utils.findRequiredViewAsType(source, R.id.time_task_repeat_tv, "field 'repeatTv'", TextView.class);
        target.customeFl = Utils.findRequiredViewAsType(source, R.id.time_task_custom_layout, "field 'customeFl'", FrameLayout.class);
        // The back button has no field, so only its listener is attached, and the view is kept for
        // unbind.
        view = Utils.findRequiredView(source, R.id.velravik_light_title_back, "method 'onClickBack'");
        view2131296632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // The repeat row likewise only receives a listener; its view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.time_task_repeat, "method 'onClickRepeat'");
        view2131298363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRepeat();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleTv = null;
        target.submitIv = null;
        target.shareIv = null;
        target.hourNpv = null;
        target.minuteNpv = null;
        target.switchStb = null;
        target.repeatTv = null;
        target.customeFl = null;

        // Detaching each listener releases the anonymous class that holds target.
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131298363.setOnClickListener(null);
        view2131298363 = null;

        this.target = null;
    }
}
