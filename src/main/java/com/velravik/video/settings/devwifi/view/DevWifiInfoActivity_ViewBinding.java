/*
 * Connects DevWifiInfoActivity's fields and click handlers to its layout. The constructor looks up
 * the list view and the failure view, and attaches debounced listeners that call onClickRetry and
 * onClickTitleBack. unbind reverses this by nulling the fields and detaching the listeners, and it
 * can run only once.
 */
package com.velravik.video.settings.devwifi.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class DevWifiInfoActivity_ViewBinding<T extends DevWifiInfoActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept so that unbind can detach their listeners.
     */
    private View view2131296444;
    private View view2131297746;


    @UiThread
    public DevWifiInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Required lookups fail at bind time if the id is missing or the view has a different
        // type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_devwifi, "field 'listView'", ListView.class);
        target.failRl = Utils.findRequiredViewAsType(source, R.id.fail_rl, "field 'failRl'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.bt_firmware_retry, "method 'onClickRetry'");
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRetry();

            }
        });
        view = Utils.findRequiredView(source, R.id.img_title_back, "method 'onClickTitleBack'");
        view2131297746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTitleBack();

            }
        });
    }


    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.failRl = null;
        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131297746.setOnClickListener(null);
        view2131297746 = null;

        this.target = null;
    }
}
