/*
 * Splits the first byte argument of a control command result into 10-byte records and parses each
 * into a TemperatureTimeTask. fillData replaces timeTasks only when the byte length is an exact
 * multiple of the record size. Otherwise the list keeps its earlier value, which is null unless
 * setTimeTasks was called.
 */
package com.velravik.sdk.iotdevice.func.temperaturecontroller.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.TemperatureTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlTemperatureTimeTaskResult extends IotRunResult {
    /**
     * Size of one task record in bytes; both the length check and the loop step depend on it.
     */
    private static final int BYTE_DATA_LENGTH = 10;

    private List<TemperatureTimeTask> timeTasks;

    public List<TemperatureTimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TemperatureTimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    public ControlTemperatureTimeTaskResult(IotRunCmdResult data) {
        super(data);
    }

    @Override
    protected void fillData(IotRunCmdResult data) {
        if (data != null) {
            if (data.getByteArgs() != null && !data.getByteArgs().isEmpty()) {
                byte[] bytes = data.getByteArgs().get(0);
                // 30 bytes give three tasks at offsets 0, 10 and 20. 25 bytes fail this check, so
                // nothing is parsed. An empty array passes and yields an empty list.
                if (bytes.length % BYTE_DATA_LENGTH == 0) {
                    List<TemperatureTimeTask> temperatureTimeTasks = new ArrayList<>();
                    for (int i = 0; i < bytes.length; i += BYTE_DATA_LENGTH) {
                        // copyOfRange gives each task its own 10-byte array holding just that
                        // record.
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
