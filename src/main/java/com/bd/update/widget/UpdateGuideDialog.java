/*
 * Shows an Update in a dialog that touches outside it do not close. Version name, full size,
 * release time and change log are written into text views whose layout text serves as a
 * String.format template. The never-show checkbox and the cancel and install buttons forward
 * straight to the Callback; the dialog neither dismisses itself nor stores anything. A forced
 * update hides the checkbox row, and a non-forced one relabels cancel as show later.
 */
package com.bd.update.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bd.update.R;
import com.bd.update.Update;
import com.bd.update.utils.UpdateHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 显示更新信息 Dialog
 */
public class UpdateGuideDialog extends Dialog {
    /**
     * Pattern used for the release time line.
     */
    public static final String PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";

    public interface Callback {

        public void onInstall(Dialog dialog);

        public void onCancel(Dialog dialog);

        public void onNeverShowChecked(boolean isChecked);

    }

    private Update mUpdate;

    private Callback mCallback;

    /**
     * initViews runs inside the constructor, so mUpdate must be set before it; the callback must
     * be non-null before any control is used.
     */
    public UpdateGuideDialog(Context ctx, Update mUpdate, Callback callback) {
        super(ctx, R.style.common_dialog_style);
        this.mUpdate = mUpdate;
        this.mCallback = callback;
        initViews();
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * The content is the screen width minus 80 pixels wide, for example 1080 px gives 1000 px,
     * with wrapped height.
     */
    private void initViews() {
        setWindowStyle();
        View contentView = getLayoutInflater().inflate(R.layout.dialog_update_guide, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth(getContext()) - 80, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(contentView, params);

        bindViews();
        setCallbacks();
    }

    /**
     * A transparent window background lets the layout's own background show, and MATCH_PARENT
     * removes the default dialog width limit.
     */
    private void setWindowStyle() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public static int screenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * The checkbox listener fires on each toggle with the new state; the button listeners pass
     * this dialog so the callback can dismiss it.
     */
    private void setCallbacks() {
        CheckBox tipsCb = (CheckBox)findViewById(R.id.tipsCb);
        tipsCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCallback.onNeverShowChecked(isChecked);
            }
        });

        Button cancelBtn = (Button)findViewById(R.id.cancelBtn);
        Button installBtn = (Button)findViewById(R.id.installBtn);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onCancel(UpdateGuideDialog.this);
            }
        });
        installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onInstall(UpdateGuideDialog.this);
            }
        });
    }

    private void bindViews() {
        TextView versionTv = (TextView)findViewById(R.id.versionTv);
        // The layout text is the format template, so it needs a placeholder for the argument;
        // bindViews must run only once, as a second pass would format already-filled text.
        String versionStr = String.format(versionTv.getText().toString(), mUpdate.getNew_version_name());
        versionTv.setText(versionStr);

        TextView sizeTv = (TextView)findViewById(R.id.sizeTv);
        String sizeStr = String.format(sizeTv.getText().toString(), mUpdate.getFull_size());
        sizeTv.setText(sizeStr);

        TextView timeTv = (TextView)findViewById(R.id.timeTv);
        // The release time is treated as epoch milliseconds and formatted with PATTERN_YMD_HM.
        String timeStr = String.format(timeTv.getText().toString(), getTimeString(Long.valueOf(mUpdate.getRelease_time()), PATTERN_YMD_HM));
        timeTv.setText(timeStr);

        TextView changeLogTv = (TextView)findViewById(R.id.changeLogTv);
        String changeLogStr = String.format(changeLogTv.getText().toString(), mUpdate.getChange_log());
        changeLogTv.setText(changeLogStr);

        View check_layout = findViewById(R.id.check_layout);
        Button mCancelBtn = (Button)findViewById(R.id.cancelBtn);

        // The two checks are independent: an is_force_update value other than 0 or 1 keeps the
        // checkbox row and the cancel button's layout text.
        if (UpdateHelper.isForceUpdate(mUpdate)) {
            check_layout.setVisibility(View.GONE);
        }
        if (UpdateHelper.isNoneForceUpdate(mUpdate)) {
            mCancelBtn.setText(R.string.show_me_later);
        }

    }

    /**
     * Works any time after construction, because the content view is already set; it only switches
     * the mobile-network warning row between visible and gone.
     */
    public void showUseMobileNetAlert(boolean useMobileNetAlert) {
        LinearLayout mobileNetLayout = (LinearLayout)findViewById(R.id.mobile_network_alert_layout);
        if (useMobileNetAlert) {
            mobileNetLayout.setVisibility(View.VISIBLE);
        } else {
            mobileNetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats in the default time zone and locale; in UTC, epoch 0 gives "1970-01-01 00:00".
     */
    public static String getTimeString(long time, String pattern) {
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        Date date = new Date(time);
        return sf.format(date);
    }
}
