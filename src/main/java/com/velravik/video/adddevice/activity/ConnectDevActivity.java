/*
 * 设备添加或重新配网时，等待设备上线的界面。 onCreate binds the views, marks the step indicators and then reads the
 * launch extras (mode, Wi-Fi info, device id and intent type). It also builds three presenters,
 * starts the online-check progress and polling, and requests device details. AirLink runs only
 * while the screen is resumed: it starts in onResume and stops in onPause. The presenter callbacks
 * decide the outcome. Once the device is online, the cached device is marked online and the flow
 * either opens AddDeviceActivity or reports RESULT_OK back to the caller. On failure, a dialog
 * offers a retry or a return to the main page.
 */
package com.velravik.video.adddevice.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.presenter.AirLinkPresenterImpl;
import com.velravik.video.adddevice.presenter.CheckDevOnlinePresenterImpl;
import com.velravik.video.adddevice.presenter.IAirLinkPresenter;
import com.velravik.video.adddevice.presenter.ICheckDevOnlinePresenter;
import com.velravik.video.adddevice.presenter.IQueyDevInfoPresenter;
import com.velravik.video.adddevice.presenter.QueryDevInfoPresenterImpl;
import com.velravik.video.adddevice.view.ICheckDevOnlineView;
import com.velravik.video.adddevice.view.IQueryDevInfoView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.location.baidu.LocationService;
import com.velravik.video.mainpage.main.MainActivity;

import java.util.ArrayList;

/**
 * 设备添加过程中的连接设备界面
 * 包括AirLink
 */
public class ConnectDevActivity extends BaseActivity implements ICheckDevOnlineView, IQueryDevInfoView {

    /**
     * The bound fields stay non-private because ConnectDevActivity_ViewBinding assigns them
     * directly. Each id must exist in activity_connect_dev, or binding throws in onCreate.
     */
    @BindView(R.id.imgbtn_action_bar_left)
    ImageView mBackBtn;

    @BindView(R.id.tv_action_bar_title)
    TextView mTitle;

    @BindView(R.id.imgbtn_install)
    ImageButton mInstallBtn;

    @BindView(R.id.imgbtn_network)
    ImageButton mNetworkBtn;

    @BindView(R.id.imgbtn_connection)
    ImageButton mConnectionBtn;

    @BindView(R.id.tv_progress)
    TextView mProgressTv;

    @BindView(R.id.tv_dev_id)
    TextView mDevIdTv;

    @BindView(R.id.tv_dev_model)
    TextView mDevModelTv;

    @BindView(R.id.tv_dev_company)
    TextView mDevCompanyTv;

    @BindView(R.id.btn_cancel_connection)
    Button mCancelConnBtn;

    @BindView(R.id.iv_dev_logo)
    ImageView mDevLogo;

    @BindView(R.id.tv_adddev_connection)
    TextView tvCon;

    @BindView(R.id.tv_adddev_net)
    TextView tvNet;

    /**
     * All three presenters are created in initData. onCreate always runs before the first
     * onResume, so mAirLinkPrestener is set by the time startAirLink is called.
     */
    private IAirLinkPresenter mAirLinkPrestener;

    private ICheckDevOnlinePresenter mCheckOnlinePrestener;

    private IQueyDevInfoPresenter mQueryDevInfoPresenter;

    private ConnectionMode mMode;

    /**
     * Null when the screen was opened through startActivityWithTransition, or when the extra is
     * missing, because initData keeps only a GetSerialWifiInfoResult.
     */
    private GetSerialWifiInfoResult mWifiInfo;

    private String mDevId;

    /**
     * Picks the branch in onDevIsOnline. Only ADD_DEVICE opens AddDeviceActivity; any other value,
     * null included, takes the result-returning branch.
     */
    private IntentType mIntentType;

    /**
     * With this request code the caller sees the outcome in its onActivityResult; onDevIsOnline
     * sets RESULT_OK before finishing.
     */
    public static final int REQUEST_CODE_CONFIG_NET = 1000;

    /**
     * For CONFIG_NET the caller is started for a result with REQUEST_CODE_CONFIG_NET; any other
     * intent type is a plain launch with no result expected.
     */
    public static void startActivity(Activity context, GetSerialWifiInfoResult info, ConnectionMode mode,
                                     IntentType intentType, String devId) {
        Intent it = new Intent(context, ConnectDevActivity.class);
        // These keys must match the ones initData reads. The mode and intent type travel as
        // Serializable extras.
        it.putExtra("connection_mode", mode);
        it.putExtra("wifi_info", info);
        it.putExtra("device_id", devId);
        it.putExtra("scan_type", intentType);
        if (intentType == IntentType.CONFIG_NET) {//如果是配置网络过来的，期望返回结果
            context.startActivityForResult(it, REQUEST_CODE_CONFIG_NET);
        } else {
            context.startActivity(it);
        }
    }

    /**
     * This has the same extras as startActivity, but wifi_info is a WifiInfoEntity here.
     * initData() keeps that extra only if it is a GetSerialWifiInfoResult, so on this path
     * AirLink has no Wi-Fi info to send.
     */
    public static void startActivityWithTransition(Activity context, WifiInfoEntity info, ConnectionMode mode,
                                                   IntentType intentType, String devId, View v) {
        Intent it = new Intent(context, ConnectDevActivity.class);
        it.putExtra("connection_mode", mode);
        it.putExtra("wifi_info", info);
        it.putExtra("device_id", devId);
        it.putExtra("scan_type", intentType);
        // Scene transitions need API 21+. The shared element name "connect" has to match a
        // transitionName in the launched layout. Older devices get the same launch without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions op = ActivityOptions.makeSceneTransitionAnimation(context, v, "connect");
            if (intentType == IntentType.CONFIG_NET) {//如果是配置网络过来的，期望返回结果
                context.startActivityForResult(it, REQUEST_CODE_CONFIG_NET, op.toBundle());
            } else {
                context.startActivity(it, op.toBundle());
            }
        } else {
            if (intentType == IntentType.CONFIG_NET) {//如果是配置网络过来的，期望返回结果
                context.startActivityForResult(it, REQUEST_CODE_CONFIG_NET);
            } else {
                context.startActivity(it);
            }
        }
    }

    /**
     * The order matters: views are bound before initView touches them, and initData writes
     * mDevIdTv, so it must come after binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connect_dev);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mBackBtn.setImageResource(R.drawable.icon_return);
        mBackBtn.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.connecting_dev);
        tvCon.setText(R.string.connected);
        tvNet.setText(R.string.connect_to_network);
        // Selecting all three step icons shows install, network and connection as reached.
        mConnectionBtn.setSelected(true);
        mInstallBtn.setSelected(true);
        mNetworkBtn.setSelected(true);
    }

    private void initData() {
        mMode = (ConnectionMode) getIntent().getSerializableExtra("connection_mode");
        // startActivityWithTransition puts a WifiInfoEntity under this key; only a
        // GetSerialWifiInfoResult is kept, any other type is read as none.
        Object wifiInfo = getIntent().getSerializableExtra("wifi_info");
        mWifiInfo = wifiInfo instanceof GetSerialWifiInfoResult ? (GetSerialWifiInfoResult) wifiInfo : null;
        mDevId = getIntent().getStringExtra("device_id");
        mIntentType = (IntentType) getIntent().getSerializableExtra("scan_type");
        mAirLinkPrestener = new AirLinkPresenterImpl();
        mCheckOnlinePrestener = new CheckDevOnlinePresenterImpl(this, this, mDevId);
        mQueryDevInfoPresenter = new QueryDevInfoPresenterImpl(this);

        // Model and company stay blank until onQueryDevInfo returns non-null info.
        mDevIdTv.setText(getString(R.string.dev_id, mDevId));
        mDevModelTv.setText("");
        mDevCompanyTv.setText("");

        // Progress and polling start together, and they are stopped together in onDestroy and
        // onCancelConn.
        mCheckOnlinePrestener.startProgress();
        mCheckOnlinePrestener.startCheckOnlineStatus(mDevId);
        mQueryDevInfoPresenter.queryDevInfo(mDevId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, including after returning from another screen. mWifiInfo may be
        // null here on the transition path.
        mAirLinkPrestener.startAirLink(mWifiInfo);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps AirLink from running while this screen is covered, e.g. after AddDeviceActivity
        // opens.
        mAirLinkPrestener.stopAirLink();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Online polling is not paused in onPause, so it keeps running until this point or until
        // onCancelConn.
        mCheckOnlinePrestener.stopCheckOnlineStatus();
        mCheckOnlinePrestener.stopProgress();
    }

    @OnClick(R.id.imgbtn_action_bar_left)
    void onClickBackBtn() {
        onBackPressed();
    }

    /**
     * Stops checking and opens the main page; this activity is not finished here.
     */
    @OnClick(R.id.btn_cancel_connection)
    void onCancelConn() {
        mCheckOnlinePrestener.stopCheckOnlineStatus();
        mCheckOnlinePrestener.stopProgress();
        MainActivity.toMainActivity(this);
    }

    @Override
    public void onDevIsOnline(String devId) {
        // Only the progress display is stopped here. Online polling itself is stopped in
        // onDestroy.
        mCheckOnlinePrestener.stopProgress();
        modifyOnlineStateInCache(devId);
        if (mIntentType == IntentType.ADD_DEVICE) {//如果是添加设备过来的，就跳转到添加设备页面
            AddDeviceActivity.startActivity(this, devId, mMode);
        } else {//如果是配置网络过来的，就回到刚才的页面
            ArrayList<String> ids = new ArrayList<>();
            ids.add(mDevId);
            // The list holds mDevId from the extras, while the cache update above uses the devId
            // passed to this callback.
            LocationService.startService(this, 3, ids);
            // For CONFIG_NET launches this result reaches the caller under
            // REQUEST_CODE_CONFIG_NET. Other non-ADD_DEVICE launches were plain starts, so nothing
            // receives it.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onDevOnlineFailed(String devId) {
        // A new dialog is shown on each failure report.
        showDevOnlineFailedDialog();
    }

    private void showDevOnlineFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dev_online_failed);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) { //重新启动进度条，再开始检查设备在线状态
                dialogInterface.dismiss();
                mCheckOnlinePrestener.startProgress();
                mCheckOnlinePrestener.startCheckOnlineStatus(mDevId);
            }
        });
        builder.setNegativeButton(com.bd.update.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                MainActivity.startActivityWithRefresh(ConnectDevActivity.this, 0);
            }
        });
        builder.create().show();
    }

    @Override
    public void onDevOnlineProgress(int progress) {
        // A progress of 45 is shown as "45%".
        mProgressTv.setText(progress + "%");
    }

    @Override
    public void onQueryDevInfo(DeviceInfoEntity info) {
        // A null result leaves the blank model and company texts and loads no logo.
        if (info != null) {
            mDevModelTv.setText(getString(R.string.dev_model, info.getModel()));
            mDevCompanyTv.setText(getString(R.string.dev_company, info.getCompany()));
            loadDevLogo(info);
        }
    }

    /**
     * 修改缓存中的在线状态为在线
     *
     * @param devId 设备id
     */
    private void modifyOnlineStateInCache(String devId) {
        // If the device is not in the cache, nothing is updated.
        Device device = DeviceCache.getInstance().getDevice(devId);
        if (device != null) {
            device.setOnlineType(OnlineType.ONLINE);
        }
    }

    /**
     * 加载设备图片，失败时显示默认图
     *
     * @param info 设备信息
     */
    private void loadDevLogo(DeviceInfoEntity info) {
        int resId = R.drawable.default_produce_big;
        // Glide.with(this) ties the request to this activity's lifecycle. The same drawable serves
        // as placeholder while loading and as the image when loading fails.
        Glide.with(this)
                .load(info.getPhotoUrl())
                .apply(new RequestOptions()
                        .error(resId)
                        .placeholder(resId))
                .into(mDevLogo);
    }
}
