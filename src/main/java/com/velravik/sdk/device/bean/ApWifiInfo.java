/*
 * Describes one Wi-Fi network reported by a device in AP mode: its name, encryption type, signal
 * quality and the password to use. The natural ordering puts stronger networks first, so sorting a
 * list gives descending quality.
 */
package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.WifiEncodeType;

/**
 * AP设备中的wifi信息
 */
public class ApWifiInfo implements Comparable<ApWifiInfo> {
		/**
		 * wifi名称
		 */
		String essid;

		/**
		 * enc_type wifi加密方式:0 开放网络1 共享密钥2 WPA 个人 3 WPA2 个人4 WPA 企业5 WPA2 企业 6 未知网络
		 */
		WifiEncodeType enc_type;

		/**
		 * wifi质量:0~100;
		 */
		int quality;

		/**
		 * wifi密码
		 */
		String pwd;

		public ApWifiInfo() {
		}

		public String getEssid() {
			return essid;
		}

		public void setEssid(String essid) {
			this.essid = essid;
		}

		public WifiEncodeType getEnc_type() {
			return enc_type;
		}

		public void setEnc_type(WifiEncodeType enc_type) {
			this.enc_type = enc_type;
		}

		public int getQuality() {
			return quality;
		}

		public void setQuality(int quality) {
			this.quality = quality;
		}

		public String getPwd() {
			return pwd;
		}

		public void setPwd(String pwd) {
			this.pwd = pwd;
		}

		@Override
		public String toString() {
			// The password is left out of the string form.
			return "ApWifiInfo{" +
				"essid='" + essid + '\'' +
				", enc_type=" + enc_type +
				", quality=" + quality +
				'}';
		}

		@Override
		public int compareTo(ApWifiInfo another) {
			// Higher quality sorts earlier: quality 80 against 60 returns -1, and equal values
			// return 0.
			return this.getQuality() > another.getQuality() ? -1 : (this
																		.getQuality() == another.getQuality() ? 0 : 1);
		}
	}
