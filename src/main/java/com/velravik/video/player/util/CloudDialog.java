package com.velravik.video.player.util;

import android.content.Context;

/**
 * The cloud-storage offer shown over the player (tip.CloudDialog's picture); tapping the picture
 * means "try it".
 */
public class CloudDialog extends com.velravik.video.tip.CloudDialog {

    /**
     * Only onTryClick is wired by this class; dismiss is never called here.
     */
    public interface OnCloudDialogClickListener {
        void onTryClick();

        void dismiss();
    }

    public CloudDialog(Context context) {
        super(context);
    }

    /**
     * listener must be non-null, because it is called without a check when the picture is tapped.
     */
    public void setOnCloudDialogClickListener(final OnCloudDialogClickListener listener) {
        setOnBindClickListener(new OnBindClickListener() {
            @Override
            public void onBindClick() {
                listener.onTryClick();
            }
        });
    }
}
