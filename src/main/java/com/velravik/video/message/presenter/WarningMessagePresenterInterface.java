/*
 * Presenter contract for loading a device's warning messages and cloud state.
 */
package com.velravik.video.message.presenter;

public interface WarningMessagePresenterInterface {
  void checkCloudInfo(String deviceId);

  void loadWarningMessage(String deviceId, long endTime, int quantity);

  void setDevMsgRead(String deviceId, long readTime);
}
