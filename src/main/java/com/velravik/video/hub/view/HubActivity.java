/*
 * Hosts the detail screen of one hub device. startActivity puts the device id into the intent, and
 * onCreate looks that id up in DeviceCache. If the lookup succeeds, onCreate places a
 * HubDetailFragment for the hub's own id into the content frame. If it fails, the activity
 * finishes before any fragment is added. Each resume copies the device alias into the title, and
 * the settings button opens settings for the device id.
 */
package com.velravik.video.hub.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.view.ClickImageView;

public class HubActivity extends BaseActivity {

    @BindView(R.id.imgbtn_back)
    public ClickImageView mBackBtn;
    @BindView(R.id.tv_title)
    public TextView mTitleTv;
    @BindView(R.id.imgbtn_settings)
    public ClickImageView mSettingsBtn;


    private Device mDevice;

    /**
     * The "device_id" extra key must match the key that initData reads back.
     */
    public static void startActivity(Activity context,String deviceId){
        Intent it = new Intent(context,HubActivity.class);
        it.putExtra("device_id",deviceId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hub);

        ButterKnife.bind(this);

        initData();
        // initData calls finish() when the device is missing, but finish() does not end onCreate,
        // so this return keeps initViews from dereferencing a null mDevice.
        if (mDevice == null){
            return;
        }
        initViews();

    }

    private void initViews(){
        FragmentManager fmgr = getSupportFragmentManager();
        FragmentTransaction fm = fmgr.beginTransaction();
        // The fragment is keyed by the hub device id taken from the cached device, not by the id
        // that came in the intent.
        HubDetailFragment fragment = HubDetailFragment.newInstance(mDevice.getHubDeviceId());
        fm.replace(R.id.fl_content,fragment);
        // commitAllowingStateLoss lets the transaction proceed even after the activity state has
        // been saved; in that case the fragment may not survive a restore.
        fm.commitAllowingStateLoss();
    }
    private void initData(){
        String devId = getIntent().getStringExtra("device_id");

        mDevice = DeviceCache.getInstance().getDevice(devId);

        if (mDevice == null){
          finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshing in onResume rather than onCreate picks up an alias that changed while another
        // screen was on top.
        refreshTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.imgbtn_back)
    void onClickBack(){
        onBackPressed();
    }
    @OnClick(R.id.imgbtn_settings)
    void onClickSettings(){
        SettingActivity.toSettingActivity(this, mDevice.getDeviceId());
    }

    private void refreshTitle() {
        if (mDevice != null){
            mTitleTv.setText(mDevice.getAlias());
        }
    }

}
