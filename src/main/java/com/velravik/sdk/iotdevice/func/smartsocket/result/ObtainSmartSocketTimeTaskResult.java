/*
 * Decodes a reported smart-socket time-task list. fillData takes the first byte array of the
 * device report data, splits it into BYTE_DATA_LENGTH-byte records and parses each with
 * SmartSocketTimeTask.parseBytesToTask into taskList.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   : 智能插座获取定时任务结果
 */

public class ObtainSmartSocketTimeTaskResult extends IotReportCmdResult{
    private static final int BYTE_DATA_LENGTH = 5;
    private List<SmartSocketTimeTask> taskList;

    public ObtainSmartSocketTimeTaskResult(GetDeviceReportDataResult result) {
        super(result);
    }

    @Override
    protected void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
        // A null report, no byte data, or a length that is not a multiple of 5 all leave taskList
        // as it was.
        if (getDeviceReportDataResult == null) {
            return;
        }
        List<byte[]> byteDatas = getDeviceReportDataResult.getByteDatas();
        if (byteDatas == null || byteDatas.isEmpty()) {
            return;
        }

        byte[] b = byteDatas.get(0);
        if (b.length % BYTE_DATA_LENGTH == 0) {
            List<SmartSocketTimeTask> taskList = new ArrayList<>();
            // E.g. 15 bytes give three tasks from offsets 0, 5 and 10; a 0-byte array gives an
            // empty list rather than null.
            for (int i = 0; i < b.length; i +=BYTE_DATA_LENGTH) {
                byte[] bytesPerTask = Arrays.copyOfRange(b, i, i + BYTE_DATA_LENGTH);
                SmartSocketTimeTask task = new SmartSocketTimeTask();
                task.parseBytesToTask(bytesPerTask);
                taskList.add(task);
            }
            this.taskList = taskList;
        }
    }

    public List<SmartSocketTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<SmartSocketTimeTask> taskList) {
        this.taskList = taskList;
    }
}
