/*
 * Shows fixed help text. The title bar gets the help title and a back button that finishes the
 * page, and the body text comes from a string resource.
 */
package com.velravik.video.settings.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;

/**
 * Help page of the app settings (shown on Chinese systems only, see SettingsActivity).
 */
public class HelpAndFeedBackActivity extends BaseActivity {

    /**
     * Lets a caller open the page with only a Context and no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HelpAndFeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        // The title and the back button sit inside the title bar, so they are looked up from that
        // view.
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.help_feedback);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_help_content)).setText(R.string.help_feedback_content);
    }
}
