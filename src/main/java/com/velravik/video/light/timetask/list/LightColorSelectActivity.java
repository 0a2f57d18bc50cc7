/*
 * Full-screen color picker. It receives a starting int color under "color", and updates mColor and
 * the CircleColorView preview while the user presses or drags on the LightSelectView. Both the
 * title back button and the system back key go through onBackPressed, which always reports
 * RESULT_OK with the current color, even if it was never changed.
 */
package com.velravik.video.light.timetask.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.superapp.R;
import com.velravik.video.base.context.BaseActivity;
import com.velravik.video.light.LightSelectView;
import com.velravik.video.view.CircleColorView;

public class LightColorSelectActivity extends BaseActivity {

    @BindView(R.id.light_color_select_lsv)
    LightSelectView mSelectColorView;
    @BindView(R.id.light_color_show_ccv)
    CircleColorView mColorView;

    private int mColor;

    public static void startActivity(Activity activity, int requestCode, int color) {
        Intent intent = new Intent(activity, LightColorSelectActivity.class);
        intent.putExtra("color", color);

        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light_color_select);
        ButterKnife.bind(this);
        // loadIntent must run before initView so that the preview first shows the passed color; a
        // missing color extra gives 0.
        loadIntent();
        initView();
    }

    private void initView() {
        mSelectColorView.setOnColorGetCallback(new LightSelectView.OnColorGetCallback() {
            // Releasing the touch leaves mColor as it was set by the last down or move event.
            @Override
            public void onTouchUp(LightSelectView view, float x, float y, int color) {

            }

            @Override
            public void onTouching(LightSelectView view, float x, float y, int color) {
                mColor = color;
                onGetColor();
            }

            @Override
            public void onTouchDown(LightSelectView view, float x, float y, int color) {
                mColor = color;
                onGetColor();
            }
        });

        // Shows the starting color before any touch happens.
        onGetColor();
    }

    private void onGetColor() {
        mColorView.setColor(mColor);
    }

    private void loadIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            mColor = intent.getIntExtra("color", 0);
        }
    }

    @OnClick(R.id.velravik_light_title_back)
    void onClickBack() {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("color", mColor);
        setResult(RESULT_OK, intent);
        finish();
    }
}
