/*
 * Connects PortraitVideoActivity's annotated fields and its click handler to the inflated layout.
 * The constructor finds each view in the source hierarchy and stores it on the target. It also
 * gives the three title-bar buttons debounced listeners that all forward to target.onClick. unbind
 * undoes this by nulling the fields and listeners, and it may run only once.
 */
package com.velravik.video.player.category.ipc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class PortraitVideoActivity_ViewBinding<T extends PortraitVideoActivity>
        implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as a sign that it already ran.
     */
    protected T target;

    /**
     * Kept only so that unbind can remove the back button's listener; the next two fields play the
     * same role for the two right-hand buttons.
     */
    private View view2131297683;

    private View view2131297685;

    private View view2131297686;

    @UiThread
    public PortraitVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the layout lacks the id, and
        // castView fails in the same way if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.image_left_video, "field 'imageLeftVideo' and method 'onClick'");
        target.imageLeftVideo = Utils.castView(view, R.id.image_left_video, "field 'imageLeftVideo'", ImageView.class);
        view2131297683 = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // This id comes from the com.velravik.video.player.R class, not from the app's R.
        target.title = Utils.findRequiredViewAsType(source, com.velravik.video.player.R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_right_first, "field 'imageRightFirst' and method 'onClick'");
        target.imageRightFirst = Utils.castView(view, R.id.image_right_first, "field 'imageRightFirst'", ImageView.class);
        view2131297685 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_right_second, "field 'imageRightSecond' and method 'onClick'");
        target.imageRightSecond = Utils.castView(view, R.id.image_right_second, "field 'imageRightSecond'", ImageView.class);
        view2131297686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.doorBellFragment = Utils.findRequiredViewAsType(source, R.id.door_bell_fragment, "field 'doorBellFragment'", RelativeLayout.class);
        target.doorBellMessageFragment = Utils.findRequiredViewAsType(source, R.id.door_bell_message_fragment, "field 'doorBellMessageFragment'", RelativeLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.video_title_bar, "field 'titleLayout'", RelativeLayout.class);
        target.bellBaseLayout = Utils.findRequiredViewAsType(source, R.id.bell_base_layout, "field 'bellBaseLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws here instead of touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageLeftVideo = null;
        target.title = null;
        target.imageRightFirst = null;
        target.imageRightSecond = null;
        target.doorBellFragment = null;
        target.doorBellMessageFragment = null;
        target.titleLayout = null;
        target.bellBaseLayout = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // the target through the anonymous listeners.
        view2131297683.setOnClickListener(null);
        view2131297683 = null;
        view2131297685.setOnClickListener(null);
        view2131297685 = null;
        view2131297686.setOnClickListener(null);
        view2131297686 = null;

        this.target = null;
    }
}
