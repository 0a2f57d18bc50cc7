/*
 * Pairs a country code with its phone area code and language, plus a flag that marks which entry
 * is the current country. The constructor takes all four values and setters can replace them;
 * nothing is validated or derived.
 */
package com.velravik.sdk.platform.entity.v3;

import java.io.Serializable;

public class CountryCode implements Serializable {
    private static final long serialVersionUID = 2529639019096427443L;
    /** 所在国家 */
    private String countryCode;
    /** 对应手机区号。*/
    private String phoneCode;
    /**
     * 对应语言。
     */
    private String phoneCodeLan;
    /**
     * 是否当前国家码。
     */
    private boolean isCurrent;

    public CountryCode(String countryCode, String phoneCode, String phoneCodeLan, boolean isCurrent) {
        this.countryCode = countryCode;
        this.phoneCode = phoneCode;
        this.phoneCodeLan = phoneCodeLan;
        this.isCurrent = isCurrent;
    }
    
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
    
    /** 所在国家 */
    public String getCountryCode() {
        return countryCode;
    }
    
    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
    
    /** 对应手机区号。 */
    public String getPhoneCode() {
        return phoneCode;
    }
    
    public void setPhoneCodeLan(String phoneCodeLan) {
        this.phoneCodeLan = phoneCodeLan;
    }
    
    /**
     * 对应语言。
     */
    public String getPhoneCodeLan() {
        return phoneCodeLan;
    }
    
    /**
     * Changes only this object's flag; no other CountryCode in a list is cleared, so keeping just
     * one current entry is up to the caller.
     */
    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
    }
    
    /**
     * 是否当前国家码。
     */
    public boolean isCurrent() {
        return isCurrent;
    }
}
