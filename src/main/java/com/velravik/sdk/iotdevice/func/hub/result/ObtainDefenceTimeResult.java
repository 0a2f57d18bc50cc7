/*
 * Turns reported device data into a list of defence-time tasks. Only the first byte array is read,
 * and only when its length is a multiple of five. It is cut into consecutive five-byte records,
 * and each record is parsed into a HubDefenceTimeTask.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainDefenceTimeResult extends IotReportCmdResult {
  /**
   * Size of one task record. The divisibility check uses this constant, but the loop step and the
   * slice end below are written as a literal 5, so all three must change together.
   */
  private static final int BYTE_DATA_LENGTH = 5;

  /**
   * Stays null when the report is null, has no byte data, or its first array's length is not a
   * multiple of five.
   */
  private List<HubDefenceTimeTask> taskList;

  public ObtainDefenceTimeResult(GetDeviceReportDataResult result) {
    super(result);
  }

  @Override protected void fillData(GetDeviceReportDataResult getDeviceReportDataResult) {
    if (getDeviceReportDataResult != null) {
      List<byte[]> byteDatas = getDeviceReportDataResult.getByteDatas();
      if (byteDatas != null && !byteDatas.isEmpty()) {
        byte[] bytes = byteDatas.get(0);
        // 字节长度为5，代表的是一个布防时间任务，如果不是5的整数则忽略任务数据
        if (bytes.length % BYTE_DATA_LENGTH == 0) {
          List<HubDefenceTimeTask> taskList = new ArrayList<>();

          // Example: 15 bytes give three slices starting at 0, 5 and 10, so the list holds three
          // tasks.
          for (int i = 0; i < bytes.length; i = i + 5) {
            byte[] taskBytes = Arrays.copyOfRange(bytes, i, i + 5);
            HubDefenceTimeTask temp = new HubDefenceTimeTask();
            temp.parseBytesToTask(taskBytes);
            taskList.add(temp);
          }

          this.taskList = taskList;
        }

      }
    }
  }

  public List<HubDefenceTimeTask> getTaskList() {
    return taskList;
  }

  public void setTaskList(List<HubDefenceTimeTask> taskList) {
    this.taskList = taskList;
  }
}
