/*
 * Cuts the first byte array of device report data into 8-byte records and parses each into a
 * SmartLightTimeTask, kept in timeTasks in the order the bytes arrive.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotReportCmdResult;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceReportDataResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ObtainLightTimeTaskResult extends IotReportCmdResult{
  private List<SmartLightTimeTask> timeTasks;

  public List<SmartLightTimeTask> getTimeTasks() {
    return timeTasks;
  }

  public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
    this.timeTasks = timeTasks;
  }

  public ObtainLightTimeTaskResult(GetDeviceReportDataResult result) {
    super(result);
  }

  @Override
  protected void fillData(GetDeviceReportDataResult result) {
    List<byte[]> byteDatas = result.getByteDatas();
    if (byteDatas != null && !byteDatas.isEmpty()) {
      byte[] bytes = byteDatas.get(0);
      if (bytes != null) {
        // The whole array is dropped when its length is not a multiple of 8, leaving timeTasks
        // null. 16 bytes give two tasks from offsets 0 and 8, and a zero-length array gives an
        // empty list rather than null. Only the first byte array is read.
        if (bytes.length % 8 != 0) {
          return;
        } else {
          timeTasks = new ArrayList<>();
          for (int i = 0; i < bytes.length; i = i + 8) {
            byte[] copyOfRange = Arrays.copyOfRange(bytes, i, i + 8);
            SmartLightTimeTask task = new SmartLightTimeTask();
            task.parseBytesToTask(copyOfRange);
            timeTasks.add(task);
          }
        }
      }
    }
  }
}
