/*
 * Screen for choosing one of three video auto-play modes. The saved mode is read from GlobalPrefs
 * under the key "AutoType" when the screen opens. Each row tap moves the visible check indicator
 * and writes the new mode straight back, so there is no separate save step. The stored integer is
 * 1 for ALL_AUTO, 2 for WIFI_AUTO and 3 for OFF, and 2 is the default when nothing has been
 * stored.
 */
package com.velravik.video.settings.system;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.settings.model.AutoType;

public class SetAutoPlayActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.img_titlebar_left)
    ImageView imgTitleLeft;
    @BindView(R.id.allautoLayout)
    RelativeLayout allautoLayout;
    @BindView(R.id.img_allautoright)
    ImageView imgAllAuto;
    @BindView(R.id.wifiautoLayout)
    RelativeLayout wifiautoLayout;
    @BindView(R.id.img_wifiautoright)
    ImageView imgWifAuto;
    @BindView(R.id.offLayout)
    RelativeLayout offLayout;
    @BindView(R.id.img_offright)
    ImageView imgOff;

    private AutoType currentType = AutoType.OFF;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_auto_play);
        // Binding must run after setContentView so the annotated views exist, and before initData,
        // which uses tvTitle and the indicator images.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        tvTitle.setText(R.string.vedio_playback);
        // The preference is read up to three times. A stored value outside 1 to 3 matches no
        // branch, so no indicator is changed and nothing is written. With nothing stored, the
        // default 2 selects WIFI_AUTO, which also writes 2 back.
        if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType", 2) == 1) {
            chooseAutoWay(AutoType.ALL_AUTO);
        } else if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType", 2) == 2) {
            chooseAutoWay(AutoType.WIFI_AUTO);
        } else if (GlobalPrefs.getPreferences(VelravikApplication.get()).getInt("AutoType", 2) == 3) {
            chooseAutoWay(AutoType.OFF);
        }
    }

    @OnClick(R.id.img_titlebar_left)
    void onClickTitleLeft() {
        finish();
    }

    @OnClick(R.id.allautoLayout)
    void onClickAllAuto() {
        chooseAutoWay(AutoType.ALL_AUTO);
    }

    @OnClick(R.id.wifiautoLayout)
    void onClickWifiAuto() {
        chooseAutoWay(AutoType.WIFI_AUTO);
    }

    @OnClick(R.id.offLayout)
    void onClickOff() {
        chooseAutoWay(AutoType.OFF);
    }


    /**
     * Exactly one indicator is made visible and the matching code is stored at once. INVISIBLE
     * rather than GONE keeps the rows' layout unchanged.
     */
    void chooseAutoWay(AutoType type) {

        if (type == AutoType.ALL_AUTO) {
            imgAllAuto.setVisibility(View.VISIBLE);
            imgWifAuto.setVisibility(View.INVISIBLE);
            imgOff.setVisibility(View.INVISIBLE);
            GlobalPrefs.getPreferences(VelravikApplication.get()).putInt("AutoType", 1);
        } else if (type == AutoType.WIFI_AUTO) {
            imgAllAuto.setVisibility(View.INVISIBLE);
            imgWifAuto.setVisibility(View.VISIBLE);
            imgOff.setVisibility(View.INVISIBLE);
            GlobalPrefs.getPreferences(VelravikApplication.get()).putInt("AutoType", 2);
        } else if (type == AutoType.OFF) {
            imgAllAuto.setVisibility(View.INVISIBLE);
            imgWifAuto.setVisibility(View.INVISIBLE);
            imgOff.setVisibility(View.VISIBLE);
            GlobalPrefs.getPreferences(VelravikApplication.get()).putInt("AutoType", 3);
        }
    }
}
