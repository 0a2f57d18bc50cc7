/*
 * Screen that shows whether the device is on summer or winter time and lets the user switch it.
 * Two tappable rows each carry a checkmark image. A tap moves the checkmark at once and asks
 * SelectSeasonPresenterImpl to write the season. The presenter reports back through onGetSeason
 * for the value read at startup and through onSelectSeason for the outcome of the write. The
 * device id arrives in the intent and is resolved through DeviceCache before the presenter reads
 * the current season.
 */
package com.velravik.video.settings.time.aqiseason;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.base.constants.TimeSeason;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.ClickImageView;

/**
 * <p>描述：空气监护仪时令时设置界面</p>
 */

public class SelectSeasonActivity extends BaseActivity implements SelectSeasonView {

    @BindView(R.id.velravik_select_season_title_back)
    ClickImageView imgBack;

    @BindView(R.id.velravik_summer_select_season_rl)
    RelativeLayout summerRl;

    @BindView(R.id.img_select_summer)
    ImageView imgSelectSummer;

    @BindView(R.id.velravik_winter_select_season_rl)
    RelativeLayout winterRl;

    @BindView(R.id.img_select_winter)
    ImageView imgSelectWinter;

    String deviceId;

    private static final String KEY_DEVICE_ID = SelectSeasonActivity.class.getName() + ".KEY_DEVICE_ID";

    SelectSeasonPresenterImpl selectSeasonPresenter;

    @OnClick(R.id.velravik_winter_select_season_rl)
    void onClickWinter() {
        // The checkmark moves before the device answers, so after a failed write it stays on the
        // new row and only a toast tells the user.
        imgSelectWinter.setVisibility(View.VISIBLE);
        imgSelectSummer.setVisibility(View.INVISIBLE);
        selectSeasonPresenter.selectSeason(TimeSeason.WINTER);
    }

    @OnClick(R.id.velravik_summer_select_season_rl)
    void onClickSummer() {
        imgSelectSummer.setVisibility(View.VISIBLE);
        imgSelectWinter.setVisibility(View.INVISIBLE);
        selectSeasonPresenter.selectSeason(TimeSeason.SUMMER);
    }


    @OnClick(R.id.velravik_select_season_title_back)
    void onClickTitleBack() {
        finish();
    }


    /**
     * Stores the id under the literal key deviceid, which is the key loadIntent reads back.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.setClass(context, SelectSeasonActivity.class);
        intent.putExtra("deviceid", deviceId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_seacon);
        ButterKnife.bind(this);
        loadIntent();
        selectSeasonPresenter = new SelectSeasonPresenterImpl(this);
        // The presenter must get its device before obtainSeason runs, because obtainSeason uses
        // the function object that installDevice builds; SelectSeasonPresenterImpl.obtainSeason
        // does not read its null argument.
        selectSeasonPresenter.installDevice(DeviceCache.getInstance().getDevice(deviceId));
        selectSeasonPresenter.obtainSeason(null);
    }


    private void loadIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra("deviceid");
        } else {
            finish();
        }
    }


    @Override
    public void showloading() {
        loading();
    }

    @Override
    public void cancleLoading() {
        cancelLoading();
    }


    @Override
    public void onGetSeason(TimeSeason timeSeason) {
        // Any value other than SUMMER, including null, shows the winter checkmark.
        if (timeSeason == TimeSeason.SUMMER) {
            imgSelectSummer.setVisibility(View.VISIBLE);
            imgSelectWinter.setVisibility(View.INVISIBLE);
        } else {
            imgSelectSummer.setVisibility(View.INVISIBLE);
            imgSelectWinter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSelectSeason(String result) {
        // The presenter passes success for any emitted result and fail for an error, so only those
        // two strings arrive here.
        if (result.equals("success")) {
            ToastUtil.showToast(getApplicationContext(), R.string.success);
        } else {
            ToastUtil.showToast(getApplicationContext(), R.string.set_fail);
        }

    }
}
