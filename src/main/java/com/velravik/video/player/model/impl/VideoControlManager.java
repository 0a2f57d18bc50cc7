/*
 * Connects a video screen's controller contract to an SPlayer for live cameras, NVR/DVR channels,
 * and cloud, SD-card and local recordings. updateSource and setId pick the device list and fill
 * the model, prepare builds a UniqueId for the chosen source, and most later commands pass that id
 * to the player. The player reports back through the listener interfaces this class implements;
 * each report updates the per-channel states on currentVideoDevice and is passed on to
 * onMediaStateListener. Shared state is the bound device, currentVideoDevice, uniqueId and
 * videoDataType, so one of prepare, setChannel, updateData, selectSubScreen or changeChannel must
 * set uniqueId before start, stop or capture commands. For Brinovio devices, a stored template is
 * needed before live video starts, and it is written into each finished recording. Thumbnails are
 * captured after a delay through a handler whose cancel flag lets stop and unbind drop a pending
 * capture.
 */
package com.velravik.video.player.model.impl;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.VelravikApplication;
import app.SuspendManager;

import com.galnovel.Action;
import com.galnovel.AnalysisService;
import com.galnovel.Category;
import com.velravik.player.SPlayer;
import com.velravik.player.content.RecordCallback;
import com.velravik.player.content.UniqueId;
import com.velravik.player.entity.ChannelDevice;
import com.velravik.player.entity.CloudRecordDevice;
import com.velravik.player.entity.LocalRecord;
import com.velravik.player.entity.MultiChannelDevice;
import com.velravik.player.entity.SdRecord;
import com.velravik.player.entity.SdRecordDevice;
import com.velravik.player.listener.MediaState;
import com.velravik.player.listener.OnConnectListener;
import com.velravik.player.listener.OnDoubleClickListener;
import com.velravik.player.listener.OnFishHandle;
import com.velravik.player.listener.OnFishModeChangedListener;
import com.velravik.player.listener.OnMediaStateChangedListener;
import com.velravik.player.listener.OnSingleClickListener;
import com.velravik.player.window.ScreenType;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.service.BaseCmdResponse;
import com.velravik.sdk.device.service.request.GetBaseInfoRequest;
import com.velravik.sdk.device.service.response.BrinovioGetTemplateHandler;
import com.velravik.sdk.device.service.response.GetBaseInfoResponse;
import com.velravik.sdk.device.service.response.GetConnecitonInfoResponse;
import com.velravik.sdk.platform.cache.DbDevice;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.DeviceDao;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudRecordStorageType;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudRecordPlayInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.velravik.video.controller.DevicePlayHelper;
import com.velravik.video.controller.LowFrameRateMonitorHelper;
import com.velravik.video.controller.TrafficMonitorHelper;
import com.velravik.video.localfile.FileUtils;
import com.velravik.video.player.bean.VideoDevice;
import com.velravik.video.player.constant.VideoDataType;
import com.velravik.video.player.listener.OnWatcherCountListener;
import com.velravik.video.player.model.ControlManager;
import com.velravik.video.player.util.FishUtil;
import com.velravik.video.preference.GlobalPrefs;
import com.velravik.video.sdk.helper.BrinovioInstance;
import com.velravik.video.sdk.helper.BrinovioRenderHelper;
import com.velravik.video.sdk.helper.FisheyeRenderHelper;
import com.velravik.video.sdk.player.VelravikPlayer;
import com.velravik.video.sdk.player.FishMode;
import com.velravik.video.util.FileUtil;
import com.sinowave.ddp.AudioRouteManager;
import com.galvotra.fisheye.render.FishEyeRender;

import brinovio.tempreadwrite.TempReadWrite;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频控制器
 */
public class VideoControlManager extends ControlManager
		implements OnMediaStateChangedListener, OnSingleClickListener,
		OnDoubleClickListener, OnConnectListener,OnFishHandle,OnFishModeChangedListener {

	/**
	 * Set by startRecord and read by the record-state callback and by closeConn. For Brinovio
	 * devices this is the final path, while the stream is recorded into its "_eap.mp4" variant.
	 */
	private String recordFilePath;//标识录像文件路径
	/**
	 * Holds the last path given to the private capture overload, and onCaptureStateChanged reports
	 * it. Thumbnail captures and setPspImage call the player directly and leave it unchanged.
	 */
	private String capturePath;//截图保存路径
	private AudioRouteManager mAudioRouteManager;
	/**
	 * The running watcher request: first the API-version check, then the polling loop.
	 * startMonitorWatcher replaces it and cancelMonitorWatcher unsubscribes it.
	 */
	private Subscription GetConnecitonInfoSubscribe;
	/**
	 * Caches a passed version check, so later startMonitorWatcher calls go straight to polling. It
	 * is kept per manager, not per device.
	 */
	private boolean isSupportWatcherCount;
	/**
	 * Receives the start request queued by sendMessage after a Brinovio template request ends, and
	 * runs it on the main looper. A message for a device other than the one bound now is dropped,
	 * so a late reply cannot start a stream the user has moved away from.
	 */
	private Handler startVideoHandle = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle data = msg.getData();
			String device_id = data.getString("device_id");

			//判断消息中的 device_id 是否与当前绑定的 device_id 相同
			if (!device_id.equals(device.getDeviceId())) {
				return;
			}
			boolean visible = data.getBoolean("visible");
			// The "visible" entry carries the isCloudType flag passed to startVideo(boolean).
			sPlayer.startVideo(uniqueId,visible );
		}
	};

	/**
	 * sPlayer must be assigned first, because updateSource may call sPlayer.setSource and read its
	 * selected index.
	 */
	public VideoControlManager(VideoDataType videoDataType, SPlayer player, boolean isCardPlayer) {
		this.sPlayer = player;
		this.isCardPlayer = isCardPlayer;
		updateSource(videoDataType);
		setListener();
		mAudioRouteManager = new AudioRouteManager(VelravikApplication.get());

	}

	@Override
	public void updateSource(VideoDataType videoDataType) {
		DeviceCache deviceCache = DeviceCache.getInstance();
		List<Device> tempDevices = null;
		switch (videoDataType) {
			case GARAGE: //可视车库门
				tempDevices = filterDevice(deviceCache.getDeviceByProductType(ProductType.VISUAL_GARAGE_DOOR, false));
				this.videoDataType = VideoDataType.ONLINE_IPC;
				break;
			case DOORBELL: //可视门铃
				tempDevices = filterDevice(deviceCache.getDeviceByProductType(ProductType.DOORBELL, false));
				this.videoDataType = VideoDataType.ONLINE_IPC;
				break;
			case IPC_HUB:
				tempDevices = deviceCache.getDeviceByDeviceType(DeviceType.IPC_HUB, false, true);
				this.videoDataType = VideoDataType.ONLINE_IPC;
				break;
			case ONLINE_IPC:
				tempDevices = filterDevice(deviceCache.getDeviceByProductType(ProductType.IPC, false));
				List<Device> temp = filterDevice(deviceCache.getDeviceByProductType(ProductType.DV, false));
				// filterDevice always returns a new ArrayList, so appending the DV devices does
				// not touch the cache's list.
				tempDevices.addAll(temp);
				this.videoDataType = VideoDataType.ONLINE_IPC;
				break;
			case ONLINE_NVR:
				tempDevices = deviceCache.getDeviceByProductType(ProductType.NVR, false);
				List<Device> tempDevicesDvr = deviceCache.getDeviceByProductType(ProductType.DVR, false);
				tempDevices.addAll(tempDevicesDvr);
				this.videoDataType = VideoDataType.ONLINE_NVR;
				break;
			default:
				tempDevices = filterDevice(deviceCache.getDeviceByProductType(ProductType.IPC, false));
				this.videoDataType = videoDataType;
		}

		// The model gets the requested type, not the field's type. For example, DOORBELL leaves
		// the field at ONLINE_IPC but builds the model with DOORBELL.
		videoPlayModel = new VideoPlayerModel(videoDataType);

		// A null or empty list leaves the model with no devices and the player's source unchanged.
		if (tempDevices != null && tempDevices.size() > 0) {
			DeviceHelper.sortVideoDevice(tempDevices, new DeviceHelper.DeviceComparator());
			videoPlayModel.setDevices(tempDevices);
			// The NVR list is not given to the player here; prepare later sets a ChannelDevice or
			// MultiChannelDevice as the source, and selection starts at screen 0.
			if (this.videoDataType == VideoDataType.ONLINE_NVR) {
				videoPlayModel.setCurSelectScreen(0);
			} else {
				sPlayer.setSource(tempDevices);
				videoPlayModel.setCurSelectScreen(sPlayer.getCurrentSelectedIndex());
			}
		}
	}

	/**
	 * Registers this manager for all six player callbacks; the constructor calls it once.
	 */
	public void setListener() {
		sPlayer.setOnMediaStateChangedListener(this);
		sPlayer.setOnSingleClickListener(this);
		sPlayer.setOnDoubleClickListener(this);
		sPlayer.setOnConnectListener(this);
		sPlayer.setOnFishHandle(this);
		sPlayer.setOnFishModeChangedListener(this);
	}


	@Override
	public void release(boolean onlyStopVideo) {
		super.release(onlyStopVideo);
		if (DeviceFeatureHelper.isSuspend(device)) {
			SuspendManager.getInstance(device.getDeviceId()).cancelSuspendTimer();
		}
		if (uniqueId != null) {
			stopRecord();
			if (DeviceFeatureHelper.isSuspend(device)) {
				// true here means ignoreCmd for audio and talk, and isStopSDK for video.
				stopAudio(true);
				stopTalk(true);
				stopVideo(true);
				return;
			}
			stopAudio();
			stopTalk();
			if (sPlayer.getScreenType() == ScreenType.Four && sPlayer.isIntegrate() && onlyStopVideo
					&& videoDataType == VideoDataType.ONLINE_IPC) {
				unbindData();
			} else {
				stopVideo();
			}
		}
	}

	@Override
	public void release() {
		release(false);

	}

	/**
	 * Reports whether currentVideoDevice and device are both set. It also re-selects
	 * currentVideoDevice on each call, and most commands call it first. RECORD returns true
	 * without checks. For ONLINE_IPC, the player's selected entry is taken only when no device is
	 * bound, and the VideoDevice is then looked up by the bound device's id; a missing entry sets
	 * it to null and the method returns false. Other types bind a blank Device if none is set and
	 * use the model's first device. With no model devices, the earlier state decides the result.
	 */
	private boolean prepareData() {
		if (videoDataType == VideoDataType.RECORD) {
			return true;
		}
		//初始化当前设备
		LinkedList<VideoDevice> devices = videoPlayModel.getDevices();
		if (devices != null && devices.size() > 0) {
			switch (videoDataType) {
				case ONLINE_IPC:
					// A selected index past the end of the model's list skips the update and keeps
					// the previous currentVideoDevice.
					if (sPlayer.getCurrentSelectedIndex() < devices.size()) {
						if (device == null) {
							Device curSelectDevice = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
							device = curSelectDevice;
						}
						VideoDevice videoDevice = videoPlayModel.getDeviceMap().get(device.getDeviceId());
						setCurrentVideoDevice(videoDevice);
					}
					break;
				default:
					if (device == null) {
						device = new Device();
					}
					setCurrentVideoDevice(devices.get(0));
					break;
			}
		}
		return currentVideoDevice != null && device != null;
	}

	@Override
	public void prepare() {
		if (prepareData()) {
			if (this.videoDataType != VideoDataType.RECORD) {
				sPlayer.setCardPlay(true);
			}

			switch (this.videoDataType) {
				case ONLINE_IPC:
				case DOORBELL:
				case GARAGE:
					sPlayer.setCardPlay(true);
					// Live devices are keyed by the id field, which setId, selectSubScreen or
					// updateData set.
					uniqueId = new UniqueId.DeviceId(id);
					break;
				case ONLINE_NVR:
					DeviceType deviceType = this.device.getDeviceType();
					switch (deviceType) {
						case DVR_SPLIT:
						case NVR_SPLIT:
							// Split NVR/DVR types use the matrix from setMultiChanDevice; the
							// others use the channel array that setId fills with 1 to 4.
							uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
							sPlayer.setSource(multiChannelDevice);
							break;
						default:
							uniqueId = new UniqueId.ChannelNumber(channels);
							sPlayer.setSource(channelDevice);
							break;
					}
					break;
				case CLOUD:
				case CLOUD_SINGLE:
					uniqueId = new UniqueId.CloudId(cloud_id);
					sPlayer.setSource(cloudRecordDevice);
					// Cloud playback is always set to the file storage type.
					sPlayer.setCloudRecordStorageType(CloudRecordStorageType.FILE_STORAGE);
					break;
				case DISK:
					uniqueId = new UniqueId.SdId(sd_id);
					sPlayer.setSource(sdRecordDevice);
					break;
				case RECORD:
					uniqueId = new UniqueId.LocalRecordId(local_id);
					sPlayer.setSource(localRecord);
					break;
			}
		}
	}

	@Override
	public void startVideo(boolean isCloudType) {
		super.startVideo(isCloudType);
		if (prepareData()) {
			switch (this.videoDataType) {
				case ONLINE_NVR:
					if (currentVideoDevice.getOnlineType() != OnlineType.OFFLINE) {
						sPlayer.startVideo(uniqueId, isCloudType);
						DeviceType deviceType = this.device.getDeviceType();
						UniqueId uniqueId;
						switch (deviceType) {
							case DVR_SPLIT:
							case NVR_SPLIT:
								uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
								break;
							default:
								uniqueId = new UniqueId.ChannelNumber(channels);
								break;
						}
						sPlayer.cacheIfChannels(uniqueId);
					}
					break;

				case RECORD:
					mAudioRouteManager.changeFollowPriority(true);
					mAudioRouteManager.registerHeadsetBroadcastReceiver();
					sPlayer.startVideo(uniqueId, isCloudType);
					break;
				default:
					MediaState videoState = currentVideoDevice.getVideoState(currentVideoDevice.getChan_num());
					// The active-state skip applies only when the current VideoDevice belongs to
					// the bound id.
					if (id.equals(currentVideoDevice.getDevice_id())) {
						if (videoState != MediaState.STOPPING && videoState != MediaState.STOPPED &&
								videoState != MediaState.IDLE && videoState != MediaState.TIME_OUT &&
								videoState != MediaState.START_FAIL) {
							break;
						}
					}
					String device_id =device.getDeviceId();
					DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(device_id);
					// Brinovio devices need a stored template before rendering, so when the cache has
					// none the video is only started after the template request finishes, whether
					// it succeeds or fails.
					if(DeviceHelper.isBrinovioDevice(device)&&(dbDevice==null||TextUtils.isEmpty(dbDevice.getTemplate()))){
						getDeviceTemplate(isCloudType,device_id,false);
					}else{
						sPlayer.startVideo(uniqueId, isCloudType);
					}
					break;
			}
			// The analytics event is logged for every prepared start, including skipped starts of
			// a running stream and deferred Brinovio starts.
			AnalysisService.collectEventInfo(getAnalysisCategory(videoDataType), Action.WATCHING);
		}
	}
	/**
	 * Has two modes. For a first start (isUpdateTemplate false), it stores the template when a
	 * device row exists and then queues the start; a failure also queues the start, so video
	 * starts either way. For a refresh (true), it saves and applies the template only when it is
	 * non-empty and differs from the stored one, and a failure is ignored. The bound Device object
	 * is used when ids match; otherwise the cache copy is used.
	 */
	private void getDeviceTemplate( final boolean isCloudType,final  String device_id,final boolean isUpdateTemplate){
		Device templateDevice = device_id.equals(device.getDeviceId()) ? device : DeviceCache.getInstance().getDevice(device_id);
		Velravik.get().getDeviceSdk().command().getBrinovioTemplate(templateDevice.getCmdDeviceInfo(),
				new BrinovioGetTemplateHandler() {

					@Override
					public void onGetTemplateSucceed(String euid, String template_camera) {
						Log.e("getBrinovioTemplate", "euid = " + euid + "; template = " + template_camera);
						DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(device_id);
						if(!isUpdateTemplate){
							if (dbDevice != null) {
								dbDevice.setTemplate(template_camera);
								dbDevice.setEuid(euid);
								DeviceDao.getInstance().saveOrUpdateDevice(dbDevice);
							}
							// Posting through startVideoHandle runs the start on the main looper,
							// whichever thread delivers this callback.
							sendMessage(device_id,isCloudType);
						}else {
							if(dbDevice==null||TextUtils.isEmpty(template_camera)||template_camera.equals(dbDevice.getTemplate())){
								return;
							}
							dbDevice.setTemplate(template_camera);
							dbDevice.setEuid(euid);
							DeviceDao.getInstance().saveOrUpdateDevice(dbDevice);
							// Passes the device id to the player's Brinovio render helper after
							// the new template is saved.
							sPlayer.getBrinovioRenderHelper(new UniqueId.DeviceId(device_id)).setDeviceInfo(device_id);
						}


					}

					@Override
					public void onGetTemplateFailed(int errCode) {
						Log.e("getBrinovioTemplate", "errorcode = " + errCode);
						if(!isUpdateTemplate){
							sendMessage(device_id,isCloudType);
						}
					}
				});
	}

	/**
	 * Packs the device id and flag for startVideoHandle, which drops the message if the bound
	 * device has changed by then.
	 */
	private void sendMessage(String device_id ,boolean isCloudType){
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("device_id", device_id);
		bundle.putBoolean("visible", isCloudType);
		message.setData(bundle);
		startVideoHandle.sendMessage(message);
	}



	@Override
	public void startVideo() {
		if (videoDataType == VideoDataType.CLOUD ||
				videoDataType == VideoDataType.DISK ||
				videoDataType == VideoDataType.CLOUD_SINGLE ||
				DeviceHelper.isRing(device)) {
			startVideo(true);
		} else {
			startVideo(false);
		}

	}

	@Override
	public void bindData() {
		super.bindData();
		sPlayer.bindData(uniqueId);
	}

	@Override
	public void unbindData() {
		super.unbindData();
		Message message = new Message();
		message.what = 1;
		message.arg1 = 1;
		snapHandler.sendMessage(message);
		if (uniqueId != null) {
			sPlayer.unbindData(uniqueId);
		}
	}

	@Override
	public void clickAudio() {
		if (prepareData()) {
			MediaState audioState = currentVideoDevice.getAudioState(currentVideoDevice.getChan_num());
			switch (audioState) {
				case RUNNING:
				case STARTED:
					stopAudio();
					break;
				case STOPPED:
				case IDLE:
				case STOPPING:
				case START_FAIL:
				case OTHER_ERROR:
					startAudio();
					break;
			}
		}
	}

	@Override
	public void clickTalk() {
		if (prepareData()) {
			MediaState talkState = currentVideoDevice.getTalkState(currentVideoDevice.getChan_num());
			switch (talkState) {
				case RUNNING:
				case STARTED:
					stopTalk();
					break;
				case STOPPED:
				case IDLE:
					startTalk();
					break;
			}
		}
	}

	@Override
	public void startTalk() {
		if (prepareData()) {
			sPlayer.talk(uniqueId);
			AnalysisService.collectEventInfo(getAnalysisCategory(videoDataType), Action.TALKING);
		}
	}

	@Override
	public void stopTalk() {
		if (prepareData()) {
			sPlayer.stopTalk(uniqueId);
		}
	}

	/**
	 * Used by release for suspend devices to pass the ignoreCmd flag through to the player.
	 */
	public void stopTalk(boolean ignoreCmd) {
		if (prepareData()) {
			sPlayer.stopTalk(uniqueId, ignoreCmd);
		}
	}

	@Override
	public void clickRecord() {
		startTimer();
		if (prepareData()) {
			MediaState recordState = currentVideoDevice.getRecordState(currentVideoDevice.getChan_num());
			switch (recordState) {
				case RUNNING:
				case STARTED:
					stopRecord();
					break;
				case STOPPED:
				case IDLE:
					startRecord();
					break;
			}
		}
	}

	//开始录像
	private void startRecord() {
		String dirName = UserCache.getCache().getUser().getAccountName();
		if (device.getDeviceType() == DeviceType.RING) {
			recordFilePath = FileUtils.getRecordFilePathPortraitBell(dirName, device.getAlias(), device.getChannelNum(), ".mp4");
		} else if(DeviceHelper.isFishDevice(device)){
			recordFilePath = FileUtils.getRecordFilePathPortraitFisher(dirName,device.getDeviceId(),device.getChannelNum(),sPlayer.getCurrConfigText(uniqueId),FishUtil.getCameraType(device),".mp4");
			if(DeviceHelper.isBrinovioDevice(device)){
				// The preference key is the account name followed by the device id and
				// "CameraOrientation".
				int flag = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName()+device.getDeviceId()+"CameraOrientation", 0);
				recordFilePath = recordFilePath.replace(".mp4","_mode_"+flag+".mp4");
			}
		}else {
			recordFilePath = FileUtils.getRecordFilePath(dirName, device.getAlias(), device.getChannelNum(), ".mp4");
		}
		// Brinovio recordings go to a "_eap.mp4" temporary file; when recording stops, the template
		// is written into it to make the final file at recordFilePath (renamed as is without a
		// stored device row).
		if(DeviceHelper.isBrinovioDevice(device)){
			String tmpFilePath = recordFilePath.replace(".mp4", "_eap.mp4");
			sPlayer.videoRecord(uniqueId, tmpFilePath);
		}else{
			sPlayer.videoRecord(uniqueId, recordFilePath);
		}
		// The thumbnail path comes from recordFilePath, so this must come after the path is
		// chosen. It also overwrites the capturePath field.
		capture(getRecordThumbPath(), false, false);
		AnalysisService.collectEventInfo(getAnalysisCategory(videoDataType), Action.RECORDING);

	}

	/**
	 * Depends on recordFilePath, so it gives a path only after startRecord has set one.
	 */
	private String getRecordThumbPath() {
		String dirName = UserCache.getCache().getUser().getAccountName();
		return FileUtils.getRecordFileThumbPath(dirName, recordFilePath, ".mp4");
	}

	@Override
	public void stopVideo() {
		stopVideo(false);
	}

	@Override
	public void stopVideo(boolean isStopSDK, boolean isDrawBlack) {
		Message message = new Message();
		message.what = 1;
		message.arg1 = 1;
		snapHandler.sendMessage(message);
		super.stopVideo(isStopSDK);
		if (this.currentVideoDevice != null) {
			if (this.videoDataType == VideoDataType.ONLINE_NVR) {
				if (currentVideoDevice.getOnlineType() != OnlineType.OFFLINE) {
					sPlayer.stopVideo(uniqueId, isStopSDK);
				}
			} else {
				if (this.videoDataType == VideoDataType.RECORD) {
					// Removes the headset receiver that startVideo registered for RECORD playback.
					mAudioRouteManager.unregisterHeadsetBroadcastReceiver();
				}
				int channel = currentVideoDevice.getChan_num();
				MediaState videoState = currentVideoDevice.getVideoState(channel);
				if (id.equals(currentVideoDevice.getDevice_id())) {
					if (videoState == MediaState.RUNNING || videoState == MediaState.STARTED || videoState == MediaState.STARTING) {
						if (sPlayer.getScreenType() == ScreenType.Four && !sPlayer.isIntegrate()) {
							sPlayer.stopGroup(isStopSDK);
						} else {
							sPlayer.stopVideo(uniqueId, isStopSDK, false, isDrawBlack);
						}
						return;
					}
				}
				if (sPlayer.getScreenType() == ScreenType.Four && !sPlayer.isIntegrate()) {
					sPlayer.stopGroup(isStopSDK);
				} else {
					sPlayer.stopVideo(uniqueId, isStopSDK, false, isDrawBlack);
				}
			}
		}

	}

	@Override
	public void stopVideo(boolean isStopSDK) {
		stopVideo(isStopSDK, true);
	}


	@Override
	public void stopVideoData() {
		super.stopVideoData();
		sPlayer.stopVideoPlaying(uniqueId);
	}

	@Override
	public void startAudio() {
		if (prepareData()) {
			mAudioRouteManager.changeFollowPriority();
			mAudioRouteManager.registerHeadsetBroadcastReceiver();
			sPlayer.startAudio(uniqueId);
			AnalysisService.collectEventInfo(getAnalysisCategory(videoDataType), Action.LISTENING);
		}
	}

	@Override
	public void stopAudio() {
		stopAudio(false);
	}

	/**
	 * Used by release for suspend devices; the ignoreCmd flag is passed through to the player.
	 */
	public void stopAudio(boolean ignoreCmd) {
		if (prepareData()) {
			mAudioRouteManager.unregisterHeadsetBroadcastReceiver();
			sPlayer.stopAudio(uniqueId, ignoreCmd);
		}
	}

	@Override
	public void setIsSilence(boolean isSilence) {
		if (this.videoDataType == VideoDataType.RECORD) {
			sPlayer.setSilence(uniqueId, isSilence);
		} else {
			sPlayer.setSilence(isSilence);
		}

	}

	@Override
	public void setRecordCallback(RecordCallback callback) {
		super.setRecordCallback(callback);
		sPlayer.setAudioDataCallback(callback);
	}

	@Override
	public void getInstallOrientation() {
		super.getInstallOrientation();
		FishEyeRender.DisplayScene scene = sPlayer.getFishEyeOrientation(uniqueId);
		if (onConfigurationCallback != null) {
			onConfigurationCallback.installOrientation(scene);
		}
	}

	@Override
	public void setInstallOrientation(FishEyeRender.DisplayScene displayScene) {
		super.setInstallOrientation(displayScene);
		sPlayer.setFishEyeOrientation(uniqueId, displayScene);
	}


	@Override
	public void setCameraOrientation(BrinovioInstance.CameraOrientation displayScene) {
		super.setCameraOrientation(displayScene);
		sPlayer.setCameraOrientation(uniqueId,displayScene);
	}

	@Override
	public void changeRotateVR(float fSY, float fSX, float fScale) {
		super.changeRotateVR(fSY, fSX, fScale);
		sPlayer.changeRotateVR(uniqueId, fSY, fSX, fScale);
	}

	@Override
	public void getFishMode() {
		super.getFishMode();
		BrinovioRenderHelper.BrinovioMode fishMode = sPlayer.getFishMode(uniqueId);
		if (onConfigurationCallback != null) {
			onConfigurationCallback.displayMode(fishMode);
		}
	}

	@Override
	public void setFishMode(BrinovioRenderHelper.BrinovioMode brinovioMode) {
		super.setFishMode(brinovioMode);
		Log.d("renderMode","VideoControlManager mode = "+brinovioMode);
		sPlayer.setFishMode(uniqueId, brinovioMode);
	}

	@Override
	public void closeConn() {
		super.closeConn();
		stopVideo(true);
		Velravik.get().getDeviceSdk().command().closeConn(device.getCmdDeviceInfo())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BaseCmdResponse>() {
					@Override
					public void call(BaseCmdResponse baseCmdResponse) {

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});

		if (currentVideoDevice != null) {
			currentVideoDevice.setVideoState(currentVideoDevice.getChan_num(), MediaState.IDLE);
			currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), MediaState.IDLE);
			currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), MediaState.IDLE);
			currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), MediaState.IDLE);
		}
		if (onMediaStateListener != null) {
			onMediaStateListener.onVideoStateChange(String.valueOf(uniqueId.getUniqueId()), MediaState.IDLE);
			onMediaStateListener.onAudioStateChange(MediaState.IDLE);
			onMediaStateListener.onTalkStateChange(MediaState.IDLE);
			onMediaStateListener.onRecordStateChange(MediaState.IDLE, 0, recordFilePath);
			onMediaStateListener.onCaptureStateChange(MediaState.IDLE, capturePath);
		}
	}

	@Override
	public String getCurrConfigText() {
		return sPlayer.getCurrConfigText(uniqueId);
	}

	@Override
	public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, FishEyeRender.FishConfigure configure) {
		super.setFishConfigure(dataSourceType, configure);
		sPlayer.setFishConfigure(uniqueId, dataSourceType, configure);
	}

	@Override
	public void setFishConfigure(FishEyeRender.DataSourceType dataSourceType, String configure) {
		super.setFishConfigure(dataSourceType, configure);
		sPlayer.setFishConfigure(uniqueId, dataSourceType, configure);
	}

	@Override
	public void stopRecord() {
		stopTimer();
		sPlayer.stopVideoRecord(uniqueId);
	}

	@Override
	public void changeChannel(int[] channel) {
		super.changeChannel(channel);
		DeviceType deviceType = device.getDeviceType();
		switch (deviceType) {
			case NVR_SPLIT:
			case DVR_SPLIT:
				int chan = channel[0];
				int[][] index = new int[1][1];
				index[0][0] = chan;
				uniqueId = new UniqueId.MultiChannelNumber(index);
				break;
			default:
				uniqueId = new UniqueId.ChannelNumber(channel);
				break;
		}

		sPlayer.changeChannel(uniqueId);
	}

	@Override
	public void setChannel(int channel) {
		DeviceType deviceType = device.getDeviceType();
		switch (deviceType) {
			case NVR_SPLIT:
			case DVR_SPLIT:
				int[][] index = new int[1][1];
				index[0][0] = channel;
				uniqueId = new UniqueId.MultiChannelNumber(index);
				break;
			default:
				int[] mChannel = new int[1];
				mChannel[0] = channel;
				uniqueId = new UniqueId.ChannelNumber(mChannel);
				break;
		}
	}

	@Override
	public void pause() {
		super.pause();
		sPlayer.pause(uniqueId);
	}

	@Override
	public void resume() {
		super.resume();
		sPlayer.resume(uniqueId);
	}

	@Override
	public void capture() {
		String dirName = UserCache.getCache().getUser().getAccountName();
		File saveDirPath = FileUtils.getSnapshotDir(dirName);
		String capturePath = FileUtils.getSavedScreenShotPath(saveDirPath, device);
		if(DeviceHelper.isBrinovioDevice(device)){
			int flag = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName()+device.getDeviceId()+"CameraOrientation", 0);
			capturePath = capturePath.replace(".png","_mode_"+flag+".png");
		}
		capture(capturePath, false, true);
		AnalysisService.collectEventInfo(getAnalysisCategory(videoDataType), Action.SNAPSHOT);
	}

	/**
	 * The path is stored even when the capture is skipped, which happens when prepareData fails or
	 * the path is empty.
	 */
	private void capture(String capturePath, boolean isVideoThumb, boolean isNeedToNotify) {
		this.capturePath = capturePath;
		if (prepareData() && !TextUtils.isEmpty(capturePath)) {
			sPlayer.capture(uniqueId, capturePath, isVideoThumb, isNeedToNotify);
		}
	}

	@Override
	public int getCurrentPosition() {
		return sPlayer.getCurrentPosition(uniqueId);
	}

	@Override
	public int getDuration() {
		return sPlayer.getDuration(uniqueId);
	}

	@Override
	public void seekTo(int i) {
		super.seekTo(i);
		sPlayer.seekTo(uniqueId, i);
	}

	@Override
	public void selectSubScreen(String deviceId) {
		Device oldDevice = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
		UniqueId oldUniqueId = null;
		if (oldDevice != null) {
			oldUniqueId = new UniqueId.DeviceId(oldDevice.getDeviceId());
		}
		this.id = deviceId;
		this.device = DeviceCache.getInstance().getDevice(deviceId);
		uniqueId = new UniqueId.DeviceId(id);
		sPlayer.exchange(oldUniqueId, uniqueId);
	}

	@Override
	public void switchScreenState() {
		if (sPlayer.isIntegrate()) {
			sPlayer.split();
		} else {
			sPlayer.integrate();
		}

		this.onDoubleClick(null);
	}

	@Override
	public void setId(String id) {
		super.setId(id);
		device = DeviceCache.getInstance().getDevice(id);
		if (videoDataType == VideoDataType.ONLINE_NVR) {
			List<Device> devices = new ArrayList<>();
			devices.add(device);
			videoPlayModel = new VideoPlayerModel(videoDataType);
			videoPlayModel.setDevices(devices);
			channels = new int[4];
			for (int i = 0; i < channels.length && i < 4; i++) {
				channels[i] = i + 1;
			}
			channelDevice = new ChannelDevice(device, channels);
		}
	}

	@Override
	public void updateData(String id) {
		super.updateData(id);
		device = DeviceCache.getInstance().getDevice(id);
		uniqueId = new UniqueId.DeviceId(id);
		setCurrentVideoDevice(videoPlayModel.getDeviceMap().get(id));
	}

	@Override
	public void setCloudRecordData(CloudRecordDevice cloudDevice) {
		this.cloudRecordDevice = cloudDevice;
		this.cloud_id = cloudDevice.getCloudRecordPlayInfos().get(0).getId();
		this.device = cloudDevice.getDevice();
		List<Device> devices = new ArrayList<>();
		devices.add(device);
		videoPlayModel.setDevices(devices);
		currentVideoDevice = videoPlayModel.getDevices().get(0);
	}

	@Override
	public void setSDRecordData(SdRecordDevice sdDevice) {
		super.setSDRecordData(sdDevice);
		this.sdRecordDevice = sdDevice;
		this.device = sdDevice.getDevice();

		List<Device> devices = new ArrayList<>();
		devices.add(device);
		videoPlayModel.setDevices(devices);

		this.sd_id = sdDevice.getSdRecords().get(0).getId();
		currentVideoDevice = videoPlayModel.getDevices().get(0);
	}

	@Override
	public void setLocalRecordData(String filePath) {
		super.setLocalRecordData(filePath);
		List<Device> devices = DeviceCache.getInstance().getDeviceByProductType(ProductType.IPC, false);
		if (devices == null || devices.size() == 0) {
			device = new Device();
			List<ProductType> productTypes = new ArrayList<>();
			productTypes.add(ProductType.IPC);
			device.setProductTypes(productTypes);
		} else {
			device = devices.get(0);
		}
		videoPlayModel.setDevices(devices);

		// Adding the millisecond clock to the path gives each load of the same file a new id.
		this.id = this.local_id = filePath + System.currentTimeMillis();

		localRecord = new LocalRecord();
		localRecord.setContext(VelravikApplication.get());
		localRecord.setFilePath(filePath);
		localRecord.setId(local_id);
	}

	@Override
	public void setMultiChanDevice(MultiChannelDevice multiChanDevice) {
		super.setMultiChanDevice(multiChanDevice);
		multiChannelDevice = multiChanDevice;
	}

	@Override
	public void onVideoStateChanged(UniqueId id, MediaState state) {
		if (currentVideoDevice != null) {
			int channel = currentVideoDevice.getChan_num();
			currentVideoDevice.setVideoState(channel, state);
		}

		if (state == MediaState.RUNNING) {
			// The thumbnail work runs on a separate thread because it decodes a resource and
			// writes a file.
			new Thread() {
				@Override
				public void run() {
					super.run();
					if (id instanceof UniqueId.DeviceId) {
						saveDevThumbnail(id);
					}

				}
			}.start();
			if (id instanceof UniqueId.DeviceId) {
				String deviceId = (String) id.getUniqueId();
				Device mDevice = DeviceCache.getInstance().getDevice(deviceId);
				// Each time live video starts running, an Brinovio device's template is fetched again
				// so a changed template reaches the renderer.
				if(DeviceHelper.isBrinovioDevice(mDevice)){
					getDeviceTemplate(false,deviceId,true);
				}
			}
		}
		if (onMediaStateListener != null) {
			onMediaStateListener.onVideoStateChange(String.valueOf(id.getUniqueId()), state);
		}

	}

	/**
	 * Uses the device id and channel 0 for a DeviceId; for channel ids it uses the bound device
	 * and the selected screen channel. It saves the default diagram as the device thumbnail, then
	 * queues a capture to the thumbnail path. The delay is 2000 ms for non-Brinovio fisheye
	 * devices and 0 for others.
	 */
	private void saveDevThumbnail(UniqueId id) {

		if (id instanceof UniqueId.DeviceId || id instanceof UniqueId.ChannelNumber || id instanceof UniqueId
				.MultiChannelNumber) {
			String deviceId;
			int chan;
			if (id instanceof UniqueId.DeviceId) {
				deviceId = (String) id.getUniqueId();
				chan = 0;
			} else {
				deviceId = device.getDeviceId();
				chan = sPlayer.getSelectedScreenChannel();
			}

			Bitmap defaultBp = BitmapFactory.decodeResource(VelravikApplication.mContext.getResources(),
					com.velravik.superapp.R.drawable.video_default_diagram);

			long duration = 0;
			// 保存缩略图
			String dirName = UserCache.getCache().getUser().getAccountName();
			FileUtil.saveDeviceThumb(dirName, deviceId, chan, defaultBp, true);
			String thumbPath = FileUtil.getDeviceThumbAbsolutePath(dirName, deviceId, chan, true);
			Device device = DeviceCache.getInstance().getDevice(deviceId);

			if (DeviceHelper.isFishDevice(device) && !TextUtils.isEmpty(thumbPath)&&!DeviceHelper.isBrinovioDevice(device)) {
				// Non-Brinovio fisheye devices wait 2000 ms before capture, and their thumbnail name
				// gets a ratio tag.
				duration = 2000;
				if (!thumbPath.contains("$1_1$") && !thumbPath.contains("$16_9$")) {
					//如果文件名不包含 1:1和16：9比例，则拼接上 1：1
					int index = thumbPath.lastIndexOf(".");
					// Example: "dev_0.png" becomes "dev_0$1_1$.png". Everything after the last dot
					// is replaced with the tagged ".png" ending.
					thumbPath = thumbPath.substring(0, index) + "$1_1$.png";

				}
			}

			if (!TextUtils.isEmpty(thumbPath)) {
				// Clears the cancel flag before the capture is queued. The handler runs both in
				// order, so only a stop or unbind sent after this point can cancel the capture.
				Message mess1 = new Message();
				mess1.what = 1;
				mess1.arg1 = 0;
				Log.d("VideoControlManager", "start capture");
				snapHandler.sendMessage(mess1);


				Message message = new Message();
				Bundle data = new Bundle();
				data.putString("thumbPath", thumbPath);
				data.putSerializable("uniqueId", id);
				message.setData(data);
				message.what = 0;
				// Only the latest queued thumbnail capture is kept.
				snapHandler.removeMessages(0);
				snapHandler.sendMessageDelayed(message, duration);
			}
		}
	}

	// what 为 1 时设置是否取消截图，为 0 时执行缩略图截图
	@SuppressLint("HandlerLeak")
	private Handler snapHandler = new Handler() {
		// Holds its value between messages and is read only when a what=0 capture runs, so a
		// cancel covers captures still waiting out their delay. This handler has no looper
		// argument, so it runs on the thread that constructed the manager.
		boolean isCancel;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (msg.arg1 == 1) {
						isCancel = true;
					} else {
						isCancel = false;
					}
					break;

				case 0:
					if (!isCancel) {
						String thumbPath = msg.getData().getString("thumbPath");
						UniqueId uniqueId = (UniqueId) msg.getData().getSerializable("uniqueId");
						Log.d("VideoControlManager", "thumbPath = " + thumbPath + "; uniqueId = " + uniqueId);
						// The capture is made as a video thumbnail with notification.
						// onCaptureStateChanged will still report the capturePath field, not this
						// thumbnail path.
						sPlayer.capture(uniqueId, thumbPath, true, true);
					}
					break;

			}
		}
	};

	@Override
	public void onAudioStateChanged(UniqueId id, MediaState state) {
		if (currentVideoDevice != null) {
			currentVideoDevice.setAudioState(currentVideoDevice.getChan_num(), state);
		}
		if (onMediaStateListener != null) {
			onMediaStateListener.onAudioStateChange(state);
		}
	}

	@Override
	public void onCaptureStateChanged(UniqueId id, MediaState state) {
		if (onMediaStateListener != null) {
			onMediaStateListener.onCaptureStateChange(state, capturePath);
		}
	}

	@Override
	public void onTalkStateChanged(UniqueId id, MediaState state) {
		if (currentVideoDevice != null) {
			currentVideoDevice.setTalkState(currentVideoDevice.getChan_num(), state);
		}
		if (onMediaStateListener != null) {
			onMediaStateListener.onTalkStateChange(state);
		}
	}

	@Override
	public void onVideoRecordStateChanged(UniqueId id, MediaState state) {
		if (currentVideoDevice != null) {
			currentVideoDevice.setRecordState(currentVideoDevice.getChan_num(), state);
		}
		switch (state) {
			case START_FAIL:
			case STOPPED:
			case IDLE:
				if (onMediaStateListener != null) {
					onMediaStateListener.onRecordStateChange(state, 0, recordFilePath);
				}
				// The final file is built only on a clean STOPPED, not on START_FAIL or IDLE; without
				// a stored device row (no template) the temporary file is renamed to it.
				if(id instanceof UniqueId.DeviceId && state == MediaState.STOPPED && !TextUtils.isEmpty(recordFilePath)){
					String mdeviceId = (String) id.getUniqueId();
					Device device = DeviceCache.getInstance().getDevice(mdeviceId);
					if(DeviceHelper.isBrinovioDevice(device)){
						String tempPath = recordFilePath.replace(".mp4", "_eap.mp4");
						DbDevice dbDevice = DeviceDao.getInstance().getDeviceById(mdeviceId);
						if(dbDevice!=null){
							// Writes the stored template together with the temporary recording to
							// make the final file.
							TempReadWrite.writeTempToMp4(tempPath,recordFilePath, dbDevice.getTemplate());
						} else {
							new File(tempPath).renameTo(new File(recordFilePath));
						}

					}
				}
				stopTimer();
				break;
			default:
				break;
		}

	}

	@Override
	protected void startTimer() {
		super.startTimer();
	}

	@Override
	public void setFishEyeOrientations(List<String> deviceIds) {
		for (String deviceId : deviceIds) {
			int gridIndex = sPlayer.findIndexById(new UniqueId.DeviceId(deviceId));
			Object o = sPlayer.getPlayer(gridIndex);
			if (o instanceof VelravikPlayer) {
				VelravikPlayer velravikPlayer = (VelravikPlayer) o;
				FisheyeRenderHelper fisheyeHelper = velravikPlayer.getFisheyeHelper();
				int flag = GlobalPrefs.getPreferences(VelravikApplication.get()).getInt(UserCache.getCache().getUser().getAccountName()+deviceId+"InstallOrientation", 1);
				switch (flag) {
					case 0:
						if (fisheyeHelper != null) {
							fisheyeHelper.setFishEyeOrientation(FishEyeRender.DisplayScene.DOME_VERTICAL);
						}
						break;
					case 1:
						if (fisheyeHelper != null) {
							fisheyeHelper.setFishEyeOrientation(FishEyeRender.DisplayScene.DOME_HORIZONTAL);
						}
						break;
				}
			}
		}

	}

	@Override
	public void setCameraType(FishEyeRender.CameraType cameraType) {
		super.setCameraType(cameraType);
		sPlayer.setFishCameraType(uniqueId,cameraType);
	}

	@Override
	public void setFisheyeCutRadius(String deviceId, int cutRadius) {
		super.setFisheyeCutRadius(deviceId, cutRadius);
		int gridIndex = sPlayer.findIndexById(new UniqueId.DeviceId(deviceId));
		Object o = sPlayer.getPlayer(gridIndex);
		if (o instanceof VelravikPlayer) {
			VelravikPlayer velravikPlayer = (VelravikPlayer) o;
			FisheyeRenderHelper fisheyeHelper = velravikPlayer.getFisheyeHelper();
			fisheyeHelper.setFisheyeCutRadius(cutRadius);
		}
	}

	@Override
	public void onDoubleClick(View v) {
		if(this.device.getDeviceType()==DeviceType.IPC_HUB){
			return;
		}
		if (onPlayerClickListener != null) {
			onPlayerClickListener.onDoubleClick();
		}
		if (sPlayer.getScreenType() == ScreenType.One) {
			return;
		}
		DeviceType deviceType = device.getDeviceType();
		if (sPlayer.isIntegrate()) {
			switch (deviceType) {
				case NVR_SPLIT:
				case DVR_SPLIT:
					int[][] chans = new int[1][1];
					chans[0][0] = sPlayer.getSelectedScreenChannel();
					uniqueId = new UniqueId.MultiChannelNumber(chans);
					currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
					break;
				case FISH_EYE_IPC:
				case IPC:
				case RING:
				case GARAGE_DOOR_OPENER_WITH_CAMERA:
				case IPC_HUB:
					List<Object> groups = sPlayer.getGroup(sPlayer.getCurrentGroupIndex());
					Device device = null;
					Device selectDev = (Device) sPlayer.get(sPlayer.getCurrentSelectedIndex());
					for (Object o : groups) {
						device = (Device) o;
						if (!device.getDeviceId().equals(selectDev.getDeviceId())) {
							// isStopSDK is false here, so the other devices' views stop without an
							// SDK stop.
							sPlayer.stopVideo(new UniqueId.DeviceId(device.getDeviceId()), false);
						}
					}

					break;
				default:
					int[] chan = new int[1];
					chan[0] = sPlayer.getSelectedScreenChannel();
					uniqueId = new UniqueId.ChannelNumber(chan);
					currentVideoDevice.setChan_num(sPlayer.getSelectedScreenChannel());
					break;
			}
		} else {
			switch (deviceType) {
				case NVR_SPLIT:
				case DVR_SPLIT:
					uniqueId = new UniqueId.MultiChannelNumber(multiChannelDevice.getMatrix());
					break;
				case FISH_EYE_IPC:
				case IPC:
				case RING:
				case GARAGE_DOOR_OPENER_WITH_CAMERA:
				case IPC_HUB:
					// Group index 0 uses an index computed from uniqueId; any other index restarts
					// the current group.
					if (sPlayer.getCurrentGroupIndex() == 0) {
						sPlayer.startGroup(sPlayer.calculateGroupIndex(uniqueId));
					} else {
						sPlayer.startGroup(sPlayer.getCurrentGroupIndex());
					}
					break;
				default:
					uniqueId = new UniqueId.ChannelNumber(channels);
					break;
			}
			stopRecord();
			stopTalk();
			stopAudio();
		}
	}

	@Override
	public void onSingleClick(View v) {
		if (onPlayerClickListener != null) {
			onPlayerClickListener.onSingleClick(id);
		}
	}

	/**
	 * Observable.from with no scheduler runs during subscribe(), so the list is complete when
	 * returned; the observable from flatMap is not used. Offline devices are dropped. Garage
	 * openers with cameras, rings, fisheye IPCs, IPCs and DVs are kept, hubs only in a card
	 * player, and all other types are dropped.
	 */
	List<Device> filterDevice(List<Device> devices) {
		final List<Device> tempDevices = new ArrayList<>();
		Observable.from(devices).flatMap(new Func1<Device, Observable<?>>() {
			@Override
			public Observable<?> call(Device device) {
				DeviceType deviceType = device.getDeviceType();
				if (device.getOnlineType() != OnlineType.OFFLINE) {
					switch (deviceType) {
						case GARAGE_DOOR_OPENER_WITH_CAMERA:
						case RING:
						case FISH_EYE_IPC:
						case IPC:
						case DV:
							break;
						case IPC_HUB:
							if (!isCardPlayer) {
								return null;
							}
							break;
						default:
							return null;
					}
					tempDevices.add(device);
				}
				return null;
			}
		}).subscribe();
		return tempDevices;
	}

	@Override
	public void onTimeout(int playWindow) {

	}

	@Override
	public void onRetry(int playWindow) {
		switch (videoDataType) {
			case ONLINE_IPC:
				Device device = (Device) sPlayer.get(playWindow);
				sPlayer.startVideo(new UniqueId.DeviceId(device.getDeviceId()));
				break;
			default:
				startVideo();
				break;
		}
	}

	/**
	 * Maps live types to LIVE_VIDEO, cloud types to CLOUD_VIDEO, DISK to SD_CARD_VIDEO and RECORD
	 * to LOCAL_VIDEO. Any other type gives null.
	 */
	private Category getAnalysisCategory(VideoDataType videoDataType) {
		Category event = null;
		if (videoDataType == VideoDataType.ONLINE_NVR ||
				videoDataType == VideoDataType.DOORBELL ||
				videoDataType == VideoDataType.GARAGE ||
				videoDataType == VideoDataType.IPC_HUB ||
				videoDataType == VideoDataType.ONLINE_IPC) {
			event = Category.LIVE_VIDEO;
		} else if (videoDataType == VideoDataType.CLOUD || videoDataType == VideoDataType.CLOUD_SINGLE) {
			event = Category.CLOUD_VIDEO;
		} else if (videoDataType == VideoDataType.DISK) {
			event = Category.SD_CARD_VIDEO;
		} else if (videoDataType == VideoDataType.RECORD) {
			event = Category.LOCAL_VIDEO;
		}
		return event;
	}

	@Override
	public void handleFish(UniqueId uniqueId, Device device) {
		sPlayer.setFishCameraType(uniqueId, FishUtil.getCameraType(device));
		switch (FishUtil.getFishDisplayScene(device.getDeviceId())) {
			case 0:
				sPlayer.setFishEyeOrientation(uniqueId, FishEyeRender.DisplayScene.DOME_VERTICAL);
				break;
			case 1:
				sPlayer.setFishEyeOrientation(uniqueId, FishEyeRender.DisplayScene.DOME_HORIZONTAL);
				break;
			default:
				break;
		}
	}

	@Override
	public void onFishModeChanged(FishMode fishMode) {
		if(onFishModeChangedListener!=null){
			onFishModeChangedListener.onFishModeChanged(fishMode);
		}
	}


	/**
	 * 保存psp截图
	 * @param pspId 点位id
     */
	@Override
	public void setPspImage(String pspId) {
		// The psp id is added to the end of the shot path; for example, id "7" gives
		// "<path>pspimage7". The capturePath field is not updated.
		String dirName = UserCache.getCache().getUser().getAccountName();
		File saveDirPath = FileUtils.getSnapshotDir(dirName);
		String capturePath = FileUtils.getSavedPSPShotPath(saveDirPath, device);
		capturePath = capturePath+"pspimage"+pspId;
		if (prepareData() && !TextUtils.isEmpty(capturePath)) {
			sPlayer.capture(uniqueId, capturePath, false, true);
		}
	}

	@Override
	public void startMonitorTraffic(String deviceId, TrafficMonitorHelper.OnTrafficMonitorListener onTrafficMonitorListener) {
		DevicePlayHelper.getInstance().registTrafficMonitor(deviceId,onTrafficMonitorListener);
	}

	@Override
	public void stopMonitorTraffic(String deviceId) {
		DevicePlayHelper.getInstance().unregistTrafficMonitor(deviceId);
	}

	@Override
	public void startMonitorLowFrameRate(String deviceId, LowFrameRateMonitorHelper.OnLowFrameRateListener onLowFrameRateListener){
		DevicePlayHelper.getInstance().registLowFrameRateListener(deviceId,onLowFrameRateListener);
	}

	@Override
	public void startMonitorWatcher(String deviceId, final OnWatcherCountListener onWatcherCountListener) {
		if (GetConnecitonInfoSubscribe != null && !GetConnecitonInfoSubscribe.isUnsubscribed()) {
			GetConnecitonInfoSubscribe.unsubscribe();
			GetConnecitonInfoSubscribe = null;
		}
		final Device device = DeviceCache.getInstance().getDevice(deviceId);
		if (!DeviceHelper.isDvrOrNvr(device)) {
			GetBaseInfoRequest request = new GetBaseInfoRequest();
			request.setCh_no(1);
			if (isSupportWatcherCount) {
				doWatcherCount(onWatcherCountListener, device);
			} else {
				GetConnecitonInfoSubscribe = com.velravik.sdk.Velravik.get().getDeviceSdk()
						.command()
						.getBaseInfo(device.getCmdDeviceInfo(),request)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Action1<GetBaseInfoResponse>() {
							@Override
							public void call(GetBaseInfoResponse getBaseInfoResponse) {
								if (getBaseInfoResponse.getApi_ver().compareTo("1.0.171101") >= 0) {
									isSupportWatcherCount = true;
									doWatcherCount(onWatcherCountListener, device);
								} else {
									isSupportWatcherCount = false;
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {

							}
						});
			}
		}


	}

	/**
	 * Polls connection info every 3000 ms, starting immediately, and counts users whose status has
	 * the 2 bit set. For example, statuses [3, 1, 2] give 2 watchers. An error is only logged, and
	 * it ends the interval stream, so polling stops after the first failure.
	 */
	private void doWatcherCount(final OnWatcherCountListener onWatcherCountListener, final Device device) {
		GetConnecitonInfoSubscribe = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
				.flatMap(new Func1<Long, Observable<GetConnecitonInfoResponse>>() {
					@Override
					public Observable<GetConnecitonInfoResponse> call(Long aLong) {
						return com.velravik.sdk.Velravik.get().getDeviceSdk().command().getConnectionInfo(device.getCmdDeviceInfo());
					}
				})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetConnecitonInfoResponse>() {
					@Override
					public void call(GetConnecitonInfoResponse getConnecitonInfoResponse) {
						int watcherCount = 0;
						for (int i = 0; i < getConnecitonInfoResponse.getUser_ids_count(); i++) {
							if ((getConnecitonInfoResponse.getUser_avstatus()[i] & 2) >= 2) {
								watcherCount++;
							}
						}
						if (onWatcherCountListener != null) {
							onWatcherCountListener.onWatcherCountChange(watcherCount, getConnecitonInfoResponse.getUser_ids());
						}

					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						Log.d("connectionInfo",String.valueOf(throwable.getMessage()));

					}
				});
	}

	@Override
	public void cancelMonitorWatcher() {
		super.cancelMonitorWatcher();
		if (GetConnecitonInfoSubscribe != null) {
			GetConnecitonInfoSubscribe.unsubscribe();
		}
	}

	@Override
	public void changeFishMode(FishMode fishMode) {
		super.changeFishMode(fishMode);
		sPlayer.changeFishMode(fishMode);
	}

	@Override
	public void setFourSplitAngleConfig(String config) {
		sPlayer.setFourSplitAngleConfig(uniqueId,config);
	}

	@Override
	public String getFourSplitAngleConfig() {
		return sPlayer.getFourSplitAngleConfig(uniqueId);
	}
}
