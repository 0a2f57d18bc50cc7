/*
 * Converts the is_existed integers in the first response body into a boolean array. The
 * constructor fills it right away, and the response code is not checked here.
 */
package com.velravik.sdk.platform.result.cloud;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.response.cloud.GetRecordPeriodResponse;

import java.util.List;

public class GetRecordPeriodResult extends PlatformApiResult<GetRecordPeriodResponse> {
	private boolean recordExisted[];

	public GetRecordPeriodResult(GetRecordPeriodResponse baseResponse) {
		super(baseResponse);
		createBy(baseResponse);
	}

	@Override
	public void createBy(GetRecordPeriodResponse baseResponse) {
		// Reads only the first body element; an empty or null body leaves the result unset.
		if (baseResponse.body == null || baseResponse.body.isEmpty()) {
			return;
		}
		List<Integer> is_exist = baseResponse.body.get(0).is_existed;
		if (is_exist != null && is_exist.size() > 0) {
			// A null or empty is_existed list leaves the array null rather than empty.
			recordExisted = new boolean[is_exist.size()];
			for (int i = 0; i < is_exist.size(); i++) {
				// Only the value 1 counts as true, so [1, 0, 2] becomes [true, false, false]. The
				// comparison unboxes each element, so elements must not be null.
				recordExisted[i] = is_exist.get(i) == 1;
			}
		}
	}

	public boolean[] getResult() {
		return recordExisted;
	}
}
