/*
 * Holds per-channel alarm switches for a command request, stored as raw ints while callers read
 * and write them as AlarmLevel values. Each setter stores the given level's getIntVal(), and each
 * getter maps the stored int back through AlarmLevel.getAlarmLevel, so the enum defines the
 * accepted range. The infrared, baby-cry and person detections also carry a has_ flag with its own
 * setter, and setting one of those levels leaves its flag untouched.
 */
package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdRequest;

public class SetAlarmRequest extends BaseCmdRequest {

	int ch_no;//通道号
	int motion_detection;//移动侦测报警："无效值-1" "关闭-0" "报警-1"
	int opensound_detection;//开声报警："无效值-1" "关闭-0" "报警-1"
	int openi2o_detection;//输入报警："无效值-1" "关闭-0" "报警-1"
	int smoke_detection;//烟感报警："无效值-1" "关闭-0" "报警-1"
	int shadow_detection;//暗区侦测："无效值-1" "关闭-0" "报警-1"
	int other_detection;//视频遮挡："无效值-1" "关闭-0" "报警-1"

	/**
	 * Kept apart from pir_detection: setPir_detection does not change it, so flag and level must
	 * be set separately.
	 */
	boolean has_pir_detection;
	int pir_detection;//人体红外："无效值-1" "关闭-0" "报警-1" "低灵敏-2" "中灵敏-3" "高灵敏-4"

	/**
	 * Presence flag for baby_cry_detection, set separately from the level like has_pir_detection.
	 */
	boolean has_baby_cry_detection;
	int baby_cry_detection;//婴儿哭声："无效值-1" "关闭-0" "报警-1" "低灵敏-2" "中灵敏-3" "高灵敏-4"

	/**
	 * Presence flag for person_detection, likewise independent of its level.
	 */
	boolean has_person_detection;
	int person_detection;//人形侦测："无效值-1" "关闭-0" "报警-1" "低灵敏-2" "中灵敏-3" "高灵敏-4"

	public int getCh_no() {
		return ch_no;
	}

	public void setCh_no(int ch_no) {
		this.ch_no = ch_no;
	}

	/**
	 * Converts the stored int on every call; before any setter runs, the field holds the int
	 * default 0, and that is what gets mapped.
	 */
	public AlarmLevel getMotion_detection() {
		return AlarmLevel.getAlarmLevel(motion_detection);
	}

	/**
	 * Stores only the enum's int value; a null level throws NullPointerException on the
	 * getIntVal() call.
	 */
	public void setMotion_detection(AlarmLevel alarmLevel) {
		this.motion_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getOpensound_detection() {
		return AlarmLevel.getAlarmLevel(opensound_detection);
	}

	public void setOpensound_detection(AlarmLevel alarmLevel) {
		this.opensound_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getOpeni2o_detection() {
		return AlarmLevel.getAlarmLevel(openi2o_detection);
	}

	public void setOpeni2o_detection(AlarmLevel alarmLevel) {
		this.openi2o_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getSmoke_detection() {
		return AlarmLevel.getAlarmLevel(smoke_detection);
	}

	public void setSmoke_detection(AlarmLevel alarmLevel) {
		this.smoke_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getShadow_detection() {
		return AlarmLevel.getAlarmLevel(shadow_detection);
	}

	public void setShadow_detection(AlarmLevel alarmLevel) {
		this.shadow_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getOther_detection() {
		return AlarmLevel.getAlarmLevel(other_detection);
	}

	public void setOther_detection(AlarmLevel alarmLevel) {
		this.other_detection = alarmLevel.getIntVal();
	}

	public void setHas_pir_detection(boolean has_pir_detection) {
		this.has_pir_detection = has_pir_detection;
	}

	/**
	 * Sets only the level; has_pir_detection stays as it was.
	 */
	public void setPir_detection(AlarmLevel alarmLevel) {
		this.pir_detection = alarmLevel.getIntVal();
	}

	public boolean isHas_pir_detection() {
		return has_pir_detection;
	}

	public AlarmLevel getPir_detection() {
		return AlarmLevel.getAlarmLevel(pir_detection);
	}

	public boolean isHas_baby_cry_detection() {
		return has_baby_cry_detection;
	}

	public void setHas_baby_cry_detection(boolean has_baby_cry_detection) {
		this.has_baby_cry_detection = has_baby_cry_detection;
	}

	public void setBaby_cry_detection(AlarmLevel alarmLevel) {
		this.baby_cry_detection = alarmLevel.getIntVal();
	}

	public AlarmLevel getBaby_cry_detection() {
		return AlarmLevel.getAlarmLevel(baby_cry_detection);
	}

	public void setHas_person_detection(boolean has_person_detection) {
		this.has_person_detection = has_person_detection;
	}

	public boolean isHas_person_detection() {
		return has_person_detection;
	}

	/**
	 * The parameter is an AlarmLevel despite its name; its int value is what gets stored.
	 */
	public void setPerson_detection(AlarmLevel person_detection) {
		this.person_detection = person_detection.getIntVal();
	}

	public AlarmLevel getPerson_detection() {
		return AlarmLevel.getAlarmLevel(person_detection);
	}

	/**
	 * Prints the raw ints, not the AlarmLevel values the getters return.
	 */
	@Override public String toString() {
		return "SetAlarmRequest{" +
				"ch_no=" + ch_no +
				", motion_detection=" + motion_detection +
				", opensound_detection=" + opensound_detection +
				", openi2o_detection=" + openi2o_detection +
				", smoke_detection=" + smoke_detection +
				", shadow_detection=" + shadow_detection +
				", other_detection=" + other_detection +
				", has_pir_detection=" + has_pir_detection +
				", pir_detection=" + pir_detection +
				", has_baby_cry_detection=" + has_baby_cry_detection +
				", baby_cry_detection=" + baby_cry_detection +
				", has_person_detection=" + has_person_detection +
				", person_detection=" + person_detection +
				'}';
	}
}
