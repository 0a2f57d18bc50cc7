/*
 * Version screen that shows the installed version passed in by the caller. It also has a hidden
 * shortcut: five quick taps on the current-version text toggle log-file saving through
 * LogFileUtil, once per screen instance.
 */
package com.velravik.video.settings.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.utils.LogFileUtil;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;

public class VersionUpdateActivity extends BaseActivity  {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.img_titlebar_left)
    ImageView imgTitleLeft;
    @BindView(R.id.titlebar)
    RelativeLayout titleBar;
    @BindView(R.id.tvCurrVersion)
    TextView tvCurrVersion;
    @BindView(R.id.tvlatestVersion)
    TextView tvlatestVersion;
    @BindView(R.id.commit)
    Button btnCommit;

    /** 用于控制是否开启或者关闭log保存 */
    private int clickCount = 0;
    private long lastClickTime = 0;
    private boolean canControlLogSave = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_update);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText(R.string.version);
        // The text is the current_version string followed by the "version" extra. If that extra is
        // missing, Java concatenation appends "null".
        tvCurrVersion.setText(getString(R.string.current_version) + getIntent().getStringExtra("version"));
        btnCommit.setVisibility(View.INVISIBLE);

    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleLeft() {
        finish();
    }

    @OnClick(R.id.tvCurrVersion)
    void onClickCurrentVersion() {
        // After one toggle, canControlLogSave stays false, so further taps do nothing until the
        // activity is created again.
        if (!canControlLogSave) return;
        long now = System.currentTimeMillis();
        // A tap counts only if it comes within 1000 ms of the previous one. A slower tap resets
        // both values to 0 without counting itself, so the next tap starts again at 1. For
        // example, five taps 300 ms apart reach 5, while a pause of 1500 ms after the fourth tap
        // resets the count.
        if (lastClickTime != 0) {
            if ((now - lastClickTime) >= 1000) {
                lastClickTime = clickCount = 0;
            } else {
                clickCount++;
                lastClickTime = now;
            }
        } else {
            clickCount++;
            lastClickTime = now;
        }
        // Taps three and four show how many remain (2, then 1). The fifth flips the saved status,
        // and the toast reports "closed" when saving was on before.
        if (clickCount == 5) {
            boolean flag = LogFileUtil.getSaveFileStatus();
            LogFileUtil.openSaveFile(!flag);
            ToastUtil.showToast(this, "LogSaveFunc has " + (flag ? "closed" : "open"));
            lastClickTime = clickCount = 0;
            canControlLogSave = false;
            Velravik.get().adbLog();
        } else if (clickCount > 2 && clickCount < 5)
            ToastUtil.showToastShort(this, "click " + (5 - clickCount) + " times can "
                    + (LogFileUtil.getSaveFileStatus() ? "close" : "open") + " LogSave");
    }

    @OnClick(R.id.commit)
    void commit(){

    }

}
