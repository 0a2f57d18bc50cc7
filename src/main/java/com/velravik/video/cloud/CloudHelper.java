/*
 * Fetches cloud-service details for one device or a list of devices and builds a warning banner
 * from the result. A server fetch zips a user-cloud-info request with a cloud-state request and
 * merges them into DeviceCloudInfo objects. getCloudDetailState derives each detail state from the
 * service state and the expiry time. Each server result is written into the DeviceCloudCache
 * singleton, which the cache readers later read back. AchieveType picks cache, server or both and
 * their order. getAlertCrouton maps a detail state to a Crouton banner whose click opens an order
 * page.
 */
package com.velravik.video.cloud;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velravik.cloud.activity.OrderDetailWebViewActivity;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.velravik.sdk.platform.result.cloud.GetUserCloudInfoResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.cloud.cache.DeviceCloudCache;
import com.velravik.video.cloud.constant.AchieveType;
import com.velravik.video.cloud.constant.CloudDetailState;
import com.velravik.video.cloud.entity.DeviceCloudInfo;
import com.velravik.video.util.ClassCodeUtil;
import com.velravik.video.util.ServiceTypeUtil;
import com.velravik.video.util.ViewIdGenerator;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class CloudHelper {

	private static final String TAG = CloudHelper.class.getSimpleName();

	/**
	 * Picks a source chain by AchieveType. The *_FIRST modes concat two sources and keep only the
	 * first non-null item, so a null cache entry falls through to the server. DEFAULT emits the
	 * cache value and then the server value, so subscribers can get two items. Any other value
	 * yields an error Observable.
	 */
	public static Observable<DeviceCloudInfo> getCloudInfoByDevice(Device device, AchieveType achieveType) {
		if (achieveType == AchieveType.CACHE_ONLY) {
			// Observable.just evaluates its argument at once, so this cache read happens when the
			// method is called, not on subscription.
			return getCloudInfoFromCache(device);//仅从缓存中获得
		} else if (achieveType == AchieveType.SERVER_ONLY) {
			return getCloudInfoFromServer(device);//仅从服务器获得
		} else if (achieveType == AchieveType.CACHE_FIRST) {
			// concat subscribes to the server chain only after the cache chain completes, and
			// takeFirst stops after the first match. A non-null cache hit therefore ends the
			// stream before the server chain is subscribed.
			return Observable.concat(getCloudInfoFromCache(device), getCloudInfoFromServer(device)).
					takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
						@Override
						public Boolean call(DeviceCloudInfo deviceCloudInfo) {
							return deviceCloudInfo != null;
						}
					});
		} else if (achieveType == AchieveType.SERVER_FIRST) {
			return Observable.concat(getCloudInfoFromServer(device), getCloudInfoFromCache(device))
					.takeFirst(new Func1<DeviceCloudInfo, Boolean>() {
						@Override
						public Boolean call(DeviceCloudInfo deviceCloudInfo) {
							return deviceCloudInfo != null;
						}
					});
		} else if (achieveType == AchieveType.DEFAULT) {
			return Observable.concat(getCloudInfoFromCache(device),
					getCloudInfoFromServer(device));
		} else {
			return Observable.error(new Exception("Not support achievetype"));
		}

	}

	/**
	 * List form of getCloudInfoByDevice with the same AchieveType modes. A result counts as
	 * complete only when it holds one entry per requested device.
	 */
	public static Observable<List<DeviceCloudInfo>> getCloudInoByDevList(final List<Device> devices, AchieveType achieveType) {
		if (achieveType == AchieveType.CACHE_ONLY) {
			return getCloudInfosFromCache(devices);//仅从缓存中获得
		} else if (achieveType == AchieveType.SERVER_ONLY) {
			return getCloudInfosFromServer(devices);//仅从服务器获得
		} else if (achieveType == AchieveType.CACHE_FIRST) {
			// Example: with three devices, a cache result of two entries fails the size check, so
			// the server result is taken instead. If neither source matches, takeFirst completes
			// without emitting.
			return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices))
					.takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
						@Override
						public Boolean call(List<DeviceCloudInfo> deviceCloudInfo) {
							return deviceCloudInfo != null && deviceCloudInfo.size() == devices.size();
						}
					});
		} else if (achieveType == AchieveType.SERVER_FIRST) {
			return Observable.concat(getCloudInfosFromServer(devices), getCloudInfosFromCache(devices))
					.takeFirst(new Func1<List<DeviceCloudInfo>, Boolean>() {
						@Override
						public Boolean call(List<DeviceCloudInfo> deviceCloudInfo) {
							return deviceCloudInfo != null && deviceCloudInfo.size() == devices.size();
						}
					});
		} else if (achieveType == AchieveType.DEFAULT) {
			// DEFAULT may emit a partial cache list followed by the full server list.
			return Observable.concat(getCloudInfosFromCache(devices), getCloudInfosFromServer(devices));
		} else {
			return Observable.error(new Exception("Not support achievetype"));
		}
	}

	/**
	 * Groups devices by the service type from getServiceType and makes one server request chain
	 * per group. Example: two IPC devices and one DVR give two groups, so two Observables are
	 * returned. A null list gives an empty result.
	 */
	private static List<Observable<List<DeviceCloudInfo>>> classifyGetCloudInfoByDevList(List<Device> deviceList) {
		Map<ServiceType, List<Device>> deviceMappedByServiceType = new HashMap<>();
		List<Observable<List<DeviceCloudInfo>>> obserList = new ArrayList<>();
		if (deviceList != null) {
			for (Device dev : deviceList) {
				List<Device> devices = deviceMappedByServiceType.get(getServiceType(dev));
				if (devices == null) {
					devices = new ArrayList<>();
					deviceMappedByServiceType.put(getServiceType(dev), devices);
				}
				devices.add(dev);
			}
		}
		// HashMap key order decides the order of the returned Observables, and so the order of the
		// merged list in getCloudInfosFromServer.
		for (ServiceType serviceType : deviceMappedByServiceType.keySet()) {
			obserList.add(getCloudInfosFromServerByServiceType(deviceMappedByServiceType.get(serviceType), serviceType));
		}
		return obserList;
	}

	/**
	 * 获得设备云服务状态（暂时只有获取当前通道状态）
	 *
	 * @return Observable<GetCloudStateResult>
	 */
	public static Observable<GetCloudStateResult> getCloudState(Device device) {
		// Requests state for channel 1 of the single device. Only this chain is moved onto a new
		// thread; the others run on the subscriber's scheduler.
		return Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(device)))
				.subscribeOn(Schedulers.newThread());
	}

	/**
	 * Sends a one-device request to both services and zips the two answers with the device itself.
	 * The combiner reads index 0 of each result list, so it relies on one entry per list for that
	 * device. The merged info is then written to the cache before it is passed on.
	 */
	private static Observable<DeviceCloudInfo> getCloudInfoFromServer(final Device device) {
		return Observable.zip(Observable.just(device),//设备
				Velravik.get().getCloudService().getUserCloudInfo(1, getServiceType(device), createDevChannels(Arrays.asList(device)), true),
				Velravik.get().getCloudService().getCloudState(1, createDevChannels(Arrays.asList(device))),
				new Func3<Device, GetUserCloudInfoResult, GetCloudStateResult, DeviceCloudInfo>() {
					@Override
					public DeviceCloudInfo call(Device device, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
						DeviceCloudInfo info = new DeviceCloudInfo();
						UserCloudInfo userCloudInfo = getUserCloudInfoResult.getUserCloudInfoList().get(0);
						info.setDevice(device);
						// The used flag comes straight from UseType.USED. getCloudDetailState also
						// uses it to tell an expired service from one that was never opened.
						info.setUsed(userCloudInfo.getUseType() == UseType.USED);//是否使用过？
						info.setCloudState(getCloudDetailState(
								getCloudStateResult.getCloudStates().get(0).getCloudState(), getUserCloudInfoResult.getUserCloudInfoList()
										.get(0)));
						info.setCloudInfo(userCloudInfo);
						info.setDeviceId(device.getDeviceId());
						LogUtil.d(TAG, "getCloudInfoFromServer : result coming");
						return info;
					}
				}).doOnNext(new Action1<DeviceCloudInfo>() {
			@Override
			public void call(DeviceCloudInfo cloudInfo) {
				LogUtil.d(TAG, "getCloudInfoFromServer : updateCache");
				DeviceCloudCache.getInstance().updateCache(cloudInfo);
			}
		});
	}

	private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServer(final List<Device> devices) {
		// Waits until every service-type group has answered, then flattens the group lists into
		// one list. Entries are grouped by service type, not kept in the input order.
		return Observable.zip(classifyGetCloudInfoByDevList(devices), new FuncN<List<DeviceCloudInfo>>() {
			@Override
			public List<DeviceCloudInfo> call(Object... args) {
				List<DeviceCloudInfo> list = new ArrayList<>();
				for (Object item : args) {
					list.addAll((List<DeviceCloudInfo>) item);
				}
				return list;
			}
		});
	}

	/**
	 * Runs both requests for one service-type group and joins their answers to devices by device
	 * ID.
	 */
	private static Observable<List<DeviceCloudInfo>> getCloudInfosFromServerByServiceType(final List<Device> devices,
	                                                                                      ServiceType serviceType) {
		return Observable.zip(Observable.just(devices),//设备
				Velravik.get().getCloudService().getUserCloudInfo(1, serviceType, createDevChannels(devices), true),
				Velravik.get().getCloudService().getCloudState(1, createDevChannels(devices)),
				new Func3<List<Device>, GetUserCloudInfoResult, GetCloudStateResult, List<DeviceCloudInfo>>() {
					@Override
					public List<DeviceCloudInfo> call(List<Device> devices, GetUserCloudInfoResult getUserCloudInfoResult, GetCloudStateResult getCloudStateResult) {
						// Keyed by device ID, so devices with the same ID share one entry, and the
						// first Device object is the one kept.
						Map<String, DeviceCloudInfo> map = new HashMap<>();
						if (devices != null) {
							for (Device dev : devices) {
								DeviceCloudInfo deviceCloudInfo = map.get(dev.getDeviceId());
								if (deviceCloudInfo == null) {
									deviceCloudInfo = new DeviceCloudInfo();
									deviceCloudInfo.setDevice(dev);
									deviceCloudInfo.setDeviceId(dev.getDeviceId());
								}
								map.put(dev.getDeviceId(), deviceCloudInfo);
							}
						}

						// Cloud-info entries for IDs not in the request are skipped. A device with
						// no entry keeps a null cloud info.
						if (getUserCloudInfoResult.getUserCloudInfoList() != null) {
							for (UserCloudInfo cloudInfo : getUserCloudInfoResult.getUserCloudInfoList()) {
								DeviceCloudInfo deviceCloudInfo = map.get(cloudInfo.getDeviceId());
								if (deviceCloudInfo != null) {
									deviceCloudInfo.setCloudInfo(cloudInfo);
								}
							}
						}

						// Runs after the cloud-info loop so getCloudDetailState sees each device's
						// cloud info, or null if none came back.
						if (getCloudStateResult.getCloudStates() != null) {
							for (CloudStateInfo stateInfo : getCloudStateResult.getCloudStates()) {
								DeviceCloudInfo deviceCloudInfo = map.get(stateInfo.getDeviceId());
								if (deviceCloudInfo != null) {
									deviceCloudInfo.setCloudState(getCloudDetailState(
											stateInfo.getCloudState(), deviceCloudInfo.getCloudInfo()));
								}
							}
						}

						LogUtil.d(TAG, "getCloudInfoFromServer : result coming");

						// HashMap values, so the order is unrelated to the input order.
						return new ArrayList<DeviceCloudInfo>(map.values());
					}
				}).doOnNext(new Action1<List<DeviceCloudInfo>>() {
			@Override
			public void call(List<DeviceCloudInfo> deviceCloudInfos) {
				// Writes the whole group list to the cache in one call.
				DeviceCloudCache.getInstance().updateCache(deviceCloudInfos);
			}
		});
	}


	private static Observable<DeviceCloudInfo> getCloudInfoFromCache(final Device device) {
		return Observable.just(DeviceCloudCache.getInstance().getCloudInfoByDeviceId(device.getDeviceId()));
	}

	/**
	 * The ID mapping runs only on subscription, unlike the single-device cache read. A null device
	 * list maps to an empty ID list.
	 */
	private static Observable<List<DeviceCloudInfo>> getCloudInfosFromCache(final List<Device> devices) {
		return Observable.just(devices)
				.map(new Func1<List<Device>, List<String>>() {
					@Override
					public List<String> call(List<Device> devices) {
						List<String> list = new ArrayList<>();
						if (devices != null) {
							for (Device dev : devices) {
								list.add(dev.getDeviceId());
							}
						}
						return list;
					}
				}).map(new Func1<List<String>, List<DeviceCloudInfo>>() {
					@Override
					public List<DeviceCloudInfo> call(List<String> devIds) {
						return DeviceCloudCache.getInstance().getCloudInfosByDeviceIds(devIds);
					}
				});

	}

	/**
	 * Checks the product types in a fixed priority: IPC, then DVR or NVR, then DOORBELL, then
	 * garage door. Example: a device listing both IPC and DOORBELL maps to IPCAM. Null product
	 * types or no match give ALL.
	 */
	private static ServiceType getServiceType(Device dev) {
		ServiceType serviceType;
		if (dev.getProductTypes() != null) {
			if (dev.getProductTypes().contains(ProductType.IPC)) {
				serviceType = ServiceType.IPCAM;
			} else if (dev.getProductTypes().contains(ProductType.DVR)
					|| dev.getProductTypes().contains(ProductType.NVR)) {
				serviceType = ServiceType.DVR_NVR;
			} else if (dev.getProductTypes().contains(ProductType.DOORBELL)) {
				serviceType = ServiceType.DOORBELL;
			} else if (dev.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
				serviceType = ServiceType.GARAGE_DOOR;
			} else {
				serviceType = ServiceType.ALL;
			}
		} else {
			serviceType = ServiceType.ALL;
		}

		return serviceType;
	}

	/**
	 * Makes one channel entry per device, always channel 1. A null list gives an empty list.
	 */
	private static List<DeviceChannel> createDevChannels(List<Device> devList) {
		List<DeviceChannel> list = new ArrayList<>();
		if (devList != null) {
			for (Device dev : devList) {
				DeviceChannel channel = new DeviceChannel(dev.getDeviceId(), 1);
				list.add(channel);
			}
		}
		return list;
	}

	public static void sortDeviceCloudInfoList(List<DeviceCloudInfo> list) {
		// Sorts the caller's list in place.
		Collections.sort(list, new CloudComparator());
	}

	/**
	 * 将CloudState和用户云服务信息合并 得到详细的云服务状态
	 */
	private static CloudDetailState getCloudDetailState(CloudState cloudState, UserCloudInfo userCloudInfo) {
		// Other CloudState values besides NOT_SUPPERT and NOT_OPEN fall to the expiry checks in
		// the last branch.
		if (cloudState == CloudState.NOT_SUPPERT) {
			return CloudDetailState.NOT_SUPPORT;
		} else if (cloudState == CloudState.NOT_OPEN) {
			if (userCloudInfo == null) {
				return CloudDetailState.NOT_OPEN;
			} else {
				// A service that is not open but was used before is reported as expired rather
				// than not opened.
				if (userCloudInfo.getUseType() == UseType.USED) {
					return CloudDetailState.HAS_EXPIRED;
				} else {
					return CloudDetailState.NOT_OPEN;
				}
			}
		} else {
			// With no user info there is no expiry time to check, so an open service counts as
			// normal.
			if (userCloudInfo == null) {
				return CloudDetailState.OPENED_NORMAL;
			} else {
				// The expiry time is compared with System.currentTimeMillis(), so it is treated as
				// epoch milliseconds.
				if (userCloudInfo.getExpireTime() < System.currentTimeMillis()) {
					return CloudDetailState.HAS_EXPIRED;
				} else if (userCloudInfo.getExpireTime() < System.currentTimeMillis() + 1000L * 3600 * 24 * 7) {
					return CloudDetailState.NEAR_EXPIRE;
				} else {
					return CloudDetailState.OPENED_NORMAL;
				}
			}
		}
	}

	/**
	 * Returns null for OPENED_NORMAL, NOT_SUPPORT or any other state, so callers must check for
	 * null before showing it. viewGroup is passed as an int to Crouton.make.
	 */
	public static Crouton getAlertCrouton(final Activity activity, final DeviceCloudInfo info,
	                                      final Device device, int viewGroup, boolean freeCloudAvailable) {
		if (info.getCloudState() == CloudDetailState.NEAR_EXPIRE) {
			return getNearExpireCloud(activity, info, device, viewGroup);
		} else if (info.getCloudState() == CloudDetailState.HAS_EXPIRED) {
			return getHasExpiredCloud(activity, info, device, viewGroup);
		} else if (info.getCloudState() == CloudDetailState.NOT_OPEN) {
			return getNotOpenCloud(activity, info, device, viewGroup, freeCloudAvailable);
		} else {
			return null;
		}
	}

	private static Crouton getNearExpireCloud(final Activity activity, final DeviceCloudInfo info, final Device device, int viewGroup) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundResource(R.color.light_orange);
		layout.setPadding(20, 20, 20, 20);
		TextView contentTv = new TextView(activity);
		// Remaining days use long integer division, which truncates. Example: 216,000,000 ms left
		// / 86,400,000 gives 2. getCloudDetailState returns NEAR_EXPIRE only when the user cloud
		// info is non-null.
		contentTv.setText(activity.getString(R.string.near_expire,
				(info.getCloudInfo().getExpireTime() - System.currentTimeMillis()) / (1000 * 24 * 3600)));
		contentTv.setTextColor(activity.getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL);
		contentTv.setLayoutParams(lp1);
		layout.addView(contentTv);
		ImageView gotoIv = new ImageView(activity);
		gotoIv.setImageResource(R.drawable.return_white);
		gotoIv.setRotation(180);
		// The icon needs a generated ID before the label's LEFT_OF rule can refer to it, so this
		// must come before lp3 is built.
		gotoIv.setId(ViewIdGenerator.generateViewId());
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		gotoIv.setLayoutParams(lp2);
		layout.addView(gotoIv);
		TextView gotoTv = new TextView(activity);
		gotoTv.setText(activity.getString(R.string.renew));
		gotoTv.setTextColor(activity.getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.CENTER_VERTICAL);
		lp3.addRule(RelativeLayout.LEFT_OF, gotoIv.getId());
		gotoTv.setLayoutParams(lp3);
		layout.addView(gotoTv);
		final Crouton notifyCloudView = Crouton.make(activity, layout, viewGroup);
		// The banner stays up for 8000 ms unless the click handler hides it first.
		notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the renewal page with the stored cloud info and the device alias and class
				// code, then hides the banner.
				OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(),
						device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()),
						false, 0);
				notifyCloudView.hide();
			}
		});
		return notifyCloudView;
	}

	/**
	 * Same layout and click action as the near-expiry banner, but with fixed text and no day
	 * count.
	 */
	private static Crouton getHasExpiredCloud(final Activity activity, final DeviceCloudInfo info, final Device device, int viewGroup) {
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundResource(R.color.light_orange);
		layout.setPadding(20, 20, 20, 20);
		TextView contentTv = new TextView(activity);
		contentTv.setText(R.string.dev_cloud_has_expired);
		contentTv.setTextColor(activity.getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL);
		contentTv.setLayoutParams(lp1);
		layout.addView(contentTv);
		ImageView gotoIv = new ImageView(activity);
		gotoIv.setImageResource(R.drawable.return_white);
		gotoIv.setRotation(180);
		gotoIv.setId(ViewIdGenerator.generateViewId());
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		gotoIv.setLayoutParams(lp2);
		layout.addView(gotoIv);
		TextView gotoTv = new TextView(activity);
		gotoTv.setText(activity.getString(R.string.renew));
		gotoTv.setTextColor(activity.getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.CENTER_VERTICAL);
		lp3.addRule(RelativeLayout.LEFT_OF, gotoIv.getId());
		gotoTv.setLayoutParams(lp3);
		layout.addView(gotoTv);
		final Crouton notifyCloudView = Crouton.make(activity, layout, viewGroup);
		notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OrderDetailWebViewActivity.startActivityForUpdateService(activity, info.getCloudInfo(),
						device.getAlias(), ClassCodeUtil.convertClassCode(device.getDeviceType()),
						false, 0);
				notifyCloudView.hide();
			}
		});
		return notifyCloudView;
	}

	private static Crouton getNotOpenCloud(final Activity activity, final DeviceCloudInfo info,
	                                       final Device device, int viewGroup, boolean freeCloudAvailable) {
		// Padding and margins differ from the other two banners. The click opens the add-service
		// page, not the renewal page.
		RelativeLayout layout = new RelativeLayout(activity);
		layout.setBackgroundResource(R.color.light_orange);
		layout.setPadding(10, 30, 5, 30);
		TextView contentTv = new TextView(activity);
		contentTv.setText(R.string.dev_not_yet_open_cloud);
		contentTv.setTextColor(activity.getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_VERTICAL);
		lp1.leftMargin = 20;
		contentTv.setLayoutParams(lp1);
		layout.addView(contentTv);
		ImageView gotoIv = new ImageView(activity);
		gotoIv.setImageResource(R.drawable.return_white);
		gotoIv.setRotation(180);
		gotoIv.setId(ViewIdGenerator.generateViewId());
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp2.rightMargin = 20;
		gotoIv.setLayoutParams(lp2);
		layout.addView(gotoIv);
		TextView gotoTv = new TextView(activity);
		// Label choice: auto-pay with a free trial available shows the 30-day trial text, auto-pay
		// without one shows subscribe, and no auto-pay shows purchase.
		if (UserCache.getCache().isAutoPay()) {
			if (freeCloudAvailable) {
				gotoTv.setText(activity.getString(R.string.free_trial_30_days));
			} else {
				gotoTv.setText(activity.getString(R.string.subscribe));
			}
		} else {
			gotoTv.setText(activity.getString(R.string.purchase));
		}
		gotoTv.setTextColor(activity.getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.CENTER_VERTICAL);
		lp3.addRule(RelativeLayout.LEFT_OF, gotoIv.getId());
		gotoTv.setLayoutParams(lp3);
		layout.addView(gotoTv);
		final Crouton notifyCloudView = Crouton.make(activity, layout, viewGroup);
		notifyCloudView.setConfiguration(new Configuration.Builder().setDuration(8000).build());
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the device from info rather than the device argument. The service type
				// comes from ServiceTypeUtil, not this class's getServiceType.
				OrderDetailWebViewActivity.startActivityForAddService(activity, info.getDevice().getDeviceId(),
						ServiceTypeUtil.getServiceType(info.getDevice()),
						info.getDevice().getAlias(),
						ClassCodeUtil.convertClassCode(info.getDevice().getDeviceType()),
						false, 0);
				notifyCloudView.hide();
			}
		});
		return notifyCloudView;
	}
}
