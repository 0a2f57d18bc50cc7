/*
 * Decodes a socket power command result into a main power status and per-item statuses. fillData
 * expands the long arguments bit by bit into ON/OFF values and takes the first value as the main
 * status. setSubItemsCount can then cut the remaining list to the real item count.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import android.util.Log;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.platform.constant.device.PowerStatus;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 控制插座电源结果
 */

public class ControlSocketPowerResult extends IotRunResult {
    private PowerStatus chiefStatus;
    private List<PowerStatus> itemsStatus;
    private int itemNum;


    public ControlSocketPowerResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        synchronized (this) {
            if (result != null && result.getLongArgs() != null && !result.getLongArgs().isEmpty()) {
                List<Long> datas = result.getLongArgs();
                itemsStatus = new ArrayList<>();
                long data0 = datas.get(0);
                for (int i = 0; i < datas.size(); i++) {
                    long templong = datas.get(i);
                    // Only bits 0 to 31 of each long are read, lowest first; e.g. a single long
                    // 0b101 gives ON, OFF, ON and then 29 OFF.
                    for (int j = 0; j <= 31; j++) {
                        long temp = templong & (1l << j);
                        itemsStatus.add(temp != 0 ? PowerStatus.ON : PowerStatus.OFF);
                    }

                }
                // Bit 0 of the first long becomes the main status, leaving 31 item statuses from
                // the first long and 32 from each further one.
                chiefStatus = itemsStatus.remove(0);
            }
        }
        Log.e("SOCKET", "chiefStatus : " + chiefStatus);
    }

    public PowerStatus getMainPowerStatus() {
        return chiefStatus;
    }

    public List<PowerStatus> getSubItemsStatus() {
        return itemsStatus;
    }

    public void setSubItemsCount(int itemNum) {
        if (itemNum >= 0 && itemsStatus != null && itemsStatus.size() > itemNum)
            itemsStatus = itemsStatus.subList(0, itemNum);
    }
}
