/*
 * Callback through which firmware update results reach a view as two string-keyed maps.
 */
package com.velravik.video.mainpage.devicelist;

import com.velravik.video.base.mvp.IBaseView;

import java.util.Map;

public interface FirmwareListView extends IBaseView {

	void onGetFirmwareUpdateState(Map<String, Integer> map, Map<String, Boolean> mapRom);
}
