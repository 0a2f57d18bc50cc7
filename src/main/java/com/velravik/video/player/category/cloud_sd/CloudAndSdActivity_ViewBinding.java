/*
 * Binds CloudAndSdActivity's view fields to views looked up by id in a source view, and routes
 * clicks on the back and cloud icons to the activity's onClick. unbind reverses this: it nulls the
 * fields, removes both click listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.velravik.video.player.category.cloud_sd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */

public class CloudAndSdActivity_ViewBinding<T extends CloudAndSdActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listeners from the same views.
     */
    private View cloudSdBackView;
    private View cloudSdCloudView;

    @UiThread
    public CloudAndSdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent from the source; the description string
        // names the field and method for that error.
        view = Utils.findRequiredView(source, R.id.cloud_sd_back, "field 'cloudSdBack' and method 'onClick'");
        target.cloudSdBack = Utils.castView(view, R.id.cloud_sd_back, "field 'cloudSdBack'", ImageView.class);
        cloudSdBackView = view;
        // The debouncing listener ignores repeat clicks in quick succession before passing the
        // view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleCenterLeft = Utils.findRequiredViewAsType(source, R.id.title_center_left, "field 'titleCenterLeft'", CheckBox.class);
        target.titleCenterRight = Utils.findRequiredViewAsType(source, R.id.title_center_right, "field 'titleCenterRight'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.cloud_sd_cloud, "field 'cloudSdCloud' and method 'onClick'");
        target.cloudSdCloud = Utils.castView(view, R.id.cloud_sd_cloud, "field 'cloudSdCloud'", ImageView.class);
        cloudSdCloudView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cloudSdFragment = Utils.findRequiredViewAsType(source, R.id.cloud_sd_fragment, "field 'cloudSdFragment'", RelativeLayout.class);
        target.videoTitleBar = Utils.findRequiredViewAsType(source, R.id.cloud_sd_title_bar, "field 'videoTitleBar'", RelativeLayout.class);
        // title_divider is a plain View field, so it needs no typed lookup.
        target.title_divider = Utils.findRequiredView(source, R.id.layout_video_divider, "field 'title_divider'");
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
        target.titleSingle = Utils.findRequiredViewAsType(source, R.id.title_single, "field 'titleSingle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cloudSdBack = null;
        target.titleCenterLeft = null;
        target.titleCenterRight = null;
        target.cloudSdCloud = null;
        target.cloudSdFragment = null;
        target.videoTitleBar = null;
        target.title_divider = null;
        target.titleLayout = null;
        target.titleSingle = null;

        // Clearing the listeners stops the views from holding the activity through the anonymous
        // listener classes that capture it.
        cloudSdBackView.setOnClickListener(null);
        cloudSdBackView = null;
        cloudSdCloudView.setOnClickListener(null);
        cloudSdCloudView = null;

        this.target = null;
    }
}
