/*
 * Shows a full-width sheet of six third-party login entries plus a cancel button, and reports
 * which one was tapped to a single registered listener. Every entry view and the cancel button
 * send their clicks to onClick. That method routes the cancel id to onClickCancel and every other
 * id to onClickThirdLogin. There the id is matched against the six provider ids and forwarded with
 * the tapped view and its BUTTON value. The dialog never dismisses itself; the listener decides.
 */
package com.velravik.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.velravik.superapp.R;

public class ThirdLoginDialog extends Dialog implements View.OnClickListener {

    /**
     * One container per provider; each container is the click target, and its id identifies the
     * provider.
     */
    RelativeLayout weixinRl, qqRl, weiboRl, twitterRl, googleRl, facebookRl;
    Button cancel;

    /**
     * CANCEL plus one value per provider, so the listener can switch on the enum instead of on
     * view ids.
     */
    public enum BUTTON {
        CANCEL,
        WEIXIN,
        QQ,
        WEIBO,
        TWITTER,
        GOOGLE,
        FACEBOOK
    }

    private OnDialogClickListener onDialogClickListener;

    public interface OnDialogClickListener {
        void onDialogClick(ThirdLoginDialog dialog, View v, BUTTON b);
    }

    void onClickCancel() {
        // With no listener set, the tap is ignored.
        if (onDialogClickListener != null) {
            onDialogClickListener.onDialogClick(this, cancel, BUTTON.CANCEL);
        }
    }

    /**
     * An id matching none of the six is dropped silently, and with no listener set no id does
     * anything.
     */
    void onClickThirdLogin(int id) {
        if (onDialogClickListener != null) {
            if (id == R.id.btn_weixin) {
                onDialogClickListener.onDialogClick(this, weixinRl, BUTTON.WEIXIN);
            } else if (id == R.id.btn_qq) {
                onDialogClickListener.onDialogClick(this, qqRl, BUTTON.QQ);
            } else if (id == R.id.btn_weibo) {
                onDialogClickListener.onDialogClick(this, weiboRl, BUTTON.WEIBO);
            } else if (id == R.id.btn_twitter) {
                onDialogClickListener.onDialogClick(this, twitterRl, BUTTON.TWITTER);
            } else if (id == R.id.btn_google) {
                onDialogClickListener.onDialogClick(this, googleRl, BUTTON.GOOGLE);
            } else if (id == R.id.btn_facebook) {
                onDialogClickListener.onDialogClick(this, facebookRl, BUTTON.FACEBOOK);
            }
        }
    }

    public ThirdLoginDialog(Context context) {
        super(context, R.style.common_dialog_style);
        final View layout = getLayoutInflater().inflate(R.layout.third_login_dialog_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(layout, layoutParams);
        initView(layout);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // After setContentView, the window's own width is set to MATCH_PARENT so the sheet spans
        // the screen.
        WindowManager.LayoutParams mWindowP = getWindow().getAttributes();
        mWindowP.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(mWindowP);
    }

    public static ThirdLoginDialog create(Context context) {
        return new ThirdLoginDialog(context);
    }

    @Override
    public void onClick(View view) {
        // Cancel uses the info dialog's cancel button id, so this layout has to contain that id;
        // initView depends on it too.
        if (view.getId() == R.id.velravik_info_dialog_cancel_btn) {
            onClickCancel();
        } else {
            onClickThirdLogin(view.getId());
        }
    }

    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    public ThirdLoginDialog onDialogClick(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        return this;
    }

    /**
     * The six providers are looked up in the inflated layout, and cancel through the dialog; the
     * latter works because setContentView ran first.
     */
    private void initView(View view) {
        weixinRl = (RelativeLayout) view.findViewById(R.id.btn_weixin);
        qqRl = (RelativeLayout) view.findViewById(R.id.btn_qq);
        weiboRl = (RelativeLayout) view.findViewById(R.id.btn_weibo);
        twitterRl = (RelativeLayout) view.findViewById(R.id.btn_twitter);
        googleRl = (RelativeLayout) view.findViewById(R.id.btn_google);
        facebookRl = (RelativeLayout) view.findViewById(R.id.btn_facebook);
        cancel = (Button) findViewById(R.id.velravik_info_dialog_cancel_btn);
        weixinRl.setOnClickListener(this);
        qqRl.setOnClickListener(this);
        weiboRl.setOnClickListener(this);
        twitterRl.setOnClickListener(this);
        googleRl.setOnClickListener(this);
        facebookRl.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }
}
