/*
 * Shows a loading message dialog and hands out instances through static create methods that cache
 * one dialog under DEFAULT_KEY. A cached dialog is returned again when its context equals the
 * caller's context or is a ContextThemeWrapper whose base is that context; otherwise a new dialog
 * is built. Only the DEFAULT_KEY entry is ever stored, so other ids always get a fresh dialog.
 * getDialog returns the cached default dialog, or null if none exists.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.superapp.R;

import java.util.Map;

/**显示正在加载的界面*/
public class LoadingDialog extends Dialog {
	
	/**
	 * Integer.MIN_VALUE is the key for the default dialog, so a caller id equal to it shares that
	 * entry.
	 */
	private final static Integer DEFAULT_KEY = Integer.MIN_VALUE;
	/**
	 * Static, so the cached dialog and its context outlive the call until the entry is replaced.
	 */
	private static Map<Integer, LoadingDialog> map = new ArrayMap<Integer, LoadingDialog>();
	private final TextView messageTv;

	
	public LoadingDialog(Context context){
		this(context , R.string.loading);
	}
	
	public LoadingDialog(Context context, int messageRes) {
		this(context , context.getResources().getString(messageRes));
	}
	
	public LoadingDialog(Context context, String message) {
		// Uses common_dialog_style_2, unlike the other dialogs in this package.
		super(context, R.style.common_dialog_style_2);
		final View layout = getLayoutInflater().inflate(R.layout.velravik_loading, null);
	    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    setContentView(layout , layoutParams);
	    
	    messageTv = (TextView) layout.findViewById(R.id.velravik_loading_tv);
	    messageTv.setText(message);

		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
	
	public LoadingDialog setMessage(String message) {
		messageTv.setText(message);
		return this;
	}
	
	public LoadingDialog setMessage(int messageRes) {
		messageTv.setText(messageRes);
		return this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	public static LoadingDialog createDefault(Context context){
		return createDefault(context, DEFAULT_KEY);
	}
	
	public static LoadingDialog createDefault(Context context , int Id){
		// A null message makes create fall back to the loading string resource.
		return create(context, Id, (String) null);
	}
	
	public static LoadingDialog create(Context context , int Id , int messageRes){
		return create(context, Id, context.getResources().getString(messageRes));
	}

	public static LoadingDialog create(Context context , int Id , String message){
		// A null context yields null, so callers must check the result before calling show.
		if(context == null){
			return null;
		}else{
			LoadingDialog loadingDialog = null;
			if (map.containsKey(Id)) {
				loadingDialog = map.get(Id);
				if (loadingDialog != null) {
					//缓存的dialog使用同一个context时直接复用
					if (loadingDialog.getContext().equals(context)) {
						// A reused dialog keeps its old text; the message argument is ignored on
						// this path.
						return loadingDialog;
					}
					//缓存的dialog的context包装了传入的context时也复用
					if (loadingDialog.getContext() instanceof ContextThemeWrapper) {
						ContextThemeWrapper cntextWarpper = (ContextThemeWrapper) loadingDialog.getContext();
						Context baseContext = cntextWarpper.getBaseContext();
						if (context.equals(baseContext)) {
							return loadingDialog;
						}
					}
				}
				
			}
			//走到这 两种情况   一种是loadingDialog 不存在  一种是传进来的context不一样
			if (TextUtils.isEmpty(message)) {
				loadingDialog = new LoadingDialog(context);
			}else {
				loadingDialog = new LoadingDialog(context, message);
			}
			// Only the default key is cached, and a new default dialog built for a different
			// context replaces the earlier entry.
			if (DEFAULT_KEY.equals(Id)) {
				map.put(Id, loadingDialog);
			}
			return loadingDialog;
		}
	}
	
	public static LoadingDialog getDialog(){
		return map.get(DEFAULT_KEY);
	}
}
