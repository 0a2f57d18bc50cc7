/*
 * Holds a location as a "lng,lat" string together with an IP address and a text address. Equality
 * and hashing use only the location and the IP, so two entries that differ just in address count
 * as the same.
 */
package com.velravik.sdk.platform.entity.v3;

import android.text.TextUtils;

import java.io.Serializable;

/*****
 * 配合设备位置信息的地址信息
 */
public class LocationBaseInfo implements Serializable {


    private static final long serialVersionUID = -1092639435460798614L;

    /*****
     * 地址位置信息，以“lng,lat”方式表示的经纬度
     */
    private String location;

    /*****
     * 地址位置信息ip
     */
    private String ipaddress;

    /*****
     * 地址位置信息地址
     */
    private String address;

    /**
     * Leaves all three fields null; the two-argument form leaves only the address null.
     */
    public LocationBaseInfo(){

    }
    public LocationBaseInfo(String location, String ipaddress){
        this.location = location;
        this.ipaddress = ipaddress;
    }

    public LocationBaseInfo(String location, String ipaddress, String address){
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

    public void setIpAddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }


    @Override
    public boolean equals(Object object){
        boolean ret = false;

        if (object == null){
            return ret;
        }

        if (object instanceof LocationBaseInfo){
            LocationBaseInfo other = (LocationBaseInfo) object;

            // TextUtils.equals treats two nulls as equal, so two instances with null location and
            // null IP are equal; because of instanceof, subclass instances can match too.
            if (TextUtils.equals(other.getLocation(),this.location)
                    && TextUtils.equals(other.getIpAddress(),this.ipaddress)){
                ret = true;
            }

        }


        return ret;
    }

    @Override
    public int hashCode() {
        // Follows equals by hashing the same two fields: the result is 31 times the location hash
        // plus the IP hash, with null counted as 0, so a null location gives just the IP hash.
        int result = location != null ? location.hashCode() : 0;
        result = 31 * result + (ipaddress != null ? ipaddress.hashCode() : 0);
        return result;
    }
}
