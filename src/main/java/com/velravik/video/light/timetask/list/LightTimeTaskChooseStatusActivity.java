/*
 * Lets the user choose a light task's action, brightness and color, and hands them back to the
 * caller. The action, brightness and LightColor arrive as intent extras. On and off clicks animate
 * the on-only detail panel open or closed, the seek bar updates mBrightness, and preset or picked
 * colors are written into mLightColor itself. Leaving by either back path always returns RESULT_OK
 * with "taskAction", "brightness" and "color".
 */
package com.velravik.video.light.timetask.list;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.entity.device.extend.LightColor;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;

public class LightTimeTaskChooseStatusActivity extends BaseActivity {

    @BindView(R.id.light_choose_status_off_select_iv)
    View mOffSelectIv;
    @BindView(R.id.light_choose_status_on_select_iv)
    View mOnSelectIv;
    @BindView(R.id.light_time_task_choose_on_ll)
    ViewGroup mOnDetailVg;
    @BindView(R.id.light_activity_brightness)
    SeekBar mBrightnessBar;
    @BindView(R.id.velravik_light_title_text)
    TextView mTitleText;
    @BindView(R.id.velravik_light_title_share)
    View mShareView;
    @BindView(R.id.velravik_light_title_setting)
    View mSettingView;

    /**
     * Null when the caller passed no action; onGetTaskAction then treats it like OFF.
     */
    private PowerStatus mTaskAciton;
    private long mBrightness;

    private static final int REQUEST_CODE_CHOOSE_COLOR = 6666;
    private LightColor mLightColor;

    @OnClick(R.id.light_choose_status_on_rl)
    void onClickOn() {
        mTaskAciton = PowerStatus.ON;
        onGetTaskAction(mTaskAciton);
    }

    @OnClick(R.id.light_choose_status_off_rl)
    void onClickOff() {
        mTaskAciton = PowerStatus.OFF;
        onGetTaskAction(mTaskAciton);
    }


    @OnClick(R.id.velravik_light_title_back)
    void onClickBack() {
        onBackPressed();
    }

    public static void startActivity(Activity activity, int requestCodeChooseStatus, PowerStatus taskAciton, long mBrightness, LightColor lightColor) {
        Intent intent = new Intent(activity, LightTimeTaskChooseStatusActivity.class);
        intent.putExtra("taskAction", taskAciton);
        intent.putExtra("brightness", mBrightness);
        intent.putExtra("lightColor", lightColor);

        activity.startActivityForResult(intent, requestCodeChooseStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_time_task_choose_status);
        ButterKnife.bind(this);
        loadIntent();
        // loadIntent already applies the action once; initView applies it again after the title
        // and seek bar are set up.
        initView();
    }

    private void initView() {
        mTitleText.setText(R.string.status);
        mShareView.setVisibility(View.GONE);
        mSettingView.setVisibility(View.GONE);
        mBrightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change mBrightness, so the setProgress call below does not feed
                // back into it.
                if (fromUser) {
                    mBrightness = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The brightness arrives as a long, but the bar takes an int.
        mBrightnessBar.setProgress((int) mBrightness);
        onGetTaskAction(mTaskAciton);
    }

    private void onGetTaskAction(PowerStatus taskAciton) {
        if (taskAciton == PowerStatus.ON) {
            showLayout(true);
            mOnSelectIv.setVisibility(View.VISIBLE);
            mOffSelectIv.setVisibility(View.GONE);
        } else {
            showLayout(false);
            mOnSelectIv.setVisibility(View.GONE);
            mOffSelectIv.setVisibility(View.VISIBLE);
        }
    }

    private void showLayout(boolean show) {
        measureLayout();
        // A collapsed panel measures 0, so the last nonzero height saved in the tag by
        // measureLayout is used instead; e.g. a panel once measured at 240 px reopens to 240 after
        // it has been shrunk to 0.
        int oringinHeight = mOnDetailVg.getMeasuredHeight();

        if (oringinHeight == 0) {
            oringinHeight = (int) mOnDetailVg.getTag();
        }

        // The animator starts with placeholder values; the real range is set below once the
        // direction is known.
        ValueAnimator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(200L);
        animator.setInterpolator(new DecelerateInterpolator());

        int startHeight;
        int endHeight;

        if (show) {
            startHeight = 0;
            endHeight = oringinHeight;
        } else {
            startHeight = oringinHeight;
            endHeight = 0;
        }

        // Skips the animation when the panel's measured height already equals the target, e.g.
        // choosing OFF while it is already collapsed.
        if (endHeight == mOnDetailVg.getMeasuredHeight()) {
            return;
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Over 200 ms with a decelerating curve, each frame writes the animated height
                // into the panel's layout params.
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = mOnDetailVg.getLayoutParams();
                params.height = height;
                mOnDetailVg.setLayoutParams(params);
                mOnDetailVg.postInvalidate();
            }
        });
        animator.setIntValues(startHeight, endHeight);
        animator.start();
    }

    private void measureLayout() {
        // Re-measures using the previously measured width and height values as specs, and stores
        // any nonzero result in the tag so that showLayout can restore the open height.
        int widthSpec = mOnDetailVg.getMeasuredWidthAndState();
        int heightSpec = mOnDetailVg.getMeasuredHeightAndState();
        mOnDetailVg.measure(widthSpec, heightSpec);
        int height = mOnDetailVg.getMeasuredHeight();
        if (height != 0) {
            mOnDetailVg.setTag(height);
        }
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            mTaskAciton = (PowerStatus) intent.getSerializableExtra("taskAction");
            mBrightness = intent.getLongExtra("brightness", 0);
            mLightColor = (LightColor) intent.getSerializableExtra("lightColor");
            onGetTaskAction(mTaskAciton);
        }
    }

    @OnClick(R.id.light_time_task_choose_color_light_rl)
    void onClickColorLight() {
        // Preset clicks change the color inside mLightColor rather than replacing the object, so
        // that same object is returned on back.
        mLightColor.setColor(getResources().getColor(R.color.light_color_light));
    }

    @OnClick(R.id.light_time_task_choose_color_warm_rl)
    void onClickColorWarm() {
        mLightColor.setColor(getResources().getColor(R.color.light_color_warm));
    }

    @OnClick(R.id.light_time_task_choose_color_fresh_rl)
    void onClickColorFresh() {
        mLightColor.setColor(getResources().getColor(R.color.light_color_fresh));
    }

    @OnClick(R.id.light_time_task_choose_color_romantic_rl)
    void onClickColorRomantic() {
        mLightColor.setColor(getResources().getColor(R.color.light_color_romantic));
    }

    @OnClick(R.id.light_time_task_choose_color_selector_fl)
    void onClickColorSelector() {
        // Opens the picker with the current int color; the picked color is written into
        // mLightColor in onActivityResult.
        LightColorSelectActivity.startActivity(this, REQUEST_CODE_CHOOSE_COLOR, mLightColor.getColor());
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("taskAction", mTaskAciton);
        intent.putExtra("brightness", mBrightness);
        // The color goes back under "color", while the caller launched this screen with it under
        // "lightColor".
        intent.putExtra("color", mLightColor);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_COLOR:
                    // A result without the extra sets the color to 0.
                    int color = data.getIntExtra("color", 0);
                    mLightColor.setColor(color);
                    break;
            }
        }
    }

}
