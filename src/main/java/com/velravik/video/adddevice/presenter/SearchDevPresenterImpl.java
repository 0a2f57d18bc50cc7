/*
 * Runs a device search by merging device ids from several discovery sources into the shared
 * DevInfoEntityCache and showing the cached devices on the view. startSearchDevice starts two
 * local sources: the SDK search dispatcher and the smart-link search. It also starts a 10-second
 * poll that asks the query model for details of every cached device and sends the sorted list to
 * the view. It registers a local broadcast receiver that starts or stops a 3-second server poll
 * for devices in a target Wi-Fi, found by check code, which also feeds the cache. stopSearchDevice
 * undoes all of these, and startProgress runs a separate once-per-second countdown for the view.
 */
package com.velravik.video.adddevice.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import app.VelravikApplication;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.SdkManager;
import com.velravik.sdk.device.bean.LocalDevice;
import com.velravik.sdk.device.callback.OnLocalSearchCallback;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.result.v5.airlink.GetWifiDevicesResult;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.video.adddevice.entity.DeviceInfoEntity;
import com.velravik.video.adddevice.model.IQueryDevInfoModel;
import com.velravik.video.adddevice.model.QueryDevModelImpl;
import com.velravik.video.adddevice.util.DevInfoEntityCache;
import com.velravik.video.adddevice.view.ISearchDevView;
import com.velravik.video.jni.DanaSmartLink;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设备搜索
 */
public class SearchDevPresenterImpl implements ISearchDevPresenter, OnLocalSearchCallback,
		DanaSmartLink.SearchCallbackListener {

	private static final String TAG = SearchDevPresenterImpl.class.getSimpleName();

	private ISearchDevView mView;

	/**
	 * Holds the current device-info poll, or after an error the retry timer that replaces it, so
	 * stopSearchDevice cancels whichever is active.
	 */
	private Subscription mOnSearchDeviceInfoResultBack;

	private IQueryDevInfoModel mQueryModel;

	/**
	 * Read by the poll's error and retry paths; once stopSearchDevice clears it, a failed poll is
	 * not restarted.
	 */
	private volatile boolean mIsSearching = false;

	private Subscription mProcessSubscrip;

	/**
	 * Non-null only between startSearchDevice and stopSearchDevice; the null check keeps repeated
	 * starts from registering a second receiver.
	 */
	private CheckCodeQueryBroadcastReceiver mCheckCodeQueryReceiver;

	private Subscription mSearchInTargetWifi;

	public SearchDevPresenterImpl() {
	}

	public SearchDevPresenterImpl(ISearchDevView view) {
		this.mView = view;
		mQueryModel = new QueryDevModelImpl();
	}

	@Override
	public void startSearchDevice() {
		setIsSearching(true);
		SdkManager sdk = Velravik.get().getDeviceSdk();
		sdk.cbDispatcher().searchDispatcher().register(this);
		sdk.command().startSearchLocalDevice();

		DanaSmartLink.getInstance().startSearchDevices(this);

		if (mView != null) {
			mView.onStartSearchingDevice();
			// The poll only runs when there is a view, since its results go straight to mView.
			queryDeviceInfo();
		}

		if (mCheckCodeQueryReceiver == null){
			mCheckCodeQueryReceiver = new CheckCodeQueryBroadcastReceiver();
			IntentFilter itfilter = new IntentFilter();
			itfilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_OBTAIN_CHECKCODE);
			itfilter.addAction(CheckCodeQueryBroadcastReceiver.ACTION_STOP_QUERY_DEV_IN_WIFI);
			LocalBroadcastManager.getInstance(VelravikApplication.get()).registerReceiver(mCheckCodeQueryReceiver, itfilter);

			Log.e("checkCode", "register checkcode qurey");
		}
	}

	@Override
	public void stopSearchDevice() {
		setIsSearching(false);
		// stop search
		SdkManager sdk = Velravik.get().getDeviceSdk();
		sdk.cbDispatcher().searchDispatcher().unregister();
		sdk.command().stopSearchLocalDevice();

		DanaSmartLink.getInstance().stopSearchDevices();

		if (mOnSearchDeviceInfoResultBack != null && !mOnSearchDeviceInfoResultBack.isUnsubscribed()) {
			mOnSearchDeviceInfoResultBack.unsubscribe();
		}

		if (mView != null) {
			mView.onStopSearchingDevice();
		}

		// 停止在指定wifi下查找设备Id的任务
		stopQueryDeviceIdInTargetWifi();

		if (mCheckCodeQueryReceiver != null){
			LocalBroadcastManager.getInstance(VelravikApplication.get()).unregisterReceiver(mCheckCodeQueryReceiver);
			mCheckCodeQueryReceiver = null;
		}
	}

	@Override
	public void startProgress(int count) {
		// range(count, 151 - count) emits count through 150, so count must be at most 151 or range
		// rejects the negative length; for example count 140 gives 11 values, 140 to 150.
		mProcessSubscrip = Observable.range(count, 151 - count)
				.concatMap(new Func1<Integer, Observable<Integer>>() {
					   @Override
					   public Observable<Integer> call(Integer integer) {
						   try {
							   // The sleep runs on the io thread, and concatMap waits for each
							   // value before the next, so values arrive one second apart and in
							   // order.
							   Thread.sleep(1000);
						   } catch (InterruptedException e) {
							   e.printStackTrace();
						   }
						   return Observable.just(integer);
					   }
				   }
				).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Action1<Integer>() {
							@Override
							public void call(Integer integer) {
								if (mView != null) {
									// The view sees a countdown: count 140 shows 10, 9, … down to
									// 0.
									mView.onprogress(150 - integer);
								}
							}
						}, new Action1<Throwable>() {
							@Override
							public void call(Throwable throwable) {
							}
						}, new Action0() {
							@Override
							public void call() {
								LogUtil.d(TAG, "stop progress");
							}
						});
	}

	@Override
	public void stopProgress() {
		if (mProcessSubscrip != null && !mProcessSubscrip.isUnsubscribed()) {
			mProcessSubscrip.unsubscribe();
		}
	}

	@Override
	public void onDeviceSearched(int i, LocalDevice localDevice) {
		// Empty ids are ignored, and an id already in the cache keeps its entity, so details
		// fetched earlier are not replaced by a bare one.
		if (!TextUtils.isEmpty(localDevice.getDevice_id())) {
			DeviceInfoEntity entity = DevInfoEntityCache.getInstance().getDeviceInfoEntity(localDevice.getDevice_id());
			if (entity == null) {
				entity = new DeviceInfoEntity();
				entity.setDeviceId(localDevice.getDevice_id());
				DevInfoEntityCache.getInstance().updateDevInfo(entity);
			}
			LogUtil.d(TAG, "onDeviceSearched: deviceId = " + localDevice.getDevice_id());
		}
	}

	public void queryDeviceInfo() {
		LogUtil.d(TAG, "queryDeviceInfo");
		// The first tick fires at once, then every 10 seconds, each sending the whole cached list
		// to obtainDeviceInfos; with flatMap a slow request does not block the next tick.
		mOnSearchDeviceInfoResultBack = Observable.interval(0, 10000, TimeUnit.MILLISECONDS)
				.flatMap(new Func1<Long, Observable<List<DeviceInfoEntity>>>() {
					@Override
					public Observable<List<DeviceInfoEntity>> call(Long aLong) {
						LogUtil.d(TAG, "onSearchDeviceInfoResultBack flatMap");
						return mQueryModel.obtainDeviceInfos(DevInfoEntityCache.getInstance().getDeviceInfoEntityList());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<DeviceInfoEntity>>() {
					@Override
					public void call(List<DeviceInfoEntity> searchDeviceInfoEntities) {
						if (mView != null) {
							LogUtil.d(TAG, "onSearchDeviceInfoResultBack");
							// Results are merged into the cache first, then the full cached list
							// is reread and sorted, so the view also gets devices that had no
							// result this round.
							DevInfoEntityCache.getInstance().updateSearchDevList(searchDeviceInfoEntities);
							List<DeviceInfoEntity> list = DevInfoEntityCache.getInstance().getDeviceInfoEntityList();
							DevInfoEntityCache.getInstance().sortList(list);
							mView.onSearchDeviceInfoResultBack(list);
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// Any error ends the interval, so while the search is still running the
						// poll is restarted from scratch after one poll period.
						LogUtil.d(TAG, "onSearchDeviceInfoResultBack throwable" + throwable.getMessage());
						if (!isIsSearching()) {
							return;
						}
						// 直接再来
						mOnSearchDeviceInfoResultBack = Observable.timer(10000, TimeUnit.MILLISECONDS)
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Action1<Long>() {
									@Override
									public void call(Long aLong) {
										// The flag is checked again because the search may have
										// stopped during the 10-second wait.
										if (isIsSearching()) {
											queryDeviceInfo();
										}
									}
								});

					}
				});

	}

	/**
	 * 设置当前是否正在搜索设备中
	 * @param isSearching true表示当前正在搜索设备
	 */
	private void setIsSearching(boolean isSearching) {
		mIsSearching = isSearching;
	}

	 private boolean isIsSearching(){
		return mIsSearching;
	}

	@Override
	public void onSearchCallback(String s) {
		// Same cache rule as onDeviceSearched, for ids reported by the smart-link search.
		if (!TextUtils.isEmpty(s)) {
			DeviceInfoEntity entity = DevInfoEntityCache.getInstance().getDeviceInfoEntity(s);
			if (entity == null) {
				entity = new DeviceInfoEntity();
				entity.setDeviceId(s);
				DevInfoEntityCache.getInstance().updateDevInfo(entity);
			}
			LogUtil.d("iotDevSearch", "onSearchCallback: deviceId = " + s);
		}
	}

	@Override
	public void onSearchError() {
	}

	/**
	 * 每3秒在指定WIFI里查找设备Id，并加入设备缓存
	 */
	public void queryDeviceIdInTargetWifi(final String checkCode){
		// Each call stops the earlier poll before replacing mSearchInTargetWifi, so only one
		// 3-second poll runs at a time.
		stopQueryDeviceIdInTargetWifi();
		// Polls the server every 3 seconds, starting at once, with the current user's account name
		// and the given check code.
		mSearchInTargetWifi = Observable.interval(0, 3000, TimeUnit.MILLISECONDS)
				.flatMap(new Func1<Long, Observable<GetWifiDevicesResult>>() {
					@Override
					public Observable<GetWifiDevicesResult> call(Long aLong) {
						return Velravik.get().getAirlinkService().getDevicesInTargetWifi(1, UserCache.getCache().getUser().getAccountName(), checkCode);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<GetWifiDevicesResult>() {
					@Override
					public void call(GetWifiDevicesResult getWifiDevicesResult) {
						List<String> deviceIds = getWifiDevicesResult.getDeviceIdsInWifi();
						// A null or empty id list adds nothing; ids already cached are left as
						// they are.
						if (deviceIds != null && deviceIds.size() > 0){
							for (String deviceId : deviceIds){
								DeviceInfoEntity entity = DevInfoEntityCache.getInstance().getDeviceInfoEntity(deviceId);
								if (entity == null) {
									entity = new DeviceInfoEntity();
									entity.setDeviceId(deviceId);
									DevInfoEntityCache.getInstance().updateDevInfo(entity);
								}
							}
						}
					}
				}, new Action1<Throwable>() {
					// An error ends this poll, and unlike queryDeviceInfo nothing restarts it
					// until another check code arrives.
					@Override
					public void call(Throwable throwable) {
					}
				});
	}

	public void stopQueryDeviceIdInTargetWifi(){
		if (mSearchInTargetWifi != null && !mSearchInTargetWifi.isUnsubscribed()){
			mSearchInTargetWifi.unsubscribe();
		}
	}

	/**
	 * A non-static inner class, so it acts on the presenter that registered it;
	 * LocalBroadcastManager delivers only broadcasts sent inside this app.
	 */
	public class CheckCodeQueryBroadcastReceiver extends BroadcastReceiver{

		public final static String ACTION_OBTAIN_CHECKCODE = "ACTION_OBTAIN_CHECKCODE";

		public final static String ACTION_STOP_QUERY_DEV_IN_WIFI = "ACTION_STOP_QUERY_DEV_IN_WIFI";

		public final static String EXTRA_CHECK_CODE = "check_code";

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("checkCode", "receive ");
			if (intent != null){
				String action = intent.getAction();
				Log.e("checkCode", "action =  " + action);
				if (ACTION_OBTAIN_CHECKCODE.equals(action)) {
					String checkCode = intent.getStringExtra(EXTRA_CHECK_CODE);
					Log.e("checkCode", "receive " + checkCode);
					// A broadcast without the extra passes a null check code through as it is.
					queryDeviceIdInTargetWifi(checkCode);
				}else if (ACTION_STOP_QUERY_DEV_IN_WIFI.equals(action)){
					// 停止查找指定WIFI中设备
					stopQueryDeviceIdInTargetWifi();
				}

			}
		}
	}
}
