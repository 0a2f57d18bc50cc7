/*
 * Shows the user's cameras as list cards where at most one card at a time plays a live preview,
 * and routes taps to the firmware page, the settings page or the full playing page. showData sorts
 * the devices and hands them to presenters. Their callbacks fill IPCItem fields and refresh the
 * adapter. currentPlayingPos and currentIpcItem mark the card that plays; scrolling, taps and
 * returning from the playing page move that mark, stopping the old video before starting the new
 * one. onTransitionReturn and the exit shared-element callback installed in onCreate share
 * mTmpReenterState, clickIPC and returnPosition so the returned-to card's thumbnail animates back.
 */
package com.velravik.video.mainpage.devicelist.card.ipc;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.VelravikApplication;
import app.SuspendManager;

import com.velravik.firmupgrade.checker.CheckOnlyNewIpcRom;
import com.velravik.firmupgrade.constant.UpgradeStatus;
import com.velravik.firmupgrade.dao.FirmUpgradeDao;
import com.velravik.firmupgrade.entity.DevFirmwaveInfo;
import com.velravik.firmupgrade.entity.FirmwaveInfo;
import com.velravik.firmupgrade.helper.FirmwaveHelper;
import com.velravik.firmupgrade.upgrader.FirmwaveUpgrader;
import com.velravik.firmupgrade.util.UpgradeTypeUtil;
import com.velravik.player.content.UniqueId;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.superapp.R;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.mainpage.adapter.IPCItem;
import com.velravik.video.mainpage.adapter.IpcListAdapter;
import com.velravik.video.mainpage.adapter.IpcListAdapter.IPCViewHolder;
import com.velravik.video.mainpage.main.MainActivity;
import com.velravik.video.message.reddot.CheckHasNewMessagePresenter;
import com.velravik.video.message.reddot.HasNewMessageViewInterface;
import com.velravik.video.player.bean.BatteryStatus;
import com.velravik.video.player.bean.GlideRequest;
import com.velravik.video.player.category.VideoListBaseFragment;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnEnterPlayingPageListener;
import com.velravik.video.player.listener.OnTransitionReturnListener;
import com.velravik.video.player.playnotify.presenter.MobilePlayNotifyPreImpl;
import com.velravik.video.player.presenter.IBatteryPresenter;
import com.velravik.video.player.presenter.ICloudAndSDPresenter;
import com.velravik.video.player.presenter.IDevListPresenter;
import com.velravik.video.player.presenter.impl.BatteryPresenter;
import com.velravik.video.player.presenter.impl.CloudAndSdPresenter;
import com.velravik.video.player.presenter.impl.DevListPresenter;
import com.velravik.video.player.receiver.CaptureReceiver;
import com.velravik.video.player.util.AutoPlayUtil;
import com.velravik.video.player.util.ScreenShotManager;
import com.velravik.video.player.view.IBatteryView;
import com.velravik.video.player.view.ICloudView;
import com.velravik.video.player.view.IDevListView;
import com.velravik.video.settings.rom.FirmwareActivity;
import com.velravik.video.settings.safeguard.model.SafeGuardDetail;
import com.velravik.video.settings.safeguard.model.SafeGuardStatus;
import com.velravik.video.settings.safeguard.presenter.SafeGuardPreImpl;
import com.velravik.video.settings.safeguard.view.SafeGuardView;
import com.velravik.video.tip.UpdateDialog;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description : ipc 设备列表
 */
public class IpcListFragment extends VideoListBaseFragment implements AbsListView.OnScrollListener,
		ICloudView, IDevListView, HasNewMessageViewInterface,
        OnEnterPlayingPageListener, OnTransitionReturnListener, IpcListAdapter.OnListPlaying, IBatteryView,SafeGuardView{
	
	/**
	 * Reads battery levels for the listed devices and answers through showBatteryStatus; released
	 * in onPause.
	 */
	IBatteryPresenter batteryPresenter;
	/**
	 * Extras of the intent the playing page returned with; set in onTransitionReturn and cleared
	 * once the shared-element mapping has run, or at once when no transition is postponed.
	 */
	private Bundle mTmpReenterState;
	/**
	 * Image requests per card, kept from the first delivery only; the getInformation value at the
	 * returned index is used as the shared-element name.
	 */
	List<GlideRequest> ALBUM_NAMES;
	/**
	 * Cards in the order of the sorted device list, so an index here is also the card's list
	 * position.
	 */
	List<IPCItem> ipcItems;
	ICloudAndSDPresenter cloudAndSDPresenter;
	CheckHasNewMessagePresenter newMessagePresenter;
	/**
	 * Set by onEnterHistory and consumed once by the next auto-play in showCurrentItem, which then
	 * closes the device connection before starting video.
	 */
	private boolean needCloseConn;
	
	/**
	 * List position of the first visible row, kept by onScroll; subtracting it from a list
	 * position gives the child index that getChildAt expects, since only attached rows count as
	 * children.
	 */
	private int firstVisibleItem;
	/**
	 * The card chosen to play and its index in ipcItems; the two are updated together.
	 */
	IPCItem currentIpcItem;
	int currentPlayingPos;

	IDevListPresenter devListPresenter;

	/**
	 * True when a tap opens the card that is already playing; passed to stopVideo in onPause and
	 * reset in onResume.
	 */
	boolean onlyCloseData;

    /**
     * Screen offset of the tapped card (position minus first visible position), reused on return
     * to put the card back on the same row.
     */
    int upToTop;

    /**
     * True only when the return came from a card whose device was found in the list; gates the
     * shared-element mapping.
     */
    private boolean clickIPC;

    /**
     * Index of the card returned to, -1 until onTransitionReturn finds one.
     */
    int returnPosition = -1;

    SafeGuardPreImpl safeGuardPre;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Every presenter is given this fragment as its view, so their results come back through
		// the callbacks below; the host activity is cast to MainActivity to receive transition
		// returns.
		super.onCreate(savedInstanceState);
		cloudAndSDPresenter = new CloudAndSdPresenter(this, VideoDataType.CLOUD);
		newMessagePresenter = new CheckHasNewMessagePresenter(this);
		devListPresenter = new DevListPresenter(this);
		batteryPresenter = new BatteryPresenter(this);
		safeGuardPre = new SafeGuardPreImpl(this);

		if (getActivity() != null) {
			((MainActivity) getActivity()).setOnTransitionReturnListener(this);
			addTransition();
		}
	}

	@Override
	public void onRefresh() {
		super.onRefresh();
		// While set, onItemClick ignores taps; showCurrentItem or showLoadedFailed clears it. The
		// playing card is stopped so no stream runs during reload.
		isRefreshing = true;
		if (ipcListAdapter != null) {
			((IpcListAdapter)ipcListAdapter).setRefreshing(true);
			((IpcListAdapter) ipcListAdapter).stopVideo(currentIpcItem);
		}
	}

	boolean isRefreshing;

	@Override
	public void showLoadedFailed(String msg) {
		super.showLoadedFailed(msg);
		// A failed load ends the refresh here, since showCurrentItem will not be reached.
		isRefreshing = false;
		if (ipcListAdapter != null) {
			((IpcListAdapter)ipcListAdapter).setRefreshing(false);
		}
	}

	@Override
	public void showData(List<Device> deviceList) {
		LogUtil.d("showData","showData");
		// Sorting first fixes the card order that every later index lookup relies on.
		DeviceHelper.sortVideoDevice(deviceList, new DeviceHelper.DeviceComparator());
		devListPresenter.getDevList(deviceList, ipcItems);
//      cloud list
		cloudAndSDPresenter.getCloudStateList(deviceList);
		// Safeguard detail is requested only for devices that support security plan control; each
		// answer arrives in onGetSateGuardDetail.
		for (int i = 0; i < deviceList.size(); i++) {
			if (DeviceFeatureHelper.isSupportSecurityPlanControl(deviceList.get(i))) {
				safeGuardPre.obtainSafeGuardDetail(1,deviceList.get(i));
			}
		}
	}

	@Override
	public void showDevListItem(List<IPCItem> ipcDeviceList,
			List<String> deviceIDList, List<GlideRequest> ALBUM_NAMES) {
		// The image list is taken from the first call only, so shared-element names stay tied to
		// the first ordering.
		if (this.ALBUM_NAMES == null) {
			this.ALBUM_NAMES = ALBUM_NAMES;
		}
		this.ipcItems = ipcDeviceList;
		// A new adapter is built when none exists or when mFromItemClick is set; it starts with no
		// playing card, so the current item and position are reset to null and 0.
		if (ipcListAdapter != null && !mFromItemClick) {
			((IpcListAdapter)ipcListAdapter).updateSource();
			ipcListAdapter.notifyDataSetChanged();
		} else {
			ipcListAdapter = new IpcListAdapter(getActivity(), ipcItems,
					this.ALBUM_NAMES);
			mListView.setOnScrollListener(this);
			mListView.setAdapter(ipcListAdapter);
			currentIpcItem = null;
			currentPlayingPos = 0;
			((IpcListAdapter)ipcListAdapter).setOnEnterPlayingPageListener(this);
			((IpcListAdapter)ipcListAdapter).setOnListPlaying(this);
		}
		// Warn messages, firmware state and battery levels are requested for the new device ids;
		// getCurItem then picks the card to play and answers through showCurrentItem.
		newMessagePresenter.checkHasNewWarnMsg(deviceIDList);
		CheckOnlyNewIpcRom.checkRom(VelravikApplication.get(), UserCache.getCache().getUser().getAccountName(), deviceIDList);
		batteryPresenter.getBatteryStatusFromPlatform(deviceIDList);
		devListPresenter.getCurItem(currentIpcItem, ipcItems, currentPlayingPos);
	}

	@Override
	public void showCurrentItem(final IPCItem currentIpcItem,
			int currentPosition) {
		this.currentIpcItem = currentIpcItem;
		this.currentPlayingPos = currentPosition;
        // The 100 ms delay lets the list lay out its rows so getChildAt can find the card's view;
        // if the card is off screen nothing is started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: position 5 with first visible row 3 gives child index 2.
                View view = mListView.getChildAt(currentPlayingPos - firstVisibleItem);
                if (view != null) {
                    IPCViewHolder holder = (IPCViewHolder) view.getTag();
                    ((IpcListAdapter) ipcListAdapter).setClickViewHolder(holder);
                    if (AutoPlayUtil.isAutoStartPlay()) {
                        // When the chosen device has left the device cache, the first visible row
                        // is taken if the list sits at its top, otherwise the row after it.
                        if (IpcListFragment.this.currentIpcItem != null && DeviceCache.getInstance().getDevice(IpcListFragment.this.currentIpcItem.getDevice().getDeviceId()) == null) {
                            if (isToTop()) {
                                currentPlayingPos = mListView.getFirstVisiblePosition();
                            } else {
                                currentPlayingPos = mListView.getFirstVisiblePosition() + 1;
                            }
                        }
                        if (ipcItems.size() > 0) {
                            IpcListFragment.this.currentIpcItem = ipcItems.get(currentPlayingPos);
                            // The flag is cleared before the close command, and video starts in
                            // both the success and the error callback, so playback does not depend
                            // on the close succeeding.
                            if (needCloseConn) {
                                needCloseConn = false;
                                Velravik.get().getDeviceSdk().command().closeConn(IpcListFragment.this.currentIpcItem.getDevice().getCmdDeviceInfo())
                                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<BaseCmdResponse>() {
                                            @Override
                                            public void call(BaseCmdResponse baseCmdResponse) {
                                                ((IpcListAdapter) ipcListAdapter).startVideo(IpcListFragment.this.currentIpcItem);
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                ((IpcListAdapter) ipcListAdapter).startVideo(IpcListFragment.this.currentIpcItem);
                                            }
                                        });
                            } else {
                                ((IpcListAdapter) ipcListAdapter).startVideo(IpcListFragment.this.currentIpcItem);
                            }
                        }
                    }
                }
            }
        }, 100);
		// Refreshing ends at once, before the delayed start runs.
		isRefreshing = false;
		if (ipcListAdapter != null) {
			((IpcListAdapter)ipcListAdapter).setRefreshing(false);
		}
	}

	@Override
	public void showDevicePage(Device device) {
		// Offline devices open their settings; any other state opens the playing page.
		if (device.getOnlineType() == OnlineType.OFFLINE) {
			((IpcListAdapter)ipcListAdapter).gotoSetting(device);
		} else {
			((IpcListAdapter)ipcListAdapter).gotoVideoMainPage(device, false,-1);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.d("consumetime","IpcListFragment onItemClick currentTime = " + System.currentTimeMillis());
		// List clicks go through the same path as adapter-driven clicks.
		onItemClick(position);
	}

	@Override
	public void onItemClick(int position) {
		// Taps are dropped while a refresh is running.
		if (!isRefreshing) {
			this.currentPlayingPos = position;
            // Stored for onTransitionReturn; the holder at this child index is captured for its
            // thumbnail.
            upToTop = position - mListView.getFirstVisiblePosition();
			IPCViewHolder holder = null;
			if(mListView.getChildAt(upToTop) != null){
				holder = (IPCViewHolder) mListView.getChildAt(upToTop).getTag();
	            ((IpcListAdapter)ipcListAdapter).setClickViewHolder(holder);
			}
			// The firmware check comes first, so a device mid-upgrade that the user owns or may
			// configure always opens the firmware page, even when offline.
			Device device = ipcItems.get(position).getDevice();
			OnlineType onlineType = device.getOnlineType();

			//进入升级界面
			if ((DeviceHelper.isMyDevice(device) || DeviceSharePermissionHelper.isGivenSettingsPermission(device))
					&& FirmUpgradeDao.getDevUpgradeStatus(getContext(), device.getDeviceId()) == UpgradeStatus.UPGRADING) {
				FirmwareActivity.startActivity(getActivity(), device.getDeviceId());
				return;
			}
			if (onlineType == OnlineType.OFFLINE) {
				((IpcListAdapter)ipcListAdapter).gotoSetting(device);
			}else{
				// The screenshot cache is emptied and then refilled with the image that the
				// playing page will show first.
				ScreenShotManager.getInstance().clear();
				// A different device from the playing one, or a suspended device, uses the card's
				// thumbnail and must not keep the stream data.
				if (currentIpcItem == null || !device.getDeviceId().equals(currentIpcItem.getDevice().getDeviceId())
						|| DeviceFeatureHelper.isSuspend(device)) {
					onlyCloseData = false;
					if(holder != null)
						ScreenShotManager.getInstance().setBitmap(device.getDeviceId(),holder.videoThumbnail.getDrawable());
				} else {
					// Tapping the playing card keeps its connection; a live frame is grabbed from
					// the player unless the device is suspended, portrait or a hub.
					onlyCloseData = true;
					if (DeviceHelper.isIpc(device)) {
						Bitmap bitmap = null;
						if (!DeviceFeatureHelper.isSuspend(device) && !DeviceFeatureHelper.isPortrait(device) && device.getDeviceType() != DeviceType.IPC_HUB) {
							bitmap = ((IpcListAdapter) ipcListAdapter).sPlayer.getScreenShotBitmap(new UniqueId.DeviceId(device.getDeviceId()));
						}
						if (!DeviceHelper.isFishDevice(device) && bitmap == null) {
							ScreenShotManager.getInstance().setBitmap(device.getDeviceId(), bitmap);
						} else if (holder != null) {
							ScreenShotManager.getInstance().setBitmap(device.getDeviceId(), holder.videoThumbnail.getDrawable());
						}

					}
				}
				// Suspended devices start a suspend timer instead of sending the start-video
				// command.
				if(DeviceFeatureHelper.isSuspend(device)){
					SuspendManager.getInstance(device.getDeviceId()).startSuspendTimer(device);
				} else{
					AutoPlayUtil.sendStartVideoCMD(device);
				}
				DevFirmwaveInfo devFirmwaveInfo = FirmwaveHelper.getDevFirmwaveInfoByType(VelravikApplication.get(), UserCache.getCache().getUser().getAccountName(), ipcItems.get(position).getDevice().getDeviceId(), 1);
				// The update dialog appears only for the user's own device that is flagged for
				// forced update, needs an upgrade and has firmware info; otherwise the playing
				// page opens.
				if (DeviceHelper.isMyDevice(device)
						&& ipcItems.get(position).isForceUpdate()
						&& (ipcItems.get(position).getFirmwareUpdateState() == UpgradeStatus.NEED_UPGRADE)
                        && devFirmwaveInfo != null) {
					final FirmwaveInfo firmwaveInfo = devFirmwaveInfo.getNewestFirmwaveInfo();
					UpdateDialog.create(getContext())
							.hasNoPrompt(!ipcItems.get(position).isForceUpdate())
							.setInfoTitle(R.string.check_firm_has_new)
							.setVersionMessage(getString(R.string.version) + ":" + firmwaveInfo.getRomVersion())
							.setUpdateLog(getString(R.string.this_update) + firmwaveInfo.getRomChangeLog())
							.onDialogClick(new UpdateDialog.OnDialogClickListener() {
								@Override
								public void onDialogClick(UpdateDialog dialog, View btn, UpdateDialog.BUTTON which) {
									// Cancel only dismisses, and the playing page is not opened.
									if(which == UpdateDialog.BUTTON.CANCEL) {

										dialog.dismiss();
									} else {

										// Confirm starts the upgrade for this device with the
										// upgrade type looked up by its id, then opens the
										// firmware page to follow it.
										FirmwaveUpgrader.upgrade(getContext(), UserCache.getCache().getUser().getAccountName(), ipcItems.get(position).getDevice().getDeviceId(), UpgradeTypeUtil.getUpgradeType(ipcItems.get(position).getDevice().getDeviceId()));
										dialog.dismiss();
										FirmwareActivity.startActivity(getContext(), ipcItems.get(position).getDevice().getDeviceId());
									}
								}
							}).show();
				} else {
					((IpcListAdapter)ipcListAdapter).setCurPosition(currentPlayingPos);
					((IpcListAdapter) ipcListAdapter).gotoVideoMainPage(device, position);
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A fresh resume always starts with a full close, and the screenshot receiver is
		// registered again.
		onlyCloseData = false;
		registerReceiver();
	}

	@Override
	public void onPause() {
		System.currentTimeMillis();
		super.onPause();
		unRegisterReceiver();
		// The playing card is stopped when the page leaves; onlyCloseData decides whether only the
		// data stream closes, keeping the connection for the page being opened.
		if (ipcItems != null && ipcListAdapter != null) {
			((IpcListAdapter) ipcListAdapter).stopVideo(currentIpcItem,false,onlyCloseData);
			MobilePlayNotifyPreImpl mobilePlayNotifyPre = ((IpcListAdapter) ipcListAdapter).getMobilePlayNotifyPre();
			if(mobilePlayNotifyPre != null)
				mobilePlayNotifyPre.setNotifyListTime(3);
		}
		// Battery lookups stop while paused.
		batteryPresenter.release();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared card list is emptied and the network-change subscription of the play-notify
		// presenter is dropped.
		if (ipcItems != null) {
			ipcItems.clear();
		}
		if(ipcListAdapter != null){
			MobilePlayNotifyPreImpl mobilePlayNotifyPre = ((IpcListAdapter) ipcListAdapter).getMobilePlayNotifyPre();
			if(mobilePlayNotifyPre != null)
				mobilePlayNotifyPre.unsubscribeNetChange();
		}
		ScreenShotManager.getInstance().clear();
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only the first visible position is kept; onScrollStateChanged and the delayed start use
		// it.
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// When scrolling stops, the card to play is the last visible one at the bottom, the first
		// visible one at the top, and otherwise the second visible row. For example, first visible
		// 4 in mid-list plays position 5, child index 1.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			currentIpcItem = ipcItems.get(currentPlayingPos);
			if(isToBottom()){
				 // Video is switched only when the target differs from the current card; the old
				 // one is stopped before the new one starts, and the new one starts only with
				 // auto-play on.
				 if(currentPlayingPos != mListView.getLastVisiblePosition()){
					 ((IpcListAdapter) ipcListAdapter).stopVideo(currentIpcItem);
					 currentPlayingPos = mListView.getLastVisiblePosition();
					 currentIpcItem = ipcItems.get(currentPlayingPos);
					 View view2 = mListView.getChildAt(currentPlayingPos - firstVisibleItem);
					 if(view2 != null) {
						 IPCViewHolder holder = (IPCViewHolder) view2.getTag();
						 ((IpcListAdapter) ipcListAdapter).setClickViewHolder(holder);
						 if (AutoPlayUtil.isAutoStartPlay()) {
							 ((IpcListAdapter) ipcListAdapter)
									 .startVideo(currentIpcItem);
						 }
					 }
				 } 
			}else if(isToTop()){ 
				if(currentPlayingPos != firstVisibleItem){
					((IpcListAdapter) ipcListAdapter).stopVideo(currentIpcItem);
					currentPlayingPos = firstVisibleItem;
					currentIpcItem = ipcItems.get(currentPlayingPos);
					View view2 = mListView.getChildAt(currentPlayingPos - firstVisibleItem);
					if(view2 != null){
						IPCViewHolder holder = (IPCViewHolder) view2.getTag();
						((IpcListAdapter)ipcListAdapter).setClickViewHolder(holder);
						if(AutoPlayUtil.isAutoStartPlay())
							((IpcListAdapter) ipcListAdapter).startVideo(currentIpcItem);
					}
				} 
			}else{
				if(currentPlayingPos != firstVisibleItem+1){
					((IpcListAdapter) ipcListAdapter).stopVideo(currentIpcItem);
		    		currentPlayingPos = firstVisibleItem + 1;
		    		currentIpcItem = ipcItems.get(currentPlayingPos);
		    		View view2 = mListView.getChildAt(currentPlayingPos - firstVisibleItem);
		    		if(view2 != null){
		    			IPCViewHolder holder = (IPCViewHolder) view2.getTag();
		    			((IpcListAdapter) ipcListAdapter).setClickViewHolder(holder);
		    			if(AutoPlayUtil.isAutoStartPlay())
		    				((IpcListAdapter) ipcListAdapter).startVideo(currentIpcItem);
		    		} 
				}
			}
			((IpcListAdapter)ipcListAdapter).setCurPosition(currentPlayingPos);
		}
	}

	private boolean isToTop() {
		// Checks the first attached row, whatever its position: it counts as aligned when its top
		// is at most 1% of its height above the list top. With height 300 the limit is -3; under
		// 100 px integer division makes the limit 0.
		View c = mListView.getChildAt(0);
		if (c == null) {
			return false;
		} else {
			if (c.getTop() >= -c.getHeight() / 100) {
				return true;
			}
		}
		return false;
	}
	private boolean isToBottom() {
		// Needs the last item visible and its bottom within 1% of its height on either side of the
		// list's height, both bounds strict.
		if (mListView.getLastVisiblePosition() == (mListView.getCount() - 1) ) {
		    View c = mListView.getChildAt(mListView.getLastVisiblePosition() - mListView.getFirstVisiblePosition());
		    if (c != null && c.getBottom() > mListView.getHeight() - c.getHeight()/100 && c.getBottom() < mListView.getHeight() + c.getHeight()/100) {
		    	return true;
		    }
		}
		return false;
	}
	@Override
	public void showCloudInfoList(List<DeviceCloudInfo> cloudInfoList) {
		// Each cloud state goes to the first card with the same device id; entries with no card
		// are skipped.
		for(DeviceCloudInfo cloudInfo : cloudInfoList){
			for(IPCItem ipcItem : ipcItems){
			   if(ipcItem.getDevice().getDeviceId().equals(cloudInfo.getDeviceId())){
				   ipcItem.setCloudState(cloudInfo.getCloudState());
				   break;
			   }
			}
		}
		ipcListAdapter.notifyDataSetChanged();
	}

	@Override
	public void hasNewSysMsg(boolean hasNewSysMsg) {

	}

	@Override
	public void hasNewWarnMsg(Map<String, Boolean> hasWarnMsgMap) {
		if (hasWarnMsgMap != null) {
			// A card whose device id is missing from the map gets a null flag.
			for (IPCItem ipcItem : ipcItems) {
				ipcItem.setHasNewMsg(hasWarnMsgMap.get(ipcItem.getDevice().getDeviceId()));
			}
		}
	}

	@Override
	public void onEnterHistory(boolean needCloseConn) {
		// Read by the next auto-play in showCurrentItem.
		this.needCloseConn = needCloseConn;
	}
    /**
     * 播放 position 位置的条目
     */
    @Override
    public void update(final int position) {
    	playItemByPosition(position);
    }
	private void playItemByPosition(int position) {
		((IpcListAdapter) ipcListAdapter).stopVideo(currentIpcItem);
		currentPlayingPos = position;
		currentIpcItem = ipcItems.get(currentPlayingPos);
		View view2 = mListView.getChildAt(currentPlayingPos - firstVisibleItem);
		if (view2 != null) {
			IPCViewHolder holder = (IPCViewHolder) view2.getTag();
			((IpcListAdapter) ipcListAdapter).setClickViewHolder(holder);
			((IpcListAdapter) ipcListAdapter).startVideo(currentIpcItem);
		}
		((IpcListAdapter) ipcListAdapter).setCurPosition(currentPlayingPos);
	}

	@Override
	public void onGetFirmwareUpdateState(Map<String, Integer> devUpgradeState, Map<String, Boolean> devForceUpdates) {
		((IpcListAdapter) ipcListAdapter).setdeviceUpgratestatus(devUpgradeState);
		((IpcListAdapter) ipcListAdapter).setDevForceUpdates(devForceUpdates);
		// Redraws cards with the new upgrade and forced-update states.
		ipcListAdapter.notifyDataSetChanged();
		Log.e("CHECKROM","--------获得固件升级状态信息");
	}

	CaptureReceiver captureReceiver;

	void registerReceiver(){
		// Registers at most once, since the receiver is created only while the field is null;
		// unRegisterReceiver clears the field so the next resume registers again.
		IntentFilter screenShot = new IntentFilter("Action_Screent_Shot");
		if (getActivity() != null) {
			if (captureReceiver == null) {
				captureReceiver = new CaptureReceiver(null);
				LocalBroadcastManager.getInstance(getContext()).registerReceiver(captureReceiver, screenShot);
			}
		}
	}

	void unRegisterReceiver() {
		if (getActivity() != null) {
			if (captureReceiver != null) {
				LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(captureReceiver);
				captureReceiver = null;
			}
		}
	}

	@Override
	public void onError(String msg) {

	}
	@Override
	public void showBatteryStatus(final List<BatteryStatus> batteryStatuses) {
		// Posts to the main looper so the adapter is touched on the UI thread, whichever thread
		// delivers the call.
		new Handler(getActivity().getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				((IpcListAdapter) ipcListAdapter).updateBatteryStatus(batteryStatuses);
				ipcListAdapter.notifyDataSetChanged();
				//刷新界面表格
			}
		});
	}

	@Override
	public void onTransitionReturn(int resultCode, Intent data) {
		mTmpReenterState = new Bundle(
				data.getExtras());
		String fragment = mTmpReenterState.getString("fragment_from");
		// Returns from non-card pages, or before any cards exist, disable the shared-element
		// mapping.
		if (fragment == null || fragment.equals("other") || ipcItems == null) {
			clickIPC = false;
			return;
		}
		clickIPC = true;
		String deviceId = mTmpReenterState.getString("device_id");
		// The first card with the returned device id gives returnPosition.
		for (int i = 0; i < ipcItems.size(); i++) {
			if (ipcItems.get(i).getDevice().getDeviceId().equals(deviceId)) {
				returnPosition = i;
				break;
			}
		}
		// An index outside the list, including the initial -1, is rejected.
		if (returnPosition < 0 || returnPosition >= ipcItems.size()){
			clickIPC = false;
			return;
		}
		currentIpcItem = ipcItems.get(returnPosition);
		// Restores the screen offset saved on tap: returnPosition 7 with upToTop 2 puts row 5 at
		// the top; a negative result is clamped to row 0 with no scroll.
		mFirstVisiblePosition = returnPosition - upToTop;
		if (mFirstVisiblePosition < 0){
			mFirstVisiblePosition = 0;
			mScrollY = 0;
		}
		// The list is scrolled only when returning to a card other than the one playing.
		if (currentPlayingPos != returnPosition) {
			mListView.setSelectionFromTop(mFirstVisiblePosition, mScrollY);
		}
		// On API 21 and later, for non-fisheye devices, the enter transition waits for the next
		// pre-draw so the restored list is laid out before the shared element is mapped; the
		// listener removes itself, so it fires once.
		if (Build.VERSION.SDK_INT >= 21 && !DeviceHelper.isFishDevice(DeviceCache.getInstance().getDevice(deviceId))) {
			if (getActivity() != null) {
				getActivity().postponeEnterTransition();
			}
			mListView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
				@Override
				public boolean onPreDraw() {
					mListView.getViewTreeObserver().removeOnPreDrawListener(this);
					if (Build.VERSION.SDK_INT >= 21) {
						if (getActivity() != null) {
							getActivity().startPostponedEnterTransition();
						}
					}
					return true;
				}
			});
		} else {
			// With no transition to wait for, the state is settled at once and the returned card
			// becomes current.
			mTmpReenterState = null;
			currentPlayingPos = returnPosition;
		}
		((IpcListAdapter)ipcListAdapter).setCurPosition(returnPosition);
		// The play button of that row's view is hidden.
		View child = mListView.getChildAt(returnPosition);
		if(child != null){
			IPCViewHolder holder = (IPCViewHolder) child.getTag();
			holder.videoPlayerStart.setVisibility(View.GONE);
		}
	}
	void addTransition(){
		if (Build.VERSION.SDK_INT >= 21) {
	        // On return, maps the thumbnail of the returned-to card as the only shared element,
	        // named by its image request, but only when that card differs from the one playing.
	        // The return state is then cleared and that card becomes current.
	        SharedElementCallback mCallback = new SharedElementCallback() {
	            @Override
	            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
	                if (mTmpReenterState != null && clickIPC) {
	                    if(currentPlayingPos != returnPosition){
	                    	// List position converted to a child index; off-screen cards leave the
	                    	// default mapping in place.
	                    	int position = returnPosition - mListView.getFirstVisiblePosition();
	                    	View child = mListView.getChildAt(position);
			                if( child != null){
			                	IPCViewHolder holder = (IPCViewHolder) child.getTag();
			                	String name = ALBUM_NAMES.get(returnPosition).getInformation();
				                View unit = holder.videoThumbnail;
				                if (unit!=null) {
					                names.clear();
					                names.add(name);
					                sharedElements.clear();
					                sharedElements.put(name, unit);
				                }
			                }
	                    }
					    mTmpReenterState = null;
					    currentPlayingPos = returnPosition;
	                }
	            }
	        };
	        getActivity().setExitSharedElementCallback(mCallback);
		}
	}
	@Override
	public void onGetSateGuardDetail(SafeGuardDetail detail) {
		//获取数据后，刷新listview
		ipcListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onSetSateGuard(SafeGuardStatus status) {

	}
}
