/*
 * Shows setup instructions for a wired device. When the user taps next, it opens QR scanning in
 * add-device mode with ConnectionMode.WIRE, the same destination as the wired option in
 * AddConnectionModeActivity. The action-bar button only performs a normal back press. Views are
 * bound in onCreate before initView sets the return icon and title.
 */
package com.velravik.video.adddevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;

/**
 * 有线设备配网说明扫码界面
 */

public class AddDeviceTipsActivity extends BaseActivity {
    @BindView(R.id.imgbtn_action_bar_left)
    ImageView mBackBtn;
    @BindView(R.id.tv_action_bar_title)
    TextView mTitle;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Adds no extras, because the screen reads nothing from its intent.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, AddDeviceTipsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_tips);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mBackBtn.setImageResource(R.drawable.icon_return);
        mBackBtn.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.wifi_net_alert_title);
    }

    @OnClick(R.id.imgbtn_action_bar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_next)
    public void onClick() {
        // Unlike the wired option in AddConnectionModeActivity, this path logs no analytics event.
        QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE, ConnectionMode.WIRE);
    }
}
