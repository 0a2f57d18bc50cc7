/*
 * Builds a DeviceRomCheckV2 request that checks firmware upgrades for many devices at once,
 * passing page and page size to the base request and the device id list in the body.
 */
package com.velravik.sdk.platform.request.romupdate;

import com.velravik.sdk.platform.base.V3BaseRequest;

import java.util.List;

public class CheckDeviceRomRequest extends V3BaseRequest {
    public Body body = new Body();

    /**
     * 批量检查固件升级
     *
     * @param page      当前页
     * @param pageSize  一页大小
     * @param requestId 请求id
     * @param deviceIds 设备id列表
     */
    public CheckDeviceRomRequest(int requestId,
                                 List<String> deviceIds,
                                 int page,
                                 int pageSize) {
        super("DeviceRomCheckV2", requestId, page, pageSize);
        if (deviceIds != null && deviceIds.size() == 0) {

        }
        // The list is stored as given, null or empty included, and verifyParameters accepts it
        // either way.
        body.device_ids = deviceIds;
    }

    private class Body {
        public List<String> device_ids;
    }

    @Override
    public boolean verifyParameters() {
        return true;
    }
}
