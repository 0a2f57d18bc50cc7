/*
 * Shows a full-width dialog anchored to the bottom of the screen that lets the user pick one of
 * four alarm levels and confirm it. Each level row is tagged with its index 0 to 3 and the OK
 * button with -1, so one click handler tells them apart by tag. Picking a row shows only that
 * row's check mark, records it in currPosition and reports it through onRadioChosen. OK then
 * reports the recorded index through onEnsure, or dismisses the dialog if nothing was picked. On
 * confirm the dialog stays open, and closing it is left to the callback.
 */
package com.velravik.video.settings.security;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.superapp.R;

public class AlarmDialog extends Dialog implements View.OnClickListener{

	public interface OnDialogCallback{
		void onRadioChosen(AlarmDialog dialog,int RadioIndex, AlarmLevel radioValue);

		void onEnsure(AlarmDialog dialog,int RadioIndex, AlarmLevel radioValue);
	}

	private Button okBtn;
	
	private TextView titleTv;
	
	private View[] levelSelector;
	
	private View[] levelSelectorCheck;
	
	private OnDialogCallback callback;
	
	/**
	 * -1 means no level has been chosen yet; onClick relies on this to decide between dismissing
	 * and confirming.
	 */
	private int currPosition = -1;
	
	public AlarmDialog(Context context) {
		super(context,R.style.common_dialog_style);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.setting_alarm_popup, null);
		ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(view, params);
		// A transparent background, full width and bottom gravity make the layout sit flush along
		// the bottom edge of the screen.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = WindowManager.LayoutParams.MATCH_PARENT;//屏幕宽度
		p.gravity = Gravity.BOTTOM;
		getWindow().setAttributes(p);
		getWindow().setWindowAnimations(R.style.dialog_from_bottom_anim_style);
		
		initView(view);
	}
	
	private void initView(View view){
		titleTv = (TextView) view.findViewById(R.id.velravik_setting_alarm_popup_title);
		
		okBtn = (Button) view.findViewById(R.id.velravik_setting_alarm_popup_ok);
		okBtn.setOnClickListener(this);
		// Tag -1 marks the OK button and the rows carry 0 to 3, so onClick's cast of the tag to
		// Integer works for every view given this listener.
		okBtn.setTag(-1);
		
		levelSelector = new View[4];
		levelSelector[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close);
		levelSelector[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low);
		levelSelector[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium);
		levelSelector[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high);
		
		levelSelectorCheck = new View[4];
		levelSelectorCheck[0] = view.findViewById(R.id.velravik_setting_alarm_popup_level_close_cb);
		levelSelectorCheck[1] = view.findViewById(R.id.velravik_setting_alarm_popup_level_low_cb);
		levelSelectorCheck[2] = view.findViewById(R.id.velravik_setting_alarm_popup_level_medium_cb);
		levelSelectorCheck[3] = view.findViewById(R.id.velravik_setting_alarm_popup_level_high_cb);
		
		for(int n = 0;n<levelSelector.length;n++){
			levelSelector[n].setOnClickListener(this);
			levelSelector[n].setTag(n);
		}
	}

	public AlarmDialog setAlarmTitle(String title){
		if(titleTv!=null && title!=null){
			titleTv.setText(title);
		}
		return this;
	}
	
	public AlarmDialog setAlarmTitle(int title){
		if(titleTv!=null){
			titleTv.setText(title);
		}
		return this;
	}
	
	public AlarmDialog setOnDialogCallback(OnDialogCallback callback){
		this.callback = callback;
		return this;
	}
	
	/**
	 * Preselects a level without firing any callback; a negative index such as -1 leaves the
	 * dialog with nothing checked.
	 */
	public AlarmDialog selectWhich(int index){
		if((index<0||index>levelSelectorCheck.length)){
			return this;
		}
		select(index);
		return this;
		
	}
	
	private void select(int index){
		if((index<0||index>levelSelectorCheck.length)){
			return;
		}
		// Only the chosen check mark is visible; the others become INVISIBLE, so they keep their
		// space in the layout.
		currPosition = index;
		for(int n=0;n<levelSelectorCheck.length;n++){
			levelSelectorCheck[n].setVisibility(n==index?View.VISIBLE:View.INVISIBLE);
		}
	}
	
	/**
	 * Factory that builds the dialog and sets its title; a null title keeps the layout's default
	 * text because setAlarmTitle skips null.
	 */
	public static AlarmDialog create(Context context,String title){
		AlarmDialog  dialog = new AlarmDialog(context);
		dialog.setAlarmTitle(title);
		return dialog;
	}
	
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if(position==-1){
			if(currPosition==-1){
				//未选择任何选项，直接dismiss
				dismiss();
			}else{
				//回调
				if(callback!=null){
					// currPosition is passed to AlarmLevel.getAlarmLevel as an index, so the row
					// order set in initView decides which level each position yields.
					callback.onEnsure(this, currPosition, AlarmLevel.getAlarmLevel(currPosition));
				}
			}
		}else{
			select(position);
			if(callback!=null){
				callback.onRadioChosen(this, position, AlarmLevel.getAlarmLevel(position));
			}
		}
	}

}
