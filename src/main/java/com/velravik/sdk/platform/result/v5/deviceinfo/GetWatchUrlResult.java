/*
 * Turns a watch-URL response into LiveInfo entries, each a stream type plus a pull URL, and
 * getRtmpUrl picks one of them. liveInfos stays null when the body is null or empty, so
 * getLiveInfoList can return null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.deviceinfo.LiveDataType;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetWatchUrlResponse;

import java.util.LinkedList;
import java.util.List;

public class GetWatchUrlResult extends PlatformApiResult<GetWatchUrlResponse> {

	public List<LiveInfo> liveInfos;

	public GetWatchUrlResult(GetWatchUrlResponse rsp) {
		super(rsp);
		createBy(rsp);
	}

	@Override
	public void createBy(GetWatchUrlResponse rsp) {
		List<GetWatchUrlResponse.Body> bodys = rsp.body;
		if (bodys != null && bodys.size() > 0) {
			liveInfos = new LinkedList<GetWatchUrlResult.LiveInfo>();
			for (GetWatchUrlResponse.Body b : bodys) {
				LiveInfo temp = new LiveInfo();
				// watch_type is mapped through LiveDataType.getLiveType and pull_url is kept as
				// the URL.
				temp.liveDataType = LiveDataType.getLiveType(b.watch_type);
				temp.url = b.pull_url;
				liveInfos.add(temp);
			}
		}
	}

	public List<LiveInfo> getLiveInfoList() {
		return liveInfos;
	}

	/**
	 * Returns the URL of the first RTMP entry in response order, or null when there is none or the
	 * list is null.
	 */
	public String getRtmpUrl() {
		if (liveInfos != null) {
			for (LiveInfo info : liveInfos) {
				if (info.liveDataType == LiveDataType.RTMP) {
					return info.url;
				}
			}
		}
		return null;
	}

	public class LiveInfo {
		public LiveDataType liveDataType;
		public String url;
	}

}
