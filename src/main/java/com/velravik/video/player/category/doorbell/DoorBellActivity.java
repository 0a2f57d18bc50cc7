/*
 * Hosts the live view screen for a doorbell device. It reads a device id from the launch intent,
 * looks that device up in the device cache, and lays out a title bar and a video fragment. When
 * isPortrait reports false for the device, it also adds a message fragment below the video.
 * onCreate runs view binding, initData, initView and initFragment in that order, because each
 * later step reads fields the earlier one fills. The title bar's right button either opens
 * settings directly or shows a three-item popup whose positions map to share, message and
 * settings. Orientation changes toggle the title bar, message pane and full-screen mode, and
 * resize the video container.
 */
package com.velravik.video.player.category.doorbell;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.SuspendManager;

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
import com.velravik.video.player.category.doorbell.view.ActionItem;
import com.velravik.video.player.category.doorbell.view.TitlePopup;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.util.DensityUtil;

/**
 * Receives popup item taps through onItemClick, registered on the popup in initView.
 */
public class DoorBellActivity extends VideoBaseActivity implements TitlePopup.OnItemOnClickListener{
    @BindView(R.id.image_left_video)
	ImageView imageLeftVideo;
    @BindView(com.velravik.video.player.R.id.title)
    TextView title;
    @BindView(R.id.image_right_first)
	ImageView imageRightFirst;
    @BindView(R.id.image_right_second)
    ImageView imageRightSecond;
    /**
     * Id read from the launch intent; used for the cache lookup and passed to both fragments and
     * to the settings and message screens.
     */
    String device_id;
    /**
     * Set to 0 when launched from a list and to 2 otherwise or when the extra is missing; it is
     * only forwarded to the video fragment.
     */
    int fromList;
    @BindView(R.id.door_bell_fragment)
    RelativeLayout doorBellFragment;
    @BindView(R.id.door_bell_message_fragment)
    RelativeLayout doorBellMessageFragment;
    /**
     * Static, so a value set by one launch stays visible to every instance until the next initData
     * overwrites it. It is -1 when the intent has no "from" extra, and 2000 hides the back and
     * menu buttons.
     */
    public static int from;
    @BindView(R.id.video_title_bar)
    public RelativeLayout titleLayout;
	@BindView(R.id.bell_base_layout)
	RelativeLayout bellBaseLayout;
	@BindView(R.id.view_protrait_mask)
	View viewMark;
    private TitlePopup titlePopup;
    boolean isTitleDisappear = false;
    Device device;
	protected final int SCREEN_TOP = 0x0;
	protected final int SCREEN_BOTTOM = 0x1;
	protected final int SCREEN_RIGHT = 0x2;

    /**
     * Encodes the flag as an int extra, 0 for true and 2 for false. initData reads it back with 2
     * as the default, so a launch through the int overload below counts as not from a list.
     */
    public static void startPlayingActivity(Context context, String device_id, boolean isFromList) {
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        intent.putExtra("from_list", isFromList ? 0 : 2);
        intent.setClass(context, DoorBellActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes a caller-chosen origin code instead of the list flag; initView hides the back and
     * menu buttons when the code equals 2000.
     */
    public static void startPlayingActivity(Context context, String device_id, int from) {
        Intent intent = new Intent();
        intent.putExtra("device_id", device_id);
        intent.putExtra("from", from);
        intent.setClass(context, DoorBellActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity and a view but uses only the id and flag, building the same extras as the
     * first overload.
     */
    @TargetApi(21)
    public static void startPlayingActivity(Activity context, String device_id, View earthView, boolean isFromList) {

		Intent intent = new Intent(context, DoorBellActivity.class);
		intent.putExtra("device_id", device_id);
		intent.putExtra("from_list", isFromList ? 0 : 2);
		context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_bell);
	    // Binding must come before initData, which writes the device alias into the bound title
	    // view.
	    ButterKnife.bind(this);
        initData();
        initView();
        initFragment();
	    // Runs after initData because it needs the cached device; the timer is obtained per device
	    // id from SuspendManager.
	    if(DeviceFeatureHelper.isSuspend(device)){
		    SuspendManager.getInstance(device.getDeviceId()).startSuspendTimer(device);
	    }
    }

    @Override
    protected void onResume() {
        super.onResume();
		// Re-reads the alias from the held device object each time the screen resumes, not only on
		// creation.
		title.setText(device.getAlias());
    }

    private void initData() {
        fromList = getIntent().getIntExtra("from_list", 2);
        device_id = getIntent().getStringExtra("device_id");
	    // The looked-up device object is kept for the activity's lifetime and read by every later
	    // step.
	    device = DeviceCache.getInstance().getDevice(device_id);
        from = getIntent().getIntExtra("from", -1);
		title.setText(device.getAlias());
    }
    
    private void initView() {
        // The share shortcut starts hidden and is shown below only for the user's own device when
        // isPortrait is false.
        imageRightSecond.setVisibility(View.GONE);
        // When isPortrait reports false, the title bar gets a light background with dark icons and
        // the mask view is shown. Otherwise it overlays the video with a dark translucent bar,
        // white icons and a black page background.
        if(!DeviceFeatureHelper.isPortrait(device)){
            doorBellMessageFragment.setVisibility(View.VISIBLE);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.color_F1F2F6));
	        title.setTextColor(getResources().getColor(com.bd.update.R.color.color222222));
	        imageLeftVideo.setImageResource(R.drawable.return_black);
	        imageRightFirst.setImageResource(R.drawable.more);
            if(DeviceHelper.isMyDevice(device)){
                imageRightSecond.setVisibility(View.VISIBLE);
            }
	        viewMark.setVisibility(View.VISIBLE);
        }else{
	        viewMark.setVisibility(View.GONE);
	        title.setTextColor(Color.WHITE);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.black_overlay));
	        bellBaseLayout.setBackgroundColor(Color.BLACK);
	        imageRightFirst.setImageResource(R.drawable.more_white);
	        imageLeftVideo.setImageResource(R.drawable.return_white);
        }
        // Half the gap between the bar and icon heights becomes the popup's vertical offset; for
        // example, a 48px bar and a 24px icon give 12.
        int height = titleLayout.getHeight() - imageRightFirst.getHeight();
        titlePopup = new TitlePopup(DoorBellActivity.this, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	titlePopup.setHeightDiff(height/2);
        titlePopup.setItemOnClickListener(this);
        // Origin code 2000 hides both the back and menu buttons, leaving only the title.
        if (from == 2000) {
            imageLeftVideo.setVisibility(View.GONE);
            imageRightFirst.setVisibility(View.GONE);
        }
	     // Sizes the video container to a 16:9 frame of the full screen width plus 70dp. For
	     // example, a 1080px width gives 1080 / 16 * 9 = 607.5, truncated to 607, plus the pixel
	     // value of 70dp.
	     if(!DeviceFeatureHelper.isPortrait(device)){

		     doorBellMessageFragment.setVisibility(View.VISIBLE);

		     WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		     DisplayMetrics dm = new DisplayMetrics();

		     wm.getDefaultDisplay().getMetrics(dm);

		     final int width = dm.widthPixels;
		     final int height1 = (int) (width / 16f * 9);

		     ViewGroup.LayoutParams layoutParams = doorBellFragment.getLayoutParams();

		     layoutParams.height = height1 + DensityUtil.dptopx(this, 70);

		     doorBellFragment.setLayoutParams(layoutParams);
	     }
        // Must follow the popup's creation above, since it adds items to titlePopup.
        initPopup();
    }

    private void initPopup() {
        // Insertion order fixes the positions onItemClick switches on: 0 is share, 1 is message, 2
        // is settings.
        titlePopup.addAction(new ActionItem(this, this.getString(R.string.main_menu_share), R.drawable.share_white));
        titlePopup.addAction(new ActionItem(this, this.getString(R.string.main_menu_message), R.drawable.information_white));
        titlePopup.addAction(new ActionItem(this, this.getString(R.string.action_settings), R.drawable.set_white));
    }
    
    private void initFragment() {
    	// The video fragment gets its settings through a Bundle of arguments, while the message
    	// fragment receives only the device id through its factory.
    	Fragment videofragment = new DoorBellFragment();
        Fragment msgfragment = WarningMessageFragment.newInstance(device_id);
        //跳转时需封装的数据
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device_id);
        // Tells the video fragment which data type it is handling.
        bundle.putSerializable("data_type", VideoDataType.DOORBELL);
        bundle.putInt("from", from);
        bundle.putInt("from_list", fromList);
        videofragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.door_bell_fragment, videofragment);
        // The message fragment is attached only when isPortrait is false, matching the visibility
        // set in initView.
        if(!DeviceFeatureHelper.isPortrait(device)){
	        transaction.replace(R.id.door_bell_message_fragment, msgfragment);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity state was
        // saved; the change is then not kept across a state restore.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.image_left_video, R.id.image_right_first, R.id.image_right_second})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.image_left_video:
            doBack();
            break;
        case R.id.image_right_first:
            UserCache dbAccount = UserCache.getCache();
            // By Java precedence this reads as (cache present and owner account differs from the
            // signed-in account, ignoring case) or isPortrait is false. Either case opens settings
            // directly, so only the owner of a device where isPortrait is true sees the popup
            // menu.
            if (null != dbAccount && !(device.getOwnerAccount().toLowerCase().equals(dbAccount.getUser().getAccountName().toLowerCase())) || !DeviceFeatureHelper.isPortrait(device)) {
                setting();
            } else {
                showMenu(v);
            }
            break;
        case R.id.image_right_second:
            shareDevice();
            break;

        default:
            break;
        }
    }


    public void showMenu(View view) {
        // Anchors the popup to the tapped view.
        titlePopup.show(view);
    }

    @Override
    public void onItemClick(ActionItem item, int position) {
        // Positions follow the insertion order in initPopup; any other value is ignored.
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

    /** 门铃消息界面 */
    private void message() {
		WarningMessageActivity.startActivity(this, device_id);
    }
    
    /** 设置界面 */
    private void setting() {
		SettingActivity.toSettingActivity(this, device_id);
    }

    /** 分享设备页面 */
    private void shareDevice() {
        ShareUtil.judgeShareDevJumpActivity(this, device.getDeviceId());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returning to portrait restores the title bar and message container and leaves
        // full-screen mode. The 16:9-plus-70dp height is reapplied only when isPortrait is false,
        // matching initView.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
	        doorBellMessageFragment.setVisibility(View.VISIBLE);
	        titleLayout.setVisibility(View.VISIBLE);
            cancelFullScreen(this);
	        if(!DeviceFeatureHelper.isPortrait(device)){
                viewMark.setVisibility(View.VISIBLE);
		        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		        DisplayMetrics dm = new DisplayMetrics();

		        wm.getDefaultDisplay().getMetrics(dm);

		        final int width = dm.widthPixels;
		        final int height = (int) (width / 16f * 9);

		        ViewGroup.LayoutParams layoutParams = doorBellFragment.getLayoutParams();

		        layoutParams.height = height + DensityUtil.dptopx(this, 70);

		        doorBellFragment.setLayoutParams(layoutParams);
	        }else{
                viewMark.setVisibility(View.GONE);
	        }
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
	        // Landscape hides the title bar and message container and enters full screen. For
	        // devices where isPortrait is false, it drops the 70dp extra so the container is
	        // exactly the 16:9 frame of the new width; for example, 1920px wide gives 1080.
	        doorBellMessageFragment.setVisibility(View.GONE);
	        titleLayout.setVisibility(View.GONE);
            setFullScreen(this);
            viewMark.setVisibility(View.GONE);
	        if(!DeviceFeatureHelper.isPortrait(device)){
		        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

		        DisplayMetrics dm = new DisplayMetrics();

		        wm.getDefaultDisplay().getMetrics(dm);

		        final int width = dm.widthPixels;
		        final int height = (int) (width / 16f * 9);

		        ViewGroup.LayoutParams layoutParams = doorBellFragment.getLayoutParams();

		        layoutParams.height = height;

		        doorBellFragment.setLayoutParams(layoutParams);
	        }
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back first forces portrait instead of leaving; a back press in portrait
        // goes to the default handling.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else
            super.onBackPressed();
    }
    
}
