/*
 * Shows a read-only details screen for one device, with its alias, owner, id, producer and product
 * type, and offers renaming only when the device is the user's own. The device id comes in through
 * the launch intent from startActivity. onCreate binds the views, reads the id, sets the rename
 * row's state and builds the presenter. onResume then asks the presenter to load the data, and the
 * presenter fills each label through the SettingProductView callbacks. The rename row opens
 * SettingRenameActivity for the same id.
 */
package com.velravik.video.settings.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.product.model.SettingProductModelImpl;
import com.velravik.video.settings.product.presenter.SettingIotProductPresenter;
import com.velravik.video.settings.product.presenter.SettingIotProductPresenterImpl;
import com.velravik.video.settings.rename.SettingRenameActivity;

public class SettingProductActivity extends BaseActivity implements SettingProductView {

    /**
     * Extra key under which startActivity stores the device id and loadIntent reads it back.
     */
    public static final String KEY_DEVICE_ID = "KEY_DEVICE_ID";

    @BindView(R.id.velravik_setting_iot_product_owner_tv)
    TextView ownerTv;
    @BindView(R.id.velravik_setting_iot_product_deviceid)
    TextView deviceIdTv;
    @BindView(R.id.velravik_setting_iot_product_producer)
    TextView producerTv;
    @BindView(R.id.velravik_setting_iot_product_product_type)
    TextView productTypeTv;
    @BindView(R.id.velravik_socket_title_text)
    TextView titleTv;
    @BindView(R.id.tv_setting_device_name)
    TextView nameTv;
    @BindView(R.id.img_name_arrow)
    ImageView nameImg;
    @BindView(R.id.velravik_device_name_rl)
    RelativeLayout devNameRl;
    SettingIotProductPresenter mPresenter;
    /**
     * Taken from the launch intent and passed to the rename screen, the ownership check and every
     * presenter load; it stays null if the extra was absent.
     */
    private String mDeviceId;

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.velravik_device_name_rl)
    void onClickName() {
        // Reached only while the row is enabled, since initView disables it for devices the user
        // does not own.
        SettingRenameActivity.startActivity(this, mDeviceId);
    }

    /**
     * Single entry point that puts the device id into the intent this activity expects.
     */
    public static void startActivity(Context context, String deviceID) {
        Intent intent = new Intent();
        intent.setClass(context, SettingProductActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_iot_product);
        // Must follow setContentView so the annotated fields can be found, and must precede
        // initView, which touches devNameRl and nameImg.
        ButterKnife.bind(this);
        // Reads mDeviceId before initView looks the device up in the cache with it.
        loadIntent();
        initView();
        // Created here so it exists before the first onResume calls loadInfos.
        mPresenter = new SettingIotProductPresenterImpl(new SettingProductModelImpl(), this);
    }

    // Only the owner may rename the device
    private void initView() {
        // A disabled row does not fire its click handler, and the arrow is hidden so the row no
        // longer looks tappable.
        if (DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(mDeviceId))) {
            devNameRl.setEnabled(true);
            nameImg.setVisibility(View.VISIBLE);
        } else {
            devNameRl.setEnabled(false);
            nameImg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so an alias changed on the rename screen appears when the user
        // comes back.
        mPresenter.loadInfos(mDeviceId);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(KEY_DEVICE_ID);
        } else {
            // Closes the screen when there is no intent, but onCreate still goes on to initView
            // and the presenter with a null id.
            finish();
        }
    }

    @Override
    public void onGetDeviceAlias(String alias) {
        nameTv.setText(alias);
    }

    @Override
    public void onGetOwner(String owerAccount) {
        ownerTv.setText(owerAccount);
    }

    @Override
    public void onGetDeviceId(String deviceID) {
        deviceIdTv.setText(deviceID);
    }

    @Override
    public void onGetProducer(String producer) {
        producerTv.setText(producer);
    }

    @Override
    public void onGetProductType(String productType) {
        // Also called from the device-cache result, so this label shows whichever of the two
        // values arrives last.
        productTypeTv.setText(productType);
    }
}
