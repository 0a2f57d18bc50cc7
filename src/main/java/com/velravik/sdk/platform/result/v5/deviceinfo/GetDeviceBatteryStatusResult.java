/*
 * Converts each battery-status body entry into a BatteryInfo by copying the device id, battery
 * size, battery free, standby power, work power and update time fields one for one. The raw status
 * is mapped through BatteryInfo.BatteryStatus.getBatteryStatus. The list is built once in the
 * constructor, keeps body order, and stays null when the body is null.
 */
package com.velravik.sdk.platform.result.v5.deviceinfo;

import com.velravik.sdk.platform.base.PlatformApiResult;
import com.velravik.sdk.platform.entity.v5.BatteryInfo;
import com.velravik.sdk.platform.response.v5.deviceinfo.GetDeviceBatteryStatusResponse;

import java.util.ArrayList;
import java.util.List;

public class GetDeviceBatteryStatusResult extends PlatformApiResult<GetDeviceBatteryStatusResponse> {

    private List<BatteryInfo> batteryInfos;

    public GetDeviceBatteryStatusResult(GetDeviceBatteryStatusResponse response) {
        super(response);
        createBy(response);
    }

    @Override
    public void createBy(GetDeviceBatteryStatusResponse response) {
        if (response.body != null) {
            final List<GetDeviceBatteryStatusResponse.Body> bodies = response.body;
            batteryInfos = new ArrayList<>();
            for (GetDeviceBatteryStatusResponse.Body body : bodies) {
                BatteryInfo info = new BatteryInfo();
                info.setDeviceId(body.device_id);
                info.setBatterySize(body.battery_size);
                info.setBatteryFree(body.battery_free);
                info.setStandbyPower(body.standby_power);
                info.setWorkPower(body.work_power);
                info.setUpdateTime(body.update_time);
                // The raw status value is not kept; callers only see the enum value that
                // getBatteryStatus picks for it.
                info.setBatteryStatus(BatteryInfo.BatteryStatus.getBatteryStatus(body.status));
                batteryInfos.add(info);
            }
        }
    }

    public List<BatteryInfo> getBatteryInfos() {
        return batteryInfos;
    }
}
