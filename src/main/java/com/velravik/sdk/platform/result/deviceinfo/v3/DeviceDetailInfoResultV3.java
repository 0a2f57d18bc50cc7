/*
 * Holds the details of one device from a V3 detail response. createBy copies the body's raw
 * fields. Each typed getter converts its stored code on every call: device type, online state and
 * product type go through their enum lookups, and the network methods go into a new list built for
 * each call. If the body is null, every field keeps its Java default, so strings read as null and
 * numeric codes as 0 before conversion.
 */
package com.velravik.sdk.platform.result.deviceinfo.v3;

import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.deviceinfo.v3.DeviceDetailInfoResponseV3;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInfoResultV3 extends PlatformApiResult<DeviceDetailInfoResponseV3> {
    /**
     * The fields keep the server's raw names and codes; the getters below give the public, typed
     * view of them.
     */
    private String device_id;
    private String like_name;
    private String sn;
    private int device_type;
    private int channel_num;
    private String location;
    private String ipaddr;
    private String owner_name;
    private String owner_like_name;
    private int online;
    private String class_code;
    /**
     * Raw network-configuration codes, kept as given and only mapped in
     * getNetworkConfigureMethods.
     */
    private List<Integer> sup_netset;

    @Override
    public String toString() {
        return "DeviceDetailInfoResult{" +
                "device_id='" + device_id + '\'' +
                ", like_name='" + like_name + '\'' +
                ", sn='" + sn + '\'' +
                ", device_type=" + device_type +
                ", channel_num=" + channel_num +
                ", location='" + location + '\'' +
                ", ipaddr='" + ipaddr + '\'' +
                ", owner_name='" + owner_name + '\'' +
                ", owner_like_name='" + owner_like_name + '\'' +
                ", online=" + online +
                ", class_code='" + class_code + '\'' +
                ", sup_netset=" + sup_netset +
                '}';
    }

    public DeviceDetailInfoResultV3(DeviceDetailInfoResponseV3 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceDetailInfoResponseV3 response) {
        // Without a body nothing is assigned, so a later call with an empty body leaves values
        // from an earlier call in place.
        if (response.body != null) {
            device_id = response.body.device_id;
            like_name = response.body.like_name;
            sn = response.body.sn;
            device_type = response.body.device_type;
            channel_num = response.body.channel_num;
            location = response.body.location;
            ipaddr = response.body.ipaddr;
            owner_name = response.body.owner_name;
            owner_like_name = response.body.owner_like_name;
            online = response.body.online;
            class_code = response.body.class_code;
            // The list reference is stored as it is, so this result and the response body share
            // one list.
            sup_netset = response.body.sup_netset;
        }
    }

    public String getDeviceId() {
        return device_id;
    }

    public String getDeviceAlias() {
        return like_name;
    }

    public String getSerialNumber() {
        return sn;
    }

    /**
     * Mapped on each call rather than cached; with no body the stored code is 0, and what that
     * maps to is up to DeviceType.
     */
    public DeviceType getDeviceType() {
        return DeviceType.getDeviceType(device_type);
    }

    public int getChannelNum() {
        return channel_num;
    }

    public String getLocation() {
        return location;
    }

    public String getIpAddr() {
        return ipaddr;
    }

    public String getOwnerName() {
        return owner_name;
    }

    public String getOwnerAlias() {
        return owner_like_name;
    }

    public OnlineType getOnlineType() {
        return OnlineType.getOnlineType(online);
    }

    public ProductType getProductType() {
        return ProductType.getProductType(class_code);
    }

    /**
     * Returns a new list on every call, so callers can change it without touching the stored
     * codes. For codes [1, 2] it holds the two matching methods in that order, and a null code
     * list gives an empty list. A null element inside the list would throw when unboxed to int.
     */
    public List<NetworkConfigureMethod> getNetworkConfigureMethods() {
        List<NetworkConfigureMethod> netMethods = new ArrayList<NetworkConfigureMethod>();
        if (sup_netset != null) {
            for (int methodCode : sup_netset) {
                netMethods.add(NetworkConfigureMethod.getNetworkConfigureMethod(methodCode));
            }
        }
        return netMethods;
    }
}
