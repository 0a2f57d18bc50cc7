/*
 * Holds per-detector alarm settings, storing each level as a raw int code while exposing it
 * through AlarmLevel. Getters convert with AlarmLevel.getAlarmLevel, and setters store
 * AlarmLevel.getIntVal. Three optional detectors (PIR, baby cry, person) carry a has_ flag beside
 * the level. createDefalutGetAlarmResponse builds an instance with every code 0 and every has_
 * flag true, and toString logs the raw int codes rather than AlarmLevel values.
 */
package com.velravik.sdk.device.service.response;

import com.velravik.sdk.device.constant.AlarmLevel;
import com.velravik.sdk.device.service.BaseCmdResponse;

public class GetAlarmResponse extends BaseCmdResponse {

    /**
     * Level fields hold int codes, and the AlarmLevel each code maps to is decided by
     * AlarmLevel.getAlarmLevel. A set-then-get round trip returns whatever that lookup yields for
     * the code that getIntVal produced.
     */
    int motion_detection;
    int opensound_detection;
    int openi2o_detection;

    int smoke_detection;
    int shadow_detection;
    int other_detection;
    /**
     * On a plain new instance the has_ flags default to false, unlike the factory method, which
     * sets all three to true.
     */
    boolean has_pir_detection;
    int pir_detection;

    boolean has_baby_cry_detection;
    int baby_cry_detection;

    boolean has_person_detection;
    int person_detection;

    public AlarmLevel getMotion_detection() {
        return AlarmLevel.getAlarmLevel(motion_detection);
    }

    /**
     * Passing null throws NullPointerException because getIntVal is called on the argument; the
     * same holds for every AlarmLevel setter in this class.
     */
    public void setMotion_detection(AlarmLevel motion_detection) {
        this.motion_detection = motion_detection.getIntVal();

    }

    public AlarmLevel getOpensound_detection() {
        return AlarmLevel.getAlarmLevel(opensound_detection);
    }

    public void setOpensound_detection(AlarmLevel opensound_detection) {
        this.opensound_detection = opensound_detection.getIntVal();
    }

    public AlarmLevel getOpeni2o_detection() {
        return AlarmLevel.getAlarmLevel(openi2o_detection);
    }

    public void setOpeni2o_detection(AlarmLevel openi2o_detection) {
        this.openi2o_detection = openi2o_detection.getIntVal();
    }

    public AlarmLevel getSmoke_detection() {
        return AlarmLevel.getAlarmLevel(smoke_detection);
    }

    public void setSmoke_detection(AlarmLevel smoke_detection) {
        this.smoke_detection = smoke_detection.getIntVal();
    }

    public AlarmLevel getShadow_detection() {
        return AlarmLevel.getAlarmLevel(shadow_detection);
    }

    public void setShadow_detection(AlarmLevel shadow_detection) {
        this.shadow_detection = shadow_detection.getIntVal();
    }

    public AlarmLevel getOther_detection() {
        return AlarmLevel.getAlarmLevel(other_detection);
    }

    public void setOther_detection(AlarmLevel other_detection) {
        this.other_detection = other_detection.getIntVal();
    }

    public void setHas_pir_detection(boolean has_pir_detection) {
        this.has_pir_detection = has_pir_detection;
    }

    public boolean isHas_pir_detection() {
        return has_pir_detection;
    }

    public void setPir_detection(AlarmLevel pir_detection) {
        this.pir_detection = pir_detection.getIntVal();
    }

    public AlarmLevel getPir_detection() {
        return AlarmLevel.getAlarmLevel(pir_detection);
    }

    /**
     * The baby-cry and person flags have getters but no setters, so they are set only by the
     * factory or by direct field access from this package.
     */
    public boolean isHas_baby_cry_detection() {
        return has_baby_cry_detection;
    }

    public AlarmLevel getBaby_cry_detection() {
        return AlarmLevel.getAlarmLevel(baby_cry_detection);
    }

    public void setBaby_cry_detection(AlarmLevel baby_cry_detection) {
        this.baby_cry_detection = baby_cry_detection.getIntVal();
    }

    public boolean isHas_person_detection() {
        return has_person_detection;
    }

    public AlarmLevel getPerson_detection() {
        return AlarmLevel.getAlarmLevel(person_detection);
    }

    public void setPerson_detection(AlarmLevel person_detection) {
        this.person_detection = person_detection.getIntVal();
    }

    /**
     * Writes the int fields directly instead of going through the setters, so no AlarmLevel value
     * is needed. For example, getMotion_detection() on the result returns
     * AlarmLevel.getAlarmLevel(0). Each call returns a new instance.
     */
    public static GetAlarmResponse createDefalutGetAlarmResponse() {
        GetAlarmResponse resp = new GetAlarmResponse();
        resp.motion_detection = 0;
        resp.opensound_detection = 0;
        resp.openi2o_detection = 0;
        resp.smoke_detection = 0;
        resp.shadow_detection = 0;
        resp.other_detection = 0;

        resp.has_pir_detection = true;
        resp.pir_detection = 0;

        resp.has_baby_cry_detection = true;
        resp.baby_cry_detection = 0;

        resp.has_person_detection = true;
        resp.person_detection = 0;

        return resp;
    }

    /**
     * Prints the stored int codes, not AlarmLevel names; for the default response this shows
     * motion_detection=0.
     */
    @Override
    public String toString() {
        return "GetAlarmResponse{" +
                "motion_detection=" + motion_detection +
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
