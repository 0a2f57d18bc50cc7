/*
 * Base for the app's activities. It registers local broadcast receivers in onResume and
 * unregisters them in onPause, so they are active only between those calls. The receivers cover
 * force logout and token expiry, which LoginActivity skips, and network state. It tracks paused
 * and destroyed flags, the latest intent and ActivityStack membership, and wraps the base context
 * with Calligraphy. It also shows the loading dialog, a voice guide once per account and device,
 * and a network snackbar. Permission checks run through RxPermissions, and a denial is handled
 * according to tipsStyle.
 */
package com.velravik.video.base.context;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.superapp.R;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.broadcast.ForceLogoutBroadcastReceiver;
import com.velravik.video.broadcast.NetworkStateBroadCastReceiver;
import com.velravik.video.broadcast.TokenExpiredReceiver;
import com.velravik.video.player.widget.VoiceGuidDialog;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.systempermission.IPermission;
import com.velravik.video.systempermission.PermissionHelper;
import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.ActivityStack;
import com.velravik.video.util.GlideCacheUtil;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.Subscriber;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends FragmentActivity implements IPermission {
    /**
     * Receivers are created on each resume and set to null after unregistering, so null means "not
     * registered".
     */
    private ForceLogoutBroadcastReceiver mforceLogoutReceiver;
    private NetworkStateBroadCastReceiver mNetworkDisconnectedReceiver;
    private TokenExpiredReceiver tokenExpiredReceiver;
    /**
     * Set false in onResume and true in onPause; loading() checks it so no dialog is shown while
     * paused.
     */
    protected volatile boolean isActivityPaused;
    private volatile boolean isActivityDestroyed;
    /**
     * Starts as getIntent() and is replaced in onNewIntent; getIntent() alone keeps returning the
     * launching intent unless setIntent is called.
     */
    private Intent currentIntent;

    private Snackbar snackbar;
    //语音帮助
    VoiceGuidDialog voiceGuidDialog;

    //权限接口

    private PermissionHelper mPermissionHelper;
    private String TAG = "isBackground";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // restore saved state with the app's class loader so its own Parcelables can be read
            savedInstanceState.setClassLoader(getClass().getClassLoader());
        }
        super.onCreate(savedInstanceState);
        isActivityDestroyed = false;
        currentIntent = getIntent();
        // Paired with ActivityStack.remove in onDestroy, so the stack holds this activity from
        // creation until destruction.
        ActivityStack.add(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its configured fonts to views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onResume() {
        super.onResume();

        isActivityPaused = false;

        // LoginActivity gets no force-logout or token-expiry receiver; onPause uses the same test,
        // so registration and unregistration stay paired.
        if (!(this instanceof LoginActivity)) {
            registerForceLogoutBroadCast();
            registerTokenExpiredBroadcast();
        }
        registerNetDisconnectedBroadCast();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPaused = true;
        // Any shown loading dialog is dismissed on pause, matching loading()'s refusal to show one
        // while paused.
        cancelLoading();
        if (!(this instanceof LoginActivity)) {
            unRegisterForceLogoutBroadCast();
            unRegisterTokenExpiredBroadCast();
        }
        cancelVoiceHelpDialog();
        unRegisterNetDisconnectedBroadCast();
        Context context = this;
        // Glide's in-memory image cache is cleared on every pause of every subclass.
        GlideCacheUtil.getInstance().clearImageMemoryCache(context);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        currentIntent = intent;
    }

    public Intent getCurrentIntent() {
        return currentIntent;
    }


    public void loading() {
        if (!isActivityPaused) {
            // The dialog is not kept in a field here; cancelLoading reaches it through
            // LoadingDialog.getDialog().
            LoadingDialog.createDefault(this).show();

        }
    }

    protected void showVoiceHelpDialog(String deviceId) {

        // Assumes UserCache currently holds a logged-in user.
        String accountName = UserCache.getCache().getUser().getAccountName();
        // One flag per account and device, e.g. account "acc" and device "d1" give the key
        // "acc_d1_voice_guide"; 0 means the guide was never shown.
        String key = accountName + "_" + deviceId + "_voice_guide";
        Integer voice_guide = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(key, 0);
        // Shows only if the device supports voice control and the flag is 0. Writing 1 right after
        // showing means each account and device pair sees the guide once.
        if (DeviceFeatureHelper.isSupportVoiceControl(DeviceCache.getInstance().getDevice(deviceId))
                && voice_guide == 0) {
            // The dialog is built on first use and reused by later calls.
            if (voiceGuidDialog == null) {
                voiceGuidDialog = new VoiceGuidDialog(this,deviceId);
            }
            voiceGuidDialog.show();
            GlobalPrefs.getPreferences(VelravikApplication.get()).putInt(key, 1);
        }
    }


    protected void cancelVoiceHelpDialog() {
        if (voiceGuidDialog != null)
            voiceGuidDialog.cancel();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so code that checks isActivityDestroyed during
        // teardown already sees true.
        isActivityDestroyed = true;

        super.onDestroy();
        ActivityStack.remove(this);
    }

    public boolean isActivityDestroyed() {
        return isActivityDestroyed;
    }

    public boolean isActivityPaused() {
        return isActivityPaused;
    }

    /**
     ** 注册强制下线广播
     */
    private void registerForceLogoutBroadCast() {
        Log.e("FORCRLOGOUT", "regist broadcast");
        IntentFilter intentFilter = new IntentFilter();
        // LocalBroadcastManager only delivers intents sent through it inside this process, so a
        // sender must use this same action string.
        intentFilter.addAction("com.velravik.video.force_logout");
        mforceLogoutReceiver = new ForceLogoutBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mforceLogoutReceiver,
                intentFilter);

    }

    /**
     * 注册网络状态变化广播
     */

    private void registerNetDisconnectedBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.network_disconnected");
        intentFilter.addAction("com.velravik.video.network_recover");
        // One receiver handles both the disconnect and the recovery action.
        mNetworkDisconnectedReceiver = new NetworkStateBroadCastReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mNetworkDisconnectedReceiver,
                intentFilter);

    }

    private void registerTokenExpiredBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.velravik.video.token.expired");
        tokenExpiredReceiver = new TokenExpiredReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(tokenExpiredReceiver,
                intentFilter);
    }

    private void unRegisterTokenExpiredBroadCast() {
        // Each unregister method checks for null and then clears the field, so a second call does
        // nothing.
        if (tokenExpiredReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(tokenExpiredReceiver);
            tokenExpiredReceiver = null;
        }
    }

    private void unRegisterForceLogoutBroadCast() {
        if (mforceLogoutReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mforceLogoutReceiver);
            mforceLogoutReceiver = null;
        }
    }

    private void unRegisterNetDisconnectedBroadCast() {
        if (mNetworkDisconnectedReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mNetworkDisconnectedReceiver);
            mNetworkDisconnectedReceiver = null;
        }
    }

    public void cancelLoading() {
        LoadingDialog dialog = LoadingDialog.getDialog();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * at applicationContext can't use this method
     */
    public void showNetworkDisconnectedSnackbar() {
        // LENGTH_INDEFINITE keeps the bar up until hideNetworkDisconnectedSnackbar or its action
        // dismisses it. It is attached to the root of the window's decor view.
        snackbar = Snackbar.make(getWindow().getDecorView().getRootView(),
                R.string.net_disconnected_alert, Snackbar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        // The id comes from another package's R class and names the Snackbar's message view, which
        // is then coloured white.
        TextView tv = (TextView) snackbarView.findViewById(com.velravik.cloud.R.id.snackbar_text);
        tv.setTextColor(getResources().getColor(R.color.white));
        snackbar.setAction(R.string.main_menu_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // "android.settings.SETTINGS" is the platform action that opens the system
                // Settings screen.
                it.setAction("android.settings.SETTINGS");
                startActivity(it);
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    public void hideNetworkDisconnectedSnackbar() {
        if (snackbar != null) {
            if (snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
    }

    //权限申请
    @Override
    public void checkPermission(final int tipsStyle, String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // A new helper is made on each check, and onDenied uses it, so onDenied relies on
        // checkPermission having run first.
        mPermissionHelper = new PermissionHelper();
        // requestEach emits one Permission per requested name, so onNext routes each result on its
        // own; completion and errors are ignored.
        rxPermissions.requestEach(permissions)
                .subscribe(new Subscriber<Permission>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            // 用户已经同意该权限
                            onGranted(permission);
                        } else {
                            onDenied(BaseActivity.this, permission, tipsStyle);
                        }
                    }
                });


    }

    @Override
    public void onGranted(final Permission permission) {

    }

    @Override
    public void onDenied(Context context, Permission permission, int tipsStyle) {

        // Style 2 shows a dialog and style 5 closes this activity; values other than 1, 2, 3 and 5
        // do nothing.
        if (tipsStyle == 1) {
            //toast 提示语言
            mPermissionHelper.showToastOnDenied(context, permission.name);
        } else if (tipsStyle == 3) {
            //弹窗提示 弹窗调用到settings
            mPermissionHelper.showSnackBarOnDenied(context);

        } else if (tipsStyle == 5) {

            this.finish();
        } else if (tipsStyle == 2) {

            mPermissionHelper.showDialogOnDenied(context);
        }

    }

}
