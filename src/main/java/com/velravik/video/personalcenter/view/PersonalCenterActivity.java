/*
 * Hosts the personal center screen and acts as the view for PersonalPresenterImpl. onCreate binds
 * ButterKnife, creates the presenter, asks it for the current country code, builds the rows and
 * then requests user info. The presenter answers through the IPersonalView callbacks.
 * notifyGetUserInfoState shows the nickname, loads the portrait and keeps its URL for the portrait
 * screen. notifyCurrentCountryCode stores the code that the device-safety row needs, and
 * notifyLogoutState moves to login. Any return from a child screen fetches user info again, and
 * leaving through either back path sets the application's refresh-user-info flag.
 */
package com.velravik.video.personalcenter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.countrycode.CountryCode;
import com.velravik.superapp.R;
import com.velravik.video.account.thirdlogin.BindAccountActivity;
import com.velravik.video.account.view.login.LoginActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.personalcenter.presenter.PersonalPresenterImpl;
import com.velravik.video.personalcenter.view.setalias.SetAliasActivity;
import com.velravik.video.personalcenter.view.setportrait.SetPortraitActivity;
import com.velravik.video.personalcenter.view.thirdaccount.AccountSecurityActivity;
import com.velravik.video.tip.InfoDialog;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.CircleImageView;
import com.velravik.video.widget.QRDialog;

public class PersonalCenterActivity extends BaseActivity implements IPersonalView {
    /**
     * Sent as the MODIFIED_TYPE extra so SetAliasActivity receives 1 when the nickname is edited.
     */
    private static final int TYPE_NICKNAME = 1;
    private RelativeLayout titleBar;
    private RelativeLayout accountLayout;
    private RelativeLayout portraitLayout;
    private RelativeLayout qrcodeLayout;
    private RelativeLayout nickNameLayout;
    private Button btnLogout;
    private PersonalPresenterImpl personalPresenter;
    private TextView tvAccValue;
    private TextView tvNickNameValue;
    private AlertDialog logoutDialog;
    /**
     * Holds the cached account name, or null when no user is cached. It is used for the user-info
     * request and the QR dialog.
     */
    private String username;
    private CircleImageView imgPortrait;
    /**
     * Stays null until the presenter calls notifyCurrentCountryCode. While it is null, a tap on
     * the device-safety row does nothing.
     */
    private CountryCode countryCode;
    /**
     * Holds the URL from the last notifyGetUserInfoState call. The portrait screen receives it
     * only once it is known.
     */
    private String portraitUrl;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
    }

    /**
     * This is the request code for the portrait screen, while the account and alias screens use 8.
     * onActivityResult refreshes the same way whatever the code.
     */
    protected static final int RESULT_CODE_SET_PORTRAIT = 9;
    /**
     * The field is filled by ButterKnife.bind in onCreate, and initviews sets it to GONE, so its
     * click handler cannot be reached by a tap while it stays hidden.
     */
    @BindView(R.id.device_safe)
    RelativeLayout deviceSafeRl;
    /**
     * The handler needs a known country code. Users with is_perfect set go to
     * AccountSecurityActivity with that code. Other users get a prompt whose OK button opens
     * BindAccountActivity in BIND_ACC mode, and the prompt is dismissed for any button.
     */
    @OnClick(R.id.device_safe)
    void onClickDeviceSafeRl() {
        if (null != countryCode) {
            if(UserCache.getCache().getUser().getIs_perfect()){
                AccountSecurityActivity.startActivity(this, countryCode);
            } else {
                InfoDialog.create(this).onDialogClick(new InfoDialog.OnDialogClickListener() {
                    @Override
                    public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                        if (which == InfoDialog.BUTTON.OK) {
                            // 绑定账号
                            BindAccountActivity.startActivity(PersonalCenterActivity.this, BindAccountActivity.BIND_ACC);
                        }
                        dialog.dismiss();
                    }
                }).hasTitleView(false).setInfoMessage(R.string.bind_tip)
                        .setokButtonText(R.string.go_bind).show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        // Binding must come before initviews, which calls setVisibility on deviceSafeRl, or that
        // call would hit a null field.
        ButterKnife.bind(this);
        // The presenter is created before getCurrentCountryCode and setDefault, both of which call
        // it.
        personalPresenter = new PersonalPresenterImpl(this);

        personalPresenter.getCurrentCountryCode();

        // initviews must run before setDefault, which writes into tvAccValue and tvNickNameValue.
        initviews();
        setDefault();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initviews() {
        //标题栏
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        tvTitle.setText(R.string.personalcenter);
        ImageView imgTitleBarLeft = (ImageView) titleBar.findViewById(R.id.img_titlebar_left);
        imgTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition needs API level 21, so older devices fall back to a plain
                // finish.
                if (Build.VERSION.SDK_INT >= 21) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                // The flag is set on the application object so whichever screen shows next can
                // reload user info. onBackPressed sets it the same way.
                VelravikApplication.get().setNeedRefreshUserInfo(true);
            }
        });

        //头像
        portraitLayout = (RelativeLayout) findViewById(R.id.profile_photo);
        portraitLayout.setOnClickListener(setPortraitListener());
        // Rows share child ids such as tv_acc_list_title, so each lookup is scoped to its own row
        // layout.
        TextView tvPortraitTitle = (TextView) portraitLayout.findViewById(R.id.tv_acc_list_title);
        imgPortrait = (CircleImageView) portraitLayout.findViewById(R.id.img_portrait);
        tvPortraitTitle.setText(R.string.profile);

        //账号
        accountLayout = (RelativeLayout) findViewById(R.id.account);
        accountLayout.setOnClickListener(getAccDetailListener());
        TextView tvAccTitle = (TextView) accountLayout.findViewById(R.id.tv_acc_list_title);
        tvAccValue = (TextView) accountLayout.findViewById(R.id.tv_value);
        tvAccTitle.setText(R.string.myaccount);


        //昵称
        nickNameLayout = (RelativeLayout) findViewById(R.id.nickname);
        nickNameLayout.setOnClickListener(setAliasListener());
        TextView tvNickNameTitle = (TextView) nickNameLayout.findViewById(R.id.tv_acc_list_title);
        tvNickNameTitle.setText(R.string.nickname);
        tvNickNameValue = (TextView) nickNameLayout.findViewById(R.id.tv_value);

        //qrcode
        qrcodeLayout = (RelativeLayout) findViewById(R.id.qrcode);
        qrcodeLayout.setOnClickListener(getQrCodeListener());
        TextView tvQrcodeTitle = (TextView) qrcodeLayout.findViewById(R.id.tv_acc_list_title);
        tvQrcodeTitle.setText(R.string.qrcode);
        ImageView imgQr = (ImageView) qrcodeLayout.findViewById(R.id.img_qr);
        // Only the QR row makes its QR icon visible.
        imgQr.setVisibility(View.VISIBLE);

        //logout
        btnLogout = (Button) findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(logoutListener());

        //账户安全
        deviceSafeRl.setVisibility(View.GONE);
    }

    private void setDefault() {
        // If no user is cached, username stays null, yet getUserInfo and the account text still
        // receive it.
        if (UserCache.getCache().getUser() != null) {
            username = UserCache.getCache().getUser().getAccountName();
        }

        personalPresenter.getUserInfo(username);
        tvAccValue.setText(username);
        if (UserCache.getCache().getUser() != null) {
            // The cached alias shows at once and is replaced when notifyGetUserInfoState delivers
            // the nickname from the presenter.
            tvNickNameValue.setText(UserCache.getCache().getUser().getAlias());
        }
        Log.e("PERSON", "oncreate refresh alias");

    }

    private View.OnClickListener setPortraitListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, SetPortraitActivity.class);
                // The URL extra is added only after notifyGetUserInfoState has stored one. Before
                // that, the portrait screen starts without it.
                if (portraitUrl != null) {
                    intent.putExtra("portraitUrl", portraitUrl);
                }
                startActivityForResult(intent, RESULT_CODE_SET_PORTRAIT);
            }
        };
    }

    private View.OnClickListener getAccDetailListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account details open only for users whose is_perfect flag is set. Everyone else
                // gets a toast asking them to bind a phone or email.
                if (UserCache.getCache().getUser().getIs_perfect()){
                    Intent intent = new Intent(PersonalCenterActivity.this, AccountDetailActivity.class);
                    startActivityForResult(intent, 8);
                }else {
                    ToastUtil.showToast(getApplicationContext(),R.string.not_bind_phoneoremail);
                }
            }
        };
    }

    private View.OnClickListener setAliasListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, SetAliasActivity.class);
                intent.putExtra("MODIFIED_TYPE", TYPE_NICKNAME);
                // The nickname currently on screen is passed as a CharSequence, so the alias
                // screen starts from what the user sees.
                intent.putExtra("nickname", tvNickNameValue.getText());
                startActivityForResult(intent, 8);

            }
        };
    }

    @Override
    public void onBackPressed() {
        // This mirrors the title bar's back button and does not call super, so the finish and the
        // refresh flag are all that happen.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            finish();
        }
        VelravikApplication.get().setNeedRefreshUserInfo(true);
    }

    private View.OnClickListener getQrCodeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQRDialog();

            }
        };
    }

    private View.OnClickListener logoutListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutDialog();
            }
        };
    }

    private void showLogoutDialog() {
        // Logout is requested only on OK, and the dialog is dismissed for any button.
        InfoDialog.create(this).onDialogClick(new InfoDialog.OnDialogClickListener() {
            @Override
            public void onDialogClick(InfoDialog dialog, View btn, InfoDialog.BUTTON which) {
                if (which == InfoDialog.BUTTON.OK) {
                    // 退出登录
                    personalPresenter.logout();
                }
                dialog.dismiss();
            }
        }).hasTitleView(false).setInfoMessage(R.string.sure_to_logout).show();
    }


    @Override
    public void notifyLogoutState(String state) {
        LoginActivity.toLoginActivityClearTop(this);
        finish();
    }

    @Override
    public void notifyGetUserInfoState(String nickname, String portraitUrl) {
        tvNickNameValue.setText(nickname);
        // Glide decodes the portrait asynchronously and sets it on imgPortrait when ready. The URL
        // field below is updated at once, before the bitmap arrives.
        Glide.with(this).asBitmap().load(portraitUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imgPortrait.setImageBitmap(resource);
            }
        });
        this.portraitUrl = portraitUrl;
    }


    @Override
    public void showloading() {
        this.loading();
    }

    @Override
    public void hideloading() {
        this.cancelLoading();
    }

    @Override
    public void notifyCurrentCountryCode(CountryCode countryCode) {
        // Storing the code enables the device-safety handler, which passes it on to
        // AccountSecurityActivity.
        this.countryCode = countryCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The refresh runs for every request and result code, including a cancelled child screen,
        // and it uses the username read in setDefault.
        personalPresenter.getUserInfo(username);
        Log.e("PERSON", "on activity result refresh");
    }

    private void showQRDialog() {
        // The dialog is built from the nickname on screen, the cached username and the fixed value
        // 1. It can be closed by touching outside it.
        QRDialog qrDialog = new QRDialog(this).createQrDialog()
                .setQrInfo(tvNickNameValue.getText().toString(), username,
                        1);
        qrDialog.show();
        qrDialog.setCanceledOnTouchOutside(true);
    }
}
