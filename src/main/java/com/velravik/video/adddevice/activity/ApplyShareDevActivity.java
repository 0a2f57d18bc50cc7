/*
 * Shows a device that another account has already added, using the device id and owner name passed
 * in the intent. It reuses the connection progress layout: every step icon is marked selected, the
 * cancel button and progress text are hidden, and model and company stay invisible until
 * QueryDevInfoPresenterImpl returns details through onQueryDevInfo. onCreate reads the extras,
 * then fills the views, then starts the query, since initView and queryInfo both need the fields
 * initData sets. Only a non-null result changes the screen.
 */
package com.velravik.video.adddevice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.adddevice.presenter.IQueyDevInfoPresenter;
import com.velravik.video.adddevice.presenter.QueryDevInfoPresenterImpl;
import com.velravik.video.adddevice.view.IQueryDevInfoView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.AccountProtectUtil;

/**
 * 设备申请分享界面
 */

public class ApplyShareDevActivity extends BaseActivity implements IQueryDevInfoView {
    @BindView(R.id.imgbtn_action_bar_left)
    ImageView mBackBtn;
    @BindView(R.id.tv_action_bar_title)
    TextView mTitle;
    @BindView(R.id.btn_cancel_connection)
    Button mCancelConnBtn;
    @BindView(R.id.tv_progress)
    TextView mProgressTv;
    @BindView(R.id.tv_dev_model)
    TextView mDevModelTv;
    @BindView(R.id.tv_dev_company)
    TextView mDevCompanyTv;
    @BindView(R.id.tv_owner_name)
    TextView mOwnerNameTv;
    @BindView(R.id.tv_wait_progress_title)
    TextView mOwnerAlertTv;
    @BindView(R.id.imgbtn_connection)
    ImageButton mConnectionBtn;
    @BindView(R.id.imgbtn_network)
    ImageButton mNetworkBtn;
    @BindView(R.id.imgbtn_install)
    ImageButton mInstallBtn;
    @BindView(R.id.tv_dev_id)
    TextView mDevIdTv;
    @BindView(R.id.iv_dev_logo)
    ImageView mDevLogo;
    private String mDeviceId;
    private String mOwnerName;
    private IQueyDevInfoPresenter mQueryDevInfoPresenter;

    /**
     * Both extras are read back under the same keys in initData.
     */
    public static void startActivity(Context context, String deviceId, String ownerName) {
        Intent it = new Intent();
        it.putExtra("device_id", deviceId);
        it.putExtra("owner_name", ownerName);
        it.setClass(context, ApplyShareDevActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_dev);
        ButterKnife.bind(this);
        initData();
        initView();
        queryInfo();
    }

    private void initData() {
        mDeviceId = getIntent().getStringExtra("device_id");
        mOwnerName = getIntent().getStringExtra("owner_name");
        mQueryDevInfoPresenter = new QueryDevInfoPresenterImpl(this);
    }

    private void initView() {
        mBackBtn.setImageResource(R.drawable.icon_return);
        mBackBtn.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.connecting_dev);
        // All three step icons are selected at once, so the progress indicator shows every step as
        // done.
        mConnectionBtn.setSelected(true);
        mInstallBtn.setSelected(true);
        mNetworkBtn.setSelected(true);
        // Hidden for the whole life of this screen; nothing here shows them again.
        mCancelConnBtn.setVisibility(View.GONE);
        mProgressTv.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps their space, so the layout does not shift when
        // onQueryDevInfo reveals them.
        mDevModelTv.setVisibility(View.INVISIBLE);
        mDevCompanyTv.setVisibility(View.INVISIBLE);

        mOwnerAlertTv.setText(R.string.device_added_by_user);
        // The owner's account is partly masked by AccountProtectUtil and then wrapped in quotes.
        mOwnerNameTv.setText("\"" + AccountProtectUtil.hidePartAccount(mOwnerName) + "\"");
        mOwnerNameTv.setVisibility(View.VISIBLE);
        // dev_id is a format string that receives the device id as its argument.
        mDevIdTv.setText(getString(R.string.dev_id, mDeviceId));
    }

    private void queryInfo() {
        mQueryDevInfoPresenter.queryDevInfo(mDeviceId);
    }

    @OnClick(R.id.imgbtn_action_bar_left)
    void onClickBackBtn() {
        onBackPressed();
    }


    @Override
    public void onQueryDevInfo(DeviceInfoEntity entity) {
        // A null entity leaves model, company and logo untouched.
        if (entity != null) {
            mDevModelTv.setVisibility(View.VISIBLE);
            mDevCompanyTv.setVisibility(View.VISIBLE);
            mDevModelTv.setText(getString(R.string.dev_model, entity.getModel()));
            mDevCompanyTv.setText(getString(R.string.dev_company, entity.getCompany()));
            loadDevLogo(entity);
        }
    }

    private void loadDevLogo(DeviceInfoEntity entity) {
        int defaultLogoId = R.drawable.default_produce_big;

        // Glide.with(this) ties the request to this activity's lifecycle; the default image shows
        // while loading and again if the load fails.
        Glide.with(this)
                .load(entity.getPhotoUrl())
                .apply(new RequestOptions()
                        .error(defaultLogoId)
                        .placeholder(defaultLogoId))
                .into(mDevLogo);
    }
}
