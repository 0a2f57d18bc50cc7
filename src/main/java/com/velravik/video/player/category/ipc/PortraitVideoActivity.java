/*
 * Shows one device's doorbell-style video screen. The static launchers put the device id and
 * origin codes into an Intent. onCreate then binds the views, reads the cached Device, styles the
 * title bar and fills a three-item popup. After that it places a DoorBellFragment and, for devices
 * that are not portrait-type, a WarningMessageFragment beside it. Title-bar clicks and popup items
 * lead to the share, message and settings screens. Orientation changes switch between full screen
 * and the normal layout, and back in landscape first returns to portrait.
 */
package com.velravik.video.player.category.ipc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.message.WarningMessageFragment;
import com.velravik.video.player.category.VideoBaseActivity;
import com.velravik.video.player.category.doorbell.DoorBellFragment;
import com.velravik.video.player.category.doorbell.view.ActionItem;
import com.velravik.video.player.category.doorbell.view.TitlePopup;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;

/**
 * Implements the popup listener so that onItemClick receives the positions of the items added in
 * initPopup.
 */
public class PortraitVideoActivity extends VideoBaseActivity implements TitlePopup .OnItemOnClickListener{

    @BindView(R.id.image_left_video) ImageView imageLeftVideo;
    @BindView(com.velravik.video.player.R.id.title) TextView title;
    @BindView(R.id.image_right_first) ImageView imageRightFirst;
    @BindView(R.id.image_right_second) ImageView imageRightSecond;
    @BindView(R.id.door_bell_fragment) RelativeLayout doorBellFragment;
    @BindView(R.id.door_bell_message_fragment) RelativeLayout doorBellMessageFragment;
    @BindView(R.id.video_title_bar) public RelativeLayout titleLayout;
    @BindView(R.id.bell_base_layout) RelativeLayout bellBaseLayout;

    /**
     * Read from the Intent in initData and passed to the message fragment, the settings screen and
     * the message screen.
     */
    String device_id;
    /**
     * Loaded once in initData; onResume, initView, onClick and shareDevice all use this object
     * instead of asking the cache again.
     */
    Device device;
    boolean isTitleDisappear = false;
    /**
     * Static, so every instance shares the value written in initData, and it keeps the value after
     * the screen closes; initView compares it to 2000 and initFragment passes it to the video
     * fragment.
     */
    public static int from;
    /**
     * 0 when opened from the device list, 2 otherwise; 2 is also the default when the extra is
     * absent.
     */
    int fromList;

    private TitlePopup titlePopup;

    protected final int SCREEN_TOP = 0;
    protected final int SCREEN_BOTTOM = 1;
    protected final int SCREEN_RIGHT = 2;

    /**
     * Sets from_list to 0 for a list launch and 2 otherwise; it sets no "from" extra, so initData
     * reads -1 for it.
     */
    public static void startPlayingActivity(Context context, String device_id, boolean isFromList) {
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        intent.putExtra("from_list", isFromList? 0 : 2);
        intent.setClass(context, PortraitVideoActivity.class);
        context.startActivity(intent);
    }
    /**
     * Sets only "from", so initData falls back to 2 for from_list.
     */
    public static void startPlayingActivity(Context context, String device_id, int from) {
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        intent.putExtra("from", from);
        intent.setClass(context, PortraitVideoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same extras as the boolean launcher, but the device id serves as the shared-element
     * transition name for view, so the screen animates out of that view; the scene transition call
     * needs API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void startPlayingActivity(Activity context, String device_id,View view, boolean isFromList) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context, view, device_id);
        Intent intent = new Intent(context, PortraitVideoActivity.class);
        intent.putExtra("device_id", device_id);
        intent.putExtra("from_list", isFromList ? 0 : 2);
        context.startActivity(intent, options.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_bell);
        // Views must be bound before initData, which writes the title; initView and initFragment
        // both rely on the device that initData loads.
        ButterKnife.bind(this);
        initData();
        initView();
        initFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the alias from the Device loaded in initData each time the screen comes back to
        // the front.
        title.setText(device.getAlias());
    }

    private void initData() {
        fromList = getIntent().getIntExtra("from_list", 2);
        device_id = getIntent().getStringExtra("device_id");
        // A single cache lookup by the Intent's id.
        device = DeviceCache.getInstance().getDevice(device_id);
        from = getIntent().getIntExtra("from", -1);
        title.setText(device.getAlias());
    }

    private void initView() {
        // The share icon starts hidden and is shown only for non-portrait devices that the user
        // owns.
        imageRightSecond.setVisibility(View.GONE);
        // Non-portrait devices get a light title bar with dark icons and a visible message panel;
        // portrait devices get white text and icons over a black background.
        if (!DeviceFeatureHelper.isPortrait(device)) {
            doorBellMessageFragment.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.color_F1F2F6));
            title.setTextColor(getResources().getColor(com.bd.update.R.color.color222222));
            imageLeftVideo.setImageResource(R.drawable.return_black);
            imageRightFirst.setImageResource(R.drawable.more);
            if (DeviceHelper.isMyDevice(device)) {
                imageRightSecond.setVisibility(View.VISIBLE);
            }
        } else {
            title.setTextColor(0xFFFFFFFF);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.black_overlay));
            bellBaseLayout.setBackgroundColor(0xFF000000);
            imageRightFirst.setImageResource(R.drawable.more_white);
            imageLeftVideo.setImageResource(R.drawable.return_white);
        }
        // Half the height gap between the title bar and the icon becomes the popup's vertical
        // offset; for example, a 120 px bar and a 60 px icon give 30.
        int diff =  (titleLayout.getHeight() - imageRightFirst.getHeight());
        titlePopup = new TitlePopup(this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titlePopup.setHeightDiff(diff/2);
        titlePopup.setItemOnClickListener(this);
        // When the caller passed 2000 as "from", both the back button and the menu button are
        // hidden.
        if (from == 2000) {
            imageLeftVideo.setVisibility(View.GONE);
            imageRightFirst.setVisibility(View.GONE);
        }
        if (!DeviceFeatureHelper.isPortrait(device)) {
            doorBellMessageFragment.setVisibility(View.VISIBLE);
        }
        initPopup();
    }

    private void initPopup() {
        // 给标题栏弹窗添加子类
        titlePopup.addAction(new ActionItem(this, getString(R.string.main_menu_share), R.drawable.share_white));
        titlePopup.addAction(new ActionItem(this, getString(R.string.main_menu_message), R.drawable.information_white));
        titlePopup.addAction(new ActionItem(this, getString(R.string.action_settings), R.drawable.set_white));
    }

    /**
     * The video fragment always gets the device id, the ONLINE_IPC data type and both origin
     * codes; the message fragment is built on every call but is placed only for non-portrait
     * devices.
     */
    private void initFragment() {
        Fragment videoFragment = new DoorBellFragment();
        Fragment msgFragment = WarningMessageFragment.newInstance(device_id);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device_id);
        bundle.putSerializable("data_type", VideoDataType.ONLINE_IPC);
        bundle.putInt("from", from);
        bundle.putInt("from_list", fromList);
        videoFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.door_bell_fragment, videoFragment);
        if (!DeviceFeatureHelper.isPortrait(device)) {
            fragmentTransaction.replace(R.id.door_bell_message_fragment, msgFragment);
        }
       // commitAllowingStateLoss lets the transaction run even after the activity state has been
       // saved, at the cost of the change not being restored with that state.
       fragmentTransaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.image_left_video, R.id.image_right_first, R.id.image_right_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left_video:
                doBack();
                break;
            case R.id.image_right_first:
                UserCache userCache = UserCache.getCache();
                // && binds before ||. Settings therefore opens when the device is not
                // portrait-type, or when a user cache exists and the owner account differs from
                // the signed-in account (case ignored). A portrait device opens the popup when its
                // owner is viewing it or when the cache is null.
                if (userCache != null
                        && !device.getOwnerAccount().toLowerCase().equals(userCache.getUser().getAccountName().toLowerCase())
                        || !DeviceFeatureHelper.isPortrait(device)) {
                    setting();
                } else {
                    showMenu(view);
                }
                break;
            // Only visible for an owned non-portrait device, as set in initView.
            case R.id.image_right_second:
                shareDevice();
                break;
            default:
                break;
        }
    }

    public void showMenu(View v) {
        // Anchors the popup built in initView to the tapped button.
        titlePopup.show(v);
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        // Positions follow the order of the addAction calls in initPopup.
        switch (position) {
            case 0:
                shareDevice();
                break;
            case 1:
                message();
                break;
            case 2:
                setting();
                break;
            default:
                break;
        }
    }

    private void message() {
        WarningMessageActivity.startActivity(this, device_id);
    }

    private void setting() {
        SettingActivity.toSettingActivity(this, device_id);
    }

    private void shareDevice() {
        // Uses the id stored on the Device object, while message and setting pass the Intent's
        // device_id.
        ShareUtil.judgeShareDevJumpActivity(this, device.getDeviceId());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only explicit portrait or landscape values have an effect; landscape hides the message
        // panel and title bar and goes full screen, and portrait shows both again and leaves full
        // screen.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            doorBellMessageFragment.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            cancelFullScreen(this);
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            doorBellMessageFragment.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
            setFullScreen(this);
        }

    }

    @Override
    public void onBackPressed() {
        // In landscape, back only forces portrait, so leaving the screen from landscape takes two
        // presses.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

}
