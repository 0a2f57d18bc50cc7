/*
 * Backs a list of device cards. Each IPCItem row is bound to a recycled IPCViewHolder, and
 * refreshData chooses the card's overlays (type label, share tip, cloud, battery, firmware
 * upgrade, offline, loading and play button) from the item's device, upgrade state and player
 * state. A single SPlayer is created in a posted runnable together with a VideoPresenter and a
 * MobilePlayNotifyPreImpl, and is moved into whichever card starts playing. The presenter reports
 * back through the ILivePlayView callbacks, which update currentPlayingItem's state and call
 * notifyDataSetChanged so the cards redraw. Clicks go through one OnClickListener per bind, and
 * stopVideo raises isStopping so late player callbacks are ignored until the next startVideo.
 */
package com.velravik.video.mainpage.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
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
import app.GlideApp;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.player.SPlayer;
import com.velravik.player.listener.MediaState;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.AssuranceServState;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.device.GetDeviceListResult;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.adddevice.activity.WifiHelpActivity;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.message.WarningMessageActivity;
import com.velravik.video.player.bean.BatteryStatus;
import com.velravik.video.player.bean.GlideRequest;
import com.velravik.video.player.category.cloud_sd.CloudAndSdActivity;
import com.velravik.video.player.category.ipc.PortraitVideoActivity;
import com.velravik.video.player.category.ipc.VideoActivity;
import com.velravik.video.player.category.ipc_hub.IpcHubActivity;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnEnterPlayingPageListener;
import com.velravik.video.player.playnotify.presenter.MobilePlayNotifyPreImpl;
import com.velravik.video.player.playnotify.view.MobilePlayNotifyView;
import com.velravik.video.player.presenter.IVideoPresenter;
import com.velravik.video.player.presenter.impl.ASPresenter;
import com.velravik.video.player.presenter.impl.VideoPresenter;
import com.velravik.video.player.util.AnimationUtil;
import com.velravik.video.player.util.AutoPlayUtil;
import com.velravik.video.player.util.FishUtil;
import com.velravik.video.player.util.ScreenShotManager;
import com.velravik.video.player.view.ILivePlayView;
import com.velravik.video.player.view.IPlayerGestureView;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.settings.SettingActivity;
import com.velravik.video.sharedevice.util.ShareUtil;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTask;
import com.velravik.video.thumb.task.obtianDeviceThumb.PreObtainDeviceThumbTaskManager;
import com.velravik.video.util.DensityConverter;
import com.velravik.video.util.FileUtil;
import com.velravik.video.util.ToastUtil;
import com.velravik.video.view.BatteryView;
import com.galvotra.fisheye.render.FishEyeRender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class IpcListAdapter extends BaseAdapter implements ILivePlayView, IPlayerGestureView, MobilePlayNotifyView {
    /**
     * Passed as the last argument of every AnimationUtil.switchVideoMenuByAnimation call that
     * shows or hides a card's mobile notify tip.
     */
    protected final int SCREEN_BOTTOM = 1;
    /**
     * Public, and also readable and writable through the accessors below; nothing else in this
     * adapter reads it.
     */
    public boolean isFirstMobilePlayNotify = true;
    /**
     * The one player view shared by all cards. It is null until the runnable posted by initPlayer
     * has run, and again after releasePlayer.
     */
    public SPlayer sPlayer;
    /**
     * Holds the last map given to setdeviceUpgratestatus; refreshData reads the per-item copies,
     * not this map.
     */
    Map<String, Integer> deviceUpgratestatus = new HashMap<>();
    /**
     * Holds the last map given to setDevForceUpdates; gotoVideoMainPage and the history button
     * read the per-item copies.
     */
    Map<String, Boolean> devForceUpdates = new HashMap<>();
    /**
     * One cross-fade transition, reused by every Glide thumbnail load in setThumbnail.
     */
    DrawableTransitionOptions crossFade = new DrawableTransitionOptions().crossFade();
    private Activity context;
    private List<IPCItem> ipcItemList;
    /**
     * The card the host marked as tapped. startVideo attaches the player to this holder, and
     * gotoVideoMainPage uses it when the device is not the one now playing.
     */
    private IPCViewHolder clickViewHolder;
    /**
     * Built with this adapter as its view, so player state changes for the shown device arrive in
     * showVideoState.
     */
    private IVideoPresenter videoPresenter;
    private OnEnterPlayingPageListener onEnterPlayingPageListener;
    private List<GlideRequest> ALBUM_NAMES;
    /**
     * Set by stopVideo and cleared by startVideo. While it is true, showVideoState drops every
     * callback, so a stream being stopped cannot move a card back to STARTING or RUNNING.
     */
    private boolean isStopping;
    private OnListPlaying onListPlaying;

    /**
     * The row the host treats as current. refreshData keeps its play button hidden when auto-play
     * applies, and setThumbnail prefers its in-memory screenshot.
     */
    private int curPosition;

    /**
     * The item bound to the player. startVideo sets it only when clickViewHolder is present, and
     * showVideoState re-resolves it by device id.
     */
    private IPCItem currentPlayingItem;
    private MobilePlayNotifyPreImpl mobilePlayNotifyPre;

    /**
     * Ratio of (screen width − 16dp) to the full screen width; it is the first proportion handed
     * to the player.
     */
    private float COEFFICIENT_NORMAL;
    /**
     * Card video width in pixels; initView derives the 16:9 height of every card's player window
     * from it.
     */
    private int widthPixels;

    /**
     * While true, the play button's click is ignored; the other buttons still work.
     */
    private boolean isRefreshing;

    /**
     * Keeps the caller's list itself rather than a copy, so changes to that list appear on the
     * next notifyDataSetChanged. Player creation is deferred by initPlayer.
     */
    public IpcListAdapter(Activity context, List<IPCItem> ipcItemList, List<GlideRequest> album_names) {
        this.context = context;
        this.ipcItemList = ipcItemList;
        this.ALBUM_NAMES = album_names;
        initPlayer();
    }

    public boolean isFirstMobilePlayNotify() {
        return isFirstMobilePlayNotify;
    }

    public void setFirstMobilePlayNotify(boolean firstMobilePlayNotify) {
        isFirstMobilePlayNotify = firstMobilePlayNotify;
    }

    public MobilePlayNotifyPreImpl getMobilePlayNotifyPre() {
        return mobilePlayNotifyPre;
    }

    /**
     * Does not redraw; the new position affects refreshData and setThumbnail from the next bind
     * onward.
     */
    public void setCurPosition(int curPosition) {
        Log.d("setCurPosition", "curPosition = " + curPosition);
        this.curPosition = curPosition;
    }

    /**
     * Replaces the stored map, then copies each status onto every item with the same device id.
     * Items whose id is not a key keep their old state. Nothing is redrawn here, so the caller
     * must call notifyDataSetChanged for the cards to change.
     */
    public void setdeviceUpgratestatus(Map<String, Integer> devUpgratestatus) {
        this.deviceUpgratestatus = devUpgratestatus;
        for (String keyid : deviceUpgratestatus.keySet()) {
            int status = deviceUpgratestatus.get(keyid);
            for (int i = 0; i < ipcItemList.size(); i++) {
                if (ipcItemList.get(i).getDevice().getDeviceId().equals(keyid)) {
                    ipcItemList.get(i).setFirmwareUpdateState(status);
                }
            }
        }
    }

    /**
     * Same pattern as setdeviceUpgratestatus, but copies the force-update flag. Items whose id is
     * absent keep their previous flag, and no redraw happens here.
     */
    public void setDevForceUpdates(Map<String, Boolean> devForceUpdates) {
        this.devForceUpdates = devForceUpdates;
        for (String keyid : devForceUpdates.keySet()) {
            boolean isForce = devForceUpdates.get(keyid);
            for (int i = 0; i < ipcItemList.size(); i++) {
                if (ipcItemList.get(i).getDevice().getDeviceId().equals(keyid)) {
                    ipcItemList.get(i).setForceUpdate(isForce);
                }
            }
        }
    }

    /***
     * update batter for ipc
     *
     * @param batterList
     */
    public void updateBatteryStatus(List<BatteryStatus> batterList) {
        // For each status, only the first item with a matching id is updated because of the break.
        // Statuses whose id matches no item are dropped, and no redraw happens here.
        for (BatteryStatus batteryStatus : batterList) {
            for (IPCItem ipcItem : ipcItemList) {
                if (batteryStatus.getDeviceId().equals(ipcItem.getDevice().getDeviceId())) {
                    ipcItem.setBatteryStatus(batteryStatus);
                    break;
                }
            }

        }
    }

    /**
     * Measures the screen right away, but builds the player, presenter and notify presenter inside
     * a runnable posted to a new Handler. Those fields stay null until the current message
     * finishes. new Handler() binds to the calling thread's Looper, so the constructor must run on
     * a thread that has one.
     */
    public void initPlayer() {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels * 98 / 100;
        // Example: on a 1080px-wide screen where dp2px(context, 12) returns 36, the card width is
        // 1044, and initView sets the height to 1044 * 9 / 16 = 587.
        widthPixels = outMetrics.widthPixels - DensityConverter.dp2px(context, 12);
        // On that same screen, with dp2px(context, 16) = 48, the ratio is 1032 / 1080 ≈ 0.956. The
        // * 1f makes it a float division; integer division would give 0.
        COEFFICIENT_NORMAL = (outMetrics.widthPixels - DensityConverter.dp2px(context, 16)) * 1f / (outMetrics.widthPixels * 1f);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                sPlayer = new SPlayer(context);
                //预览背景设置成黑色
                sPlayer.setBackgroundColor(Color.BLACK);
                // 16:9 expressed as a float, matching the 9/16 height that initView sets on the
                // card window.
                sPlayer.setAspectRatio(1.7777778f);
                sPlayer.setProportion(COEFFICIENT_NORMAL, 0.9f);
                //一宫格播放
                sPlayer.bindScreen(ScreenType.One);
                //卡片方式播放
                sPlayer.setCardPlay(true);
                // ONLINE_IPC selects live sources. Every presenter method used later (setData,
                // startVideo, stopVideo, fish settings) needs this object, so none of them may run
                // before this runnable.
                videoPresenter = new VideoPresenter(IpcListAdapter.this, VideoDataType.ONLINE_IPC, sPlayer, true);
                mobilePlayNotifyPre = new MobilePlayNotifyPreImpl(IpcListAdapter.this);
                // Network-change events are subscribed to only when Wi-Fi auto-play is enabled at
                // creation time.
                if (AutoPlayUtil.isWifiAutoPlay()) {
                    mobilePlayNotifyPre.listSubscribeNetChange();
                }
            }
        }, 0);
    }

    /**
     * Only clears the reference; it neither stops the presenter nor detaches the view. stopVideo's
     * removeView is guarded by a null check, so it is skipped after this, and startVideo would
     * need a new player.
     */
    public void releasePlayer() {
        sPlayer = null;
    }

    /**
     * 更新在线视频的播放源
     */
    public void updateSource() {
        // Needs initPlayer's posted runnable to have run, because videoPresenter is null until
        // then.
        videoPresenter.updateSource(VideoDataType.ONLINE_IPC);
    }

    @Override
    public int getCount() {
        // A null list behaves as an empty list.
        return ipcItemList != null ? ipcItemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ipcItemList != null ? ipcItemList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Device device = ipcItemList.get(position).getDevice();
        IPCViewHolder holder;
        // Standard view recycling: a holder is created once per inflated view and kept in its tag.
        // Because of this, refreshData must reset every overlay an earlier row may have changed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ipc_card, null);
            holder = new IPCViewHolder(convertView, device, position);
            convertView.setTag(holder);
        } else {
            holder = (IPCViewHolder) convertView.getTag();
        }
        refreshData(position, holder);
        return convertView;
    }

    /**
     * 刷新列表中的数据
     *
     * @param position 位置
     * @param holder   holder
     */
    private void refreshData(int position, IPCViewHolder holder) {
        // Binds one row in a fixed order. It resets the ownership-dependent controls, cloud and
        // message icons, thumbnail and battery badge, then the type-specific play, upgrade and
        // offline overlays, and finally rebinds the click listener so a recycled view acts on this
        // row's item and position.
        Log.e("refreshData", "postion = " + position);
        IPCItem ipcItem = ipcItemList.get(position);
        Device device = ipcItem.getDevice();
        int upgrateType = ipcItem.getFirmwareUpdateState();
        ipcItem.isForceUpdate();
        // The item remembers the holder it was last bound to. The notify views, stopVideo and the
        // firmware buttons reach the card through this holder.
        ipcItem.setViewHolder(holder);
        // Re-applies the 16:9 card size to the player window on every bind.
        initView(holder.videoPlayerWindow);
        //刷新显示标题
        holder.videoName.setText(device.getAlias());
        //处理显示分享提示条，隐藏控制条
        if (!DeviceHelper.isMyDevice(device)) {
            holder.videoShareTipLayout.setVisibility(View.VISIBLE);
            holder.videoController.setVisibility(View.GONE);
            holder.videoOfflineLink.setVisibility(View.GONE);
            holder.videoCheckOnlineLink.setVisibility(View.GONE);
            holder.shareFrom.setText(DeviceHelper.getDeviceOwnerAlias(device));
            holder.videoCloud.setVisibility(View.GONE);
            holder.imgSafeGuard.setVisibility(View.GONE);
        } else {
            holder.videoOfflineLink.setVisibility(View.VISIBLE);
            holder.videoCheckOnlineLink.setVisibility(View.VISIBLE);
            holder.videoShareTipLayout.setVisibility(View.GONE);
            holder.videoController.setVisibility(View.VISIBLE);
            CloudDetailState cloudDetailState = ipcItem.getCloudState();
            // The cloud icon shows for every cloud state except NOT_SUPPORT, NOT_OPEN and
            // HAS_EXPIRED. A null state hides it as well.
            if (cloudDetailState != null) {
                switch (cloudDetailState) {
                    case NOT_SUPPORT:
                    case NOT_OPEN:
                    case HAS_EXPIRED:
                        holder.videoCloud.setVisibility(View.GONE);
                        break;
                    default:
                        holder.videoCloud.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                holder.videoCloud.setVisibility(View.GONE);
            }
            holder.imgSafeGuard.setVisibility(ipcItem.isInSafeGuardPlan() ? View.VISIBLE : View.GONE);
        }
        if (ipcItem.hasNewMsg()) {
            holder.videoMessage.setImageResource(R.drawable.information_new);
        } else {
            holder.videoMessage.setImageResource(R.drawable.information);
        }
        //设置缩略图显示
        setThumbnail(holder, device, position);
        //触发获取缩略图
        getThumbnail(device);

        //处理电量显示
        BatteryStatus batteryStatus = ipcItem.getBatteryStatus();
        // The badge appears only for battery-capable devices that report 10 or less and not -1.
        // For example, quality 8 shows "8%", while 11 or -1 hide the badge.
        if (DeviceFeatureHelper.isSupportBattery(device)  //是否支持电量
                && batteryStatus != null  //是否有返回电量信息
                && batteryStatus.getQuality() <= 10
                && batteryStatus.getQuality() != -1  //当电量在10以下时
        ) {
            holder.batterLayout.setVisibility(View.VISIBLE);
            holder.batteryTv.setText(batteryStatus.getQuality() + "%");
            holder.batteryView.setColor(batteryStatus.getColor());
        } else {
            holder.batterLayout.setVisibility(View.GONE);
        }
        OnlineType onlineType = device.getOnlineType();
        DeviceType devType = device.getDeviceType();
        Log.d("setCurPosition", "refreshData curPosition = " + curPosition + ", position" + position);
        String type;
        // The label and overlays depend on the device family. IPC-like devices also follow player
        // state, NVR/DVR devices only switch between play and offline, and any other type shows
        // just the thumbnail with an empty label.
        switch (devType) {
            case DV:
            case IPC:
            case IPC_HUB:
            case FISH_EYE_IPC:
                // Labels: DV gives "(DV)" and IPC_HUB gives "(IPC_HUB)". IPC or FISH_EYE_IPC gives
                // "(IPC_HUB)" when its product types include HUB, and "(IPC)" otherwise.
                switch (devType) {
                    case DV:
                        type = "(DV)";
                        break;
                    case IPC_HUB:
                        type = "(IPC_HUB)";
                        break;
                    default:
                        if (device.getProductTypes().contains(ProductType.HUB)) {
                            type = "(IPC_HUB)";
                        } else {
                            type = "(IPC)";
                        }
                        break;
                }
                holder.videoType.setText(type);
                // NORMAL, NEED_UPGRADE and UPGRADE_SUCCESS show the normal live card. UPGRADING
                // and UPGRADE_FAILED hide the play controls and may show an upgrade overlay
                // instead.
                switch (upgrateType) {
                    case UpgradeStatus.NORMAL:
                    case UpgradeStatus.NEED_UPGRADE:
                    case UpgradeStatus.UPGRADE_SUCCESS:
                        holder.updatingFirmwareRl.setVisibility(View.GONE);
                        holder.failFirmware.setVisibility(View.GONE);
                        // Because the default label comes first, every online type except OFFLINE
                        // takes the player-state path.
                        switch (onlineType) {
                            default:
                                // Only IDLE, RUNNING and STARTING are matched. showVideoState and
                                // stopVideo store only these three states on items.
                                switch (ipcItem.getPlayerState()) {
                                    case IDLE:
                                        holder.videoLoading.setVisibility(View.GONE);
                                        Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; gone videostate idle");
                                        //处理自动播放、刷新时列表有问题
                                        if (position == curPosition && AutoPlayUtil.isAutoStartPlay() && !DeviceFeatureHelper.isSuspend(device)) {
                                            holder.videoPlayerStart.setVisibility(View.GONE);
                                        } else {
                                            holder.videoPlayerStart.setVisibility(View.VISIBLE);
                                        }
                                        holder.videoThumbnail.setVisibility(View.VISIBLE);
                                        break;
                                    // Running: the start button and thumbnail are hidden, leaving
                                    // the live player area visible.
                                    case RUNNING:
                                        holder.videoLoading.setVisibility(View.GONE);
                                        Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; gone running");
                                        holder.videoPlayerStart.setVisibility(View.GONE);
                                        holder.videoThumbnail.setVisibility(View.GONE);
                                        break;
                                    // Starting: the spinner shows over the still-visible thumbnail
                                    // until RUNNING or a failure arrives.
                                    case STARTING:
                                        holder.videoLoading.setVisibility(View.VISIBLE);
                                        Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; visible STARTING");

                                        holder.videoPlayerStart.setVisibility(View.GONE);
                                        holder.videoThumbnail.setVisibility(View.VISIBLE);
                                        break;
                                }
                                holder.videoOffline.setVisibility(View.GONE);
                                break;
                            case OFFLINE:
                                holder.videoOffline.setVisibility(View.VISIBLE);
                                holder.videoPlayerStart.setVisibility(View.GONE);
                                holder.videoLoading.setVisibility(View.GONE);
                                Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; gone offline");
                                holder.videoThumbnail.setVisibility(View.VISIBLE);
                                break;
                        }
                        break;
                    case UpgradeStatus.UPGRADING:
                        holder.videoOffline.setVisibility(View.GONE);
                        holder.videoPlayerStart.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; gone upstate 2");
                        holder.videoThumbnail.setVisibility(View.VISIBLE);
                        // Upgrade progress is shown only to the owner or to a sharee with settings
                        // permission. Others see a plain thumbnail with no controls.
                        if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
                            holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                            holder.failFirmware.setVisibility(View.GONE);
                        } else {
                            holder.failFirmware.setVisibility(View.GONE);
                            holder.updatingFirmwareRl.setVisibility(View.GONE);
                        }
                        break;
                    case UpgradeStatus.UPGRADE_FAILED:
                        holder.videoOffline.setVisibility(View.GONE);
                        holder.videoPlayerStart.setVisibility(View.GONE);
                        holder.videoLoading.setVisibility(View.GONE);
                        Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; gone upstate 4");
                        holder.videoThumbnail.setVisibility(View.VISIBLE);
                        // The failure overlay, with its retry and cancel buttons, follows the same
                        // ownership or permission rule as the progress overlay.
                        if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
                            holder.updatingFirmwareRl.setVisibility(View.GONE);
                            holder.failFirmware.setVisibility(View.VISIBLE);
                        } else {
                            holder.failFirmware.setVisibility(View.GONE);
                            holder.updatingFirmwareRl.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            case NVR:
            case NVR_NO_MIX_NO_MULTI_CHANNEL:
            case NVR_NO_MIX_MULTI_CHANNEL:
            case NVR_SPLIT:
            case DVR:
            case DVR_NO_MIX_MULTI_CHANNEL:
            case DVR_NO_MIX_NO_MULTI_CHANNEL:
            case DVR_SPLIT:
                // The label comes from the enum name: DVR_SPLIT contains "DVR" and gives "(DVR)",
                // while NVR_SPLIT gives "(NVR)".
                boolean isDVR = devType.name().contains("DVR");
                if (isDVR) {
                    holder.videoType.setText("(DVR)");
                } else {
                    holder.videoType.setText("(NVR)");
                }
                holder.videoLoading.setVisibility(View.GONE);
                Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; gone nvr");
                holder.videoThumbnail.setVisibility(View.VISIBLE);
                switch (upgrateType) {
                    case UpgradeStatus.NORMAL:
                    case UpgradeStatus.NEED_UPGRADE:
                    case UpgradeStatus.UPGRADE_SUCCESS:
                        holder.updatingFirmwareRl.setVisibility(View.GONE);
                        holder.failFirmware.setVisibility(View.GONE);
                        switch (onlineType) {
                            // NVR/DVR cards do not follow player state. An online one offers the
                            // play button, and its click passes the position to
                            // onEnterPlayingPageListener instead of playing inline.
                            default:
                                holder.videoOffline.setVisibility(View.GONE);
                                holder.videoPlayerStart.setVisibility(View.VISIBLE);
                                break;
                            case OFFLINE:
                                holder.videoOffline.setVisibility(View.VISIBLE);
                                holder.videoPlayerStart.setVisibility(View.GONE);
                                break;

                        }
                        break;
                    case UpgradeStatus.UPGRADING:
                        holder.videoOffline.setVisibility(View.GONE);
                        holder.videoPlayerStart.setVisibility(View.GONE);
                        if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
                            holder.updatingFirmwareRl.setVisibility(View.VISIBLE);
                            holder.failFirmware.setVisibility(View.GONE);
                        } else {
                            holder.updatingFirmwareRl.setVisibility(View.GONE);
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                        break;
                    case UpgradeStatus.UPGRADE_FAILED:
                        holder.videoOffline.setVisibility(View.GONE);
                        holder.videoPlayerStart.setVisibility(View.GONE);
                        if (DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device)) {
                            holder.updatingFirmwareRl.setVisibility(View.GONE);
                            holder.failFirmware.setVisibility(View.VISIBLE);
                        } else {
                            holder.updatingFirmwareRl.setVisibility(View.GONE);
                            holder.failFirmware.setVisibility(View.GONE);
                        }
                        break;
                }
                break;
            default:
                holder.videoType.setText("");
                holder.videoPlayerStart.setVisibility(View.GONE);
                holder.videoOffline.setVisibility(View.GONE);
                holder.videoLoading.setVisibility(View.GONE);
                Log.e("ipcliststate", "devie : " + ipcItem.getDevice().getAlias() + "; gone default");
                holder.videoThumbnail.setVisibility(View.VISIBLE);
                break;
        }
        // A new listener per bind, shared by all of the card's clickable views; onClick tells them
        // apart by view id.
        OnClickListener onClickListener = new OnClickListener(ipcItem, position);
        holder.videoThumbnail.setOnClickListener(onClickListener);
        holder.videoPlayerStart.setOnClickListener(onClickListener);
        holder.videoHistory.setOnClickListener(onClickListener);
        holder.videoOfflineLink.setOnClickListener(onClickListener);
        holder.videoCheckOnlineLink.setOnClickListener(onClickListener);
        holder.videoMessage.setOnClickListener(onClickListener);
        holder.videoPlayerLayout.setOnClickListener(onClickListener);
        holder.videoShare.setOnClickListener(onClickListener);
        holder.tvCancel.setOnClickListener(onClickListener);
        holder.tvRetry.setOnClickListener(onClickListener);
        holder.imgCanleMobieTip.setOnClickListener(onClickListener);
    }

    @Override
    public void showNotifyView(IPCViewHolder viewHolder) {
        Log.e("MOBILETIP", "showNotifyView" + viewHolder);
        if (viewHolder != null && viewHolder.mobileTipRl.getVisibility() == View.GONE) {
            AnimationUtil.switchVideoMenuByAnimation(context, viewHolder.mobileTipRl, true, SCREEN_BOTTOM);
        }

    }

    @Override
    public void cancelNotifyView(IPCViewHolder viewHolder) {
        Log.e("MOBILETIP", "cancelNotifyView" + viewHolder + " " + (viewHolder != null ? viewHolder.mobileTipRl.getVisibility() : ""));
        if (viewHolder != null && viewHolder.mobileTipRl.getVisibility() == View.VISIBLE) {
            AnimationUtil.switchVideoMenuByAnimation(context, viewHolder.mobileTipRl, false, SCREEN_BOTTOM);
        }
    }

    @Override
    public void showNotifyView() {
        if (currentPlayingItem != null) {
            if (currentPlayingItem.getViewHolder() != null) {
                if (currentPlayingItem.getViewHolder().mobileTipRl.getVisibility() == View.GONE) {
                    AnimationUtil.switchVideoMenuByAnimation(context, currentPlayingItem.getViewHolder().mobileTipRl, true, SCREEN_BOTTOM);
                }
            }
        }

    }

    @Override
    public void cancelNotifyView() {
        Log.e("MOBILETIP", "cancelNotifyView");
        if (currentPlayingItem != null) {
            if (currentPlayingItem.getViewHolder() != null) {
                if (currentPlayingItem.getViewHolder().mobileTipRl.getVisibility() == View.VISIBLE) {
                    AnimationUtil.switchVideoMenuByAnimation(context, currentPlayingItem.getViewHolder().mobileTipRl, false, SCREEN_BOTTOM);
                }
            }
        }
        mobilePlayNotifyPre.setNotifyListTime(3);
    }

    /***
     * 设置播放器视图
     *
     * @param view 已加入播放器的视图
     */
    private void initView(ViewGroup view) {
        // The height is width * 9 / 16 in integer arithmetic; for example, a width of 1000 gives
        // 9000 / 16 = 562.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = widthPixels;
        layoutParams.height = widthPixels * 9 / 16;
        view.setLayoutParams(layoutParams);

    }

    public void setRefreshing(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public void setClickViewHolder(IPCViewHolder clickViewHolder) {
        this.clickViewHolder = clickViewHolder;
    }

    /***
     * 跳转至设置界面
     *
     * @param device 设备
     */
    public void gotoSetting(Device device) {
        SettingActivity.toSettingActivity(context, device.getDeviceId());
    }


    /**
     * 切换至视频主界面
     *
     * @param device 设备信息
     */
    public void gotoVideoMainPage(Device device, int postion) {
        // Same as the three-argument form with isVideoCard set to true.
        gotoVideoMainPage(device, true, postion);
    }

    /**
     * Waits for the device list request, then decides from DeviceCache rather than from the result
     * object. Only ONLINE counts. A missing device, any other type, or a failed request shows the
     * offline toast. Results are observed on the main thread, so the toasts and
     * notifyDataSetChanged run there.
     */
    public void checkOnline(final String deviceId) {
        //调用获取在线列表API，然后再看该设备是否获取在在线列表，如果有就认为现在在线。否则，则报提示用户该设备不在线。
        Velravik.get().getPlatformDeviceService().getDeviceList(1, 1, 65534)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetDeviceListResult>() {
                    @Override
                    public void call(GetDeviceListResult result) {
                        Device device = DeviceCache.getInstance().getDevice(deviceId);
                        if (device != null && device.getOnlineType() == OnlineType.ONLINE) {
                            ToastUtil.showToast(context, R.string.check_device_online_is_online);
                            // Redraws so the card for the now-online device drops its offline
                            // overlay.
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

    /**
     * 切换至视频主界面
     *
     * @param device 设备信息
     */
    public void gotoVideoMainPage(Device device, boolean isVideoCard, int postion) {
        // True only when the position is not -1 and the item needs an upgrade that is not forced.
        // For example, NEED_UPGRADE with force false gives true, and with force true gives false.
        boolean firmNeedUpdate = false;
        if (postion != -1 &&
                !ipcItemList.get(postion).isForceUpdate() && ipcItemList.get(postion).getFirmwareUpdateState() == UpgradeStatus.NEED_UPGRADE) {
            firmNeedUpdate = true;
        } else {
            firmNeedUpdate = false;
        }
        IPCViewHolder currentPlayHolder;
        boolean needMobileNetTip = false;
        // If the tapped device is the one playing, its own card supplies the transition and no
        // mobile-data tip is requested. Otherwise clickViewHolder is used and the tip is
        // requested.
        if (currentPlayingItem != null && device.getDeviceId().equals(currentPlayingItem.getDevice().getDeviceId())) {
            currentPlayHolder = currentPlayingItem.getViewHolder();
        } else {
            currentPlayHolder = clickViewHolder;
            needMobileNetTip = true;
        }

        // A shared-element launch needs API 21 or higher, a holder to take the thumbnail from, and
        // a device that is not fisheye. The thumbnail's transition name is set to the device id.
        // IPC_HUB opens the hub page, portrait devices open the portrait page without the tip or
        // upgrade flags, and the rest open VideoActivity with both flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && currentPlayHolder != null && !DeviceHelper.isFishDevice(device)) {
            final View view = currentPlayHolder.videoThumbnail;
            view.setTransitionName(device.getDeviceId());
            if (device.getDeviceType() == DeviceType.IPC_HUB) {
                IpcHubActivity.startPlayingActivity(context, device.getDeviceId(), view, true, needMobileNetTip);
            } else {
                if (DeviceFeatureHelper.isPortrait(device)) {
                    PortraitVideoActivity.startPlayingActivity(context, device.getDeviceId(), view, true);
                } else {
                    VideoActivity.startPlayingActivity(context, device.getDeviceId(), view, true, needMobileNetTip, firmNeedUpdate);
                }
            }
        } else {
            // Launch without the shared thumbnail. Routing is the same, and isVideoCard is passed
            // through.
            if (device.getDeviceType() == DeviceType.IPC_HUB) {
                IpcHubActivity.startActivity(context, device.getDeviceId(), isVideoCard, needMobileNetTip);
            } else {
                if (DeviceFeatureHelper.isPortrait(device)) {
                    PortraitVideoActivity.startPlayingActivity(context, device.getDeviceId(), isVideoCard);
                } else {
                    VideoActivity.startPlayingActivity(context, device.getDeviceId(), isVideoCard, needMobileNetTip, firmNeedUpdate);
                }
            }
        }
    }

    @Override
    public void showVideoState(String deviceId, MediaState state) {
        // Drops callbacks while stopping, and those for any device other than
        // currentPlayingItem's. It then re-resolves the item from the list by id, so the state
        // lands on the list's instance for that device.
        if (!isStopping && deviceId.equals(currentPlayingItem.getDevice().getDeviceId())) {
            Log.e("ipclistplay", "deviceId : " + deviceId + "; mediastate ： " + state);
            for (IPCItem ipcItem : ipcItemList) {
                if (ipcItem.getDevice().getDeviceId().equals(deviceId)) {
                    currentPlayingItem = ipcItem;
                    break;
                }
            }
            // For plain fisheye devices (not Brinovio, not external), a saved split-angle config
            // is restored from the preference keyed by account name + device id +
            // "fisherAngleConfig". stopVideo writes that same key.
            if (DeviceHelper.isFishDevice(currentPlayingItem.getDevice()) && !DeviceHelper.isBrinovioDevice(currentPlayingItem.getDevice())
                    && !DeviceHelper.isFishExternal(currentPlayingItem.getDevice())) {
                String fisherAngleConfig = GlobalPrefs.getPreferences(VelravikApplication.get()).getString(UserCache.getCache().getUser().getAccountName() + currentPlayingItem.getDevice().getDeviceId() + "fisherAngleConfig", "");
                if (!TextUtils.isEmpty(fisherAngleConfig)) {
                    videoPresenter.setFourSplitAngleConfig(fisherAngleConfig);
                }
            }

            // STOPPED, STOPPING, START_FAIL and STOP_FAIL mark the item IDLE without a redraw.
            // IDLE itself, RUNNING, STARTING, DIS_CONNECTED, OTHER_ERROR and TIME_OUT each trigger
            // notifyDataSetChanged.
            switch (state) {
                case RUNNING:
                    Log.d("consumetime", "IpcListFragment RUNNING currentTime = " + System.currentTimeMillis());
                    currentPlayingItem.setPlayerState(MediaState.RUNNING);
                    notifyDataSetChanged();
                    break;
                case STARTING:
                    currentPlayingItem.setPlayerState(MediaState.STARTING);
                    notifyDataSetChanged();
                    break;
                case IDLE:
                case STOPPED:
                case STOPPING:
                case START_FAIL:
                case STOP_FAIL:
                    currentPlayingItem.setPlayerState(MediaState.IDLE);
                    if (state == MediaState.IDLE) {
                        notifyDataSetChanged();
                    }
                    break;
                case DIS_CONNECTED:
                case OTHER_ERROR:
                case TIME_OUT:
                    currentPlayingItem.setPlayerState(MediaState.IDLE);
                    notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void showAudioState(MediaState mediaState) {

    }

    @Override
    public void showTalkState(MediaState mediaState) {

    }

    @Override
    public void showRecordState(MediaState mediaState, String mFileSize, String mFilePath) {

    }

    @Override
    public void showCaptureState(MediaState mediaState, String absolutePath) {
    }

    @Override
    public void updateTrafficData(String trffic) {

    }

    @Override
    public void showTrafficView() {

    }

    @Override
    public void hideTrafficView() {

    }

    @Override
    public void showWatcherCountView(int watchCnt, String[] watchIds) {
    }

    @Override
    public void hideWatcherCountView() {

    }

    @Override
    public void onDoubleClick() {

    }

    @Override
    public void onSingleClick(String deviceId) {
        IPCItem ipcitem = null;
        for (IPCItem item : ipcItemList) {
            if (deviceId.equals(item.getDevice().getDeviceId())) {
                ipcitem = item;
                break;
            }
        }
        // When no item has the id, ipcitem stays null, indexOf returns -1, and that -1 is what the
        // listener receives.
        int position = ipcItemList.indexOf(ipcitem);
        if (onEnterPlayingPageListener != null) {
            onEnterPlayingPageListener.onItemClick(position);
        }

    }

    public void startVideo(IPCItem ipcItem) {
        // Only IPC-product items that are not upgrading, suspended or portrait can play inline.
        // Offline items and items already RUNNING or STARTING are skipped, so a second tap does
        // not restart the stream.
        if (ipcItem != null && ipcItem.getDevice().getProductTypes().contains(ProductType.IPC) &&
                ipcItem.getFirmwareUpdateState() != UpgradeStatus.UPGRADING &&  //不在固件升级中
                !DeviceFeatureHelper.isSuspend(ipcItem.getDevice()) &&  //设备不是休眠状态
                !DeviceFeatureHelper.isPortrait(ipcItem.getDevice())
                ) {
            Device device = ipcItem.getDevice();
            if (device.getOnlineType() != OnlineType.OFFLINE &&  //不为离线状态
                    ipcItem.getPlayerState() != MediaState.RUNNING &&  //不为正在播放状态
                    ipcItem.getPlayerState() != MediaState.STARTING) {
                // Without a tapped holder the presenter still starts, but the player view is not
                // attached, currentPlayingItem stays unchanged, and isStopping is not cleared.
                if (clickViewHolder != null) {
                    clickViewHolder.videoLoading.setVisibility(View.VISIBLE);
                    clickViewHolder.videoPlayerStart.setVisibility(View.GONE);
                    currentPlayingItem = ipcItem;
                    isStopping = false;
                    // A View can have only one parent, and addView throws if it already has one.
                    // The shared player is therefore detached from its previous card before being
                    // added here.
                    ViewGroup parent = (ViewGroup) sPlayer.getParent();
                    if (parent != null) {
                        parent.removeView(sPlayer);
                    }
                    clickViewHolder.videoPlayerLayout.addView(sPlayer);
                }
                String deviceId = ipcItem.getDevice().getDeviceId();
                // The presenter receives the device id, is prepared, and is then started, in that
                // order.
                videoPresenter.setData(deviceId);
                videoPresenter.prepare();
                videoPresenter.startVideo(false);
                // Fisheye mode, orientation, camera type and install orientation are applied after
                // startVideo, from saved per-device preferences.
                if (DeviceHelper.isFishDevice(ipcItem.getDevice())) {
                    setBrinovioMode(deviceId);
                    setFisherLocation(deviceId);
                }
            }

        }
    }

    /**
     * Restores per-account, per-device settings from GlobalPrefs. Brinovio devices read the
     * "fisherMode" int (default 0) as a BrinovioMode. Other devices read the same key with default
     * 101, where 102 selects FOUR_SPLIT and any other value NORMAL. The orientation stored under
     * the "CameraOrientation" suffix (default 0) is applied in both cases.
     */
    public void setBrinovioMode(String device_id) {
        if (DeviceHelper.isBrinovioDevice(DeviceCache.getInstance().getDevice(device_id))) {
            int brinovioMode = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + device_id + "fisherMode", 0);
            videoPresenter.setFishMode(BrinovioRenderHelper.BrinovioMode.getMode(brinovioMode));
        } else {
            int surfaceSplitMode = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + device_id + "fisherMode", 101);
            videoPresenter.changeFishMode(surfaceSplitMode == 102 ? FishMode.FOUR_SPLIT : FishMode.NORMAL);
        }
        int orientation = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName() + device_id + "CameraOrientation", 0);
        videoPresenter.setCameraOrientation(BrinovioInstance.CameraOrientation.getOrientation(orientation));
    }

    public void setFisherLocation(String device_id) {
        // The camera type comes from FishUtil for the cached device, before the install
        // orientation is chosen.
        videoPresenter.setCameraType(FishUtil.getCameraType(DeviceCache.getInstance().getDevice(device_id)));
        // Scene 0 selects DOME_VERTICAL and 1 selects DOME_HORIZONTAL. Any other value makes no
        // setInstallOrientation call.
        switch (FishUtil.getFishDisplayScene(device_id)) {
            case 0:
                videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_VERTICAL);
                break;
            case 1:
                videoPresenter.setInstallOrientation(FishEyeRender.DisplayScene.DOME_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on IPC or DV items that are not suspended. It marks the item and its list entry
     * with the same id IDLE, raises isStopping, and redraws unless the surface is being destroyed.
     * For devices that are not offline it then restores the screenshot, detaches the player, saves
     * the fisheye angle config, and unbinds or stops the presenter. Offline devices only get the
     * state reset.
     */
    public void stopVideo(IPCItem ipcItem, boolean closeConnection, boolean isSurfaceDestroy) {
        if (ipcItem != null && (ipcItem.getDevice().getProductTypes().contains(ProductType.IPC) || ipcItem.getDevice().getProductTypes().contains(ProductType.DV)) &&
                !DeviceFeatureHelper.isSuspend(ipcItem.getDevice())) {
            IPCViewHolder currentPlayHolder = ipcItem.getViewHolder();
            ipcItem.setPlayerState(MediaState.IDLE);
            for (IPCItem item : ipcItemList) {
                if (item.getDevice().getDeviceId().equals(ipcItem.getDevice().getDeviceId())) {
                    item.setPlayerState(MediaState.IDLE);
                    break;
                }
            }

            isStopping = true;
            if (!isSurfaceDestroy) {
                notifyDataSetChanged();
            }
            if (ipcItem.getDevice().getOnlineType() != OnlineType.OFFLINE) {
                if (currentPlayHolder != null) {
                    // A stored drawable wins over a bitmap. With neither, the thumbnail keeps
                    // whatever image it had but is made visible again.
                    if (ScreenShotManager.getInstance().getDrawable(ipcItem.getDevice().getDeviceId()) != null) {
                        currentPlayHolder.videoThumbnail.setImageDrawable(ScreenShotManager.getInstance().getDrawable(ipcItem.getDevice().getDeviceId()));
                    } else if (ScreenShotManager.getInstance().getBitmap(ipcItem.getDevice().getDeviceId()) != null) {
                        currentPlayHolder.videoThumbnail.setImageBitmap(ScreenShotManager.getInstance().getBitmap(ipcItem.getDevice().getDeviceId()));
                    }
                    currentPlayHolder.videoThumbnail.setVisibility(View.VISIBLE);
                    // Guarded so that nothing is removed after releasePlayer or when the player is
                    // not attached anywhere.
                    if (sPlayer != null && sPlayer.getParent() != null) {
                        currentPlayHolder.videoPlayerLayout.removeView(sPlayer);
                    }
                }

                // Saves the split-angle config before the presenter stops, so the next
                // showVideoState for this device can restore it. An empty config is not written.
                if (DeviceHelper.isFishDevice(ipcItem.getDevice()) && !DeviceHelper.isBrinovioDevice(ipcItem.getDevice())
                        && !DeviceHelper.isFishExternal(ipcItem.getDevice())) {
                    String fisherAngleConfig = videoPresenter.getFourSplitAngleConfig();
                    if (!TextUtils.isEmpty(fisherAngleConfig)) {
                        GlobalPrefs.getPreferences(VelravikApplication.get()).putString(UserCache.getCache().getUser().getAccountName() + ipcItem.getDevice().getDeviceId() + "fisherAngleConfig", fisherAngleConfig);
                    }
                }
                // When the surface is going away, the presenter is unbound instead of stopped, and
                // closeConnection is not used.
                if (isSurfaceDestroy) {
                    videoPresenter.unBindData();
                    Log.d("IPCListFragment", "unBindData");
                } else {
                    videoPresenter.stopVideo(closeConnection);
                    Log.d("IPCListFragment", "stopVideo");
                }
            }

        } else {
            Log.d("IPCListFragment", "stopVideo not do");
        }

    }

    /**
     * Same as the full form, treating the surface as still alive, so the list is redrawn.
     */
    public void stopVideo(IPCItem ipcItem, boolean closeConnection) {
        stopVideo(ipcItem, closeConnection, false);
    }

    /**
     * Same as the full form, with closeConnection false and the surface alive.
     */
    public void stopVideo(IPCItem ipcItem) {
        stopVideo(ipcItem, false);
    }

    /**
     * 设置缩略图
     *
     * @param hold   ViewHolder
     * @param device device
     */
    private void setThumbnail(IPCViewHolder hold, Device device, int pos) {
        // Only the current row uses the in-memory screenshot, with the drawable checked before the
        // bitmap. Other rows, or the current one without a screenshot, load from disk through
        // Glide, with the default diagram as placeholder and error image.
        if (pos == curPosition && (ScreenShotManager.getInstance().getBitmap(device.getDeviceId()) != null || ScreenShotManager.getInstance().getDrawable(device.getDeviceId()) != null)) {
            if (ScreenShotManager.getInstance().getDrawable(device.getDeviceId()) != null) {
                hold.videoThumbnail.setImageDrawable(ScreenShotManager.getInstance().getDrawable(device.getDeviceId()));
            } else {
                hold.videoThumbnail.setImageBitmap(ScreenShotManager.getInstance().getBitmap(device.getDeviceId()));
            }
        } else {
            if (DeviceHelper.isBrinovioDevice(device)) {
                //有这种情况，已经添加过的鱼眼，还未获取到设备缩略图时就会出现
                GlideApp.with(VelravikApplication.get()).load((String) null).transition(crossFade).dontTransform()
                        .error(R.drawable.video_default_diagram).placeholder(R.drawable.video_default_diagram).into(hold.videoThumbnail);
                // Returns early, so Brinovio devices never use the on-disk path below.
                return;
            }
            int channel;
            if (device.getDeviceType() == DeviceType.IPC) {
                channel = 0;
            } else {
                channel = 0;
            }
            String thumbVideoFileName = FileUtil.getDeviceThumbAbsolutePath(UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), channel, false);
            // Non-Brinovio fisheye thumbnails are stored under a 16:9 name, so a "$1_1$" path is
            // rewritten to the "$16_9$" variant.
            if (!TextUtils.isEmpty(thumbVideoFileName) && !thumbVideoFileName.contains("$16_9$") && DeviceHelper.isFishDevice(device) && !DeviceHelper.isBrinovioDevice(device)) {
                thumbVideoFileName = thumbVideoFileName.replace("$1_1$", "$16_9$");
            }
            GlideApp.with(VelravikApplication.get()).load("file://" + thumbVideoFileName).transition(crossFade).dontTransform()
                    .error(R.drawable.video_default_diagram).placeholder(R.drawable.video_default_diagram).into(hold.videoThumbnail);
        }
    }

    /**
     * 判断是否需要获取设备缩略图
     *
     * @param device device
     */
    private void getThumbnail(Device device) {
        // Queues a thumbnail fetch only for devices that are online and not suspended. IPC and
        // every type not listed get a task for channel 0, while FISH_EYE_IPC gets none.
        DeviceType deviceType = device.getDeviceType();
        if (!DeviceFeatureHelper.isSuspend(device) && device.getOnlineType() == OnlineType.ONLINE) {
            switch (deviceType) {
                case IPC:
                    PreObtainDeviceThumbTaskManager.getInstance().executorTask(new PreObtainDeviceThumbTask(UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), 0, false));
                    break;
                case FISH_EYE_IPC:
                    break;
                default:
                    PreObtainDeviceThumbTaskManager.getInstance().executorTask(new PreObtainDeviceThumbTask(UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), 0, false));
                    break;
            }
        }
    }

    /**
     * Receives row positions from the thumbnail, the history button, the play button and
     * onSingleClick; a null listener makes those taps do nothing.
     */
    public void setOnEnterPlayingPageListener(OnEnterPlayingPageListener onEnterPlayingPageListener) {
        this.onEnterPlayingPageListener = onEnterPlayingPageListener;
    }

    /**
     * Needed for inline play. When null, the play button on IPC-like cards does nothing.
     */
    public void setOnListPlaying(OnListPlaying onListPlaying) {
        this.onListPlaying = onListPlaying;
    }

    /**
     * IPC卡片中ItemView的各个组件的管理类
     */

    public class IPCViewHolder {
        // Device Name
        @BindView(R.id.video_name)
        TextView videoName;
        // Device type
        @BindView(R.id.video_type)
        TextView videoType;
        // Thumbnail
        @BindView(R.id.video_thumbnail)
        public ImageView videoThumbnail;
        // Player start button
        @BindView(R.id.video_player_start)
        public ImageView videoPlayerStart;
        // Message, cloud, setting
        @BindView(R.id.layout_video_card_control)
        LinearLayout videoController;
        // Share from
        @BindView(R.id.video_share_from)
        TextView shareFrom;
        // cloud
        @BindView(R.id.video_cloud)
        ImageView videoCloud;
        // Offline layout
        @BindView(R.id.layout_video_card_offline)
        LinearLayout videoOffline;
        // Offline link
        @BindView(R.id.video_card_offline_link)
        TextView videoOfflineLink;
        //check online
        @BindView(R.id.video_card_offline_check_online)
        TextView videoCheckOnlineLink;
        // layout share tip
        @BindView(R.id.layout_video_card_sharetip)
        LinearLayout videoShareTipLayout;
        // History
        @BindView(R.id.video_history)
        ImageView videoHistory;
        // Loading
        @BindView(R.id.video_loading)
        ContentLoadingProgressBar videoLoading;
        // Message
        @BindView(R.id.video_message)
        ImageView videoMessage;
        //share
        @BindView(R.id.video_share)
        ImageView videoShare;
        //Player
        @BindView(R.id.layout_video_card_player_layout)
        public RelativeLayout videoPlayerWindow;
        /**
         * Container that receives the shared SPlayer in startVideo and loses it in stopVideo.
         */
        @BindView(R.id.layout_video_card_player)
        RelativeLayout videoPlayerLayout;
        /**
         * Mobile notify tip. Its visibility is what the show and cancel notify methods check
         * before they animate.
         */
        @BindView(R.id.mobile_notify_tip)
        RelativeLayout mobileTipRl;
        @BindView(R.id.battery_value)
        TextView batteryTv;
        @BindView(R.id.battery)
        BatteryView batteryView;
        @BindView(R.id.battery_layout)
        LinearLayout batterLayout;
        @BindView(R.id.img_cancle_notify)
        ImageView imgCanleMobieTip;
        @BindView(R.id.video_info_layout)
        LinearLayout videoInfoLayout;
        /**
         * Upgrade-in-progress overlay; refreshData and the retry button make it visible.
         */
        @BindView(R.id.updating_firmware_rl)
        RelativeLayout updatingFirmwareRl;
        /**
         * Upgrade-failed overlay that holds the retry and cancel buttons.
         */
        @BindView(R.id.fail_firmware_rl)
        RelativeLayout failFirmware;
        @BindView(R.id.bt_firmware_cancel)
        TextView tvCancel;
        @BindView(R.id.bt_firmware_retry)
        TextView tvRetry;
        @BindView(R.id.img_safeguard)
        ImageView imgSafeGuard;
        public Device device;

        IPCViewHolder(View view, Device device, int pos) {
            ButterKnife.bind(this, view);
            this.device = device;
        }
    }

    /**
     * Captures the item, its device and the position when the row is bound. Since refreshData
     * builds a new one on every bind, a recycled view's clicks follow the row it now shows.
     */
    class OnClickListener implements View.OnClickListener {
        IPCItem ipcItem;
        Device device;
        int position;

        OnClickListener(IPCItem ipcItem, int position) {
            this.ipcItem = ipcItem;
            this.device = ipcItem.getDevice();
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Views with no case here, such as the player layout and the safeguard icon, do
            // nothing when tapped.
            switch (view.getId()) {
                case R.id.video_thumbnail:
                    if (onEnterPlayingPageListener != null) {
                        onEnterPlayingPageListener.onItemClick(position);
                    }
                    break;
                case R.id.img_cancle_notify:
                    cancelNotifyView(ipcItem.getViewHolder());
                    break;
                case R.id.video_card_offline_check_online:
                    checkOnline(device.getDeviceId());
                    break;
                case R.id.video_card_offline_link:
                    WifiHelpActivity.startActivity(context, device.getDeviceId());
                    break;
                case R.id.bt_firmware_retry:
                    // Starts the upgrade with the account, the device and its upgrade type, then
                    // switches the card to the updating overlay at once instead of waiting for a
                    // new status.
                    FirmwaveUpgrader.upgrade(context, UserCache.getCache().getUser().getAccountName(), device.getDeviceId(), UpgradeTypeUtil.getUpgradeType(device.getDeviceId()));
                    ipcItem.getViewHolder().updatingFirmwareRl.setVisibility(View.VISIBLE);
                    ipcItem.getViewHolder().failFirmware.setVisibility(View.GONE);
                    break;
                case R.id.bt_firmware_cancel:
                    // Resets the failed upgrade through the hub device id, marks the item
                    // NEED_UPGRADE locally, and hides both overlays without redrawing the list.
                    FirmwaveUpgrader.confirmAndResetUpgradeFailed(context, device.getHubDeviceId());
                    ipcItem.setFirmwareUpdateState(UpgradeStatus.NEED_UPGRADE);
                    ipcItem.getViewHolder().failFirmware.setVisibility(View.GONE);
                    ipcItem.getViewHolder().updatingFirmwareRl.setVisibility(View.GONE);
                    break;
                case R.id.video_history:
                    // onEnterHistory(true) fires before any check. A null or GET_FAILURE service
                    // state starts a new ASPresenter request, while GET_SUCCESS and any other
                    // state add nothing. Either way the screen opened depends only on the upgrade
                    // check below.
                    if (onEnterPlayingPageListener != null) {
                        onEnterPlayingPageListener.onEnterHistory(true);
                    }
                    AssuranceServState imgEnterFlag = DeviceCache.getInstance().getDevice(device.getDeviceId()).getServState();
                    if (imgEnterFlag == AssuranceServState.GET_SUCCESS) {
                        //有服务，可以进去
                    } else if (imgEnterFlag == null || imgEnterFlag == AssuranceServState.GET_FAILURE) {
                        //获取失败，跳出，再获一次
                        ASPresenter asPresenter = new ASPresenter(null);
                        asPresenter.getAssuranceService(device.getDeviceId());
                    }
                    //不可进去的，跳出提示（先获取服务）否则进去（没服务中心进入之后应该会提示开通服务）
                    if (ipcItem.isForceUpdate() && ipcItem.getFirmwareUpdateState() == UpgradeStatus.NEED_UPGRADE) {
                        if (onEnterPlayingPageListener != null) {
                            onEnterPlayingPageListener.onItemClick(position);
                        }
                    } else {
                        CloudAndSdActivity.startActivity(context, device.getDeviceId());
                    }
                    break;
                case R.id.video_message:
                    WarningMessageActivity.startActivity(context, device.getDeviceId());
                    break;
                case R.id.video_player_start:
                    Log.d("consumetime", "IpcListFragment startVideo currentTime = " + System.currentTimeMillis());
                    // Ignored while refreshing. Suspended or portrait devices, the NVR/DVR
                    // families and unlisted types go to the host's onItemClick. IPC, hub, fisheye
                    // and DV cards ask the host to play inline, first scheduling the mobile notify
                    // tip when on mobile data and the auto-play setting calls for it.
                    if (!isRefreshing) {
                        DeviceType deviceType = device.getDeviceType();
                        if (DeviceFeatureHelper.isSuspend(device) || DeviceFeatureHelper.isPortrait(device)) {
                            if (onEnterPlayingPageListener != null) {
                                onEnterPlayingPageListener.onItemClick(position);
                            }
                        } else {
                            switch (deviceType) {
                                case NVR:
                                case NVR_NO_MIX_NO_MULTI_CHANNEL:
                                case NVR_NO_MIX_MULTI_CHANNEL:
                                case NVR_SPLIT:
                                case DVR:
                                case DVR_NO_MIX_MULTI_CHANNEL:
                                case DVR_NO_MIX_NO_MULTI_CHANNEL:
                                case DVR_SPLIT:

                                    if (onEnterPlayingPageListener != null) {
                                        onEnterPlayingPageListener.onItemClick(position);
                                    }
                                    break;
                                case IPC:
                                case IPC_HUB:
                                case FISH_EYE_IPC:
                                case DV:
                                    if (onListPlaying != null) {
                                        if (mobilePlayNotifyPre.checkIsMobileNet() && AutoPlayUtil.isNoAutoorWifiPlay()) {
                                            mobilePlayNotifyPre.countTime3sShowNotify(ipcItem.getViewHolder());
                                        }
                                        onListPlaying.update(position);
                                    }
                                    break;
                                default:
                                    if (onEnterPlayingPageListener != null) {
                                        onEnterPlayingPageListener.onItemClick(position);
                                    }
                                    break;
                            }
                        }
                    }

                    break;
                case R.id.video_share:
                    // The share helper decides which sharing screen to open for this device id.
                    ShareUtil.judgeShareDevJumpActivity(context,device.getDeviceId());
                    break;
            }
        }
    }

    /**
     * Host callback that plays a card inline when its play button is tapped, given the row
     * position.
     */
    public interface OnListPlaying {
        /**
         * 更新播放
         *
         * @param position
         */
        void update(int position);
    }
}
