/*
 * Shows a full-screen overlay that sets video quality with a seek bar and one of four image flips
 * with radio buttons, sending each choice to a device through the SDK command service. init
 * inflates and binds the views and tags each button with its FlipType. syncFlips reads the
 * device's current flip, checks the matching button, and only then attaches the radio-group
 * listener, so that initial check sends no set-flip command. Quality updates the labels and a
 * per-device preference at once, and releasing the seek bar sends a set-video command. The device
 * and mChannel fields fill every request.
 */
package com.velravik.video.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.player.content.MediaController;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.constant.FlipType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetFlipRequest;
import com.velravik.sdk.device.service.request.SetFlipRequest;
import com.velravik.sdk.device.service.request.SetVideoRequest;
import com.velravik.sdk.device.service.response.GetFlipResponse;
import com.velravik.sdk.device.service.response.SetVideoResponse;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.ContextUtil;
import com.velravik.superapp.R;
import com.velravik.video.player.bean.VideoQualityExtendData;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoSettingView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Indexed 0..3 as upright, horizontal, vertical, 180; pressDrawableRes keeps the same order,
     * and every index lookup below depends on it.
     */
    private static int[] normalDrawableRes = {
            R.drawable.video_screen_upright_normal, R.drawable.video_screen_horizontal_normal,
            R.drawable.video_screen_vertical_normal, R.drawable.video_screen_180_normal
    };
    private static int[] pressDrawableRes = {
            R.drawable.video_screen_upright_selected, R.drawable.video_screen_horizontal_pressed,
            R.drawable.video_screen_vertical_pressed, R.drawable.video_screen_180_pressed
    };

    public VideoSettingView(Context context) {
        super(context);
        init();
    }

    public VideoSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @BindView(R.id.video_quality_progressbar) SeekBar mVideoQualityProgressbar;
    @BindView(R.id.rb_upright) RadioButton mRbUpright;
    @BindView(R.id.rb_horizontal) RadioButton mRbHorizontal;
    @BindView(R.id.rb_vertical) RadioButton mRbVertical;
    @BindView(R.id.rb_rotate) RadioButton mRbRotate;
    @BindView(R.id.rb_group) RadioGroup mRbGroup;
    @BindView(R.id.video_orientation_title) TextView mOrientationTv;
    @BindView(R.id.quality_desc) TextView mQualityDesc;
    @BindView(R.id.quality_progress) TextView mQualityProgress;

    /**
     * Last device given to setVideoQuality or syncFlips; the radio listener and
     * onStopTrackingTouch send commands to it, and onStopTrackingTouch does nothing while it is
     * null.
     */
    private Device device;
    /**
     * Sent as ch_no in every request built below; starts at 1 until setChannel is called.
     */
    int mChannel = 1;

    public void setChannel(int channel) {
        this.mChannel = channel;
    }

    public void init() {
        setBackgroundResource(R.color.black_overlay);
        setFocusable(true);//确保能接触到keyEvent
        setFocusableInTouchMode(true);//确保能接触到keyEvent
        setClickable(true);//确保所有的触摸事件不会穿透到下层
        // Inflating into this view and binding must come before the radio setup, because the bound
        // fields are null until ButterKnife.bind runs.
        inflate(getContext(), R.layout.view_video_settings, this);
        ButterKnife.bind(this);

        setRadioDrawable(mRbUpright, normalDrawableRes[0]);
        setRadioDrawable(mRbHorizontal, normalDrawableRes[1]);
        setRadioDrawable(mRbVertical, normalDrawableRes[2]);
        setRadioDrawable(mRbRotate, normalDrawableRes[3]);
        // setRadioSelector reads these tags back as the FlipType to send, so each button's tag
        // must match its drawable index.
        mRbUpright.setTag(FlipType.UPRIGHT);
        mRbHorizontal.setTag(FlipType.HORIZONTAL);
        mRbVertical.setTag(FlipType.VERTICAL);
        mRbRotate.setTag(FlipType.TURN180);
        onDismissOutside();
        onSeekBarChanged();
    }

    public void hideOrientationSetting() {
        mRbGroup.setVisibility(GONE);
        mOrientationTv.setVisibility(GONE);
    }

    /**
     * The listener is attached only after the first global layout, and the observer removes
     * itself, so the callback runs once and any progress set before layout never reaches
     * onProgressChanged.
     */
    public void onSeekBarChanged() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mVideoQualityProgressbar.setOnSeekBarChangeListener(VideoSettingView.this);
            }
        });
    }

    /**
     * Only clicks on the overlay itself hide it; because init makes the view clickable, touches do
     * not fall through to views beneath.
     */
    public void onDismissOutside() {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Puts the drawable in the top slot above the button text, sized by its intrinsic bounds.
     */
    public void setRadioDrawable(RadioButton rb, int res) {
        rb.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(res), null, null);
    }

    /**
     * Called for all four buttons on each check change, so only the checked one gets its pressed
     * image and sends a set-flip command with its tagged FlipType; the rest revert to their normal
     * image.
     */
    public void setRadioSelector(RadioButton rb, int normalRes, int pressedRes, boolean isChecked) {
        if (isChecked) {
            setRadioDrawable(rb, pressedRes);
            setFlip(device, (FlipType) rb.getTag());
        } else {
            setRadioDrawable(rb, normalRes);
        }
    }

    /**
     * The labels and preference change before the command is sent; the command runs on a new
     * thread and its result is delivered on the main thread.
     */
    public void setVideoQuality(final Device device, final int value, final boolean isNotify) {
        this.device = device;
        notifyQualityChanged(value);
        SdkManager.get().command()
                .setVideo(MediaController.setupCmdDeviceInfo(device), setupVideoRequest(device, value))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaController.DefaultSubscriber<SetVideoResponse>() {
                    @Override
                    public void onNext(SetVideoResponse setVideoResponse) {
                        if (isNotify) {
                        }
                        // On success the value is stored in the device's extend data, which must
                        // be a VideoQualityExtendData, and committed synchronously under the
                        // device id.
                        VideoQualityExtendData qualityData = (VideoQualityExtendData) device.getExtendData();
                        qualityData.setQuality(value);
                        SharedPreferences sp = ContextUtil.get().getContext().getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE);
                        sp.edit().putInt(device.getDeviceId(), value).commit();
                    }
                });
    }

    /**
     * Thresholds map 0..30 to smooth, 31..60 to clear and above 60 to HD; for example 45 fails the
     * first test, passes the second and shows clear.
     */
    public void notifyQualityChanged(int value) {
        if (value < 31) {
            mQualityDesc.setText(R.string.smooth);
        } else if (value > 30 && value < 61) {
            mQualityDesc.setText(R.string.clear);
        } else if (value > 60) {
            mQualityDesc.setText(R.string.hd);
        }

        mQualityProgress.setText(String.valueOf(value));
        // Detaching the listener around setProgress keeps this programmatic change from calling
        // onProgressChanged and re-entering this method.
        mVideoQualityProgressbar.setOnSeekBarChangeListener(null);
        mVideoQualityProgressbar.setProgress(value);
        mVideoQualityProgressbar.setOnSeekBarChangeListener(this);

        // Saved asynchronously under the current device id, so the device field must be set before
        // the first call.
        Context context = getContext();
        context.getSharedPreferences("VIDEO_CONFIG", Context.MODE_PRIVATE)
                .edit()
                .putInt(device.getDeviceId(), value)
                .apply();
    }

    /**
     * Carries only the channel and the quality value.
     */
    private SetVideoRequest setupVideoRequest(Device device, int value) {
        SetVideoRequest request = new SetVideoRequest();
        request.setCh_no(mChannel);
        request.setVideo_quality(value);
        return request;
    }

    private GetFlipRequest setupGetFlipRequest(Device device) {
        GetFlipRequest request = new GetFlipRequest();
        request.setCh_no(mChannel);
        return request;
    }

    private SetFlipRequest setupSetFlipRequest(Device device, FlipType flipType) {
        SetFlipRequest request = new SetFlipRequest();
        request.setCh_no(mChannel);
        request.setFlip_type(flipType);
        return request;
    }

    /**
     * Buttons stay disabled while the current flip is fetched.
     */
    public void syncFlips(Device device) {
        this.device = device;
        setBtnEnabled(false);
        SdkManager.get().command()
                .getFlip(MediaController.setupCmdDeviceInfo(device), setupGetFlipRequest(device))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GetFlipResponse>() {
                    // The group listener is attached only here and in onError, after onNext has
                    // checked a button, so that check updates drawables directly instead of
                    // sending a flip back to the device.
                    @Override
                    public void onCompleted() {
                        setBtnEnabled(true);
                        mRbGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setBtnEnabled(true);
                        mRbGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
                    }

                    @Override
                    public void onNext(GetFlipResponse getFlipResponse) {
                        // A flip type matching none of the four cases leaves no button checked.
                        FlipType flipType = getFlipResponse.getFlip_type();
                        if (flipType == FlipType.UPRIGHT) {
                            mRbUpright.setChecked(true);
                            setRadioDrawable(mRbUpright, pressDrawableRes[0]);
                        } else if (flipType == FlipType.HORIZONTAL) {
                            mRbHorizontal.setChecked(true);
                            setRadioDrawable(mRbHorizontal, pressDrawableRes[1]);
                        } else if (flipType == FlipType.VERTICAL) {
                            mRbVertical.setChecked(true);
                            setRadioDrawable(mRbVertical, pressDrawableRes[2]);
                        } else if (flipType == FlipType.TURN180) {
                            mRbRotate.setChecked(true);
                            setRadioDrawable(mRbRotate, pressDrawableRes[3]);
                        }
                        setBtnEnabled(true);
                    }
                });
    }

    /**
     * Only the four buttons change; the group and its listener stay as they are.
     */
    public void setBtnEnabled(boolean enabled) {
        mRbUpright.setEnabled(enabled);
        mRbHorizontal.setEnabled(enabled);
        mRbVertical.setEnabled(enabled);
        mRbRotate.setEnabled(enabled);
    }

    public void setFlip(Device device, final FlipType flipType) {
        SdkManager.get().command()
                .setFlip(MediaController.setupCmdDeviceInfo(device), setupSetFlipRequest(device, flipType))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MediaController.DefaultSubscriber<BaseCmdResponse>() {
                    @Override
                    public void onNext(BaseCmdResponse baseCmdResponse) {
                    }
                });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The panel is hidden whenever the device turns to portrait.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setVisibility(GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hides the panel, but the event still goes to super and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setVisibility(GONE);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attached in syncFlips once the initial flip has been shown.
     */
    RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            setRadioSelector(mRbUpright, normalDrawableRes[0], pressDrawableRes[0], checkedId == mRbUpright.getId());
            setRadioSelector(mRbHorizontal, normalDrawableRes[1], pressDrawableRes[1], checkedId == mRbHorizontal.getId());
            setRadioSelector(mRbVertical, normalDrawableRes[2], pressDrawableRes[2], checkedId == mRbVertical.getId());
            setRadioSelector(mRbRotate, normalDrawableRes[3], pressDrawableRes[3], checkedId == mRbRotate.getId());
        }
    };

    /**
     * Runs for every step of a drag, updating labels and the preference each time; the device
     * command waits for onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        notifyQualityChanged(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Sends the final value once per drag, only if a device has been set.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (device != null) {
            setVideoQuality(device, seekBar.getProgress(), true);
        }
    }
}
