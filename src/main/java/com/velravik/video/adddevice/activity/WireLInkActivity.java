/*
 * Shows a wired-link screen with a back button and a relink button. Relinking opens the QR scanner
 * in add-device mode with the wire connection mode, then finishes this screen so going back skips
 * it. ButterKnife.bind attaches the @OnClick handlers and has to follow setContentView, because it
 * finds the views in that layout.
 */
package com.velravik.video.adddevice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;

public class WireLInkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wire_link);
        ButterKnife.bind(this);
    }

    public static void startActivity(Context context){
        Intent it = new Intent(context,WireLInkActivity.class);
        context.startActivity(it);
    }

    @OnClick(R.id.title_back)
    void onClickTitleBack(){
        finish();
    }

    @OnClick(R.id.btn_relink)
    void onClickRelink(){
        QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE,ConnectionMode.WIRE);
        finish();
    }
}
