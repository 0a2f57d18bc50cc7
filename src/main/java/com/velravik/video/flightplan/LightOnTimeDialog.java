/*
 * Shows a dialog whose TimePicker is reshaped into one picker of five fixed durations, and reports
 * the picked duration to a listener. onCreate inflates the layout and binds the views with
 * ButterKnife, then rewrites the picker's inner NumberPickers before init sets the title and
 * icons. The minute picker's value (0 to 4) is an index into the minuts labels, and saveAndClose
 * turns that index back into the same label. The caller must set the listener with
 * setOnCloseListener before either button is tapped, because both click handlers call it directly.
 */
package com.velravik.video.flightplan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;

import java.util.ArrayList;
import java.util.List;

public class LightOnTimeDialog extends Dialog{
    @BindView(R.id.light_timing_title)
    TextView tv_title;
    @BindView(R.id.light_timing_close)
    ImageView img_close;
    @BindView(R.id.light_timing_save_and_close)
    ImageView img_save_close;
    @BindView(R.id.light_timing_timer_picker)
    TimePicker timePicker;

    public LightOnTimeDialog(@NonNull Context context) {
        super(context);
    }

    public LightOnTimeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public LightOnTimeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     * Labels shown in the minute picker. Position i here is value i of the picker, so this order
     * must match the switch in saveAndClose.
     */
    private String[] minuts = { "30sec","1min" , "3min" , "5min","15min"};
    /**
     * Last label picked by saveAndClose. It persists between calls, so a minute outside 0 to 4
     * sends the earlier label, or null on first use.
     */
    private String time_choosed;
    private OnCloseListener onCloseListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_timing_dialog_layout);
        // Binding must come before setNumberPickerText and init, because both read the bound
        // timePicker and image views.
        ButterKnife.bind(this);

        // 需求:修改timePicker中的只留下分钟，并且是自定义选项
        setNumberPickerText(timePicker);
        init();
    }

    private void init() {
        tv_title.setText("亮灯时间");
        timePicker.setIs24HourView(true);
        img_close.setImageResource(R.drawable.close);
        img_save_close.setImageResource(R.drawable.cancel_green);
    }

    /**
     * 根据传递的根布局,找到其所有的子布局中符合条件的控件
     * @param viewTree 根布局
     * @return 返回满足类型的所有的控件
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewTree) {
        // Searches depth first, but only into LinearLayout children. The first nested layout that
        // yields any picker ends the search, so pickers after it at this level are not collected.
        List<NumberPicker> npList = new ArrayList<>();
        if (null != viewTree) {
            for (int i = 0; i < viewTree.getChildCount() ; i++) {
                View child = viewTree.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {//如果此处找到了，则直接返回，否则继续下次循环
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    /**
     * 修改TimePicker的界面
     * <br/>需求： 去掉小时显示，分钟改为自定义选项
     * @param viewTree timePicker
     */
    void setNumberPickerText(ViewGroup viewTree) {
        // TimePicker is a ViewGroup, so its inner NumberPickers are searched for starting from the
        // picker itself.
        List<NumberPicker> npList = findNumberPicker(viewTree);
        if (null != npList) {
            // Each picker is matched by the id name in its toString text. A picker whose text
            // contains neither id/hour nor id/minute is left unchanged.
            for (NumberPicker mMinuteSpinner : npList) {
                //去掉小时选项
                if (mMinuteSpinner.toString().contains("id/hour")) {
                    mMinuteSpinner.setVisibility(View.GONE);
                }
                //自定义分钟选项
                if (mMinuteSpinner.toString().contains("id/minute")) {
                    // The range 0 to length-1 (0 to 4) gives one value per label, and
                    // setDisplayedValues needs at least that many entries.
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(minuts.length-1);
                    mMinuteSpinner.setDisplayedValues(minuts);
                }
            }
        }
    }

    @OnClick(R.id.light_timing_close)
    public void close(){
        // The dialog does not dismiss itself here; closing is left to the listener.
        onCloseListener.onClose();
    }
    @OnClick(R.id.light_timing_save_and_close)
    public void saveAndClose(){
        // The minute field now holds a label index. For example, picking 3min gives 2, and case 2
        // sets "3min".
        int minutes = timePicker.getCurrentMinute();
        switch (minutes){
            case 0:
                time_choosed = "30sec";
                break;
            case 1:
                time_choosed = "1min";
                break;
            case 2:
                time_choosed = "3min";
                break;
            case 3:
                time_choosed = "5min";
                break;
            case 4:
                time_choosed = "15min";
                break;
        }
        onCloseListener.onSaveAndClose(time_choosed);
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Callback pair for the two title-bar buttons. onSaveAndClose receives one of the minuts
     * labels.
     */
    interface OnCloseListener{
        void onClose();
        void onSaveAndClose(String time);
    }
}
