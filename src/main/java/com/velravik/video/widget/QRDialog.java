/*
 * Dialog that shows a QR code with a header image, a name line, an account ID and a tip. Callers
 * must call createQrDialog to inflate the layout and bind the views before setQrInfo or hideHead,
 * which use those views. setQrInfo chooses the family or member text and header by type, encodes
 * the account and type as JSON, and renders a 256 by 256 QR bitmap that is set on the image view
 * through a posted task. Any touch on the dialog dismisses it.
 */
package com.velravik.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.superapp.R;
import com.velravik.video.util.QRCreateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QRDialog extends Dialog {
    private Context mContext;
    /**
     * A type equal to 2 selects the family tip and default header in setQrInfo; any other value
     * takes the member branch.
     */
    private final int FAMILY_TYPE = 2;
    private Bitmap QRbitmap;
    private ImageView mHead;
    private ImageView QrPicture;
    private TextView usernameTV;
    private TextView accountTV;
    private TextView qrTipTv;
    private int type;

    public QRDialog(Context context) {
        super(context, R.style.dialog_style);
        mContext = context;
    }

    public QRDialog hideHead() {
        mHead.setVisibility(View.GONE);
        return this;
    }

    public QRDialog setQrInfo(String mAlias, String account, int type) {
        this.type = type;
        // The alias is joined directly with the title string resource, with no separator added.
        usernameTV.setText(mAlias + getContext().getString(R.string.people_qr_title));
        accountTV.setText("ID: " + account);
        if (type == FAMILY_TYPE) {
            qrTipTv.setText(R.string.family_qr_tip);
            mHead.setImageResource(R.drawable.default_header);
        } else {
            // The header is filled from the cached current user's photo URL, loaded
            // asynchronously.
            loadLocalPic(account);
            qrTipTv.setText(R.string.member_qr_tip);
        }
        // Example: account "abc" with type 1 encodes as {"qr_type":1,"qr_content":"abc"} before
        // being drawn.
        creatQR(setQrJson(account, type));
        return this;
    }

    public String setQrJson(String qrContent, int type) {
        JSONObject userQrJson = new JSONObject();
        try {
            userQrJson.put("qr_type", type);
            userQrJson.put("qr_content", qrContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userQrJson.toString();
    }

    private void loadFamilyPic(String uri) {
        Glide.with(mContext).load("file://"+uri)
                .apply(new RequestOptions()
                        .error(R.drawable.default_header)
                        .placeholder(R.drawable.default_header))
                .transition(new DrawableTransitionOptions().crossFade())
                .into(mHead);
    }

    private void loadLocalPic(String account) {
        // Uses the application context, and the target sets the bitmap only on success, so a
        // failed load leaves whatever header was already shown.
        Glide.with(VelravikApplication.mContext).asBitmap()
                .load(UserCache.getCache().getUser().getPhotoUrl())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mHead.setImageBitmap(resource);
                    }
                });
    }

    public QRDialog createQrDialog() {
        View view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_display_qrmar, null);
        mHead = (ImageView) view.findViewById(R.id.qr_head);
        QrPicture = (ImageView) view.findViewById(R.id.qr_display_mar);
        usernameTV = (TextView) view.findViewById(R.id.qr_username);
        accountTV = (TextView) view.findViewById(R.id.qr_account);
        qrTipTv = (TextView) view.findViewById(R.id.qr_tip);
        // An empty drawable replaces the window's default background around the inflated content.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setContentView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void creatQR(String username) {
        // The bitmap is built on the calling thread at 256 by 256 pixels.
        QRbitmap = QRCreateUtil.CreateQRImage(username, 256, 256);
        // The posted task reads the field when it runs, so a second call before it runs shows only
        // the newer bitmap.
        QrPicture.post(new Runnable() {
            @Override
            public void run() {
                QrPicture.setImageBitmap(QRbitmap);
            }
        });
    }

    /**
     * Every touch is consumed, and if the dialog is showing it is dismissed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (isShowing())
            dismiss();
        return true;
    }
}
