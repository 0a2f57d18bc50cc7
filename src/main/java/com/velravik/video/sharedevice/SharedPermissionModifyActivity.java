/*
 * Shows the sharing permissions of one device shared with one account, lets the user toggle them,
 * and saves the result. startActivity puts the account id and device id into the intent, and
 * onCreate binds the views before init reads both ids back. On every resume the permission list is
 * fetched on the io scheduler, each entry is copied with getNewObj, and the copies go to
 * initListView, which feeds them to a single reused adapter. Saving sends the adapter's
 * getSharedInfos list to setSharedPermission and closes the page whether the call succeeds or
 * fails.
 */
package com.velravik.video.sharedevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.result.v5.deviceinfo.SetSharedPermissionResult;
import com.velravik.sdk.sharepermission.DevSharePermission;
import com.velravik.sdk.sharepermission.DevicePermissionManager;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 更改共享权限页面
 */
public class SharedPermissionModifyActivity extends BaseActivity {

    /**
     * Intent keys: startActivity writes them and init reads them back, so both sides must use
     * these same constants.
     */
    public static final String EXTRA_SHARED_ACC_ID = "EXTRA_SHARED_ACC_ID";
    public static final String EXTRA_SHARED_DEV_ID = "EXTRA_SHARED_DEV_ID";

    @BindView(R.id.tv_titlebar_title) TextView mTvTitle;
    @BindView(R.id.rv_permissions) RecyclerView mRvPermission;

    private String mDevId;
    private String mSharedAccId;

    private SharedPermissionModifyAdapter mSharedPermissionAdapter;

    /**
     * Launches the page from any Context with the shared account id and the device id that the
     * fetch and save calls use later.
     */
    static public void startActivity(Context fromContext, String sharedAccId, String devId) {
        Intent it = new Intent(fromContext, SharedPermissionModifyActivity.class);
        it.putExtra(EXTRA_SHARED_ACC_ID, sharedAccId);
        it.putExtra(EXTRA_SHARED_DEV_ID, devId);
        fromContext.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_permission_modify);

        // Binding must come before init, because init writes to mTvTitle, which holds no view
        // until bind assigns it.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        mDevId = getIntent().getStringExtra(EXTRA_SHARED_DEV_ID);
        mSharedAccId = getIntent().getStringExtra(EXTRA_SHARED_ACC_ID);

        mTvTitle.setText(R.string.share_permission_settings);
    }

    /**
     * Runs after every successful fetch. The adapter is created only on the first call and then
     * reused, so a reload replaces the rows of the same adapter. The layout manager and adapter
     * are set again on each call.
     */
    private void initListView(List<DevSharePermission> permissions) {
        if (mSharedPermissionAdapter == null) {
            mSharedPermissionAdapter = new SharedPermissionModifyAdapter(this);
        }
        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvPermission.setLayoutManager(lm);
        mRvPermission.setAdapter(mSharedPermissionAdapter);
        mSharedPermissionAdapter.updateDatas(permissions);
    }

    @Override
    protected void onResume() {
        // The fetch sits in onResume rather than onCreate, so coming back to this page reloads the
        // list and drops any toggles that were not saved.
        super.onResume();
        //获得当前设备的所有权限
        DevicePermissionManager.getInstance()
                .getSharedToOtherPermission(mSharedAccId, mDevId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<DevSharePermission>>() {
                    @Override
                    public void call(List<DevSharePermission> permissions) {
                        //深度copy，界面上修改状态不影响原有数据
                        List<DevSharePermission> list = new ArrayList<>();
                        // A null result becomes an empty list, so the page shows no rows, but the
                        // adapter still exists and saving is enabled.
                        if (permissions != null) {
                            for (DevSharePermission permission : permissions) {
                                DevSharePermission newPermission = permission.getNewObj();
                                list.add(newPermission);
                            }
                        }
                        initListView(list);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickBack() {
        onBackPressed();
    }

    /**
     * 保存更改
     */
    @OnClick(R.id.btn_save_permission)
    void onClickSavePermission() {
        // Save does nothing until the first fetch has created the adapter, for example when the
        // button is pressed before the onResume result arrives.
        if (mSharedPermissionAdapter == null) {
            return;
        }

        // The adapter sends only the checked rows, with update times stamped by getSharedInfos.
        // The result is observed on the main thread because the callbacks show toasts and finish
        // the activity.
        Velravik.get().getDeviceInfoService().setSharedPermission(
                1, mSharedAccId,
                mDevId, mSharedPermissionAdapter.getSharedInfos())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetSharedPermissionResult>() {
                    @Override
                    public void call(SetSharedPermissionResult setSharedPermissionResult) {
                        ToastUtil.showToast(SharedPermissionModifyActivity.this, R.string.save_permission_success);
                        // The page closes here after success, and it also closes after a failure,
                        // so the user returns to the previous screen either way.
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(SharedPermissionModifyActivity.this, R.string.save_permission_failed);
                        finish();
                    }
                });
    }
}
