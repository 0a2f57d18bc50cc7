/*
 * Shows a toggle for message push and keeps it in step with the presenter. On create it asks for
 * the current status, which comes back through onGetPushStatus. Flipping the toggle sends the new
 * status through setMsgPushStatus. onSetPushStatus receives text to show to the user.
 */
package com.velravik.video.settings.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvotra.toggle.SmoothToggleButton;
import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.settings.system.presenter.MessagePushPresenterImpl;
import com.velravik.video.settings.system.view.MessagePushView;
import com.velravik.video.util.ToastUtil;

/**
 * Switches the account's message push on or off.
 */
public class MessagePushActivity extends BaseActivity implements MessagePushView {

    private SmoothToggleButton mToggle;
    private MessagePushPresenterImpl mPresenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MessagePushActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_push);
        View titleBar = findViewById(R.id.titlebar);
        ((TextView) titleBar.findViewById(R.id.tv_titlebar_title)).setText(R.string.message);
        titleBar.findViewById(R.id.img_titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter is created before the toggle listener is set and before the first fetch,
        // since both of them call it.
        mPresenter = new MessagePushPresenterImpl(this);
        mToggle = (SmoothToggleButton) findViewById(R.id.toggle_message_push);
        mToggle.setOnToggleSwitchListener(new SmoothToggleButton.OnToggleSwitchListener() {
            @Override
            public void onSwitch(View v, boolean status) {
                mPresenter.setMsgPushStatus(status);
            }
        });
        // Until this answer arrives, the toggle keeps whatever state the layout gave it.
        mPresenter.getMsgPushStatus();
    }

    @Override
    public void onSetPushStatus(String err) {
        ToastUtil.showToast(getApplicationContext(), err);
        // The switch goes back to the state the server holds.
        mPresenter.getMsgPushStatus();
    }

    @Override
    public void onGetPushStatus(boolean enable) {
        // Runs after the first fetch and again after the refetch that follows onSetPushStatus.
        mToggle.setChecked(enable);
    }
}
