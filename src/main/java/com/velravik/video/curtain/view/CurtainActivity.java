/*
 * Shows one curtain device, whose id comes as the EXTRA_KEY intent extra and is looked up in
 * DeviceCache. The SeekBar is the control: while it moves, the SmartCurtain drawing follows, and
 * when the user lets go, the progress is sent through CurtainPresenter as track 1 in the OPEN
 * state. On each resume, the activity attaches itself to the presenter and loads the state, from
 * the CurtainExtendData stored on the device if there is one, otherwise by asking the device.
 * onStop detaches the view, so replies that arrive late are ignored.
 */
package com.velravik.video.curtain.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.iotdevice.func.smartcurtain.CurtainTrack;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.ui.SeekBar;
import com.velravik.ui.SmartCurtain;
import com.velravik.ui.Utils;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.curtain.CurtainExtendData;
import com.velravik.video.curtain.presenter.CurtainPresenter;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.util.ToastUtil;

public class CurtainActivity extends BaseActivity implements ICurtainView {


    /**
     * The extra must hold the device id as a Serializable String.
     */
    public static final String EXTRA_KEY = "Serialize";
    @BindView(R.id.curtain)
    SmartCurtain mSmartCurtain;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.status_closed)
    TextView mStatusClosed;
    @BindView(R.id.status_opened)
    TextView mStatusOpened;

    /**
     * The last track passed to updateCurtain(CurtainTrack).
     */
    private CurtainTrack mCurrentCurtainTrack;

    private CurtainPresenter mCurtainPresenter;

    /**
     * Resolved once in onCreate; every later method assumes it is not null.
     */
    private Device device;

    @BindView(R.id.curtain_title_back)
    ImageView mImgTitlebarLeft;

    @BindView(R.id.curtain_title_text)
    TextView mTvTitlebarTitle;

    @BindView(R.id.curtain_title_setting)
    ImageView mImgTitlebarRight;

    @BindView(R.id.curtain_title_share)
    ImageView mImgTitlebarShare;

    @BindView(R.id.progress_hint)
    TextView mProgressHint;

    private android.widget.SeekBar.OnSeekBarChangeListener mSeekBarChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain);
        ButterKnife.bind(this);

        // Has to run before anything else uses device, which is why onCreate returns straight
        // after it when no device is found.
        resumeData();
        if (device == null) {
            return;
        }
        mSeekBar.setPopupView(mProgressHint);
        // The hint offset is given as 45 dp and converted to pixels for this screen.
        mSeekBar.setHintLeft(Utils.dp2px(this, 45));

        setTitleBar();

        // Only registers layout listeners here; the seek bar change listener is added once the
        // curtain has been laid out.
        onGlobalLayout();

        mCurtainPresenter = new CurtainPresenter(this);
    }

    private void setTitleBar() {
        mTvTitlebarTitle.setText(device.getAlias());
        mImgTitlebarRight.setImageResource(R.drawable.set);
        mImgTitlebarRight.setVisibility(View.VISIBLE);
        if (DeviceHelper.isMyDevice(device)) {
            mImgTitlebarShare.setVisibility(View.VISIBLE);
        } else {
            mImgTitlebarShare.setVisibility(View.GONE);
        }
    }

    private void resumeData() {
        // With no extra, or an id no longer in DeviceCache, device stays null: the screen finishes
        // and onCreate stops there, so Android never resumes it.
        String deviceId = (String) getIntent().getSerializableExtra(EXTRA_KEY);
        device = DeviceCache.getInstance().getDevice(deviceId);
        if (device == null) {
            finish();
        }
    }

    public void sync() {


        // Without stored extend data, the device is queried. After a successful set, the stored
        // track is shown directly and no request is made.
        if (device.getExtendData() == null) {
            mCurtainPresenter.syncCurtainState(device);
        } else {
            updateCurtain(((CurtainExtendData) device.getExtendData()).getCurtainTrack());
        }
    }

    @Override
    public void updateCurtain(CurtainTrack curtainTrack) {
        setCurrentCurtain(curtainTrack);
        // setProgress notifies the change listener only if it is already installed, so
        // updateCurtain(int) is also called directly to draw the curtain either way.
        mSeekBar.setProgress(curtainTrack.getTrackStateValue());
        updateCurtain(curtainTrack.getTrackStateValue());
    }

    @Override
    public void onSetCallback(int state, String tips) {
        // Shows the tips text whatever the state value is.
        ToastUtil.showToast(getApplicationContext(),tips);
    }

    @Override
    public void onGetCallback(int state, String tips) {
    }

    public void setCurrentCurtain(CurtainTrack curtainTrack) {
        this.mCurrentCurtainTrack = curtainTrack;
    }

    @OnClick(R.id.curtain_title_setting)
    public void onClickSetting(View view) {
        SettingActivity.toSettingActivity(this, device.getDeviceId());
    }


    @OnClick(R.id.curtain_title_back)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.curtain_title_share)
    public void onClickShare() {
        ShareUtil.judgeShareDevJumpActivity(this, device.getDeviceId());
    }

    @OnClick(R.id.plan)
    public void onPlan(View view) {
        LogUtil.d("onClick", "onPlan");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needed because onStop cleared the presenter's view.
        mCurtainPresenter.setView(this);
        sync();

        // Re-read on each resume so any alias change made while the screen was paused is shown.
        mTvTitlebarTitle.setText(device.getAlias());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaches the view, so presenter replies that arrive while the screen is stopped skip the
        // UI.
        mCurtainPresenter.unregister();
    }

    private void onGlobalLayout() {
        mSmartCurtain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the seek bar listener is installed exactly once.
                mSmartCurtain.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mSeekBar.updateHint();
                onSeekBarChanged();
            }
        });

        mSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This listener stays registered, so the hint is placed again after every layout
                // of the seek bar.
                mSeekBar.updateHint();
            }
        });
    }

    private void onSeekBarChanged() {
        mSeekBarChangeListener = new android.widget.SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
                // A request is sent only when the finger lifts, not for each step of the drag.
                onSet(seekBar);
            }

            @Override
            public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for both user drags and setProgress calls, keeping the drawing and the hint
                // in step with the bar.
                updateCurtain(progress);
                mSeekBar.updateHint();
            }
        };

        mSeekBar.setOnSeekBarChangeListener(mSeekBarChangeListener);
    }

    public void updateCurtain(int progress) {

        // The value is inverted; if getMax() is 100, a progress of 30 draws the curtain at 70.
        mSmartCurtain.updateCurtainProgress(mSmartCurtain.getMax() - progress);
    }

    private void onSet(android.widget.SeekBar seekBar) {

        // Always OPEN and track 1; only the progress value changes between requests.
        CurtainTrack.TrackState state = CurtainTrack.TrackState.OPEN;

        LogUtil.d("onSet", state);

        mCurtainPresenter.setAndSyncCurtainState(device, mCurtainPresenter.makeCurtainTrack(1, state, seekBar.getProgress()));
    }


}
