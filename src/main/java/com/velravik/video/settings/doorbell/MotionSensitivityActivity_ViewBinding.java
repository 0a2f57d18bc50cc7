/*
 * Connects MotionSensitivityActivity's fields and click handlers to the views under a given root
 * view, and later disconnects them. The constructor looks up each required view by id and casts it
 * to the field's type. For the three time labels, the back button and the save button, it installs
 * a DebouncingOnClickListener that calls the matching activity method. unbind clears every field,
 * every listener and finally the target, so a second call throws IllegalStateException. Ids, types
 * and handler names here must match the activity's @BindView and @OnClick annotations.
 */
package com.velravik.video.settings.doorbell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class MotionSensitivityActivity_ViewBinding<T extends MotionSensitivityActivity> implements Unbinder {

    /**
     * Activity being bound; null once unbind has run.
     */
    protected T target;

    /**
     * Each clickable view is held so unbind can detach its listener; the back and save views have
     * no activity field of their own.
     */
    private View view2131298438;

    private View view2131298437;

    private View view2131298439;

    private View view2131298002;

    private View view2131297738;

    @UiThread
    public MotionSensitivityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name when the id is missing or the
        // view has another type, so layout edits must keep these ids.
        target.bellSensitivityView = Utils.findRequiredViewAsType(source, R.id.bellSensitivityView, "field 'bellSensitivityView'", BellSensitivityView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_bell_sensitivity_distance, "field 'seekBar'", SeekBar.class);
        // Each label is looked up once and used for both its field and its click listener; the
        // description names both for error messages.
        view = Utils.findRequiredView(source, R.id.tv_bell_sensitivity_middle, "field 'tvMiddle' and method 'onClickTvMiddle'");
        target.tvMiddle = Utils.castView(view, R.id.tv_bell_sensitivity_middle, "field 'tvMiddle'", TextView.class);
        view2131298438 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTvMiddle();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bell_sensitivity_left, "field 'tvLeft' and method 'onClickTvLeft'");
        target.tvLeft = Utils.castView(view, R.id.tv_bell_sensitivity_left, "field 'tvLeft'", TextView.class);
        view2131298437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTvLeft();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bell_sensitivity_right, "field 'tvRight' and method 'onClickTvRight'");
        target.tvRight = Utils.castView(view, R.id.tv_bell_sensitivity_right, "field 'tvRight'", TextView.class);
        view2131298439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTvRight();
            }
        });
        target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_bell_sensitivity_shadow, "field 'ivShadow'", ImageView.class);
        // Back and save are only clicked, never stored on the activity, so only a listener is set.
        view = Utils.findRequiredView(source, R.id.motion_sensitivity_title_back, "method 'onClickBack'");
        view2131298002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_sensitivity_save, "method 'onClickSaveSensitivity'");
        view2131297738 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveSensitivity();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bellSensitivityView = null;
        target.seekBar = null;
        target.tvMiddle = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.ivShadow = null;

        // Removing the listeners drops their references to the activity.
        view2131298438.setOnClickListener(null);
        view2131298438 = null;
        view2131298437.setOnClickListener(null);
        view2131298437 = null;
        view2131298439.setOnClickListener(null);
        view2131298439 = null;
        view2131298002.setOnClickListener(null);
        view2131298002 = null;
        view2131297738.setOnClickListener(null);
        view2131297738 = null;

        this.target = null;
    }
}
