/*
 * Shows a fixed cloud promotion image with a close button; tapping the image dismisses the dialog
 * and then notifies an optional bind listener.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velravik.superapp.R;

public class CloudDialog extends Dialog implements View.OnClickListener {

    private ImageView close, content;

    public CloudDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_service_dialog, null);
        setContentView(view);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        close = (ImageView) view.findViewById(R.id.close);
        content = (ImageView) view.findViewById(R.id.content);
        content.setImageDrawable(context.getResources().getDrawable(R.drawable.cloud_popup_bd));

        close.setOnClickListener(this);
        content.setOnClickListener(this);

        // A tap outside closes this dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == close.getId()) {
            dismiss();

        } else if (v.getId() == content.getId()) {
            // Dismiss runs before the callback; with no listener set, the tap only dismisses.
            dismiss();
            if (mOnBindClickListener != null) {
                mOnBindClickListener.onBindClick();
            }
        }
    }

    public interface OnBindClickListener {
        void onBindClick();
    }

    /**
     * Null until setOnBindClickListener is called, and setting it again replaces the previous
     * listener.
     */
    private OnBindClickListener mOnBindClickListener;

    public void setOnBindClickListener(OnBindClickListener onBindClickListener) {
        this.mOnBindClickListener = onBindClickListener;
    }


}
