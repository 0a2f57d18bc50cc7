/*
 * Describes a device as found on the local network: its identity, type, channel count, addresses
 * and port, plus access credentials. Identity rests on deviceId alone, which both equals and
 * hashCode use, so instances work as set members and map keys by that id. Device extends this
 * class and overrides setIp.
 */
package com.velravik.sdk.platform.entity.device;

import com.velravik.sdk.device.constant.DeviceType;

import java.io.Serializable;

public class LanDevice implements Serializable{
	
    protected static final long serialVersionUID = -6022464969531921532L;

	/**
	 * 设备ID
	 */
	protected String deviceId;
	
	/**
	 * 设备SN
	 */
	protected String sn;
	
	/**
	 * api版本
	 */
	protected String apiVersion;
	
	/**
	 * 设备类型
	 */
	protected DeviceType deviceType;
	
	/**
	 * 通道数
	 */
	protected int channelNum;
	
	/**
	 * 设备IP
	 */
	protected String ip;
	
	/**
	 * 子网掩码
	 */
	protected String netmask;

	/**
	 * 设备端口号
	 */
	protected int p2pPort;
	
    /** 方便配网设备、局域网测试功能使用 */
    protected String userId;
    /** 方便配网设备、局域网测试功能使用 */
    protected String password;
	
	
	public LanDevice(){
		super();
	}
	
	/**
	 * Copies the identity and network fields; userId and password are not copied and stay null.
	 */
	public LanDevice(LanDevice src){
		super();
		this.deviceId = src.getDeviceId();
		this.sn = src.getSn();
        this.apiVersion = src.getApiVersion();
		this.deviceType = src.getDeviceType(); 
		this.channelNum = src.getChannelNum(); 
        this.ip = src.getIp();
        this.netmask = src.getNetmask();
        this.p2pPort = src.getP2pPort();
	}
	
	/**
	 * Two devices are equal when their deviceId values match; a null deviceId on this side throws.
	 * hashCode is derived from deviceId, so equal devices hash alike in hash-based collections.
	 */
	@Override
	public boolean equals(Object o) {
		boolean isEquals = false;
		// instanceof accepts subclasses, so a Device and a plain LanDevice with the same deviceId
		// compare equal. No other field is compared, so two objects with id "A" but different IPs
		// are equal.
		if (o != null && o instanceof LanDevice) {
			LanDevice ld = (LanDevice) o;
			isEquals = this.deviceId.equals(ld.deviceId);
		}
		return isEquals;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, so this method never throws.
		return deviceId == null ? 0 : deviceId.hashCode();
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getApiVersion() {
		return apiVersion;
	}

	public void setApiVersion(String apiVersion) {
		this.apiVersion = apiVersion;
	}

	public DeviceType getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(DeviceType deviceType) {
		this.deviceType = deviceType;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public String getIp() {
		return ip;
	}

	/**
	 * Device overrides this to also update its LocationBaseInfo; constructors that assign the ip
	 * field directly bypass that override.
	 */
	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getNetmask() {
		return netmask;
	}

	public void setNetmask(String netmask) {
		this.netmask = netmask;
	}

	public int getP2pPort() {
		return p2pPort;
	}

	public void setP2pPort(int p2pPort) {
		this.p2pPort = p2pPort;
	}

	/**
	 * The output masks userId and password.
	 */
	@Override
	public String toString() {
		return "LanDevice{" +
				"deviceId='" + deviceId + '\'' +
				", sn='" + sn + '\'' +
				", apiVersion='" + apiVersion + '\'' +
				", deviceType=" + deviceType +
				", channelNum=" + channelNum +
				", ip='" + ip + '\'' +
				", netmask='" + netmask + '\'' +
				", p2pPort=" + p2pPort +
				", userId='" + (userId == null ? null : "***") + '\'' +
				", password='" + (password == null ? null : "***") + '\'' +
				'}';
	}
}
