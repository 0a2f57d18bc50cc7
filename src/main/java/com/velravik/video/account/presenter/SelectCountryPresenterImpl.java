/*
 * Loads the region-code list for the country picker and hands the whole result to the
 * ISelectCountryView; getCurrentCountry and getCountryFlagList do nothing.
 */
package com.velravik.video.account.presenter;

import app.VelravikApplication;

import com.velravik.sdk.platform.result.v5.client.GetRegionCodesResult;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.superapp.R;
import com.velravik.video.account.model.ObtainCountryModelImpl;
import com.velravik.video.account.view.ISelectCountryView;
import com.velravik.video.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectCountryPresenterImpl implements ISelectCountryPresenter
{
	private ISelectCountryView selectCountryView;
	private ObtainCountryModelImpl obtainCountryModel;

	public SelectCountryPresenterImpl(ISelectCountryView iSelectCountryView)
	{
		super();
		obtainCountryModel = new ObtainCountryModelImpl();
		this.selectCountryView = iSelectCountryView;
	}

	@Override
	public void getCurrentCountry()
	{
		
	}

	@Override
	public void getCountryCodeList()
	{
		selectCountryView.showLoading();
		// Fetched on the IO scheduler and delivered on the main thread, so the view callbacks run
		// on the UI thread.
		obtainCountryModel.obtainCountryCodelist()
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Action1<GetRegionCodesResult>()
		{
			@Override
			public void call(GetRegionCodesResult countryCodeResult)
			{
				// Success hides the loading indicator only when a view is set; the error path
				// hides it without that check.
				if (selectCountryView != null)
				{
					selectCountryView.hideLoading();
					selectCountryView.showCountryCodeList(countryCodeResult);
				}
			}
		}, new Action1<Throwable>()
		{
			@Override
			public void call(Throwable throwable)
			{
				selectCountryView.hideLoading();
				// Failures are shown as a toast instead of through the view: the platform
				// description, or the generic network error string.
				if (throwable instanceof PlatformApiError)
				{
					ToastUtil.showToast(VelravikApplication.mContext, ((PlatformApiError) throwable).getErrorDescription());
				}else
				{
					ToastUtil.showToast(VelravikApplication.mContext, VelravikApplication.get().getResources().getString(R.string.network_error0));
				}
			}
		});
	}
	@Override
	public void getCountryFlagList()
	{
		
	}

}
