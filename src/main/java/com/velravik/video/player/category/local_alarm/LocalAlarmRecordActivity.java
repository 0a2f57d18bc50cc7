/*
 * Hosts a CloudAndSdFragment for one device's alarm or local record, passing the launch extras
 * through to it. A caller starts it with one of the two static starters, either with a channel and
 * push message or with a file path. onCreate then binds the views, copies the extras into fields
 * in initData, hides the unused title icons, and finally builds the fragment from those same
 * fields. On rotation the title bar is shown in portrait and hidden for fullscreen in landscape.
 */
package com.velravik.video.player.category.local_alarm;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.superapp.R;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.cloud_sd.CloudAndSdFragment;
import com.velravik.video.player.constant.VideoDataType;

public class LocalAlarmRecordActivity extends VideoBaseActivity {



    String device_id;
    /**
     * Stays IPC unless the device cache holds an entry for device_id; initData then overwrites it.
     */
    ProductType productType = ProductType.IPC;

    /**
     * 消息记录
     */
    PushMsg pushMsg;

    VideoDataType dataType;

    String file_path;

    /**
     * Defaults to 1 because the file-path starter never puts a channel extra.
     */
    int channel = 1;

    @BindView(R.id.video_title_bar)
    RelativeLayout videoTitleBar;
    @BindView(R.id.video_title_divider)
    View title_divider;
    @BindView(R.id.image_left_video)
    ImageView imageLeftVideo;
    @BindView(R.id.image_right_first)
    ImageView imageRightFirst;
    @BindView(R.id.image_right_second)
    ImageView imageRightSecond;
    @BindView(com.velravik.video.player.R.id.title)
    public TextView title;

    /**
     * Starter for message-based playback; the extra keys must match the ones initData reads back.
     */
    public static void startActivity(Context context, String device_id, int channel, VideoDataType dataType, PushMsg pushMsg) {
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        intent.putExtra("data_type", dataType);
        intent.putExtra("push_msg", pushMsg);
        intent.putExtra("channel", channel);
        intent.setClass(context, LocalAlarmRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starter for a stored file; channel is left out, so getIntExtra in initData falls back to 1.
     */
    public static void startActivity(Context context, String device_id, VideoDataType dataType, String file_path) {
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        intent.putExtra("data_type", dataType);
        intent.putExtra("file_path", file_path);
        intent.setClass(context, LocalAlarmRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_main);
        // Binding must come before initView, which dereferences the bound icons.
        ButterKnife.bind(this);
        // initData has to run before initFragment, because the fragment arguments are copied from
        // the fields it fills.
        initData();
        initView();
        initFragment();
    }


    private void initView() {
        imageRightFirst.setVisibility(View.GONE);
        imageRightSecond.setVisibility(View.GONE);

    }

    /**
     * 获取传递过来的数据并处理
     */
    private void initData() {

        device_id = getIntent().getStringExtra("device_id");
        dataType = (VideoDataType) getIntent().getSerializableExtra("data_type");
        pushMsg = (PushMsg) getIntent().getSerializableExtra("push_msg");
        file_path = getIntent().getStringExtra("file_path");

        channel = getIntent().getIntExtra("channel", 1);

        Device device = DeviceCache.getInstance().getDevice(device_id);
        if (null != device) {
            // Reads only the first entry of the device's product type list.
            productType = device.getProductTypes().get(0);
        }
    }

    /**
     * The bundle keys mirror the intent keys, so the fragment sees the same device_id, data_type,
     * push_msg, file_path and channel.
     */
    private void initFragment() {
        Fragment fragment = new CloudAndSdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device_id);
        bundle.putSerializable("data_type", dataType);
        bundle.putSerializable("push_msg", pushMsg);
        bundle.putString("file_path", file_path);
        bundle.putInt("channel", channel);
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction().replace(R.id.video_main, fragment);
        // commitAllowingStateLoss lets the replace go through even if state has already been
        // saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation from the current resources rather than from newConfig.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            videoTitleBar.setVisibility(View.VISIBLE);
            title_divider.setVisibility(View.VISIBLE);
            cancelFullScreen(this);
        } else {
            videoTitleBar.setVisibility(View.GONE);
            title_divider.setVisibility(View.GONE);
            setFullScreen(this);
        }
    }

    @OnClick({R.id.image_left_video, R.id.image_right_first, R.id.image_right_second})
    public void onClick(View v) {
        int id = v.getId();
        // Only the left back icon reacts; the two right icons are bound here but hidden in
        // initView.
        if (id == R.id.image_left_video) {
            doBack();
        }
    }

}
