/*
 * Wires IpcHubActivity's annotated fields to views found by id in the source view and attaches
 * debounced click listeners that call onClickBack, onClickSettings and onClickShare. The three
 * clickable views are kept so unbind can detach their listeners. unbind nulls every bound field
 * and the target, and a second call throws IllegalStateException.
 */
package com.velravik.video.player.category.ipc_hub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.ClickImageView;
import com.velravik.video.widget.titleswitch.TitleSwitch;

public class IpcHubActivity_ViewBinding<T extends IpcHubActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener set on this view.
     */
    private View view2131297683;

    private View view2131297763;

    private View view2131297686;

    @UiThread
    public IpcHubActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.mTitleSwitch = Utils.findRequiredViewAsType(source, R.id.title_switch, "field 'mTitleSwitch'", TitleSwitch.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image_left_video, "field 'mBackBtn' and method 'onClickBack'");
        target.mBackBtn = Utils.castView(view, R.id.image_left_video, "field 'mBackBtn'", ImageView.class);
        view2131297683 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_settings, "field 'mSettingsBtn' and method 'onClickSettings'");
        target.mSettingsBtn = Utils.castView(view, R.id.imgbtn_settings, "field 'mSettingsBtn'", ImageView.class);
        view2131297763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSettings();
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
        // Bound as a plain View, so no cast check is needed.
        target.mDivider = Utils.findRequiredView(source, R.id.layout_video_divider, "field 'mDivider'");
        view = Utils.findRequiredView(source, R.id.image_right_second, "field 'imgshare' and method 'onClickShare'");
        target.imgshare = Utils.castView(view, R.id.image_right_second, "field 'imgshare'", ClickImageView.class);
        view2131297686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTitleSwitch = null;
        target.mBackBtn = null;
        target.mSettingsBtn = null;
        target.mTitleLayout = null;
        target.mDivider = null;
        target.imgshare = null;

        // Detaching listeners stops the views from holding callbacks into the activity after
        // unbinding.
        view2131297683.setOnClickListener(null);
        view2131297683 = null;
        view2131297763.setOnClickListener(null);
        view2131297763 = null;
        view2131297686.setOnClickListener(null);
        view2131297686 = null;

        this.target = null;
    }
}
