/*
 * Main settings screen listing rows for auto-play, terms of service, privacy policy, version,
 * about, message push and help, each opening its own screen or web page on tap. The row views come
 * from findViewById in initViews, while click handling comes from the ButterKnife bindings. Each
 * onResume re-reads the auto-play label from GlobalPrefs and requests the push state from
 * MessagePushPresenterImpl, so changes made on the child screens show up when the user comes back.
 * The presenter reports back through the MessagePushView callbacks.
 */
package com.velravik.video.settings.system;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bd.update.UpdateManager;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.superapp.R;
import com.velravik.video.account.view.DanaWebViewActivity;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.settings.system.presenter.MessagePushPresenterImpl;
import com.velravik.video.settings.system.view.MessagePushView;

public class SettingsActivity extends BaseActivity implements MessagePushView {

    private TextView tvTitle;
    private ImageView imgTitleLaft;
    private RelativeLayout titleBar;

    private RelativeLayout autoPlayLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout versionLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout messageRl;
    private TextView tvAuto;
    private TextView tvService;
    private TextView tvPrivacy;
    private TextView tvVersion;
    private TextView tvAbout;
    private TextView tvHelp;
    private TextView tvMessage;
    private TextView tvMsgTitle;
    private LinearLayout helpDividerLayout;
    private TextView tvVersionValue;
    private TextView tvAutoValue;
    private Button btnNewVersion;

    private MessagePushPresenterImpl messagePushPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // bind attaches the @OnClick handlers, and initViews fills the fields. initViews must come
        // before initData because initData writes into those views.
        ButterKnife.bind(this);
        initViews();
        initData();
        // The presenter is created here, after the views exist. It is first used in onResume,
        // which runs after onCreate.
        messagePushPresenter = new MessagePushPresenterImpl(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        messagePushPresenter.getMsgPushStatus();
        getAutoPlayState();
    }

    private void initViews() {
        titleBar = (RelativeLayout) findViewById(R.id.titlebar);
        tvTitle = (TextView) titleBar.findViewById(R.id.tv_titlebar_title);
        imgTitleLaft = (ImageView) titleBar.findViewById(R.id.img_titlebar_left);
        autoPlayLayout = (RelativeLayout) findViewById(R.id.autoplay);
        // Several rows share one row layout, so each title and value TextView is looked up inside
        // its own row container. A lookup from the activity would return the first matching row
        // instead.
        tvAuto = (TextView) autoPlayLayout.findViewById(R.id.tv_acc_list_title);
        tvAutoValue = (TextView) autoPlayLayout.findViewById(R.id.tv_value);
        serviceLayout = (RelativeLayout) findViewById(R.id.service);
        tvService = (TextView) serviceLayout.findViewById(R.id.tv_acc_list_title);
        privacyLayout = (RelativeLayout) findViewById(R.id.privacy);
        tvPrivacy = (TextView) privacyLayout.findViewById(R.id.tv_acc_list_title);
        versionLayout = (RelativeLayout) findViewById(R.id.version);
        tvVersion = (TextView) versionLayout.findViewById(R.id.tv_acc_list_title);
        tvVersionValue = (TextView) versionLayout.findViewById(R.id.tv_value);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        tvAbout = (TextView) aboutLayout.findViewById(R.id.tv_acc_list_title);
        // This id, and the click binding for it, come from com.velravik.cloud.R rather than the
        // app's own R class.
        messageRl = (RelativeLayout) findViewById(com.velravik.cloud.R.id.message);
        tvMessage = (TextView) messageRl.findViewById(R.id.tv_value);
        tvMsgTitle = (TextView) messageRl.findViewById(R.id.tv_acc_list_title);
        helpLayout = (RelativeLayout) findViewById(R.id.help);
        helpLayout.setVisibility(View.GONE);
        helpDividerLayout = (LinearLayout) findViewById(R.id.help_divider);
        tvHelp = (TextView) helpLayout.findViewById(R.id.tv_acc_list_title);
        btnNewVersion = (Button) versionLayout.findViewById(R.id.btn_new_version);
    }

    private void initData() {
        tvTitle.setText(R.string.settings);
        tvAuto.setText(R.string.vedio_list_auto_play);
        tvService.setText(R.string.terms_of_service);
        tvPrivacy.setText(R.string.privacy_policy);
        tvVersion.setText(R.string.version);

        // When a newer app version is available, the row shows the update button and leaves the
        // version value unset. Otherwise it shows the installed version name.
        if (VelravikApplication.get().hasNewAppVersion()) {
            btnNewVersion.setVisibility(View.VISIBLE);
        } else {
            btnNewVersion.setVisibility(View.GONE);
            tvVersionValue.setText(getVersion(this));
        }

        // The help row and its divider are shown only when LanguageUtil reports a Chinese system
        // locale.
        if (LanguageUtil.isChineseSystem(this)) {
            helpLayout.setVisibility(View.VISIBLE);
            helpDividerLayout.setVisibility(View.VISIBLE);
        } else {
            helpLayout.setVisibility(View.GONE);
            helpDividerLayout.setVisibility(View.GONE);
        }

        tvMsgTitle.setText(R.string.message);
        tvAbout.setText(R.string.about);
        tvHelp.setText(R.string.help_feedback);
    }

    /**
     * Reads versionName from this app's own package. Any exception is printed and yields an empty
     * string.
     */
    public String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleLeft() {
        finish();
    }

    @OnClick(R.id.autoplay)
    void onClickAutoPlay() {
        Intent intent = new Intent(SettingsActivity.this, SetAutoPlayActivity.class);
        // No result is handled for request code 1001. The auto-play label is refreshed by
        // getAutoPlayState in onResume instead, since the child screen writes its choice to
        // preferences on each tap.
        startActivityForResult(intent, 1001);
    }

    @OnClick(R.id.service)
    void onClickService() {
        Intent intent = new Intent(this, DanaWebViewActivity.class);
        intent.putExtra("TITLE", "service.html");
        // Without agreement info, an empty URL is passed to the web view screen rather than the
        // launch being skipped.
        intent.putExtra("URL", VelravikApplication.get().getAgreementInfo() != null ?
                VelravikApplication.get().getAgreementInfo().getAgreementTermUrl() : "");
        startActivity(intent);
    }

    @OnClick(R.id.privacy)
    void onClickPrivacy() {
        Intent intent = new Intent(this, DanaWebViewActivity.class);
        intent.putExtra("TITLE", "private.html");
        intent.putExtra("URL", VelravikApplication.get().getAgreementInfo() != null ?
                VelravikApplication.get().getAgreementInfo().getAgreementPrivacyUrl() : "");
        startActivity(intent);
    }

    /**
     * Both the version row and the update button land here. When an update is pending,
     * UpdateManager is given the application's update object; otherwise the version screen opens.
     */
    @OnClick({R.id.version, R.id.btn_new_version})
    void onClickVersion() {
        // A null update always opens the version page.
        if (VelravikApplication.get().hasNewAppVersion()) {
            UpdateManager.get(this).update(VelravikApplication.get().update, true);
        } else {
            // The version text comes from tvVersionValue, which initData filled only when no new
            // version was found.
            Intent intent = new Intent(this, VersionUpdateActivity.class);
            intent.putExtra("version", tvVersionValue.getText().toString());
            startActivity(intent);
        }
    }

    @OnClick(R.id.about)
    void onClickAbout() {
        Intent intent = new Intent(this, AboutUsActivity.class);
        startActivity(intent);
    }

    @OnClick(com.velravik.cloud.R.id.message)
    void onClickMessage() {
        MessagePushActivity.startActivity(this);
    }

    @Override
    public void onGetPushStatus(boolean isOpen) {
        if (!isOpen) {
            tvMessage.setText(R.string.off);
        } else {
            tvMessage.setText(R.string.night_mode_open);
        }
    }

    @Override
    public void onSetPushStatus(String status) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps the stored code to a label: 1 to allauto, 2 (also the default) to wifi and 3 to off.
     * Any other value leaves the previous text in place.
     */
    public void getAutoPlayState() {
        if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType", 2) == 1) {
            tvAutoValue.setText(R.string.allauto);
        } else if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType", 2) == 2) {
            tvAutoValue.setText(R.string.wifi);
        } else if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType", 2) == 3) {
            tvAutoValue.setText(R.string.off);
        }
    }

    @OnClick(R.id.help)
    void onClickHelp() {
        HelpAndFeedBackActivity.startActivity(this);
    }
}
