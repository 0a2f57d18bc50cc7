/*
 * Holds the outcome of an update for one device: its id plus two separate success flags, one for
 * the Wi-Fi update and one for the ROM update, both false until set.
 */
package com.velravik.sdk.platform.entity.v4;

public class RomUpdate {
	private String deviceId;
	private boolean isWifiUpdateSuccess;
	private boolean isRomUpdateSuccess;
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public String getDeviceId() {
		return this.deviceId;
	}
	
	public boolean isWifiUpdateSuccess() {
		return isWifiUpdateSuccess;
	}
	public void setWifiUpdateSuccess(boolean isWifiUpdateSuccess) {
		this.isWifiUpdateSuccess = isWifiUpdateSuccess;
	}
	public boolean isRomUpdateSuccess() {
		return isRomUpdateSuccess;
	}
	public void setRomUpdateSuccess(boolean isRomUpdateSuccess) {
		this.isRomUpdateSuccess = isRomUpdateSuccess;
	}
	
	/**
	 * Prints all three fields on one line, and shows a null id as "null".
	 */
	@Override
	public String toString() {
		return "RomUpdate [ deviceId= " + deviceId + " , isWifiUpdateSuccess=" + isWifiUpdateSuccess +
				", isRomUpdateSuccess=" + isRomUpdateSuccess + "]";
	}
	
}
