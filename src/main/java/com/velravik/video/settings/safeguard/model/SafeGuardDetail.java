/*
 * Holds one device's safeguard settings: a list of GuardPlan entries, an on/off status, and motion
 * and sound alarm levels. SafeGuardCache merges updates into stored instances through the setters,
 * and SoundLevelActivity reads the sound level. equals ignores deviceId; it compares the levels
 * and status by reference, and the plans pairwise in list order. copy is shallow: the copy shares
 * the plan list and its GuardPlan objects.
 */
package com.velravik.video.settings.safeguard.model;

import com.velravik.sdk.device.constant.AlarmLevel;

import java.util.List;

/**
 * Description : 安全防护的数据类
 */
public class SafeGuardDetail {
    String deviceId;
    private List<GuardPlan> guardPlen;//布防计划
    private SafeGuardStatus safeGuardStatus;//安全防护状态
    private AlarmLevel motionLevel;//移动侦测等级
    private AlarmLevel soundLevel;//声音等级

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public List<GuardPlan> getGuardPlen() {
        return guardPlen;
    }

    public void setGuardPlen(List<GuardPlan> guardPlen) {
        this.guardPlen = guardPlen;
    }

    public SafeGuardStatus getSafeGuardStatus() {
        return safeGuardStatus;
    }

    public void setSafeGuardStatus(SafeGuardStatus safeGuardStatus) {
        this.safeGuardStatus = safeGuardStatus;
    }

    public AlarmLevel getMotionLevel() {
        return motionLevel;
    }

    public void setMotionLevel(AlarmLevel motionLevel) {
        this.motionLevel = motionLevel;
    }

    public AlarmLevel getSoundLevel() {
        return soundLevel;
    }

    public void setSoundLevel(AlarmLevel soundLevel) {
        this.soundLevel = soundLevel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SafeGuardDetail that = (SafeGuardDetail) o;
        if (motionLevel != that.getMotionLevel()) {
            return false;
        } else if (soundLevel != that.getSoundLevel()) {
            return false;
        } else if (safeGuardStatus != that.getSafeGuardStatus()) {
            return false;
        } else if (guardPlen.size() != that.getGuardPlen().size()) {
            return false;
        } else {
            // Plans are matched by position, so the same plans in a different order make the
            // details unequal.
            for (int i = 0; i < guardPlen.size(); i++) {
                if (!guardPlen.get(i).equals(that.getGuardPlen().get(i))) {
                    return false;
                }
            }
            return true;
        }
    }

    public SafeGuardDetail copy() {
        SafeGuardDetail copy = new SafeGuardDetail();
        // The list reference is shared, so changing plans through the copy also changes the
        // original.
        copy.setGuardPlen(getGuardPlen());
        copy.setSafeGuardStatus(getSafeGuardStatus());
        copy.setDeviceId(getDeviceId());
        copy.setMotionLevel(getMotionLevel());
        copy.setSoundLevel(getSoundLevel());
        return copy;
    }
}
