/*
 * Connects SoundLevelActivity's layout to its fields and click handlers. The constructor looks up
 * the four check images as required ImageViews and stores them in the activity's fields. It then
 * finds six clickable views and gives each a click listener that calls the matching activity
 * method. Each clickable view is also kept in a field of this class, so unbind can remove its
 * listener, clear the activity's fields and drop the target. Construction must come before any
 * handler or field on the activity is used. A second unbind fails.
 */
package com.velravik.video.settings.safeguard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class SoundLevelActivity_ViewBinding<T extends SoundLevelActivity> implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    protected T target;

    /**
     * Each of the six view fields holds one clickable view, so unbind can remove its listener
     * without another lookup.
     */
    private View view2131296346;

    private View view2131296348;

    private View view2131296350;

    private View view2131296352;

    private View view2131298378;

    private View view2131298383;

    @UiThread
    public SoundLevelActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // quoted text names the field in that error message.
        target.imgCloseSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_close_cb, "field 'imgCloseSelect'", ImageView.class);
        target.imgLowSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_low_cb, "field 'imgLowSelect'", ImageView.class);
        target.imgMediumSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_medium_cb, "field 'imgMediumSelect'", ImageView.class);
        target.imgHighSelect = Utils.findRequiredViewAsType(source, R.id.alarm_level_high_cb, "field 'imgHighSelect'", ImageView.class);
        // findRequiredView also throws when the id is absent; the quoted text names the handler
        // method in the error.
        view = Utils.findRequiredView(source, R.id.title_back, "method 'onClickBack'");
        view2131298378 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so one quick double tap cannot
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_level_close_rl, "method 'onClickClose'");
        view2131296346 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_level_low_rl, "method 'onClickLow'");
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLow();
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_level_medium_rl, "method 'onClickMedium'");
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMedium();
            }
        });
        view = Utils.findRequiredView(source, R.id.alarm_level_high_rl, "method 'onClickHigh'");
        view2131296348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHigh();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_ensure, "method 'onClickEsure'");
        view2131298383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEsure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, because the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgCloseSelect = null;
        target.imgLowSelect = null;
        target.imgMediumSelect = null;
        target.imgHighSelect = null;

        // Listeners are removed before the references are cleared so the views no longer call into
        // the released activity.
        view2131298378.setOnClickListener(null);
        view2131298378 = null;
        view2131296346.setOnClickListener(null);
        view2131296346 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296348.setOnClickListener(null);
        view2131296348 = null;
        view2131298383.setOnClickListener(null);
        view2131298383 = null;

        // Clearing target last makes any further unbind call fail at the check above.
        this.target = null;
    }
}
