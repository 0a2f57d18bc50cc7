/*
 * Screen that lists the access points a device has scanned and lets the user move the device to
 * one of them. It reads the device id from the intent extra set by startActivity and asks the
 * presenter for the scan list. Only when that list arrives does it ask for the current wifi, so
 * the adapter can match the current ESSID against the fresh list. Tapping the first row or the
 * network already in use shows a notice. Tapping any other row opens a password dialog whose OK
 * sends the change, and success closes the screen.
 */
package com.velravik.video.settings.devwifi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.device.bean.ApWifiInfo;
import com.velravik.sdk.device.service.response.GetWifiResponse;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.devwifi.presenter.DevWifiInfoPre;
import com.velravik.video.settings.devwifi.presenter.DevWifiInfoPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class DevWifiInfoActivity extends BaseActivity implements DevWifiInfoView {

    @BindView(R.id.lv_devwifi)
    ListView listView;
    @BindView(R.id.fail_rl)
    RelativeLayout failRl;

    private DevWifiAdapter devWifiAdapter;
    private DevWifiInfoPre devWifiInfoPre;
    private String deviceId;
    /**
     * Shared by reference with the adapter, so it is refilled in place and never replaced.
     */
    private List<ApWifiInfo> devWifiList = new ArrayList<>();

    /**
     * One object, reused and changed in place for every current-wifi result.
     */
    private ApWifiInfo mWifiInfo = new ApWifiInfo();

    @OnClick(R.id.bt_firmware_retry)
    void onClickRetry() {
        // Retry fires both requests at once, unlike the first load. A successful list then
        // triggers another current-wifi fetch.
        devWifiInfoPre.getDevWifi(deviceId);
        devWifiInfoPre.getDevWifiList(deviceId);
    }

    @OnClick(R.id.img_title_back)
    void onClickTitleBack() {
        finish();
    }

    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, DevWifiInfoActivity.class);
        // The key must match the one initData reads.
        intent.putExtra("deviceId", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_wifi_info);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        deviceId = getIntent().getStringExtra("deviceId");

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    showWarnDialog();
                } else {
                    // Shifts past the current-wifi row: tapping position 3 opens entry 2 of
                    // devWifiList.
                    i = i - 1;

                    final ApWifiInfo info = devWifiList.get(i);
                    // getEssid() returns null until the current wifi arrives; TextUtils.equals
                    // accepts null.
                    if (!TextUtils.equals(mWifiInfo.getEssid(), info.getEssid())) {
                        showWifiDialog(i);
                    } else {
                        showWarnDialog();
                    }
                }
            }
        });
        // The request goes out before the adapter is attached. Its results come through the
        // main-thread scheduler, so they arrive only after this method has set the adapter.
        devWifiInfoPre = new DevWifiInfoPresenterImpl(this);
        devWifiInfoPre.getDevWifiList(deviceId);
        devWifiAdapter = new DevWifiAdapter(this, devWifiList);
        listView.setAdapter(devWifiAdapter);
    }

    private void initView() {

    }

    @Override
    public void onGetDevWifi(GetWifiResponse getWifiResponse) {
        failRl.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Only the encryption type and ESSID are copied. The adapter may swap in the matching
        // scanned entry for display, while this field keeps the response values.
        mWifiInfo.setEnc_type(getWifiResponse.getEnc_type());
        mWifiInfo.setEssid(getWifiResponse.getEssid());
        devWifiAdapter.setmWifiInfo(mWifiInfo);
        devWifiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDevWifiList(ArrayList<ApWifiInfo> apWifiInfolist) {
        // Asking for the current wifi here, once the list is in, keeps that request behind the
        // scan.
        devWifiInfoPre.getDevWifi(deviceId);
        failRl.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // clear and addAll keep the same list object the adapter holds.
        devWifiList.clear();
        devWifiList.addAll(apWifiInfolist);
        devWifiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSetWifi() {
        finish();
    }

    @Override
    public void showloading() {
        loading();
    }

    @Override
    public void dismissLoading() {
        cancelLoading();
    }

    @Override
    public void onError() {
        // Swaps the list for the failure layout, whose retry button calls onClickRetry.
        failRl.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private void showWifiDialog(int i) {
        final int position = i;
        View viewDialog = getLayoutInflater().inflate(R.layout.dialog_wifi_set, null);
        final CheckBox mShowPwdCheckBox = (CheckBox) viewDialog.findViewById(R.id.wifi_show_password_checkbox);
        final EditText mWifiPwdEdit = (EditText) viewDialog.findViewById(R.id.wifi_password_edit);
        mShowPwdCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The caret position is saved and restored around setInputType, so toggling
                // visibility keeps the cursor where it was.
                int pos = mWifiPwdEdit.getSelectionStart();
                if (b) {
                    mWifiPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mWifiPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                mWifiPwdEdit.setSelection(pos);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // position is captured as final so the OK handler can read the chosen entry later.
        builder.setTitle(devWifiList.get(position).getEssid());
        builder.setView(viewDialog);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ApWifiInfo wifiInfoEntity = new ApWifiInfo();
                wifiInfoEntity.setEssid(devWifiList.get(position).getEssid());
                // An empty password sends nothing, and the dialog just closes.
                if (!mWifiPwdEdit.getText().toString().isEmpty()) {
                    wifiInfoEntity.setPwd(mWifiPwdEdit.getText().toString());
                    // The encryption type comes from the scanned entry, and the model converts it
                    // into the request's type.
                    wifiInfoEntity.setEnc_type(devWifiList.get(position).getEnc_type());
                    devWifiInfoPre.setDevWifi(deviceId, wifiInfoEntity);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null).create().show();
    }

    private void showWarnDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dev_setting_wifi_settled)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        alertDialog.show();
    }
}
