/*
 * Abstract base for device list pages, one concrete subclass per product type: newInstance picks
 * the subclass from the type and stores the type and two flags in the arguments. onCreateView
 * builds the list and pull-to-refresh views, reads the arguments, creates the list presenter and
 * asks it for a title. Each onResume reloads devices locally, resends the title state and creates
 * a firmware presenter. onGetDevices hands devices to the subclass, rebuilds the id list, restores
 * the scroll position and starts the ROM update check. Results reach the host through
 * onFragmentCallback.communicate with string keys.
 */
package com.velravik.video.mainpage.devicelist;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baoyz.widget.PullRefreshLayout;
import com.velravik.firmupgrade.helper.UpgradeStatusHelper;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.superapp.R;
import com.velravik.video.aqi.AqiListFragment;
import com.velravik.video.mainpage.OnFragmentCallback;
import com.velravik.video.mainpage.devicelist.card.curtain.CurtainFragment;
import com.velravik.video.mainpage.devicelist.card.doorbell.BellDoorListFragment;
import com.velravik.video.mainpage.devicelist.card.ephoto.EPhotoFragment;
import com.velravik.video.mainpage.devicelist.card.garagedoor.GarageDoorListFragment;
import com.velravik.video.mainpage.devicelist.card.hub.HubListFragment;
import com.velravik.video.mainpage.devicelist.card.ipc.IpcListFragment;
import com.velravik.video.mainpage.devicelist.card.light.LightListFragment;
import com.velravik.video.mainpage.devicelist.card.sensor.SensorListFragment;
import com.velravik.video.mainpage.devicelist.card.smartlock.SmartlockListFragment;
import com.velravik.video.mainpage.devicelist.card.socket.SocketSwitchListFragment;
import com.velravik.video.mainpage.devicelist.card.temperature.TemperatureListFragment;
import com.velravik.video.mainpage.devicelist.model.MainListModelImpl;
import com.velravik.video.mainpage.devicelist.presenter.FirmwareListPresenterImpl;
import com.velravik.video.mainpage.devicelist.presenter.MainListPresenter;
import com.velravik.video.mainpage.devicelist.presenter.MainListPresenterImpl;
import com.velravik.video.mainpage.main.MainBaseFragment;
import com.velravik.video.mainpage.util.MainUtil;
import com.velravik.video.mainpage.util.UnSupportProductException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbsMainListFragment extends MainBaseFragment implements MainListView,
		FirmwareListView, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
		PullRefreshLayout.OnRefreshListener {
	/**
	 * Prefix shared by all bundle and message keys, e.g. BUNDLE_KEY becomes
	 * "AbsMainListFragment.BUNDLE_KEY".
	 */
	private static final String KEY_ = "AbsMainListFragment.";
	protected static final String BUNDLE_KEY = KEY_ + "BUNDLE_KEY";
	private static final String BUNDLE_ONLY_ONE_CATEGORY = KEY_ + "BUNDLE_ONLY_ONE_CATEGORY";
	private static final String BUNDLE_FROM_ITEM_CLICK = KEY_ + "BUNDLE_FROM_ITEM_CLICK";
	public static final String COM_KEY_TITLE = KEY_ + "COM_KEY_TITLE";
	public static final String COM_KEY_DEVICE_PAGE = KEY_ + "COM_KEY_DEVICE_PAGE";
	public static final String COM_KEY_REFRESH = KEY_ + "COM_KEY_REFRESH";
	public static final String COM_EMPTY_DEVICE = KEY_ + "COM_EMPTY_DEVICE";


	protected ListView mListView;
	/**
	 * Saved list position: recorded in onPause, zeroed by resetListView and reapplied in
	 * onGetDevices through setSelectionFromTop.
	 */
	protected int mFirstVisiblePosition;
	/**
	 * Pixel offset of the first visible row's top, not an absolute scroll distance.
	 */
	protected int mScrollY;
	protected boolean mFromItemClick;
	protected PullRefreshLayout mRefreshLayout;

	/**
	 * Parsed from the arguments in initData; stays null when the type string is missing or empty.
	 */
	protected ProductType mProductType;
	/**
	 * Created in onCreateView, which must run before reloadData, onResume or onRefresh use it.
	 */
	private MainListPresenter mPresenter;

	/**
	 * When true, the host title becomes the app name and the add button is shown.
	 */
	private boolean mOnlyOneCategory;

	/**
	 * Replaced by a new instance on every onResume; onPause cancels the current one's timed check.
	 */
	protected FirmwareListPresenterImpl firmwareListPresenter;

	/**
	 * Ids of the latest onGetDevices result, in list order, used for upgrade-status requests.
	 */
	private List<String> devIds = new ArrayList<>();

	@Override
	public void setOnFragmentCallback(OnFragmentCallback onFragmentCallback) {
		this.onFragmentCallback = onFragmentCallback;
	}

	/**
	 * Uses the local load path; a pull refresh calls loadDevicesRemote instead.
	 */
	@Override
	public void reloadData() {
		//获取信息
		mPresenter.loadDevicesLocal();
	}

	/**
	 * Both flags default to false.
	 */
	public static AbsMainListFragment newInstance(ProductType productType) {
		return newInstance(productType, false, false);
	}

	/**
	 * 构造函数
	 *
	 * @param productType         设备类型
	 * @param onlyOneCategory     标题是否只含有一个类型的产品列表
	 * @param fromItemButtonClick 是否在列表项中的添加按钮点击之后转换过来的
	 */
	public static AbsMainListFragment newInstance(ProductType productType, boolean onlyOneCategory, boolean fromItemButtonClick) {
		Bundle bundle = new Bundle();
		// Stores the type as passed; switchFragment maps only its own local copy, so initData
		// later reads the unmapped type even when a similar type chose the class.
		bundle.putString(BUNDLE_KEY, productType.getType());
		bundle.putBoolean(BUNDLE_ONLY_ONE_CATEGORY, onlyOneCategory);
		bundle.putBoolean(BUNDLE_FROM_ITEM_CLICK, fromItemButtonClick);

		AbsMainListFragment absMainListFragment = switchFragment(productType);
		absMainListFragment.setArguments(bundle);

		return absMainListFragment;
	}

	public void resetListView() {
		mFirstVisiblePosition = 0;
		mScrollY = 0;
	}

	/**
	 * The type is first mapped with MainUtil.getSimilarType, so related types share one list
	 * class; any type without a case throws UnSupportProductException out of newInstance.
	 */
	private static AbsMainListFragment switchFragment(ProductType productType) {
		productType = MainUtil.getSimilarType(productType);
		LogUtil.d( ProductType.class.getSimpleName(), productType);
		AbsMainListFragment fragment;
		switch (productType) {
			case DOORBELL:
				fragment = new BellDoorListFragment();
				break;

			case IPC:
				fragment = new IpcListFragment();
				break;

			case SMART_SOCKET:
				fragment = new SocketSwitchListFragment();
				break;

			case SMART_LIGHT:
				fragment = new LightListFragment();
				break;

			case BODY_SENSING:
				fragment = new SensorListFragment();
				break;

			case HUB:
				fragment = new HubListFragment();
				break;

			case VISUAL_GARAGE_DOOR:
				fragment = new GarageDoorListFragment();
				break;

			case TEMPERATURE_CONTROL:
				fragment = new TemperatureListFragment();
				break;

			case SMART_CURTAIN:
				fragment = new CurtainFragment();
				break;
			case SMART_PHOTO:
				fragment = new EPhotoFragment();
				break;
			case SMART_LOCK:
				fragment = new SmartlockListFragment();
				break;
			case SYLPH:
				fragment = new AqiListFragment();
				break;
			default:
				throw new UnSupportProductException();
		}

		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.velravik_main_list_fragment, null);
		mListView = (ListView) view.findViewById(R.id.velravik_main_list_lv);
		mListView.setOnItemClickListener(this);

		mRefreshLayout = (PullRefreshLayout) view.findViewById(R.id.velravik_main_list_fragment_refresh_swl);
		mRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_light),
				getResources().getColor(android.R.color.holo_orange_light),
				getResources().getColor(android.R.color.holo_green_light));
		mRefreshLayout.setOnRefreshListener(this);

		//show loading
		loading();

		// Reads the arguments before the presenter below is built with this view, so mProductType
		// is already set.
		initData();

		mPresenter = new MainListPresenterImpl(this, new MainListModelImpl());
		mPresenter.loadTitle();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Upgrade status below is requested with the ids from the previous load, since this load's
		// results may not have arrived yet.
		mPresenter.loadDevicesLocal();
		notifyOnlyOneCategory();
		if (!devIds.isEmpty()) {
			UpgradeStatusHelper.getDevsUpgradeStatus(getContext(), devIds);
		}
		firmwareListPresenter = new FirmwareListPresenterImpl(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// Saves the position so the next onGetDevices can return to it.
		recordListPostion();

		firmwareListPresenter.cancelTimeCheck();
	}

	private void recordListPostion() {
		mFirstVisiblePosition = mListView.getFirstVisiblePosition();
		View v = mListView.getChildAt(0);
		// An empty list has no child, giving 0; a first row scrolled 40 px above the top gives
		// -40, which setSelectionFromTop reapplies.
		mScrollY = (v == null) ? 0 : v.getTop();
		mFromItemClick = false;

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	private void initData() {
		Bundle bundle = getArguments();
		if ( bundle != null ) {
			String productTypeStr = bundle.getString(BUNDLE_KEY);
			if ( !TextUtils.isEmpty(productTypeStr) ) {
				this.mProductType = ProductType.getProductType(productTypeStr);
			}
			// Missing keys default to false.
			mOnlyOneCategory = bundle.getBoolean(BUNDLE_ONLY_ONE_CATEGORY, false);
			mFromItemClick = bundle.getBoolean(BUNDLE_FROM_ITEM_CLICK, false);
		}
	}

	/**
	 * In single-category mode the presenter's title is replaced by the app name.
	 */
	@Override
	public void setTitle(String title) {
		if ( onFragmentCallback != null ) {
			if ( mOnlyOneCategory ) {
				onFragmentCallback.communicate("COM_KEY_TITLE", getResources().getString(com.bd.update.R.string.app_name));
			} else {
				onFragmentCallback.communicate("COM_KEY_TITLE", title);
			}
		}
	}

	@Override
	public void onGetDevices(List<Device> devices) {
		// The list must hold at least one device, since the first element's id is sent to the
		// host.
		onFragmentCallback.communicate("COM_KEY_ONE_DEVICE_IN_LIST_REFRESH", devices.get(0).getDeviceId());
		mRefreshLayout.setRefreshing(false);
		// The loading indicator is hidden 300 ms later, after showData below has already run.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				cancelLoading();
			}
		}, 300);
		showData(devices);
		// Rebuilt from the current load only, so ids from earlier loads do not remain.
		devIds.clear();
		for (int i = 0; i < devices.size(); i++) {
			devIds.add(i, devices.get(i).getDeviceId());
		}
		if (!devIds.isEmpty()) {
			UpgradeStatusHelper.getDevsUpgradeStatus(getContext(), devIds);
		}
		if (mListView != null) {
			// Returns to the saved position; after resetListView both values are 0, so the list
			// shows from the top.
			mListView.setSelectionFromTop(mFirstVisiblePosition, mScrollY);
		}
		// Uses the presenter created in onResume with the freshly rebuilt ids.
		firmwareListPresenter.checkRomUpdateState(getContext(), devIds);
	}

	@Override
	public void notifyToDevicePage() {
	}

	@Override
	public abstract void showDevicePage(Device device);

	@Override
	public ProductType getProductType() {
		return mProductType;
	}

	@Override
	public void showLoadedFailed(String msg) {
		// Only stops the pull-refresh spinner; the loading indicator is left as is.
		mRefreshLayout.setRefreshing(false);
		if (getContext() != null) {

		}
	}

	@Override
	public void showLoading() {
		loading();
	}

	@Override
	public void hideLoading() {
		cancelLoading();
		mRefreshLayout.setRefreshing(false);
	}

	public abstract void showData(List<Device> devices);

	@Override
	public void onDeviceEmpty() {
		// Sends the key with a null value as a plain signal.
		onFragmentCallback.communicate("COM_KEY_REFRESH", null);
	}

	@Override
	public void onGetOneDeviceOnline(Device device) {
		onFragmentCallback.communicate("COM_KEY_ONE_DEV_IN_LIST_REFRESH", device.getDeviceId());
	}

	@Override
	public void onRefresh() {
		resetListView();
		//获取信息
		mPresenter.loadDevicesRemote();
		notifyRegetNewMsg();
	}

	private void notifyRegetNewMsg() {
		if (onFragmentCallback != null) {
			onFragmentCallback.communicate("COM_KEY_RECHECK_HAS_NEW_MSG", null);
		}
	}

	public void setOnlyOneCategory(boolean onlyOneCategory) {
		// The flag takes effect at once; the host is told after a 1000 ms delay, delivered on the
		// main thread, and any error is dropped.
		this.mOnlyOneCategory = onlyOneCategory;
		// notify the host after a short delay so it updates the title
		Observable.just(true).subscribeOn(Schedulers.io())
				.delay(1000, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Object>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(Object o) {
						notifyOnlyOneCategory();
					}
				});
	}

	/**
	 * With a single category both the app-name title and add-button true are sent; otherwise only
	 * add-button false is sent and the title is left unchanged.
	 */
	private void notifyOnlyOneCategory() {
		if (onFragmentCallback != null) {
			if (mOnlyOneCategory) {
				onFragmentCallback.communicate(AbsMainListFragment.COM_KEY_TITLE,
						getResources().getString(com.bd.update.R.string.app_name));
				onFragmentCallback.communicate("COM_KEY_TITLE_HAS_ADD_BUTTON", true);
			} else {
				onFragmentCallback.communicate("COM_KEY_TITLE_HAS_ADD_BUTTON", false);
			}
		}
	}

	@Override
	public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
