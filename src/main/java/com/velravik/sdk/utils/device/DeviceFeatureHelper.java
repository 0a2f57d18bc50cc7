/*
 * Answers capability questions about a Device, mostly by checking its feature set, with
 * isTransmission deciding which rule applies. For devices whose features include TRANSMISSION_ADV,
 * the answer comes from a specific feature flag. For the rest, several methods return a fixed
 * default instead: true for single connection, SD, cloud, MIC, speaker and detection checks, and
 * false for battery and PIR. Methods below the marker comment read capability flags straight from
 * the Device or from its voice ability list. Every method except isTransmission returns false for
 * a null device.
 */
package com.velravik.sdk.utils.device;

import com.velravik.sdk.platform.constant.device.Feature;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Holds only static methods and no state, so each answer depends only on the Device passed in.
 */
public class DeviceFeatureHelper {

    /**
     * Callers must pass a non-null device, because getFeatures is called directly and null throws
     * NullPointerException. The other methods here null-check first and then call this to choose
     * between the flag lookup and a fixed default.
     */
    public static boolean isTransmission(Device device) {
        return device.getFeatures().contains(Feature.TRANSMISSION_ADV);
    }

    /**
     * 设备对讲模式是否半双工
     *
     * @return true: 半双工 false：全双工
     */
    public static boolean isHalfDuplex(Device d) {
        // Starts as true so that a transmission device with neither talk flag is treated as half
        // duplex; the null case and the non-transmission branch always set the result themselves.
        boolean result = true;
        if(d != null) {
            // Both branches prefer one-way talk over two-way when a device lists both. Example: a
            // transmission device with only SUPPORT_TWO_WAY_TALK gives false, while one with no
            // talk flag keeps the initial true.
            if (isTransmission(d)) {
                if(d.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {
                    result = true;
                } else {
                    if(d.getFeatures().contains(Feature.SUPPORT_TWO_WAY_TALK)) {
                        result = false;
                    }
                }
            } else {
                if(d.getFeatures().contains(Feature.SUPPORT_ONE_WAY_TALK)) {
                    result = true;
                } else {
                    if(d.getFeatures().contains(Feature.SUPPORT_TWO_WAY_TALK)) {
                        result = false;
                    } else {
                        // Unlike the transmission branch, a non-transmission device with no talk
                        // flag counts as full duplex.
                        result = false;
                    }
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 横竖屏
     *
     * @return true: 竖屏 false：横屏
     */
    public static boolean isPortrait(Device d) {
        // Orientation comes from the Device itself, not its feature set, and a null device reads
        // as landscape.
        return d != null && d.isPortrait();
    }

    public static boolean isSuspend(Device device) {
        if (device != null) {
            // Both branches test SUPPORT_SUSPEND, so the transmission check does not change the
            // result.
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_SUSPEND);
            } else {
                return device.getFeatures().contains(Feature.SUPPORT_SUSPEND);
            }
        }
        return false;
    }

    /**
     * 是否是单连接模式
     *
     * @return true:单连接模式
     */
    public static boolean isSingleConnection(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SINGLE_CONN);
            } else {
                // Only transmission devices are asked; every other device is assumed to be in
                // single-connection mode.
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是支持SD卡
     *
     * @return true:支持SD卡
     */
    public static boolean isSupportSD(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_SD);
            } else {
                // Non-transmission devices are assumed to support an SD card without checking the
                // flag.
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是支持云存储
     *
     * @return true:支持云存储
     */
    public static boolean isSupportCloud(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_CLOUD_STORAGE);
            } else {
                // Same default as the SD check: non-transmission devices count as cloud-capable.
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持MIC
     *
     * @return true:MIC
     */
    public static boolean isSupportMIC(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_MIC);
            } else {
                // Non-transmission devices are assumed to have a MIC; only transmission devices
                // need SUPPORT_MIC.
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持扬声器
     *
     * @return true: 扬声器
     */
    public static boolean isSupportSpeaker(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_SPEAKER);
            } else {
                // As with the MIC, non-transmission devices default to having a speaker.
                return true;
            }
        }
        return false;
    }

    /**
     * 是否支持电池
     *
     * @return true:电池
     */
    public static boolean isSupportBattery(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_BATTERY);
            } else {
                // The default flips here: non-transmission devices are treated as having no
                // battery, and the PIR check below follows the same rule.
                return false;
            }
        }
        return false;
    }

    /**
     * 是否支持PIR
     *
     * @return true:PIR
     */
    public static boolean isSupportPIR(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_PIR);
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 是否支持OTA升级
     *
     * @return true:OTA升级
     */
    public static boolean isSupportUpgrade(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                // Both branches check the same flag, so the answer is simply whether
                // SUPPORT_UPGRADE is listed.
                return device.getFeatures().contains(Feature.SUPPORT_UPGRADE);
            } else {
                return device.getFeatures().contains(Feature.SUPPORT_UPGRADE);
            }
        }
        return false;
    }

    /**
     * 是否支持视频OTA升级
     *
     * @return true:视频OTA升级
     */
    public static boolean isSupportUpgradeOTA(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                // Both branches test UPGRADE_VIDEO_PT2DEV_CANSPLIT, so device kind plays no part.
                return device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            } else {
                return device.getFeatures().contains(Feature.UPGRADE_VIDEO_PT2DEV_CANSPLIT);
            }
        }
        return false;
    }

    /**
     * check support detection motion
     *
     * @return true: support motion false:not support
     */
    public static boolean isSupportDetectionMotion(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_DETECTION_MOTION);
            } else {
                // As with SD and cloud, non-transmission devices default to supporting motion
                // detection, and the voice detection check below does the same.
                return true;
            }
        }
        return false;
    }

    /**
     * check support detection voice
     *
     * @return true: support voice false:not support
     */
    public static boolean isSupportDetectionVoice(Device device) {
        if (device != null) {
            if (isTransmission(device)) {
                return device.getFeatures().contains(Feature.SUPPORT_DETECTION_VOICE);
            } else {
                return true;
            }
        }
        return false;
    }


    //------------------新的feature列表------------------------------------

    /**
     * 判断设备是否支持关灯功能
     *
     * @return true: 支持前灯功能   false：不支持
     */
    public static boolean isSupportLedSwitchControl(Device device) {
        if (device != null) {
            // A device that supports suspend counts as having the light switch even when its own
            // flag is false; isSuspend already does the feature lookup.
            return isSuspend(device) || device.isSupportLedSwitchControl();
        } else {
            return false;
        }
    }

    public static boolean isSupportMotionTrackControl(Device device) {
        if(device != null) {
            // This is a null guard around the Device's own flag, and most helpers down to
            // isSupportInfraredHub take the same shape.
            return device.isSupportMotionTrackControl();
        }else {
            return false;
        }
    }

    public static boolean isSupportCheckSdcardRecordPeriod(Device device) {
        if(device != null) {
            return device.isSupportCheckSdcardRecordPeriod();
        }else {
            return false;
        }
    }

    public static boolean isSupportMulitSdcardRecordPlan(Device device) {
        if(device != null) {
            return device.isSupportMulitSdcardRecordPlan();
        }else {
            return false;
        }
    }

    /**
     * 判断设备是否支持防红外功能
     *
     * @return true: 支持防红外功能   false：不支持
     */
    public static boolean isSupportPspFunc(Device device) {
        if (device != null) {
            return device.isSupportPsp();
        } else {
            return false;
        }
    }

    /**
     * 判断设备是否支持电子放大功能
     *
     * @return true: 支持电子放大功能   false：不支持
     */
    public static boolean isSupportElectronicEnlarge(Device device) {
        if (device != null) {
            return device.isSupportElecEnlarge();
        } else {
            return false;
        }
    }

    /**
     * 判断设备是否支持有线告警铃声控制功能
     *
     * @return true: 支持有线告警铃声控制   false：不支持
     */
    public static boolean isSupportDevWaringToneControl(Device device) {
        if (device != null) {
            return device.isSupportDevWaringToneControl();
        } else {
            return false;
        }
    }

    /**
     * 判断设备是否支持布防功能
     *
     * @return true: 支持设备布防功能  false：不支持
     */
    public static boolean isSupportSecurityPlanControl(Device device) {
        if (device != null) {
            return device.isSupportSecurityPlanControl();
        } else {
            return false;
        }
    }

    /**
     * 判断设备是否支持语音控制功能
     *
     * @return true: 支持语音控制功能  false：不支持
     */
    public static boolean isSupportVoiceControl(Device device) {
        // True only when the voice ability list is non-null and holds at least one entry; its
        // contents are not inspected.
        if (device != null && device.getVoiceAbilityList() != null && device.getVoiceAbilityList().size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否是支持云台
     *
     * @return true:支持云台
     */
    public static boolean isSupportPtz(Device device) {
        if (device != null) {
            return device.isSupportPtz();
        } else {
            return false;
        }
    }

    /**
     * 是否是支持红外模块
     *
     * @return true:支持红外模块
     */
    public static boolean isSupportInfraredHub(Device device) {
        if (device != null) {
            return device.isSupportIR();
        } else {
            return false;
        }
    }

    /**
     * 是否是支持FloodLight
     *
     * @return true:支持FloodLight
     */
    public static boolean isSupportFloodLight(Device device) {
        if (device != null) {
            // Reads the feature set directly with no transmission check, so any device listing
            // SUPPORT_FLOOD_LIGHT qualifies.
            return device.getFeatures().contains(Feature.SUPPORT_FLOOD_LIGHT);
        } else {
            return false;
        }
    }

}
