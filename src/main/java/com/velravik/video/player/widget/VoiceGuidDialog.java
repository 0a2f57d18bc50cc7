/*
 * Shows a dialog listing the voice assistants a device supports and offers to open the voice
 * control guide. On construction it looks up the device in DeviceCache by id, maps each voice
 * ability entry to a localized name, joins the names with commas and inserts them into a formatted
 * tip. Cancel closes the dialog, while confirm starts VoiceControlGuideActivity for the same
 * device id and does not close the dialog.
 */
package com.velravik.video.player.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.VelravikApplication;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.superapp.R;
import com.velravik.video.settings.VoiceControlGuideActivity;

import java.util.List;

public class VoiceGuidDialog {

    private Context context;
    private AlertDialog alertDialog;
    private Button cancel;
    private Button confirm;
    /**
     * Device id used both for the cache lookup and for the guide activity.
     */
    String mDeviceId;
    // ui
    private TextView voice_guide_tip;

    public VoiceGuidDialog(Context context, String deviceId) {
        this.context = context;
        mDeviceId = deviceId;
        init();
    }

    private void init() {
        // initView of dialog
        View view = LayoutInflater.from(context).inflate(R.layout.layout_voice_guide, null);
        alertDialog = new AlertDialog.Builder(context)
                .setView(view)
                .create();
        initView(view);
        setListener();
    }

    private void initView(View view) {
        cancel = (Button)view.findViewById(R.id.velravik_info_dialog_cancel_btn);
        confirm = (Button)view.findViewById(R.id.velravik_info_dialog_ok_btn);
        voice_guide_tip = (TextView)view.findViewById(R.id.voice_guide_tip);
        // The lookup runs during construction, and the device and its voice ability list are
        // dereferenced directly, so both must be non-null when the dialog is built.
        Device mDevice = DeviceCache.getInstance().getDevice(mDeviceId);
        List<String> voiceAbilityList = mDevice.getVoiceAbilityList();
        StringBuilder voiceAbilityString = new StringBuilder();
        String voice;
        // Each recognised type appends its name and a comma. An unrecognised type keeps voice
        // empty but still appends a comma: for example, alexa followed by an unknown type builds
        // the Alexa name plus ",," and then ends with a single trailing comma after trimming.
        for (String type : voiceAbilityList) {
            // Reset on every pass so a name from the previous entry never carries over.
            voice = "";
            if ("alexa".equals(type)) {
                voice = context.getString(R.string.alexa);
            } else if ("gassist".equals(type)) {
                voice = context.getString(R.string.google_assistant);
            } else if ("tmall".equals(type)) {
                // tmall adds nothing, not even a separator, unless the current country's phone
                // code equals "86".
                if (!VelravikApplication.currentCountryCode.getPhoneCode().equals("86")) {
                    continue;
                }
                voice = context.getString(R.string.tmall_genie);
            } else if ("iflytek".equals(type)) {
                voice = context.getString(R.string.iflytek);
            } else if ("rest".equals(type)) {
                voice = context.getString(R.string.rest);
            }

            voiceAbilityString.append(voice).append(",");
        }
        // drop the trailing separator
        if (voiceAbilityString.length() > 0) {
            // Removes only the final comma: entries a and b build "a,b," and become "a,b". With an
            // empty list nothing is removed, and the tip receives an empty string.
            voiceAbilityString.deleteCharAt(voiceAbilityString.length()-1);
        }
        // The joined names are the format argument of the voice_guide_tip string resource.
        voice_guide_tip.setText(context.getString(R.string.voice_guide_tip, voiceAbilityString));
    }

    private void setListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the guide without cancelling, so the dialog remains on screen behind the
                // new activity.
                VoiceControlGuideActivity.startActivity(context, mDeviceId);
            }
        });
    }


    /**
     * Full opacity and a transparent ColorDrawable background, so only the inflated layout shows.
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
     * Only cancels while showing; calling it on a hidden dialog does nothing.
     */
    public void cancel() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.cancel();
        }
    }
}
