/*
 * Maps each statistics body into a StatisticalCloudInfo. Service type and state codes go through
 * the ServiceType and ServiceState lookups, and the size, count and duration fields are copied
 * unchanged. The constructor runs createBy immediately, and the list is built only for response
 * code 0 with a non-null body.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.ServiceState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.StatisticalCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetStatisticalCloudInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetStatisticalCloudInfoResult extends PlatformApiResult<GetStatisticalCloudInfoResponse> {
	
	public GetStatisticalCloudInfoResult(GetStatisticalCloudInfoResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}
	
	/**
	 * Null unless createBy saw code 0 and a body, or the setter assigned it.
	 */
	private List<StatisticalCloudInfo> list;
	
	public List<StatisticalCloudInfo> getStatisticalCloudInfoList() {
		return list;
	}

	public void setStatisticalCloudInfoList(
			List<StatisticalCloudInfo> statisticalCloudInfoList) {
		this.list = statisticalCloudInfoList;
	}

	@Override
	public void createBy(GetStatisticalCloudInfoResponse baseResponse) {
		List<GetStatisticalCloudInfoResponse.Body> bodyList = baseResponse.body;
		if (baseResponse.getCode()==0 && bodyList != null) {
			// A fresh list on each call, so a later createBy discards earlier entries.
			list = new ArrayList<StatisticalCloudInfo>();
			StatisticalCloudInfo bean = null;
			for (GetStatisticalCloudInfoResponse.Body body : bodyList) {
				bean = new StatisticalCloudInfo();
				bean.setServiceType(ServiceType.getType(body.service_type));
				bean.setServiceState(ServiceState.getType(body.state));
				bean.setSpaceSize(body.space_size);
				bean.setUsedSpaceSize(body.used_space_size);
				bean.setNum(body.num);
				bean.setUsedNum(body.used_num);
				bean.setTimeLen(body.time_len);
				list.add(bean);
			}
		}
	}

}
