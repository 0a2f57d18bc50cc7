/*
 * Links the Wi-Fi setting view to a Wi-Fi info model: loadCurrentWifiInfo shows the phone's
 * current SSID and password, and verifyWifiInfo checks the entered values before they are used.
 */
package com.velravik.video.adddevice.presenter;

import android.text.TextUtils;

import com.velravik.superapp.R;
import com.velravik.video.adddevice.entity.WifiInfoEntity;
import com.velravik.video.adddevice.model.IWifiInfoModel;
import com.velravik.video.adddevice.model.WifiInfoModelImpl;
import com.velravik.video.adddevice.view.IWifiSettingView;
import com.velravik.video.base.context.BaseApplication;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * wifi设置
 */
public class WifiSettingPresenterImpl implements IWifiSettingPresenter{

	private IWifiSettingView mWifiSettingView;

	private IWifiInfoModel mWifiInfoModel;

	public WifiSettingPresenterImpl(IWifiSettingView wifiSettingView) {
		this.mWifiSettingView = wifiSettingView;
		this.mWifiInfoModel = new WifiInfoModelImpl();
	}

	@Override
	public void loadCurrentWifiInfo() {
		// The result is handled on the main thread; a null entity or an error leaves the view's
		// fields unchanged.
		mWifiInfoModel.obtainWifiInfoFromPhone()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<WifiInfoEntity>() {
					@Override
					public void call(WifiInfoEntity wifiInfoEntity) {
						if (wifiInfoEntity != null && mWifiSettingView != null) {
							mWifiSettingView.onShowSsid(wifiInfoEntity.getSsid());
							mWifiSettingView.onShowPassword(wifiInfoEntity.getPassword());
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {

					}
				});
	}

	@Override
	public boolean verifyWifiInfo(WifiInfoEntity wifiInfoEntity) {
		// A null entity returns false; otherwise only the SSID is checked, and any password, even
		// an empty one, passes.
		boolean ret = false;
		if (wifiInfoEntity != null) {
			String ssid = wifiInfoEntity.getSsid();
			String password = wifiInfoEntity.getPassword();
			if (TextUtils.isEmpty(ssid) && mWifiSettingView != null){
				mWifiSettingView.onSsidError(BaseApplication.mContext.getResources().getString(R.string.ssid_not_null));
			}else{
				ret = true;
			}
		}
		return ret;
	}
}
