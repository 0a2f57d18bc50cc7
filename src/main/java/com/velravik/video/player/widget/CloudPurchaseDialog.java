/*
 * Builds a purchase prompt from an inflated layout with a close icon, an assurance button, a cloud
 * button and an NVR security section. Callers chain setOnAssuranceClick and setOnCloudClick, each
 * of which makes its button visible and attaches the handler, and then call show. Every dismissal
 * is forwarded to an optional listener kept in a field. The dialog's own dismiss listener reads
 * that field only at dismiss time, so it may be set before or after show.
 */
package com.velravik.video.player.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.velravik.superapp.R;

public class CloudPurchaseDialog {

    private Context context;
    private AlertDialog alertDialog;
    private ImageView close;
    private Button assurance;
    private Button cloud;
    private View nvrSecurityView;
    /**
     * Package-private and read only when the dialog dismisses; while it is null, dismissals are
     * not forwarded.
     */
    DialogInterface.OnDismissListener onDismissListener;

    public CloudPurchaseDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        // initView of dialog
        View view = LayoutInflater.from(context).inflate(R.layout.layout_purchase_dialog, null);
        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        initView(view);
        // Default close behaviour. A later setCancelListener call replaces it, because a view
        // holds a single click listener.
        setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // Registered once here and delegates to the field, so callers can swap their listener
        // without re-registering on the dialog.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }
        });
    }

    private void initView(View view) {
        close = (ImageView) view.findViewById(R.id.close);
        assurance = (Button) view.findViewById(R.id.assurance);
        cloud = (Button) view.findViewById(R.id.cloud_buy);
        nvrSecurityView = view.findViewById(R.id.nvr_security_service_layout);
    }

    /**
     * Works only once init has found close, which the constructor guarantees; returns this for
     * chaining.
     */
    public CloudPurchaseDialog setCancelListener(View.OnClickListener listener) {
        close.setOnClickListener(listener);
        return this;
    }

    /**
     * GONE removes the section from layout entirely instead of just hiding it.
     */
    public void hideNvrSecurityView() {
        nvrSecurityView.setVisibility(View.GONE);
    }

    /**
     * Same window setup as elsewhere: full opacity and a transparent ColorDrawable background
     * before showing.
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
     * AlertDialog cancel also dismisses, so this path reaches the forwarded dismiss listener too.
     */
    public void cancel() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }

    /**
     * Visibility is set here, so the button appears whenever a handler is attached; returns this
     * for chaining.
     */
    public CloudPurchaseDialog setOnAssuranceClick(View.OnClickListener listener) {
        assurance.setVisibility(View.VISIBLE);
        assurance.setOnClickListener(listener);
        return this;
    }

    /**
     * Like the assurance setter: makes the cloud button visible, attaches the handler and returns
     * this.
     */
    public CloudPurchaseDialog setOnCloudClick(View.OnClickListener listener) {
        cloud.setVisibility(View.VISIBLE);
        cloud.setOnClickListener(listener);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }
}
