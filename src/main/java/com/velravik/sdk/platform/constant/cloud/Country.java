/*
 * Maps country strings to CHINA or USA; USA stores EN as its abbreviation.
 */
package com.velravik.sdk.platform.constant.cloud;

/**
 * @brief 国家类型
 */
public enum Country {

    CHINA("CN"),
    USA("EN");


    private String country;
    private Country(String country){
        this.country = country;
    }

    public String getAbbr(){
        return country;
    }

    /**
     * Only an exact, case-sensitive CN gives CHINA; every other input, including null, US or cn,
     * gives USA.
     */
    public static Country getCountry(String country){
        return CHINA.country.equals(country) ? CHINA :
                USA.country.equals(country)||"US".equals(country) ? USA :USA ;
    }
}
