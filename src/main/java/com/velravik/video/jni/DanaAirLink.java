/*
 * Static wrapper over the VelravikAirLink native library that sends Wi-Fi settings, held in a
 * NetConfigInfo, to native code. Both start overloads store the listener and pass the settings to
 * nativeSetWifiInfo. Only when that returns 0 do they start one of two native modes, chosen by the
 * phone model. Results come back through nativeOnReceiveResult to a single static listener, so a
 * second start replaces the first caller's listener. stop clears the listener before stopping
 * native code, so results that arrive later are dropped.
 */
package com.velravik.video.jni;

import android.os.Build;

public class DanaAirLink {
	
	private static OnAirLinkResultListener listener;
	
	static {
		System.loadLibrary("VelravikAirLink");
	}

	public interface OnAirLinkResultListener {
		void onReceiveAirLinkResult(int result);
	}

	/**
	 * Start AirLink
	 * 
	 * @param info
	 *            config Information
	 * @param timeOut
	 *            timeout.
	 * @param listener
	 *            listener
	 * @return
	 * <br>0 : ok.
	 */

	public static int start(NetConfigInfo info, long timeOut, OnAirLinkResultListener listener) {
		// Stored before the native calls, and kept even when they fail.
		DanaAirLink.listener = listener;

		// false and null mean no random key is used.
		int ret = nativeSetWifiInfo(info, false, null, timeOut);
		if (ret == 0) {
			if (checkUseFtcV3AirLink()){
				ret = nativeStartFtcV3();				
			}else{
				ret = nativeStart();
			}
		}
		return ret;
	}

	/**
	 * Start AirLink
	 * 
	 * @param info
	 *            config Information
	 * @param randomKey
	 *            random key.
	 * @param timeOut
	 *            timeout.
	 * @param listener
	 *            listener
	 * @return
	 * <br>0 : ok.
	 */
	public static int start(NetConfigInfo info, String randomKey,
			long timeOut, OnAirLinkResultListener listener) {
		DanaAirLink.listener = listener;
		int ret = nativeSetWifiInfo(info, true, randomKey, timeOut);
		if (ret == 0) {
			if (checkUseFtcV3AirLink()) {
				ret = nativeStartFtcV3();
			} else {
				ret = nativeStart();
			}
		}

		return ret;
	}
	
	/**
	 * Compared without regard to case against Build.MODEL.
	 */
	private static String[] ftc_v3_device_model = {
		"sm-g9250",//s6 edge 
		"sm-g9280",//s6 edge plus
		"sm-g9208",//s6 
		"sm-g9287" //UG版s6 edge plus
	};
	
	
	/**
	 * 判断当前终端设备是否使用 抓包协议 v3
	 * @return
	 */
	private static boolean checkUseFtcV3AirLink(){
		boolean isUse = false;
		for (String model : ftc_v3_device_model) {
			// Build.MODEL "SM-G9250" lowercases to "sm-g9250" and matches the first entry, which
			// selects nativeStartFtcV3; any model not listed uses nativeStart.
			if (model.toLowerCase().equals(Build.MODEL.toLowerCase())){
				isUse = true;
				break;
			}
		}
		return isUse;
	}

	/**
	 * Stop AirLink
	 * 
	 * @return result of the native stop
	 */
	public static int stop() {
		// Cleared first, so nativeOnReceiveResult ignores any result from this point on.
		listener = null;
		return nativeStop();
	}

	// JNI callback
	private static void nativeOnReceiveResult(int result) {
		if (listener != null) {
			listener.onReceiveAirLinkResult(result);
		}
	}

	private static native int nativeSetWifiInfo(NetConfigInfo info,
			boolean isRandomKey, String randomKey, long timeOut);

	private static native int nativeStart();

	private static native int nativeStartFtcV3();

	private static native int nativeStop();

	/**
	 * NetConfigInfo
	 * 
	 */
	public static class NetConfigInfo {

		private String ssid = "";
		private String pwd = "";
		private int enctype;
		private boolean dhcp;
		private String ip = "";
		private String netmask = "";
		private String gateway = "";
		private String dns1 = "";
		private String dns2 = "";

		/**
		 * DHCP configuration
		 */
		public NetConfigInfo(String ssid, String pwd, int enctype) {
			this.ssid = ssid;
			this.pwd = pwd;
			this.enctype = enctype;
			dhcp = true;

			// A null ssid or pwd becomes an empty string, so these fields never hold null.
			if (this.ssid == null) {
				this.ssid = "";
			}
			if (this.pwd == null) {
				this.pwd = "";
			}
		}

		/**
		 * Static IP configuration
		 */
		public NetConfigInfo(String ssid, String pwd, int wifiEnctype,
				String ip, String netmask, String gateway, String dns1,
				String dns2) {
			this.ssid = ssid;
			this.pwd = pwd;
			enctype = wifiEnctype;

			// Static-address form: every string argument that is null is replaced by an empty
			// string below.
			dhcp = false;
			this.ip = ip;
			this.netmask = netmask;
			this.gateway = gateway;
			this.dns1 = dns1;
			this.dns2 = dns2;

			if (this.ssid == null) {
				this.ssid = "";
			}
			if (this.pwd == null) {
				this.pwd = "";
			}
			if (this.ip == null) {
				this.ip = "";
			}
			if (this.netmask == null) {
				this.netmask = "";
			}
			if (this.gateway == null) {
				this.gateway = "";
			}
			if (this.dns1 == null) {
				this.dns1 = "";
			}
			if (this.dns2 == null) {
				this.dns2 = "";
			}

		}
	}

}
