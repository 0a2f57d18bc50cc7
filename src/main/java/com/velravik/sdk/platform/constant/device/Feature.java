/*
 * Holds device capability flags, each tied to an integer code, and turns a comma-separated string
 * of decimal codes into a set of them. handlerDeviceFeatures splits the text, parses each part and
 * resolves it with getFeature. getFeature folds the DVR and NVR variants of three capabilities
 * into one shared constant each. Parts that are unknown or cannot be parsed are skipped, so the
 * resulting set never holds null.
 */
package com.velravik.sdk.platform.constant.device;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public enum Feature {

  /**
   * 集中控制
   */
  CENTRE_CONTROL(0x2003),
  /**
   * 支持横向
   */
  SUPPORT_LANDSCAPE(0x1028),

  /**
   * 支持纵向
   */
  SUPPORT_PORTRAIT(0x1029),

  /**
   * 支持休眠
   */
  SUPPORT_SUSPEND(0x2005),

  /**
   * 支持鱼眼,支持内置镜头
   */
  FISH_EYE(0x102B),

  /**
   * 支持镜头心
   */
  FISH_EYE_EXTERNAL(0x1033),

  /**
   * 支持缩小
   */
  ZOOM(0x100E),

  /**
   * 支持放小
   */
  ENLARGE(0x100F),

  /**
   * 支持PSP
   */
  PSP(0x102A),

  /**
   * NVR不满足多路的条件
   */
  NVR_TYPE_NO_MULTI_CHAN(0x102C),

  /**
   * DVR不满足多路的条件
   */
  DVR_TYPE_NO_MULTI_CHAN(0x102D),

  /**
   * Merged constant for the DVR and NVR no-multi-channel codes. getFeature returns it for either
   * of those two codes. getFeature never compares against this constant's own code, so passing
   * that code resolves to null.
   */
  DVR_OR_NVR_NO_MULTI_CHAN(0xF4241),

  /**
   * NVR满足多路的条件
   */
  NVR_TYPE_MULTI_CHAN(0x102E),

  /**
   * DVR满足多路的条件
   */
  DVR_TYPE_MULTI_CHAN(0x102F),

  /**
   * Same merging as DVR_OR_NVR_NO_MULTI_CHAN, here for the NVR and DVR multi-channel pair.
   */
  DVR_OR_NVR_TYPE_MULTI_CHAN(0xF4242),

  /**
   * NVR满足分屏的条件
   */
  NVR_TYPE_SPLIT(0x1030),

  /**
   * DVR满足分屏的条件
   */
  DVR_TYPE_SPLIT(0x1031),

  /**
   * Same merging again, for the NVR and DVR split-screen pair.
   */
  DVR_OR_NVR_TYPE_SPLIT(0xF4243),

  /**
   * 单链接设备
   */
  SINGLE_CONN(0x1034),

  /**
   * 传输模式标记高级传输
   */
  TRANSMISSION_ADV(0x2009),

  /**
   * 支持单向语音
   */
  SUPPORT_ONE_WAY_TALK(0x1032),

  /**
   * 支持双向语音
   */
  SUPPORT_TWO_WAY_TALK(0x1019),

  /**
   * 支持SD卡
   */
  SUPPORT_SD(0x1010),

  /**
   * 支持麦克风
   */
  SUPPORT_MIC(0x1011),

  /**
   * 支持扬声器
   */
  SUPPORT_SPEAKER(0x1012),

  /**
   * 支持电池
   */
  SUPPORT_BATTERY(0x1001),

  /**
   * 支持人体感应
   */
  SUPPORT_PIR(0x1003),

  /**
   * 支持左右旋转
   */
  SUPPORT_PTZ_L_R(0x1009),

  /**
   * 支持上下旋转
   */
  SUPPORT_PTZ_U_D(0x100A),

  /**
   * 支持左右上下旋转
   */
  SUPPORT_PTZ_L_R_U_D(0x100B),

  /**
   * 支持直走倒退
   */
  SUPPORT_PTZ_DD(0x100C),

  /**
   * 支持云存储
   */
  SUPPORT_CLOUD_STORAGE(0x2001),

  /**
   * 支持升级
   */
  SUPPORT_UPGRADE(0x2004),

  /**
   * 支持动检检测
   */
  SUPPORT_DETECTION_MOTION(0x1036),

  /**
   * 支持声音检测
   */
  SUPPORT_DETECTION_VOICE(0x1035),

  /**
   * 支持eapil720的鱼眼电池版
   */
  BRINOVIO_720_FISH_EYE(0x1037),

  /**
   * g711a音频编码
   */
  AUDIO_CODE_G711A(0x103D),

  /**
   * pcm音频编码
   */
  AUDIO_CODE_PCM(0x1040),

  /**
   * 语音对讲g711a
   */
  TALK_CODE_G711A(0x104E),

  /**
   * 语音对讲pcm
   */
  TALK_CODE_PCM(0x1051),

  /**
   * 支持LED灯开关设置
   */
  SUPPORT_LED_SWITCH_CONTROL(0x105a),

  /**
   * 设备升级之可以拆分
   */
  UPGRADE_VIDEO_PT2DEV_CANSPLIT(0x2008),

  /**
   * 设备升级之合包
   */
  UPGRADE_VIDEO_PT2DEV_ATOM(0x200A),

  /**
   * 终端携带文件升级
   */
  UPGRADE_VIDEO_PHONE2DEV(0x200B),

  /**
   * 云台自动追踪开关设置
   */
  SUPPORT_MOTION_TRACK_CONTROL(0x105b),

  /**
   * 查询SD卡录像计划
   */
  SUPPORT_CHECK_SDCARD_RECORD_PERIOD(0x105c),

  /**
   * 查询多SD卡录像计划
   */
  SUPPORT_MULIT_SDCARD_RECORD_PLAN(0x105d),

  /**
   * 设置布防撤防计划
   */
  SUPPORT_SECURITY_PLAN_CONTROL(0x105e),

  /**
   * 支持设置报警(鸣叫)开关
   */
  SUPPORT_DEV_WARNING_TONE_CONTROL(0x105f),

  /**
   * 支持设置报警(是否开启全彩模式)开关
   */
  SUPPORT_ICR_CONTROL(0x1060),
  /**
   * 支持设置报警(补光模式：白光、红外)开关
   */
  SUPPORT_FLOOD_LIGHT(0x1062),
  /**
   * 支持人脸检测
   */
  SUPPORT_PORTRAIT_NEW(0x1063);


  /**
   * The capability code is written in hex above, but handlerDeviceFeatures parses its input as
   * decimal. So 0x1003 (SUPPORT_PIR) must arrive as the text 4099.
   */
  private int num;

  Feature(int num) {
    this.num = num;
  }

  public int getNum() {
    return num;
  }

  /**
   * Resolves a code through a chain of equality tests. Every declared code is distinct, so the
   * order of the branches does not change the result. The six DVR- and NVR-specific constants are
   * never returned, because their codes lead to the merged constants instead.
   */
  public static Feature getFeature(int num) {
    if (CENTRE_CONTROL.num == num) {
      return CENTRE_CONTROL;
    } else if (SUPPORT_LANDSCAPE.num == num) {
      return SUPPORT_LANDSCAPE;
    } else if (SUPPORT_PORTRAIT.num == num) {
      return SUPPORT_PORTRAIT;
    } else if (SUPPORT_SUSPEND.num == num) {
      return SUPPORT_SUSPEND;
    } else if (FISH_EYE.num == num) {
      return FISH_EYE;
    } else if (FISH_EYE_EXTERNAL.num == num) {
      return FISH_EYE_EXTERNAL;
    } else if (ZOOM.num == num) {
      return ZOOM;
    } else if (ENLARGE.num == num) {
      return ENLARGE;
    } else if (PSP.num == num) {
      return PSP;
    } else if (DVR_TYPE_NO_MULTI_CHAN.num == num || NVR_TYPE_NO_MULTI_CHAN.num == num) {
      return DVR_OR_NVR_NO_MULTI_CHAN;
    } else if (DVR_TYPE_MULTI_CHAN.num == num || NVR_TYPE_MULTI_CHAN.num == num) {
      return DVR_OR_NVR_TYPE_MULTI_CHAN;
    } else if (DVR_TYPE_SPLIT.num == num || NVR_TYPE_SPLIT.num == num) {
      return DVR_OR_NVR_TYPE_SPLIT;
    } else if (SINGLE_CONN.num == num) {
      return SINGLE_CONN;
    } else if (TRANSMISSION_ADV.num == num) {
      return TRANSMISSION_ADV;
    } else if (SUPPORT_ONE_WAY_TALK.num == num) {
      return SUPPORT_ONE_WAY_TALK;
    } else if (SUPPORT_TWO_WAY_TALK.num == num) {
      return SUPPORT_TWO_WAY_TALK;
    } else if (SUPPORT_MIC.num == num) {
      return SUPPORT_MIC;
    } else if (SUPPORT_SPEAKER.num == num) {
      return SUPPORT_SPEAKER;
    } else if (SUPPORT_BATTERY.num == num) {
      return SUPPORT_BATTERY;
    } else if (SUPPORT_SD.num == num) {
      return SUPPORT_SD;
    } else if (SUPPORT_PIR.num == num) {
      return SUPPORT_PIR;
    } else if (SUPPORT_PTZ_L_R.num == num) {
      return SUPPORT_PTZ_L_R;
    } else if (SUPPORT_PTZ_L_R_U_D.num == num) {
      return SUPPORT_PTZ_L_R_U_D;
    } else if (SUPPORT_PTZ_DD.num == num) {
      return SUPPORT_PTZ_DD;
    } else if (SUPPORT_PTZ_U_D.num == num) {
      return SUPPORT_PTZ_U_D;
    } else if (SUPPORT_UPGRADE.num == num) {
      return SUPPORT_UPGRADE;
    } else if (SUPPORT_CLOUD_STORAGE.num == num) {
      return SUPPORT_CLOUD_STORAGE;
    } else if (SUPPORT_DETECTION_MOTION.num == num) {
      return SUPPORT_DETECTION_MOTION;
    } else if (SUPPORT_DETECTION_VOICE.num == num) {
      return SUPPORT_DETECTION_VOICE;
    } else if (BRINOVIO_720_FISH_EYE.num == num) {
      return BRINOVIO_720_FISH_EYE;
    } else if (AUDIO_CODE_G711A.num == num) {
      return AUDIO_CODE_G711A;
    } else if (AUDIO_CODE_PCM.num == num) {
      return AUDIO_CODE_PCM;
    } else if (TALK_CODE_G711A.num == num) {
      return TALK_CODE_G711A;
    } else if (TALK_CODE_PCM.num == num) {
      return TALK_CODE_PCM;
    } else if (SUPPORT_LED_SWITCH_CONTROL.num == num) {
      return SUPPORT_LED_SWITCH_CONTROL;
    } else if (UPGRADE_VIDEO_PT2DEV_CANSPLIT.num == num) {
      return UPGRADE_VIDEO_PT2DEV_CANSPLIT;
    } else if (UPGRADE_VIDEO_PT2DEV_ATOM.num == num) {
      return UPGRADE_VIDEO_PT2DEV_ATOM;
    } else if (UPGRADE_VIDEO_PHONE2DEV.num == num) {
      return UPGRADE_VIDEO_PHONE2DEV;
    } else if (SUPPORT_MOTION_TRACK_CONTROL.num == num) {
      return SUPPORT_MOTION_TRACK_CONTROL;
    } else if (SUPPORT_CHECK_SDCARD_RECORD_PERIOD.num == num) {
      return SUPPORT_CHECK_SDCARD_RECORD_PERIOD;
    } else if (SUPPORT_MULIT_SDCARD_RECORD_PLAN.num == num) {
      return SUPPORT_MULIT_SDCARD_RECORD_PLAN;
    } else if (SUPPORT_SECURITY_PLAN_CONTROL.num == num) {
      return SUPPORT_SECURITY_PLAN_CONTROL;
    } else if (SUPPORT_DEV_WARNING_TONE_CONTROL.num == num) {
      return SUPPORT_DEV_WARNING_TONE_CONTROL;
    } else if (SUPPORT_ICR_CONTROL.num == num) {
      return SUPPORT_ICR_CONTROL;
    } else if(SUPPORT_PORTRAIT_NEW.num == num){
      return  SUPPORT_PORTRAIT_NEW;
    } else if(SUPPORT_FLOOD_LIGHT.num == num){
      return SUPPORT_FLOOD_LIGHT;
    }
    // Reached for unknown codes and for the merged constants' own codes. Callers must handle null,
    // as handlerDeviceFeatures does.
    return null;
  }

  /**
   * Returns a new mutable HashSet, empty for null or empty input. Its iteration order does not
   * follow the declaration order of the constants.
   */
  public static Set<Feature> handlerDeviceFeatures(String features) {
    Set<Feature> featureList = new HashSet<>();
    if (!TextUtils.isEmpty(features)) {
      // Text without a comma is treated as a single code. The else branch handles it with the same
      // parsing, null filtering and exception handling.
      if (features.contains(",")) {
        // split drops trailing empty parts, so "4099," yields one part. An empty middle part, as
        // in "4099,,4121", still reaches parseInt and fails there.
        String[] fs = features.split(",");
        if (fs != null) {
          for (String f : fs) {
            try {
              // parseInt does not trim whitespace, so a space beside a comma makes that part fail.
              // Example: "4099,abc,4121" gives SUPPORT_PIR and SUPPORT_TWO_WAY_TALK, and "abc" is
              // skipped.
              Feature resultFeature = getFeature(Integer.parseInt(f));
              if (resultFeature != null) {
                // The set drops duplicates. Sending both the DVR and NVR split codes leaves one
                // DVR_OR_NVR_TYPE_SPLIT.
                featureList.add(resultFeature);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      } else {
        try {
          Feature resultFeature = Feature.getFeature(Integer.parseInt(features));
          if (resultFeature != null) {
            featureList.add(resultFeature);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return featureList;
  }
}
