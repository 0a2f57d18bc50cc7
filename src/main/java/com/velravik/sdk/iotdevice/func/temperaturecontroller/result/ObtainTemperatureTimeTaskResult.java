/*
 * Splits the first byte entry of a device report into 10-byte records and parses each into a
 * TemperatureTimeTask, as the control-side time-task result does for command replies. fillData
 * replaces timeTasks only when the byte length divides evenly by the record size. On any other
 * input the field keeps its previous value, which is null unless setTimeTasks was called.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainTemperatureTimeTaskResult extends IotReportCmdResult {

    /**
     * Length of one task record; both the divisibility check and the loop step rely on it.
     */
    private static final int BYTE_DATA_LENGTH = 10;

    private List<TemperatureTimeTask> timeTasks;

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public ObtainTemperatureTimeTaskResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult result) {
        if (result != null) {
            if (result.getByteDatas() != null && !result.getByteDatas().isEmpty()) {
                byte[] bytes = result.getByteDatas().get(0);
                // 20 bytes give two tasks at offsets 0 and 10. 15 bytes skip parsing entirely.
                // Zero bytes pass and set an empty list.
                if (bytes.length % BYTE_DATA_LENGTH == 0) {
                    List<TemperatureTimeTask> temperatureTimeTasks = new ArrayList<>();
                    for (int i = 0; i < bytes.length; i += BYTE_DATA_LENGTH) {
                        // Each record gets its own 10-byte copy, so parseBytesToTask never sees
                        // neighbouring records.
                        byte[] task = Arrays.copyOfRange(bytes, i, i + BYTE_DATA_LENGTH);
                        TemperatureTimeTask timeTask = new TemperatureTimeTask();
                        timeTask.parseBytesToTask(task);
                        temperatureTimeTasks.add(timeTask);
                    }
                    setTimeTasks(temperatureTimeTasks);
                }
            }
        }
    }
}
