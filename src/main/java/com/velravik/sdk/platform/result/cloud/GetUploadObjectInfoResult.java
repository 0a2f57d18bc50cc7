/*
 * Copies the object name, cloud object name, site path, bucket and host name from each upload-info
 * body into a FileObjectInfo list. The constructor builds it at once, and only for response code 0
 * with a non-null body.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.cloud.FileObjectInfo;
import com.velravik.sdk.platform.response.cloud.GetUpLoadObjectInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUploadObjectInfoResult extends PlatformApiResult<GetUpLoadObjectInfoResponse> {
	
	public GetUploadObjectInfoResult(GetUpLoadObjectInfoResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}

	/**
	 * Null when the code is not 0 or the body is missing. An empty body yields an empty list.
	 */
	private List<FileObjectInfo> list;
	
	public List<FileObjectInfo> getFileObjectInfos() {
		return list;
	}

	@Override
	public void createBy(GetUpLoadObjectInfoResponse baseResponse) {
		List<GetUpLoadObjectInfoResponse.Body> bodyList = baseResponse.body;
		FileObjectInfo bean = null;
		if (baseResponse.getCode()==0 && bodyList != null) {
			list = new ArrayList<FileObjectInfo>();
			for (GetUpLoadObjectInfoResponse.Body body : bodyList) {
				bean = new FileObjectInfo();
				bean.setFileName(body.object_name);
				bean.setCloudFileName(body.cloud_object_name);
				bean.setSitePath(body.site_path);
				bean.setBucket(body.bucket);
				bean.setHostName(body.host_name);
				
				list.add(bean);
			}
		}
	}
}
