/*
 * Builds an EditInfraredDevice request that renames a sub device under a hub; it performs no
 * validation and passes whatever IDs and name it is given.
 */
package com.velravik.sdk.platform.request.iotdevice;

import com.velravik.sdk.platform.base.V5BaseRequest;

public class EditInfraredDeviceRequest extends V5BaseRequest {

    public Body body = new Body();

    /**
     * Null or empty arguments are accepted unchanged, since this constructor applies no checks.
     */
    public EditInfraredDeviceRequest(int request_id, String hub_device_id, String sub_device_id, String sub_device_name) {
        super("EditInfraredDevice", request_id);
        body.hub_device_id = hub_device_id;
        body.sub_device_id = sub_device_id;
        body.sub_device_name = sub_device_name;
    }

    class Body {
        public String hub_device_id;
        public String sub_device_id;
        public String sub_device_name;
    }
}
