/*
 * Builds a full-width dialog with a title, a message, and OK and cancel buttons, configured
 * through chained setters that each return the dialog. Clicks on the two buttons are routed by id
 * to onClickOk or onClickCancel. Each passes the dialog, the button view and a BUTTON value to the
 * one registered listener. Neither button dismisses the dialog; that is left to the listener.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velravik.superapp.R;

/**
 * 用来显示标题，内容，带确定（取消）按钮对话框
 */
public class InfoDialog extends Dialog implements View.OnClickListener{

	TextView title , message;
	Button ok , cancel;
	
	public enum BUTTON{
		OK,
		CANCEL,
	}

	private OnDialogClickListener onDialogClickListener;
	
	/**
	 * The dialog is passed in so a shared listener can tell instances apart and dismiss the one
	 * clicked.
	 */
	public interface OnDialogClickListener{
		public void onDialogClick(InfoDialog dialog , View v , BUTTON b);
	}
	
	void onClickOk(){
		// With no listener set, a button tap does nothing.
		if (onDialogClickListener != null) {
			onDialogClickListener.onDialogClick(this, ok, BUTTON.OK);
		}
	}
	
	void onClickCancel(){
		if (onDialogClickListener != null) {
			onDialogClickListener.onDialogClick(this, cancel, BUTTON.CANCEL);
		}
	}

	public InfoDialog(Context context) {
		super(context, R.style.common_dialog_style);
		final View layout = getLayoutInflater().inflate(R.layout.velravik_info_dialog, null);
	    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    setContentView(layout , layoutParams);
	    initView(layout);
	    // After setContentView, the window's own width is set to MATCH_PARENT; the content's
	    // layout params do not set the window width.
	    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	    WindowManager.LayoutParams mWindowP = getWindow().getAttributes();
	    mWindowP.width = WindowManager.LayoutParams.MATCH_PARENT;
	    getWindow().setAttributes(mWindowP);
	}

	private void initView(View view) {
		title     = (TextView) view.findViewById(R.id.velravik_info_dialog_title);
		message   = (TextView) view.findViewById(R.id.velravik_info_dialog_message);
		// The buttons are found through the dialog rather than the layout view, which works
		// because setContentView has already run.
		cancel    = (Button)   findViewById(R.id.velravik_info_dialog_cancel_btn);
		ok        = (Button)   findViewById(R.id.velravik_info_dialog_ok_btn);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
	}
	
	/**
	 * GONE also removes the space the view takes up, not just its visibility.
	 */
	public InfoDialog hasTitleView(boolean bool){
		title.setVisibility(bool ? View.VISIBLE : View.GONE);
		return this;
	}
	
	public InfoDialog hasButtonCancel(boolean bool){
		cancel.setVisibility(bool ? View.VISIBLE : View.GONE);
		return this;
	}
	
	public InfoDialog setInfoTitle(String msg){
		title.setText(msg);
		return this;
	}
	
	public InfoDialog setInfoTitle(int msgRes){
		title.setText(msgRes);
		return this;
	}
	
	public InfoDialog setcancelButtonText(int msgRes){
		cancel.setText(msgRes);
		return this;
	}
	
	public InfoDialog setokButtonText(int msgRes){
		ok.setText(msgRes);
		return this;
	}
	
	public InfoDialog setInfoMessage(String msg){
		message.setText(msg);
		return this;
	}
	
	public InfoDialog setInfoMessage(int msgRes){
		message.setText(msgRes);
		return this;
	}
	
	/**
	 * The argument is passed to setGravity, so it is a Gravity value such as Gravity.CENTER, not a
	 * resource id.
	 */
	public InfoDialog setInfoMessageGravity(int msgRes){
		message.setGravity(msgRes);
		return this;
	}
	
	/**
	 * Returns the live TextView, so callers can change it beyond what the setters offer.
	 */
	public TextView getInfoMessage(){
		return message;
	}
	
	/**
	 * Registers the listener rather than triggering it; replaces any earlier one and returns this
	 * for chaining.
	 */
	public InfoDialog onDialogClick(OnDialogClickListener onDialogClickListener){
		this.onDialogClickListener = onDialogClickListener;
		return this;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.velravik_info_dialog_ok_btn){
			onClickOk();
		}else if(v.getId() == R.id.velravik_info_dialog_cancel_btn){
			onClickCancel();
		}
	}
	
	public static InfoDialog create(Context context){
		return new InfoDialog(context);
	}
}
