/*
 * A modal dialog that shows a title and a detail text from string resources, with a single OK
 * button that dismisses it. Each constructor inflates the layout and sizes the window to the full
 * screen width with side padding. The dialog cannot be closed by touching outside it. The text
 * setters return the dialog so calls can be chained after createDialog, which uses the
 * dialog_permission style.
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
import android.widget.TextView;

import com.velravik.superapp.R;

/**
 * 分享权限说明
 */

public class SharePermissionDetailDialog extends Dialog {

    private Button mOkBtn;
    private TextView mDetailInfoTv;
    private TextView mTitleTv;


    /**
     * Uses the dialog_permission style through the two-argument constructor.
     */
    public SharePermissionDetailDialog(@NonNull Context context) {
        this(context, R.style.dialog_permission);
        initView();
    }

    public SharePermissionDetailDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected SharePermissionDetailDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Called from every constructor, so the text views exist before either setter is used.
     */
    void initView() {
        View view = getLayoutInflater().inflate(R.layout.dialog_share_permission, null);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mDetailInfoTv = (TextView) view.findViewById(R.id.detail_tv);
        mOkBtn = (Button) view.findViewById(R.id.ok_btn);

        setContentView(view);

        // set dialog width
        Window win = getWindow();
        // The padding is a raw 50 pixels on each side, so the visible margin depends on screen
        // density.
        win.getDecorView().setPadding(50, 0, 50, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Full width together with the padding above gives a dialog that is as wide as the screen
        // minus the side padding, and only as tall as its content.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // Only outside touches are blocked; this call does not change whether the back key can
        // cancel.
        setCanceledOnTouchOutside(false);

        mOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public static SharePermissionDetailDialog createDialog(Context context){
        return new SharePermissionDetailDialog(context);
    }

    /**
     * Takes a string resource id and returns this dialog for chaining.
     */
    public SharePermissionDetailDialog setTitleRes(int titleRes) {
        mTitleTv.setText(titleRes);
        return this;
    }

    public SharePermissionDetailDialog setDetailInfo(int detailInfoRes) {
        mDetailInfoTv.setText(detailInfoRes);
        return this;
    }



}
