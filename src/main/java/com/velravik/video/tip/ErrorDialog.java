/*
 * Shows a message dialog that closes itself three seconds after each show. create(Context, String)
 * turns an all-digit message into an error description, trying device codes first and platform
 * codes second. show starts or restarts a DismissCountdown. The countdown holds the dialog and
 * owner activity weakly and dismisses only while that activity is alive and the dialog is still
 * showing.
 */
package com.velravik.video.tip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velravik.sdk.errorcode.ErrorCodeUtil;
import com.velravik.superapp.R;

import java.lang.ref.WeakReference;

/**
 * 显示提示信息的Dialog,显示3s后自动消失
 */
public class ErrorDialog extends Dialog {
	
	private DismissCountdown countdown;
	private final TextView messageTv;
	
	private final String message;

	public ErrorDialog(Context context, int messageRes) {
		this(context , context.getResources().getString(messageRes));
	}
	
	public ErrorDialog(Context context, String message) {
		super(context, R.style.common_dialog_style);
		// The owner activity is set only for Activity contexts; otherwise it stays null, onFinish
		// finds no Activity, and the dialog remains open.
		if (context instanceof Activity) {
			setOwnerActivity((Activity) context);
		}
		final View layout = getLayoutInflater().inflate(R.layout.velravik_error_dialog, null);
	    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    setContentView(layout , layoutParams);
	    
	    messageTv = (TextView) layout.findViewById(R.id.velravik_error_tv);
	    // A null message leaves the layout's default text in place.
	    if (message != null) {
		    messageTv.setText(message);
			
		}
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		this.message = message;

	}
	
	@Override
	public void show() {
		super.show();
		startCountDown();
	}

	/**
	 * 3s后自动消失
	 */
	private void startCountDown() {
		// One timer per dialog, reused; cancel then start restarts the full 3 s, so showing again
		// at 2 s gives another 3 s rather than the remaining 1 s.
		if (countdown == null) {
			countdown = new DismissCountdown(this, getOwnerActivity());
			
		}
		countdown.cancel();
		countdown.start();
	}

	public static ErrorDialog create(Context context , String message) {
		// Example: "1234" parses to 1234 and is looked up, while "12a" or "" pass through
		// unchanged. If both lookups come back empty, the empty text is shown; a digit string
		// beyond int range makes parseInt throw.
		if (!TextUtils.isEmpty(message) && TextUtils.isDigitsOnly(message)) {
			int errCode = Integer.parseInt(message);
			message = ErrorCodeUtil.getDeviceErrorCodeDescription(context, errCode);
			if (TextUtils.isEmpty(message)) {
				message = ErrorCodeUtil.getPlatformErrorCodeDescription(context, errCode);
			}
			
		}
		return new ErrorDialog(context, message);
	}
	
	public static ErrorDialog create(Context context , int message) {
		return new ErrorDialog(context, message);
	}
	
	private static class DismissCountdown extends CountDownTimer{
		
		private WeakReference<ErrorDialog> mErrorDialogWeakRef;
		private WeakReference<Context> mContextWeakRef;

		public DismissCountdown(ErrorDialog dialog, Context context) {
			// 3000 ms in total with 1000 ms ticks; ticks do nothing and only onFinish acts.
			super(3000, 1000);
			mErrorDialogWeakRef = new WeakReference<ErrorDialog>(dialog);
			mContextWeakRef     = new WeakReference<Context>(context);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			// Weak references let the dialog and activity be collected while the timer is pending.
			// The checks skip dismiss for a finishing activity or a dialog that is no longer
			// showing.
			if (mContextWeakRef != null 
					&& mContextWeakRef.get() != null 
					&& mContextWeakRef.get() instanceof Activity 
					&& !((Activity)mContextWeakRef.get()).isFinishing() 
					&& mErrorDialogWeakRef.get() != null 
					&& mErrorDialogWeakRef.get().isShowing()) {
				mErrorDialogWeakRef.get().dismiss();
			}
		}
		
	}
}
