/*
 * Offers maintenance actions for a device passed by id: restart, SD or disk format, and factory
 * reset, plus a channel picker for NVR devices. Each action asks for confirmation in an
 * InfoDialog. On OK, it hands the device id and the selected channel to InitDevicePresenter, which
 * answers through the InitDeviceView callbacks shown as dialogs or toasts. The channel starts at 1
 * and changes only through a popup list built from the cached device's channel count. The format
 * row's visibility is first set from the hasSd extra and then overridden by
 * DeviceFeatureHelper.isSupportSD.
 */
package com.velravik.video.settings.init;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.configure.ConfigureActivity;
import com.velravik.video.settings.init.presenter.InitDevicePresenter;
import com.velravik.video.settings.init.presenter.InitDevicePresenterImpl;
import com.velravik.video.tip.ErrorDialog;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.widget.PopupWindowForListView;

import java.util.ArrayList;
import java.util.List;

public class InitDeviceActivity extends BaseActivity
        implements InitDeviceView {
    @BindView(R.id.velravik_init_sd_rl)
    RelativeLayout initSdRl;
    @BindView(R.id.velravik_setting_init_channel_rl)
    RelativeLayout channelRl;
    @BindView(R.id.init_channel_selected_channel_no_tv)
    TextView mChannnelSelectedTv;
    @BindView(R.id.tv_format_sd)
    TextView tvFormatSD;

    private static final String KEY_DEVICE_ID = "deviceId";
    /**
     * The key is built from ConfigureActivity's class name. Both startActivity overloads and
     * loadIntent use this one constant, so the writer and the reader always agree.
     */
    private static final String KEY_HAS_SD = ConfigureActivity.class.getName() + ".KEY_HAS_SD";

    InitDevicePresenter mPresenter;
    private String mDeivceId;
    /**
     * One-based channel sent with restart, format and reset. It matches the values 1..channelNum
     * offered in the popup.
     */
    private int mChannelSelected = 1;
    /**
     * Stays true when the extra is absent, because loadIntent reads it with a default of true.
     */
    boolean hasSd = true;

    @OnClick(R.id.velravik_setting_init_channel_rl)
    void onClickChannel() {
        showChannnelPopWindow();
    }

    private void showChannnelPopWindow() {

        // The full display width and height in pixels are passed to the popup as its size.
        DisplayMetrics outMetrics = new DisplayMetrics();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        defaultDisplay.getMetrics(outMetrics);

        int pWidth = outMetrics.widthPixels;
        int pHeigh = outMetrics.heightPixels;

        View mBottomView = findViewById(R.id.setting_bottom_view);
        // Builds the choices 1..channelNum. For example, 4 channels give [1, 2, 3, 4], and 0
        // channels give an empty list.
        int mChannelNum = DeviceCache.getInstance().getDevice(mDeivceId)
                .getChannelNum();
        List<Integer> mDataChannels = new ArrayList<>();
        for (int i = 1; i <= mChannelNum; i++) {
            mDataChannels.add(i);
        }

        final View mPopupWindView = View.inflate(this, R.layout.list_channel_num, null);
        final PopupWindowForListView mPopupWindow = new PopupWindowForListView(this, mPopupWindView, pWidth, pHeigh,
                true, mDataChannels, mChannelSelected);

        // 在弹出之前设置窗口的动画效果
        mPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        // The popup drops down directly under setting_bottom_view with no offset.
        mPopupWindow.showAsDropDown(mBottomView, 0, 0);

        // 设置背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Setting alpha to 0.7 dims this activity's window while the popup is open. The dismiss
        // listener restores it to 1.0.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // 设置背景变亮
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        mPopupWindow.setOnChannelSelectedListener(new PopupWindowForListView.OnChannelSelectedListener() {
            @Override
            public void onSelected(Integer selectedChannel) {
                // A pick updates the field and its label, then dismisses the popup. Dismissing
                // also fires the OnDismissListener, which restores the window alpha.
                mChannelSelected = selectedChannel;
                mChannnelSelectedTv.setText(mChannelSelected + "");
                mPopupWindow.dismiss();
            }
        });

    }

    @OnClick(R.id.velravik_restart_device_rl)
    void onClickRestart() {
        // The presenter is called only for the OK button; any other button just closes the dialog.
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.restart_dev_alert)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            mPresenter.restartDevice(mDeivceId,mChannelSelected);
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.velravik_init_sd_rl)
    void onClickFormatSd() {
        // Uses the same confirm-then-call pattern as restart, with the currently selected channel.
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.format_dev_alert)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            mPresenter.formatSd(mDeivceId, mChannelSelected);
                        }
                    }
                })
                .show();
    }

    @OnClick(R.id.velravik_reset_rl)
    void onClickReset() {
        // Factory reset also runs only after OK and targets mChannelSelected.
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.restore_factory_alert)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        dialog.dismiss();
                        if (which == InfoDialog.BUTTON.OK) {
                            mPresenter.reset(mDeivceId, mChannelSelected);
                        }
                    }
                })
                .show();

    }

    @OnClick(R.id.velravik_socket_title_back)
    void onClickBack() {
        finish();
    }

    public static void startActivity(Context context, String mDeviceId) {
        // Only the first product type decides: IPC and NVR open with hasSd true, and every other
        // type opens with false. The device must be in DeviceCache and have at least one product
        // type.
        ProductType type = DeviceCache.getInstance().getDevice(mDeviceId).getProductTypes().get(0);
        if (type == ProductType.IPC || type == ProductType.NVR) {
            startActivity(context, mDeviceId, true);
        }else{
            startActivity(context, mDeviceId, false);
        }

    }

    /**
     * Puts the id and the hasSd flag under the two keys that loadIntent reads.
     */
    public static void startActivity(Context context, String mDeviceId, boolean hasSd) {
        Intent i = new Intent(context, InitDeviceActivity.class);
        i.putExtra(KEY_DEVICE_ID, mDeviceId);
        i.putExtra(KEY_HAS_SD, hasSd);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_device);
        ButterKnife.bind(this);
        // loadIntent runs first because initViews and the device lookup below both depend on the
        // fields it sets.
        loadIntent();
        initViews();
        mPresenter = new InitDevicePresenterImpl(this);
        Device device = DeviceCache.getInstance().getDevice(mDeivceId);
        // For NVR devices, the channel row is shown with the current channel and the format row is
        // labelled as disk. For every other type, the channel row is hidden and the row is
        // labelled as SD.
        if (device.getProductTypes().get(0) == ProductType.NVR) {
            channelRl.setVisibility(View.VISIBLE);
            mChannnelSelectedTv.setText(mChannelSelected+"");
            tvFormatSD.setText(R.string.setting_init_Disk);
        } else {
            channelRl.setVisibility(View.GONE);
            tvFormatSD.setText(R.string.setting_init_sd);
        }
        // This overrides the visibility initViews set from hasSd, so device support decides last.
        // For example, hasSd true on a device without SD support still hides the row.
        initSdRl.setVisibility(DeviceFeatureHelper.isSupportSD(device)?View.VISIBLE:View.GONE);
    }

    private void initViews() {
        initSdRl.setVisibility(hasSd?View.VISIBLE:View.GONE);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        String deviceID = intent.getStringExtra(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(deviceID)) {
            finish();
        }
        mDeivceId = deviceID;
        hasSd = intent.getBooleanExtra(KEY_HAS_SD, true);
    }

    @Override
    public void showLoading() {
        loading();
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showError(String err) {
        // Shows the error dialog only while the activity is not paused. The restart,
        // format-success and format-failure callbacks follow the same rule.
        if (!isActivityPaused()) {
            ErrorDialog.create(this, err)
                    .show();
        }
    }

    @Override
    public void onRestartSucc() {
        if (!isActivityPaused()) {
            ErrorDialog.create(this, R.string.restart_device_success)
                    .show();
        }
    }

    @Override
    public void onResetSucc() {
        ErrorDialog.create(this, R.string.reset_device_success)
                .show();
    }

    @Override
    public void onFormatSDSucc() {
        if (!isActivityPaused()) {
            ErrorDialog.create(this, R.string.format_sd_card_success)
                    .show();
        }
    }

    @Override
    public void onFormatSDProgress(int progress) {

    }

    @Override
    public void onFormatSDStart() {

    }

    @Override
    public void onFormatSDFailure(String reason) {
        if (!isActivityPaused()) {
            // Builds the toast from the application context instead of the activity, with the
            // failure reason shown for Toast.LENGTH_LONG.
            Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG)
                    .show();
        }
    }

}
