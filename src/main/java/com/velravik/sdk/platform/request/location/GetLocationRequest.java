/*
 * Builds a GetPosInfo request from a list of location entries. The constructor copies each entry's
 * location and ip address, in list order, into body address records, and stores the address type's
 * string form beside them. Parameter checking accepts any input.
 */
package com.velravik.sdk.platform.request.location;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.constant.v3.location.AddressType;
import com.velravik.sdk.platform.entity.v3.LocationBaseInfo;

import java.util.ArrayList;
import java.util.List;

public class GetLocationRequest extends V3BaseRequest {
    private Body body = new Body();

    /**
     * 获取坐标对应的国家
     *
     * @param requestId       请求id
     * @param type            地址类型
     * @param locationInfoList 经纬度和ip的键值对
     */
    public GetLocationRequest(
            int requestId,
            AddressType type,
            List<LocationBaseInfo> locationInfoList
    ) {
        super("GetPosInfo", requestId);
        List<AddressInfo> data = new ArrayList<>();
        // One AddressInfo is made per input entry, with order kept; for example, two entries give
        // a two-element address_info list. A null list throws NullPointerException here, as does a
        // null type at the getAddress call below.
        for (LocationBaseInfo info : locationInfoList
                ) {
            AddressInfo addressInfo = new AddressInfo(
                    info.getLocation(),
                    info.getIpAddress()
            );
            data.add(addressInfo);
        }
        body.address_info = data;
        body.address_type = type.getAddress();
    }

    private class Body {
        public String address_type;
        public List<AddressInfo> address_info;
    }

    private class AddressInfo {
        public AddressInfo(String location, String ipaddr) {
            this.location = location;
            this.ipaddr = ipaddr;
        }

        public String location;
        public String ipaddr;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
