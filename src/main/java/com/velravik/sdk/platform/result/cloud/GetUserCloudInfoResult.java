/*
 * Builds the user's cloud service records from the response, keeping at most one kind of record
 * per device. An assurance record is dropped once a non-assurance record for the same device is
 * read. excludeAlarmCloudInfoList later strips alert records from the same shared infos list. For
 * each device that loses all its entries that way, it adds a placeholder entry. Both steps change
 * infos in place, so the getter sees their effects.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.cloud.Country;
import com.velravik.sdk.platform.constant.cloud.SaveSite;
import com.velravik.sdk.platform.constant.cloud.ServiceRecordType;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.response.cloud.GetUserCloudInfoResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetUserCloudInfoResult extends PlatformApiResult<GetUserCloudInfoResponse> {
	
	public GetUserCloudInfoResult(GetUserCloudInfoResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}
	
		/**
		 * The only state. createBy builds it, removeAssuranceService prunes it during the build,
		 * and excludeAlarmCloudInfoList changes it later.
		 */
		private List<UserCloudInfo> infos;
	
	public List<UserCloudInfo> getUserCloudInfoList() {
		return infos;
	}

	public void setUserCloudInfoList(List<UserCloudInfo> userCloudInfoList) {
		this.infos = userCloudInfoList;
	}

	/**
	 * Accepts response code 0 or 7733. Any other code, or a null body, leaves infos untouched.
	 */
	@Override
	public void createBy(GetUserCloudInfoResponse baseResponse) {
		List<GetUserCloudInfoResponse.Body> bodyList = baseResponse.body;

		if ((baseResponse.getCode()==0 || baseResponse.getCode()==7733) && bodyList != null) {
			infos = new ArrayList<UserCloudInfo>();
			UserCloudInfo bean = null;
			for (GetUserCloudInfoResponse.Body body : bodyList) {
				bean = new UserCloudInfo();
				// An assurance record is always marked UNUSED regardless of b_used. Other records
				// take their use type from b_used.
				if (ServiceRecordType.getType(body.service_state) == ServiceRecordType.ASSURANCE_SERVICE) {
					bean.setUseType(UseType.UNUSED);
					bean.setId(body.id);
					bean.setCloudId(body.cloud_id);
					bean.setOrderId(body.order_id);
					bean.setServiceId(body.service_id);
					bean.setServiceType(ServiceType.getType(body.service_type));
					bean.setServiceRecordType(ServiceRecordType.getType(body.service_state));
					bean.setServiceName(body.service_name);
					bean.setDesc(body.desc);
					bean.setSpaceSize(body.space_size);
					bean.setUsedSpaceSize(body.used_space_size);
					bean.setTimeLen(body.time_len);
					bean.setDeviceId(body.device_id);
					bean.setChannel(body.chan_no);
					bean.setCountry(Country.getCountry(body.country));
					final long millconst = 1000;
					// Start and expire values are multiplied by 1000, so 1700 becomes 1700000.
					bean.setCreateTime(Long.valueOf(body.start_time) * millconst);
					bean.setExpireTime(Long.valueOf(body.expire_time) * millconst);
					bean.setSitePath(body.site_path);
					bean.setSaveSite(SaveSite.getType(body.save_site));
					bean.setCloudUrl(body.cloud_url);
					bean.setCloudBucket(body.cloud_bucket);
					bean.setPhotoParam(body.photo_param);
					bean.setPhotoUrl(body.photo_url);
					bean.setCycleId(body.cycle_id);
					bean.setCycleState(body.auto_pay);
					bean.setPayMethod(body.dana_type);
					bean.setCycleDays(body.cycle_days);
				} else {
					bean.setUseType(UseType.getType(body.b_used));
					bean.setId(body.id);
					bean.setCloudId(body.cloud_id);
					bean.setOrderId(body.order_id);
					bean.setServiceId(body.service_id);
					bean.setServiceType(ServiceType.getType(body.service_type));
					bean.setServiceRecordType(ServiceRecordType.getType(body.service_state));
					bean.setServiceName(body.service_name);
					bean.setDesc(body.desc);
					bean.setSpaceSize(body.space_size);
					bean.setUsedSpaceSize(body.used_space_size);
					bean.setTimeLen(body.time_len);
					bean.setDeviceId(body.device_id);
					bean.setChannel(body.chan_no);
					bean.setCountry(Country.getCountry(body.country));
					final long millconst = 1000;
					bean.setCreateTime(Long.valueOf(body.start_time) * millconst);
					bean.setExpireTime(Long.valueOf(body.expire_time) * millconst);
					bean.setSitePath(body.site_path);
					bean.setSaveSite(SaveSite.getType(body.save_site));
					bean.setCloudUrl(body.cloud_url);
					bean.setCloudBucket(body.cloud_bucket);
					bean.setPhotoParam(body.photo_param);
					bean.setPhotoUrl(body.photo_url);
					
					bean.setCycleId(body.cycle_id);
					bean.setCycleState(body.auto_pay);
					bean.setPayMethod(body.dana_type);
					bean.setCycleDays(body.cycle_days);
					
					// Runs before this bean is added and only removes assurance entries already in
					// the list. With bodies [assurance devA, normal devA] only the normal entry
					// remains. With [normal devA, assurance devA] both stay.
					removeAssuranceService(body.device_id);
				}

				infos.add(bean);
			}
		}
	}
	
	/**
	 * Removes every entry matching deviceId that is an assurance record. Comparison calls equals
	 * on each entry's device id, so those ids must be non-null.
	 */
	private void removeAssuranceService(String deviceId) {
        if (infos != null) {
			Iterator<UserCloudInfo> iterator = infos.iterator();
			while (iterator.hasNext()) {
				UserCloudInfo next = iterator.next();
				if (next.getDeviceId().equals(deviceId) &&
				next.getServiceRecordType() == ServiceRecordType.ASSURANCE_SERVICE) {
					iterator.remove();
				}
			}
		}
	}


	/**
	 * Works in two passes. The first removes every alert record and remembers its device id. The
	 * second adds a placeholder for each remembered device that has no entry left. Returns the
	 * same infos list that the getter returns, or null if createBy never built it.
	 */
	public List<UserCloudInfo> excludeAlarmCloudInfoList(){
        if (infos != null) {
			List<String> removeIdList = new ArrayList<String>();
			Iterator<UserCloudInfo> iterator = infos.iterator();
			while (iterator.hasNext()) {
				UserCloudInfo next = iterator.next();
				if (next.getServiceRecordType() == ServiceRecordType.ALERT_RECORD) {
					removeIdList.add(next.getDeviceId());
					iterator.remove();
				}
			}
			
			if (removeIdList.size()>0) {
				boolean hasThisDev = false;
				// Reset per id. A placeholder is created only when no entry was found, so
				// placeholders always carry IPCAM.
				ServiceType service_type = ServiceType.IPCAM;
				Iterator<UserCloudInfo> iterator_in;
				for (String id : removeIdList) {
					hasThisDev = false;
					service_type = ServiceType.IPCAM;
					iterator_in = infos.iterator();
					while (iterator_in.hasNext()) {
						UserCloudInfo next = iterator_in.next();
						if (next.getDeviceId().equals(id)) {
							hasThisDev = true;
							service_type = next.getServiceType();
							break;
						}
					}
					// A device id collected twice gets one placeholder. The second pass over it
					// finds the placeholder the first pass added.
					if (!hasThisDev) {
						UserCloudInfo bean = new UserCloudInfo();
						bean.setUseType(UseType.UNUSED);
						bean.setServiceType(service_type);
						bean.setId("");
						bean.setCloudId("");
						bean.setDeviceId(id);
						// A placeholder has empty ids and an expire time of -1, which tells it
						// apart from real records.
						bean.setExpireTime(-1);
						infos.add(bean);
					}
				}
			}
			
		}
        return infos;
	}
}
