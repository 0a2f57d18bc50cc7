/*
 * Fills the about page. The shared title bar gets the about title and a back button that finishes
 * the page. The version label shows the version word, a space and the installed versionName.
 */
package com.velravik.video.settings.system;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;

/**
 * About page: app name and installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.about);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String version = "";
        try {
            // Reads this app's own package info. If the lookup fails, version stays empty and the
            // label ends with a lone space.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.version) + " " + version);
    }
}
