/*
 * Connects LanSettingActivity to its layout. It looks up each field's view by id, assigns it to
 * the activity, and attaches click listeners that call the matching @OnClick methods. The four
 * clickable views are kept so unbind can detach their listeners. unbind clears every reference it
 * set, and a second call throws.
 */
package com.velravik.video.settings.lan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velravik.superapp.R;

public class LanSettingActivity_ViewBinding<T extends LanSettingActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run, and unbind uses that to reject a second call.
     */
    protected T target;

    /**
     * The four clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131296823;
    private View view2131296763;
    private View view2131296723;
    private View view2131296765;

    @UiThread
    public LanSettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, when the id is missing from the layout or
        // the view has another type, so a mismatch shows at bind time instead of as a later null.
        target.iptypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_ip_type_tv, "field 'iptypeTv'", TextView.class);
        target.ipaddrEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_ip_address_tv, "field 'ipaddrEt'", EditText.class);
        target.subnetMaskEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_subnet_mask_et, "field 'subnetMaskEt'", EditText.class);
        target.gatewayEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_gateway_et, "field 'gatewayEt'", EditText.class);
        target.dnstypeTv = Utils.findRequiredViewAsType(source, R.id.velravik_setting_dns_conf_type_tv, "field 'dnstypeTv'", TextView.class);
        target.prefferdDnsEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_preferred_dns_et, "field 'prefferdDnsEt'", EditText.class);
        target.alternativeDnsEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_alternative_dns_et, "field 'alternativeDnsEt'", EditText.class);
        target.portEt = Utils.findRequiredViewAsType(source, R.id.velravik_setting_httpport_et, "field 'portEt'", EditText.class);

        View view;
        // The quoted method name appears in the exception if this view is missing.
        view = Utils.findRequiredView(source, R.id.velravik_socket_title_back, "method 'onClickback'");
        view2131296823 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick; the same
        // pattern repeats for the other three views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickback();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_ip_type_rl, "method 'onClickIpType'");
        view2131296763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIpType();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_dns_conf_type_rl, "method 'onClickDnsType'");
        view2131296723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDnsType();
            }
        });
        view = Utils.findRequiredView(source, R.id.velravik_setting_lan_setting_btn, "method 'onClickOk'");
        view2131296765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOk();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so it can be checked before any field is cleared.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iptypeTv = null;
        target.ipaddrEt = null;
        target.subnetMaskEt = null;
        target.gatewayEt = null;
        target.dnstypeTv = null;
        target.prefferdDnsEt = null;
        target.alternativeDnsEt = null;
        target.portEt = null;

        // Listeners are removed before the references are dropped, so a later click cannot reach
        // the activity through them.
        view2131296823.setOnClickListener(null);
        view2131296823 = null;
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
        view2131296723.setOnClickListener(null);
        view2131296723 = null;
        view2131296765.setOnClickListener(null);
        view2131296765 = null;

        // Clearing target last makes any further unbind call fail the check above.
        this.target = null;
    }
}
