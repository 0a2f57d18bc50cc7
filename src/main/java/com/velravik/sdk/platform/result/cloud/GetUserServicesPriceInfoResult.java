/*
 * Holds the total fee and currency from a single price-info body in one UserServicePriceInfo.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.entity.cloud.UserServicePriceInfo;
import com.velravik.sdk.platform.response.cloud.GetUserServicePricesInfoResponse;

public class GetUserServicesPriceInfoResult extends PlatformApiResult<GetUserServicePricesInfoResponse> {
	
	/**
	 * Does not call createBy itself, so info is filled only when createBy runs or the setter
	 * assigns it.
	 */
	public GetUserServicesPriceInfoResult(GetUserServicePricesInfoResponse baseResponse) {
		super(baseResponse);
	}
	
	private UserServicePriceInfo info;
	
	public UserServicePriceInfo getUserServicePriceInfo() {
		return info;
	}

	public void setUserServicePriceInfoList(UserServicePriceInfo info) {
		this.info = info;
	}

	
	@Override
	public void createBy(GetUserServicePricesInfoResponse baseResponse) {
		GetUserServicePricesInfoResponse.Body body = baseResponse.body;
		// Builds info only for code 0 with a body. Otherwise the previous value is kept.
		if (baseResponse.getCode()==0 && body != null) {
			info = new UserServicePriceInfo();
			info.setTotalFee(body.total_fee);
			info.setCurrency(Currency.getCurrency(body.currency));
		}
	}
}
