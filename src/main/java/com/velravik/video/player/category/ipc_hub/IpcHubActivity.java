/*
 * Hosts the player for one device, swapping fragment_content between a VideoFragment on the left
 * title tab and a HubDetailFragment on the right one. The start helpers pack the device id, a
 * from_list code (0 from the hub list, 2 otherwise) and a mobile-network flag into the intent.
 * onCreate binds views, reads those extras, shows the share button only for the user's own device
 * and then opens the left tab. device_id, checkMobileNet and fragment are inherited from
 * VideoBaseActivity. Rotating to landscape hides the title bar and divider and goes full screen.
 */
package com.velravik.video.player.category.ipc_hub;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.hub.view.HubDetailFragment;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.ipc.VideoFragment;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.view.ClickImageView;
import com.velravik.video.widget.titleswitch.OnTitleSwitchListener;
import com.velravik.video.widget.titleswitch.TitleSwitch;
import com.velravik.video.widget.titleswitch.TitleSwitchState;

/**
 * 适用IPC直连，以及访问hub下属设备
 *
 */

public class IpcHubActivity extends VideoBaseActivity
        implements OnTitleSwitchListener {

    /**
     * Filled by ButterKnife.bind in onCreate and set to null again by the binding's unbind.
     */
    @BindView(R.id.title_switch)
    public TitleSwitch mTitleSwitch;

    @BindView(R.id.image_left_video)
    public ImageView mBackBtn;

    @BindView(R.id.imgbtn_settings)
    public ImageView mSettingsBtn;


    @BindView(R.id.title_layout)
    RelativeLayout mTitleLayout;


    @BindView(R.id.layout_video_divider)
    View mDivider;

    @BindView(R.id.image_right_second)
    ClickImageView imgshare;

    private FragmentManager mFm;
    /**
     * The fragment now shown; settings clicks are ignored while it is null.
     */
    private Fragment mCurrentFragment;

    private HubDetailFragment mHubFragment;
    /**
     * 0 when opened from the hub list, 2 otherwise, defaulting to 2 when the extra is absent.
     */
    int from;

    public static void startActivity(Context context, String deviceId, boolean isFromHubList, boolean checkMobileNet) {
        Intent it = new Intent(context, IpcHubActivity.class);
        it.putExtra("device_id", deviceId);
        it.putExtra("from_list", isFromHubList ? 0 : 2);
        it.putExtra("check_mobile_net", checkMobileNet);
        context.startActivity(it);
    }


    /**
     * The scene transition uses the given view as a shared element named by device_id and needs
     * API 21.
     */
    @TargetApi(21)
    public static void startPlayingActivity(Activity context, String device_id, View view, boolean isFromHubList, boolean checkMobileNet) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context, view, device_id);
        Intent intent = new Intent(context, IpcHubActivity.class);
        intent.putExtra("from_list", isFromHubList ? 0 : 2);
        intent.putExtra("check_mobile_net", checkMobileNet);
        intent.putExtra("device_id", device_id);
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ipc_hub);
        // Binding must come before initDatas, which sets the share button's visibility.
        ButterKnife.bind(this);
        initDatas();
        initViews();
        changeTitleState(TitleSwitchState.LEFT_SELECTED);
    }


    /**
     * get需要播放的设备信息
     */
    private void initDatas() {
        from = getIntent().getIntExtra("from_list", 2);
        device_id = getIntent().getStringExtra("device_id");
        checkMobileNet = getIntent().getBooleanExtra("check_mobile_net", true);
        mFm = getSupportFragmentManager();

        // INVISIBLE rather than GONE keeps the button's space in the title layout.
        if(DeviceHelper.isMyDevice(DeviceCache.getInstance().getDevice(device_id))){
            imgshare.setVisibility(View.VISIBLE);
        }else{
            imgshare.setVisibility(View.INVISIBLE);
        }
    }

    private void initViews() {
        mTitleSwitch.setOnTitleSwitchListener(this);
    }

    @OnClick(R.id.image_left_video)
    void onClickBack() {
        doBack();
    }

    @OnClick(R.id.imgbtn_settings)
    void onClickSettings() {
        if (mCurrentFragment == null) {
            return;
        }
        SettingActivity.toSettingActivity(this, device_id);
    }

    @OnClick(R.id.image_right_second)
    void onClickShare() {
        ShareUtil.judgeShareDevJumpActivity(this, device_id);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the title bar and leaves full screen; any other orientation hides it
        // and enters full screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mTitleLayout.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            cancelFullScreen(this);
        } else {
            mTitleLayout.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            setFullScreen(this);
        }
    }

    private void changeTitleState(TitleSwitchState state) {
        if (state == TitleSwitchState.LEFT_SELECTED) {
            // The video fragment is built once; on later visits its from_list argument is
            // overwritten with 2, so a 0 from the hub list applies only to the first display.
            if (fragment == null) {
                fragment = new VideoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("device_id", device_id);
                bundle.putInt("from_list", from);
                bundle.putSerializable("data_type", VideoDataType.IPC_HUB);
                bundle.putBoolean("check_mobile_net", checkMobileNet);
                fragment.setArguments(bundle);
            } else {
                fragment.getArguments().putInt("from_list", 2);
            }
            // commitAllowingStateLoss lets the switch happen even after the activity's state was
            // saved, rather than throwing.
            mFm.beginTransaction().replace(R.id.fragment_content, fragment).commitAllowingStateLoss();
            mCurrentFragment = fragment;

        } else if (state == TitleSwitchState.RIGHT_SELECTED) {
            // Created once and reused on each switch to the right tab.
            if (mHubFragment == null) {
                mHubFragment = HubDetailFragment.newInstance(device_id);
            }
            mFm.beginTransaction().replace(R.id.fragment_content, mHubFragment).commitAllowingStateLoss();
            mCurrentFragment = mHubFragment;
        }
    }

    @Override
    public void onTitleSwitch(TitleSwitchState state) {
        changeTitleState(state);
    }
}
