/*
 * Connects the seven widget fields of a permission-row holder to the matching views under a row
 * view, then clears them on unbind. The constructor finds each view by its id before the holder is
 * used. unbind drops every reference so the row's views can be freed.
 */
package com.velravik.video.sharedevice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class ShareDevDetailAdapter$ViewHolderChild_ViewBinding<T extends ShareDevDetailAdapter.ViewHolderChild> implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind, which is how a second unbind is detected.
     */
    protected T target;

    @UiThread
    public ShareDevDetailAdapter$ViewHolderChild_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the id is missing or the
        // view has another type.
        target.permissionLogoView = Utils.findRequiredViewAsType(source, R.id.iv_permission_logo, "field 'permissionLogoView'", ImageView.class);
        target.permissionNameTv = Utils.findRequiredViewAsType(source, R.id.tv_permission_name, "field 'permissionNameTv'", TextView.class);
        target.checkBtn = Utils.findRequiredViewAsType(source, R.id.btn_check, "field 'checkBtn'", Button.class);
        target.detailBtn = Utils.findRequiredViewAsType(source, R.id.btn_permission_detail, "field 'detailBtn'", Button.class);
        target.firstTitleView = Utils.findRequiredView(source, R.id.rl_first_title, "field 'firstTitleView'");
        target.bgView = Utils.findRequiredView(source, R.id.rl_share_permission, "field 'bgView'");
        target.bottomView = Utils.findRequiredView(source, R.id.rl_bottom, "field 'bottomView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.permissionLogoView = null;
        target.permissionNameTv = null;
        target.checkBtn = null;
        target.detailBtn = null;
        target.firstTitleView = null;
        target.bgView = null;
        target.bottomView = null;

        // Cleared last, after all fields, so the check above sees a finished unbind.
        this.target = null;
    }
}
