/*
 * Holds the details of one device from a V4 detail response, in the same shape as the V3 result
 * but with no device type. createBy copies the body fields raw. The online, product and network
 * getters convert their codes to enums each time they are called. With a null body, all fields
 * keep their defaults: null for strings and 0 for numbers.
 */
package com.velravik.sdk.platform.result.deviceinfo.v4;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.constant.device.NetworkConfigureMethod;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.response.deviceinfo.v4.DeviceDetailInfoResponseV4;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailInfoResultV4 extends PlatformApiResult<DeviceDetailInfoResponseV4> {
    /**
     * Fields keep the server's names and the public getters rename them; for example, like_name is
     * read through getDeviceAlias.
     */
    private String device_id;
    private String like_name;
    private String sn;
    private int channel_num;
    private String location;
    private String ipaddr;
    private String owner_name;
    private String owner_like_name;
    private int online;
    private String class_code;
    /**
     * Raw codes, mapped only when getNetworkConfigureMethods is called.
     */
    private List<Integer> sup_netset;

    @Override
    public String toString() {
        return "DeviceDetailInfoResultV4{" +
                "device_id='" + device_id + '\'' +
                ", like_name='" + like_name + '\'' +
                ", sn='" + sn + '\'' +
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

    public DeviceDetailInfoResultV4(DeviceDetailInfoResponseV4 response) {
        super(response);
    }

    @Override
    public void createBy(DeviceDetailInfoResponseV4 response) {
        // A null body leaves earlier values untouched; a null response throws here.
        if (response.body != null) {
            device_id = response.body.device_id;
            like_name = response.body.like_name;
            sn = response.body.sn;
            channel_num = response.body.channel_num;
            location = response.body.location;
            ipaddr = response.body.ipaddr;
            owner_name = response.body.owner_name;
            owner_like_name = response.body.owner_like_name;
            online = response.body.online;
            class_code = response.body.class_code;
            // Stores the body's list reference, so later changes to that list show through
            // getNetworkConfigureMethods.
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

    /**
     * Converted on each call; with no body the code is 0, and the result is whatever OnlineType
     * maps 0 to.
     */
    public OnlineType getOnlineType() {
        return OnlineType.getOnlineType(online);
    }

    public ProductType getProductType() {
        return ProductType.getProductType(class_code);
    }

    /**
     * Builds a new list on each call: codes [2, 1] give the two matching methods in that order,
     * and a null code list gives an empty one. A null element would throw when unboxed to int.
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
