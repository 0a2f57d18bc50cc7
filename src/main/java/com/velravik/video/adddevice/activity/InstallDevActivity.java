/*
 * The install step of adding a device. It reads the connection mode from the launch intent, marks
 * the install step icon, and lets the user go back or move on to QR scanning. The connection mode
 * is passed on to QrScanActivity so that later steps receive it.
 */
package com.velravik.video.adddevice.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;

public class InstallDevActivity extends BaseActivity {

    @BindView(R.id.imgbtn_action_bar_left)
    ImageView mBackImgBtn;

    @BindView(R.id.layout_add_progress)
    RelativeLayout mAddProgressLayout;

    @BindView(R.id.btn_airlink)
    Button mAirLinkBtn;

    @BindView(R.id.btn_qrcode)
    Button mQrcodeBtn;

    @BindView(R.id.tv_action_bar_title)
    TextView mTitle;

    @BindView(R.id.imgbtn_install)
    ImageView mInstallView;

    /**
     * The WIFI default lasts only until initData. It is then replaced by the extra, which becomes
     * null if the launcher did not supply it.
     */
    private ConnectionMode mMode = ConnectionMode.WIFI;


    public static void startActivity(Activity activity, ConnectionMode mode) {
        Intent intent = new Intent(activity, InstallDevActivity.class);
        intent.putExtra("connection_mode", mode);
        activity.startActivity(intent);
    }

    /**
     * The scene transition with shared element name "install" runs only on API 21+. Older devices
     * get a plain launch.
     */
    public static void startActivityWithTransition(Activity activity, ConnectionMode mode, View v) {
        Intent intent = new Intent(activity, InstallDevActivity.class);
        intent.putExtra("connection_mode", mode);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions op = ActivityOptions.makeSceneTransitionAnimation(activity, v, "install");
            activity.startActivity(intent, op.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_dev);
        ButterKnife.bind(this);
        // initView uses only bound views and initData only reads extras, so binding must come
        // first.
        initView();
        initData();
    }

    private void initData() {
        mMode = (ConnectionMode) getIntent().getSerializableExtra("connection_mode");
    }

    private void initView() {
        mBackImgBtn.setImageResource(R.drawable.icon_return);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.install_device);
        mInstallView.setSelected(true);
    }

    @OnClick(R.id.imgbtn_action_bar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_airlink)
    void onClickAirlink() {
    }

    @OnClick(R.id.btn_qrcode)
    void onClickQrCodeScan() {
        // Forwards the mode read in initData, which may be null if the extra was absent.
        QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE, mMode);
    }
}
