/*
 * Shows a static screen from the activity_know_more layout, whose only action is the back button
 * that closes it. startActivity is the entry point. ButterKnife.bind connects title_back to
 * onClickBack once the layout is set.
 */
package com.velravik.video.adddevice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;

/**
 * Explains the Wi-Fi requirements of device setup (2.4 GHz network, password, distance).
 */
public class KnowMoreActivity extends BaseActivity {

    /**
     * No new-task flag is added, so callers pass an Activity context.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, KnowMoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_know_more);
        // Binding must follow setContentView, or title_back would not be found.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.title_back)
    void onClickBack() {
        finish();
    }
}
