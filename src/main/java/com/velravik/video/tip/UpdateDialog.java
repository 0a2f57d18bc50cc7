/*
 * Builds a full-width update prompt showing a title, version text and update log, with OK and
 * cancel buttons and a no-prompt checkbox image. Chained setters fill the views, and hasNoPrompt
 * switches between the no-prompt row and the force-tip row. OK and cancel clicks go to one
 * registered listener along with a BUTTON value. A click on the checkbox only flips
 * isNoPromptSelect and its image; callers read the state through isNoPromptSelect().
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.superapp.R;

/**
 * 用来显示标题，内容，带确定（取消）按钮对话框
 */
public class UpdateDialog extends Dialog implements View.OnClickListener{

	TextView title , updateLog,version;
	Button ok , cancel;
	RelativeLayout noPromptRl,forceTipRl;
	ImageView noPrompt;

	/**
	 * Starts false and changes only when the checkbox image is clicked; no setter assigns it.
	 */
	boolean isNoPromptSelect ;
	
	public enum BUTTON{
		OK,
		CANCEL,
		NOPROMPT,
	}

	private OnDialogClickListener onDialogClickListener;
	
	public interface OnDialogClickListener{
		void onDialogClick(UpdateDialog dialog , View v , BUTTON b);
	}
	
	void onClickOk(){
		if (onDialogClickListener != null) {
			onDialogClickListener.onDialogClick(this, ok, BUTTON.OK);
		}
	}
	
	void onClickCancel(){
		if (onDialogClickListener != null) {
			onDialogClickListener.onDialogClick(this, cancel, BUTTON.CANCEL);
		}
	}

	void onClickNoPrompt(){
		// Flips the flag and swaps the image: false to true shows the checked drawable, true to
		// false the unchecked one. The listener is not told, so callers read isNoPromptSelect when
		// handling OK or cancel.
		if (isNoPromptSelect) {
			isNoPromptSelect = false;
			noPrompt.setImageResource(R.drawable.btn_permission_uncheck);

		}else {
			isNoPromptSelect = true;
			noPrompt.setImageResource(R.drawable.btn_permission_checked);

		}
	}

	public UpdateDialog(Context context) {
		super(context, R.style.common_dialog_style);
		final View layout = getLayoutInflater().inflate(R.layout.update_dialog_layout, null);
	    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    setContentView(layout , layoutParams);
	    initView(layout);
	    getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	    WindowManager.LayoutParams mWindowP = getWindow().getAttributes();
	    mWindowP.width = WindowManager.LayoutParams.MATCH_PARENT;
	    getWindow().setAttributes(mWindowP);
	}

	private void initView(View view) {
		title     = (TextView) view.findViewById(R.id.velravik_info_dialog_title);
		version   = (TextView) view.findViewById(R.id.update_dialog_version);
		updateLog   = (TextView) view.findViewById(R.id.update_dialog_update_log);
		noPrompt   = (ImageView) view.findViewById(R.id.btn_no_prompt);
		noPromptRl = (RelativeLayout) view.findViewById(R.id.no_prompt_rl);
		forceTipRl = (RelativeLayout) view.findViewById(R.id.force_tip_rl);
		cancel    = (Button)   findViewById(R.id.velravik_info_dialog_cancel_btn);
		ok        = (Button)   findViewById(R.id.velravik_info_dialog_ok_btn);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
		// The click listener is on the noPrompt image itself, not on noPromptRl.
		noPrompt.setOnClickListener(this);
	}
	
	public UpdateDialog hasTitleView(boolean bool){
		title.setVisibility(bool ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * After this call exactly one of the two rows is visible: true shows the no-prompt row and
	 * hides the force tip, false does the reverse.
	 */
	public UpdateDialog hasNoPrompt(boolean bool){
		noPromptRl.setVisibility(bool ? View.VISIBLE : View.GONE);
		forceTipRl.setVisibility(bool ? View.GONE : View.VISIBLE);
		return this;
	}
	
	public UpdateDialog hasButtonCancel(boolean bool){
		cancel.setVisibility(bool ? View.VISIBLE : View.GONE);
		return this;
	}

	public UpdateDialog setInfoTitle(String msg){
		title.setText(msg);
		return this;
	}
	
	public UpdateDialog setInfoTitle(int msgRes){
		title.setText(msgRes);
		return this;
	}
	
	public UpdateDialog setcancelButtonText(int msgRes){
		cancel.setText(msgRes);
		return this;
	}
	
	public UpdateDialog setokButtonText(int msgRes){
		ok.setText(msgRes);
		return this;
	}

	public UpdateDialog setVersionMessage(String msg){
		version.setText(msg);
		return this;
	}


	/**
	 * Reads the text currently shown: whatever setUpdateLog last set, or the layout's default
	 * text.
	 */
	public String getUpdateLog(){
		return updateLog.getText().toString();
	}

	public UpdateDialog setUpdateLog(String msg){
		updateLog.setText(msg);
		return this;
	}

	public UpdateDialog setUpdateLog(int msgRes){
		updateLog.setText(msgRes);
		return this;
	}

	public UpdateDialog setVersionMessage(int msgRes){
		version.setText(msgRes);
		return this;
	}
	
	/**
	 * The argument is passed to setGravity, so it is a Gravity value, not a resource id.
	 */
	public UpdateDialog setVersionMessageGravity(int msgRes){
		version.setGravity(msgRes);
		return this;
	}
	
	/**
	 * Returns the live TextView, so callers can change it beyond what the setters offer.
	 */
	public TextView getVersionMessage(){
		return version;
	}
	
	public UpdateDialog onDialogClick(OnDialogClickListener onDialogClickListener){
		this.onDialogClickListener = onDialogClickListener;
		return this;
	}

	/**
	 * Reflects the last toggle and can be read inside the listener callback.
	 */
	public boolean isNoPromptSelect(){
		return isNoPromptSelect;
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other id, including the two rows, are ignored.
		if(v.getId() == R.id.velravik_info_dialog_ok_btn){
			onClickOk();
		}else if(v.getId() == R.id.velravik_info_dialog_cancel_btn){
			onClickCancel();
		}else if(v.getId() == R.id.btn_no_prompt){
			onClickNoPrompt();
		}
	}
	
	public static UpdateDialog create(Context context){
		return new UpdateDialog(context);
	}
}
