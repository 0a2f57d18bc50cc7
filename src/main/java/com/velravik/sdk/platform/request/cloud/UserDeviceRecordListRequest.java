/*
 * Builds the paged UserDeviceRecordList request. Page and page size go straight to V3BaseRequest.
 * The body's data_time is chosen from the device's ownership and share permissions, with the
 * device looked up in DeviceCache.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.V3BaseRequest;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.sharepermission.DeviceSharePermissionHelper;
import com.velravik.sdk.utils.device.DeviceHelper;

public class UserDeviceRecordListRequest extends V3BaseRequest {
    public UserDeviceRecordListRequest(int request_id, String device_id, int chan_no, long last_time, int page, int pageSize) {
        super("UserDeviceRecordList", request_id, page, pageSize);
        body.device_id = device_id;
        body.chan_no = chan_no;
        //设备是我的设备
        Device device = DeviceCache.getInstance().getDevice(device_id);
        if (DeviceHelper.isMyDevice(device)) {
            body.data_time = last_time;
        } else {
            // For a device the user does not own, data_time is the later of last_time and the
            // cloud-watch permission time. For example, a permission time of 5000 with a last_time
            // of 3000 gives 5000, while 2000 with 3000 gives 3000.
            boolean isGivenCloud = DeviceSharePermissionHelper.isGivenCloudWatchPermission(device);
            if (isGivenCloud) {
                long cloudTime = DeviceSharePermissionHelper.getCloudWatchPermissionTime(device);
                if (cloudTime > last_time) {
                    body.data_time = cloudTime;
                } else {
                    body.data_time = last_time;
                }
            } else {
                // Without cloud-watch permission, last_time is ignored and data_time is set 10 ms
                // past the current clock.
                body.data_time = System.currentTimeMillis() + 10;
            }
        }
    }

    public Body body = new Body();

    @Override
    public boolean verifyParameters() {
        return true;
    }

    private class Body {
        public String device_id;
        public int chan_no;
        public long data_time;
    }
}
