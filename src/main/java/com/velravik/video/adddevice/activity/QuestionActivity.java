/*
 * Shows the add-device FAQ. The back button closes it, and "add again" opens the Wi-Fi setup
 * screen in ConnectionMode.WIFI and closes the FAQ, so pressing back from setup does not return to
 * it. Clicks are wired by ButterKnife.bind after the layout is set.
 */
package com.velravik.video.adddevice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.ConnectionMode;
import com.velravik.video.base.context.BaseActivity;

/**
 * Add-device FAQ; "add again" restarts the Wi-Fi setup.
 */
public class QuestionActivity extends BaseActivity {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QuestionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        // Must run after setContentView so that title_back and tv_readd exist when their clicks
        // are bound.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_back)
    void onClickBack() {
        finish();
    }

    @OnClick(R.id.tv_readd)
    void onClickReAdd() {
        // The setup screen is started before finish, so this screen's context is still valid when
        // the intent is sent.
        WifiSettingActivity.startActivity(this, ConnectionMode.WIFI);
        // Closing here keeps the FAQ off the back stack behind the setup screen.
        finish();
    }
}
