/*
 * Connects LampLSetWeekActivity's annotated fields to views in a layout and its clickToBack method
 * to the title-bar image, and undoes both in unbind. The constructor looks up every id in source
 * and assigns the seven day boxes, the back image, the title and the seven tick images to the
 * target's fields; the back image also gets a click listener. unbind nulls those same fields and
 * the listener, then forgets the target, so it can succeed only once.
 */
package com.velravik.video.flightplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;

public class LampLSetWeekActivity_ViewBinding<T extends LampLSetWeekActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back image so unbind can detach its click listener after the target's field has
     * been cleared.
     */
    private View view2131297747;

    @UiThread
    public LampLSetWeekActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, and names the field in the message. The activity's fields have no access modifier,
        // so this same-package class can assign them directly.
        target.sunday_check = Utils.findRequiredViewAsType(source, R.id.sunday, "field 'sunday_check'", CheckBox.class);
        target.monday_check = Utils.findRequiredViewAsType(source, R.id.monday, "field 'monday_check'", CheckBox.class);
        target.tuesday_check = Utils.findRequiredViewAsType(source, R.id.tuesday, "field 'tuesday_check'", CheckBox.class);
        target.wednesday_check = Utils.findRequiredViewAsType(source, R.id.wednesday, "field 'wednesday_check'", CheckBox.class);
        target.thursday_check = Utils.findRequiredViewAsType(source, R.id.thursday, "field 'thursday_check'", CheckBox.class);
        target.friday_check = Utils.findRequiredViewAsType(source, R.id.friday, "field 'friday_check'", CheckBox.class);
        target.saturday_check = Utils.findRequiredViewAsType(source, R.id.saturday, "field 'saturday_check'", CheckBox.class);
        View view;
        // One lookup serves both the field and the click method: the view is cast for the field
        // and kept for later listener removal.
        view = Utils.findRequiredView(source, R.id.img_titlebar_left, "field 'click_to_back' and method 'clickToBack'");
        target.click_to_back = Utils.castView(view, R.id.img_titlebar_left, "field 'click_to_back'", ClickImageView.class);
        view2131297747 = view;
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // reaches clickToBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickToBack();
            }
        });
        target.tv_titlebar_title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tv_titlebar_title'", TextView.class);
        target.sunday_checked = Utils.findRequiredViewAsType(source, R.id.sunday_checked, "field 'sunday_checked'", ImageView.class);
        target.monday_checked = Utils.findRequiredViewAsType(source, R.id.monday_checked, "field 'monday_checked'", ImageView.class);
        target.tuesday_checked = Utils.findRequiredViewAsType(source, R.id.tuesday_checked, "field 'tuesday_checked'", ImageView.class);
        target.wednesday_checked = Utils.findRequiredViewAsType(source, R.id.wednesday_checked, "field 'wednesday_checked'", ImageView.class);
        target.thursday_checked = Utils.findRequiredViewAsType(source, R.id.thursday_checked, "field 'thursday_checked'", ImageView.class);
        target.friday_checked = Utils.findRequiredViewAsType(source, R.id.friday_checked, "field 'friday_checked'", ImageView.class);
        target.saturday_checked = Utils.findRequiredViewAsType(source, R.id.saturday_checked, "field 'saturday_checked'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the last step below sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sunday_check = null;
        target.monday_check = null;
        target.tuesday_check = null;
        target.wednesday_check = null;
        target.thursday_check = null;
        target.friday_check = null;
        target.saturday_check = null;
        target.click_to_back = null;
        target.tv_titlebar_title = null;
        target.sunday_checked = null;
        target.monday_checked = null;
        target.tuesday_checked = null;
        target.wednesday_checked = null;
        target.thursday_checked = null;
        target.friday_checked = null;
        target.saturday_checked = null;

        // Removing the listener drops the view's reference to the activity, so the view no longer
        // holds it after unbinding.
        view2131297747.setOnClickListener(null);
        view2131297747 = null;

        this.target = null;
    }
}
