/*
 * Carries a reply listing Body records with two parallel field sets, rom_* and wifi_rom_*, each
 * holding a current version, a version, a status, a change log and a create time; unlike the other
 * replies here, it declares no toString.
 */
package com.velravik.sdk.platform.response.deviceinfo.v4;

import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.request.deviceinfo.v4.DeviceRomCheckRequestV4;

import java.util.List;

/**
 * <p> 获取设备固件升级状态
 * </>
 */
public class DeviceRomCheckResponseV4 extends BaseResponse {

	public List<Body> body;

	/**
	 * Returns DeviceRomCheckRequestV4.class like the
	 * sibling responses.
	 */
	@Override
	public Class<DeviceRomCheckRequestV4> getRelateRequestClass() {
		return DeviceRomCheckRequestV4.class;
	}

	public class Body {
		public String device_id;
		public String rom_cur_ver;
		public int rom_status;
		public String rom_ver;
		public String change_log;
		public long create_time;
		public String wifi_device_id;
		public String wifi_rom_cur_ver;
		/**
		 * Typed as a String, while rom_status in the same record is an int.
		 */
		public String wifi_rom_status;
		public String wifi_rom_ver;
		public String wifi_change_log;
		public long wifi_create_time;
	}
}
