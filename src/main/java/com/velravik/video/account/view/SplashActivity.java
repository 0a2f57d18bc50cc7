/*
 * Launch screen that picks one of three paths in onCreate. When the presenter allows auto-login
 * and the network is connected, it shows the splash and starts auto-login. When findAllUser
 * returns null, it shows the guide with login and register buttons. Otherwise it shows the splash
 * and opens login after a short delay. notifyAutoLoginResult sends the user to the main or login
 * screen and finishes this one. When the agreement presenter asks for confirmation, a dialog is
 * shown, and accepting or rejecting continues auto-login; declining inside the dialog closes the
 * screen.
 */
package com.velravik.video.account.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.v5.AgreementInfo;
import com.velravik.superapp.R;
import com.velravik.video.account.presenter.SplashPresenterImpl;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.account.view.register.RegistActivity;
import com.velravik.video.agreement.presenter.AgreementPresenter;
import com.velravik.video.agreement.view.AgreementDialog;
import com.velravik.video.agreement.view.IAgreementView;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.tip.LoadingDialog;
import com.velravik.video.util.ToastUtil;

import java.io.File;

/**
 * @desc 闪屏页布局类
 * 闪屏页有两种状态；一种是引导页，显示【立即登录】【立即注册】按钮，按钮向上移动并渐显
 * 第二种是闪屏状态，隐藏登录注册按钮
 * 如果之前没有用户登录执行第一种状态，否则执行第二种状态
 * <p>
 * 第二种状态下，可以自动登录时进行自动登录，成功后转换为MainActivity；
 * 否则停留固定时间后转换为LoginActivity
 */


public class SplashActivity extends BaseActivity implements ISplashView,IAgreementView {


    @BindView(R.id.img_splash_logo)
    ImageView imgSplashLogo;
    @BindView(R.id.img_velravik)
    ImageView imgVelravik;
    @BindView(R.id.activity_splash)
    RelativeLayout splashRl;
    @BindView(R.id.splash_login_btn)
    Button loginBtn;
    @BindView(R.id.splash_sign_btn)
    Button signBtn;
    @BindView(R.id.tv_velravik_company)
    TextView tvVelravik;

    @BindView(R.id.place_holder)
    ImageView placeHolder;
    /**
     * Decides whether auto-login applies, performs it and reports back through the ISplashView
     * callbacks.
     */
    private SplashPresenterImpl splashPresenter;
    private LoadingDialog mLoading;
    private String videoThumbsDir = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        splashPresenter = new SplashPresenterImpl(this);
        // bind registers this activity so the presenter's agreement callbacks reach the methods at
        // the end of the class.
        mAgreementPresenter = new AgreementPresenter(this);
        mAgreementPresenter.bind(this);
        // Because of short-circuit evaluation, the network state is checked only when auto-login
        // is allowed.
        if (splashPresenter.checkAutoLogin() && NetStateBaseUtil.isConnected()) {
            showSplash();
            setSplashLayoutAnim();
            splashPresenter.autoLogin();
        } else {
            // A null result selects the guide. Any non-null result, even an empty one, takes the
            // delayed-login path.
            if (UserCache.getCache().findAllUser() == null) {
                showSplashGuide();
            } else {
                showSplash();
                // Waits 1001 ms, about one second, then opens login and finishes, so Back does not
                // return to the splash.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginActivity.toLoginActivity(SplashActivity.this);
                        finish();
                    }
                }, 1001);
            }

        }

    }

    /**
     * Starts a fresh splash and finishes the calling activity, so the caller leaves the back
     * stack.
     */
    public static void reStartToSplashActivity(Activity activity){
        Intent it = new Intent(activity,SplashActivity.class);
        activity.startActivity(it);
        activity.finish();
    }
    //resume
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to this screen. The guide animation is chosen
        // whenever auto-login is off or no user list is found.
        if (splashPresenter.checkAutoLogin()&&(UserCache.getCache().findAllUser() != null)) {
            //当前存在登录过的用户，直接设置闪屏画面出现的动画
            setSplashLayoutAnim();
        } else {
            setSplashGuideLayoutAnim();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("vvSplash", "  vvSplash.stopPlayback();");
    }



    //最后的显示动画
    private void setSplashLayoutAnim() {
    }

    //登录注册页面的动画
    private void setSplashGuideLayoutAnim() {
        // Alpha is set to 0 before the animators start, so the buttons do not show at full opacity
        // for a frame.
        loginBtn.setAlpha(0);
        signBtn.setAlpha(0);

        // Each animator lasts 300 ms. The translation moves a button up 100 px from its laid-out
        // place while it fades in.
        final ObjectAnimator btnlogAnim = ObjectAnimator.ofFloat(loginBtn, "alpha", 0f, 1f).setDuration(300);
        final ObjectAnimator btnlogAnimTran = ObjectAnimator.ofFloat(loginBtn, "translationY", 0f, -100f).setDuration(300);
        final ObjectAnimator btnregAnim = ObjectAnimator.ofFloat(signBtn, "alpha", 0f, 1f).setDuration(300);
        final ObjectAnimator btnregAnimTran = ObjectAnimator.ofFloat(signBtn, "translationY", 0f, -100f).setDuration(300);
        btnlogAnim.start();
        btnlogAnimTran.start();
        // The register button waits for the login fade to end, so it animates from about 300 ms to
        // 600 ms.
        btnlogAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                btnregAnimTran.start();
                btnregAnim.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @OnClick(R.id.splash_login_btn)
    void OnClickLogin() {
        // The splash is not finished here, so Back from login returns to the guide.
        LoginActivity.toLoginActivity(SplashActivity.this);

    }

    @OnClick(R.id.splash_sign_btn)
    void OnClickSign() {
        RegistActivity.toRegistActivity(SplashActivity.this);

    }

    @Override
    public void showSplashGuide() {
        loginBtn.setVisibility(View.VISIBLE);
        signBtn.setVisibility(View.VISIBLE);
        tvVelravik.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSplash() {
        loginBtn.setVisibility(View.INVISIBLE);
        signBtn.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showloading() {
        // The dialog is created once and reused. Touches outside it do not cancel it, and show is
        // skipped when it is already visible.
        if (mLoading == null) {
            mLoading = new LoadingDialog(SplashActivity.this);
            mLoading.setCanceledOnTouchOutside(false);
        }
        if (!mLoading.isShowing()) {
            mLoading.show();
        }
    }

    @Override
    public void hideloading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    @Override
    public void notifyAutoLoginResult(String result) {
        // "NOAUTO" goes to manual login. Any other non-success result is toasted and then also
        // goes to manual login.
        if (result.equals("SUCCESS")) {
            // Every branch starts the next screen and then finishes the splash. result must be
            // non-null, because equals is called on it.
            MainActivity.toMainActivity(SplashActivity.this);
            finish();
        } else if (result.equals("NOAUTO")) {
            LoginActivity.toLoginActivity(SplashActivity.this);
            finish();
        } else {
            ToastUtil.showToast(getApplicationContext(), result);
            LoginActivity.toLoginActivity(SplashActivity.this);
            finish();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void createVideoThumbnail() {
        File file = new File("/storage/emulated/0/VelravikCamera/10000000000/VelravikVideo/video.mp4");
        if (file.exists()) {

            Bitmap bmp = ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND);

            placeHolder.setImageBitmap(bmp);
            Log.e("SPLASH", " file.exists()");
        }
    }

    /**
     * Declared here but assigned in onCreate before bind is called.
     */
    private AgreementPresenter mAgreementPresenter;

    @Override
    public void onGetAgreementInfoSuccess(AgreementInfo info) {

    }

    @Override
    public void onGetAgreementInfoFailed() {

    }

    @Override
    public void onNeedConfirmAgreement(boolean needConfirm, final AgreementInfo info) {
        // The URLs are set only when info is non-null. Accepting reports the version to the
        // presenter, while declining closes the splash. When no confirmation is needed, auto-login
        // starts at once.
        if (needConfirm) {
            AgreementDialog dialog = new AgreementDialog(this);
            if (info != null) {
                dialog.setPrivacyUrl(info.getAgreementPrivacyUrl());
                dialog.setAgreementUrl(info.getAgreementTermUrl());
                dialog.setUrl(info.getAgreementUrl());
            }
            dialog.setOnAgreementReadListener(new AgreementDialog.OnAgreementReadListener() {
                @Override
                public void onAgreement() {
                    mAgreementPresenter.acceptAgreement(info.getAgreementVer(), true);
                }

                @Override
                public void onDisAgreement() {
                    finish();
                }
            });
            dialog.show();

        } else {
            splashPresenter.autoLogin();
        }
    }

    @Override
    public void onAcceptAgreement() {
        // Both agreement outcomes reported by the presenter continue with auto-login.
        splashPresenter.autoLogin();
    }

    @Override
    public void onRejectAgreement() {
        splashPresenter.autoLogin();
    }
}
