/*
 * Connects the six widget fields of a device-row holder to the matching views under a row view,
 * then clears them on unbind. The constructor finds each view by its id. unbind drops every
 * reference and refuses a second call.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;
import com.velravik.video.view.CircleImageView;

public class ShareDevDetailAdapter$ViewHolderGroup_ViewBinding<T extends ShareDevDetailAdapter.ViewHolderGroup> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    protected T target;

    @UiThread
    public ShareDevDetailAdapter$ViewHolderGroup_ViewBinding(T target, View source) {
        this.target = target;

        target.devLogoView = Utils.findRequiredViewAsType(source, R.id.clv_dev_logo, "field 'devLogoView'", CircleImageView.class);
        target.devAliasTv = Utils.findRequiredViewAsType(source, R.id.tv_dev_alias, "field 'devAliasTv'", TextView.class);
        // The checkBtn field is bound to the expand id as an ImageView, which matches how the
        // group row uses it as a check image.
        target.checkBtn = Utils.findRequiredViewAsType(source, R.id.btn_expand, "field 'checkBtn'", ImageView.class);
        target.bgView = Utils.findRequiredView(source, R.id.rl_bg_view, "field 'bgView'");
        target.splitView = Utils.findRequiredView(source, R.id.split_view, "field 'splitView'");
        target.innerBottomLine = Utils.findRequiredView(source, R.id.inner_bottom_line, "field 'innerBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.devLogoView = null;
        target.devAliasTv = null;
        target.checkBtn = null;
        target.bgView = null;
        target.splitView = null;
        target.innerBottomLine = null;

        this.target = null;
    }
}
