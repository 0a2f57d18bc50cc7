/*
 * Screen where the user picks a start time, an end time and repeat days for a light plan, then
 * returns them as one string to the caller. Each time row opens a bottom-anchored LightPlanDialog,
 * which writes the picked HH:mm into that row's TextView. The days row launches
 * LampLSetWeekActivity and reads its reply in onActivityResult. clickToSave checks all three
 * TextViews and, once all are set, returns them with result code 100.
 */
package com.velravik.video.flightplan;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.view.ClickImageView;

/**
 * 亮灯计划
 */
public class LightPlanActivity extends BaseActivity {
    @BindView(R.id.light_plan_setting_start_time)
    RelativeLayout light_plan_setting_start_time;
    @BindView(R.id.light_plan_setting_end_time)
    RelativeLayout light_plan_setting_end_time;
    @BindView(R.id.light_plan_setting_week)
    RelativeLayout light_plan_setting_week;
    @BindView(R.id.light_start_time)
    TextView tv_start_time;
    @BindView(R.id.light_end_time)
    TextView tv_end_time;
    @BindView(R.id.light_week_time)
    TextView tv_week_time;

    @BindView(R.id.img_titlebar_right)
    ClickImageView click_to_save;
    @BindView(R.id.tv_titlebar_title)
    TextView tv_titlebar_title;
    @BindView(R.id.img_titlebar_left)
    ClickImageView click_to_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_timing);
        ButterKnife.bind(this);
        initTitleBar();
    }

    @OnClick(R.id.light_plan_setting_start_time)
    public void setStartTime() {
        createDialog("开始时间",tv_start_time);
    }

    @OnClick(R.id.light_plan_setting_end_time)
    public void setEndTime() {
        createDialog("结束时间",tv_end_time);
    }

    private void createDialog(String title,TextView textView) {
        // show() comes before setTv_title because the dialog's onCreate, which binds tv_title,
        // runs on the first show. Setting the title earlier would reach an unbound view.
        LightPlanDialog lightTimingDialog = new LightPlanDialog(this, R.style.RadiusDialog);
        lightTimingDialog.show();
        lightTimingDialog.setTv_title(title);
        // The listener captures this dialog and the TextView to fill, so one dialog class serves
        // both the start row and the end row.
        lightTimingDialog.setOnCloseListener(new LightPlanDialog.OnCloseListener() {
            @Override
            public void onClose() {
                lightTimingDialog.cancel();
            }
            @Override
            public void onSaveAndClose(String time) {
                textView.setText(time);
                lightTimingDialog.cancel();
            }
        });
        // The window is set to full screen width and moved to the bottom after show, so the change
        // applies to the window already on screen.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = lightTimingDialog.getWindow().getAttributes();
        lp.width = dm.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        lightTimingDialog.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.light_plan_setting_week)
    public void setWeek(){
        Intent intent = new Intent(this,LampLSetWeekActivity.class);
        // Request code 2 is the one onActivityResult checks for.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 2 with result code 100 is read. Any other result leaves the days text
        // unchanged.
        if(requestCode == 2&& resultCode == 100 ){
            String choosed_week = data.getStringExtra("choose_week");
            tv_week_time.setText(choosed_week);
        }
    }

    private void initTitleBar() {
        tv_titlebar_title.setText("灯的定时");
        click_to_close.setImageResource(R.drawable.return_black);
        click_to_save.setImageResource(R.drawable.cancel_green);
        click_to_save.setVisibility(View.VISIBLE);
    }

    // 返回
    @OnClick(R.id.img_titlebar_left)
    public void clickToClose() {
        finish();
    }

    // 保存
    @OnClick(R.id.img_titlebar_right)
    public void clickToSave() {
        // Each TextView is compared with a fixed string. A match counts as that field not yet set,
        // so a toast is shown and the activity stays open.
        if (tv_start_time.getText().toString().equals("设置开始时间")
                || tv_end_time.getText().toString().equals("设置结束时间")
                || tv_week_time.getText().toString().equals("设置重复日期")) {
            Toast.makeText(this, "请设置起止时间和重复日期", Toast.LENGTH_SHORT).show();
        } else {
            // The format is start-end&days. For example, 08:30 and 22:00 give "08:30-22:00&"
            // followed by the days text exactly as LampLSetWeekActivity sent it.
            String open_night_detect = tv_start_time.getText().toString() + "-" +
                    tv_end_time.getText().toString() + "&" + tv_week_time.getText().toString();
            Intent intent = new Intent();
            intent.putExtra("open_night_detect", open_night_detect);
            // Result code 100 together with the extra open_night_detect is what the caller
            // receives.
            setResult(100, intent);
            finish();
        }
    }
}
