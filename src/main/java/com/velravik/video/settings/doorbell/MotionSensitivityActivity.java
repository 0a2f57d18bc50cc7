/*
 * Screen for tuning a doorbell's motion detection distance and recording time, then sending both
 * to the device. A seek bar sets a distance level and also grows a shadow image, while three
 * labels show the recording times, the middle one being the selected value. Tapping a side label
 * plays 300 ms slide and scale animations, and when one of them ends the labels are rewritten so
 * the tapped value sits in the middle. Saving parses the middle label and passes it with the level
 * and all regions to MotionSensitivityPresenterImpl. onCreate must read the intent, bind views and
 * measure the shadow before the seek bar listener can use them.
 */
package com.velravik.video.settings.doorbell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;

public class MotionSensitivityActivity extends BaseActivity implements
                                                           MotionSensitivityView {

    /**
     * Multiplied by density and doubled, it sets how far a label slides when it wraps from one
     * side to the other.
     */
    private static final float UNIT = 114.0f;
    /**
     * Divided into densityDpi to give pixels per dp against the 160 dpi baseline, so 480 dpi gives
     * a factor of 3.
     */
    private static final float DPI_UNIT = 160.0f;
    /**
     * Prefixed with the class name, which keeps this extra's key apart from keys used by other
     * classes.
     */
    private static final String KEY_DEVICE_ID = MotionSensitivityActivity.class.getName() + ".KEY_DEVICE_ID";


    @BindView(R.id.bellSensitivityView) BellSensitivityView bellSensitivityView;
    @BindView(R.id.sb_bell_sensitivity_distance) SeekBar seekBar;
    @BindView(R.id.tv_bell_sensitivity_middle) TextView tvMiddle;
    @BindView(R.id.tv_bell_sensitivity_left) TextView tvLeft;
    @BindView(R.id.tv_bell_sensitivity_right) TextView tvRight;
    @BindView(R.id.iv_bell_sensitivity_shadow) ImageView ivShadow;

    /**
     * Number of detection regions; all 18 indexes are sent on save.
     */
    private int regionCount = 18;
    /**
     * Filled with 0 to 17 at the end of onCreate, so every region is selected.
     */
    private int[] regionArray = new int[regionCount];
    /**
     * Distance level derived from the seek bar; it is 3 at progress 0 and rises from there.
     */
    private int length = 3;
    /**
     * Starts at 5, which refreshView puts in the middle label; save overwrites it from that label.
     */
    private int time = 5;//运动检测录像时间
    /**
     * Only the whole-number part of the display density is kept because of the int cast, so 2.625
     * becomes 2; it scales every label slide.
     */
    private int density;//dp to px
    private int dpi;//dpi
    /**
     * The shadow image's own layout params, rewritten on every seek bar change.
     */
    private RelativeLayout.LayoutParams lp;
    /**
     * Shadow size as laid out before any change; each resize is measured from these, not from the
     * previous size.
     */
    private int width;//宽
    private int height;//高
    private String mDeivceId;
    private MotionSensitivityPresenterImpl mPresenter;


    /**
     * Starts this screen for one device; loadIntent reads the id back under KEY_DEVICE_ID.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent(context, MotionSensitivityActivity.class);
        intent.putExtra(KEY_DEVICE_ID, deviceId);
        context.startActivity(intent);
    }

    /**
     * Finishes the screen when there is no intent or the device id is empty; otherwise keeps the
     * id for save.
     */
    private void loadIntent() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
        }

        String deviceId = intent.getStringExtra(KEY_DEVICE_ID);

        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        mDeivceId = deviceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_sensitivity);

        loadIntent();
        // Views must be bound before initScreenAttrs reads the shadow's layout params and
        // refreshView sets the seek bar and labels.
        ButterKnife.bind(this);
        mPresenter = new MotionSensitivityPresenterImpl(this);
        //初始化
        initScreenAttrs();
        // Runs before the listener is attached, so setting the initial progress neither resizes
        // the shadow nor changes length.
        refreshView();


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Adds 2.9 dp of width and 1.45 dp of height per progress step to the starting
                // size; at 480 dpi and progress 10 that is about 87 px wider and 43 px taller
                // after the int cast.
                lp.width = (int) (width + dpi * 1.0f / DPI_UNIT * 2.9f * progress);
                lp.height = (int) (height + dpi * 1.0f / DPI_UNIT * 1.45f * progress);
                ivShadow.setLayoutParams(lp);
                // Three levels per 25 steps, truncated: progress 0 gives 3, progress 10 gives 4
                // (from 4.2), progress 25 gives 6.
                length = (int) (3.0f + progress * 3.0f / 25.0f);
            }
        });
        for (int i = 0; i < regionCount; i++) {
            regionArray[i] = i;
        }
    }

    private void refreshView() {
        // Inverse of the listener's length formula: length 3 maps to progress 0 and length 6 to
        // progress 25.
        seekBar.setProgress((int) (length * 25.0f / 3.0f - 25.0f));
        // Each known time gets one rotation of the 5s, 10s and 15s labels with that time in the
        // middle; any other value leaves the labels unchanged.
        if (time == 10) {
            tvLeft.setText("5s");
            tvMiddle.setText("10s");
            tvRight.setText("15s");
        } else if (time == 5) {
            tvLeft.setText("15s");
            tvMiddle.setText("5s");
            tvRight.setText("10s");
        } else if (time == 15) {
            tvLeft.setText("10s");
            tvMiddle.setText("15s");
            tvRight.setText("5s");
        }
    }

    @OnClick(R.id.motion_sensitivity_title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.img_sensitivity_save)
    void onClickSaveSensitivity() {
        String middleTime = tvMiddle.getText().toString();
        //去掉末尾的"s"，得到秒数
        time = Integer.parseInt(middleTime.substring(0, middleTime.length() - 1));
        // Sends channel 1, flag 1, all regions, the seek bar level and the parsed time, so a
        // middle label of "10s" sends 10.
        mPresenter.setMotionDetect(mDeivceId, 1, 1,regionCount,regionArray,length,time);
    }


    /**
     * The right label slides to the middle, the middle to the left and the left wraps to the
     * right; only the wrap animation's end handler rewrites the labels, so they change once per
     * tap.
     */
    @OnClick(R.id.tv_bell_sensitivity_right)
    void onClickTvRight() {
        rightToMiddleAnim();
        middleToLeftAnim();
        leftToRightAnim();
    }

    /**
     * Mirror of the right tap: left goes to middle, middle to right, right wraps to left, and
     * rightToLeftAnim's end handler does the relabelling.
     */
    @OnClick(R.id.tv_bell_sensitivity_left)
    void onClickTvLeft() {
        leftToMiddleAnim();
        middleToRightAnim();
        rightToLeftAnim();
    }

    @OnClick(R.id.tv_bell_sensitivity_middle)
    void onClickTvMiddle() {
        // Only pulses the middle label from half size to full; the selection stays the same.
        middleAnim();
    }

    private void initScreenAttrs() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = (int) dm.density;
        dpi = dm.densityDpi;
        lp = (RelativeLayout.LayoutParams) ivShadow.getLayoutParams();
        width = lp.width;
        // Captures the base size used by every later shadow resize.
        height = lp.height;
    }

    private void middleAnim() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        // With fillAfter false, here and in every animation below, each view returns to its
        // laid-out place and size when the animation ends; the new order comes from rewriting the
        // label texts.
        scaleAnimation.setFillAfter(false);
        tvMiddle.startAnimation(scaleAnimation);
    }

    private void rightToLeftAnim() {
        AnimationSet animation = new AnimationSet(false);
        // Slides by 2 × UNIT × density px, which is 228 px at density 1; the scale from 1 to 1
        // keeps the size.
        TranslateAnimation tanimation = new TranslateAnimation(0, -2 * UNIT * density, 0, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(tanimation);
        animation.addAnimation(scaleAnimation);
        animation.setDuration(300);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Keyed on the left label before the change: the value that was on the left
                // becomes the middle one, so 5s, 10s, 15s turns into 15s, 5s, 10s.
                if (tvLeft.getText().equals("5s")) {
                    tvLeft.setText("15s");
                    tvMiddle.setText("5s");
                    tvRight.setText("10s");
                } else if (tvLeft.getText().equals("15s")) {
                    tvLeft.setText("10s");
                    tvMiddle.setText("15s");
                    tvRight.setText("5s");
                } else if (tvLeft.getText().equals("10s")) {
                    tvLeft.setText("5s");
                    tvMiddle.setText("10s");
                    tvRight.setText("15s");
                }
            }
        });
        tvRight.startAnimation(animation);
    }

    private void leftToMiddleAnim() {
        AnimationSet animation = new AnimationSet(false);
        TranslateAnimation tanimation = new TranslateAnimation(0, 80.0f * density, 0, 0);
        // Grows by 10/7 while moving 80 × density px into the middle; the animations leaving the
        // middle shrink by 0.7, its reciprocal.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 10 / 7f, 1, 10 / 7f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(tanimation);
        animation.addAnimation(scaleAnimation);
        animation.setDuration(300);
        animation.setFillAfter(false);
        tvLeft.startAnimation(animation);
    }

    private void middleToRightAnim() {
        AnimationSet animation = new AnimationSet(false);
        // Moves 163 × density px from the middle to the right while shrinking to 0.7.
        TranslateAnimation tanimation = new TranslateAnimation(0, 163.0f * density, 0, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(tanimation);
        animation.addAnimation(scaleAnimation);
        animation.setDuration(300);
        animation.setFillAfter(false);
        tvMiddle.startAnimation(animation);
    }

    private void rightToMiddleAnim() {
        AnimationSet animation = new AnimationSet(false);
        TranslateAnimation tanimation = new TranslateAnimation(0, -80.0f * density, 0, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 10 / 7f, 1.0f, 10 / 7f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(tanimation);
        animation.addAnimation(scaleAnimation);
        animation.setDuration(300);
        animation.setFillAfter(false);
        tvRight.startAnimation(animation);
    }

    private void middleToLeftAnim() {
        AnimationSet animation = new AnimationSet(false);
        TranslateAnimation tanimation = new TranslateAnimation(0, -163.0f * density, 0, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.7f, 1, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(tanimation);
        animation.addAnimation(scaleAnimation);
        animation.setDuration(300);
        animation.setFillAfter(false);
        tvMiddle.startAnimation(animation);
    }

    private void leftToRightAnim() {
        AnimationSet animation = new AnimationSet(false);
        // Same distance as rightToLeftAnim in the opposite direction.
        TranslateAnimation tanimation = new TranslateAnimation(0, 2 * UNIT * density, 0, 0);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.addAnimation(tanimation);
        animation.addAnimation(scaleAnimation);
        animation.setDuration(300);
        animation.setFillAfter(false);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Keyed on the right label before the change: the value that was on the right
                // becomes the middle one, so 5s, 10s, 15s turns into 10s, 15s, 5s.
                if (tvRight.getText().equals("15s")) {
                    tvLeft.setText("10s");
                    tvMiddle.setText("15s");
                    tvRight.setText("5s");
                } else if (tvRight.getText().equals("5s")) {
                    tvLeft.setText("15s");
                    tvMiddle.setText("5s");
                    tvRight.setText("10s");
                } else if (tvRight.getText().equals("10s")) {
                    tvLeft.setText("5s");
                    tvMiddle.setText("10s");
                    tvRight.setText("15s");
                }
            }
        });
        tvLeft.startAnimation(animation);

    }
}
