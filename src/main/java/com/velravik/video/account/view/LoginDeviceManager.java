/*
 * Shows the account's device lock switch and the list of devices that have logged in. onCreate
 * sets the switch from the "isOpened" extra, which defaults to off, and only then attaches the
 * listener, so the initial state sends no request. It then fills an empty adapter from the server.
 * Flipping the switch sends the new state behind a loading indicator and flips the switch back if
 * the request fails. A rename result arriving for REQUEST_MODIFY_NAME carries the edited record in
 * the "new" extra and updates that row's name. Replies are observed on the main thread because
 * every handler touches views.
 */
package com.velravik.video.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvotra.toggle.SmoothToggleButton;
import com.velravik.sdk.platform.response.v5.thirdlogin.GetAllDeviceRecordResponse;
import com.velravik.sdk.platform.result.v5.thirdlogin.GetAllDeviceRecordResult;
import com.velravik.sdk.platform.result.v5.thirdlogin.SetDeviceLockResult;
import com.velravik.sdk.platform.service.v5.AccountService;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Login-device protection: the account's device lock switch and the list of phones that logged
 * in (rename by tap, delete by swipe). The lock state comes in the "isOpened" extra.
 */
public class LoginDeviceManager extends BaseActivity {
    /**
     * Request code a result must carry for onActivityResult to apply a renamed device.
     */
    private static final int REQUEST_MODIFY_NAME = 110;

    private SmoothToggleButton mLockToggle;
    private SwipeListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_device_manager);
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.login_device_manager);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLockToggle = (SmoothToggleButton) findViewById(R.id.toggle_device_lock);
        // The setChecked call happens before setOnToggleSwitchListener, so restoring the saved
        // state never reaches setDeviceLock.
        mLockToggle.setChecked(getIntent().getBooleanExtra("isOpened", false), false);
        mLockToggle.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View v, boolean status) {
                setDeviceLock(status);
            }
        });
        // The adapter starts with an empty list; loadRecords appends the server's records when
        // they arrive.
        mAdapter = new SwipeListViewAdapter(this, new ArrayList<GetAllDeviceRecordResponse.LoginInfo>());
        ((ListView) findViewById(R.id.lv_login_devices)).setAdapter(mAdapter);
        loadRecords();
    }

    /**
     * Fetches every login record once. A reply whose list is null leaves the list unchanged, and
     * any error shows a toast and leaves the list as it was.
     */
    private void loadRecords() {
        AccountService.getService().getAllDeviceRecord()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetAllDeviceRecordResult>() {
                    @Override
                    public void call(GetAllDeviceRecordResult result) {
                        if (result.getAllDeviceRecord() != null) {
                            // Runs on the main thread because of observeOn, which the adapter
                            // change needs.
                            mAdapter.addAll(result.getAllDeviceRecord());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(getApplicationContext(), R.string.get_login_devices_failed);
                    }
                });
    }

    /**
     * Sends the requested lock state. The loading indicator is cancelled on both outcomes. A
     * success reply is not inspected, so the switch keeps the state the user chose.
     */
    private void setDeviceLock(final boolean on) {
        // Shown before the request so the user cannot stack changes while one is in flight.
        loading();
        AccountService.getService().setDeviceLock(on)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SetDeviceLockResult>() {
                    @Override
                    public void call(SetDeviceLockResult result) {
                        cancelLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        cancelLoading();
                        // The switch goes back when the server refused the change.
                        mLockToggle.setChecked(!on);
                        ToastUtil.showToast(getApplicationContext(), R.string.set_fail);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful rename result that carries an intent is handled; a cancel or any other
        // request code changes nothing.
        if (requestCode == REQUEST_MODIFY_NAME && resultCode == RESULT_OK && data != null) {
            GetAllDeviceRecordResponse.LoginInfo info = (GetAllDeviceRecordResponse.LoginInfo) data.getSerializableExtra("new");
            if (info != null) {
                // A negative position means the returned record matches no row, and the list is
                // left unchanged.
                int position = mAdapter.getPosition(info);
                if (position >= 0) {
                    mAdapter.setNewName(position, info.terminal_device_name);
                }
            }
        }
    }
}
