/*
 * Shows the screen where the user picks how a new device connects, logging one add-device
 * analytics event when it opens and another for each choice. The wired choice goes straight to QR
 * scanning in add-device mode with ConnectionMode.WIRE. The wireless choice opens
 * WifiSettingActivity with ConnectionMode.WIFI. Views are bound in onCreate, so initView and the
 * click handlers rely on that binding having run first.
 */
package com.velravik.video.adddevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnovel.Action;
import com.galnovel.AnalysisService;
import com.galnovel.Category;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;

/**
 * 选择设备连接方式（无线/有线）的界面
 */

public class AddConnectionModeActivity extends BaseActivity {
    @BindView(R.id.imgbtn_wifi)
    ImageView mWifiImgBtn;
    @BindView(R.id.imgbtn_wire)
    ImageView mWireImgBtn;
    @BindView(R.id.imgbtn_action_bar_left)
    ImageView mBackImgBtn;
    @BindView(R.id.tv_action_bar_title)
    TextView mTitle;

    /**
     * Adds no extras, because this screen reads nothing from its intent.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AddConnectionModeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_connection_mode);
        // Must run before initView, which dereferences the bound action-bar views.
        ButterKnife.bind(this);
        initView();

        // Logged on every onCreate, so a recreated activity, for example after rotation, counts
        // the total again.
        AnalysisService.collectEventInfo(Category.ADD_DEVICE, Action.ADD_DEVICE_TOTAL);
    }

    private void initView() {
        // The left action-bar button shows a close icon here instead of a return arrow, but it
        // still only performs a normal back press.
        mBackImgBtn.setImageResource(R.drawable.icon_close);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.select_connection_mode);
    }

    @OnClick(R.id.imgbtn_wire)
    void onClickWireMode() {
        // The wired path skips WiFi setup and hands the connection mode to the scanner.
        QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE, ConnectionMode.WIRE);

        AnalysisService.collectEventInfo(Category.ADD_DEVICE, Action.ADD_DEVICE_WIRE);
    }

    @OnClick(R.id.imgbtn_wifi)
    void onClickWifiMode() {
        AnalysisService.collectEventInfo(Category.ADD_DEVICE, Action.ADD_DEVICE_WIRELESS);

        WifiSettingActivity.startActivity(this, ConnectionMode.WIFI);
    }

    @OnClick(R.id.imgbtn_action_bar_left)
    void onClickBack() {
        onBackPressed();
    }
}
