/*
 * Maps each order body into a UserOrderCloudInfo. Service type, service state, country, currency
 * and pay state codes are resolved through their lookup types, and the other fields are copied
 * over. The constructor builds the list straight away, and only when the response code is 0 and
 * the body is non-null.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.Currency;
import com.velravik.sdk.platform.constant.cloud.PayState;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.UserOrderCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetUserOrderCloudListResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUserOrderCloudListResult extends PlatformApiResult<GetUserOrderCloudListResponse> {
	
	public GetUserOrderCloudListResult(GetUserOrderCloudListResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}
	
		/**
		 * Null when the code is not 0 or the body is null. An empty body yields an empty list.
		 */
		private List<UserOrderCloudInfo> infos;
	
	public List<UserOrderCloudInfo> getUserOrderCloudList() {
		return infos;
	}

	public void setUserOrderCloudList(
			List<UserOrderCloudInfo> userOrderCloudList) {
		this.infos = userOrderCloudList;
	}

	@Override
	public void createBy(GetUserOrderCloudListResponse baseResponse) {
		List<GetUserOrderCloudListResponse.Body> bodyList = baseResponse.body;
		// This checks baseResponse.body directly, which is the same list held in bodyList.
		if (baseResponse.getCode()==0 && baseResponse.body != null) {
			// Replaced on each call rather than appended to.
			infos = new ArrayList<UserOrderCloudInfo>();
			UserOrderCloudInfo bean;
			for (GetUserOrderCloudListResponse.Body body : bodyList) {
				bean = new UserOrderCloudInfo();
				bean.setOrderId(body.order_id);
				bean.setServiceId(body.service_id);
				bean.setServiceType(ServiceType.getType(body.service_type));
				bean.setServiceRecordType(ServiceRecordType.getType(body.service_state));
				bean.setServiceName(body.service_name);
				bean.setSpaceSize(body.space_size);
				bean.setTiemLen(body.time_len);
				bean.setNum(body.num);
				bean.setCountry(Country.getCountry(body.country));
				bean.setCurrency(Currency.getCurrency(body.currency));
				final long millconstant = 1000;
				// The time is multiplied by 1000, so a create_time of 60 becomes 60000.
				bean.setCreateTime(body.create_time*millconstant);
				bean.setPayState(PayState.getType(body.state));
				bean.setTotalFee(body.total_fee);
				
				infos.add(bean);
			}
			
		}		
	}
}
