/*
 * Serializable holder for a location value, the public IP used to look up a location, and the
 * address resolved for that IP. Values are set through the constructors or the setters. Equality
 * considers only the location and the IP.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 定位的基础数据基类
 */
public class LocationBaseInfo implements Serializable {

  private static final long serialVersionUID = -1092639435460798614L;
  /**
   * 经纬度，比如wifi定位这里就填写wifi战点
   */
  private String location;

  /**
   * 用来查询定位所需的公网IP
   */
  private String ipaddress;
  /**
   * IP所在位置
   */
  private String address;

  public LocationBaseInfo() {
  }

  /**
   * Leaves address null. This does not affect equality, because equals never reads address.
   */
  public LocationBaseInfo(String location, String ipaddress) {
    this.location = location;
    this.ipaddress = ipaddress;
  }

  public LocationBaseInfo(String location, String ipaddress, String address) {
    this.location = location;
    this.ipaddress = ipaddress;
    this.address = address;
  }

  public String getLocation() {
    return location;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public String getIpAddress() {
    return ipaddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipaddress = ipAddress;
  }

  public void setAddress(String address){
    this.address = address;
  }

  public String getAddress(){
    return this.address;
  }

  /**
   * Compares location and IP with TextUtils.equals, which treats two nulls as equal. Two instances
   * that differ only in address therefore count as equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof LocationBaseInfo)) {
      return false;
    }
    LocationBaseInfo info = (LocationBaseInfo)obj;
    return TextUtils.equals(info.getLocation(), this.location) && TextUtils.equals(info.getIpAddress(), this.ipaddress);
  }
}
