/*
 * Shows a help screen listing other ways to add a device. onCreate inflates the layout, binds the
 * annotated views and click handlers, then fills the action bar. That order matters because
 * initView reads fields that stay null until bind runs. Three rows share onClick, which picks the
 * next screen by view id, while the back button and the question row have their own handlers.
 */
package com.velravik.video.adddevice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.view.ClickImageView;

public class OtherWaysToAddActivity extends BaseActivity {

  @BindView(R.id.layout_add_wifi)
  RelativeLayout mLayoutAddWifi;

  @BindView(R.id.layout_add_wired)
  RelativeLayout mLayoutAddWired;

  @BindView(R.id.layout_update_wifi)
  RelativeLayout mLayoutUpdateWifi;

  @BindView(R.id.tv_action_bar_title)
  TextView mTitle;

  @BindView(R.id.imgbtn_action_bar_left)
  ClickImageView mBackImgBtn;

  @BindView(R.id.layout_question)
  RelativeLayout rlQuetion;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_other_ways_added);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {
    mTitle.setText(R.string.help);
    mBackImgBtn.setImageResource(R.drawable.icon_return);
    mBackImgBtn.setVisibility(View.VISIBLE);
  }

  @OnClick(R.id.imgbtn_action_bar_left)
  void onClickBack() {
    onBackPressed();
  }

  /**
   * The Wi-Fi and wired rows both open the QR scanner in add-device mode and differ only in
   * connection mode. The update row opens Wi-Fi settings instead. An id outside the three cases
   * does nothing.
   */
  @OnClick({R.id.layout_add_wifi, R.id.layout_add_wired, R.id.layout_update_wifi})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_add_wifi:
        QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE, ConnectionMode.WIFI);
        break;
      case R.id.layout_add_wired:
        QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE, ConnectionMode.WIRE);
        break;
      case R.id.layout_update_wifi:
        WifiSettingActivity.startActivity(this, ConnectionMode.WIFI);
        break;
    }
  }

  @OnClick(R.id.layout_question)
  void onClickQuestion() {
    QuestionActivity.startActivity(this);
  }
}
