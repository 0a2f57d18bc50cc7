/*
 * Abstract Dialog base that only fixes the common dialog style for subclasses.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;

import com.velravik.superapp.R;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }


}
