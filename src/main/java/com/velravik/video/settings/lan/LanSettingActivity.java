/*
 * Shows and edits a device's LAN settings: IP mode, address, subnet mask, gateway, DNS mode, two
 * DNS servers and HTTP port. The device id arrives as an intent extra. On every resume the
 * presenter is asked to load the settings, which arrive through the LanView onGet callbacks. The
 * OK button calls the presenter's setNetwork, and the getters expose the current entries. The
 * ipType and dnsType fields mirror the chosen modes, decide which fields can be edited, and are
 * read and written by the mode dialogs. A save ends in a toast and close, or in an error dialog.
 */
package com.velravik.video.settings.lan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.constant.DnsType;
import com.velravik.sdk.device.constant.IpType;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.lan.model.LanModelImpl;
import com.velravik.video.settings.lan.presenter.LanPresenter;
import com.velravik.video.settings.lan.presenter.LanPresenterImpl;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.util.ToastUtil;

/**
 * 局域网网络设置
 */
public class LanSettingActivity extends BaseActivity implements LanView {

    /**
     * Prefixed with the class name so the extra is unlikely to clash with other keys;
     * startActivity writes it and loadIntent reads it.
     */
    private static final String KEY_DEVICE_ID = LanSettingActivity.class.getName() + ".KEY_DEVICE_ID";
    /**
     * Set by loadIntent and passed to both presenter calls.
     */
    private String mDeivceId;

    @BindView(R.id.velravik_setting_ip_type_tv)
    TextView iptypeTv;
    @BindView(R.id.velravik_setting_ip_address_tv)
    EditText ipaddrEt;
    @BindView(R.id.velravik_setting_subnet_mask_et)
    EditText subnetMaskEt;
    @BindView(R.id.velravik_setting_gateway_et)
    EditText gatewayEt;
    @BindView(R.id.velravik_setting_dns_conf_type_tv)
    TextView dnstypeTv;
    @BindView(R.id.velravik_setting_preferred_dns_et)
    EditText prefferdDnsEt;
    @BindView(R.id.velravik_setting_alternative_dns_et)
    EditText alternativeDnsEt;
    @BindView(R.id.velravik_setting_httpport_et)
    EditText portEt;

    private boolean isDestroy;

    /**
     * Both start as DHCP until a mode is reported. They set the preselected row in the mode
     * dialogs and are what getIpType and getDnsType return.
     */
    private IpType ipType = IpType.DHCP;
    private DnsType dnsType = DnsType.DHCP;

    private LanPresenter mPresenter;

    /**
     * Puts the id under KEY_DEVICE_ID, which loadIntent needs to be non-empty.
     */
    public static void startActivity(Context context, String mDeviceId) {
        Intent i = new Intent(context, LanSettingActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        context.startActivity(i);
    }

    /**
     * Views are bound before the presenter is created, because the presenter's callbacks write
     * straight into the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lan_network);
        ButterKnife.bind(this);
        loadIntent();
        mPresenter = new LanPresenterImpl(new LanModelImpl(), this);
    }

    /**
     * Asks the presenter to load the settings on every resume, not only after creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.loadNetInfo(mDeivceId);
    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickback() {
        finish();
    }

    /**
     * Offers DHCP and MANUAL with the current mode checked (index 0 for DHCP, otherwise 1).
     * Picking a row closes the dialog, stores the mode and runs onGetIpType to update which fields
     * can be edited.
     */
    @OnClick(R.id.velravik_setting_ip_type_rl)
    void onClickIpType() {
        final String[] items = {IpType.DHCP.name(), IpType.MANUAL.name()};
        final int i = ipType == IpType.DHCP ? 0 : 1;
        AlertDialog builder = new AlertDialog.Builder(this).setTitle("IP fwType")
                .setSingleChoiceItems(items, i, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            ipType = IpType.DHCP;
                        } else if (which == 1) {
                            ipType = IpType.MANUAL;
                        }
                        onGetIpType(ipType);
                    }
                })
                .create();
        builder.show();
    }

    /**
     * Same pattern as onClickIpType, for the DNS mode, applied through onGetDnsType.
     */
    @OnClick(R.id.velravik_setting_dns_conf_type_rl)
    void onClickDnsType() {
        final String[] items = {DnsType.DHCP.name(), DnsType.MANUAL.name()};
        final int i = dnsType == DnsType.DHCP ? 0 : 1;
        AlertDialog builder = new AlertDialog.Builder(this).setTitle("IP fwType")
                .setSingleChoiceItems(items, i, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (which == 0) {
                            dnsType = DnsType.DHCP;
                        } else if (which == 1) {
                            dnsType = DnsType.MANUAL;
                        }
                        onGetDnsType(dnsType);
                    }
                })
                .create();
        builder.show();
    }

    /**
     * Passes only the device id; the entered values are available to the presenter through the
     * getters below.
     */
    @OnClick(R.id.velravik_setting_lan_setting_btn)
    void onClickOk() {
        mPresenter.setNetwork(mDeivceId);
    }

    /**
     * Reads the device id extra and calls finish when the intent or the id is missing.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
    }


    /**
     * The port is made editable in both modes. DHCP locks the address, mask and gateway, and
     * manual mode unlocks them. Storing ipTpe keeps the field in step when the presenter, not the
     * dialog, reports the mode.
     */
    @Override
    public void onGetIpType(IpType ipTpe) {
        setEditable(portEt); // ip类型修改后，端口可编辑
        if (ipTpe == IpType.DHCP) {
            setNotEditable(ipaddrEt);
            setNotEditable(subnetMaskEt);
            setNotEditable(gatewayEt);
        } else {
            setEditable(ipaddrEt);
            setEditable(subnetMaskEt);
            setEditable(gatewayEt);
        }

        iptypeTv.setText(ipTpe.name());
        ipType = ipTpe;

    }

    /**
     * Turns on focus, touch-mode focus and enabled together, and setNotEditable turns all three
     * off, so a locked field can neither be focused nor typed into.
     */
    private void setEditable(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.setEnabled(true);
    }

    private void setNotEditable(EditText et) {
        et.setFocusable(false);
        et.setEnabled(false);
        et.setFocusableInTouchMode(false);
    }

    @Override
    public void onGetIpAddress(String ipAdd) {
        ipaddrEt.setText(ipAdd);
    }

    @Override
    public void onGetSubnetMask(String subnetMask) {
        subnetMaskEt.setText(subnetMask);
    }

    @Override
    public void onGetGateway(String gateway) {
        gatewayEt.setText(gateway);
    }

    @Override
    public void onGetDnsType(DnsType dnsType) {
        if (dnsType == DnsType.DHCP) {
            setNotEditable(prefferdDnsEt);
            setNotEditable(alternativeDnsEt);
        } else {
            setEditable(prefferdDnsEt);
            setEditable(alternativeDnsEt);
        }
        dnstypeTv.setText(dnsType.name());
        this.dnsType = dnsType;
    }

    @Override
    public void onGetPrefferdDns(String prefferdDns) {
        prefferdDnsEt.setText(prefferdDns);
    }

    @Override
    public void onGetAlternativeDns(String alternativeDns) {
        alternativeDnsEt.setText(alternativeDns);
    }

    @Override
    public void onGetHttpPort(int httpPort) {
        // Concatenating with an empty string makes a String; passing the int to setText would pick
        // the resource-id overload instead.
        portEt.setText(httpPort + "");
    }


    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    /**
     * Shows an error dialog only when the activity is not paused; otherwise the message is
     * dropped.
     */
    @Override
    public void showError(String error) {
        if (!isActivityPaused()) {
            ErrorDialog.create(this, error).show();
        }
    }

    @Override
    public IpType getIpType() {
        return ipType;
    }

    @Override
    public String getIp() {
        return ipaddrEt.getText().toString();
    }

    @Override
    public String getNetMask() {
        return subnetMaskEt.getText().toString();
    }

    @Override
    public String getGateway() {
        return gatewayEt.getText().toString();
    }

    @Override
    public DnsType getDnsType() {
        return dnsType;
    }

    @Override
    public String getPrefferdDns() {
        return prefferdDnsEt.getText().toString();
    }

    @Override
    public String getAlternativeDns() {
        return alternativeDnsEt.getText().toString();
    }

    /**
     * Falls back to 80 when the field is empty or holds anything but digits: "8080" gives 8080,
     * while "" and "80a" give 80. A digit string past the int range, such as "99999999999", makes
     * parseInt throw NumberFormatException.
     */
    @Override
    public int getHttpPort() {
        String portstr = portEt.getText().toString();
        if (!TextUtils.isEmpty(portstr) && TextUtils.isDigitsOnly(portstr)) {
            return Integer.parseInt(portstr);
        }
        return 80;
    }

    /**
     * Shows the toast and closes only when not paused; when paused nothing happens and the screen
     * stays open.
     */
    @Override
    public void onSetNetInfoSucc() {
        if (!isActivityPaused()) {
            ToastUtil.showToast(getApplicationContext(), R.string.set_success);
            finish();
        }

    }

    /**
     * errMsg is not shown: the dialog always uses the set_fail text, and only when the activity is
     * not paused.
     */
    @Override
    public void onSetNetInfoFail(String errMsg) {
        if (!isActivityPaused()) {
            ErrorDialog.create(this, getString(R.string.set_fail)).show();
        }
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        super.onDestroy();
    }

}
