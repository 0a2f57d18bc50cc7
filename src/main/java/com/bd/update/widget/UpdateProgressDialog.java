/*
 * Non-cancelable progress dialog behind IProgress. setMax sets the bar's range, and setProgress
 * updates the bar and a percent label; when the value reaches the maximum it switches the title to
 * the done string and dismisses itself 200 ms later. The views are looked up once in the
 * constructor after setContentView, and the setters rely on those lookups.
 */
package com.bd.update.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bd.update.R;

public class UpdateProgressDialog extends Dialog implements IProgress {

    private TextView mUpdateStateTv;
    private TextView mProgressTv;
    private ProgressBar mPb;

    public UpdateProgressDialog(@NonNull Context context) {
        super(context, R.style.common_dialog_style);
        setWindowStyle();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_force_update_progress, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth(getContext()) - 80, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);
        initViews();
    }

    public static int screenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;

    }

    private void initViews() {
        mUpdateStateTv = (TextView)findViewById(R.id.state_title);
        mProgressTv = (TextView)findViewById(R.id.progressTv);
        mPb = (ProgressBar)findViewById(R.id.progressBar);
    }

    private void setWindowStyle() {
        setCancelable(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void setProgress(int current) {
        // The label appends % to the raw value, so it reads as a percentage only when the maximum
        // is 100; setMax must come first so the completion check compares against the intended
        // maximum.
        mProgressTv.setText(current + "%");
        mPb.setProgress(current);
        if (current == mPb.getMax()) {
            setStateTitle(getContext()
                              .getResources()
                              .getString(R.string.force_update_title_done));
            // new Handler() binds to the calling thread's Looper, so setProgress must run on a
            // thread that has one, normally the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 200);
        }
    }

    @Override
    public void setMax(int max) {
        mPb.setMax(max);
    }

    @Override
    public void setStateTitle(String displayMsg) {
        mUpdateStateTv.setText(displayMsg);
    }

}
