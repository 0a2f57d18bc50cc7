/*
 * Shows the storage card of one cached device, either as a capacity ring with percentages or, when
 * the passed total size is zero or less, as an empty view saying no card or disk is present. The
 * sizes come as intent extras from startActivity rather than from a query. onCreate picks which
 * view to show, and the ring is filled two seconds later on the main thread. Formatting goes
 * through a confirmation dialog to InitDevicePresenter, which reports back through the
 * InitDeviceView callbacks; on success the free size is set to the total and the display is
 * redrawn.
 */
package com.velravik.video.sdinfo_needchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velravik.sdk.device.service.request.SdFormatRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.init.InitDeviceView;
import com.velravik.video.settings.init.presenter.InitDevicePresenter;
import com.velravik.video.settings.init.presenter.InitDevicePresenterImpl;
import com.velravik.video.util.StringUtils;
import com.velravik.video.view.SdCardView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 设备卡信息界面, 同时处理格式化设备卡
 */
public class NewDeviceSdInfoActivity extends BaseActivity implements View.OnClickListener, InitDeviceView {

    /**
     * Looked up in DeviceCache by the id extra; used for the device type checks and for the id
     * sent with the format request.
     */
    private Device mDevice;

    /**
     * Extra keys shared by startActivity and onCreate; both sides must use the same names.
     */
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_TOTAL_SIZE = "totalSize";
    private static final String KEY_FREE_SIZE = "freeSize";

    private TextView mBtnGeShiHua;

    private View mEmptyView;


    private InitDevicePresenter mInitDevPresenter;

    private ProgressBar mProgressBar;

    private SdCardView mSdCardView;

    private TextView mTvRongliang;
    private TextView mTvZhuangtai;
    private TextView mTvYinglu;

    private TextView mTvShenyu;


    /**
     * Byte counts read from the intent; mFreeSize is overwritten with mTotalSize after a
     * successful format.
     */
    private long mTotalSize;
    private long mFreeSize;


    public static void startActivity(Activity srcAct, String deviceId, long totalSize, long freeSize) {
        Intent intent = new Intent(srcAct, NewDeviceSdInfoActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        intent.putExtra(KEY_TOTAL_SIZE, totalSize);
        intent.putExtra(KEY_FREE_SIZE, freeSize);
        LogUtil.d("sdsize", "totalSize = " + totalSize + "; freeSize" + freeSize);
        srcAct.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sd_info);

        Intent intent = getIntent();
        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);
        mDevice = DeviceCache.getInstance().getDevice(deviceId);

        // Missing extras default to 0, which selects the empty view below.
        mTotalSize = intent.getLongExtra(KEY_TOTAL_SIZE, 0L);
        mFreeSize = intent.getLongExtra(KEY_FREE_SIZE, 0L);
        LogUtil.d("sdsize", "mTotalSize = " + mTotalSize + "; mFreeSize" + mFreeSize);

        View content = findViewById(R.id.content);
        ViewStub viewStub = (ViewStub) findViewById(R.id.empty_content);
        // The stub is inflated in every case because showNoExternalStorageTip reads its text views
        // even when the card content is shown.
        mEmptyView = viewStub.inflate();

        ImageView mIbtnBack = (ImageView) findViewById(R.id.sd_card_info_left_back);
        mBtnGeShiHua = (TextView) findViewById(R.id.title_right_ge_shi_hua);
        mIbtnBack.setOnClickListener(this);
        mBtnGeShiHua.setOnClickListener(this);


        //progress bar
        mProgressBar = (ProgressBar) findViewById(R.id.pb_ge_shi_hua);

        //实现进度条
        mSdCardView = (SdCardView) findViewById(R.id.sd_card_view);
        mTvRongliang = (TextView) findViewById(R.id.tv_val_rongliang);
        mTvZhuangtai = (TextView) findViewById(R.id.tv_val_zhuangtai);
        mTvYinglu = (TextView) findViewById(R.id.tv_val);
        mTvShenyu = (TextView) findViewById(R.id.tv_val_sheng_yu_space);

        // A positive total is the only test for whether a card is present.
        boolean isHasSd = mTotalSize > 0;
        if (isHasSd) {
            mEmptyView.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);

            requestDeviceSdCardInfo();
        } else {
            content.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
            mBtnGeShiHua.setText("");
        }

        // The presenter is given this activity as its InitDeviceView, and the loading and format
        // callbacks below belong to that interface.
        mInitDevPresenter = new InitDevicePresenterImpl(this);
        showNoExternalStorageTip();
    }

    private void showNoExternalStorageTip() {
        TextView tT = (TextView) mEmptyView.findViewById(R.id.t_tv);
        TextView tTT = (TextView) mEmptyView.findViewById(R.id.t_t_tv);

        // For a device that is neither IPC nor DVR/NVR, the layout's own text stays unchanged.
        if (DeviceHelper.isIpc(mDevice)) {
            tT.setText(R.string.your_device_have_no_sdcard);
            tTT.setText(R.string.insert_sdcard_need_restart);
            tT.setTextColor(0xFFCCCCCC);
            tTT.setTextColor(0xFFCCCCCC);

        } else if (DeviceHelper.isDvrOrNvr(mDevice)) {
            tT.setText(R.string.your_device_have_no_disk);
            tTT.setText(R.string.insert_disk_need_restart);
            tT.setTextColor(0xFFCCCCCC);
            tTT.setTextColor(0xFFCCCCCC);
        }
    }


    // 延时 2 秒后在主线程显示卡信息
    private void requestDeviceSdCardInfo() {
        // The timer runs on a new thread, and observeOn moves the emission to the main thread
        // because handleSdInfo updates views; the error action ignores any failure.
        Observable.just(null).delay(2000, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                handleSdInfo();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });

    }

    private void handleSdInfo() {

        String rongliangStr = StringUtils.formatFileSizeFF(mTotalSize);

        // Computed in double and truncated by the cast: free 333 of total 1000 gives 33, so the
        // complement on the next line is 67. A zero total makes 0.0/0.0 NaN, which the int cast
        // turns into 0.
        int shengYuPercent = (int) (Double.parseDouble(mFreeSize + "") / Double.parseDouble(mTotalSize + "") * 100);
        int yingLuShengYu = 100 - shengYuPercent;

        int totalDegreeSize = 360;

        // The complement mapped to degrees of a full circle: 67 gives 0.67 × 360 = 241.2,
        // truncated to 241.
        int shengYuDegreeSize = (int) (yingLuShengYu * 1.0f / 100 * totalDegreeSize);

        mSdCardView.setProgress(shengYuDegreeSize, rongliangStr);

        mTvRongliang.setText(rongliangStr);
        mTvZhuangtai.setText(R.string.normal);
        mTvYinglu.setText(yingLuShengYu + "%");
        mTvShenyu.setText(shengYuPercent + "%");
    }


    @Override
    public void onClick(View v) {
        // Clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.sd_card_info_left_back:
                finish();
                break;
            case R.id.title_right_ge_shi_hua:
                requestGeShiHua();
                break;
        }
    }

    private void requestGeShiHua() {
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(this);
        alerBuilder.setTitle(R.string.caution);
        alerBuilder.setMessage(R.string.sure_format_sdcard);
        alerBuilder.setPositiveButton(R.string.format, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The format button stays hidden while the request runs, and onFormatSDSucc or
                // onFormatSDFailure shows it again.
                mBtnGeShiHua.setVisibility(View.GONE);

                dialog.dismiss();

                // IPC devices are formatted on channel 1, and every other device type on channel
                // 0.
                int channel;
                if (DeviceHelper.isIpc(mDevice)) {
                    channel = 1;
                } else {
                    channel = 0;
                }

                SdFormatRequest sdFormatReq = new SdFormatRequest();
                sdFormatReq.setCh_no(channel);

                mInitDevPresenter.formatSd(mDevice.getDeviceId(), channel);
            }
        });
        alerBuilder.setNegativeButton(com.bd.update.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alerBuilder.show();
    }

    @Override
    public void showLoading() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mProgressBar != null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            mProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(String err) {

    }

    @Override
    public void onRestartSucc() {
        // Nothing
    }

    @Override
    public void onResetSucc() {
        // nothing
    }

    @Override
    public void onFormatSDSucc() {
        Toast.makeText(getApplicationContext(), R.string.formatted_success, Toast.LENGTH_LONG).show();
        mProgressBar.setVisibility(View.INVISIBLE);
        // Treating the whole card as free makes handleSdInfo show 100% free, 0% for the complement
        // and a 0-degree ring.
        mFreeSize = mTotalSize;
        handleSdInfo();
        mBtnGeShiHua.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFormatSDProgress(int progress) {
    }

    @Override
    public void onFormatSDStart() {
        // Nothing
    }

    @Override
    public void onFormatSDFailure(String reason) {
        // The reason string from the presenter is shown as it is.
        Toast.makeText(getApplicationContext(), reason, Toast.LENGTH_LONG).show();

        mProgressBar.setVisibility(View.INVISIBLE);
        mBtnGeShiHua.setVisibility(View.VISIBLE);

    }
}
