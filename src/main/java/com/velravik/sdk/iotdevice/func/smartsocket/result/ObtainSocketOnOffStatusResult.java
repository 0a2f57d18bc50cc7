/*
 * Decodes reported socket power data into a main status plus per-item statuses. fillData turns
 * each of the lowest 32 bits of every reported long into ON or OFF, lowest bit first, and removes
 * the first value as the main status. setSubItemsCount then trims the remaining list.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 获取产品（socket）电源状态
 */

public class ObtainSocketOnOffStatusResult extends IotReportCmdResult {
    private PowerStatus chiefStatus;
    private List<PowerStatus> itemsStatus;
    private int itemNum;


    public ObtainSocketOnOffStatusResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        synchronized (this) {
            // Missing or empty long data returns early and leaves both status fields as they were.
            if (result == null || result.getLongDatas() == null || result.getLongDatas().isEmpty()) return;
            List<Long> datas = result.getLongDatas();
            itemsStatus = new ArrayList<>();
            long data0 = datas.get(0);
            for (int i = 0; i < datas.size(); i++) {
                long templong = datas.get(i);
                for (int j = 0; j <= 31; j++) {
                    long temp = templong & (1l << j);
                    itemsStatus.add(temp != 0 ? PowerStatus.ON : PowerStatus.OFF);
                }

            }
            chiefStatus = itemsStatus.remove(0);
        }
    }

    public PowerStatus getMainPowerStatus() {
        return chiefStatus;
    }

    public List<PowerStatus> getSubItemsStatus() {
        return itemsStatus;
    }

    public void setSubItemsCount(int itemNum) {
        // Shortens the list only when it is longer than itemNum; e.g. 31 items with itemNum 4 keep
        // the first four, as a subList view.
        if (itemNum >= 0 && itemsStatus != null && itemsStatus.size() > itemNum)
            itemsStatus = itemsStatus.subList(0, itemNum);
    }
}
