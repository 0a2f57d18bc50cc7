/*
 * Builds the GetDownLoadObjectInfo_v2 request by wrapping each object id in its own entry. page
 * and pagesize go to the superclass, and verifyParameters() always passes.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**获取可下载状态的对象信息url
 */
public class GetDownLoadObjectInfoRequest extends V3BaseRequest {

	public Body body = new Body();
	
	public GetDownLoadObjectInfoRequest(int request_id, List<String> mObjectIdList, int page, int pagesize) {
		super("GetDownLoadObjectInfo_v2", request_id, page, pagesize);
		setObjectIdList(mObjectIdList);
	}
	
	@Override
	public boolean verifyParameters() {
		return true;
	}
	
	/**
	 * Ids keep their order, so ["a", "b"] gives two ObjectId entries with object_id a and b. A
	 * null list throws NullPointerException.
	 */
	private void setObjectIdList(List<String> mObjectIdList) {
		body.object_infos = new ArrayList<ObjectId>();
		for (String id : mObjectIdList) {
			ObjectId o = new ObjectId();
			o.object_id = id;
			body.object_infos.add(o);
		}
	}

	private class ObjectId {
		public String object_id;
	}

	private class Body {
		public List<ObjectId> object_infos;
	}
}
