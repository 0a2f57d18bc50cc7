/*
 * Builds the permission lists shown for a shared device from its DeviceCache entry and from
 * ProductPermissionManager's per-product defaults. For permissions the user shares with others,
 * the device's current list is merged onto filtered copies of the product defaults. For
 * permissions shared with the user, the device's given list is returned as is. Each lookup tries
 * the cached device list first and subscribes to the server request only when that list is null,
 * then reads the device again. isSupportSharePermission reports whether defaults exist for the
 * device's first product type.
 */
package com.velravik.sdk.sharepermission;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.v5.deviceinfo.GetSharedPermissionResult;
import com.velravik.sdk.utils.device.DeviceFeatureHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

public class DevicePermissionManager{

	private static volatile DevicePermissionManager instance;

	private List<DevSharePermission> devPermissionsList;

	private DevicePermissionManager(){}

	public static synchronized DevicePermissionManager getInstance(){
		if(instance == null){
			synchronized (DevicePermissionManager.class){
				if(instance == null){
					instance = new DevicePermissionManager();
				}
			}
		}
		return instance;
	}

	public Observable<List<DevSharePermission>> getSharedToOtherPermission(final String accountId, final String devId){
		final Device device = DeviceCache.getInstance().getDevice(devId);

		Observable<List<DevSharePermission>> result;
		if(device != null){
			final List<String> devIds = new ArrayList<>();
			devIds.add(devId);

			// The argument to just is evaluated when this method runs, not at subscription.
			Observable<List<DevSharePermission>> devPermissionsFromCache =  Observable.just(device.getShareToOtherPermission(accountId));
			Observable<List<DevSharePermission>> devPermissionFromServer = Velravik.get().getDeviceInfoService().getSharedToOthersDevPermission(1, devIds)
					.flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
						@Override
						public Observable<List<DevSharePermission>> call(GetSharedPermissionResult getSharedPermissionResult) {
							return Observable.just(device.getShareToOtherPermission(accountId));
						}
					});

			// concat subscribes to the server request only if the cached value is null.
			// firstOrDefault substitutes an empty list when neither source gives a non-null one,
			// so zip gets a list instead of the stream completing empty.
			Observable<List<DevSharePermission>> devPermissionFromCacheObservable = Observable.concat(devPermissionsFromCache, devPermissionFromServer)
					.firstOrDefault(new ArrayList<DevSharePermission>(), new Func1<List<DevSharePermission>, Boolean>() {
						@Override
						public Boolean call(List<DevSharePermission> devSharePermissions) {
							return devSharePermissions != null;
						}
					});

			// Requires the device to have at least one product type, because only the first one
			// selects the defaults.
			Observable<List<DevSharePermission>> productPermissionFromCacheObservable = ProductPermissionManager.getInstance().getProductPermissions(device.getProductTypes().get(0))
					.flatMap(new Func1<List<DevSharePermission>, Observable<List<DevSharePermission>>>() {
						@Override
						public Observable<List<DevSharePermission>> call(List<DevSharePermission> devSharePermissions) {
							return filterProductPermission(devId, devSharePermissions);
						}
					});

			// Zip pairs the single device list with the single filtered product list. Product
			// entries form the base and are getNewObj copies, so the status writes below do not
			// reach ProductPermissionManager's map.
			result = Observable.zip(devPermissionFromCacheObservable, productPermissionFromCacheObservable,
					new Func2<List<DevSharePermission>, List<DevSharePermission>, List<DevSharePermission>>() {
						@Override
						public List<DevSharePermission> call(List<DevSharePermission> devPermissions, List<DevSharePermission> productPermissions) {
							List<DevSharePermission> result = new ArrayList<DevSharePermission>();
							result.addAll(productPermissions);

							// With no device entries, the product defaults are returned unchanged.
							if(devPermissions == null || devPermissions.size() <= 0){

							} else {
								for(DevSharePermission productItem : result){
									boolean isFoundedInDevice = false;
									for(DevSharePermission devItem : devPermissions){
										//在设备权限中找到了对应的产品权限,利用设备权限返回的结果中的状态值
										if(productItem.getPermissionValue() == devItem.getPermissionValue()){
											productItem.setStatus(devItem.getStatus());
											productItem.setUpdateTime(devItem.getUpdateTime());
											isFoundedInDevice = true;
											break;
										}
									}

									//该权限在设备分享权限中没有找到，且类型不为2时，默认设置成权限关闭
									if(!isFoundedInDevice){
										// Example: defaults 10002 (type 1, open) and 10004 (type
										// 2, open) against device entries [10002 closed at time T]
										// give 10002 closed with time T, and 10004 stays open
										// because type 2 keeps its default.
										if(productItem.getType() != 2 && productItem.getStatus() == 1){
											productItem.setStatus(0);
										}
									}
								}
							}

							return result;
						}
					});
		} else {
			// Subscribers get one null value here rather than an error.
			result = Observable.just(null);
		}

		return result;
	}

	/**
	 * 获取单个设备分享的权限列表(当肯定已经有设备分享的权限，并已放在Device对象里面时，使用该方法)
	 */
	public Observable<List<DevSharePermission>> getSharedToMeDevPermission(final String devId){
		Observable<List<DevSharePermission>> sharedPermissionObservable;
		final Device dev = DeviceCache.getInstance().getDevice(devId);

		if(dev != null) {
			final List<String> devIds = new ArrayList<>();
			devIds.add(devId);

			Observable<List<DevSharePermission>> devPermissionsFromCache =  Observable.just(dev.getGivenPermissions());
			Observable<List<DevSharePermission>> devPermissionFromServer = Velravik.get().getDeviceInfoService().getOtherSharedToMeDevPermission(1, devIds)
					.flatMap(new Func1<GetSharedPermissionResult, Observable<List<DevSharePermission>>>() {
						@Override
						public Observable<List<DevSharePermission>> call(GetSharedPermissionResult getSharedPermissionResult) {
							return Observable.just(dev.getGivenPermissions());
						}
					});

			// Unlike getSharedToOtherPermission, takeFirst has no default: if both the cached and
			// the re-read lists are null, the stream completes without emitting.
			sharedPermissionObservable =
					Observable.concat(devPermissionsFromCache, devPermissionFromServer)
							.takeFirst(new Func1<List<DevSharePermission>, Boolean>() {
								@Override
								public Boolean call(List<DevSharePermission> devSharePermissions) {
									return devSharePermissions != null;
								}
							});

		} else {
			sharedPermissionObservable = Observable.just(null);
		}

		return sharedPermissionObservable;

	}

    /**
     * Emits false when the device is unknown, has no product types, or the default lookup fails,
     * and true when a non-null default list arrives for the first product type.
     */
    public Observable<Boolean> isSupportSharePermission(final String devId) {
        Device device = DeviceCache.getInstance().getDevice(devId);
        if(device != null){
            List<ProductType> productTypes = device.getProductTypes();
            if(productTypes != null && productTypes.size() > 0 ){
                ProductType productType = productTypes.get(0);

                Observable<Boolean> result = ProductPermissionManager.getInstance().getProductPermissions(productType)
                        .flatMap(new Func1<List<DevSharePermission>, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(List<DevSharePermission> result) {
                                if(result != null){
                                    return Observable.just(true);
                                } else {
                                    return Observable.just(false);
                                }
                            }
                        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Boolean>>() {
                            @Override
                            public Observable<? extends Boolean> call(Throwable throwable) {
                                return Observable.just(false);
                            }
                        });

                return result;
            } else {
                return Observable.just(false);
            }
        } else {
            return Observable.just(false);
        }
    }

    //方法注释:该方法用来过滤产品权限返回列表，过滤规则如下：
	//1). 若设备不支持对讲功能，不显示"是否允许推送对讲"权限
	//2). 若设备不支持SD卡功能，无法进行"是否允许sd卡录像回放"权限
	//3). 若设备不支持云存储，无法进行"是否允许云录像回放"权限
	//传入的产品权限列表来自缓存，只读取不修改
	private Observable<List<DevSharePermission>> filterProductPermission(final String devId, final List<DevSharePermission> productPermissions){
		// The device and its feature flags are read at subscription, not when this method is
		// called. An empty list is emitted when the device or the defaults are missing.
		Observable<List<DevSharePermission>> result = Observable.create(new Observable.OnSubscribe<List<DevSharePermission>>() {
			@Override
			public void call(Subscriber<? super List<DevSharePermission>> subscriber) {
				Device device = DeviceCache.getInstance().getDevice(devId);
				ArrayList<DevSharePermission> list = new ArrayList<DevSharePermission>();

				if(productPermissions != null && device != null) {
					boolean isSupportTalk = DeviceFeatureHelper.isSupportSpeaker(device);
					boolean isSupportCloud = DeviceFeatureHelper.isSupportCloud(device);
					boolean isSupportSdCard = DeviceFeatureHelper.isSupportSD(device);

					Iterator<DevSharePermission> iter = productPermissions.iterator();
					DevSharePermission permission;
					while(iter.hasNext()){
						permission = iter.next();

						boolean isFiltered = (permission.getPermissionValue() == SharePermission.LIVE_TALK.getValue() && !isSupportTalk)
								|| (permission.getPermissionValue() == SharePermission.SD_CARD_RECORD.getValue() && !isSupportSdCard)
								|| (permission.getPermissionValue() == SharePermission.CLOUD_RECORD.getValue() && !isSupportCloud);
						if(!isFiltered){
							list.add(permission.getNewObj());
						}
					}
				}

				subscriber.onNext(list);
				subscriber.onCompleted();
			}
		});

		return result;
	}

}
