/*
 * Decodes the response to a smart-socket time-task write into a list of SmartSocketTimeTask
 * objects. Only the first byte array of the command result is read; it is cut into 5-byte records,
 * each parsed by SmartSocketTimeTask.parseBytesToTask, and the list is exposed through
 * getTaskList.
 */
package com.velravik.sdk.iotdevice.func.smartsocket.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.SmartSocketTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * desc   : 智能插座执行定时任务写入的结果
 */

public class ControlSmartSocketTimeTaskResult extends IotRunResult {

    private List<SmartSocketTimeTask> taskList;

    public List<SmartSocketTimeTask> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<SmartSocketTimeTask> taskList) {
        this.taskList = taskList;
    }

    public ControlSmartSocketTimeTaskResult(IotRunCmdResult result) {
        super(result);
    }

    @Override
    protected void fillData(IotRunCmdResult result) {
        List<byte[]> byteDatas = result.getByteArgs();
        if (byteDatas == null || byteDatas.isEmpty()) {
            return;
        }

        byte[] b = byteDatas.get(0);

        // A length not divisible by 5 leaves taskList unchanged (null unless set), while a 0-byte
        // array gives an empty list; e.g. 10 bytes yield records [0,5) and [5,10).
        if (b.length % 5 == 0) {
            List<SmartSocketTimeTask> taskList = new ArrayList<>();
            for (int i = 0; i < b.length; i += 5) {
                byte[] bytesPerTask = Arrays.copyOfRange(b, i, i + 5);
                SmartSocketTimeTask task = new SmartSocketTimeTask();
                task.parseBytesToTask(bytesPerTask);
                taskList.add(task);
            }
            this.taskList = taskList;
        }
    }

}
