/*
 * Lets the signed-in user see and change which third-party accounts (QQ, WeChat, Weibo, Twitter,
 * Google, Facebook) are linked to their account, and opens the password and login-device screens.
 * onCreate reads the country code, creates the presenter, asks it for the linked accounts and
 * creates one login-SDK platform handle per service. The presenter answers through the
 * IBindThirdAccView callbacks: onGetUserThirdAcc rebuilds the linked-type list and nickname map,
 * and initItem redraws six rows whose order depends on whether the phone code is "86". A row click
 * either confirms an unlink or starts that platform's authorization, whose token reaches the
 * presenter through authListener; each bind or unbind success reloads the list.
 */
package com.velravik.video.personalcenter.view.thirdaccount;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.sdk.platform.entity.v5.AccountType;
import com.velravik.sdk.platform.entity.v5.ThirdAccount;
import com.velravik.superapp.R;
import com.velravik.thirdlogin.LoginSDK;
import com.velravik.thirdlogin.listener.AuthListener;
import com.velravik.thirdlogin.platform.ThirdPlatform;
import com.velravik.video.account.thirdlogin.BindAccountActivity;
import com.velravik.video.account.thirdlogin.SetThirdAccPwdActivity;
import com.velravik.video.account.view.LoginDeviceManager;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.thirdaccount.BindThirdAccPreImpl;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ActivityUtil;
import com.velravik.video.util.ToastUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountSecurityActivity extends BaseActivity implements IBindThirdAccView {
    /**
     * Six title/value pairs, one per row; initItem decides which service each row shows, and the
     * click handler for the same row must pick the same service.
     */
    @BindView(R.id.tv_third_account1_title)
    TextView tvThird1;
    @BindView(R.id.tv_third_account2_title)
    TextView tvThird2;
    @BindView(R.id.tv_third_account3_title)
    TextView tvThird3;
    @BindView(R.id.tv_third_account4_title)
    TextView tvThird4;
    @BindView(R.id.tv_third_account5_title)
    TextView tvThird5;
    @BindView(R.id.tv_third_account6_title)
    TextView tvThird6;
    @BindView(R.id.tv_third_account1_value)
    TextView tvThirdValue1;
    @BindView(R.id.tv_third_account2_value)
    TextView tvThirdValue2;
    @BindView(R.id.tv_third_account3_value)
    TextView tvThirdValue3;
    @BindView(R.id.tv_third_account4_value)
    TextView tvThirdValue4;
    @BindView(R.id.tv_third_account5_value)
    TextView tvThirdValue5;
    @BindView(R.id.tv_third_account6_value)
    TextView tvThirdValue6;

    @BindView(R.id.tv_account_value)
    TextView tvAcc;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.third_acc_foreign)
    LinearLayout thirdAccForeign;
    @BindView(R.id.third_acc)
    LinearLayout thirdAccL;

    @BindView(R.id.lock_state)
    ImageView lockImg;

    private BindThirdAccPreImpl bindThirdAccPre;
    /**
     * Search types 1 to 7, filled once in onCreate and passed again on every reload of the linked
     * accounts.
     */
    private ArrayList<Integer> accSearchType = new ArrayList<>();
    /**
     * Types currently linked, rebuilt by onGetUserThirdAcc; every row click checks it to choose
     * between unlinking and authorizing.
     */
    private ArrayList<AccountType> accBindTypes = new ArrayList<>();
    private ArrayList<ThirdAccount> thirdAccounts = new ArrayList<>();
    /**
     * Nickname per linked type, read by initItem to fill a row's value text.
     */
    private HashMap<AccountType, String> accTypeNickHashMap = new HashMap<>();
    /**
     * Platform handles created in initThirdPlatForm, all sharing authListener once a row is
     * clicked.
     */
    private ThirdPlatform qqPlatform;
    private ThirdPlatform weixinPlatform;
    private ThirdPlatform weiboPlatform;
    private ThirdPlatform twitterPlatform;
    private ThirdPlatform facebookPlatform;
    /**
     * Created only when Google Play services are available at creation time; code that touches it
     * checks availability again first.
     */
    private ThirdPlatform googlePlatform;
    /**
     * Replaced in onCreate by the intent extra; its phone code "86" selects the
     * Chinese-service-first row order used by initItem and all six click handlers.
     */
    private CountryCode countryCode = new CountryCode();

    @OnClick(R.id.iv_titlebar_back)
    void onClickBack() {
        finish();
    }

    /**
     * With is_perfect set, goes straight to SetThirdAccPwdActivity with empty strings and code
     * 102; otherwise a dialog offers to bind an account first.
     */
    @OnClick(R.id.rl_change_bind_pwd)
    void onClickChangeBind() {
        if (UserCache.getCache().getUser().getIs_perfect()) {
            //如果有密码则跳到修改密码界面
            SetThirdAccPwdActivity.startActivity(this, "", "", 102);
        } else {
            InfoDialog.create(this).onDialogClick(new InfoDialog.OnDialogClickListener() {
                @Override
                public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                    // Only OK opens the bind screen; any button then dismisses the dialog.
                    if (which == InfoDialog.BUTTON.OK) {
                        BindAccountActivity.startActivity(AccountSecurityActivity.this, BindAccountActivity.BIND_ACC);
                    }
                    dialog.dismiss();
                }
            })
                    .hasTitleView(false)
                    .setInfoMessage(R.string.bind_tip)
                    .setokButtonText(R.string.go_bind)
                    .show();
        }
    }

    /**
     * Row 1 is QQ when the phone code is "86", otherwise Twitter, matching the title initItem
     * gives row 1; for example code "1" makes this row handle Twitter.
     */
    @OnClick(R.id.rl_third_account_1)
    void onClickBind1() {
        if (countryCode.getPhoneCode().equals("86")) {
            //QQ
            if (accBindTypes.contains(AccountType.QQ)) {
                unbindThird(AccountType.QQ);
            } else {
                // The authorization outcome arrives later through authListener, which turns it
                // into a bind request.
                qqPlatform.authorize();
                qqPlatform.setAuthListener(authListener);
            }
        } else {
            //Twitter
            if (accBindTypes.contains(AccountType.TWITTER)) {
                unbindThird(AccountType.TWITTER);
            } else {
                twitterPlatform.authorize();
                twitterPlatform.setAuthListener(authListener);
            }
        }
    }

    /**
     * Row 2 is WeChat for "86", otherwise Google; each is checked for availability before
     * authorizing and shows a toast instead when missing.
     */
    @OnClick(R.id.rl_third_account_2)
    void onClickBind2() {
        if (countryCode.getPhoneCode().equals("86")) {
            if (accBindTypes.contains(AccountType.WEIXIN)) {
                unbindThird(AccountType.WEIXIN);
            } else {
                if (isWXinstall()) {
                    weixinPlatform.authorize();
                    weixinPlatform.setAuthListener(authListener);
                } else {
                    ToastUtil.showToast(VelravikApplication.mContext, R.string.not_install_weixin);
                }
            }
        } else {
            //Google
            if (accBindTypes.contains(AccountType.GOOGLE)) {
                unbindThird(AccountType.GOOGLE);
            } else {
                // Rechecked here because googlePlatform was only created if Play services were
                // available in onCreate.
                if (isSupportGooglePlay()) {
                    googlePlatform.authorize();
                    googlePlatform.setAuthListener(authListener);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.not_support_google);
                }
            }
        }
    }

    /**
     * Row 3 is Weibo for "86", otherwise Facebook.
     */
    @OnClick(R.id.rl_third_account_3)
    void onClickBind3() {
        if (countryCode.getPhoneCode().equals("86")) {
            //微博
            if (accBindTypes.contains(AccountType.WEIBO)) {
                unbindThird(AccountType.WEIBO);
            } else {
                weiboPlatform.authorize();
                weiboPlatform.setAuthListener(authListener);
            }
        } else {
            //facebook
            if (accBindTypes.contains(AccountType.FACEBOOK)) {
                unbindThird(AccountType.FACEBOOK);
            } else {
                facebookPlatform.authorize();
                facebookPlatform.setAuthListener(authListener);
            }
        }

    }

    /**
     * The test is inverted from row 1, so rows 1 and 4 together cover QQ and Twitter in either
     * region; for code "86" this row handles Twitter.
     */
    @OnClick(R.id.rl_third_account_4)
    void onClickBind4() {
        if (!countryCode.getPhoneCode().equals("86")) {
            //QQ
            if (accBindTypes.contains(AccountType.QQ)) {
                unbindThird(AccountType.QQ);
            } else {
                qqPlatform.authorize();
                qqPlatform.setAuthListener(authListener);
            }
        } else {
            //Twitter
            if (accBindTypes.contains(AccountType.TWITTER)) {
                unbindThird(AccountType.TWITTER);
            } else {
                twitterPlatform.authorize();
                twitterPlatform.setAuthListener(authListener);
            }
        }
    }

    /**
     * Row 5 mirrors row 2 with the inverted test: WeChat outside "86", Google for "86".
     */
    @OnClick(R.id.rl_third_account_5)
    void onClickBind5() {
        if (!countryCode.getPhoneCode().equals("86")) {
            if (accBindTypes.contains(AccountType.WEIXIN)) {
                unbindThird(AccountType.WEIXIN);
            } else {
                if (isWXinstall()) {
                    weixinPlatform.authorize();
                    weixinPlatform.setAuthListener(authListener);
                } else {
                    ToastUtil.showToast(VelravikApplication.mContext, R.string.not_install_weixin);
                }
            }
        } else {
            //Google
            if (accBindTypes.contains(AccountType.GOOGLE)) {
                unbindThird(AccountType.GOOGLE);
            } else {
                if (isSupportGooglePlay()) {
                    googlePlatform.authorize();
                    googlePlatform.setAuthListener(authListener);
                } else {
                    ToastUtil.showToast(getApplicationContext(), R.string.not_support_google);
                }
            }
        }
    }

    /**
     * Row 6 mirrors row 3 with the inverted test: Weibo outside "86", Facebook for "86".
     */
    @OnClick(R.id.rl_third_account_6)
    void onClickBind6() {
        if (!countryCode.getPhoneCode().equals("86")) {
            //微博
            if (accBindTypes.contains(AccountType.WEIBO)) {
                unbindThird(AccountType.WEIBO);
            } else {
                weiboPlatform.authorize();
                weiboPlatform.setAuthListener(authListener);
            }
        } else {
            //facebook
            if (accBindTypes.contains(AccountType.FACEBOOK)) {
                unbindThird(AccountType.FACEBOOK);
            } else {
                facebookPlatform.authorize();
                facebookPlatform.setAuthListener(authListener);
            }
        }
    }

    /**
     * Passes the last lock state set by syncDeviceLockState, which is false until the presenter's
     * first getDeviceLock answer arrives.
     */
    @OnClick(R.id.iv_do_lock) void onClickLoginDevice(){
            Intent intent = new Intent();
            intent.putExtra("isOpened",isOpened);
            ActivityUtil.start(this, LoginDeviceManager.class,intent);
    }

    /**
     * One listener serves every platform; the numeric id it receives is mapped back to an
     * AccountType, so the presenter binds whichever service finished authorizing.
     */
    private AuthListener authListener = new AuthListener() {
        @Override
        public void onSuccess(final int id, final String token) {
            Log.e("LOGINACTIVITY", "AuthListener------onSuccess");

            // The presenter's work is posted to the main looper, so it runs there whichever
            // thread delivers the callback.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The token from the platform goes to the presenter; a success then arrives
                    // through onSuccessBindThirdAcc, which reloads the list.
                    bindThirdAccPre.bindThirdAccount(1, AccountType.getAccoutType(id), token, 0);
                }
            });

        }

        // Cancel and failure only show a toast; no presenter call is made, so the rows stay as
        // they were.
        @Override
        public void onCancel() {
            Log.e("LOGINACTIVITY", "AuthListener------onCancel");
            ToastUtil.showToast(getApplicationContext(), R.string.cancel_auth);

        }

        @Override
        public void onFailure(String msg) {
            Log.e("LOGINACTIVITY", "AuthListener------onFailure : " + msg);
            ToastUtil.showToast(getApplicationContext(), R.string.auth_fail);

        }
    };

    

    /**
     * Each handle is looked up by its service key; the Google lookup is skipped when Play services
     * are unavailable.
     */
    private void initThirdPlatForm(){
        qqPlatform = LoginSDK.getPlatform(this, "qq");
        weixinPlatform = LoginSDK.getPlatform(this, "weixin");
        weiboPlatform = LoginSDK.getPlatform(this, "weibo");
        twitterPlatform = LoginSDK.getPlatform(this, "twitter");
        facebookPlatform = LoginSDK.getPlatform(this, "facebook");
        if (isSupportGooglePlay()) {
            googlePlatform = LoginSDK.getPlatform(this, "google");
        }
    }

    /**
     * Scans every installed package for the WeChat package name and stops at the first match;
     * returns false when the list is null or nothing matches.
     */
    private boolean isWXinstall() {

        final PackageManager packageManager = getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否支持Google Play service
     *
     * @return true支持
     */
    private boolean isSupportGooglePlay() {
        // Any status other than SUCCESS, such as missing or outdated services, counts as
        // unsupported.
        int isGoogleServiceAva = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(VelravikApplication.get());
        return isGoogleServiceAva == ConnectionResult.SUCCESS;
    }

    /**
     * Every platform handle sees every activity result, so whichever one started a login flow can
     * complete it; Google is skipped under the same availability test used when it was created.
     */
    private void authOnActivityResult(int requestCode, int resultCode, Intent data) {
        qqPlatform.authOnActivityResult(requestCode, resultCode, data);
        weixinPlatform.authOnActivityResult(requestCode, resultCode, data);
        weiboPlatform.authOnActivityResult(requestCode, resultCode, data);
        twitterPlatform.authOnActivityResult(requestCode, resultCode, data);
        facebookPlatform.authOnActivityResult(requestCode, resultCode, data);
        if (isSupportGooglePlay()) {
            googlePlatform.authOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The CountryCode travels as a Serializable extra under "countryCode", the same key onCreate
     * reads back.
     */
    public static void startActivity(Context context,CountryCode countryCode) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        intent.putExtra("countryCode",countryCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        // Row order and every click handler read this value, so the screen expects to be started
        // through startActivity.
        countryCode = (CountryCode)getIntent().getSerializableExtra("countryCode");
        bindThirdAccPre = new BindThirdAccPreImpl(this);
        //构造第三方账号信息搜索类型
        for (int i = 1; i < 8; i++) {
            accSearchType.add(i);
        }
        // The result comes back through onGetUserThirdAcc or onFailGetUserThirdAcc, which fill the
        // rows.
        bindThirdAccPre.getUserThirdAccount(1, accSearchType);
        initThirdPlatForm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so after returning from the password, bind or device screens the
        // account name and lock icon reflect current state.
        initViews();
        bindThirdAccPre.getDeviceLock();
    }

    private void initViews() {
        tvTitle.setText(R.string.acc_security);
        // The account name is only shown for users with is_perfect set; otherwise the label keeps
        // its layout text.
        if (UserCache.getCache().getUser().getIs_perfect()) {
            tvAcc.setText(UserCache.getCache().getUser().getAccountName());
        }
    }

    /**
     * Instead of patching local state, the whole list is reloaded so the rows match what the
     * presenter returns.
     */
    @Override
    public void onSuccessBindThirdAcc(AccountType accountType) {
        bindThirdAccPre.getUserThirdAccount(1, accSearchType);
        ToastUtil.showToast(getApplicationContext(), R.string.set_success);
    }

    @Override
    public void onFailBindThirdAcc(String msg) {
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    @Override
    public void onSuccessUnbindThirdAcc(AccountType accountType) {
        bindThirdAccPre.getUserThirdAccount(1, accSearchType);
        ToastUtil.showToast(getApplicationContext(), R.string.set_success);
    }

    @Override
    public void onFailUnbindThirdAcc(String msg) {
        ToastUtil.showToast(getApplicationContext(), msg);
    }

    /**
     * The incoming list is copied into the field, then both lookups are rebuilt from scratch; if a
     * type appears twice, contains still holds and the map keeps the later nickname.
     */
    @Override
    public void onGetUserThirdAcc(List<ThirdAccount> thirdAccounts) {
        this.thirdAccounts.clear();
        this.thirdAccounts.addAll(thirdAccounts);
        accBindTypes.clear();
        accTypeNickHashMap.clear();
        for (int i = 0; i < this.thirdAccounts.size(); i++) {
            accBindTypes.add(this.thirdAccounts.get(i).getAccountType());
            Log.e("accBindTypes", " accBindTypes : " + accBindTypes.size() + " " + accBindTypes.toString());
            accTypeNickHashMap.put(this.thirdAccounts.get(i).getAccountType(), this.thirdAccounts.get(i).getNickName());

        }
        initItem();
    }

    @Override
    public void onFailGetUserThirdAcc(String msg) {
        ToastUtil.showToast(getApplicationContext(), msg);
    }


    /**
     * Uses the same "86" test as the click handlers, so each row's label, value and click action
     * name the same service.
     */
    private void initItem() {
        //初始化显示title
        if (!countryCode.getPhoneCode().equals("86")) {
            tvThird1.setText("Twitter");
            tvThird2.setText("Google");
            tvThird3.setText("Facebook");
            tvThird4.setText("QQ");
            tvThird5.setText(R.string.wechat);
            tvThird6.setText(R.string.weibo);
        }
        else {
            tvThird1.setText("QQ");
            tvThird2.setText(R.string.wechat);
            tvThird3.setText(R.string.weibo);
            tvThird4.setText("Twitter");
            tvThird5.setText("Google");
            tvThird6.setText("Facebook");
        }
        //初始化显示账号
        if (!countryCode.getPhoneCode().equals("86")) {
            // A linked type shows its nickname, any other the unbind string; for example outside
            // "86" with only Google linked as "amy", row 2 shows "amy" and the other five show the
            // unbind text.
            tvThirdValue1.setText(accBindTypes.contains(AccountType.TWITTER) ? accTypeNickHashMap.get(AccountType.TWITTER) : getString(R.string.unbind));
            tvThirdValue2.setText(accBindTypes.contains(AccountType.GOOGLE) ? accTypeNickHashMap.get(AccountType.GOOGLE) : getString(R.string.unbind));
            tvThirdValue3.setText(accBindTypes.contains(AccountType.FACEBOOK) ? accTypeNickHashMap.get(AccountType.FACEBOOK) : getString(R.string.unbind));
            tvThirdValue4.setText(accBindTypes.contains(AccountType.QQ) ? accTypeNickHashMap.get(AccountType.QQ) : getString(R.string.unbind));
            tvThirdValue5.setText(accBindTypes.contains(AccountType.WEIXIN) ? accTypeNickHashMap.get(AccountType.WEIXIN) : getString(R.string.unbind));
            tvThirdValue6.setText(accBindTypes.contains(AccountType.WEIBO) ? accTypeNickHashMap.get(AccountType.WEIBO) : getString(R.string.unbind));
        }
        else {
            tvThirdValue1.setText(accBindTypes.contains(AccountType.QQ) ? accTypeNickHashMap.get(AccountType.QQ) : getString(R.string.unbind));
            tvThirdValue2.setText(accBindTypes.contains(AccountType.WEIXIN) ? accTypeNickHashMap.get(AccountType.WEIXIN) : getString(R.string.unbind));
            tvThirdValue3.setText(accBindTypes.contains(AccountType.WEIBO) ? accTypeNickHashMap.get(AccountType.WEIBO) : getString(R.string.unbind));
            tvThirdValue4.setText(accBindTypes.contains(AccountType.TWITTER) ? accTypeNickHashMap.get(AccountType.TWITTER) : getString(R.string.unbind));
            tvThirdValue5.setText(accBindTypes.contains(AccountType.GOOGLE) ? accTypeNickHashMap.get(AccountType.GOOGLE) : getString(R.string.unbind));
            tvThirdValue6.setText(accBindTypes.contains(AccountType.FACEBOOK) ? accTypeNickHashMap.get(AccountType.FACEBOOK) : getString(R.string.unbind));
        }
    }

    /**
     * 弹窗确认后解绑第三方账号
     *
     * @param accountType
     */
    private void unbindThird(final AccountType accountType) {
        // The presenter's unlink runs only after OK; the result comes back through
        // onSuccessUnbindThirdAcc or onFailUnbindThirdAcc.
        InfoDialog.create(this)
                .hasTitleView(false)
                .setInfoMessage(R.string.unbind_tip)
                .onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        if (which == InfoDialog.BUTTON.OK) {
                            bindThirdAccPre.unbindThirdAccount(1, accountType);
                        }
                        dialog.dismiss();
                    }
                }).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after super so the platform SDKs get the result on top of the base activity's
        // handling.
        authOnActivityResult(requestCode, resultCode, data);
    }


    /**
     * Reused runnables so each show or hide call posts the same task to the main looper.
     */
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            loading();
        }
    };

    final Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            cancelLoading();
        }
    };

    /**
     * The extra thread only posts to the main looper, so loading() runs on the main thread
     * whichever thread the presenter calls from, and runs later rather than during this call.
     */
    @Override
    public void showLoading() {
        new Thread() {
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(runnable);
            }
        }.start();
    }

    @Override
    public void hideLoading() {
        new Thread() {
            public void run() {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(runnable2);
            }
        }.start();
    }

    /**
     * Device lock state last reported by the presenter, forwarded to LoginDeviceManager on click.
     */
    boolean isOpened = false;

    @Override
    public void syncDeviceLockState(boolean state) {
        isOpened = state;
        // true shows dana_unlock, false shows dana_lock.
        lockImg.setImageResource(state? R.drawable.dana_unlock:R.drawable.dana_lock);
    }
}
