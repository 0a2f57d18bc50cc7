/*
 * Shows a dialog with an image, a text field for a name and OK and Cancel buttons, and passes each
 * button press to one registered listener together with the field's current text. A caller can
 * build it with create, then chain onDialogClick and setImage, since both return the same dialog.
 * The dialog itself never dismisses on a click, so the listener decides whether to close it. With
 * no listener registered, clicks do nothing.
 */
package com.velravik.video.player.psp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.VelravikApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velravik.superapp.R;

public class SetPspDialog extends Dialog implements View.OnClickListener {

    TextView message;

    Button ok;

    Button cancel;

    private OnDialogClickListener onDialogClickListener;

    ImageView imgPsp;
    EditText edtPspName;

    public interface OnDialogClickListener {
        void onDialogClick(SetPspDialog dialog,
                           View view, SetPspDialog.BUTTON button, String PspName);
    }

    public static SetPspDialog create(Context context) {
        return new SetPspDialog(context);
    }

    /**
     * Inflates the layout without a parent, so the wrap-content params passed to setContentView
     * size the content. The transparent window background and wrap-content window width let the
     * layout's own shape show instead of the theme's frame.
     */
    public SetPspDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View mView = getLayoutInflater().inflate(R.layout.set_psp_dialog_layout, null);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(mView, mLayoutParams);
        initView(mView);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public enum BUTTON {
        OK,
        CANCEL
    }

    /**
     * The buttons are looked up through Dialog.findViewById, which only works because the
     * constructor has already set the content view before this runs.
     */
    private void initView(View mView){
        imgPsp = mView.findViewById(R.id.img_psp_dialog);
        edtPspName = mView.findViewById(R.id.et_psp_name);
        message = mView.findViewById(R.id.velravik_info_dialog_message);
        cancel = (Button) findViewById(R.id.velravik_info_dialog_cancel_btn);
        ok = (Button) findViewById(R.id.velravik_info_dialog_ok_btn);

        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.velravik_info_dialog_ok_btn){
            onClickOk();
        }else if(v.getId() == R.id.velravik_info_dialog_cancel_btn){
            onClickCancel();
        }
    }

    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    public SetPspDialog onDialogClick(OnDialogClickListener listener) {
        this.onDialogClickListener = listener;
        return this;
    }

    public SetPspDialog setImage(String url) {
        Glide.with(VelravikApplication.get())
                .asBitmap()
                .load("file://" + url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        imgPsp.setImageBitmap(resource);
                    }
                });
        return this;
    }

    /**
     * Reads the name text at click time, so the listener gets whatever is typed at that moment,
     * possibly an empty string.
     */
    void onClickOk() {
        if (null != onDialogClickListener) {
            onDialogClickListener.onDialogClick(SetPspDialog.this, ok, BUTTON.OK, edtPspName.getText().toString());
        }
    }

    void onClickCancel() {
        if (null != onDialogClickListener) {
            onDialogClickListener.onDialogClick(SetPspDialog.this, cancel, BUTTON.CANCEL, edtPspName.getText().toString());
        }
    }
}
