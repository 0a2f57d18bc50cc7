/*
 * Lets the user name the device whose id was passed in, registers it through IAddDevicePresenter,
 * and on success runs a chain of callbacks that ends on MainActivity. After addDevice,
 * onAddDevSuccess asks the presenter to pre-refresh the device list, starts LocationService for
 * this one device and logs success analytics. A successful refresh then queries the assurance
 * service through ASPresenter; its success and its failure both open the main page with 1, while a
 * failed refresh opens it with 2. The add button is enabled only while the name field is
 * non-empty, and tapping a suggested name fills the field.
 */
package com.velravik.video.adddevice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnovel.Action;
import com.galnovel.AnalysisService;
import com.galnovel.Category;
import com.galnovel.OtherTimingAnalysisCenter;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.adddevice.presenter.AddDevicePresenterImpl;
import com.velravik.video.adddevice.presenter.IAddDevicePresenter;
import com.velravik.video.adddevice.view.IAddDeviceView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.location.baidu.LocationService;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.player.presenter.impl.ASPresenter;
import com.velravik.video.player.view.IASView;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.widget.contentpickview.ContentPickView;
import com.velravik.video.widget.contentpickview.OnContentPickedListener;

import java.util.ArrayList;

/**
 * 输入设备昵称界面
 */

public class AddDeviceActivity extends BaseActivity implements IAddDeviceView, IASView {
    @BindView(R.id.ev_dev_alias)
    EditText mDevAliasEditText;
    @BindView(R.id.btn_add_device)
    Button mAddDeviceBtn;
    @BindView(R.id.imgbtn_action_bar_left)
    ImageView mBackImgBtn;
    @BindView(R.id.tv_action_bar_title)
    TextView mTitle;
    @BindView(R.id.cp_default_name)
    ContentPickView mPickNameView;

    private IAddDevicePresenter mPresenter;
    private ASPresenter mASPresenter;
    private String mDevId;
    private ConnectionMode mMode;

    /**
     * Both extras must be read back under the same keys in initData; the enum travels as a
     * Serializable extra.
     */
    public static void startActivity(Activity context, String devId, ConnectionMode mode) {
        Intent it = new Intent(context, AddDeviceActivity.class);
        it.putExtra("connection_mode", mode);
        it.putExtra("device_id", devId);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        mDevId = getIntent().getStringExtra("device_id");
        mMode = (ConnectionMode) getIntent().getSerializableExtra("connection_mode");
        // Both presenters get this activity as their view, so their results come back through the
        // IAddDeviceView and IASView callbacks below.
        mPresenter = new AddDevicePresenterImpl(this);
        mASPresenter = new ASPresenter(this);
        //添加编辑框变化监听，编辑为空时，按钮不可点并且变色
        mDevAliasEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's current text rather than s; an empty name disables the
                // button, greys its text and calls cancelPick on the suggestion view, while any
                // text restores the enabled, dark state.
                if (TextUtils.isEmpty(mDevAliasEditText.getText().toString())) {
                    mAddDeviceBtn.setEnabled(false);
                    mAddDeviceBtn.setTextColor(getResources().getColor(R.color.gray));
                    mPickNameView.cancelPick();
                } else {
                    mAddDeviceBtn.setEnabled(true);
                    mAddDeviceBtn.setTextColor(getResources().getColor(R.color.dark_grey));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        //标题栏
        mBackImgBtn.setImageResource(R.drawable.icon_return);
        mBackImgBtn.setVisibility(View.VISIBLE);
        mTitle.setText(R.string.device_naming);
        //标签点击监听，点击标签则设备名字为所点击标签的内容
        mPickNameView.setOnContentPickedListener(new OnContentPickedListener() {
            @Override
            public void onContentPick(String content) {
                // setText also fires the TextWatcher above, which then updates the add button for
                // the picked name.
                mDevAliasEditText.setText(content);
                // Puts the cursor after the inserted name so further typing appends to it.
                mDevAliasEditText.setSelection(mDevAliasEditText.getText().toString() == null ? 0 : mDevAliasEditText.getText().length());
            }
        });
    }

    @OnClick(R.id.imgbtn_action_bar_left)
    void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.btn_add_device)
    void onClickAddDevice() {
        // The alias is passed exactly as typed; a rejected name comes back through
        // onDevNameIllegal as a string resource id shown in a toast.
        mPresenter.addDevice(mDevId, mDevAliasEditText.getText().toString());
    }

    @Override
    public void onDevNameIllegal(int rErrorMsg) {
        ToastUtil.showToast(getApplicationContext(), rErrorMsg);
    }

    @Override
    public void onAddDevSuccess() {
        mPresenter.preRreshDeviceList();
        ArrayList<String> ids = new ArrayList<>();
        ids.add(mDevId);
        // Starts LocationService with 3 and a list holding only the newly added device id.
        LocationService.startService(this, 3, ids);
        AnalysisService.collectEventInfo(Category.ADD_DEVICE, Action.ADD_DEVICE_SUCCESS);
        OtherTimingAnalysisCenter.reportAddDeviceEnd(this);
    }

    @Override
    public void onAddDevFailed(String errorMsg) {
        ToastUtil.showToast(getApplicationContext(), errorMsg);
    }

    @Override
    public void onShowProgress() {
        loading();
    }

    @Override
    public void onHideProgress() {
        cancelLoading();
    }

    @Override
    public void preRefreshDevListSuccess() {
        // The assurance lookup runs only after the device list refresh succeeded; its result
        // arrives in onShowASSuccess or onShowASFailure.
        mASPresenter.getAssuranceService(mDevId);
    }

    @Override
    public void preRefreshDevListFailed() {
        // The device was already added when this runs, so a failed list refresh still shows the
        // success toast but opens the main page with 2 instead of 1.
        ToastUtil.showToast(getApplicationContext(), R.string.add_device_success);
        MainActivity.startActivityWithRefresh(this, 2);
    }

    @Override
    public void onShowASSuccess() {
        ToastUtil.showToast(getApplicationContext(), R.string.add_device_success);
        MainActivity.startActivityWithRefresh(this, 1);
    }

    @Override
    public void onShowASFailure() {
        // An assurance lookup failure is not shown to the user; the flow ends exactly as on
        // success.
        ToastUtil.showToast(getApplicationContext(), R.string.add_device_success);
        MainActivity.startActivityWithRefresh(this, 1);
    }
}
