/*
 * Turns the reply to a defence-time run command into a list of defence-time tasks. Only the first
 * byte array of the reply is read; fillData cuts it into five-byte records and parses each record
 * into a task, which getTaskList then returns.
 */
package com.velravik.sdk.iotdevice.func.hub.result;

import com.velravik.sdk.iotdevice.func.base.IotRunResult;
import com.velravik.sdk.iotdevice.func.entity.HubDefenceTimeTask;
import com.velravik.sdk.platform.result.iotdevice.IotRunCmdResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ControlDenfenceTimeResult extends IotRunResult {
  /**
   * Stays null when the reply has no byte arguments, or when the first array's length is not a
   * multiple of five.
   */
  private List<HubDefenceTimeTask> taskList;

  public ControlDenfenceTimeResult(IotRunCmdResult result) {
    super(result);
  }

  public List<HubDefenceTimeTask> getTaskList() {
    return taskList;
  }

  public void setTaskList(List<HubDefenceTimeTask> taskList) {
    this.taskList = taskList;
  }

  @Override protected void fillData(IotRunCmdResult result) {
    List<byte[]> byteDatas = result.getByteArgs();
    if (byteDatas != null && !byteDatas.isEmpty()) {
      byte[] bytes = byteDatas.get(0);
      // 字节长度为5，代表的是一个布防时间任务，如果不是5的整数则忽略任务数据
      if (bytes.length % 5 == 0) {
        List<HubDefenceTimeTask> taskList = new ArrayList<>();

        // Example: a 10-byte array gives the slices [0,5) and [5,10), so two tasks; a 0-byte array
        // passes the check and gives an empty list.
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
