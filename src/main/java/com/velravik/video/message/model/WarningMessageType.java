/*
 * Pairs each warning category with a string resource id and classifies a PushMsg into one of those
 * categories. The classifier compares the push type, and for doorbell pushes also the doorbell
 * action; getRInt exposes the chosen constant's id for lookup in Android Resources. This mapping
 * is separate from WarningMessage.getWarnMsgDesc, so the two can give different text for the same
 * push. For example, a refused doorbell call maps here to DOORBELL_MISS and its missed-call
 * string, while getWarnMsgDesc gives the reporter name with the rejected text.
 */
package com.velravik.video.message.model;

import com.velravik.sdk.platform.constant.v3.message.DoorbellAction;
import com.velravik.sdk.platform.constant.v3.message.PushMsgType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.superapp.R;

public enum WarningMessageType {
    MOTION(R.string.warn_message_motion),
    SOUND(R.string.warn_message_sound),
    INFRARED(R.string.warn_message_infrared),
    OTHER(R.string.warn_message_other),
    HUMAN_INDUCTION(R.string.warn_message_human_induction),
    SMOKE(R.string.warn_message_smoke),
    GARAGE_OPEN(R.string.warn_message_garage_open),
    MENCI_OPEN(R.string.warn_message_menci_open),
    MENCI_CLOSE(R.string.warn_message_menci_close),
    GLASS_BOKEN(R.string.warn_message_glass_broken),
    VISITOR(R.string.warn_message_visitor),
    LOW_BATTERY(R.string.warn_message_low_battery),
    WRONG_PASSWORD(R.string.warn_message_wrong_password),
    SOS(R.string.warn_message_sos),
    ONLINE(R.string.warn_message_online),
    OFFLINE(R.string.warn_message_offline),
    BATTERY_POWERED(R.string.warn_message_battery_powered),
    VIDEO_LOST(R.string.warn_message_video_lost),
    VIDEO_BLOCK(R.string.warn_message_video_block),
    DISK_FULL(R.string.warn_message_disk_full),
    DISK_ERROR(R.string.warn_message_disk_error),
    DISK_NOT_FORMATTED(R.string.warn_message_disk_not_formatted),
    GARAGE_CLOSE(R.string.warn_message_garage_close),
    DOORBELL_ANSWER(R.string.warn_message_answered),
    DOORBELL_MISS(R.string.warn_message_missed_call),
    SENSOR_BELL_PUSH(R.string.warn_message_sensorbell_press),
    LOCK_STATE_CHANGE(R.string.lock_message_push_title_state),
    LOCK_ADD_USER(R.string.lock_message_add_user),
    /**
     * UNKNOWN reuses OTHER's string, so both show the same text.
     */
    UNKNOWN(R.string.warn_message_other);


    /**
     * A string resource id, fixed per constant at enum initialization and resolved by whoever
     * reads it through getRInt.
     */
    private int rInt;

    WarningMessageType(int rInt) {
        this.rInt = rInt;
    }

    public int getRInt() {
        return rInt;
    }



    /**
     * pushMsg must be non-null, since getMsgType is called on it at every step of the chain.
     */
    public static WarningMessageType getWarningMessageType(PushMsg pushMsg) {
    // Tests getMsgType against one push type after another and returns the first match, so earlier
    // tests win. DOOR_BELL_PUSH splits on the action: UNLOCK gives DOORBELL_ANSWER, while REFUSE,
    // null or any other action gives DOORBELL_MISS. A null type, or any type with no test here,
    // such as SOS, DEV_ONLINE or DEV_OFFLINE, ends at UNKNOWN.
    return pushMsg.getMsgType() == PushMsgType.MOTION ? MOTION :
            pushMsg.getMsgType() == PushMsgType.SOUND ? SOUND :
                    pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN ? GARAGE_OPEN :
                            pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_CLOSE ? GARAGE_CLOSE:
                                    pushMsg.getMsgType() == PushMsgType.DOOR_BELL_PUSH ? pushMsg.getDoorBellAction() ==
                                            DoorbellAction.UNLOCK ? WarningMessageType.DOORBELL_ANSWER : WarningMessageType.DOORBELL_MISS :
                                            pushMsg.getMsgType() == PushMsgType.INFRARED ? WarningMessageType.INFRARED :
                                                    pushMsg.getMsgType() == PushMsgType.OTHER ? WarningMessageType.OTHER :
                                                            pushMsg.getMsgType() == PushMsgType.HUMAM_INDUCTION ? HUMAN_INDUCTION :
                                                                    pushMsg.getMsgType() == PushMsgType.SMOKE_DETECTOR ? WarningMessageType.SMOKE :
                                                                            pushMsg.getMsgType() == PushMsgType.GARAGE_DOOR_OPEN ? WarningMessageType.GARAGE_OPEN :
                                                                                    pushMsg.getMsgType() == PushMsgType.DOOR_MAGNETIC_OPEN ? WarningMessageType.MENCI_OPEN :
                                                                                            pushMsg.getMsgType() == PushMsgType.DOOR_MAGNETIC_CLOSE ? WarningMessageType.MENCI_CLOSE :
                                                                                                    pushMsg.getMsgType() == PushMsgType.GLASS_BROKEN ? WarningMessageType.GLASS_BOKEN :
                                                                                                            pushMsg.getMsgType() == PushMsgType.VISITOR ? WarningMessageType.VISITOR :
                                                                                                                    pushMsg.getMsgType() == PushMsgType.LOW_BATTERY ? WarningMessageType.LOW_BATTERY :
                                                                                                                            pushMsg.getMsgType() == PushMsgType.VLOST ? VIDEO_LOST :
                                                                                                                                    pushMsg.getMsgType() == PushMsgType.VMASK ? VIDEO_BLOCK :
                                                                                                                                            pushMsg.getMsgType() == PushMsgType.DISKFULL ? DISK_FULL :
                                                                                                                                                    pushMsg.getMsgType() == PushMsgType.DISKERR ? DISK_ERROR :
                                                                                                                                                            pushMsg.getMsgType() == PushMsgType.DISK_NO_FORMAT ? DISK_NOT_FORMATTED :
                                                                                                                                                                    pushMsg.getMsgType() == PushMsgType.SENSOR_BELL_PUSH ? SENSOR_BELL_PUSH :
                                                                                                                                                                            pushMsg.getMsgType() == PushMsgType.LOCK_STATE_CHANGE ? LOCK_STATE_CHANGE :
                                                                                                                                                                                    pushMsg.getMsgType() == PushMsgType.LOCK_ADD_USER ? LOCK_ADD_USER : UNKNOWN;
}

}
