/*
 * Collects a Wi-Fi name and password, checks them, and starts Airlink network configuration,
 * either to add a new device or, when a device id is passed in, to reconfigure an existing one.
 * The Wi-Fi presenter fills in the current SSID and password through onShowSsid and
 * onShowPassword, and reports field errors through onSsidError and onPasswordError. The Airlink
 * presenter fetches configuration info and answers through onGetAirlinkConfigInfoSuccess or
 * onGetAirlinkConfigInfoFailed; success opens the search or connect screen. The Airlink singleton
 * is stopped and re-prepared on every resume. The mGotoAirlink flag decides whether onPause stops
 * it, so leaving for the configuration flow keeps it prepared.
 */
package com.velravik.video.adddevice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.airlink.Airlink;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.result.v5.airlink.GetSerialWifiInfoResult;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.IntentType;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.presenter.AirLinkPresenterImpl;
import com.velravik.video.adddevice.presenter.IAirLinkPresenter;
import com.velravik.video.adddevice.presenter.IWifiSettingPresenter;
import com.velravik.video.adddevice.presenter.WifiSettingPresenterImpl;
import com.velravik.video.adddevice.util.WifiUtil;
import com.velravik.video.adddevice.view.IAirlinkView;
import com.velravik.video.adddevice.view.IWifiSettingView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.qrcodescan.QrScanActivity;
import com.velravik.video.util.ActivityStack;
import com.velravik.video.util.ToastUtil;

import java.util.List;

/**
 * 输入wifi热点信息页面
 */
public class WifiSettingActivity extends BaseActivity implements IWifiSettingView, IAirlinkView {
    @BindView(R.id.tv_action_bar_title)
    TextView mTitle;
    @BindView(R.id.imgbtn_action_bar_left)
    ImageView mBackBtn;
    @BindView(R.id.et_ssid)
    TextView mSsidEditText;
    @BindView(R.id.et_wifi_psd)
    EditText mWifiPwdEditText;
    @BindView(R.id.tv_scan_qr)
    TextView tvScan;
    @BindView(R.id.tv_wire_add)
    TextView tvWire;
    @BindView(R.id.iv_eye_control)
    ImageView mEyeControlBtn;
    @BindView(R.id.btn_next)
    Button mNextBtn;
    @BindView(R.id.img_reset_tip)
    RelativeLayout resetRl;
    @BindView(R.id.edt_wifi_rl)
    RelativeLayout edtWifiRl;
    @BindView(R.id.wifi_rl)
    RelativeLayout wifiRl;
    @BindView(R.id.tv_knowmore)
    TextView tvKnowmore;
    @BindView(R.id.wire_added)
    View wireAddView;
    @BindView(R.id.tv_install_alert)
    TextView tvInstall;
    /**
     * Created in initData. onCreate runs initData before the first onResume, and onResume calls
     * this presenter, so that order is required.
     */
    private IWifiSettingPresenter mPresenter;
    /**
     * These defaults are replaced in initData by whatever the intent's extras hold.
     */
    private ConnectionMode mMode = ConnectionMode.WIFI;
    private IntentType mIntentType = IntentType.ADD_DEVICE;
    /**
     * Created lazily on the first hideSoftKeyboard call and reused after that.
     */
    InputMethodManager inputMethodManager;

    /**
     * Add-device entry. It puts no device id, so mDevId stays null and both the add-device layout
     * and the SearchDevActivity path are taken.
     */
    public static void startActivity(Context context, ConnectionMode mode) {
        Intent it = new Intent(context, WifiSettingActivity.class);
        it.putExtra("connection_mode", mode);
        it.putExtra("scan_type", IntentType.ADD_DEVICE);
        context.startActivity(it);
    }

    /**
     * Reconfiguration entry, for example from WifiHelpActivity with CONFIG_NET. A non-null devId
     * shows the wire-add option and leads to ConnectDevActivity on success.
     */
    public static void startActivity(Context context, ConnectionMode mode, IntentType intentType, String devId) {
        Intent it = new Intent(context, WifiSettingActivity.class);
        it.putExtra("connection_mode", mode);
        it.putExtra("scan_type", intentType);
        it.putExtra("device_id", devId);
        context.startActivity(it);
    }

    /**
     * Holds the state controlPwdVisibility last applied. It starts true, so the first tap on the
     * eye switches to hidden password input.
     */
    private boolean mIsPwdVisible = true;
    /**
     * Set true only just before the Airlink config request. It is reset to false on every resume
     * and on wire-add, so any other pause stops Airlink.
     */
    private boolean mGotoAirlink = false;
    private String mDevId;
    private IAirLinkPresenter mAirlinkPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_setting);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void setLayoutSoftInput() {
        // This listener runs on every layout pass. For example, a root height of 1920 with wifiRl
        // at 1100 gives 820, so the reset tip and wire-add view are hidden. They reappear once the
        // difference drops back to 300 or below.
        wifiRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int heightDiff = wifiRl.getRootView().getHeight() - wifiRl.getHeight();
                if (heightDiff > 300) { // if more than 300 pixels, its probably a keyboard...
                    resetRl.setVisibility(View.GONE);
                    wireAddView.setVisibility(View.GONE);
                } else {
                    resetRl.setVisibility(View.VISIBLE);
                    wireAddView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on return means a later ordinary pause stops Airlink again.
        setGotoAirlink(false);
        mPresenter.loadCurrentWifiInfo();
        // Stopping first means prepare always starts from a stopped instance, with the interval
        // set again before each prepare.
        if (Airlink.getInstance().isPrepared()) {
            Airlink.getInstance().stop();
        }
        Airlink.getInstance().setInterval(2L);
        Airlink.getInstance().prepare();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Airlink stays prepared only when the pause comes from moving into the Airlink flow.
        if(!isGotoAirlink() && Airlink.getInstance().isPrepared()){
            Airlink.getInstance().stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(Airlink.getInstance().isPrepared()){
            Airlink.getInstance().stop();
        }
    }

    private void initView() {
        mBackBtn.setImageResource(R.drawable.icon_return);
        mBackBtn.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.network_settings);
    }

    private void initData() {
        mMode = (ConnectionMode) getIntent().getSerializableExtra("connection_mode");
        mIntentType = (IntentType) getIntent().getSerializableExtra("scan_type");
        mDevId = getIntent().getStringExtra("device_id");
        mPresenter = new WifiSettingPresenterImpl(this);
        mAirlinkPresenter = new AirLinkPresenterImpl();
        mAirlinkPresenter.bindAirLinkView(this);
        // A device id means reconfiguration: QR scan, install alert and reset tip are hidden and
        // wire-add is shown. The keyboard listener is not registered, so the reset tip stays
        // hidden here.
        if (mDevId != null) {
            tvScan.setVisibility(View.GONE);
            tvWire.setVisibility(View.VISIBLE);
            resetRl.setVisibility(View.GONE);
            tvInstall.setVisibility(View.GONE);
        } else {
            tvScan.setVisibility(View.VISIBLE);
            tvWire.setVisibility(View.GONE);
            resetRl.setVisibility(View.VISIBLE);
            tvInstall.setVisibility(View.VISIBLE);
            setLayoutSoftInput();

        }
    }

    @OnClick(R.id.imgbtn_action_bar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_next)
    void onClickSendWifiAirLink() {
        // Without a Wi-Fi connection, only a dialog is shown and nothing is sent.
        if (!NetStateBaseUtil.isWifiConnected()) {
            showNoNetConnectDialog();
        } else {
            // Lengths are counted in bytes of the default charset, which is UTF-8 on Android. A
            // 20-character SSID of three-byte characters counts 60 and fails the 32-byte limit;
            // the password may use up to 64 bytes.
            if (mSsidEditText.getText().toString().getBytes().length > 32 || mWifiPwdEditText.getText().toString().getBytes().length > 64) {
                ToastUtil.showToast(getApplicationContext(), R.string.ssid_pwd_too_long);
            } else {
                // Security capabilities are looked up for the typed SSID through WifiUtil, using
                // the SDK's application context.
                WifiInfoEntity entity = new WifiInfoEntity(mSsidEditText.getText().toString(), mWifiPwdEditText.getText().toString(), WifiUtil.getCapabilities(Velravik.get().getBuilder().getContext(), mSsidEditText.getText().toString()));
                // If verification fails, nothing else happens here and the flag stays false.
                if (mPresenter.verifyWifiInfo(entity)) {
                    // The flag is set before the request so the pause caused by the next screen
                    // leaves Airlink prepared. Both Airlink callbacks cancel the loading
                    // indicator.
                    setGotoAirlink(true);
                    loading();
                    mAirlinkPresenter.getAirLinkConfigInfo(entity);
                }
            }
        }
    }

    private boolean checkPass(String pwd) {
        return false;
    }

    @OnClick(R.id.tv_wire_add)
    void onClickWireAdd() {
        // Clearing the flag lets onPause stop Airlink when the wired flow opens.
        setGotoAirlink(false);
        // With a device id this goes to the wired-link screen. Without one it opens QR scanning in
        // WIRE mode.
        if (mDevId != null) {
            WireLInkActivity.startActivity(this);
        } else {
            QrScanActivity.startActivity(this, QrScanActivity.ScanType.ADD_DEVICE, ConnectionMode.WIRE);
        }
    }

    @OnEditorAction(R.id.et_wifi_psd)
    boolean onWifiPswInputOk(TextView tv, int actionId, KeyEvent keyEvent) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_DONE:
                onClickSendWifiAirLink();
                break;
            default:
                break;
        }
        // Returning true marks every editor action as handled, including actions other than DONE.
        return true;
    }

    @OnClick(R.id.iv_eye_control)
    void controlPwdVisibility() {
        // After each input-type change the cursor is moved back to the end of the password.
        if (mIsPwdVisible) {
            mIsPwdVisible = false;
            mWifiPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mWifiPwdEditText.setSelection(mWifiPwdEditText.getText().length());
            mEyeControlBtn.setImageResource(R.drawable.eye_off);
        } else {
            mIsPwdVisible = true;
            mWifiPwdEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mWifiPwdEditText.setSelection(mWifiPwdEditText.getText().length());
            mEyeControlBtn.setImageResource(R.drawable.eye_on);
        }
    }

    @OnClick(R.id.tv_knowmore)
    void onClickKnowmore() {
        KnowMoreActivity.startActivity(this);
    }

    @Override
    public void onShowSsid(String ssid) {
        // Android reports "<unknown ssid>" when the SSID cannot be read. That value is ignored and
        // the field keeps its current text.
        if ("<unknown ssid>".equals(ssid)) {

        } else {
            mSsidEditText.setText(ssid);
        }
    }

    @Override
    public void onShowPassword(String pwd) {
        mWifiPwdEditText.setText(pwd);
        // Moves the cursor to the end only when there is text; a null or empty password skips it.
        if (!TextUtils.isEmpty(pwd)) {
            mWifiPwdEditText.setSelection(pwd.length());
        }
    }

    @Override
    public void onSsidError(String errorMsg) {
        ToastUtil.showToast(getApplicationContext(), errorMsg);
    }

    @Override
    public void onPasswordError(String errorMsg) {
        ToastUtil.showToast(getApplicationContext(), errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes this screen only when the config-net request comes back with RESULT_OK; any other
        // result leaves it open.
        if (requestCode == ConnectDevActivity.REQUEST_CODE_CONFIG_NET && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void showNoNetConnectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.check_net_state);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Finishes every instance that ActivityStack tracks of the four add-device screens, this one
     * included, so back leaves the whole flow.
     */
    void findAndFinish() {
        Class[] clazz = new Class[]{ConnectDevActivity.class, SearchDevActivity.class, OtherWaysToAddActivity.class, WifiSettingActivity.class};
        for (Class<? extends Activity> cls : clazz) {
            List<Activity> activityList = ActivityStack.findActivities(cls);
            for (Object o : activityList) {
                ((Activity) o).finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        findAndFinish();
        // On Lollipop and later, finishAfterTransition lets any exit transition play before the
        // activity closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    /**
     * The InputMethodManager is cached across calls. The hide request runs on a new thread, and
     * any exception there, such as having no focused view, is caught and printed.
     */
    public void hideSoftKeyboard(final Activity activity) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    private boolean isGotoAirlink() {
        return mGotoAirlink;
    }

    /**
     * Returns the value it has just stored.
     */
    private boolean setGotoAirlink(boolean gotoAirlink) {
        this.mGotoAirlink = gotoAirlink;
        return this.mGotoAirlink;
    }

    @Override
    public void onGetAirlinkConfigInfoFailed() {
        cancelLoading();
        ToastUtil.showToast(WifiSettingActivity.this, R.string.get_airlink_config_failed);
    }

    /**
     * A null device id means a new device, so SearchDevActivity is opened. Otherwise
     * ConnectDevActivity also receives the intent type and device id.
     */
    @Override
    public void onGetAirlinkConfigInfoSuccess(GetSerialWifiInfoResult result) {
        cancelLoading();
        if (mDevId == null) {
            SearchDevActivity.startActivity(WifiSettingActivity.this, result, mMode);
        } else {
            ConnectDevActivity.startActivity(WifiSettingActivity.this, result, mMode, mIntentType, mDevId);
        }
    }
}
