/*
 * Supplies an AdapterView with doorbell or garage-door device cards, each built from an IPCItem
 * and its Device. getView inflates the card layout once per recycled row and keeps a holder in the
 * view's tag, and refreshItem then resets every per-device widget: name, owned-versus-shared
 * controls, cloud icon, message badge, thumbnail, firmware-upgrade overlays and online or offline
 * panels. Each refresh attaches one click listener that routes taps to playback through the
 * registered OnEnterPlayingPageListener, to sharing, Wi-Fi help, alarm messages or an online
 * check. Upgrade overlays depend on both the map from setdeviceUpgratestatus and the stored
 * upgrade status, and gotoVideoMainPage uses the holder last given to setClickViewHolder as its
 * transition view.
 */
package com.velravik.video.mainpage.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.category.doorbell.DoorBellActivity;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.listener.OnEnterPlayingPageListener;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTask;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager;
import com.velravik.video.util.DensityConverter;
import com.velravik.video.util.FileUtil;
import com.velravik.video.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GarageDoorAdapter extends BaseAdapter {
    /**
     * Device id to upgrade status; a card can show an upgrade overlay only when its id is a key
     * here.
     */
    Map<String, Integer> deviceUpgratestatus = new HashMap();
    /**
     * Used for inflating cards, reading screen size, showing toasts and starting other screens.
     */
    private Activity context;
    /**
     * Read by position; getCount treats a null list as empty, but getView and refreshItem index it
     * directly, so they need it non-null.
     */
    private List<IPCItem> ipcItemList;
    private ProductType productType;
    /**
     * Card whose player window becomes the shared element when playback opens; while null,
     * gotoVideoMainPage starts playback without it.
     */
    private GarageAndDoorBellViewHolder clickViewHolder;
    private OnEnterPlayingPageListener onEnterPlayingPageListener;

    public GarageDoorAdapter(Activity context, List<IPCItem> ipcItemList, ProductType productType) {
        this.context = context;
        this.ipcItemList = ipcItemList;
        this.productType = productType;
    }

    /**
     * Swaps in the caller's map object itself, so later changes made to that map show up on the
     * next refresh.
     */
    public void setdeviceUpgratestatus(Map<String, Integer> deviceUpgratestatus) {
        this.deviceUpgratestatus = deviceUpgratestatus;
    }

    @Override
    public int getCount() {
        return ipcItemList != null ? ipcItemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ipcItemList != null ? ipcItemList.get(position) : null;
    }

    /**
     * Every row reports id 0, so rows can be told apart only by position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled view keeps the holder created for its first device, so the holder's own device
     * field can differ from this row; refreshItem reads the device from the list by position
     * instead.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IPCItem ipcItem = ipcItemList.get(position);
        final Device device = ipcItem.getDevice();
        GarageAndDoorBellViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ipc_card, null);
            viewHolder = new GarageAndDoorBellViewHolder(convertView, device);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GarageAndDoorBellViewHolder) convertView.getTag();
        }
        refreshItem(position, viewHolder);
        return convertView;
    }

    /**
     * Every visible state is set both ways here, because a recycled card may still carry the
     * widgets of another device.
     */
    private void refreshItem(int position, final GarageAndDoorBellViewHolder viewHolder) {
        final IPCItem ipcItem = ipcItemList.get(position);
        final Device device = ipcItem.getDevice();

        // The player window is resized on every refresh, so each card follows the current screen
        // width.
        initView(viewHolder.videoPlayerWindow);
        viewHolder.videoName.setText(device.getAlias());
        viewHolder.videoCover.setVisibility(View.VISIBLE);

        // A card for a device owned by someone else shows the owner's alias and hides the control
        // bar, the offline help links and the cloud icon.
        if (!DeviceHelper.isMyDevice(device)) {//分享给我的设备
            viewHolder.videoShareTipLayout.setVisibility(View.VISIBLE);
            viewHolder.videoController.setVisibility(View.GONE);
            viewHolder.videoShareFrom.setText(DeviceHelper.getDeviceOwnerAlias(device));
            viewHolder.videoShare.setOnClickListener(null);

            viewHolder.videoOfflineLink.setVisibility(View.GONE);
            viewHolder.videoCheckOnlineLink.setVisibility(View.GONE);

            viewHolder.videoCloud.setVisibility(View.GONE);
        } else {//自己的设备

            viewHolder.videoShareTipLayout.setVisibility(View.GONE);
            viewHolder.videoOfflineLink.setVisibility(View.VISIBLE);
            viewHolder.videoCheckOnlineLink.setVisibility(View.VISIBLE);
            viewHolder.videoController.setVisibility(View.VISIBLE);

            // The cloud icon is hidden for NOT_SUPPORT, NOT_OPEN and HAS_EXPIRED and shown for any
            // other state; an IPCItem whose state was never set counts as NOT_OPEN.
            CloudDetailState cloudState = ipcItem.getCloudState();
            switch (cloudState) {
                case NOT_SUPPORT:
                case NOT_OPEN:
                case HAS_EXPIRED:
                    viewHolder.videoCloud.setVisibility(View.GONE);
                    break;
                default:
                    viewHolder.videoCloud.setVisibility(View.VISIBLE);
                    break;
            }
        }

        if (ipcItem.hasNewMsg()) {
            viewHolder.videoMessage.setImageResource(R.drawable.information_new);
        } else {
            viewHolder.videoMessage.setImageResource(R.drawable.information);
        }

        // History and type are hidden on every card of this adapter.
        viewHolder.videoHistory.setVisibility(View.GONE);
        viewHolder.videoType.setVisibility(View.GONE);

        // The start icon depends on the adapter-wide product type, so every card in one adapter
        // gets the same icon.
        if (productType == ProductType.DOORBELL) {
            viewHolder.videoPlayerStart.setImageResource(R.drawable.card_bell);
        } else if (productType == ProductType.VISUAL_GARAGE_DOOR) {
            viewHolder.videoPlayerStart.setImageResource(R.drawable.card_garage);
        }


        //TODO  获取设备缩略图
        setThumbnail(viewHolder, device.getDeviceId());
        //预获取资源图
        getThumbnail(device);


        // setThumbnail shows whatever image is cached on disk right away, while getThumbnail only
        // queues a fresh fetch for the next refresh to pick up.
        OnlineType onlineType = device.getOnlineType();

        // The overlay branch is taken only for an owned device that has an entry in the map and
        // whose stored status is UPGRADE_FAILED or UPGRADING; after that, the map's value decides
        // which overlay appears. Both the offline panel and the start icon are hidden while either
        // overlay can show.
        if (DeviceHelper.isMyDevice(device) &&
                deviceUpgratestatus.containsKey(device.getDeviceId()) &&
                ((FirmUpgradeDao.getDevUpgradeStatus(context, device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED)
                        || (FirmUpgradeDao.getDevUpgradeStatus(context, device.getDeviceId()) == UpgradeStatus.UPGRADING))) {
            viewHolder.videoOffline.setVisibility(View.GONE);
            viewHolder.videoPlayerStart.setVisibility(View.GONE);
            if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADING) {
                viewHolder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                viewHolder.failFirmware.setVisibility(View.GONE);
            } else if (deviceUpgratestatus.get(device.getDeviceId()) == UpgradeStatus.UPGRADE_FAILED) {
                viewHolder.updatingFirmwareRl.setVisibility(View.GONE);
                viewHolder.failFirmware.setVisibility(View.VISIBLE);
                // The click handlers are set again on each refresh, so they always capture this
                // row's device and holder, not those of a recycled card.
                viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                        viewHolder.failFirmware.setVisibility(View.GONE);
                    }
                });
                // Retry first clears the failed state and then starts a new upgrade with the
                // current account name and the device's upgrade type. It shows the updating
                // overlay at once, without waiting for any status change.
                viewHolder.tvRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getDeviceId());
                        FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                        viewHolder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                        viewHolder.failFirmware.setVisibility(View.GONE);
                    }
                });
            }
        } else {

            // Without an active upgrade, an OFFLINE device shows the offline panel; ONLINE and
            // every other online type show the start icon.
            viewHolder.updatingFirmwareRl.setVisibility(View.GONE);
            viewHolder.failFirmware.setVisibility(View.GONE);

            switch (onlineType) {
                case OFFLINE:
                    viewHolder.videoOffline.setVisibility(View.VISIBLE);
                    viewHolder.videoPlayerStart.setVisibility(View.GONE);
                    break;
                case ONLINE:
                default:
                    viewHolder.videoOffline.setVisibility(View.GONE);
                    viewHolder.videoPlayerStart.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // One listener per refresh carries this row's item and position; onClick picks the action
        // by the id of the tapped view.
        View.OnClickListener listener = new OnClickListener(ipcItem, position);
        viewHolder.videoPlayerLayout.setOnClickListener(listener);
        viewHolder.videoThumbnail.setOnClickListener(listener);
        viewHolder.videoMessage.setOnClickListener(listener);
        viewHolder.videoShare.setOnClickListener(listener);
        viewHolder.videoOfflineLink.setOnClickListener(listener);
        viewHolder.videoCheckOnlineLink.setOnClickListener(listener);
    }

    /**
     * 检查某设备是否在线
     *
     * @param deviceID:被检查设备ID
     */
    public void checkOnline(final String deviceID) {
        // The response object itself is not read; once it arrives, the device's state is looked up
        // in DeviceCache. Observing on the main thread lets the toasts and notifyDataSetChanged
        // touch the UI.
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 0xFFFE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceListResult>() {
                    @Override
                    public void call(GetDeviceListResult getDeviceListResult) {
                        Device device = DeviceCache.getInstance().getDevice(deviceID);
                        // A device missing from the cache is reported as offline, just as a failed
                        // request is below.
                        if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
                            ToastUtil.showToast(context, R.string.check_device_online_is_online);
                            //可能因为设备在线 所以需要刷新界面刷出直播的卡片
                            notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(context, R.string.check_device_online_is_offline);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showToast(context, R.string.check_device_online_is_offline);
                    }
                });

    }

    public void gotoSetting(Device device) {
        SettingActivity.toSettingActivity(context, device.getDeviceId());
    }

    /**
     * Defaults isFromList to true.
     */
    public void gotoVideoMainPage(Device device) {
        gotoVideoMainPage(device, true);
    }

    /**
     * 进入详情
     *
     * @param device     当前item的设备
     * @param isFromList 是否从列表进入
     */
    public void gotoVideoMainPage(Device device, boolean isFromList) {
        // The listener is told first, before any screen starts. RING devices open the doorbell
        // player and any other type opens the video player.
        if (onEnterPlayingPageListener != null) {
            onEnterPlayingPageListener.onEnterHistory(false);
        }
        // The transition name is set again to this device's id, because the holder may have been
        // created for another device when its view was recycled.
        if (Build.VERSION.SDK_INT >= 21 && clickViewHolder != null) {
            RelativeLayout shareView = clickViewHolder.videoPlayerWindow;
            shareView.setTransitionName(device.getDeviceId());
            if (device.getDeviceType() == DeviceType.RING) {
                DoorBellActivity.startPlayingActivity(context, device.getDeviceId(), shareView, true);
            } else {
                VideoActivity.startPlayingActivity(context, device.getDeviceId(), shareView, true, true, false);
            }
        } else {
            if (device.getDeviceType() == DeviceType.RING) {
                DoorBellActivity.startPlayingActivity(context, device.getDeviceId(), isFromList);
            } else {
                VideoActivity.startPlayingActivity(context, device.getDeviceId(), isFromList, true, false);
            }
        }
    }

    public void setClickViewHolder(GarageAndDoorBellViewHolder clickViewHolder) {
        this.clickViewHolder = clickViewHolder;
    }

    /**
     * Width is the screen width minus 12 dp, and height is 9/16 of the full screen width. Example:
     * a 1080 px screen where dp2px gives 36 px yields 1044 by 607, since 9720 / 16 is truncated.
     * Height uses the full width, so the window comes out slightly taller than 16:9.
     */
    private void initView(ViewGroup playerWindow) {
        WindowManager wmManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wmManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams param = playerWindow.getLayoutParams();
        param.width = screenWidth - DensityConverter.dp2px(context, 12f);
        param.height = screenWidth * 9 / 16;
        playerWindow.setLayoutParams(param);
    }

    /**
     * Loads the cached thumbnail file for this account and device, with arguments 0 and false;
     * both the placeholder and the error image are the default picture. dontAnimate stops a
     * crossfade when a recycled card swaps images, and the application context ties the request to
     * the app's lifetime instead of the Activity's.
     */
    private void setThumbnail(GarageAndDoorBellViewHolder hold, String device_id) {
        String filePath = FileUtil.getDeviceThumbAbsolutePath(UserCache.getCache().getUser().getAccountName(), device_id, 0, false);
        Glide.with(VelravikApplication.get())
                .load("file://" + filePath)
                .apply(new RequestOptions()
                        .error(R.drawable.video_default_diagram)
                        .placeholder(R.drawable.video_default_diagram)
                        .dontAnimate())
                .into(hold.videoThumbnail);
    }


    /**
     * 预先获取资源图
     *
     * @param device
     */
    private void getThumbnail(Device device) {
        // Pre-fetch runs only for online devices that are not suspended and not Brinovio devices.
        if ((!DeviceFeatureHelper.isSuspend(device) && device.getOnlineType() == OnlineType.ONLINE) && (!DeviceHelper.isBrinovioDevice(device))) {
            // Uses the same account, device id, 0 and false arguments as the path that
            // setThumbnail reads.
            PreObtainDeviceThumbTaskManager.getInstance().executorTask(new PreObtainDeviceThumbTask(UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), 0, false));
        }
    }

    public void setOnEnterPlayingPageListener(OnEnterPlayingPageListener listener) {
        this.onEnterPlayingPageListener = listener;
    }

    /**
     * Fields are filled by the binding class; device is the one the card was first created for,
     * and it is not updated when the view is recycled.
     */
    public static class GarageAndDoorBellViewHolder {
        @BindView(R.id.video_thumbnail)
        public
        ImageView videoThumbnail;
        @BindView(R.id.video_player_start)
        ImageView videoPlayerStart;
        @BindView(R.id.video_name)
        TextView videoName;
        @BindView(R.id.video_type)
        TextView videoType;
        @BindView(R.id.video_info_layout)
        LinearLayout videoInfoLayout;
        @BindView(R.id.video_message)
        public
        ImageView videoMessage;
        @BindView(R.id.video_history)
        public
        ImageView videoHistory;
        @BindView(R.id.video_share)
        ImageView videoShare;
        @BindView(R.id.video_share_from)
        TextView videoShareFrom;
        @BindView(R.id.layout_video_card_player_layout)
        RelativeLayout videoPlayerWindow;
        @BindView(R.id.layout_video_card_control)
        LinearLayout videoController;
        @BindView(R.id.layout_video_card_sharetip)
        LinearLayout videoShareTipLayout;
        @BindView(R.id.video_card_cover)
        ImageView videoCover;
        @BindView(R.id.layout_video_card_player)
        RelativeLayout videoPlayerLayout;
        @BindView(R.id.layout_video_card_offline)
        LinearLayout videoOffline;
        @BindView(R.id.video_card_offline_link)
        TextView videoOfflineLink;
        @BindView(R.id.video_card_offline_check_online)
        TextView videoCheckOnlineLink;
        @BindView(R.id.video_cloud)
        ImageView videoCloud;
        @BindView(R.id.updating_firmware_rl)
        RelativeLayout updatingFirmwareRl;
        @BindView(R.id.fail_firmware_rl)
        RelativeLayout failFirmware;
        @BindView(R.id.bt_firmware_cancel)
        TextView tvCancel;
        @BindView(R.id.bt_firmware_retry)
        TextView tvRetry;
        Device device;

        /**
         * bind must run before videoPlayerWindow is used, and device must be non-null because its
         * id becomes the transition name on API 21 and above.
         */
        GarageAndDoorBellViewHolder(View view, Device device) {
            ButterKnife.bind(this, view);
            this.device = device;
            if (Build.VERSION.SDK_INT >= 21) {
                videoPlayerWindow.setTransitionName(device.getDeviceId());
            }
        }
    }

    /**
     * Non-static so it can reach the adapter's context, listener and checkOnline; position is
     * fixed at the refresh that created it.
     */
    class OnClickListener implements View.OnClickListener {

        IPCItem ipcItem;
        Device device;
        int position;

        OnClickListener(IPCItem ipcItem, final int position) {
            this.ipcItem = ipcItem;
            this.device = ipcItem.getDevice();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The player area and the thumbnail both report onItemClick and do nothing when no
            // listener is set; other ids fall through to default without doing anything.
            switch (v.getId()) {
                case R.id.layout_video_card_player:
                case R.id.video_thumbnail:
                    if (onEnterPlayingPageListener != null) {
                        onEnterPlayingPageListener.onItemClick(position);
                    }
                    break;
                case R.id.video_share:
                    ShareUtil.judgeShareDevJumpActivity(context, device.getDeviceId());
                    break;
                case R.id.video_card_offline_check_online:
                    checkOnline(device.getDeviceId());
                    break;
                case R.id.video_card_offline_link:
                    WifiHelpActivity.startActivity(context, device.getDeviceId());
                    break;
                case R.id.video_message:
                    WarningMessageActivity.startActivity(context, device.getDeviceId());
                    break;
                default:
                    break;
            }
        }
    }

}
