/*
 * Splits the first byte array of a run command reply into 8-byte records and parses each into a
 * SmartLightTimeTask. The tasks are collected in timeTasks in byte order.
 */
package com.velravik.sdk.iotdevice.func.smartlight.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.SmartLightTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlLightTimeTaskResult extends IotRunResult {
  private List<SmartLightTimeTask> timeTasks;

  public List<SmartLightTimeTask> getTimeTasks() {
    return timeTasks;
  }

  public void setTimeTasks(List<SmartLightTimeTask> timeTasks) {
    this.timeTasks = timeTasks;
  }

  public ControlLightTimeTaskResult(IotRunCmdResult result) {
    super(result);
  }

  @Override
  protected void fillData(IotRunCmdResult result) {
    List<byte[]> byteDatas = result.getByteArgs();
    if (byteDatas != null && !byteDatas.isEmpty()) {
      byte[] bytes = byteDatas.get(0);
      if (bytes != null) {
        // A length that is not a multiple of 8 is rejected whole and timeTasks stays null. A
        // 24-byte array yields three tasks from offsets 0, 8 and 16, and an empty array yields an
        // empty list. Byte arrays after the first are ignored.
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
