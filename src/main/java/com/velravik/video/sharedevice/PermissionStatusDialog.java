/*
 * Non-cancelable dialog that offers two options and reports the chosen one together with a long
 * value tied to it. Callers build it with createDialog and chain setters for the title, the two
 * detail texts, the two values, the preselected position and the listener. Each option's check
 * image and its row call selectPos, which records the position (1 or 2) and swaps the check
 * drawables. The OK button passes that position and its value to the listener, then dismisses the
 * dialog.
 */
package com.velravik.video.sharedevice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.superapp.R;

public class PermissionStatusDialog extends Dialog {

    private TextView mTitleTv;

    private ImageView mFirstCheckBtn, mSecondCheckBtn;

    private TextView mFirstInfoTv, mSecondInfoTv;

    private RelativeLayout mRlFirst, mRlSecond;

    /**
     * 0 means nothing is selected; selectPos sets 1 or 2 from taps, or any int through
     * setDefaultPos.
     */
    private int mCurrentPos = 0;

    private Button mOkBtn;

    /**
     * Values passed to the listener: mFirstValue for position 1, mSecondValue otherwise.
     */
    private long mFirstValue, mSecondValue;

    private OnSelectListener mSelectListener;

    public PermissionStatusDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected PermissionStatusDialog(@NonNull Context context, boolean cancelable,
                                     @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public PermissionStatusDialog(@NonNull Context context) {
        this(context, R.style.dialog_permission);
        initView();
    }

    void initView() {
        // Inflated with no parent, so layout parameters declared on the root are not applied; the
        // window size set below decides the width.
        View view = getLayoutInflater().inflate(R.layout.dialog_permission_status_select, null);
        mTitleTv = view.findViewById(R.id.title_tv);
        mFirstCheckBtn = view.findViewById(R.id.first_select_btn);
        mSecondCheckBtn = view.findViewById(R.id.second_select_btn);
        mFirstInfoTv = view.findViewById(R.id.first_detail_tv);
        mSecondInfoTv = view.findViewById(R.id.second_detail_tv);

        mRlFirst = view.findViewById(R.id.rl_first_select);
        mRlSecond = view.findViewById(R.id.rl_second_select);

        mOkBtn = view.findViewById(R.id.ok_btn);
        setContentView(view);
        Window win = getWindow();
        // Padding of 50 px on the left and right keeps the full-width window away from the screen
        // edges.
        win.getDecorView().setPadding(50, 0, 50, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
        // Neither an outside touch nor the back key closes the dialog; tapping OK dismisses it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mFirstCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(1);
            }
        });
        mRlFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(1);
            }
        });
        mSecondCheckBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(2);

            }
        });
        mRlSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPos(2);
            }
        });
        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectListener != null) {
                    // Any position other than 1, including 0 when nothing was chosen, sends
                    // mSecondValue; for example, position 2 with values 3 and 7 sends (2, 7).
                    mSelectListener.onSelectPos(mCurrentPos, mCurrentPos == 1 ? mFirstValue : mSecondValue);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
    }

    public static PermissionStatusDialog createDialog(Context context) {
        return new PermissionStatusDialog(context);
    }

    /**
     * Setters return this so calls can be chained; the int arguments are string resource ids
     * passed to setText.
     */
    public PermissionStatusDialog setTitleRes(int title) {
        mTitleTv.setText(title);
        return this;
    }

    public PermissionStatusDialog setFirstDetailInfo(int text) {
        mFirstInfoTv.setText(text);
        return this;
    }

    public PermissionStatusDialog setSecondDetailInfo(int text) {
        mSecondInfoTv.setText(text);
        return this;
    }

    public PermissionStatusDialog setFirstValue(long value) {
        mFirstValue = value;
        return this;
    }

    public PermissionStatusDialog setSecondValue(long value) {
        mSecondValue = value;
        return this;
    }

    /**
     * A value other than 1 or 2 shows both options unselected but is still stored as the position.
     */
    public PermissionStatusDialog setDefaultPos(int pos) {
        selectPos(pos);
        return this;
    }

    public PermissionStatusDialog setOnSelectListener(OnSelectListener listener) {
        this.mSelectListener = listener;
        return this;
    }

    private void selectPos(int pos) {
        mCurrentPos = pos;
        if (pos == 1) {
            mFirstCheckBtn.setBackgroundResource(R.drawable.btn_single_select);
            mSecondCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
        } else if (pos == 2) {
            mFirstCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
            mSecondCheckBtn.setBackgroundResource(R.drawable.btn_single_select);
        } else {
            mFirstCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
            mSecondCheckBtn.setBackgroundResource(R.drawable.btn_single_unselect);
        }
    }

    /**
     * Receives the position and value when OK is tapped.
     */
    public interface OnSelectListener {
        void onSelectPos(int position, long value);
    }

}
