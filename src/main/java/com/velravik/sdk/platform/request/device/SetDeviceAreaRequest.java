/*
 * Builds the SetDeviceArea request, whose body is a list of device-id and area-name entries rather
 * than a single object. The constructor calls fillBody, which builds that list from the caller's
 * map.
 */
package com.velravik.sdk.platform.request.device;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SetDeviceAreaRequest extends V5BaseRequest {

    public SetDeviceAreaRequest(int requestId, Map<String, String> updatedDeviceAreaMap) {
        super("SetDeviceArea", requestId);
        fillBody(updatedDeviceAreaMap);
    }

    private List<Body> body;

    /**
     * A null map leaves an empty list. Otherwise each key yields one entry, in the map's key
     * iteration order. For example, a two-device map gives two entries, and a key mapped to null
     * gives an entry whose area_name is null.
     */
    private void fillBody(Map<String, String> updatedDeviceAreaMap) {
        body = new ArrayList<Body>();
        if (null != updatedDeviceAreaMap) {
            Set<String> keySet = updatedDeviceAreaMap.keySet();
            if (null != keySet) {
                Iterator<String> iterator = keySet.iterator();
                while (iterator.hasNext()) {
                    String deviceId = iterator.next();
                    String area = updatedDeviceAreaMap.get(deviceId);
                    Body b = new Body();
                    b.device_id = deviceId;
                    b.area_name = area;
                    body.add(b);
                }
            }
        }
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }

    class Body {
        String device_id;   //tdd码
        String area_name;      //area
    }

}
