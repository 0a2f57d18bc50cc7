/*
 * Shows a six-digit PIN pad in an AlertDialog and checks the entered code for one device. Each
 * digit key stores its value in psw and lights the next indicator, while the cancel key deletes
 * the last digit or closes the pad when nothing is entered. When the sixth digit lights, validate
 * joins the digits and asks PwdPresenter.checkPwd, which answers through onSuccess or onFailure.
 * An accepted code is passed on according to checkType, either to the lock callback or to another
 * screen; a rejected one clears the pad.
 */
package com.velravik.video.lock.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.velravik.superapp.R;
import com.velravik.video.lock.ForgetPwdActivity;
import com.velravik.video.lock.SetLockPwdActivity;
import com.velravik.video.lock.presenter.IPwdPresenter;
import com.velravik.video.lock.presenter.impl.PwdPresenter;
import com.velravik.video.smartlock.ShareUserLockActivity;
import com.velravik.video.util.ToastUtil;

/**
 * Serves both as the click listener for the ten digit keys and as the check view its own presenter
 * reports to.
 */
public class CheckPwdDialog implements OnClickListener,ICheckPwdView {
    private Context context;
    private AlertDialog alertDialog;
    private ImageView indicator1;
    private ImageView indicator2;
    private ImageView indicator3;
    private ImageView indicator4;
    private ImageView indicator5;
    private ImageView indicator6;
    private Button number0;
    private Button number1;
    private Button number2;
    private Button number3;
    private Button number4;
    private Button number5;
    private Button number6;
    private Button number7;
    private Button number8;
    private Button number9;
    private TextView title;
    private TextView forget;
    private TextView cancel;
    private ImageView close;
    /**
     * Number of digits entered, from 0 to 6; it is also the index in psw where the next digit
     * goes.
     */
    private int indicatorCount = 0;
    /**
     * Digits by position. Entries past indicatorCount are leftovers that are overwritten by the
     * next input rather than cleared.
     */
    private int[] psw = new int[6];
    private String deviceId;

    /**
     * Any other value shows the layout's default title, and a successful check then only closes
     * the dialog.
     */
    private int checkType;//  type = 1001检查门锁密码，type = 1002 检查后跳转授权页面，type = 1003 检查用来重设门锁密码的门锁密码

    private IPwdPresenter iPwdPresenter;
    /**
     * Built by validate from the six digits and passed on by onSuccess, so it holds the last code
     * sent for checking.
     */
    private String password;


    public interface OnLockCallback {
        public void onLockSuccess(String password);
    }

    /**
     * Used only when checkType is 1001; if it is unset, a successful check just closes the dialog.
     */
    OnLockCallback onLockCallback;

    public CheckPwdDialog(Context ctx, String deviceId, int type) {
        this.context = ctx;
        this.checkType = type;
        this.deviceId = deviceId;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_check_dialog, null);
        alertDialog = new AlertDialog.Builder(context).setView(view).create();
        // The presenter gets this dialog as its view, so its checkPwd results come back to
        // onSuccess and onFailure below.
        iPwdPresenter = new PwdPresenter(this);
        // Views must be found before setListener attaches handlers to them.
        initView(view);
        setListener();
    }

    private void initView(View view) {
        indicator1 = (ImageView) view.findViewById(R.id.keyboard_indicator_1);
        indicator2 = (ImageView) view.findViewById(R.id.keyboard_indicator_2);
        indicator3 = (ImageView) view.findViewById(R.id.keyboard_indicator_3);
        indicator4 = (ImageView) view.findViewById(R.id.keyboard_indicator_4);
        indicator5 = (ImageView) view.findViewById(R.id.keyboard_indicator_5);
        indicator6 = (ImageView) view.findViewById(R.id.keyboard_indicator_6);

        number0 = (Button) view.findViewById(R.id.keyboard_0);
        number1 = (Button) view.findViewById(R.id.keyboard_1);
        number2 = (Button) view.findViewById(R.id.keyboard_2);
        number3 = (Button) view.findViewById(R.id.keyboard_3);
        number4 = (Button) view.findViewById(R.id.keyboard_4);
        number5 = (Button) view.findViewById(R.id.keyboard_5);
        number6 = (Button) view.findViewById(R.id.keyboard_6);
        number7 = (Button) view.findViewById(R.id.keyboard_7);
        number8 = (Button) view.findViewById(R.id.keyboard_8);
        number9 = (Button) view.findViewById(R.id.keyboard_9);

        title = (TextView) view.findViewById(com.bd.update.R.id.title);
        forget = (TextView) view.findViewById(R.id.keyboard_forget_psw);
        cancel = (TextView) view.findViewById(R.id.keyboard_cancel);
        close = (ImageView) view.findViewById(R.id.keyboard_close);

        // Types 1002 and 1003 share one title; any other type keeps the layout's title.
        switch (checkType) {
            case 1001:
                title.setText(R.string.lock_check_pwd);
                break;
            case 1002:
                title.setText(R.string.lock_check_other);
                break;
            case 1003:
                title.setText(R.string.lock_check_other);
                break;
        }

    }

    private void setListener() {
        number0.setOnClickListener(this);
        number1.setOnClickListener(this);
        number2.setOnClickListener(this);
        number3.setOnClickListener(this);
        number4.setOnClickListener(this);
        number5.setOnClickListener(this);
        number6.setOnClickListener(this);
        number7.setOnClickListener(this);
        number8.setOnClickListener(this);
        number9.setOnClickListener(this);
        forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPwdActivity.startActivity(context, deviceId);
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing entered, the key cancels the dialog. Otherwise it acts as
                // backspace: with 3 digits, the count becomes 2 and the third indicator is
                // cleared.
                if (indicatorCount <= 0) {
                    alertDialog.cancel();
                } else {
                    indicatorCount--;

                    if (indicatorCount == 0) {
                        //复原取消键
                        cancel.setText(com.bd.update.R.string.cancel);
                    }
                    synIndicator(indicatorCount + 1, false);
                }
            }
        });

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.cancel();
            }
        });
    }

    public void show() {
        if (alertDialog != null) {
            // Window settings are applied before showing: an alpha of 0.9 and a ColorDrawable with
            // no color, which is transparent, so only the layout's own background is visible.
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 0.9f;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());

            alertDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Presses after the sixth digit are ignored until a digit is deleted or the pad is reset.
        // Only the digit buttons use this listener, so the switch covers every view that reaches
        // it.
        if (indicatorCount < 6) {
            switch (v.getId()) {
                case R.id.keyboard_0:
                    psw[indicatorCount] = 0;
                    break;
                case R.id.keyboard_1:
                    psw[indicatorCount] = 1;
                    break;
                case R.id.keyboard_2:
                    psw[indicatorCount] = 2;
                    break;
                case R.id.keyboard_3:
                    psw[indicatorCount] = 3;
                    break;
                case R.id.keyboard_4:
                    psw[indicatorCount] = 4;
                    break;
                case R.id.keyboard_5:
                    psw[indicatorCount] = 5;
                    break;
                case R.id.keyboard_6:
                    psw[indicatorCount] = 6;
                    break;
                case R.id.keyboard_7:
                    psw[indicatorCount] = 7;
                    break;
                case R.id.keyboard_8:
                    psw[indicatorCount] = 8;
                    break;
                case R.id.keyboard_9:
                    psw[indicatorCount] = 9;
                    break;
            }
            // Incrementing first means the newly filled position, 1 to 6, is the one lit; reaching
            // 6 triggers the check.
            indicatorCount++;
            synIndicator(indicatorCount, true);
            //说明可以退格了
            cancel.setText(R.string.delete);

        }
    }

    /**
     * Maps a 1-based position to its indicator; counts outside 1 to 6 change nothing. Only
     * selecting position 6 starts validate, so clearing that position never sends a request.
     */
    private void synIndicator(int count, boolean select) {
        switch (count) {
            case 1:
                setIndicator(select, indicator1);
                break;
            case 2:
                setIndicator(select, indicator2);
                break;
            case 3:
                setIndicator(select, indicator3);
                break;
            case 4:
                setIndicator(select, indicator4);
                break;
            case 5:
                setIndicator(select, indicator5);
                break;
            case 6:
                setIndicator(select, indicator6);
                if (select) {
                    validate();
                }
                break;
        }
    }

    private void setIndicator(boolean select, ImageView indicator) {
        if (select) {
            indicator.setBackgroundResource(R.drawable.keyboard_indicator_selected);
        } else {
            indicator.setBackgroundResource(R.drawable.keyboard_indicator_normal);
        }
    }

    private void validate() {

        password = "";
        // Joins the digits in order; for example {1,2,3,4,5,6} gives "123456". Each slot holds a
        // single digit, so the result is always six characters.
        for (int i = 0; i < psw.length; i++) {
            password += psw[i];
        }

        iPwdPresenter.checkPwd(deviceId, password);


    }

    private void resetIndicator() {
        // Clears from the last indicator down, then zeroes the count so the next digit goes to
        // position 1.
        synIndicator(6, false);
        synIndicator(5, false);
        synIndicator(4, false);
        synIndicator(3, false);
        synIndicator(2, false);
        synIndicator(1, false);
        indicatorCount = 0;

        if (indicatorCount == 0) {
            //复原取消键
            cancel.setText(com.bd.update.R.string.cancel);
        }
    }


    @Override
    public void onSuccess(boolean isAllow) {
        // An accepted code runs the action for checkType and then closes the dialog whatever the
        // type. A rejected code shows a toast and clears the pad for another try.
        if (isAllow) {
            switch (checkType) {
                case 1001:
                    if (onLockCallback != null) {
                        onLockCallback.onLockSuccess(password);
                    }
                    break;
                case 1002:
                    //跳转授权页面
                    ShareUserLockActivity.startActivity(context, deviceId, password);
                    break;
                case 1003:
                    SetLockPwdActivity.startActivity(context,password,deviceId,10003,false);
                    break;

            }
            alertDialog.cancel();
        } else {
            ToastUtil.showToast(VelravikApplication.get(), R.string.warn_message_wrong_password);
            resetIndicator();
        }
    }

    @Override
    public void onFailure(String errorDesc) {
        // An error only shows its text. The six digits stay entered, so the user must delete one
        // before typing again.
        ToastUtil.showToast(VelravikApplication.get(),errorDesc);
    }

    /**
     * Returns this so the callback can be chained onto the constructor before show.
     */
    public CheckPwdDialog setOnLockCallback(OnLockCallback onLockCallback) {
        this.onLockCallback = onLockCallback;
        return this;
    }
}
