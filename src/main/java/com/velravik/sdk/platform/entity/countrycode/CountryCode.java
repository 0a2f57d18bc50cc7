/*
 * Carries one dialing-region entry (region code, display name, flag image URL, dialing prefix and
 * whether it is the default choice) in public fields, which the getters and setters only wrap.
 */
package com.velravik.sdk.platform.entity.countrycode;

import java.io.Serializable;

public class CountryCode implements Serializable{
	/**
	 * 国际区号代号
	 */
	public  String region_code;
	/**
	 * 国际区号名称
	 */
	public  String region_name;
	/**
	 * 旗帜图片
	 */
	public  String flag_url;
	/**
	 * 国际区号
	 */
	public String phone_code;
	/**
	 * 是否是默认 国际区号
	 */
	public boolean is_default;
	public String getRegionCode() {
		return region_code;
	}
	public void setRegionCode(String regionCode) {
		this.region_code = regionCode;
	}
	public String getRegionName() {
		return region_name;
	}
	public void setRegionName(String regionName) {
		this.region_name = regionName;
	}
	public String getFlagUrl() {
		return flag_url;
	}
	public void setFlagUrl(String flagUrl) {
		this.flag_url = flagUrl;
	}
	public String getPhoneCode() {
		return phone_code;
	}
	public void setPhoneCode(String phoneCode) {
		this.phone_code = phoneCode;
	}
	public boolean isDefault() {
		return is_default;
	}
	/**
	 * Only the integer 1 marks the entry as default; 0, 2 or -1 all store false.
	 */
	public void setIsdefault(int is_default) {
		this.is_default = (is_default == 1);
	}

	

}
