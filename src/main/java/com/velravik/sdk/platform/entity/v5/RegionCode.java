/*
 * Holds one region record: region code and name, phone code, phone_code_lan, flag URL, location
 * and an IP address. Each field has a setter only. The underscore names follow the field names.
 */
package com.velravik.sdk.platform.entity.v5;

/**
 * A region the client may be in, with its phone code and flag.
 */
public class RegionCode {
    private String region_code;
    private String region_name;
    private String phone_code;
    private String phone_code_lan;
    private String flag_url;
    /**
     * location and ipaddr are kept as plain strings with no parsing.
     */
    private String location;
    private String ipaddr;

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPhone_code_lan(String phone_code_lan) {
        this.phone_code_lan = phone_code_lan;
    }

    public void setFlag_url(String flag_url) {
        this.flag_url = flag_url;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setIpaddr(String ipaddr) {
        this.ipaddr = ipaddr;
    }
}
