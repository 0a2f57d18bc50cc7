/*
 * Connects SettingProductActivity's annotated fields and click methods to the views in its layout.
 * The constructor looks up each view by id, stores it in the matching activity field, and attaches
 * debounced click listeners that call onClickName and onClickBack. It keeps the two clickable
 * views in its own fields so that unbind can detach their listeners. unbind then clears every
 * reference it set and may run only once.
 */
package com.velravik.video.settings.product;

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

public class SettingProductActivity_ViewBinding<T extends SettingProductActivity>
        implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the rename row's listener.
     */
    private View view2131296622;

    /**
     * Held only so unbind can remove the back button's listener.
     */
    private View view2131296823;

    @UiThread
    public SettingProductActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout or the view has a
        // different type, so a layout change fails at bind time rather than later.
        target.ownerTv =
                Utils.findRequiredViewAsType(
                        source, R.id.velravik_setting_iot_product_owner_tv, "field 'ownerTv'",
                        TextView.class);
        target.deviceIdTv =
                Utils.findRequiredViewAsType(
                        source, R.id.velravik_setting_iot_product_deviceid, "field 'deviceIdTv'",
                        TextView.class);
        target.producerTv =
                Utils.findRequiredViewAsType(
                        source, R.id.velravik_setting_iot_product_producer, "field 'producerTv'",
                        TextView.class);
        target.productTypeTv =
                Utils.findRequiredViewAsType(
                        source, R.id.velravik_setting_iot_product_product_type,
                        "field 'productTypeTv'", TextView.class);
        target.titleTv =
                Utils.findRequiredViewAsType(
                        source, R.id.velravik_socket_title_text, "field 'titleTv'", TextView.class);
        target.nameTv =
                Utils.findRequiredViewAsType(
                        source, R.id.tv_setting_device_name, "field 'nameTv'", TextView.class);
        target.nameImg =
                Utils.findRequiredViewAsType(
                        source, R.id.img_name_arrow, "field 'nameImg'", ImageView.class);
        // One lookup serves both the devNameRl field and the onClickName handler, so the error
        // text names both.
        view =
                Utils.findRequiredView(
                        source, R.id.velravik_device_name_rl, "field 'devNameRl' and method " +
                                "'onClickName'");
        target.devNameRl =
                Utils.castView(view, R.id.velravik_device_name_rl, "field 'devNameRl'", RelativeLayout.class);
        view2131296622 = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a double tap cannot open the rename screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickName();
            }
        });
        view =
                Utils.findRequiredView(
                        source, R.id.velravik_socket_title_back, "method 'onClickBack'");
        view2131296823 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ownerTv = null;
        target.deviceIdTv = null;
        target.producerTv = null;
        target.productTypeTv = null;
        target.titleTv = null;
        target.nameTv = null;
        target.nameImg = null;
        target.devNameRl = null;

        // Detaches the listeners so they no longer hold the activity through the captured target.
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131296823.setOnClickListener(null);
        view2131296823 = null;

        this.target = null;
    }
}
