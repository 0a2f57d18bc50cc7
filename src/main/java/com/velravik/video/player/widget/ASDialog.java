/*
 * Wraps an AlertDialog built from an inflated layout whose one wired control is a close icon that
 * cancels it. The constructor inflates the view, builds the dialog and attaches the listener, so
 * show and cancel can be used right after construction.
 */
package com.velravik.video.player.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velravik.superapp.R;

public class ASDialog {

    private Context context;
    private AlertDialog alertDialog;
    private ImageView close;

    public ASDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // initView of dialog
        View view = LayoutInflater.from(context).inflate(R.layout.layout_assurance, null);
        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        // initView must run before setListener, which dereferences close and would otherwise hit
        // null.
        initView(view);
        setListener();
    }

    private void initView(View view) {
        close = (ImageView) view.findViewById(R.id.close);
    }

    private void setListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

    }

    /**
     * Sets full window opacity and replaces the window background with a new ColorDrawable, whose
     * default colour is transparent, so only the inflated layout's own background is visible.
     */
    public void show() {
        if (alertDialog != null) {
            Window window = alertDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = 1.0f;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable());

            alertDialog.show();
        }
    }


    /**
     * Cancels only while the dialog is showing, so calling this on a hidden dialog does nothing.
     */
    public void cancel() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

}
