/*
 * Callbacks a presenter uses to drive the security screen: loading, errors, loaded motion, sound
 * and PIR levels, and the channel picker.
 */
package com.velravik.video.settings.security;

import com.velravik.sdk.device.constant.AlarmLevel;

public interface SettingSecurityView {
  void showLoading();
  void hideLoading();
  void showError(String err);
  void onGetMotionDetection(AlarmLevel motion_detection);
  void onGetSoundDetection(AlarmLevel sound_detection);

    void showChannnelPopWindow();

  void onGetPirState(AlarmLevel alarmLevel);
}
